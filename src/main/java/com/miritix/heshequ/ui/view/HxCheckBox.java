/*
 * A custom checkbox. Tapping the icon flips isCheck through setChecked, which swaps the icon
 * between the focused and unfocused drawables. The icon shows the layout's default until
 * setChecked is first called.
 */
package com.miritix.heshequ.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritix.shequzhushou.R;

public class HxCheckBox extends LinearLayout{
	private ImageView icon;
	private TextView text;
	private Boolean isCheck = false;
	
	public HxCheckBox(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.hx_checkbox, this);
		icon = (ImageView)findViewById(R.id.id_checkbox_icon);
		text = (TextView)findViewById(R.id.id_checkbox_text);
		
		// Only the icon reacts to taps; the label does not.
		icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isCheck){
					setChecked(false);
				}else{
					setChecked(true);
				}
			}
		});
	}
	
	public Boolean isChecked() {
		return isCheck;
	}

	/**
	 * The argument must not be null, because the if unboxes it.
	 */
	public void setChecked(Boolean isChecked) {
		this.isCheck = isChecked;
		if(isCheck){
			icon.setImageResource(R.drawable.hx_yaogift_focused);
		}else{
			icon.setImageResource(R.drawable.hx_yaogift_nufocused);
		}
	}

	public void setText(String text) {
		this.text.setText(text);
	}
}
