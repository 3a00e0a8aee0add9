/*
 * Tests LoginActivity. Empty fields and a malformed mobile get toasts without any request. A wrong
 * password and a failing request both leave the screen open with nobody logged in. The second test
 * starts Main with no member and follows its for-result start of LoginActivity. It logs in
 * merchant 1 over https and checks the stored member and chat presence. It then hands the OK
 * result back to Main and waits for the slides to match the back end's.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

    /**
     * Fills in the phone and password fields and taps OK; also used by other tests in this
     * package.
     */
    static void submit(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_bt_ok).performClick();
    }

    @Test
    public void refusesEmptyFieldsAMalformedMobileAWrongPasswordAndAFailedRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "", "123456");
        assertEquals(login.getString(R.string.hx_login_check_edit), ShadowToast.getTextOfLatestToast());
        // A password of a single space is treated like an empty field.
        submit(login, "13900000001", " ");
        assertEquals(login.getString(R.string.hx_login_check_edit), ShadowToast.getTextOfLatestToast());
        // Ten digits fail the mobile check.
        submit(login, "1390000000", "123456");
        assertEquals(login.getString(R.string.hx_login_check_mobile), ShadowToast.getTextOfLatestToast());

        submit(login, "13900000001", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.contains(app(), "LOGIN_USER_KEY"));

        // Makes the back end fail the login action, so the screen takes its network-error path.
        backend.failing.add("login!login.action");
        submit(login, "13900000001", "123456");
        waitFor(() -> login.getString(R.string.hx_net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void mainWithoutAMemberLogsInThroughLoginActivityThenLoadsItsSlides() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main started the login screen for a result, so the request sits on the for-result queue.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // The login screen is built from Main's own intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forResult.intent).setup().get();
        submit(login, "13900000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", SPUtils.get(app(), "LOGIN_USER_KEY", ""));
        // The back end records the scheme used for each path; the login request must have used
        // https.
        assertEquals("https", backend.schemes.get("/hxcommunity/heshequ/login!login.action"));
        Member member = app().getMember();
        assertEquals("13900000001", member.mobile);
        assertEquals("鲜果生活超市", member.username);
        assertEquals("/upload/logo/1.png", member.head);
        // Login also brings merchant 1 online on the chat server, asynchronously.
        waitFor(() -> xmpp.isOnline("1"));

        // Delivers the OK result to Main as the login screen's return; afterwards the slide
        // adapter fills to the back end's count.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent());
        ViewPager slides = main.findViewById(R.id.slideview);
        waitFor(() -> slides.getAdapter().getCount() == backend.slides.size());
        // Rules out a pass with zero slides on both sides.
        assertTrue(backend.slides.size() > 0);
    }
}
