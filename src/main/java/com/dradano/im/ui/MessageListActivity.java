/*
 * Shows the logged-in user's conversations, newest first, and keeps the list current through a
 * broadcast receiver. onInitLayoutAfter loads the user, sets up the header, starts the
 * message-sending service, fills the adapter from getList and then registers MessageListReceiver;
 * onDestroy unregisters the receiver and stops the service. A tap opens either a chat screen or an
 * authority screen, depending on the entry's laiyuan. A long press deletes the entry and its
 * stored messages, then sends the same broadcast the receiver listens for, so the list reloads.
 */
package com.dradano.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talnedor.R;
import com.dradano.im.IMApplication;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.controller.dao.MessageListChatDao;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.controller.service.MessagesendService;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.entity.OrderBy;
import com.dradano.im.entity.User;
import com.dradano.im.ui.adapter.MessageListApadter;
import com.dradano.im.utils.ToastUtils;
import com.dradano.im.view.HeaderView;
import com.dradano.im.view.SystemBarTintManager;

import java.util.List;

public class MessageListActivity extends BaseActivity implements
		OnItemClickListener,OnClickListener,OnItemLongClickListener {
	private ListView listview;
	private MessageListApadter messageListApadter;
	private MessageListReceiver messageListReceiver;
	private User user;
    private HeaderView id_header;
	/**
	 * These three lookups run when the activity object is constructed, before onInitLayoutAfter,
	 * so the application's map must already hold the DAOs by then.
	 */
	private MessageListChatDao messageListChatDao = (MessageListChatDao) IMApplication.getInstance().dabatases.get("MessageListDao");
	private MessageChatDao messageChatDao = (MessageChatDao) IMApplication.getInstance().dabatases.get("MessageDao");
	private UserDao userdao = (UserDao) IMApplication.getInstance().dabatases.get("userDao");
	@Override
	protected void onInitLayoutAfter() {
		setContentView(R.layout.messsge_list);
		id_header = (HeaderView) findViewById(R.id.id_header);
		id_header.setTitle("消息列表");
		id_header.setLeftOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageListActivity.this.onBackPressed();
			}
		});
	    
	    // Selects the user whose isCurrentLogin is true; getList and the long-press delete both
	    // depend on this field.
	    user = userdao.get("isCurrentLogin",true);
	    // With no user the screen closes here, before getList would dereference a null user.
	    if (user==null) {
	    	ToastUtils.createCenterNormalToast(this, "请重新登录!", 1000);
			onBackPressed();
			return;
		}
	    // One specific application package hides the header's right button; every other package
	    // shows it, and it opens SearchUserActivity.
	    if(ConstensValue.getApppackage().equals("com.miritix.hexibus")){
	    	id_header.setRightIsVisible(false);
	    }else{
	    	id_header.setRightIsVisible(true);
	    	id_header.setRightOnClick(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MessageListActivity.this,SearchUserActivity.class));
				}
			});
	    }
		// Paired with the stop call in onDestroy.
		MessagesendService.startMessagesendService(activity);
		listview = (ListView) findViewById(R.id.id_message_list);
		// The adapter starts with the rows from getList; later refreshes hand it a new list
		// through setList instead of building a new adapter.
		messageListApadter = new MessageListApadter(this, getList());
		listview.setAdapter(messageListApadter);
		listview.setOnItemClickListener(this);
		listview.setOnItemLongClickListener(this);
		
		messageListReceiver = new MessageListReceiver();
		IntentFilter intentFilter = new IntentFilter(ConstensValue.getBroadcastReceiver_MESSAGE());
		// Registered last, after the adapter exists, because onReceive dereferences
		// messageListApadter as soon as a broadcast arrives.
		registerReceiver(messageListReceiver, intentFilter);
	}
	
	/**
	 * Fetches at most 100 conversations for the user's loginId, starting at offset 0 and sorted by
	 * lastTime descending, and logs them as JSON. user must already be set.
	 */
	public List<MessageListChat> getList(){
		List<MessageListChat> list = messageListChatDao
				.list("loginId", user.getLoginId(), 0, 100, OrderBy.budlerOrderByDesc("lastTime"));
		Log.d("MessageList", 	JSON.toJSONString(list));
		return list;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final MessageListChat messageListChat = (MessageListChat) parent.getItemAtPosition(position);
		// An empty laiyuan or the 店铺 value opens IMMessageActivity with the peer's id, name and
		// head. Any other value opens AuthorityActivity with the id and the laiyuan itself.
		if (messageListChat.getLaiyuan().equals("") || messageListChat.getLaiyuan().equals("店铺")) {
			Intent intent = new Intent(MessageListActivity.this, IMMessageActivity.class);
			intent.putExtra("id", messageListChat.getToId());
			intent.putExtra("name", messageListChat.getName());//头像名称用户名
			intent.putExtra("head", messageListChat.getHeader());//头像名称用户名
			// Only the 店铺 case forwards laiyuan, so for an empty laiyuan IMMessageActivity
			// receives no laiyuan extra.
			if (messageListChat.getLaiyuan().equals("店铺")) {
				intent.putExtra("laiyuan", "店铺");
			}
			startActivity(intent);
		}else{
			Intent intent = new Intent(MessageListActivity.this,AuthorityActivity.class);
			intent.putExtra("id", messageListChat.getToId());
			intent.putExtra("laiyuan", messageListChat.getLaiyuan());
			startActivity(intent);
		}
	}
	/**
	 * Handles the ConstensValue message action. No target or target LIST reloads the whole list
	 * from the DAO. Target TITLE puts the title extra in the header. Any other target is ignored.
	 */
	public class MessageListReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String target = intent.getStringExtra("target");
			if(target == null){
				messageListApadter.setList(getList());
				messageListApadter.notifyDataSetChanged();
			}else{
				if (target.equals("TITLE")) {
					String title = intent.getStringExtra("title");
					id_header.setTitle(title);
				}
				if (target.equals("LIST")) {
					messageListApadter.setList(getList());
					messageListApadter.notifyDataSetChanged();
				}
			}
			
		}
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is still null when onInitLayoutAfter returned early for a missing user, and
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		if (messageListReceiver != null) {
			unregisterReceiver(messageListReceiver);
		}
		MessagesendService.stopMessagesendService(this);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		// Only the view with id id_fenxiang opens the search screen; clicks on any other view do
		// nothing.
		if (v.getId() != R.id.id_back && v.getId() == R.id.id_fenxiang) {
			startActivity(new Intent(this,SearchUserActivity.class));
		}
		
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		MessageListChat messageListChat = (MessageListChat) parent.getItemAtPosition(position);
		// Removes the conversation row, then every stored message whose loginId and formId match
		// this entry's loginId and toId. The broadcast has no target, so MessageListReceiver
		// reloads the adapter from the DAO.
		messageListChatDao.remove(messageListChat);
		messageChatDao.remove(new String[]{"loginId","formId"}, new Object[]{messageListChat.getLoginId(),messageListChat.getToId()});
		sendBroadcast(new Intent(ConstensValue.getBroadcastReceiver_MESSAGE()));
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		id_header.setKitkat(systemBarConfig);
	}
}
