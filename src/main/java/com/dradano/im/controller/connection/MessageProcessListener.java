/*
 * Stores and announces incoming chat messages that have a body, sorting each by the sender id
 * before "@": "admin", "trading", or any other sender. Each branch parses the JSON body, replaces
 * the conversation-list row for the two ids, saves a received MessageChat and returns it to fill
 * the notification intent. The three DAOs and the current user come from IMApplication's shared
 * dabatases map when the listener is constructed, so that map and a user flagged isCurrentLogin
 * must exist first. Any exception is only printed, so a body that will not parse produces no
 * broadcasts.
 */
package com.dradano.im.controller.connection;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.im.IMApplication;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.controller.dao.MessageListChatDao;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.entity.User;
import com.dradano.im.utils.DateUtil;

import java.util.Date;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MessageProcessListener implements MessageListener {
	MessageListChatDao messageListChatDao = (MessageListChatDao) IMApplication
			.getInstance().dabatases.get("MessageListDao");
	MessageChatDao messageChatDao = (MessageChatDao) IMApplication
			.getInstance().dabatases.get("MessageDao");
	UserDao userdao = (UserDao) IMApplication.getInstance().dabatases
			.get("userDao");
	/**
	 * Looked up once at construction, so this listener keeps stamping that user's loginId on saved
	 * records even if another user later becomes current.
	 */
	User user = userdao.get("isCurrentLogin", true);

	@Override
	public void processMessage(Chat chat, Message msg) {
		try {
			if (msg.getBody() != null) {
				// With more than one listener on the chat, this instance detaches itself and does
				// nothing with the message, leaving it to the others.
				if (chat.getListeners().toArray().length > 1) {
					chat.removeMessageListener(this);
				} else {
					// Keeps only the bare id, e.g. "alice@host/res" becomes "alice"; this id keys
					// the shared chat map and the stored records.
					String fromid = msg.getFrom().split("@")[0];
					String toid = msg.getTo().split("@")[0];
					String body = msg.getBody();
					MessageChat messageChat = null;
					// Filled per branch: admin and trading senders supply title plus detail
					// content, other senders name plus common content.
					Intent intent = new Intent(ConstensValue.BroadcastReceiver_notification());
					if (this.isAdminMessage(fromid)) {
						// 官方消息
						messageChat = guanfangMessage(body, toid, fromid);
						intent.putExtra("title", messageChat.getFormName());
						intent.putExtra("content", messageChat.getJiaoyiOrGuanfangContent());
					}
					else if (isTradingMessage(fromid)) {
						// 官方交易消息
						messageChat = tradingMessage(body, toid, fromid);
						intent.putExtra("title", messageChat.getFormName());
						intent.putExtra("content", messageChat.getJiaoyiOrGuanfangContent());
					}
					else {
						messageChat = simpleMessage(body, toid, fromid);
						intent.putExtra("title", messageChat.getFormName());
						intent.putExtra("content", messageChat.getCommonContent());
					}
					
					// Only the first chat seen for a sender is registered; an existing entry, such
					// as one created by MessagesendService, is kept and reused for replies.
					if(!IMApplication.getInstance().mJIDChats.containsKey(fromid)){
						IMApplication.getInstance().mJIDChats.put(fromid,chat);
					}
					// Broadcast order is list refresh, IM refresh, then the notification.
					Intent intents = new Intent(ConstensValue.getBroadcastReceiver_MESSAGE());
					intents.putExtra("target", "LIST");
					IMApplication.getInstance().getContext().sendBroadcast(intents);
					IMApplication.getInstance().getContext().sendBroadcast(new Intent(ConstensValue.BroadcastReceiver_MESSAGE_IM()));
					IMApplication.getInstance().getContext().sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads head, title and detail; the list row shows detail, while the chat record stores the
	 * whole raw body. Unlike the admin path it sets sendStatus 0 and readStatus 1.
	 */
	private MessageChat tradingMessage(String body, String toid, String fromid) {
		JSONObject object = JSON.parseObject(body);
		String head = object.getString("head");
		String name = object.getString("title");
		String content = object.getString("detail");

		MessageListChat listchat = new MessageListChat();
		listchat.setContent(content);
		listchat.setLaiyuan("交易消息");
		listchat.setLoginId(toid);
		listchat.setToId(fromid);
		listchat.setName(name);
		listchat.setLastTime(new Date());
		// Replaces any earlier list row between these two ids, in either direction, with this one.
		messageListChatDao.deleteOnSave(listchat);

		MessageChat messageChat = new MessageChat();
		messageChat.setFormId(fromid);
		messageChat.setFormHead(head);
		messageChat.setFormName(name);
		messageChat.setSendStatus(0);
		messageChat.setReadStatus(1);
		messageChat.setTo(false); // 接收消息标志
		messageChat.setContent(body);
		messageChat.setMsgTime(new Date());
		messageChat.setLoginId(user.getLoginId());
		messageChatDao.save(messageChat);
		return messageChat;
	}
	
	/**
	 * Same flow as tradingMessage with a different list label, and it leaves sendStatus and
	 * readStatus unset.
	 */
	public MessageChat guanfangMessage(String body, String toid, String fromid) {
		JSONObject object = JSON.parseObject(body);
		String head = object.getString("head");
		String name = object.getString("title");
		String content = object.getString("detail");

		MessageListChat listchat = new MessageListChat();
		listchat.setContent(content);
		listchat.setLaiyuan("官方消息");
		listchat.setLoginId(toid);
		listchat.setToId(fromid);
		listchat.setName(name);
		listchat.setLastTime(new Date());
		messageListChatDao.deleteOnSave(listchat);

		MessageChat messageChat = new MessageChat();
		messageChat.setFormId(fromid);
		messageChat.setFormHead(head);
		messageChat.setFormName(name);
		messageChat.setTo(false); // 接收消息标志
		messageChat.setContent(body);
		messageChat.setMsgTime(new Date());
		messageChat.setLoginId(user.getLoginId());
		messageChatDao.save(messageChat);

		return messageChat;
	}

	/**
	 * Uses the keys name, content, time and laiyuan; the list row gets the local time, the chat
	 * record the sender's time.
	 */
	public MessageChat simpleMessage(String body, String toid, String fromid) {
		JSONObject object = JSON.parseObject(body);
		String head = object.getString("head");
		String name = object.getString("name");
		String content = object.getString("content");
		String time = object.getString("time");
		String laiyuan = object.getString("laiyuan");

		MessageListChat listchat = new MessageListChat();
		listchat.setLoginId(toid);
		listchat.setToId(fromid);
		listchat.setContent(content);
		// deleteOnSave may swap this for a non-empty label already stored for the conversation.
		listchat.setLaiyuan(laiyuan);
		listchat.setHeader(head);
		listchat.setName(name);
		listchat.setLastTime(new Date());
		messageListChatDao.deleteOnSave(listchat);

		MessageChat messageChat = new MessageChat();
		messageChat.setFormId(fromid);
		messageChat.setFormHead(head);
		messageChat.setFormName(name);
		messageChat.setTo(false); // 接收消息标志
		messageChat.setContent(body);
		// time must match this pattern, e.g. "2020-01-02 03:04:05".
		messageChat.setMsgTime(DateUtil.toDate(time, "yyyy-MM-dd HH:mm:ss"));
		messageChat.setLoginId(user.getLoginId());
		messageChatDao.save(messageChat);

		return messageChat;
	}

	/**
	 * Exact, case-sensitive match on the bare sender id.
	 */
	private boolean isTradingMessage(String fromid) {
		return fromid.equals("trading");
	}

	private boolean isAdminMessage(String fromid) {
		return fromid.equals("admin");
	}

}
