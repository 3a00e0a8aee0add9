/*
 * Tests the bank-card screens using helpers shared from WithdrawTest. The first test adds a card
 * for merchant "2" by picking a bank from the list screen. The new card shows as pending with its
 * last four digits, and it is then edited in place. Every result from a screen is passed back by
 * hand with receiveResult. The second test opens merchant "1"'s approved card. It breaks one field
 * at a time to show the order in which the form validates, and ends with matching card numbers
 * that are still refused, while the stored card is left unchanged.
 */
package com.miritix.heshequ.ui.account;

import static com.miritix.heshequ.ui.account.WithdrawTest.open;
import static com.miritix.heshequ.ui.account.WithdrawTest.text;
import static com.miritix.heshequ.ui.account.WithdrawTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BankCardTest extends AppTestSupport {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the first backend card for the given business id, or null if it has none.
     */
    private JSONObject cardOf(String busId) {
        return backend.cards.values().stream().filter(c -> busId.equals(c.getString("busId"))).findFirst().orElse(null);
    }

    @Test
    public void addsACardPickedFromTheBankListThenAltersIt() {
        login("2");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.rl_my_bank_card).performClick();
        MyBankCardActivity cards = open(MyBankCardActivity.class, shadowOf(account).getNextStartedActivity());
        View add = cards.findViewById(R.id.tv_add_bank);
        // The add link appears once the screen has loaded.
        waitFor(() -> add.getVisibility() == View.VISIBLE);

        add.performClick();
        ShadowActivity.IntentForResult adding = shadowOf(cards).getNextStartedActivityForResult();
        AddOrAlterBankCardActivity form = open(AddOrAlterBankCardActivity.class, adding.intent);
        form.findViewById(R.id.rl_select_bank).performClick();
        // Waits until the form has asked for BankListActivity for a result, and not just for any
        // screen.
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(form).peekNextStartedActivityForResult();
            return next != null && BankListActivity.class.getName().equals(next.intent.getComponent().getClassName());
        });
        ShadowActivity.IntentForResult picking = shadowOf(form).getNextStartedActivityForResult();
        BankListActivity banks = open(BankListActivity.class, picking.intent);
        ListView list = banks.findViewById(R.id.lv_addr);
        assertEquals(backend.bankTypes.size(), list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(banks.isFinishing());
        // Robolectric doesn't route results between built activities, so the list's result code
        // and intent are passed to the form by hand.
        shadowOf(form).receiveResult(picking.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国农业银行", text(form, R.id.tv_bank_type));

        type(form, R.id.et_bank_addr, "中国农业银行成都高新支行");
        type(form, R.id.et_bank_mobile, "13900000002");
        type(form, R.id.et_bank_householdername, "李明");
        type(form, R.id.et_bank_number, "6228480402564890018");
        type(form, R.id.et_bank_number_once, "6228480402564890018");
        form.findViewById(R.id.tv_confirm).performClick();
        waitFor(form::isFinishing);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        JSONObject card = cardOf("2");
        assertEquals("中国农业银行", card.getString("bankType"));
        assertEquals("6228480402564890018", card.getString("bankCode"));
        // A new card is stored with status 0, which the card screen later shows as "(待审核)".
        assertEquals(0, card.getIntValue("status"));

        // The result carries no intent, and the card screen reloads from the backend on receiving
        // it.
        shadowOf(cards).receiveResult(adding.intent, shadowOf(form).getResultCode(), null);
        waitForText(cards, R.id.tv_bank_status, "(待审核)");
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_alter_bank).getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("中国农业银行", text(cards, R.id.tv_bank_name));
        assertEquals("李明", text(cards, R.id.tv_bank_person));
        // Only the last four digits are shown: "6228480402564890018" shows as "0018".
        assertEquals("0018", text(cards, R.id.tv_bank_number));

        cards.findViewById(R.id.tv_alter).performClick();
        Intent altering = shadowOf(cards).getNextStartedActivityForResult().intent;
        AddOrAlterBankCardActivity alter = open(AddOrAlterBankCardActivity.class, altering);
        // The alter form is prefilled from the stored card.
        assertEquals("13900000002", text(alter, R.id.et_bank_mobile));
        type(alter, R.id.et_bank_addr, "中国农业银行成都春熙路支行");
        alter.findViewById(R.id.tv_confirm).performClick();
        waitFor(alter::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("中国农业银行成都春熙路支行", cardOf("2").getString("bankAddr"));
        // Editing updates the existing card; it doesn't add a second one for the business.
        assertEquals(1, backend.cards.values().stream().filter(c -> "2".equals(c.getString("busId"))).count());
    }

    @Test
    public void checksTheFieldsInTheCodesOrder() {
        login("1");
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        waitForText(cards, R.id.tv_bank_status, "(已通过)");
        cards.findViewById(R.id.tv_alter).performClick();
        AddOrAlterBankCardActivity form = open(AddOrAlterBankCardActivity.class, shadowOf(cards).getNextStartedActivityForResult().intent);
        // Each row is a field, a bad value and the toast it must cause. The loop saves the field,
        // puts in the bad value, clicks confirm and then restores it, so only one field is wrong
        // per click. The rows follow the order in which the form checks them, and the "请选择银行"
        // placeholder counts as no bank chosen.
        Object[][] cases = {
                {R.id.tv_bank_type, "请选择银行", "请选择银行!"},
                {R.id.et_bank_addr, "", "请输入开户行地址!"},
                {R.id.et_bank_mobile, "", "请输入银行预留电话!"},
                {R.id.et_bank_householdername, "", "请开户人的姓名!"},
                {R.id.et_bank_number, "", "请输入银行卡号!"},
                {R.id.et_bank_number_once, "6222020402001234565", "两次输入的卡号不同!"},
                {R.id.et_bank_mobile, "1390000", "请输入正确的电话!"}};
        for (Object[] c : cases) {
            int id = (Integer) c[0];
            String kept = text(form, id);
            type(form, id, (String) c[1]);
            form.findViewById(R.id.tv_confirm).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            type(form, id, kept);
        }
        // The two numbers match yet are still refused. The stored code, which differs in its last
        // digit, must stay as it was.
        type(form, R.id.et_bank_number, "6222020402001234565");
        type(form, R.id.et_bank_number_once, "6222020402001234565");
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        assertEquals("6222020402001234564", backend.cards.get("1").getString("bankCode"));
    }
}
