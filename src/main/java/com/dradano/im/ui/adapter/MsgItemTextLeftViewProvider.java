/*
 * Builds the row for a received text message: the time, the message text with inline emoticon
 * images, and the sender's avatar. It inflates message_item_text_left only while its stored view
 * is null and reuses that view and its tagged holder afterwards. Each call rewrites all three
 * widgets, so a reused view shows the current message.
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

public class MsgItemTextLeftViewProvider extends BaseViewProvider {

	View convertView;

	public MsgItemTextLeftViewProvider(Context context) {
		super();
		this.context = context;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public View getItemView(LayoutInflater inflater, MessageChat chatMessagePeople, ViewGroup parent, User user) {
		MsgItemTextLeft holder;

		// Layout inflation and view lookups happen only while this provider's stored view is null;
		// later calls reuse its holder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item_text_left, parent, false);
			holder = new MsgItemTextLeft();
			convertView = inflater.inflate(R.layout.message_item_text_left, parent, false);
			holder.conversation_message_time_tv = (TextView) convertView.findViewById(R.id.conversation_message_time_tv);
			holder.conversation_message_content_left_tv = (TextView) convertView.findViewById(R.id.conversation_message_content_left_tv);
			holder.conversation_message_other_portrait = (ImageView) convertView.findViewById(R.id.conversation_message_other_portrait);
			convertView.setTag(holder);
		} else {
			holder = (MsgItemTextLeft) convertView.getTag();
		}

		// getMsgTime is formatted through DateUtil.toString.
		holder.conversation_message_time_tv.setText(DateUtil.toString(chatMessagePeople.getMsgTime()));

		// The output of EmontionUtils.convertTag is parsed as HTML. imageGetter turns any img tags
		// into drawables, and a null tag handler means unknown tags are ignored.
		CharSequence content = Html.fromHtml(EmontionUtils.convertTag(chatMessagePeople.getCommonContent()), imageGetter, null);
		holder.conversation_message_content_left_tv.setText(content);
		// Shows the sender's avatar from getFormHead.
		displayImage(chatMessagePeople.getFormHead(),holder.conversation_message_other_portrait);
		return convertView;
	}

	/**
	 * Holds the time, content and avatar views stored as the row's tag.
	 */
	public class MsgItemTextLeft {
		TextView conversation_message_time_tv;
		TextView conversation_message_content_left_tv;
		ImageView conversation_message_other_portrait;
	}
}
