/*
 * Base adapter that gives each subclass a BitmapUtils loader built from the passed context, with
 * one drawable as both the loading and the failed placeholder.
 */
package com.miritix.heshequ.ui.apadter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;

public abstract class SimpleBaseApadter extends BaseAdapter
{
	protected BitmapUtils bitmapUtils ;
	public SimpleBaseApadter(Context context)
	{
		bitmapUtils=new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	

}
