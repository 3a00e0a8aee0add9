/*
 * Robolectric tests for the order details screen, which is opened with an order number and an
 * isHomeMarking flag. The first test reads a paid order awaiting shipment, calls and messages the
 * buyer, ships the order, and reopens it to see the shipped state. The second walks a table of
 * orders through each state's actions. For each row it checks the state label, which button row is
 * shown, the button text, the toast and the status stored afterwards. It ends with an order whose
 * status changes in the back end while the screen still shows the old one.
 */
package com.miritix.heshequ.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.im.ui.IMMessageActivity;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailsActivityTest extends AppTestSupport {

    /**
     * Opens the screen with both extras and returns only after hx_view_layout becomes visible,
     * which the tests treat as the order having loaded.
     */
    private OrderDetailsActivity open(String orderSn, boolean isHomeMarking) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("orderSn", orderSn).putExtra("isHomeMarking", isHomeMarking);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.hx_view_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(OrderDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnOrderShipsItAndReachesTheBuyer() {
        login("1");
        OrderDetailsActivity activity = open("HSQ20160302001", false);
        assertEquals("待发货", text(activity, R.id.tv_order_state));
        assertEquals("张伟", text(activity, R.id.tv_receice_name));
        assertEquals("13800000101", text(activity, R.id.tv_receiver_mobile));
        assertEquals("四川省成都市锦江区东大街99号3栋", text(activity, R.id.tv_receice_address));
        assertEquals("鲜果生活超市", text(activity, R.id.tv_seller_name));
        assertEquals("  ¥ 51.5", text(activity, R.id.tv_total)); // 39.9 + 2 x 6.8 - 2
        assertEquals("微信支付", text(activity, R.id.tv_pay_type));
        assertEquals("2016-03-02 09:06:30", text(activity, R.id.tv_order_payTime));
        // There is no ship-time row before the order is shipped; the row appears after shipping,
        // as the reopened screen shows.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_order_shipTime).getVisibility());
        ListView goods = activity.findViewById(R.id.lv_goods);
        assertEquals(2, goods.getAdapter().getCount() - 2); // between the header and the footer
        // Adapter position 1 is the first goods line, right after the header.
        TextView line = goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_goods_name);
        assertEquals("东北大米5kg", line.getText().toString());

        activity.findViewById(R.id.iv_tel).performClick();
        // The phone icon must start a call straight to the receiver's mobile.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000101", call.getDataString());
        activity.findViewById(R.id.iv_contact).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("id"));
        assertEquals("张伟", chat.getStringExtra("name"));
        assertEquals("http://www.mall.example/upload/head/101.png", chat.getStringExtra("head"));

        TextView ship = activity.findViewById(R.id.bt1);
        assertEquals("发货", ship.getText().toString());
        // Shipping closes the screen and changes the stored status of order "3".
        ship.performClick();
        waitFor(activity::isFinishing);
        assertEquals("发货成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已发货", backend.orders.get("3").getString("status"));

        OrderDetailsActivity again = open("HSQ20160302001", false);
        assertEquals("已发货", text(again, R.id.tv_order_state));
        // Once the order is shipped no button is left, and the ship time shown is the one the back
        // end stored.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.bt1).getVisibility());
        assertEquals(backend.orders.get("3").getString("shipmentsDate"), text(again, R.id.tv_order_shipTime));
    }

    @Test
    public void eachStateOffersItsActions() {
        login("1");
        // Serialising and parsing again gives a separate object, so changing its id and number
        // leaves order "2" untouched. Two home-visit orders are needed because one is accepted and
        // the other refused.
        JSONObject visit = JSON.parseObject(backend.orders.get("2").toJSONString()); // a second home visit order
        visit.put("id", "20");
        visit.put("orderSn", "HSQ20160301020");
        backend.orders.put("20", visit);
        // order id, home marking, state shown, button, its text, new state, toast
        String[][] cases = {
                {"5", "false", "申请退货", "bt1", "退货", "退货完成", "操作成功，订单退货完成"},
                {"5", "false", "退货完成", null, null, null, null},
                {"6", "false", "申请退款", "bt2", "拒绝退款", "拒绝退款", "操作成功，订单拒绝退款"},
                {"6", "false", "拒绝退款", "bt1", "发货", "已发货", "发货成功！"},
                {"2", "true", "待付款", "tv_order_receive", "接单", "待付款", "接单成功"},
                {"2", "true", "待付款", null, null, null, null},
                {"20", "true", "待付款", "tv_order_refuse", "拒单", "已取消", "拒单成功"},
                {"1", "false", "待付款", null, null, null, null}};
        for (String[] c : cases) {
            // A row may act on the same order as the row before it, and the second row then checks
            // the state and buttons the first action left. For example, order "6" has its refund
            // refused and is then shipped.
            OrderDetailsActivity activity = open(backend.orders.get(c[0]).getString("orderSn"), Boolean.parseBoolean(c[1]));
            assertEquals(c[2], text(activity, R.id.tv_order_state));
            // Only the home-visit buttons, whose ids do not start with "bt", live in ll_order.
            // "tv_order_receive" gives true and VISIBLE; "bt1", or no button at all, gives false
            // and GONE.
            boolean offers = c[3] != null && !c[3].startsWith("bt");
            assertEquals(offers ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_order).getVisibility());
            if (c[3] == null) {
                assertEquals(View.INVISIBLE, activity.findViewById(R.id.bt1).getVisibility());
                continue;
            }
            // The id name from the table is turned into a resource id, so each row can name its
            // button as a string.
            TextView button = activity.findViewById(activity.getResources().getIdentifier(c[3], "id", activity.getPackageName()));
            assertEquals(c[4], button.getText().toString());
            button.performClick();
            waitFor(activity::isFinishing);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
            assertEquals(c[5], backend.orders.get(c[0]).getString("status"));
        }
        // Accepting the home visit leaves the status unchanged but marks the appointment as
        // received.
        assertEquals("received", backend.orders.get("2").getString("appointState"));

        // the buyer withdraws a return request while the screen shows it: the back end refuses, the screen says why
        backend.orders.get("8").put("status", "申请退货");
        OrderDetailsActivity stale = open("HSQ20160304002", false);
        // The stored status changes after the screen has loaded, so the button below still offers
        // the old action.
        backend.orders.get("8").put("status", "交易成功");
        stale.findViewById(R.id.bt2).performClick();
        waitFor(stale::isFinishing);
        assertEquals("订单交易成功，不能这样处理", ShadowToast.getTextOfLatestToast());
        assertEquals("交易成功", backend.orders.get("8").getString("status"));
    }
}
