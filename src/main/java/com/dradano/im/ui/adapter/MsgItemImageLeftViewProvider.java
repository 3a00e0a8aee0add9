/*
 * Builds the row for a received image message: the sender's avatar and a clickable picture. It
 * inflates message_item_image_left only while its stored view is null and reuses that view and its
 * tagged holder afterwards. Each call rebinds the click handler, loads the picture through
 * superDisplayImage and loads the avatar through displayImage.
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
import com.dradano.im.entity.User;

public class MsgItemImageLeftViewProvider extends BaseViewProvider {
	View convertView;
	IMMessageApadter.OnMessageClickListener onMessageClickListener;

	public MsgItemImageLeftViewProvider(Context context, IMMessageApadter.OnMessageClickListener onMessageClickListener) {
		super();
		this.context = context;
		this.onMessageClickListener = onMessageClickListener;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public View getItemView(LayoutInflater inflater, final MessageChat chatMessagePeople, ViewGroup parent, User user) {
		MsgItemImageLeft holder;
		if (convertView == null) {
			holder = new MsgItemImageLeft();

			convertView = inflater.inflate(R.layout.message_item_image_left, parent, false);
			holder.conversation_message_other_portrait = (ImageView) convertView.findViewById(R.id.conversation_message_other_portrait);
			holder.conversation_message_left_tv = (ImageView) convertView.findViewById(R.id.conversation_message_left_tv);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemImageLeft) convertView.getTag();
		}

		// Set again on each call so the click passes the currently bound message to onImageClick.
		holder.conversation_message_left_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onMessageClickListener != null) {
					onMessageClickListener.onImageClick(v, chatMessagePeople);
				}
			}
		});

		// replace removes every "img:" in the string, not only a leading one: "img:abc.jpg"
		// becomes "abc.jpg"; getImageUrl must not be null.
		String url = chatMessagePeople.getImageUrl().replace("img:", "");
		superDisplayImage(url, holder.conversation_message_left_tv);
		// The sender's avatar comes from getFormHead.
		displayImage(chatMessagePeople.getFormHead(),holder.conversation_message_other_portrait);

		return convertView;
	}

	/**
	 * Holder stored as the row's tag.
	 */
	public class MsgItemImageLeft {
		ImageView conversation_message_other_portrait;
		TextView conversation_message_time_tv;
		ImageView conversation_message_left_tv;
	}
}
