/*
 * A shared title bar inflated from hx_header. It has a left icon, a title, a right area holding a
 * message icon and text, and a centre container. Callers set text, icons, click listeners and
 * visibility, or reach the child views through the getters. setKitkat makes the bar taller so it
 * reaches under the status bar.
 */
package com.miritix.heshequ.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritix.heshequ.utils.DensityUtils;
import com.miritix.shequzhushou.R;

/**
 * 头部统一标识
 */
public class HeaderView extends LinearLayout{
	private LinearLayout hx_id_header_layout;
	private ImageView hx_id_header_left;
	private TextView hx_id_header_title;
	private LinearLayout hx_id_header_right;
	private LinearLayout hx_id_header_center;
	private TextView tv_msg_txt;
	private ImageView ivMsg;
	/**
	 * Kept so setKitkat can convert 10dp of side padding.
	 */
	private Context context;
	
	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.hx_header, this);
		hx_id_header_layout = (LinearLayout) findViewById(R.id.hx_id_header_layout);
		hx_id_header_left = (ImageView) findViewById(R.id.hx_id_header_left);
		hx_id_header_title = (TextView) findViewById(R.id.hx_id_header_title);
		hx_id_header_right = (LinearLayout) findViewById(R.id.hx_id_header_right);
		hx_id_header_center = (LinearLayout) findViewById(R.id.hx_id_header_center);
		ivMsg = (ImageView)findViewById(R.id.iv_msg);
		tv_msg_txt = (TextView)findViewById(R.id.tv_msg_txt);
	}
	
	/**
	 * A null config leaves the layout unchanged. Otherwise the height grows by the status bar
	 * height, and the same amount becomes top padding. For example, a 48px bar with a 24px status
	 * bar becomes 72px with 24px of top padding, so the content sits below the status bar.
	 */
	public void setKitkat(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		if (systemBarConfig != null) {
			// The cast requires hx_id_header_layout's params to be LinearLayout.LayoutParams.
			android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hx_id_header_layout.getLayoutParams();
			params.height+=systemBarConfig.getStatusBarHeight();
			int leftOrRight= DensityUtils.dp2px(context, 10);
			hx_id_header_layout.setLayoutParams(params);
			hx_id_header_layout.setPadding(leftOrRight, systemBarConfig.getStatusBarHeight(), leftOrRight, 0);
		}
	}

	public void setTitle(String title){
		hx_id_header_title.setText(title);
	}
	
	public void setLeftOnClick(View.OnClickListener onClickListener){
		hx_id_header_left.setOnClickListener(onClickListener);
	}
	
	/**
	 * The listener is on the whole right area, so a tap on either the icon or the text triggers
	 * it.
	 */
	public void setRightOnClick(View.OnClickListener onClickListener){
		hx_id_header_right.setOnClickListener(onClickListener);
	}
	
	
	public void setListIcon(Drawable drawable){
		hx_id_header_left.setImageDrawable(drawable);
	}
	
	
	/**
	 * INVISIBLE keeps the area's space in the layout. The icon and text setters below use GONE,
	 * which removes it.
	 */
	public void setRightIsVisible(boolean flag){
		if(flag){
			hx_id_header_right.setVisibility(VISIBLE);
		}else{
			hx_id_header_right.setVisibility(INVISIBLE);
		}
	}
	
	public void setListIcon(int drawable){
		hx_id_header_left.setImageResource(drawable);
	}
	
	public void setRightIcon(int drawable){
		ivMsg.setImageResource(drawable);
	}
	
	public void setRightText(String text){
		tv_msg_txt.setText(text);
		// setTextSize(float) is in sp, so every call resets the text to 10sp.
		tv_msg_txt.setTextSize(10);
	}
	
	public void setRightIconIsVisible(boolean flag){
		if(flag){
			ivMsg.setVisibility(VISIBLE);
		}else{
			ivMsg.setVisibility(GONE);
		}
	}
	public void setRightTextIsVisible(boolean flag){
		if(flag){
			tv_msg_txt.setVisibility(VISIBLE);
		}else{
			tv_msg_txt.setVisibility(GONE);
		}
	}
	
	public LinearLayout getHx_id_header_layout() {
		return hx_id_header_layout;
	}

	public LinearLayout getHx_id_header_center() {
		return hx_id_header_center;
	}

	public ImageView getHx_id_header_left() {
		return hx_id_header_left;
	}

	public TextView getHx_id_header_title() {
		return hx_id_header_title;
	}

	public LinearLayout getHx_id_header_right() {
		return hx_id_header_right;
	}

	public ImageView getHx_id_header_rigtht_img() {
		return ivMsg;
	}
	
	public TextView getHx_id_header_rigtht_text() {
		return tv_msg_txt;
	}
}
