/*
 * Builds a Spinner ArrayAdapter from a fixed array of labels and an item layout.
 */
package com.miritix.heshequ.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 创建Spinner的adapter
 */
public class CreatSpinnerAdapter{
	/**
	 * spinnerItem:item的布局
	 */
	public static ArrayAdapter<CharSequence> createFromResource(Context context,CharSequence[] items,int spinnerItem){  
		// The items appear in array order, and spinnerItem must be a layout whose root is a
		// TextView.
		return new ArrayAdapter<CharSequence>(context,spinnerItem,items);
	}  
	
}
