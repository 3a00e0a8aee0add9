/*
 * Exercises MessageListActivity against the chat server and the back end, with helpers from
 * ChatTestSupport that log in to chat and send messages. The first test sends a buyer message and
 * a platform push. It then checks that the list shows the newest conversation first and reloads
 * when a new message arrives. It also checks that a click opens the chat or the notice screen
 * depending on the sender, that a long click deletes a conversation, and that the header opens
 * search. The second test checks that the screen closes with a toast when no one is logged in.
 */
package com.dradano.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.im.ChatTestSupport;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.view.HeaderView;
import com.talnedor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageListActivityTest extends ChatTestSupport {

    @Test
    public void showsNewestFirstReloadsOpensDeletesAndSearches() throws Exception {
        // Log in and send both messages before the activity is built, so its first load already
        // holds two rows.
        imLogin();
        say("101", buyer("你好"));
        say("admin", push("1", "平台公告", "消费码验证上线"));
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_message_list);
        // The push was sent last, so newest first puts the admin row at position 0 and the buyer
        // at 1.
        assertEquals("admin", row(list, 0).getToId());
        assertEquals("101", row(list, 1).getToId());
        TextView name = list.getChildAt(1).findViewById(R.id.message_user);
        assertEquals("张伟", name.getText().toString());

        say("101", buyer("在吗"));
        // A second buyer message arrives while the screen is up. The wait ends once the list has
        // reloaded by itself and put 101 back on top, which swaps the two rows.
        waitFor(() -> "101".equals(row(list, 0).getToId()));
        assertEquals(2, list.getCount());
        assertEquals("在吗", ((TextView) list.getChildAt(0).findViewById(R.id.message_content)).getText().toString());
        // After the swap, row 1 is the admin row, and its name view is left empty.
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.message_user)).getText().toString());

        // Position 0 is now the buyer row. Clicking it starts the chat screen with the buyer's id,
        // name and head picture URL as extras.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("id"));
        assertEquals("张伟", chat.getStringExtra("name"));
        assertEquals("http://www.mall.example/upload/head/101.png", chat.getStringExtra("head"));

        // The admin row opens AuthorityActivity instead, carrying its id and the laiyuan label.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent authority = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorityActivity.class.getName(), authority.getComponent().getClassName());
        assertEquals("admin", authority.getStringExtra("id"));
        assertEquals("官方消息", authority.getStringExtra("laiyuan"));

        // The listener returns true, meaning the long click was consumed. The deletion and reload
        // are asynchronous, hence the wait. Afterwards the message store has no entry with formId
        // 101, and one list row remains.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        waitFor(() -> list.getCount() == 1);
        assertTrue(messages().get("formId", "101") == null);
        assertEquals(1, rows().findAll().size());

        // The header's right button opens SearchUserActivity. Text set with setRightText shows up
        // in tv_msg_txt.
        activity.findViewById(R.id.hx_id_header_right).performClick();
        assertEquals(SearchUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((HeaderView) activity.findViewById(R.id.id_header)).setRightText("搜索");
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.tv_msg_txt)).getText().toString());
    }

    @Test
    public void closesWhenNoOneIsLoggedIn() {
        // imLogin is never called, so setup alone is enough to make the activity finish and toast.
        ActivityController<MessageListActivity> screen = Robolectric.buildActivity(MessageListActivity.class).setup();
        assertTrue(screen.get().isFinishing());
        assertEquals("请重新登录!", ShadowToast.getTextOfLatestToast());
        // Runs the teardown of the finished activity, which setup left pending.
        screen.destroy();
    }

    /**
     * The adapter's items are MessageListChat rows, so the item at a position can be cast
     * directly.
     */
    private static MessageListChat row(ListView list, int position) {
        return (MessageListChat) list.getItemAtPosition(position);
    }
}
