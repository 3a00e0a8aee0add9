/*
 * Adds only the XML constructor to NoScrollGridView and inherits its full-height measuring
 * unchanged.
 */
package com.miritix.heshequ.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.miritix.heshequ.ui.component.image.NoScrollGridView;

/**
 * 显示全部行的 GridView
 */
public class MyGridView extends NoScrollGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
