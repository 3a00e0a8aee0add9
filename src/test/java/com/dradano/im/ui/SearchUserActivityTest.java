/*
 * Checks the phone lookup in SearchUserActivity. Malformed numbers give an error toast and clear
 * the field. An unknown number gets a not-found toast once the back end answers. A known number
 * starts the chat screen with that user's id, name and head URL, and the search screen finishes.
 */
package com.dradano.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dradano.im.ChatTestSupport;
import com.talnedor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchUserActivityTest extends ChatTestSupport {

    @Test
    public void refusesBadNumbersSaysWhenNoSuchUserAndOpensTheChat() {
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText mobile = activity.findViewById(R.id.mobile);
        // Both numbers are refused before any request: one has ten digits, and the other has
        // eleven yet still fails, so length alone does not pass the check. The toast is immediate
        // and the field is emptied.
        for (String bad : new String[]{"1380000010", "12345678901"}) {
            mobile.setText(bad);
            activity.findViewById(R.id.submit).performClick();
            assertEquals("请输入正确的电话号码!", ShadowToast.getTextOfLatestToast());
            assertEquals("", mobile.getText().toString());
        }

        mobile.setText("13800000199");
        activity.findViewById(R.id.submit).performClick();
        // The lookup answer arrives on another thread, so the test waits for the toast instead of
        // asserting at once.
        waitFor(() -> "该用户不存在!".equals(ShadowToast.getTextOfLatestToast()));

        mobile.setText("13800000102");
        activity.findViewById(R.id.submit).performClick();
        // peek leaves the intent queued, so the get that follows returns the same one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getStringExtra("id"));
        assertEquals("李娜", chat.getStringExtra("name"));
        assertEquals("http://www.mall.example/upload/head/102.png", chat.getStringExtra("head"));
        // The search screen closes itself after handing off to the chat.
        assertTrue(activity.isFinishing());
    }
}
