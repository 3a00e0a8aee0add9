/*
 * A Robolectric test of the order list, reached from the main screen. It covers the badge counts
 * per tab, paging by pull up, and a pull down that reloads both the first page and the counts. It
 * then switches to the awaiting-shipment tab, searches by order number, opens an order's details,
 * and recovers from a failed pull. Two helpers read a tab's badge and simulate a finger drag.
 */
package com.miritix.heshequ.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.Main;
import com.miritix.heshequ.ui.component.BadgeView;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderListActivityTest extends AppTestSupport {

    @Test
    public void countsListsPagesSearchesAndOpensAnOrder() {
        login("1");
        for (int i = 10; i < 14; i++) { // buyers place four more finished orders
            // Copies of finished order "8", with ids "10" to "13", bring the awaiting-evaluation
            // badge to five and push the list past one page.
            JSONObject o = JSON.parseObject(backend.orders.get("8").toJSONString());
            o.put("id", "" + i);
            o.put("orderSn", "HSQ201603060" + i);
            backend.orders.put("" + i, o);
        }
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.ll_order).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), open.getComponent().getClassName());

        // The list is built from the intent Main started, so whatever extras Main sets reach it.
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, open).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.order_pull_refresh);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getCount() == 10);
        assertEquals("2", badge(activity, R.id.tv_order_no_payment));
        assertEquals("2", badge(activity, R.id.tv_order_no_shipments));
        assertEquals("1", badge(activity, R.id.tv_order_no_receive));
        assertEquals("5", badge(activity, R.id.tv_order_no_evaluation));

        list.setSelection(9); // the end of the first page, then pull up for the next
        waitFor(() -> list.getLastVisiblePosition() == 9);
        pull(pull, -300);
        waitFor(() -> list.getCount() == 12);
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        // Removing one copy must show after the reload: the evaluation badge drops from five to
        // four, and the list is back to its first ten rows.
        backend.orders.remove("13");
        pull(pull, 300); // reloads the first page and the counts
        list.scrollListBy(300); // scrolled before the answer
        waitFor(() -> "4".equals(badge(activity, R.id.tv_order_no_evaluation)) && list.getCount() == 10);

        activity.findViewById(R.id.ll_order_no_shipments).performClick();
        list.scrollListBy(300);
        // The awaiting-shipment tab lists two orders, matching its badge, and moves the tab
        // underline to itself.
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vw_order_no_shipments).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vw_order_all).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search_word)).setText("0304");
        activity.findViewById(R.id.iv_search).performClick();
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("HSQ20160304001", ((TextView) row.findViewById(R.id.tv_order_sn)).getText().toString());
        assertEquals("张伟  13800000101", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("HSQ20160304001", details.getStringExtra("orderSn"));
        assertTrue(details.hasExtra("isHomeMarking"));

        int toasts = ShadowToast.shownToastCount();
        backend.failing.add("order!bus_goods_list.action"); // a failed pull ends, so the next one loads
        pull(pull, 300);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        backend.failing.clear();
        pull(pull, 300);
        // The reload is expected to keep the tab and the search word, so the list returns to its
        // single order.
        waitFor(() -> list.getCount() == 1);
    }

    /**
     * A tab's badge is the second child of the tab's parent frame. A hidden badge reads as an
     * empty string.
     */
    private static String badge(OrderListActivity activity, int tab) {
        ViewGroup frame = (ViewGroup) activity.findViewById(tab).getParent();
        BadgeView badge = (BadgeView) frame.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** A finger pulling the list by dy pixels (down > 0). */
    private static void pull(View view, int dy) {
        // All three events share the same down time. The finger lands at y 200, moves by dy after
        // 50 ms and lifts there after 100 ms, so 300 pulls down and -300 pulls up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }
}
