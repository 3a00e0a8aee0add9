/*
 * Fills the conversation-list rows, one per MessageListChat in list order. getView inflates
 * message_list_item only for a row that has no recycled view and keeps its widgets in a MyView
 * tag. It then sets the source label, avatar, name, time and a short content preview on every
 * call. Rows whose toId is admin or trading get a fixed drawable and a blank name. Other rows load
 * getHeader through the shared ImageLoader using the options from getImageLoaderOption.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnedor.R;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.utils.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * messageList消息列表适配器
 * 
 */
public class MessageListApadter extends MyBaseApadter {
	private Context context;
	private List<MessageListChat> list_map = new ArrayList<MessageListChat>();

	public MessageListApadter(Context context,List<MessageListChat> list_map) {
		this.context = context;
		this.list_map = list_map;
	}

	@Override
	public DisplayImageOptions getImageLoaderOption() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rc_default_img_text)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.rc_default_img_text)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.rc_default_img_text)// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(200))// 设置成圆角图片
				.build();// 构建完成
	}
	
	public void setList(List<MessageListChat> list_map) {
		this.list_map = list_map;
	}

	@Override
	public int getCount() {
		return this.list_map.size();
	}

	@Override
	public Object getItem(int position) {
		return list_map.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row holder that caches the findViewById results, so a recycled row skips the lookups.
	 */
	public static class MyView {
		ImageView message_icon;
		TextView messge_yuan;
		TextView message_user;
		TextView message_time;
		TextView message_content;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageListChat message = list_map.get(position);
		MyView myView;
		// Recycled rows still show the previous item's values, which is why every widget below is
		// set again on each call.
		if (convertView == null) {
			// 获取listview的item布局 id为message_list_item
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.message_list_item, parent,
					false);
			// 加载xml布局中的控件
			myView = new MyView();
			myView.message_icon = (ImageView) convertView
					.findViewById(R.id.message_icon);
			myView.messge_yuan = (TextView) convertView
					.findViewById(R.id.messge_yuan);
			myView.message_user = (TextView) convertView
					.findViewById(R.id.message_user);
			myView.message_time = (TextView) convertView
					.findViewById(R.id.message_time);
			myView.message_content = (TextView) convertView
					.findViewById(R.id.message_content);

			// 缓存
			convertView.setTag(myView);
		} else {
			// 复用
			myView = (MyView) convertView.getTag();
		}

		// An empty source hides the label with GONE, so it takes no space; getLaiyuan and getToId
		// must be non-null because equals is called on them.
		if (message.getLaiyuan().equals("")) {
			myView.messge_yuan.setVisibility(View.GONE);
		} else {
			myView.messge_yuan.setVisibility(View.VISIBLE);
			myView.messge_yuan.setText(message.getLaiyuan());
		}
		// admin shows the guan drawable and trading the jiao drawable; any other id loads the
		// remote header image.
		if ((message.getToId()).equals("admin")) {
			myView.message_icon.setImageResource(R.drawable.guan);
		} else if ((message.getToId()).equals("trading")) {
			myView.message_icon.setImageResource(R.drawable.jiao);
		} else {

			ImageLoader.getInstance().displayImage(message.getHeader(),
					myView.message_icon, getImageLoaderOption());
		}

		// System rows (admin, trading) show an empty name so the recycled TextView is cleared.
		if ((message.getToId()).equals("admin")
				|| (message.getToId()).equals("trading")) {
			myView.message_user.setText("");
		} else {
			myView.message_user.setText(message.getName());
		}

		// getLastTime is formatted through DateUtil.toDateString.
		myView.message_time.setText(DateUtil.toDateString(message.getLastTime()));

		if ((message.getToId()).equals("admin")
				|| (message.getToId()).equals("trading")) {
			// Both branches pass the content through convertTag, so a media message shows a label
			// and not its raw path.
			myView.message_content.setText(convertTag(message.getContent()));
		} else {
			myView.message_content.setText(convertTag(message.getContent()));
		}
		return convertView;
	}
	
	/**
	 * Method Note:
	 * 
	 * 标签替换
	 */
	public String convertTag(String content) {
		// Checks run in order, so null becomes "" and the first matching marker decides the label:
		// "/storage/x.jpg" and "img:abc" become 图片, "audio:abc" becomes 语音, and any other text is
		// returned unchanged.
		if (content == null) {
			content = "";
		} else if (content.contains("/storage/")) {
			content = "图片";
		} else if (content.contains("img:")) {
			content = "图片";
		} else if (content.contains("audio:")) {
			content = "语音";
		}
		return content;
	}
}
