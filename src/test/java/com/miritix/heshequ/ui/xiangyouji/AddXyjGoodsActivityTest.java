package com.miritix.heshequ.ui.xiangyouji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.shequzhushou.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddXyjGoodsActivityTest extends GoodsTestSupport {

    @Test
    public void addsAGoodWithIconLabelAndPictures() throws Exception {
        login("2"); // 农家乐
        ActivityController<MyStoreActivtiy> storeScreen = Robolectric.buildActivity(MyStoreActivtiy.class).setup();
        MyStoreActivtiy store = storeScreen.get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        waitFor(() -> list.getChildCount() == 2);
        store.findViewById(R.id.hx_id_header_right).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(AddXyjGoodsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AddXyjGoodsActivity> screen = Robolectric.buildActivity(AddXyjGoodsActivity.class, intent).setup();
        AddXyjGoodsActivity add = screen.get();
        type(add, R.id.et_goods_name, "桃子采摘");
        type(add, R.id.et_goods_price, "25");
        assertEquals("开始时间不能为空", submit(add));
        type(add, R.id.et_start_time, "9");
        type(add, R.id.et_end_time, "18");
        assertEquals("商品图标不允许为空!", submit(add));
        add.findViewById(R.id.bt_selecte).performClick();
        pickWithPhoto(add, picture("peach-icon", 32, Color.MAGENTA));
        waitFor(() -> textOf(add, R.id.et_goods_icon_name).startsWith("/upload/goods/"));
        assertEquals("商品标签不允许为空!", submit(add));
        choose(add, R.id.shop_type_parent, 0); // the shop's labels
        assertEquals("采摘", textOf(add, R.id.shop_type_parent_text));
        assertEquals("商品图片不允许为空!", submit(add));

        File peach = picture("peach", 40, Color.YELLOW);
        GridView grid = add.findViewById(R.id.news_grid_pictures);
        pickFromAlbum(screen, grid, 1);
        waitFor(() -> Bimp.max == 1 && grid.getChildCount() == 2);
        settle();
        add.findViewById(R.id.image_one).performClick(); // a picture for the details
        pickWithPhoto(add, peach);
        waitFor(() -> add.findViewById(R.id.image_two).isShown());
        type(add, R.id.et_goods_desp_details, "现摘现吃");
        submit(add);
        waitFor(add::isFinishing);
        assertEquals("商品添加成功!", ShadowToast.getTextOfLatestToast());

        JSONObject good = backend.goods.values().stream().filter(g -> g.getString("name").equals("桃子采摘")).findFirst().get();
        assertTrue(good.getBooleanValue("xyj"));
        assertEquals("2", good.getString("busId"));
        assertEquals("1", good.getString("labelId"));
        assertEquals(textOf(add, R.id.et_goods_icon_name), good.getString("icon"));
        assertEquals(25, good.getDoubleValue("price"), 0);
        assertEquals("9-18", good.getString("startTime") + "-" + good.getString("endTime"));
        assertEquals(1, good.getJSONArray("images").size());
        assertTrue(good.getString("introduction"),
                good.getString("introduction").matches("<p>现摘现吃</p><p><img src='/hxcommunity/upload/goods/\\d+\\.png'/></p>"));

        storeScreen.pause().stop().restart().start().resume();
        waitFor(() -> list.getCount() == 3 && EditXyjGoodsActivityTest.name(list, 0).equals("桃子采摘"));
    }
}
