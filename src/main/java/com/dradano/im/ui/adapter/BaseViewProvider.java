/*
 * Base for providers that build one chat-row view from a MessageChat and the current User;
 * subclasses supply getContext and getItemView. It provides two ImageLoader helpers that differ
 * only in corner radius, and an Html.ImageGetter that turns a numeric source string into a
 * drawable resource for inline HTML images.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public abstract class BaseViewProvider {
	/**
	 * Read by imageGetter, so a subclass must set it before any HTML that uses imageGetter is
	 * parsed.
	 */
	protected Context context;
	public abstract Context getContext();
	public abstract View getItemView(LayoutInflater layoutInflater,MessageChat messageChat,ViewGroup parent,User user);

	
	/**
	 * Rounds the image with a corner radius of 70 pixels; the options are rebuilt on every call.
	 */
	public void displayImage(String url,ImageView imageView){
		ImageLoader.getInstance().displayImage(url, imageView, 
		new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.rc_default_img_text)        //设置图片在下载期间显示的图片   资源标识符
		.showImageForEmptyUri(R.drawable.rc_default_img_text)//设置图片Uri为空或是错误的时候显示的图片     资源标识符
		.showImageOnFail(R.drawable.rc_default_img_text)     //设置图片加载或解码过程中发生错误显示的图片        资源标识符
		.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)                          //设置下载的图片是否缓存在SD卡中
		.considerExifParams(true)                   //是否考虑JPEG图像EXIF参数（旋转，翻转）
		.displayer(new RoundedBitmapDisplayer(70))  //设置成圆角图片
		.build());   
	}
	
	/**
	 * Same options as displayImage except a radius of 0, so the image keeps square corners.
	 */
	public void superDisplayImage(String url,ImageView imageView){
		ImageLoader.getInstance().displayImage(url, imageView, 
		new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.rc_default_img_text)        //设置图片在下载期间显示的图片   资源标识符
		.showImageForEmptyUri(R.drawable.rc_default_img_text)//设置图片Uri为空或是错误的时候显示的图片     资源标识符
		.showImageOnFail(R.drawable.rc_default_img_text)     //设置图片加载或解码过程中发生错误显示的图片        资源标识符
		.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)                          //设置下载的图片是否缓存在SD卡中
		.considerExifParams(true)                   //是否考虑JPEG图像EXIF参数（旋转，翻转）
		.displayer(new RoundedBitmapDisplayer(0))
		.build());   
	}
	/**
	 * Expects every img source in the HTML to be a resource id written in decimal; for example,
	 * String.valueOf(R.drawable.rc_default_img_text) yields that drawable. A non-numeric source
	 * throws NumberFormatException.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), rId);
            BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
            // Html lays out an image by its drawable's bounds, so without this the image would
            // take up no space; the intrinsic size keeps the bitmap's own dimensions.
            bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
            return bd;
        }
    };
	
}
