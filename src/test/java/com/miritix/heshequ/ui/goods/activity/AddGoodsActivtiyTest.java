package com.miritix.heshequ.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.PhotoActivity;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddGoodsActivtiyTest extends GoodsTestSupport {

    @Test
    public void addsAGoodWithPicturesFromTheAlbum() throws Exception {
        login("1");
        ActivityController<MyStoreActivtiy> storeScreen = Robolectric.buildActivity(MyStoreActivtiy.class).setup();
        MyStoreActivtiy store = storeScreen.get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        waitFor(() -> list.getChildCount() == 3);
        store.findViewById(R.id.hx_id_header_right).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(AddGoodsActivtiy.class.getName(), intent.getComponent().getClassName());

        ActivityController<AddGoodsActivtiy> screen = Robolectric.buildActivity(AddGoodsActivtiy.class, intent).setup();
        AddGoodsActivtiy add = screen.get();
        waitFor(() -> add.findViewById(R.id.ll_show_all).isShown()); // the shop's goods types came
        picture("apple-a", 40, Color.RED);
        picture("apple-b", 50, Color.GREEN);
        GridView grid = add.findViewById(R.id.news_grid_pictures);
        waitFor(() -> grid.getChildCount() == 1);
        pickFromAlbum(screen, grid, 0, 1);
        waitFor(() -> Bimp.max == 2 && grid.getChildCount() == 3); // both uploaded
        settle();

        grid.performItemClick(grid.getChildAt(1), 1, 0); // preview
        Intent preview = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), preview.getComponent().getClassName());
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.photo_index)).getText().toString());

        type(add, R.id.et_goods_name, "丑橘");
        type(add, R.id.et_goods_price, "12.5");
        assertEquals("库存不能为空!", submit(add));
        type(add, R.id.et_goods_store, "30");
        assertEquals("商品类型不能为空!", submit(add));
        choose(add, R.id.shop_type_parent, 1);
        assertEquals("水果", ((TextView) add.findViewById(R.id.shop_type_parent_text)).getText().toString());
        submit(add);
        waitFor(add::isFinishing);
        assertEquals("商品添加成功!", ShadowToast.getTextOfLatestToast());
        JSONObject good = backend.goods.values().stream().filter(g -> g.getString("name").equals("丑橘")).findFirst().get();
        assertEquals("1", good.getString("busId"));
        assertEquals("2", good.getString("typeId"));
        assertEquals(12.5, good.getDoubleValue("price"), 0);
        assertEquals(30, good.getIntValue("store"));
        assertEquals(2, good.getJSONArray("images").size());
        for (Object path : good.getJSONArray("images")) {
            assertEquals(true, backend.files.containsKey(path));
        }

        storeScreen.pause().stop().restart().start().resume(); // back on the store
        waitFor(() -> list.getCount() == 4 && MyStoreActivtiyTest.text(list, 0, R.id.tv_goods_name).equals("丑橘"));
    }

    @Test
    public void asksForWhatTheShopsKindNeeds() {
        JSONObject housekeeping = (JSONObject) backend.merchants.get("1").clone();
        housekeeping.put("id", "3");
        housekeeping.put("typeId", "4"); // 家政服务: hours and a unit instead of stock
        backend.merchants.put("3", housekeeping);
        login("3");
        AddGoodsActivtiy add = Robolectric.buildActivity(AddGoodsActivtiy.class).setup().get();
        waitFor(() -> add.findViewById(R.id.ll_show_all).isShown());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_serve_time).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.ll_store).getVisibility());

        assertEquals("计量单位不能为空", submit(add));
        choose(add, R.id.rl_unit, 0);
        assertEquals("元/小时", ((TextView) add.findViewById(R.id.tv_per_price)).getText().toString());
        assertEquals("开始时间不能为空", submit(add));
        type(add, R.id.et_start_time, "18");
        type(add, R.id.et_end_time, "8");
        assertEquals("开始时间不能大于或等于结束时间", submit(add));
        type(add, R.id.et_end_time, "25");
        assertEquals("结束时间只能是0~24之间的数字", submit(add));
        type(add, R.id.et_start_time, "8");
        type(add, R.id.et_end_time, "18");
        assertEquals("商品图片不允许为空!", submit(add));
    }
}
