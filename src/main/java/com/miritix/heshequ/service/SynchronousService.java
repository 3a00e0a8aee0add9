/*
 * Runs a bound background service that periodically refreshes the logged-in member's profile from
 * the server. onCreate starts a thread that sleeps, then, if the application holds a member, posts
 * the login id and reads the JSON reply. A "flag" of "true" copies name and logo into the member
 * and saves it through MemberDao; any other flag sends a message to the handler, which clears the
 * stored login key and opens LoginActivity. onDestroy interrupts the thread, which ends the loop;
 * clients reach the instance through LocalBinder.getService.
 */
package com.miritix.heshequ.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.LoginActivity;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.ValidationUtils;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

public class SynchronousService extends Service {
	/**
	 * 定义binder，传递服务
	 * 
	 * */
	private final IBinder mBinder = new LocalBinder();
	protected HexiApplicationContext application = null;
	/** 同步线程，服务销毁时中断 */
	Thread syncThread;
	/**
	 * Built while the service is constructed on the main thread, so handleMessage runs there and
	 * can start an activity; the message contents are ignored and any message forces a logout.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			SPUtils.remove(application, "LOGIN_USER_KEY");
			Intent intent = new Intent(application, LoginActivity.class);
			// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};

	public class LocalBinder extends Binder {
		/**
		 * 获取服务
		 * 
		 * */
		public SynchronousService getService() {
			return SynchronousService.this;
		}
	}

	/**
	 * 如果我们的服务是以bindService的方式启动的就回调此方法
	 * 
	 * */
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = (HexiApplicationContext) getApplication();

		syncThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						// 每隔2000000毫秒同步一次
						Thread.sleep(2000000);
						
						if(SynchronousService.this.application.getMember() != null){
							RequestParams params = new RequestParams();
							params.addBodyParameter("id",SynchronousService.this.application.getLoginId());
							Http.request(SynchronousService.this.application,
									"http://www.community-server.example/hxcommunity/heshequ/busbase!getBus.action", params, new Http.Callback() {
										@Override
										public void success(String success) {
											try {
												MemberDao memberdao = (MemberDao) DatabaseManager
														.getDatabaseDao(
																SynchronousService.this.application,
																"MemberDaoImpl",
																MemberDaoImpl.class);
												Member member = SynchronousService.this.application
														.getMember();
												JSONObject jsonObject = new JSONObject(
														success);
												if (ValidationUtils.equlse(jsonObject.getString("flag"),"true")) {
													member.username = jsonObject.getString("name");
													member.head = jsonObject.getString("buslogo");
													memberdao.update(member);
												}else{
													// Any reply whose flag is not "true" counts as a
													// lost session.
													handler.sendMessage(handler.obtainMessage(1));
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

										}

										@Override
										public void error(Object error) {
										}
									}, false);
						}
					} catch (InterruptedException e) {
						// Interruption from onDestroy is the only way out of the loop.
						return;
					}
				}
			}

		});
		syncThread.start();
	}

	@Override
	public void onDestroy() {
		syncThread.interrupt();
		super.onDestroy();
	}

}
