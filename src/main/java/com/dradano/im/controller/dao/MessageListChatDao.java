/*
 * Conversation-list DAO, adding a replace-on-save operation.
 */
package com.dradano.im.controller.dao;

import com.dradano.im.entity.MessageListChat;

public interface MessageListChatDao extends BaseDao<MessageListChat> {

	public void deleteOnSave(MessageListChat listchat);

	
}
