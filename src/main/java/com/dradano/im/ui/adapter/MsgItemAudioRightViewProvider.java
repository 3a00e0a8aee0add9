/*
 * Builds the row for an audio message the user sent: the user's own avatar, a clickable audio icon
 * and a progress bar. It inflates message_item_audio_right only while its stored view is null,
 * then reuses that view and its tagged holder. On every call it rebinds the click handler, the
 * progress visibility and the avatar.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;

public class MsgItemAudioRightViewProvider extends BaseViewProvider {

	View convertView;
	IMMessageApadter.OnMessageClickListener onMessageClickListener;

	public MsgItemAudioRightViewProvider(Context context, IMMessageApadter.OnMessageClickListener onMessageClickListener) {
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
		MsgItemVudioRight holder;
		if (convertView == null) {
			holder = new MsgItemVudioRight();
			convertView = inflater.inflate(R.layout.message_item_audio_right, parent, false);
			holder.conversation_message_self_portrait = (ImageView) convertView
					.findViewById(R.id.conversation_message_self_portrait);
			holder.conversation_message_right_tv = (ImageView) convertView
					.findViewById(R.id.conversation_message_audio_right_tv);
			holder.conversation_message_progressbar = (ProgressBar) convertView
					.findViewById(R.id.conversation_message_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemVudioRight) convertView.getTag();
		}
		// Set again on each call so a click reports the message bound now; true marks the audio as
		// sent by the user.
		holder.conversation_message_right_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onMessageClickListener != null) {
					onMessageClickListener.onAudioClick(v, messageChat, true);
				}
			}
		});
		// A send status of 0 shows the progress bar; any other value hides it with INVISIBLE,
		// which keeps its space in the layout.
		if (messageChat.getSendStatus() == 0) {
			holder.conversation_message_progressbar.setVisibility(View.VISIBLE);
		} else {
			holder.conversation_message_progressbar.setVisibility(View.INVISIBLE);
		}
		// user must be non-null, because the avatar comes from the logged-in user's getLoginHead.
		displayImage(user.getLoginHead(), holder.conversation_message_self_portrait);
		return convertView;
	}

	/**
	 * Holder for the avatar, audio icon and progress bar, stored as the row's tag.
	 */
	public class MsgItemVudioRight {
		ImageView conversation_message_self_portrait;
		ImageView conversation_message_right_tv;
		ProgressBar conversation_message_progressbar;
	}
}
