/*
 * Walks the three-step merchant sign-up and the checks at each step. The first test starts at the
 * login screen. It sends an SMS code and checks the countdown, reads the agreement, and fills in
 * shop name, type, area, labels, an uploaded logo and a map point. It then sets a password and
 * checks the stored merchant, the saved login key and the local member row. The other tests cover
 * refused mobiles and codes, the shop details each type requires, and password rules. They also
 * check the network-error toast when the login after registering fails. Robolectric only records
 * started intents, so each next screen is built by hand from the intent the previous one started.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.component.PhotoHandler;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestSupport {

    /**
     * This number can be signed up, unlike 13900000001, which the second test shows is already
     * registered.
     */
    private static final String MOBILE = "13900000009";

    @Test
    public void registersAFarmStayAndLogsIn() throws Exception {
        // 1: from the login screen: mobile, SMS code with its countdown, agreement
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_bt_reg).performClick();
        // Clicking register only records the intent, so the test builds RegisterActivity from it
        // to continue the flow.
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TextView getCode = one.findViewById(R.id.bt_get_code);
        text(one, R.id.reg_mobile, MOBILE);
        getCode.performClick();
        // Waits until every loading dialog has closed and the button text has turned into digits,
        // meaning the countdown has started.
        waitFor(() -> loaded() && getCode.getText().toString().matches("\\d+"));
        assertTrue(Integer.parseInt(getCode.getText().toString()) <= 180);
        // The button stays unclickable while the countdown runs, so a second code can't be
        // requested.
        assertFalse(getCode.isClickable());
        one.findViewById(R.id.reg_xieyi).performClick();
        Activity xieyi = Robolectric.buildActivity(RegisterXieyiActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        TextView content = xieyi.findViewById(R.id.content);
        // The agreement text loads asynchronously, so the test waits for any content before
        // checking its heading.
        waitFor(() -> content.length() > 0);
        assertTrue(content.getText().toString().startsWith("社区助手商户入驻协议"));
        View next = one.findViewById(R.id.next_bt_ok);
        // img_check toggles the agreement. Unchecking it disables the next button, and the second
        // click checks it again before the code is entered.
        one.findViewById(R.id.img_check).performClick();
        assertFalse(next.isEnabled());
        one.findViewById(R.id.img_check).performClick();
        // The code is read from the backend's record of the codes it sent to this mobile.
        text(one, R.id.reg_code, backend.mobileCodes.get(MOBILE));
        next.performClick();
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);

        // 2: shop name, type, area, labels, logo, place
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        GridView labels = two.findViewById(R.id.gridView);
        waitFor(() -> labels.getAdapter().getCount() == backend.labels.size());
        text(two, R.id.shop_name, "桃花源农家乐");
        two.findViewById(R.id.shop_type_parent).performClick();
        choose("农家乐");
        two.findViewById(R.id.rl_shop_area).performClick();
        choose("都江堰市");
        // getChildAt needs laid-out children, so this waits for the views and not just the adapter
        // count. Children 0 and 2 are then ticked, and they are later stored as label ids "1" and
        // "3".
        waitFor(() -> labels.getChildCount() == backend.labels.size());
        ((CheckBox) labels.getChildAt(0)).performClick();
        ((CheckBox) labels.getChildAt(2)).performClick();

        two.findViewById(R.id.shop_head).performClick();
        // The album button in the photo popup starts PhotoHandler, which itself starts an
        // ACTION_PICK request.
        popup().getContentView().findViewById(R.id.photo_album_btn).performClick();
        PhotoHandler handler = Robolectric.buildActivity(PhotoHandler.class, shadowOf(two).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(handler).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(two.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a 64x48 PNG that becomes the picked image returned to PhotoHandler.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(handler).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TextView logoName = two.findViewById(R.id.shop_head_name);
        waitFor(() -> logoName.length() > 0);
        // Uploaded files are kept by the backend under "/upload/logo/" plus the name shown on
        // screen. A decoded height of 48 shows that the picked image was the one uploaded.
        byte[] logo = backend.files.get("/upload/logo/" + logoName.getText());
        assertEquals(48, BitmapFactory.decodeByteArray(logo, 0, logo.length).getHeight());

        TextView address = two.findViewById(R.id.shop_address);
        TextView coord = two.findViewById(R.id.shop_coord);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the location device reports
        waitFor(() -> address.length() > 0);
        // The coordinate still shows the placeholder until the map is tapped; the device location
        // only fills the address.
        assertEquals("店铺坐标", coord.getText().toString());
        MapView map = two.findViewById(R.id.mapview);
        // A quarter of the width and height is above and left of the centre, which the later
        // asserts expect to land north-west of the device's place.
        tap(map, map.getWidth() / 4f, map.getHeight() / 4f);
        waitFor(() -> !"店铺坐标".equals(coord.getText().toString()));
        MarkerOptions marker = map.getMap().getOverlays().get(0);
        // The coordinate text has the form "longitude@latitude". It must match the marker placed
        // by the tap to within 1e-9.
        String[] lngLat = coord.getText().toString().split("@");
        assertEquals(marker.getPosition().longitude, Double.parseDouble(lngLat[0]), 1e-9);
        assertEquals(marker.getPosition().latitude, Double.parseDouble(lngLat[1]), 1e-9);
        assertTrue(marker.getPosition().latitude > HexiApplicationContext.latitude); // north-west of the device's place
        assertTrue(marker.getPosition().longitude < HexiApplicationContext.longitude);
        assertTrue(address.getText().toString().startsWith("四川省成都市"));
        two.findViewById(R.id.next_bt_ok).performClick();

        // 3: password, register!save, login!login, member stored
        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class, shadowOf(two).getNextStartedActivity()).setup().get();
        text(three, R.id.reg_pwd, "888888");
        text(three, R.id.reg_repwd, "888888");
        three.findViewById(R.id.reg_ok).performClick();
        waitFor(three::isFinishing);
        assertEquals(Main.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        // The new merchant is found by mobile, because the id is assigned by the backend.
        JSONObject shop = backend.merchants.values().stream().filter(m -> MOBILE.equals(m.getString("mobile"))).findFirst().get();
        assertEquals("桃花源农家乐", shop.getString("name"));
        assertEquals("888888", shop.getString("password"));
        // "3" and "5" are the ids the backend gives to the chosen farm-stay type and to the 都江堰市
        // area.
        assertEquals("3", shop.getString("typeId"));
        assertEquals("5", shop.getString("areaId"));
        assertEquals(Arrays.asList("1", "3"), shop.getJSONArray("labels"));
        assertEquals("/upload/logo/" + logoName.getText(), shop.getString("logo"));
        assertEquals(address.getText().toString(), shop.getString("address"));
        assertEquals(coord.getText().toString(), shop.getString("point"));
        // The saved login key is the new merchant's id, so the app is logged in as the shop just
        // created.
        assertEquals(shop.getString("id"), SPUtils.get(three, "LOGIN_USER_KEY", ""));
        // The local member row is keyed by loginid and stores the shop name as username and the
        // password as typed.
        Member member = ((MemberDao) DatabaseManager.getDatabaseDao(three, "MemberDaoImpl", MemberDaoImpl.class))
                .get("loginid", shop.getString("id"));
        assertEquals("桃花源农家乐", member.username);
        assertEquals("888888", member.password);
    }

    @Test
    public void refusesAMissingBadOrTakenMobileAndAWrongCode() {
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View getCode = one.findViewById(R.id.bt_get_code);
        getCode.performClick();
        // The first two refusals come from local checks: an empty mobile, then a seven-digit one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        text(one, R.id.reg_mobile, "1390000");
        getCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        text(one, R.id.reg_mobile, "13900000001");
        getCode.performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.mobileCodes.isEmpty());
        text(one, R.id.reg_code, "123456");
        // No code was sent for this number, so any code is wrong.
        one.findViewById(R.id.next_bt_ok).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(again, R.id.reg_mobile, MOBILE);
        again.findViewById(R.id.bt_get_code).performClick();
        waitFor(() -> loaded() && backend.mobileCodes.containsKey(MOBILE));
        text(again, R.id.reg_code, backend.mobileCodes.remove(MOBILE)); // the server no longer takes the code it sent
        // The earlier screen already showed the same error text. Counting toasts makes the wait
        // end on a new toast, not on the old one.
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.next_bt_ok).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a rejected code, no second step is started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void asksForTheShopDetailsItsTypeNeeds() {
        // Supplies the mobile extra that the first step would pass on.
        Intent intent = new Intent(app(), RegisterTwoActivity.class).putExtra("mobile", MOBILE);
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, intent).setup().get();
        View next = two.findViewById(R.id.next_bt_ok);
        // The checks fire in a fixed order (name, type, area, labels), so each click shows the
        // next missing field.
        next.performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        text(two, R.id.shop_name, "东门菜场");
        next.performClick();
        assertEquals("请选择店铺类型", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.shop_type_parent).performClick();
        choose("农场");
        next.performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.rl_shop_area).performClick();
        choose("锦江区");
        next.performClick();
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        two.findViewById(R.id.shop_type_parent).performClick();
        // A supermarket type hides both the area row and the label grid, so this type doesn't ask
        // for them.
        choose("生鲜超市");
        assertEquals(View.GONE, two.findViewById(R.id.rl_show_area).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.gridView).getVisibility());
    }

    @Test
    public void wantsTheSamePasswordOfSixOrMoreAndSaysWhenTheLoginAfterFails() {
        Member member = new Member();
        member.mobile = MOBILE;
        // Only the mobile is set on the member, as the screen receives it from the earlier steps.
        Intent intent = new Intent(app(), RegisterThreeActivity.class).putExtra("member", member);
        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class, intent).setup().get();
        text(three, R.id.reg_pwd, "12345");
        // The confirm field is still empty, so the six-character minimum is checked before the
        // match.
        three.findViewById(R.id.reg_ok).performClick();
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
        text(three, R.id.reg_pwd, "123456");
        text(three, R.id.reg_repwd, "123465");
        three.findViewById(R.id.reg_ok).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the login request is made to fail. After a valid pair of passwords, the toast shown
        // must be the network-error string.
        backend.failing.add("login!login.action");
        text(three, R.id.reg_repwd, "123456");
        three.findViewById(R.id.reg_ok).performClick();
        waitFor(() -> three.getString(R.string.hx_net_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** All the screen's requests have been answered (each shows a loading dialog until then). */
    private static boolean loaded() {
        // The list must be non-empty as well, so the wait can't pass before the first request has
        // opened its dialog.
        return !ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private PopupWindow popup() {
        // The latest popup on the application is the type, area or photo menu just opened.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * Picks a row by its exact text in the latest popup's list and fails the test if no row
     * matches. It first waits for rows, since the list may still be loading.
     */
    private void choose(String item) {
        ListView list = popup().getContentView().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                // The row view is made through the adapter, so the click works even before the
                // list lays out its rows.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no " + item);
    }

    /**
     * Sends a tap to the view: a down event and an up event at the same point, sharing one down
     * time and 50 ms apart.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
