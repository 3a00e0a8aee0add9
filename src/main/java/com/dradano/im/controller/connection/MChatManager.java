/*
 * Wraps a Smack ChatManager together with the shared JID-to-chat cache in IMApplication. One
 * overload reuses a chat found by thread id, or else creates one whose thread id is the peer JID.
 * The other caches chats by JID, so repeated sends reuse one Chat until the cache is cleared at
 * the next login.
 */
package com.dradano.im.controller.connection;

import com.dradano.im.IMApplication;

import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.MessageListener;

/**
 * xmpp chat
 */
public class MChatManager {

	/** 管理端chat */
	private ChatManager chatManager;
	
	private Map<String, Object> mJIDChats;
	
	public MChatManager(ChatManager chatManager) {
		this.chatManager = chatManager;
		// Keeps a reference to the shared map itself, so a clear from the connection task is
		// visible here too.
		this.mJIDChats = IMApplication.getInstance().mJIDChats;
	}

	/**
	 * 创建聊天chat
	 * 
	 * @param threadid
	 * @param sendUid
	 * @param msgListener
	 * @return
	 */
	public Chat createChat(String threadid, String sendUid,
			MessageListener msgListener) {
		/**
		 * 如果之前聊天记录存在，获取相同的chat对象
		 * 
		 */
		if (threadid != null) {
			Chat mChat = chatManager.getThreadChat(threadid);
			if (mChat != null) {
				return mChat;
			}
		}
		// 创建chat对象
		return chatManager.createChat(sendUid, sendUid, msgListener);
	}

	/**
	 * 创建聊天chat
	 * 
	 * @param sendUid
	 * @param msgListener
	 * @return
	 */
	public Chat createChat(String sendUid, MessageListener msgListener) {

		// The first call for a JID creates and caches a chat with the given listener; later calls
		// return the cached chat, and their listener argument is ignored.
		if (mJIDChats.get(sendUid) == null) {
			Chat mChat = chatManager.createChat(sendUid, msgListener);
			// 存储jid与chat对应
			IMApplication.getInstance().mJIDChats.put(sendUid, mChat);
			return mChat;
		} else {
			return (Chat) mJIDChats.get(sendUid);
		}
	}

}
