/*
 * Shared constants: presence codes for setPresence, handler message codes, paging and media
 * request codes, DAO keys for IMApplication.dabatases, and server endpoints. apppackage is the one
 * mutable value; loadIm sets it, and the broadcast action names are built from it.
 */
package com.dradano.im.controller;

public class ConstensValue {

	/**
	 * MXmppConnManager.setPresence turns codes 0 to 5 into XMPP presence types and modes.
	 */
	public static final int USER_STATE_ONLINE = 0;

	public static final int USER_STATE_Q_ME = 1;

	public static final int USER_STATE_BUSY = 2;

	public static final int USER_STATE_AWAY = 3;

	public static final int USER_STATE_SETSELFOFFLINE = 4;

	public static final int USER_STATE_OFFLINE = 5;

	// 聊天人员列表操作方式
	public final static int HANDLER_CHATPEOPLE_LIST_ADD = 0;

	public final static int HANDLER_CHATPEOPLE_LIST_UPDATE = 1;

	// 播放语音方式
	public final static int PLAY_AUDIO_LEFT_ACTION = 141;

	public final static int PLAY_AUDIO_RIGHT_ACTION = 142;

	// 错误
	public final static int XMPP_HANDLER_ERROR = 500;

	/**
	 * These are the arg1 values that go with what equal to XMPP_HANDLER_ERROR in IMApplication's
	 * handler.
	 */
	public final static int XMPP_ERROR_CONNETERROR = 0;

	public final static int XMPP_ERROR_LOGINFAIL = 1;

	// 成功
	public final static int XMPP_HANDLER_SUCCESS = 200;

	// 图片缓存路径
	public final static String IMAGE_CACHE_PATH = "imageCache";

	public final static String FILETYPE_IMAGE = "IMAGE";

	public final static String FILETYPE_VOICE = "VOICE";

	// 每一页消息记录条数
	public final static int MESSAGE_PAGESIZE = 5;

	// 发布图片
	public final static int MEDIA_CODE_PICTURE = 1000;

	// 相机
	public final static int MEDIA_CODE_CAMERA = 1001;

	// 数据库持久类操作对象:Mapping
	/** 聊天消息信息 */
	public static final String DAO_MESSAGE = "MessageDao";
	/** 消息列表 */
	public static final String DAO_MESSAGE_LIST = "MessageListDao";
	/** 用户信息 */
	public static final String DAO_USER = "userDao";

	/**
	 * Set through setApppackage from IMApplication.loadIm, so the broadcast name getters below
	 * should only be used after that call.
	 */
	public static String apppackage = "";

	// 服务器地址
	public static final String serverurl = "www.chatserver.example";
	// 发送图片url
	public static final String send_image_url = "http://" + serverurl
			+ "/shop/android/file!uplaodMsgImg.action";
	// 发送语音url
	public static final String send_audio_url = "http://" + serverurl
			+ "/shop/android/file!uploadAudio.action";
	// 获取官方消息url
	public static final String http_guanfangxiaoxi_url = "http://"
			+ serverurl
			+ "/shop/android/official_message!getOfficialMessage.action";

	public static void setApppackage(String apppackage) {
		ConstensValue.apppackage = apppackage;
	}

	public static String getApppackage() {
		return apppackage;
	}

	/**
	 * The name is built on each call; for example, with apppackage "com.example.app" it returns
	 * "com.example.app.message_list".
	 */
	public static String getBroadcastReceiver_MESSAGE() {

		return apppackage + ".message_list";
	}

	public static String BroadcastReceiver_MESSAGE_IM() {
		return apppackage + ".MESSAGE_IM";
	}

	public static String BroadcastReceiver_notification() {
		return apppackage + ".notification";
	}

}
