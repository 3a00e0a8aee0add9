/*
 * Tests SynchronousService as the application starts it. With a member logged in, the service
 * refreshes the member's profile from the back end. When the back end no longer knows the
 * merchant, the service clears the login and starts LoginActivity in a new task. period() builds
 * the service's nested loop class and the callback nested inside it by reflection, then sends the
 * loop's request with that callback, so the service's own answer handling runs without waiting out
 * its loop. The test ends by destroying the service and waiting until no thread is still inside
 * the loop.
 */
package com.miritix.heshequ.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lidroid.xutils.http.RequestParams;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.LoginActivity;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SynchronousServiceTest extends AppTestSupport {

    /** One period of the service's loop (its sleep is 2000000 ms): the loop's request, answered to the service's own callback. */
    private static void period(SynchronousService service) throws Exception {
        // Each inner class's constructor takes its enclosing instance: $2 takes the service, and
        // $2$1 takes a $2.
        Constructor<?> loop = Class.forName(SynchronousService.class.getName() + "$2").getDeclaredConstructor(SynchronousService.class);
        loop.setAccessible(true);
        Constructor<?> answer = Class.forName(SynchronousService.class.getName() + "$2$1").getDeclaredConstructor(loop.getDeclaringClass());
        answer.setAccessible(true);
        // With no member, nothing is sent, so a period after logout has no effect.
        if (service.application.getMember() != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", service.application.getLoginId());
            // The answer arrives on another thread, so the caller has to waitFor its effects.
            Http.request(service.application, "http://www.community-server.example/hxcommunity/heshequ/busbase!getBus.action",
                    params, (Http.Callback) answer.newInstance(loop.newInstance(service)), false);
        }
    }

    @Test
    public void startedByTheAppRefreshesTheMemberAndOnARefusalOpensLogin() throws Exception {
        // The application queued the service start while it was being created, before the test
        // logged anyone in.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(SynchronousService.class.getName(), started.getComponent().getClassName());
        // Log in before create(), so the service runs with merchant 2 as the member.
        login("2");
        SynchronousService service = Robolectric.buildService(SynchronousService.class, started).create().get();

        // Renaming merchant 2 on the back end; the next period must copy that name into the
        // application's member.
        backend.merchants.get("2").put("name", "青城山农家乐·后山");
        period(service);
        waitFor(() -> "青城山农家乐·后山".equals(app().getMember().username));

        // With the merchant gone, the back end refuses the next period's request.
        backend.merchants.remove("2");
        period(service);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The start comes from the application rather than an activity, so NEW_TASK has to be set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(SPUtils.contains(app(), "LOGIN_USER_KEY"));

        service.onDestroy(); // its loop ends with it
        // Polls every thread's stack until none of them is inside $2.run.
        waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.toString(stack).contains(SynchronousService.class.getName() + "$2.run")));
    }
}
