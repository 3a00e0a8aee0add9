/*
 * Keeps a single conversation-list row per pair of ids by deleting rows stored in either direction
 * before saving the new one.
 */
package com.dradano.im.controller.dao.impl;

import android.content.Context;

import com.dradano.im.controller.dao.MessageListChatDao;
import com.dradano.im.entity.MessageListChat;

import java.util.List;

public class MessageListChatDaoImpl extends BaseDaoImpl<MessageListChat> implements MessageListChatDao {

	public MessageListChatDaoImpl(Context context) {
		super(context);
	}

	@Override
	public void deleteOnSave(MessageListChat listchat) {
		// Collects rows stored as (loginId, toId) and reversed, so A→B and B→A count as the same
		// conversation.
		List<MessageListChat> list = this.get(new String[]{"loginId", "toId"}, new Object[]{listchat.getLoginId(), listchat.getToId()});
		list.addAll(this.get(new String[]{"toId", "loginId"}, new Object[]{listchat.getLoginId(), listchat.getToId()}));
		String laiyuan = listchat.getLaiyuan();
		// The first existing non-empty label wins over the new entry's, so a label set earlier
		// persists.
		for (MessageListChat listChat : list) {
			if(listChat.getLaiyuan() != null && !"".equals(listChat.getLaiyuan())){
				laiyuan = listChat.getLaiyuan();
				break;
			}
		}
		// Removal comes before save so the new row does not delete itself.
		this.remove(list);
		listchat.setLaiyuan(laiyuan);
		this.save(listchat);
	}

	

}
