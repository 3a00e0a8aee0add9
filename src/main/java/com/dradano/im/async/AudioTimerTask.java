/*
 * Timer task that, each time it runs, posts a handler message whose what is the animation kind and
 * whose obj is a frame index cycling 1, 2, 3.
 */
package com.dradano.im.async;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 播放动画timertask
 * 
 */
public class AudioTimerTask extends TimerTask {
	private Handler handler;
	// 标识当前动画类型
	int holderflag;
	// 标识当前第几个动画
	int i = 0;

	public AudioTimerTask(Handler handler, int holderfalg) {
		this.holderflag = holderfalg;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 初始化动画
		if (i == 3) {
			i = 0;
		}
		i++;
		// obtainMessage(what, obj) boxes i into obj, not arg1, so receivers must read msg.obj.
		handler.sendMessage(handler.obtainMessage(holderflag, i));
	}

}
