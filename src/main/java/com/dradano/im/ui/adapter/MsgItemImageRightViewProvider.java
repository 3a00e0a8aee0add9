/*
 * Builds the row for an image the user sent: the user's avatar, the picture and a progress bar. It
 * inflates message_item_image_right only while its stored view is null and reuses that view and
 * its tagged holder afterwards. Each call sets the progress visibility from the send status and
 * rebinds the click handler. It then loads the picture from a web address or a local file and
 * loads the avatar of the logged-in user.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;

public class MsgItemImageRightViewProvider extends BaseViewProvider {
	View convertView;
	IMMessageApadter.OnMessageClickListener onMessageClickListener;

	public MsgItemImageRightViewProvider(Context context, IMMessageApadter.OnMessageClickListener onMessageClickListener) {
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
		MsgItemImageRight holder;
		if (convertView == null) {
			holder = new MsgItemImageRight();
			convertView = inflater.inflate(R.layout.message_item_image_right, parent, false);
			holder.conversation_message_self_portrait = (ImageView) convertView.findViewById(R.id.conversation_message_self_portrait);
			holder.conversation_message_right_tv = (ImageView) convertView.findViewById(R.id.conversation_message_right_tv);
			holder.progress_textview = (TextView) convertView.findViewById(R.id.progress_textview);
			holder.conversation_message_progressbar = (ProgressBar) convertView.findViewById(R.id.conversation_message_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemImageRight) convertView.getTag();
		}

		// Status 0 shows the progress bar; any other value makes it INVISIBLE, which keeps the
		// layout from shifting.
		if (messageChat.getSendStatus() == 0) {
			holder.conversation_message_progressbar.setVisibility(View.VISIBLE);
		} else {
			holder.conversation_message_progressbar.setVisibility(View.INVISIBLE);
		}
		// Set again on each call so the click reports the message bound now.
		holder.conversation_message_right_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMessageClickListener != null) {
					onMessageClickListener.onImageClick(v, messageChat);
				}

			}
		});
		// Must be non-null; contains is called on it.
		String filepath = messageChat.getImageUrl();

		if (filepath.contains("http://")) {
			superDisplayImage(filepath, holder.conversation_message_right_tv);
		} else {
			superDisplayImage("file://" + filepath, holder.conversation_message_right_tv);
		}

		// user must be non-null; its getLoginHead gives the avatar.
		displayImage(user.getLoginHead(), holder.conversation_message_self_portrait);
		return convertView;
	}

	/**
	 * Holder stored as the row's tag; progress_textview is looked up but never written here.
	 */
	public class MsgItemImageRight {
		TextView progress_textview;
		ImageView conversation_message_right_tv;
		ImageView conversation_message_self_portrait;
		ProgressBar conversation_message_progressbar;
	}
}
