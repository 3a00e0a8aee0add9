/*
 * A custom title bar for search screens: it inflates the hx_search_header layout into itself,
 * keeps references to its back icon, title text, clickable title area and right-hand slot, and
 * lets the host screen set text, icons, click listeners and the right-hand content. setKitkat is
 * for screens whose content draws under the status bar: it makes the bar taller by the status bar
 * height and pushes its content down by the same amount.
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

public class SearchHeaderView extends LinearLayout {
	private ImageView hx_id_header_left;
	private TextView hx_id_header_title;
	private LinearLayout hx_id_header_right;
	private LinearLayout hx_search_header_title_layout;
	private LinearLayout hx_id_header_layout;
	private Context context;

	public SearchHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The layout is attached to this view, so every findViewById below searches the inflated
		// children; a missing id would leave that field null.
		LayoutInflater.from(context).inflate(R.layout.hx_search_header, this);
		hx_id_header_layout = (LinearLayout) findViewById(R.id.hx_id_header_layout);
		hx_id_header_left = (ImageView) findViewById(R.id.hx_id_header_left);
		hx_id_header_title = (TextView) findViewById(R.id.hx_id_header_title);
		hx_id_header_right = (LinearLayout) findViewById(R.id.hx_id_header_right);
		hx_search_header_title_layout = (LinearLayout) findViewById(R.id.hx_search_header_title_layout);
	}

	/**
	 * A null config means nothing changes. The cast requires the header layout's parent to be a
	 * LinearLayout. Each call adds the status bar height again, so call it once. Example: height
	 * 144 px and status bar 72 px give height 216 px and top padding 72 px, leaving 144 px for the
	 * content.
	 */
	public void setKitkat(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		if (systemBarConfig != null) {
			LayoutParams param = (LayoutParams) hx_id_header_layout
					.getLayoutParams();
			param.height += systemBarConfig.getStatusBarHeight();
			// The 10 dp side padding is converted to pixels for the current screen density.
			int LeftORRight = DensityUtils.dp2px(context, 10);
			hx_id_header_layout.setLayoutParams(param);
			hx_id_header_layout.setPadding(LeftORRight,
					systemBarConfig.getStatusBarHeight(), LeftORRight, 0);
		}
	}

	public void setTitle(String title) {
		hx_id_header_title.setText(title);
	}

	public void setLeftOnClick(OnClickListener onClickListener) {
		hx_id_header_left.setOnClickListener(onClickListener);
	}

	public void setTitleOnClick(OnClickListener onClickListener) {
		hx_search_header_title_layout.setOnClickListener(onClickListener);
	}

	public void setRightOnClick(OnClickListener onClickListener) {
		hx_id_header_right.setOnClickListener(onClickListener);
	}

	/**
	 * Any earlier child is removed first, so the right slot holds only the newest view.
	 */
	public void setRightView(View view) {
		hx_id_header_right.removeAllViews();
		hx_id_header_right.addView(view);
	}

	public void setListIcon(Drawable drawable) {
		hx_id_header_left.setImageDrawable(drawable);
	}
	
	/**
	 * Takes a drawable resource id rather than a Drawable object.
	 */
	public void setListIcon(int drawable) {
		hx_id_header_left.setImageResource(drawable);
	}
	
	public void setRightIcon(int drawable) {
		hx_id_header_left.setImageResource(drawable);
	}

	public LinearLayout getHx_id_header_layout() {
		return hx_id_header_layout;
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

	public LinearLayout getHx_search_header_title_layout() {
		return hx_search_header_title_layout;
	}

}
