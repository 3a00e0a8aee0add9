/*
 * Base class for the app's Robolectric tests. Every test instance starts the back end, reset to
 * its seed, and the chat server. It provides helpers to get the application, record a merchant as
 * logged in, and run the main looper until asynchronous answers land. After every test it closes
 * the chat connection and clears static singletons by reflection, so the next test starts fresh.
 */
package com.miritix.heshequ;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradano.im.IMApplication;
import com.dradano.im.controller.connection.MXmppConnManager;
import com.dradano.im.controller.dao.impl.BaseDaoImpl;
import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.component.Photo;
import com.miritix.heshequ.ui.component.image.PubulishPhoto;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;
import standin.xmpp.XmppServer;

/** Starts the stand-ins, waits for the app's asynchronous work, and clears the app's singletons after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Field initialisers run once per test instance, so every test begins from the back end's seed
     * data.
     */
    protected final Backend backend = startBackend();
    protected final XmppServer xmpp = XmppServer.start();

    private static Backend startBackend() {
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /**
     * The cast holds only while the application Robolectric builds from the manifest is
     * HexiApplicationContext.
     */
    protected HexiApplicationContext app() {
        return (HexiApplicationContext) RuntimeEnvironment.getApplication();
    }

    /** The state LoginActivity leaves for a merchant of the back end's seed. */
    protected Member login(String merchantId) {
        // An id that is not in the seed leaves merchant null, and the getString calls below then
        // throw.
        JSONObject merchant = backend.merchants.get(merchantId);
        Member member = new Member();
        member.loginid = merchantId;
        member.mobile = merchant.getString("mobile");
        member.password = merchant.getString("password");
        member.username = merchant.getString("name");
        member.head = merchant.getString("logo");
        ((MemberDao) DatabaseManager.getDatabaseDao(app(), "MemberDaoImpl", MemberDaoImpl.class)).save(member);
        SPUtils.put(app(), "LOGIN_USER_KEY", merchantId);
        return member;
    }

    /** Runs the main looper until the condition holds (HTTP and chat answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15 s limit. The looper is idled before each check, so a condition that already holds
        // returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // A timeout fails the test as an assertion instead of hanging it.
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep also fails the test.
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void clearSingletons() throws Exception {
        // The connection is closed first, while the manager instance still exists; clearInstance
        // below drops that instance.
        MXmppConnManager.getInstance().closeConnection();
        ((Map<?, ?>) field(DatabaseManager.class, "databaseManager").get(null)).clear();
        field(BaseDaoImpl.class, "database").set(null, null);
        field(IMApplication.class, "mInstance").set(null, null);
        MXmppConnManager.clearInstance();
        Bimp.clear();
        field(Photo.class, "photo").set(null, null);
        field(PubulishPhoto.class, "photo").set(null, null);
    }

    /**
     * getDeclaredField finds only fields declared in that class itself. setAccessible lets private
     * static fields be read and set.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
