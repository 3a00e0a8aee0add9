/*
 * Logs merchant "1" into both the app and the chat service, then opens settings from the home
 * header's right button. The first log-out dialog is cancelled, which must leave the screen open,
 * the stored login key in place and the chat session online. A second click builds a new dialog;
 * confirming it finishes settings, starts the login screen, removes the stored key and takes the
 * user offline in chat.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradano.im.IMApplication;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends AppTestSupport {

    @Test
    public void theHeaderOpensSettingsWhereLogOutAsksThenLeavesChat() {
        Member member = login("1");
        // Chat login is done by the test, so the log-out can be seen ending a live session.
        IMApplication.getInstance().login(member.loginid, member.username, member.head);
        waitFor(() -> xmpp.isOnline("1"));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.hx_id_header_right).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        setting.findViewById(R.id.tv_exit_login).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setting.getString(R.string.hx_exit), shadowOf(ask).getMessage().toString());
        // The negative button cancels, and the asserts after it show nothing was undone.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertFalse(setting.isFinishing());
        assertTrue(SPUtils.contains(app(), "LOGIN_USER_KEY"));
        assertTrue(xmpp.isOnline("1"));

        setting.findViewById(R.id.tv_exit_login).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Each click creates a new dialog instead of reusing the dismissed one.
        assertNotSame(ask, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.contains(app(), "LOGIN_USER_KEY"));
        // Going offline is asynchronous, so it is waited for after the screen has finished.
        waitFor(() -> !xmpp.isOnline("1"));
    }
}
