/*
 * Drives the home screen after a stored login for merchant "1". The first test waits until the
 * slide pager holds one page per backend slide, then accepts the update dialog, which must open a
 * view intent to the configured download url. It then clicks the four tab views and checks that
 * each one starts its own screen. The second test presses back twice. The first press only shows a
 * toast; the second must finish the activity and call System.exit(0), which a temporary
 * SecurityManager turns into an exception the test can catch.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.account.MyAccountActivity;
import com.miritix.heshequ.ui.comfirOrder.ActivityOrderComfir;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.order.OrderListActivity;
import com.miritix.heshequ.ui.view.SlideViewPager;
import com.miritix.shequzhushou.R;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestSupport {

    @Test
    public void showsTheSlidesOffersTheNewVersionAndOpensTheFourTabs() {
        login("1");
        Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
        SlideViewPager slides = main.findViewById(R.id.slideview);
        // Both conditions must hold: the adapter counts one page per backend slide, and the pager
        // has attached at least one child view.
        waitFor(() -> slides.getAdapter().getCount() == backend.slides.size() && slides.getChildCount() > 0);
        assertEquals("社区助手", ((TextView) main.findViewById(R.id.hx_id_header_title)).getText().toString());

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        String newest = backend.config.getJSONObject("version").getString("versionName");
        // The message must name the backend's newest versionName, so the dialog is built from the
        // fetched config.
        assertEquals("发现新版本 " + newest + "，是否更新？", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Only the suffix is checked, so any prefix the app puts before the configured url still
        // passes.
        assertTrue(download.getDataString().endsWith(backend.config.getJSONObject("version").getString("url")));

        // The two arrays are parallel: tabs[i] must start screens[i]. Because
        // getNextStartedActivity consumes the intent, each pass sees only the screen started by
        // its own click.
        int[] tabs = {R.id.ll_order, R.id.ll_shop, R.id.ll_account, R.id.ll_customer};
        Class<?>[] screens = {OrderListActivity.class, MyStoreActivtiy.class, MyAccountActivity.class, ActivityOrderComfir.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        login("1");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The same event is sent twice with no clock advance between the presses, which keeps both
        // inside the two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit. checkExit throws with the status, so
        // System.exit unwinds back into the test instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no System.exit");
        } catch (SecurityException exit) {
            // "exit 0" shows that the second press exits with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores the previous manager, so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        // The exception stops onKeyDown at the exit call, so isFinishing can only be true if
        // finish ran before System.exit.
        assertTrue(main.isFinishing());
    }
}
