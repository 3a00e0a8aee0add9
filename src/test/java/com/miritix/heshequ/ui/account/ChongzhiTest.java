/*
 * Covers recharging through WeChat. Picking 50 after 20 sets the amount and highlights only the
 * latest choice. Confirming creates one prepay record at the backend and starts WeixinPayActivity,
 * which hands a pay request to the WeChat API and finishes. The answer then arrives at
 * WXPayEntryActivity, which logs its code and leaves the recharge unpaid. An empty amount is
 * refused before any request is made.
 */
package com.miritix.heshequ.ui.account;

import static com.miritix.heshequ.ui.account.WithdrawTest.open;
import static com.miritix.heshequ.ui.account.WithdrawTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.pay.WeixinPayActivity;
import com.miritix.heshequ.ui.weixin.WXEntryActivity;
import com.miritix.heshequ.ui.weixin.WXPayEntryActivity;
import com.miritix.heshequ.utils.L;
import com.miritix.shequzhushou.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChongzhiTest extends AppTestSupport {

    @Test
    public void rechargesAChosenAmountThroughWeChatWhichAnswersUnpaid() {
        login("1");
        ChongzhiActivity chongzhi = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
        // The later choice wins: the amount becomes 50, and only that button turns orange.
        chongzhi.findViewById(R.id.id_chongzhi_20).performClick();
        chongzhi.findViewById(R.id.id_chongzhi_50).performClick();
        assertEquals("50", text(chongzhi, R.id.id_money));
        int orange = chongzhi.getResources().getColor(R.color.orange);
        assertEquals(orange, ((TextView) chongzhi.findViewById(R.id.id_chongzhi_50)).getCurrentTextColor());
        assertFalse(orange == ((TextView) chongzhi.findViewById(R.id.id_chongzhi_20)).getCurrentTextColor());

        chongzhi.findViewById(R.id.chongzhi_bt_ok).performClick();
        waitFor(() -> shadowOf(chongzhi).peekNextStartedActivity() != null);
        // The backend holds exactly one recharge, the one made by this confirm.
        JSONObject prepay = backend.recharges.values().iterator().next();
        assertEquals(1, backend.recharges.size());
        assertEquals("1", prepay.getString("busId"));
        assertEquals(50, prepay.getIntValue("money"));

        WeixinPayActivity pay = open(WeixinPayActivity.class, shadowOf(chongzhi).getNextStartedActivity());
        assertTrue(pay.isFinishing());
        // The last pay request given to the WeChat API must carry the backend's prepay id and app
        // id.
        PayReq req = WXAPIFactory.getLastPayReq();
        assertEquals(prepay.getString("prepayId"), req.prepayId);
        assertEquals(backend.config.getString("wxAppId"), req.appId);

        // The answer is started from the application rather than from the pay screen.
        waitFor(() -> shadowOf(pay.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(pay.getApplication()).getNextStartedActivity();
        // The entry screen writes its log line only in debug mode. The finally block turns debug
        // off again for the tests that follow.
        L.isDebug = true;
        try {
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, answer);
            assertTrue(entry.isFinishing());
        } finally {
            L.isDebug = false;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("com.miritix.hexibus.wxapi.WXPayEntryActivity");
        // The last logged line is the answer's code, -2, and the recharge stays unpaid.
        assertEquals("-2", logs.get(logs.size() - 1).msg);
        assertFalse(prepay.getBooleanValue("paid"));

        // Started with no intent, the WXEntryActivity screen stays open.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void anEmptyAmountIsRefused() {
        login("1");
        ChongzhiActivity chongzhi = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
        chongzhi.findViewById(R.id.chongzhi_bt_ok).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // Refused locally: no recharge is created and no screen is started.
        assertTrue(backend.recharges.isEmpty());
        assertTrue(shadowOf(chongzhi).peekNextStartedActivity() == null);
    }
}
