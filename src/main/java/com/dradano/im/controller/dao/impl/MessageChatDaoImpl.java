/*
 * Binds BaseDaoImpl to MessageChat and passes the context through; every operation is inherited.
 */
package com.dradano.im.controller.dao.impl;

import android.content.Context;

import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.entity.MessageChat;

public class MessageChatDaoImpl extends BaseDaoImpl<MessageChat> implements MessageChatDao {

	public MessageChatDaoImpl(Context context) {
		super(context);
	}

	

}
