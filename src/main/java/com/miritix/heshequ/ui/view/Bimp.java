/*
 * Static state shared by the album picker, the preview and the goods pages: drr collects the
 * picked paths, bmp holds the bitmaps already shown, and max marks how far into drr those bitmaps
 * have been made. clear resets all of it, and revitionImageSize loads one path at reduced size.
 */
package com.miritix.heshequ.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的共享状态：相册选择、预览和各商品页共用
 */
public class Bimp {

	/** 已处理到 drr 的第几张 */
	public static int max = 0;

	/** 已显示的图片 */
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();

	/** 相册选中的图片路径 */
	public static List<String> drr = new ArrayList<String>();

	/** 拍照计数 */
	public static List<String> TakePhotocount = new ArrayList<String>();

	/**
	 * 清空已选图片
	 */
	public static void clear() {
		bmp.clear();
		drr.clear();
		TakePhotocount.clear();
		// max goes back to 0 so the next pass starts at the first path in drr.
		max = 0;
	}

	/**
	 * 按 2 的倍数缩小读取，宽高都不超过 1000
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		// A missing or unreadable file throws IOException from FileInputStream; data that cannot
		// be decoded yields null from the second decode.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass reads only the size; the stream is closed and reopened below because
		// decoding consumed it.
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int scale = 1;
		// Halve until both sides fit in 1000 px: 3000x2000 goes through scales 1, 2 (1500x1000)
		// and 4 (750x500), so inSampleSize is 4.
		while ((options.outWidth / scale) > 1000 || (options.outHeight / scale) > 1000) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		in = new BufferedInputStream(new FileInputStream(path));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
