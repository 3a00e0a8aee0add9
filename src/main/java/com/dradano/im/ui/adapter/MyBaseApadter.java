/*
 * Shows images in list rows through the Universal Image Loader singleton; displayImage uses the
 * options each subclass returns, while superDisplayImage applies one fixed set instead.
 */
package com.dradano.im.ui.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnedor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public abstract class MyBaseApadter extends BaseAdapter {
	/**
	 * Read on every displayImage call, so an implementation may return one shared instance.
	 */
	public abstract DisplayImageOptions getImageLoaderOption();

	public void displayImage(final String url, final ImageView imageView){
		ImageLoader.getInstance().displayImage(url, imageView,this.getImageLoaderOption());
	}
	
	public void superDisplayImage(final String url, final ImageView imageView){
		// Rebuilt on each call: one placeholder covers loading, empty URI and failure, both caches
		// are on, and radius 0 keeps the corners square.
		ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rc_default_img_text) // 默认图片
				.showImageForEmptyUri(R.drawable.rc_default_img_text) // Uri为空的时候的
				.showImageOnFail(R.drawable.rc_default_img_text) // 不存在的时候
				.cacheInMemory(true) // 缓存到内存中
				.cacheOnDisk(true) // 缓存到文件中
				.considerExifParams(true) // 是否考虑jpeg图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(0))
				.build());
	}
}
