package com.miritix.heshequ.ui.xiangyouji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EditXyjGoodsActivityTest extends GoodsTestSupport {

    static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    @Test
    public void theStoreSwitchesAndOpensAGoodWhoseEditorSavesIt() {
        login("2");
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("农家土鸡宴", name(list, 0));
        list.getChildAt(0).findViewById(R.id.iv_up_or_down_goods).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("下架成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.goods.get("12").getBooleanValue("onSale"));

        list.getChildAt(0).findViewById(R.id.iv_edit_goods).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(EditXyjGoodsActivity.class.getName(), intent.getComponent().getClassName());
        EditXyjGoodsActivity edit = Robolectric.buildActivity(EditXyjGoodsActivity.class, intent).setup().get();
        GridView grid = edit.findViewById(R.id.news_grid_pictures);
        waitFor(() -> textOf(edit, R.id.shop_type_parent_text).length() > 0 && grid.getChildCount() == 2);
        assertEquals("草莓采摘", textOf(edit, R.id.et_goods_name));
        assertEquals("采摘", textOf(edit, R.id.shop_type_parent_text)); // its label among the shop's
        assertEquals("30.0", textOf(edit, R.id.et_goods_price));
        assertEquals("/upload/goods/11-icon.png", textOf(edit, R.id.et_goods_icon_name));
        assertEquals(320, Bimp.bmp.get(0).getWidth()); // its photo from the back end

        type(edit, R.id.et_end_time, "9");
        assertEquals("开始时间不能大于或等于结束时间", submit(edit));
        type(edit, R.id.et_end_time, "18");
        type(edit, R.id.et_goods_price, "35");
        choose(edit, R.id.shop_type_parent, 1);
        submit(edit);
        waitFor(edit::isFinishing);
        assertEquals("商品编辑成功!", ShadowToast.getTextOfLatestToast());
        JSONObject good = backend.goods.get("11");
        assertEquals(35, good.getDoubleValue("price"), 0);
        assertEquals("18", good.getString("endTime"));
        assertEquals("3", good.getString("labelId"));
        assertEquals("/upload/goods/11-icon.png", good.getString("icon"));
    }
}
