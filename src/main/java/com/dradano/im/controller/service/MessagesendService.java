/*
 * Android service whose background thread polls every two seconds for MessageChat rows with
 * sendStatus 0 and isTo true. For each it gets or creates a Smack Chat keyed by the recipient id
 * in IMApplication's shared mJIDChats map. Text is sent as stored; image and audio files are first
 * uploaded over HTTP multipart and the content rewritten to the returned URL. Only after a send
 * succeeds is sendStatus set to 1, the row updated and refresh broadcasts sent, so any failure
 * leaves the row for the next pass. The loop runs while isThreadRun is true, which
 * stopMessagesendService clears.
 */
package com.dradano.im.controller.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.im.IMApplication;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.connection.MXmppConnManager;
import com.dradano.im.controller.connection.MessageProcessListener;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.entity.MessageChat;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;

public class MessagesendService extends Service {
	private final String TAG = getClass().getSimpleName();

	private MessageChatDao messageChatDao = (MessageChatDao) IMApplication
			.getInstance().dabatases.get("MessageDao");
	/**
	 * Static so the static stop method can end the loop; onCreate sets it back to true.
	 */
	private static boolean isThreadRun = true;
	private ChatManager charManager;
	private MessageProcessListener msgProcessListener ;
	private   Chat chat = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		isThreadRun = true;

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isThreadRun) {
					try {
						// unsent messages written by the current user
						List<MessageChat> messagelist = messageChatDao
								.get(new String[] { "sendStatus", "isTo" },
										new Object[] { 0, true });
						for (MessageChat messageChat : messagelist) {
							try {
								if (!IMApplication.getInstance().mJIDChats
										.containsKey(messageChat.getFormId())) {
									// Attaching a MessageProcessListener makes replies on this
									// chat stored and broadcast like other incoming messages.
									msgProcessListener = new MessageProcessListener();
									chat = null;
									charManager = MXmppConnManager.getInstance()
											.getChatManager();
									if (charManager != null) {
										chat = charManager.createChat(messageChat.getFormId()
												+ "@" + "www.shop.example",
												msgProcessListener);
										// Cached so later messages to this id reuse the chat and
										// MessageProcessListener keeps this entry.
										IMApplication.getInstance().mJIDChats.put(messageChat.getFormId(), chat);
									}
								} else {
									chat = (Chat) IMApplication.getInstance().mJIDChats.get(messageChat.getFormId());
									chat.getListeners().iterator().next();
								}

								// With no chat, for example before a ChatManager exists, the message
								// is skipped and tried again on the next poll.
								if (chat != null) { //当前所发送的消息，chat 也存在
									Log.d("MessagesendService", messageChat.getCommonContent());
									// A send failure here falls into the outer catch with
									// sendStatus still 0.
									if (messageChat.isCommonMsg()) {
										chat.sendMessage(messageChat.getContent());
										messageChat.setSendStatus(1);
										messageChatDao.update(messageChat);
										refreshList(); // 普通文本
									} else if (messageChat.isImageMsg()) {
										String path = messageChat.getImageUrl();
										File file = new File(path);
										// A non-200 upload returns null, and the parse and read
										// below then fail into the outer catch, so the row stays
										// unsent.
										String respone = uploadFile("http://www.shop.example/shop/android/file!uplaodMsgImg.action",
												"imgFile", file);
										JSONObject msgContent = JSON.parseObject(messageChat.getContent());
										JSONObject rspObject = JSON.parseObject(respone);
										String rspUrl = rspObject.getString("url");
										// E.g. a returned url "/up/a.jpg" gives "img:" followed by
										// the server base and "/up/a.jpg".
										String imgContent = "img:" + "http://www.shop.example" + rspUrl;
										// Only the "content" key is replaced; the other keys of
										// the stored JSON are kept.
										msgContent.put("content",imgContent );
										
										// Media messages are marked sent only after sendMessage
										// returns, so a failed send is uploaded and retried on the
										// next poll.
										messageChat.setContent(msgContent.toJSONString());
										try {
											chat.sendMessage(messageChat.getContent());
											messageChat.setSendStatus(1);
											messageChatDao.update(messageChat);
											refreshList();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if (messageChat.isAudioMsg()) {
										String path = messageChat.getAudioUrl();
										File file = new File(path);
										// Uses the same "imgFile" part name as the image upload.
										String respone = uploadFile("http://www.shop.example/shop/android/file!uploadAudio.action",
												"imgFile", file);
										JSONObject msgContent = JSON.parseObject(messageChat.getContent());
										JSONObject rspObject = JSON.parseObject(respone);
										String rspUrl = rspObject.getString("url");
										String audioContent = "audio:" + "http://www.shop.example" + rspUrl;
										msgContent.put("content",audioContent );
										// The rewritten content is saved only by the update after
										// a successful send.
										messageChat.setContent(msgContent.toJSONString());
										try {
											chat.sendMessage(messageChat.getContent());
											messageChat.setSendStatus(1);
											messageChatDao.update(messageChat);
											refreshList();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else {
									continue;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Waits two seconds between passes; an interrupt is only printed and the
						// loop goes on while the flag is true.
						Thread.sleep(2 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Sends the same list and IM refresh broadcasts as MessageProcessListener, without the
	 * notification.
	 */
	public void refreshList() {
		Intent intents = new Intent(ConstensValue.getBroadcastReceiver_MESSAGE());
		intents.putExtra("target", "LIST");
		IMApplication.getInstance().getContext().sendBroadcast(intents);
		IMApplication.getInstance().getContext().sendBroadcast(new Intent(ConstensValue.BroadcastReceiver_MESSAGE_IM()));
	}

	/**
	 * Posts the file as the single multipart part named key, using a new client per call. It
	 * returns the body only on status 200, otherwise null, and network errors propagate to the
	 * caller.
	 */
	public String uploadFile(String url, String key, File file)
			throws ParseException, IOException {
		HttpClient client = new DefaultHttpClient();
		HttpContext httpContext = new BasicHttpContext();
		HttpPost multipost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		FileBody fb = new FileBody(file);
		multipartEntity.addPart(key, fb);
		multipost.setEntity(multipartEntity);
		HttpResponse response = client.execute(multipost,
				httpContext);
		String respone = null;
		if (response.getStatusLine().getStatusCode() == 200) {
			respone = EntityUtils.toString(response.getEntity());
		}
		return respone;
	}

	public static void startMessagesendService(Context context) {
		context.startService(new Intent(context, MessagesendService.class));
	}

	/**
	 * Clears the flag first so the polling thread exits after its current pass.
	 */
	public static void stopMessagesendService(Context context) {
		MessagesendService.isThreadRun = false;
		context.stopService(new Intent(context, MessagesendService.class));
	}

}
