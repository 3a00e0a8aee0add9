/*
 * Builds the row for a received audio message: the sender's avatar and a clickable audio icon. The
 * provider inflates message_item_audio_left only while its own stored view is null. After that it
 * returns the same view and its tagged holder, and on every call it rebinds the click handler and
 * the avatar.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;

public class MsgItemAudioLeftViewProvider extends BaseViewProvider {

	View convertView;
	IMMessageApadter.OnMessageClickListener onMessageClickListener;

	public MsgItemAudioLeftViewProvider(Context context, IMMessageApadter.OnMessageClickListener onMessageClickListener) {
		super();
		this.context = context;
		this.onMessageClickListener = onMessageClickListener;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public View getItemView(LayoutInflater inflater, final MessageChat messageChat, ViewGroup parent, User user) {
		MsgItemAudioLeft holder;
		// The view is kept in this provider's field, not taken from the list, so the layout is
		// inflated only while that field is null.
		if (convertView == null) {
			holder = new MsgItemAudioLeft();
			convertView = inflater.inflate(R.layout.message_item_audio_left, parent, false);
			holder.conversation_message_audio_other_portrait = (ImageView) convertView
					.findViewById(R.id.conversation_message_audio_other_portrait);
			holder.conversation_message_audio_left_tv = (ImageView) convertView
					.findViewById(R.id.conversation_message_audio_left_tv);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemAudioLeft) convertView.getTag();
		}
		// The listener is set again on each call so the anonymous class captures the message being
		// bound now; false marks the audio as received.
		holder.conversation_message_audio_left_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onMessageClickListener != null) {
					onMessageClickListener.onAudioClick(v, messageChat, false);
				}
			}
		});

		// Shows the sender's avatar from getFormHead.
		displayImage(messageChat.getFormHead(), holder.conversation_message_audio_other_portrait);

		return convertView;
	}

	/**
	 * Holds the two ImageViews stored as the row's tag.
	 */
	public class MsgItemAudioLeft {
		ImageView conversation_message_audio_other_portrait;
		ImageView conversation_message_audio_left_tv;
	}
}
