/*
 * List adapter that shows MessageChat entries as item_authority rows with time, title, content and
 * an optional image. Each row's child views are looked up once and kept in a HolderView tag, so
 * recycled rows only rebind their fields. The image is loaded through superDisplayImage only when
 * the sender's head string is longer than 10 characters.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.utils.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class AuthorityApadter extends MyBaseApadter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, so the adapter reads that list
	 * directly and shows its later changes after a notify.
	 */
	private List<MessageChat> list_map = new ArrayList<MessageChat>();

	public AuthorityApadter(Context context, List<MessageChat> list_map) {
		this.context = context;
		this.list_map = list_map;
	}

	@Override
	public int getCount() {
		return list_map.size();
	}

	@Override
	public Object getItem(int position) {
		return list_map.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id is not tied to the same message once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageChat messageChat = list_map.get(position);
		HolderView holderView = null;
		// A new row is inflated without being attached to parent, as adapters require, and its
		// child views are stored in the tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_authority, parent, false);
			holderView = new HolderView();
			holderView.item_authoriy_time = (TextView) convertView.findViewById(R.id.item_authoriy_time);
			holderView.item_authoriy_image = (ImageView) convertView.findViewById(R.id.item_authoriy_image);
			holderView.item_authoriy_title = (TextView) convertView.findViewById(R.id.item_authoriy_title);
			holderView.item_authoriy_content = (TextView) convertView.findViewById(R.id.item_authoriy_content);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Every field is set on every call, because a recycled row still shows the data of the
		// position it last held.
		holderView.item_authoriy_time.setText(DateUtil.toString(messageChat.getMsgTime()));
		holderView.item_authoriy_content.setText(messageChat.getJiaoyiOrGuanfangContent());
		holderView.item_authoriy_title.setText(messageChat.getFormName());
		// A head string of 10 characters or fewer counts as no image: an empty string hides the
		// view, while a full image URL shows and loads it.
		if(messageChat.getFormHead().length()>10){
			holderView.item_authoriy_image.setVisibility(View.VISIBLE);
			superDisplayImage(messageChat.getFormHead(),holderView.item_authoriy_image);
		}else{
			// Recycled rows can arrive hidden; the branch above shows the image again.
			holderView.item_authoriy_image.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	class HolderView {
		TextView item_authoriy_time;
		ImageView item_authoriy_image;
		TextView item_authoriy_title;
		TextView item_authoriy_content;
	}

	@Override
	public DisplayImageOptions getImageLoaderOption() {
		return null;
	}

}
