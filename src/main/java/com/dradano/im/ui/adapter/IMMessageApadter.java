/*
 * Turns a list of chat messages into list-view rows by handing each message to a view provider
 * chosen by its kind (text, image or audio) and its direction (sent or received). getView reads
 * the list from its end. It looks up a provider in mViewProviderMap under a fixed key or builds a
 * new one, and returns the view that provider produces in place of the recycled view passed in.
 * Image and audio providers copy the click listener when they are constructed, and text providers
 * get no listener.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class Note:
 * 获取若干个对应消息类型的条目item填充对应item并set到listview中
 * 
 */
public class IMMessageApadter extends MyBaseApadter {
	private Context context;
	private List<MessageChat> list_map = new ArrayList<MessageChat>();
	private LayoutInflater inflater;
	/**
	 * getView uses six keys here: common_right, common_left, image_right, image_left, audio_right
	 * and audio_left. When a key is present its provider is used, otherwise a fresh provider is
	 * built for that call.
	 */
	private HashMap<String, BaseViewProvider> mViewProviderMap = new HashMap<String, BaseViewProvider>();// 视图映射表，按消息类型查找已有的视图提供者
	/**
	 * Passed to every provider; sent rows use its getLoginHead as the avatar.
	 */
	private User user;// 登陆的用户
	/**
	 * May be null; providers check it at click time before calling it.
	 */
	private OnMessageClickListener onMessageClickListener;

	public IMMessageApadter(Context context, List<MessageChat> list_map, User user) {
		this.context = context;
		this.list_map = list_map;
		this.user = user;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Method Note:
	 * 
	 * 自定义条目的点击事件监听
	 */
	public interface OnMessageClickListener {
		/**
		 * Received audio rows pass false for isFromMe, and sent audio rows pass true.
		 */
		void onAudioClick(View v, MessageChat entity, boolean isFromMe);

		void onImageClick(View v, MessageChat entity);

		void onLongItemClick(View v, MessageChat entity);
	}

	/**
	 * Image and audio providers copy this listener in their constructors, so a provider built
	 * before this call keeps the older value.
	 */
	public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
		this.onMessageClickListener = onMessageClickListener;
	}

	/**
	 * Avatar options: one placeholder drawable covers loading, empty URI and failure, images are
	 * cached in memory and on disk, and corners are rounded with radius 70.
	 */
	@Override
	public DisplayImageOptions getImageLoaderOption() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rc_default_img_text)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.rc_default_img_text)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.rc_default_img_text)// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(70))// 设置成圆角图片
				.build();// 构建完成
	}

	/**
	 * Replaces the backing list by reference, so later changes to the caller's list show up here.
	 */
	public void setList(List<MessageChat> list_map) {
		this.list_map = list_map;
	}

	@Override
	public int getCount() {
		return this.list_map.size();
	}

	/**
	 * Indexes the list directly, unlike getView: with 3 items, getItem(0) returns the first item
	 * while row 0 shows the third.
	 */
	@Override
	public Object getItem(int position) {
		return list_map.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are shown in reverse list order: with getCount() 5, position 0 reads index 4 and
		// position 4 reads index 0.
		final MessageChat messageChat = list_map.get(getCount() - (position + 1));
		Log.d("MessageChat", messageChat.toString());

		// The kinds are tested in order text, image, audio, and the first match wins.
		if (messageChat.isCommonMsg()) {// 消息是普通文本消息,从视图映射表中获取视图提供者,不存在则新建,然后填充数据
			// isTo true selects the right-side providers used for the user's own messages.
			if (messageChat.isTo()) { // 消息为发出去的消息,使用发出去的视图
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("common_right")) {
					baseViewProvider = mViewProviderMap.get("common_right");
				} else {
					baseViewProvider = new MsgItemTextRightViewProvider(context);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			} else {// 消息为传进来的消息,则创建对应的接收到的视图
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("common_left")) {
					baseViewProvider = mViewProviderMap.get("common_left");
				} else {
					baseViewProvider = new MsgItemTextLeftViewProvider(context);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			}

		} else if (messageChat.isImageMsg()) {// 消息为图片消息体
			if (messageChat.isTo()) {
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("image_right")) {
					baseViewProvider = mViewProviderMap.get("image_right");
				} else {
					baseViewProvider = new MsgItemImageRightViewProvider(context, onMessageClickListener);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			} else {
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("image_left")) {
					baseViewProvider = mViewProviderMap.get("image_left");
				} else {
					baseViewProvider = new MsgItemImageLeftViewProvider(context, onMessageClickListener);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			}
		} else if (messageChat.isAudioMsg()) {// 语音消息
			if (messageChat.isTo()) {
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("audio_right")) {
					baseViewProvider = mViewProviderMap.get("audio_right");
				} else {
					baseViewProvider = new MsgItemAudioRightViewProvider(context, onMessageClickListener);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			} else {
				BaseViewProvider baseViewProvider;
				if (mViewProviderMap.containsKey("audio_left")) {
					baseViewProvider = mViewProviderMap.get("audio_left");
				} else {
					baseViewProvider = new MsgItemAudioLeftViewProvider(context, onMessageClickListener);
				}
				convertView = baseViewProvider.getItemView(inflater, messageChat, parent, user);
			}
		}
		// If the message is none of the three kinds, the view passed in is returned unchanged, and
		// it can be null.
		return convertView;
	}

}
