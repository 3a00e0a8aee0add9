/*
 * Smack calls chatCreated for each new chat, local or remote, and a fresh MessageProcessListener
 * is attached to it.
 */
package com.dradano.im.controller.connection;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

/**
 * 监听新建的聊天，给每个聊天加上消息处理
 */
public class MReceiveChatListener implements ChatManagerListener {

	@Override
	public void chatCreated(Chat chat, boolean createdLocally) {
		chat.addMessageListener(new MessageProcessListener());
	}
}
