/*
 * MessageChat DAO; adds nothing to BaseDao.
 */
package com.dradano.im.controller.dao;

import com.dradano.im.entity.MessageChat;

public interface MessageChatDao extends BaseDao<MessageChat> {

	

	
}
