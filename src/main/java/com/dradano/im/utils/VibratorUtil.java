package com.dradano.im.utils;

import android.os.Vibrator;

/**
 * 震动相关<br>
 */
public class VibratorUtil {

	/**
	 * 有参数震动
	 * 
	 * @param vibrator
	 * @param mills
	 */
	public static void vibrate(Vibrator vibrator, long mills) {
		vibrator.vibrate(mills);
	}

	/**
	 * 
	 * 带模式的震动<br>
	 * 
	 * @param isRepeat
	 *            是否重复震动
	 */
	public static void vibrate(Vibrator vibrator, long[] pattern, boolean isRepeat) {
		// Repeat index 1 loops the pattern from its second element; -1 plays it once.
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
