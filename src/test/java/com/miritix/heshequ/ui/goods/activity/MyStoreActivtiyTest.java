/*
 * Robolectric tests for the merchant's store screen. It shows the shop header and a paged list of
 * goods, reloads page one on a pull down and appends the next page on a pull up at the end. It
 * also switches between the on-sale and sold-out lists, toggles a good off and on sale, and opens
 * the add and edit screens. Further tests cover a failing shop-kind lookup, a screen destroyed
 * while the back end is held, and a failed load that must not block the next pull. Tests edit
 * goods directly in the back end's map before or between loads.
 */
package com.miritix.heshequ.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyStoreActivtiyTest extends GoodsTestSupport {

    /**
     * The row index counts the list's attached child views, not adapter positions, so it only
     * works for rows that are currently on screen.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndPagesItsGoods() {
        login("1");
        // Nine copies of good "2", with ids "91" to "99", bring merchant "1" to twelve goods on
        // sale, which is more than one page.
        for (int i = 1; i <= 9; i++) {
            JSONObject g = (JSONObject) backend.goods.get("2").clone();
            g.put("id", "9" + i);
            g.put("name", "青菜" + i);
            g.put("createTime", "2016-01-0" + i + " 08:00:00");
            backend.goods.put("9" + i, g);
        }
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        PullToRefreshListView pullToRefresh = store.findViewById(R.id.my_post_pullToRefresh);
        ListView list = pullToRefresh.getRefreshableView();
        ImageView logo = store.findViewById(R.id.id_member_header);
        waitFor(() -> list.getChildCount() > 0 && logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 320);
        assertEquals("鲜果生活超市", ((TextView) store.findViewById(R.id.tv_shop_name)).getText().toString());
        // Thirteen goods: the twelve on sale plus the one sold out that the sold-out tab shows
        // below.
        assertEquals("13", ((TextView) store.findViewById(R.id.tv_goods_count)).getText().toString());
        assertEquals(10, list.getCount());
        // Good "3" leads and the copy with the earliest creation time ends page two, so the list
        // is expected to run newest first.
        assertEquals("东北大米5kg", text(list, 0, R.id.tv_goods_name));
        assertEquals("¥  39.9", text(list, 0, R.id.tv_goods_price));
        assertEquals("库存50件", text(list, 0, R.id.tv_goods_store));

        // Renaming the good in the back end shows that the pull down fetches page one again
        // instead of keeping the old rows.
        backend.goods.get("3").put("name", "东北大米10kg");
        pull(pullToRefresh, 300); // at the top: page 1 again
        waitFor(() -> list.getCount() == 10 && text(list, 0, R.id.tv_goods_name).equals("东北大米10kg"));
        // The pull up only loads more once the last row, index 9, is on screen.
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        pull(pullToRefresh, -300); // at the end: page 2 appended
        waitFor(() -> list.getCount() == 12);
        list.setSelection(11);
        waitFor(() -> list.getLastVisiblePosition() == 11);
        assertEquals("青菜1", text(list, list.getChildCount() - 1, R.id.tv_goods_name));

        store.findViewById(R.id.tv_sold_out).performClick();
        waitFor(() -> list.getCount() == 1);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("进口香蕉", text(list, 0, R.id.tv_goods_name));
    }

    @Test
    public void putsAGoodOffAndOnSaleAndOpensItsEditor() {
        login("1");
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        waitFor(() -> list.getChildCount() == 3);
        // Row 0 is good "3". Taking it off sale removes its row from the on-sale list.
        list.getChildAt(0).findViewById(R.id.iv_up_or_down_goods).performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("下架成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.goods.get("3").getBooleanValue("onSale"));

        store.findViewById(R.id.tv_sold_out).performClick();
        // The sold-out list now holds good "3" at the top, followed by the good that was already
        // sold out.
        waitFor(() -> list.getChildCount() == 2 && text(list, 0, R.id.tv_goods_name).equals("东北大米5kg"));
        list.getChildAt(0).findViewById(R.id.iv_up_or_down_goods).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("上架成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.goods.get("3").getBooleanValue("onSale"));

        list.getChildAt(0).findViewById(R.id.iv_edit_goods).performClick();
        Intent edit = shadowOf(store).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        // With good "3" back on sale, the only row left is good "4", and the editor receives its
        // id.
        assertEquals("4", edit.getStringExtra("goodsId"));
    }

    @Test
    public void takesTapsWithoutTheShopsKind() {
        login("1");
        backend.failing.add("busbase!getBusTypeById.action"); // the kind of shop does not come
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        // One toast reports the failed shop-kind lookup; the tabs and the add button must still
        // work after it.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        store.findViewById(R.id.tv_onSale).performClick();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        waitFor(() -> list.getChildCount() == 3);
        store.findViewById(R.id.hx_id_header_right).performClick();
        // Without the shop's kind, the add button is expected to open the plain goods editor.
        assertEquals(AddGoodsActivtiy.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenLeftBeforeTheAnswersLeavesNoDialogToTheNext() {
        login("1");
        synchronized (backend) { // the back end answers nothing yet
            ActivityController<MyStoreActivtiy> left = Robolectric.buildActivity(MyStoreActivtiy.class).setup();
            // This is the first screen's loading dialog, still up because no answer can arrive
            // while the lock is held.
            Dialog dialog = ShadowDialog.getLatestDialog();
            left.pause().stop().destroy();
            Robolectric.buildActivity(MyStoreActivtiy.class).setup();
            // The second screen must show a dialog of its own rather than reuse the destroyed
            // screen's dialog.
            assertNotSame(dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void aFailedLoadEndsThePullSoTheNextOneLoads() {
        login("1");
        backend.failing.add("goods!bus_goods_list.action");
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        PullToRefreshListView pullToRefresh = store.findViewById(R.id.my_post_pullToRefresh);
        waitFor(() -> ShadowToast.shownToastCount() == 1); // the first page failed
        // A pull while the load keeps failing must end in a second toast. Had the first failure
        // left the list refreshing, this pull would not run.
        pull(pullToRefresh, 300);
        waitFor(() -> ShadowToast.shownToastCount() == 2); // and the pull
        backend.failing.clear();
        pull(pullToRefresh, 300);
        waitFor(() -> pullToRefresh.getRefreshableView().getChildCount() == 3);
    }
}
