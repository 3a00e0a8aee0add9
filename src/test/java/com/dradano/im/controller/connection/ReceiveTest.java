/*
 * Checks that chat messages from buyer 101 and from the admin and trading accounts are stored for
 * merchant 1 and merged into one list row per sender. It also checks that the latest message is
 * shown in notification 0 with an intent that opens the message list, and that a list broadcast is
 * sent. The connection listener installed by login must be the reconnection one.
 */
package com.dradano.im.controller.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradano.im.ChatTestSupport;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.ui.MessageListActivity;

import org.junit.Test;

public class ReceiveTest extends ChatTestSupport {

    @Test
    public void storesBuyerOfficialAndTradingMessagesAndNotifies() throws Exception {
        imLogin();
        // Login must install ReConnectionListener as the connection listener.
        assertTrue(MXmppConnManager.getInstance().getConnListener() instanceof ReConnectionListener);

        say("101", buyer("你好"));
        say("101", buyer("还有货吗?"));
        // The one-field get returns one row, while the two-field get returns a list whose size of
        // 1 shows the second message updated the row instead of adding one.
        MessageListChat row = rows().get("toId", "101");
        assertEquals(1, rows().get(new String[]{"loginId", "toId"}, new Object[]{"1", "101"}).size());
        assertEquals("还有货吗?", row.getContent());
        assertEquals("张伟", row.getName());
        assertEquals("", row.getLaiyuan());
        // formId is the sender and isTo false marks incoming messages, so index 1 is the second of
        // the two.
        MessageChat message = messages().get(new String[]{"formId", "isTo"}, new Object[]{"101", false}).get(1);
        assertEquals("还有货吗?", message.getCommonContent());
        assertEquals("1", message.getLoginId());

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting the notification can lag the store, so the test waits until notification 0
        // carries the latest text.
        waitFor(() -> shadowOf(manager).getNotification(0) != null
                && "还有货吗?".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentText()));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("张伟", shadowOf(notification).getContentTitle());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageListActivity.class.getName(), opens.getComponent().getClassName());
        // assertFalse on noneMatch asserts that at least one broadcast has this action and the
        // target LIST.
        assertFalse(shadowOf(app()).getBroadcastIntents().stream().noneMatch(
                i -> "com.miritix.shequzhushou.message_list".equals(i.getAction()) && "LIST".equals(i.getStringExtra("target"))));

        say("admin", push("1", "平台公告", "消费码验证上线"));
        say("trading", push("", "订单已付款", "订单 20150101 已付款"));
        // push() sends no laiyuan, so the app sets these labels from the sender account.
        assertEquals("官方消息", rows().get("toId", "admin").getLaiyuan());
        assertEquals("交易消息", rows().get("toId", "trading").getLaiyuan());
        // For pushes, the stored content shown is the detail field.
        assertEquals("订单 20150101 已付款", messages().get("formId", "trading").getJiaoyiOrGuanfangContent());
        // Notification 0 is reused, so it ends up with the title of the last push.
        waitFor(() -> "订单已付款".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentTitle()));
    }
}
