/*
 * Drives the merchant withdrawal screens end to end in Robolectric, against the backend maps
 * inherited from AppTestSupport. The first test walks from the main screen through the account,
 * the balance summary, the pending withdrawals and the apply form. It then checks what the backend
 * recorded and how the completed-withdrawals grid refreshes, including after a failed request. The
 * second test checks each refusal: no card, a card not yet approved, and bad amounts. Each screen
 * is opened from the intent the previous screen started, so every step also asserts where the app
 * navigated.
 */
package com.miritix.heshequ.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.Main;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTestSupport {

    /**
     * Asserts that the started intent targets the expected activity before building it. A wrong
     * navigation then fails here as a class-name mismatch, not later as a missing view.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits instead of asserting because the text is filled in only after a backend request
     * returns.
     */
    static void waitForText(Activity a, int id, String text) {
        waitFor(() -> text.equals(text(a, id)));
    }

    /**
     * Simulates a pull-to-refresh drag at x 50: down at y 10, a move to y 400, and up at y 400.
     * All three events share one timestamp, giving a 390-pixel downward drag.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void showsTheBalanceAppliesForAWithdrawalAndListsTheRecords() {
        login("1");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.ll_account).performClick();
        MyAccountActivity account = open(MyAccountActivity.class, shadowOf(main).getNextStartedActivity());
        // The same 1250.5 reappears below as the amount not yet withdrawn.
        waitForText(account, R.id.tv_my_money, "￥1250.5");

        account.findViewById(R.id.rl_goto_account).performClick();
        ActivityResultMoney money = open(ActivityResultMoney.class, shadowOf(account).getNextStartedActivity());
        assertEquals("￥1250.5", text(money, R.id.tv_no_withdraw));
        assertEquals("￥700.0", text(money, R.id.tv_complete_withdraw));

        money.findViewById(R.id.rl_no_withdraw).performClick();
        WaitWithdrawActivity wait = open(WaitWithdrawActivity.class, shadowOf(money).getNextStartedActivity());
        waitForText(wait, R.id.tv_withdraw_ing, "￥ 200.0");
        waitForText(wait, R.id.tv_wait_withdraw, "￥ 1250.5");

        wait.findViewById(R.id.tv_withdraw).performClick();
        // The form is started for a result, so the pending screen reloads only when the result is
        // delivered by hand further down.
        ShadowActivity.IntentForResult apply = shadowOf(wait).getNextStartedActivityForResult();
        WithdrawingActivity withdrawing = open(WithdrawingActivity.class, apply.intent);
        waitForText(withdrawing, R.id.tv_bank, "中国工商银行");
        assertEquals("王建国", text(withdrawing, R.id.tv_name));
        ((EditText) withdrawing.findViewById(R.id.et_withdraw_money)).setText("300");
        withdrawing.findViewById(R.id.tv_confirm).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows the payout after the 0.98 factor: 300 * 0.98 = 294.00.
        assertEquals("实际提现金额：300*0.98=294.00元", ((TextView) confirm.getContentView().findViewById(R.id.content)).getText().toString());
        confirm.getContentView().findViewById(R.id.bt_confirm).performClick();
        waitFor(withdrawing::isFinishing);
        assertEquals("提交提现申请成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(withdrawing).getResultCode());
        // 1250.5 - 300 = 950.5. The balance drops as soon as the application is made, while its
        // state is still 0.
        assertEquals("950.5", backend.merchants.get("1").getBigDecimal("balance").toPlainString());
        // Reducing with (a, b) -> b keeps the last value in the map's iteration order. The asserts
        // on money 300 and state 0 show that it is the application just made.
        JSONObject record = backend.withdrawals.values().stream().reduce((a, b) -> b).get();
        assertEquals(300, record.getIntValue("money"));
        assertEquals(0, record.getIntValue("state"));

        // Delivers RESULT_OK to the pending screen, which then shows the new figures: in progress
        // 200.0 + 300 = 500.0, and waiting 950.5.
        shadowOf(wait).receiveResult(apply.intent, Activity.RESULT_OK, null);
        waitForText(wait, R.id.tv_withdraw_ing, "￥ 500.0");
        waitForText(wait, R.id.tv_wait_withdraw, "￥ 950.5");

        money.findViewById(R.id.rl_complete_withdraw).performClick();
        CompleteWithdrawActivity done = open(CompleteWithdrawActivity.class, shadowOf(money).getNextStartedActivity());
        PullToRefreshGridView refresh = done.findViewById(R.id.withdraw_pull_refresh);
        GridView grid = refresh.getRefreshableView();
        waitFor(() -> grid.getChildCount() == 4);
        // 1000.0 is the 700.0 from the summary screen plus the new 300.
        assertEquals("￥ 1000.0", text(done, R.id.tv_withdraw_money));
        assertEquals("￥ 300.0", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_withdraw_money)).getText().toString());
        assertEquals("待审核", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_bank_status)).getText().toString());
        // Row 2 holds a refused record, and tapping it shows its refusal reason as a toast.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("开户名与银行卡不符", ShadowToast.getTextOfLatestToast());

        // The record is the backend's own object. Setting its state to 2 therefore shows up after
        // the next pull as 提现成功 in row 0, where this record was listed as 待审核.
        record.put("state", 2);
        pull(refresh);
        waitFor(() -> grid.getChildCount() == 4
                && "提现成功".equals(((TextView) grid.getChildAt(0).findViewById(R.id.tv_bank_status)).getText().toString()));
        backend.failing.add("busbase!tixianRecord.action"); // a failed pull empties the list and ends
        pull(refresh);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 0);
        backend.failing.clear();
        // Clearing the failure and pulling again brings all four rows back, so the emptied list
        // can recover.
        pull(refresh);
        waitFor(() -> grid.getChildCount() == 4);
    }

    @Test
    public void refusesWithoutAnApprovedCardOrWithAWrongAmount() {
        login("2");
        // Merchant 2 has no bank card, so tapping withdraw only shows the 请先申请银行卡 toast.
        WaitWithdrawActivity noCard = Robolectric.buildActivity(WaitWithdrawActivity.class).setup().get();
        waitForText(noCard, R.id.tv_wait_withdraw, "￥ 300.0");
        noCard.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("请先申请银行卡！", ShadowToast.getTextOfLatestToast());

        login("1");
        // With card status 0 the button refuses with the awaiting-review toast.
        backend.cards.get("1").put("status", 0);
        WaitWithdrawActivity waiting = Robolectric.buildActivity(WaitWithdrawActivity.class).setup().get();
        waitForText(waiting, R.id.tv_wait_withdraw, "￥ 1250.5");
        waiting.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("银行卡待审核中！", ShadowToast.getTextOfLatestToast());

        // With status 1 the form is built directly, and its balance loads from the backend.
        backend.cards.get("1").put("status", 1);
        WithdrawingActivity withdrawing = Robolectric.buildActivity(WithdrawingActivity.class).setup().get();
        waitForText(withdrawing, R.id.tv_balance, "￥ 1250.5");
        EditText amount = withdrawing.findViewById(R.id.et_withdraw_money);
        // Each pair is a typed amount and its expected toast: empty, 50 below the 100.0 minimum,
        // and 2000 above the 1250.5 balance.
        String[][] cases = {{"", "提现金额不能为空！"}, {"50", "提现金额不能低于100.0元!"}, {"2000", "提现金额不能高于当前余额!"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            withdrawing.findViewById(R.id.tv_confirm).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(!withdrawing.isFinishing());
        // The count stays at three, so none of the refused amounts reached the backend as a
        // withdrawal.
        assertEquals(3, backend.withdrawals.size());
    }
}
