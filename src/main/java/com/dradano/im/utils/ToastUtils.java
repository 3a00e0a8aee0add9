/*
 * Shows a toast centred on the screen with no offset.
 */
package com.dradano.im.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的提示
 */
public class ToastUtils {

	/** duration 为毫秒，2 秒以上用长提示 */
	public static void createCenterNormalToast(Context context, String msg, int duration) {
		// Only LENGTH_SHORT and LENGTH_LONG exist, so 2000 gives short and 2001 gives long.
		Toast toast = Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
