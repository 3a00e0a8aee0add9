/*
 * Builds the row for a text message the user sent: a send-status icon, the time, the text with
 * emoticon images and the user's avatar. It inflates message_item_text_right only while its stored
 * view is null and then reuses that view and its tagged holder. Every call rewrites the icon
 * visibility, time, content and avatar, so nothing from an earlier message stays on the reused
 * view.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnedor.R;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;
import com.dradano.im.utils.DateUtil;
import com.dradano.im.utils.EmontionUtils;

public class MsgItemTextRightViewProvider extends BaseViewProvider {

	View convertView;

	public MsgItemTextRightViewProvider(Context context) {
		super();
		this.context = context;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public View getItemView(LayoutInflater inflater, MessageChat messageChat, ViewGroup parent, User user) {
		MsgItemTextRight holder;

		// The layout is inflated only while this provider's stored view is null; after that, the
		// holder comes from the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item_text_right, parent, false);
			holder = new MsgItemTextRight();
			holder.conversation_message_time_tv = (TextView) convertView.findViewById(R.id.conversation_message_time_tv);
			holder.conversation_message_send_failed = (ImageView) convertView.findViewById(R.id.conversation_message_send_failed);
			holder.conversation_message_content_right_tv = (TextView) convertView.findViewById(R.id.conversation_message_content_right_tv);
			holder.conversation_message_self_portrait = (ImageView) convertView.findViewById(R.id.conversation_message_self_portrait);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemTextRight) convertView.getTag();
		}

		// A send status of 0 shows the conversation_message_send_failed icon; any other value
		// hides it with INVISIBLE, which keeps its space.
		if (messageChat.getSendStatus() == 0) {
			holder.conversation_message_send_failed.setVisibility(View.VISIBLE);
		} else {
			holder.conversation_message_send_failed.setVisibility(View.INVISIBLE);
		}
		// getMsgTime is rendered with DateUtil.toString.
		holder.conversation_message_time_tv.setText(DateUtil.toString(messageChat.getMsgTime()));

		// The text from EmontionUtils.convertTag is parsed as HTML, and imageGetter supplies
		// drawables for its img tags, so emoticons appear inline.
		CharSequence content = Html.fromHtml(EmontionUtils.convertTag(messageChat.getCommonContent()), imageGetter, null);
		holder.conversation_message_content_right_tv.setText(content);

		// user must be non-null; the avatar is the logged-in user's getLoginHead.
		displayImage(user.getLoginHead(), holder.conversation_message_self_portrait);
		return convertView;
	}

	/**
	 * Holder for the four row widgets, stored as the view's tag.
	 */
	public class MsgItemTextRight {
		TextView conversation_message_time_tv;
		TextView conversation_message_content_right_tv;
		ImageView conversation_message_send_failed;
		ImageView conversation_message_self_portrait;
	}

	public static void sendTextMsg() {
	}
}
