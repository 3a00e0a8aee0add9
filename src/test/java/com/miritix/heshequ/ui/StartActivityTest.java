/*
 * Covers the splash screen. It shows a GIF logo and the merchant count from the backend, then
 * starts the home screen and finishes itself; if the count request fails, it still moves on. With
 * a stored login, it refreshes the member from the backend. When the merchant has been deleted, it
 * removes the local member row and the login key, shows the server's 404 and still opens home.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.shequzhushou.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartActivityTest extends AppTestSupport {

    @Test
    public void showsTheLogoAndTheMerchantCountThenOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.getApplication() instanceof HexiApplicationContext);
        assertTrue(start.findViewById(R.id.logo) instanceof GifView);
        TextView population = start.findViewById(R.id.tv_population);

        waitFor(() -> population.getText().length() > 0);
        // The count is shown with a "00" prefix, so with 5 merchants the text is "005".
        assertEquals("00" + backend.merchants.size(), population.getText().toString());

        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        backend.failing.add("login!count.action"); // without the count it still moves on
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each poll moves the main looper's clock on by a second, so delayed posts run and the
        // hand-off to Main can happen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(offline).peekNextStartedActivity() != null;
        });
        assertEquals(Main.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAStoredLoginRefreshesTheMemberAndDropsAMerchantThatIsGone() {
        login("1");
        // Changing the backend record lets the test see that the stored member is refreshed, not
        // just reused.
        backend.merchants.get("1").put("name", "鲜果生活超市二店");
        backend.merchants.get("1").put("logo", "/upload/logo/1-new.png");
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> "鲜果生活超市二店".equals(app().getMember().username));
        assertEquals("/upload/logo/1-new.png", app().getMember().head);

        // With the merchant removed, the refresh gets a 404. The asserts expect the local row and
        // the login key to be deleted, the 404 to be shown as a toast, and Main to open anyway.
        backend.merchants.remove("1");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MemberDao members = (MemberDao) DatabaseManager.getDatabaseDao(app(), "MemberDaoImpl", MemberDaoImpl.class);
        // The row is deleted asynchronously, so the DAO is polled until the lookup returns null.
        waitFor(() -> members.get("loginid", "1") == null);
        assertFalse(SPUtils.contains(app(), "LOGIN_USER_KEY"));
        assertEquals("404", ShadowToast.getTextOfLatestToast());
        assertEquals(Main.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
