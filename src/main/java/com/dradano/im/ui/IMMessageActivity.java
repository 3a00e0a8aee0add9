package com.dradano.im.ui;

import android.app.Activity;

/**
 * 聊天界面
 */
public class IMMessageActivity extends Activity {

	/** 消息来源，由 IMApplication.loadIm 设置 */
	public static String laiyuan;
}
