/*
 * Checks the consumption-code confirmation screen, reached from the main screen's customer tab. A
 * code is either typed and confirmed, or handed back by the scanner as an activity result. The
 * test then opens whichever result screen the app started and checks both that screen and the
 * backend order. The last test covers an empty code, a wrong one, a used one and an unreachable
 * network.
 */
package com.miritix.heshequ.ui.comfirOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.Main;
import com.miritix.shequzhushou.R;
import com.zxingsaoma.ScanActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivityOrderComfirTest extends AppTestSupport {

    private ActivityOrderComfir screen() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.ll_customer).performClick();
        return Robolectric.buildActivity(ActivityOrderComfir.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the code, confirms, and opens the result screen the app starts (null when it starts none). */
    private ComfirOrderResrult type(ActivityOrderComfir activity, String code) {
        ((EditText) activity.findViewById(R.id.et_edit_code)).setText(code);
        activity.findViewById(R.id.tv_sure).performClick();
        return result(activity);
    }

    /**
     * Snapshots the toast count so that either a started activity or a new toast ends the wait.
     * When only a toast came, there is no intent and null is returned.
     */
    private ComfirOrderResrult result(ActivityOrderComfir activity) {
        int toasts = ShadowToast.shownToastCount();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(ComfirOrderResrult.class, next).setup().get();
    }

    @Test
    public void aTypedCodeConfirmsTheOrder() {
        login("1");
        BigDecimal balance = backend.merchants.get("1").getBigDecimal("balance");
        ComfirOrderResrult result = type(screen(), "886521");
        assertEquals(View.VISIBLE, result.findViewById(R.id.success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.defalt).getVisibility());
        assertEquals("交易成功", backend.orders.get("3").getString("status"));
        // Confirming order 3 credits its 51.5 to merchant 1. BigDecimal equals compares scale as
        // well as value, so the stored balance must also match in scale.
        assertEquals(balance.add(new BigDecimal("51.5")), backend.merchants.get("1").getBigDecimal("balance"));
        result.findViewById(R.id.tv_bace).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aScannedCodeConfirmsTheOrder() {
        login("2");
        ActivityOrderComfir activity = screen();
        activity.findViewById(R.id.tv_goto_saoma).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // The scanner must be started for a result, and this pins its request code.
        assertEquals(1111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built with the code as an extra. Its result code and intent are passed
        // back to the confirm screen as the activity result, which then confirms order 9.
        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan.putExtra("standin.scan", "520131")).setup().get();
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(View.VISIBLE, result(activity).findViewById(R.id.success).getVisibility());
        assertEquals("交易成功", backend.orders.get("9").getString("status"));
    }

    @Test
    public void emptyUsedWrongCodesAndNoNetwork() {
        login("1");
        ActivityOrderComfir activity = screen();
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // An empty code is refused on the spot: a toast and no started screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A wrong code still opens the result screen with the failure text, and it leaves order 3
        // unchanged.
        assertEquals("请输入正确消费码", ((TextView) type(activity, "123456").findViewById(R.id.defalt)).getText().toString());
        assertEquals("待发货", backend.orders.get("3").getString("status"));

        // Once the order is marked done, the same valid code gets only a toast, so type returns
        // null.
        backend.orders.get("3").put("status", "交易成功");
        assertNull(type(activity, "886521"));
        assertEquals("该消费码已使用", ShadowToast.getTextOfLatestToast());

        System.setProperty("https.proxyHost", "127.0.0.1"); // the network is down: nothing answers on the way out
        System.setProperty("https.proxyPort", "9");
        try {
            ComfirOrderResrult result = type(activity, "886521");
            assertEquals("网络开小差，请稍后重试", ((TextView) result.findViewById(R.id.defalt)).getText().toString());
            assertEquals(View.GONE, result.findViewById(R.id.success).getVisibility());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
