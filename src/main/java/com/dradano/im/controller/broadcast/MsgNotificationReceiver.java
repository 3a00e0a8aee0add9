/*
 * Receives a broadcast carrying title and content extras and turns it into a system notification
 * that opens MessageListActivity when tapped. Content with an image or audio marker is shown as a
 * short label ("picture" or "voice") instead of the raw text.
 */
package com.dradano.im.controller.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.talnedor.R;
import com.dradano.im.ui.MessageListActivity;

/**
 * 消息提示
 */
public class MsgNotificationReceiver extends BroadcastReceiver {

	private NotificationManager manager;

	private Notification notification;

	@Override
	public void onReceive(Context context, Intent intent) {
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 标题
		String title = intent.getStringExtra("title");
		// 内容
		String content = intent.getStringExtra("content");
		// Needs a content extra; if it is missing, getStringExtra gives null and contains throws.
		if (content.contains("img:")) {
			content = "图片";
		} else if (content.contains("audio:")) {
			content = "语音";
		}

		Intent notificationIntent = new Intent(context,
				MessageListActivity.class);
		// Request code 0 and flags 0 mean every notification reuses the same pending intent to the
		// message list.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.shake_icon_people_hl)
				.setContentTitle(title).setContentText(content)
				.setContentIntent(contentIntent).setDefaults(Notification.DEFAULT_ALL);
		notification = mBuilder.getNotification();
		// Set after building so that tapping the notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 makes each new message replace the previous notification rather than add
		// another.
		manager.notify(0, notification);
	}
}
