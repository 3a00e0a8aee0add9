/*
 * Tests adding a goods item through the add screen. Pictures come from the album, from the
 * gallery, or as a camera bitmap handed to the photo singleton. Progress is read from Bimp's
 * static counters while uploads run. Between steps the screen's lifecycle is cycled to play a
 * return from another activity, and settle drains the last posted messages before dialogs are
 * checked. The tests then check the validation toasts, what the backend saved, and how failed or
 * unreadable pictures are skipped.
 */
package com.miritix.heshequ.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.component.image.PubulishPhoto;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.PhotoActivity;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddGoodsActivtiyTest extends GoodsTestSupport {

    /** The add cell of the grid, then a photo from the camera and the cropper as the picker hands it over; back on the screen. */
    static void takeWithCamera(ActivityController<? extends Activity> screen, GridView grid) {
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        PubulishPhoto.getInstance().iphoto.complete(photo);
        screen.pause().stop().restart().start().resume();
    }

    @Test
    public void addsAGoodWithPicturesFromTheAlbum() throws Exception {
        login("1");
        ActivityController<MyStoreActivtiy> storeScreen = Robolectric.buildActivity(MyStoreActivtiy.class).setup();
        MyStoreActivtiy store = storeScreen.get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        // The store list shows three goods before the add; afterwards it must hold four, with the
        // new one first.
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
        // Before any picks, the grid holds only its add cell.
        waitFor(() -> grid.getChildCount() == 1);
        pickFromAlbum(screen, grid, 0, 1);
        // Bimp.max counts the pictures processed so far, and two pictures plus the add cell give
        // three grid children.
        waitFor(() -> Bimp.max == 2 && grid.getChildCount() == 3); // both uploaded
        settle();

        grid.performItemClick(grid.getChildAt(1), 1, 0); // preview
        Intent preview = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), preview.getComponent().getClassName());
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, preview).setup().get();
        // Tapping cell 1, the second picture, opens the preview at 2 of 2.
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.photo_index)).getText().toString());

        type(add, R.id.et_goods_name, "丑橘");
        type(add, R.id.et_goods_price, "12.5");
        // Validation reports one field at a time. With name and price set, stock is reported
        // first, then the goods type.
        assertEquals("库存不能为空!", submit(add));
        type(add, R.id.et_goods_store, "30");
        assertEquals("商品类型不能为空!", submit(add));
        // Row 1 of the type drop-down is 水果, which is saved as typeId "2".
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
        // Both album pictures were saved, each under a path that the backend's file map holds.
        assertEquals(2, good.getJSONArray("images").size());
        for (Object path : good.getJSONArray("images")) {
            assertEquals(true, backend.files.containsKey(path));
        }

        storeScreen.pause().stop().restart().start().resume(); // back on the store
        waitFor(() -> list.getCount() == 4 && MyStoreActivtiyTest.text(list, 0, R.id.tv_goods_name).equals("丑橘"));
    }

    @Test
    public void asksForWhatTheShopsKindNeeds() {
        // Cloned so the new shop keeps all of merchant 1's other fields, with only id and typeId
        // changed.
        JSONObject housekeeping = (JSONObject) backend.merchants.get("1").clone();
        housekeeping.put("id", "3");
        housekeeping.put("typeId", "4"); // 家政服务: hours and a unit instead of stock
        backend.merchants.put("3", housekeeping);
        login("3");
        AddGoodsActivtiy add = Robolectric.buildActivity(AddGoodsActivtiy.class).setup().get();
        waitFor(() -> add.findViewById(R.id.ll_show_all).isShown());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_serve_time).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.ll_store).getVisibility());

        // Each submit reports the first missing or invalid field, in this order: the unit, the
        // start time, a start not before the end (18 against 8), an end outside 0 to 24 (25), and
        // finally the pictures.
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

    @Test
    public void skipsWhatFailsToUploadAndClosesItsDialogs() throws Exception {
        login("1");
        ActivityController<AddGoodsActivtiy> screen = Robolectric.buildActivity(AddGoodsActivtiy.class).setup();
        AddGoodsActivtiy add = screen.get();
        waitFor(() -> add.findViewById(R.id.ll_show_all).isShown());
        // A return with nothing picked must leave no dialog showing.
        screen.pause().stop().restart().start().resume(); // back with no new pictures
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.failing.add("upload");
        picture("apple-a", 40, Color.RED);
        GridView grid = add.findViewById(R.id.news_grid_pictures);
        pickFromAlbum(screen, grid, 0);
        // With uploads failing, Bimp.max still reaches 1: the picture is passed over, the grid
        // keeps only the add cell, and the dialog closes.
        waitFor(() -> Bimp.max == 1); // past the picture it could not upload
        settle();
        assertEquals(1, grid.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        add.findViewById(R.id.image_one).performClick();
        pickWithPhoto(add, picture("room", 64, Color.BLUE));
        // A failed detail-picture upload ends in a toast, and its dialog is closed as well.
        waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadsACameraPictureAndOneDetailPicturePerSlot() throws Exception {
        login("1");
        JSONObject nameless = new JSONObject();
        nameless.put("id", "99");
        nameless.put("typeId", backend.merchants.get("1").getString("typeId"));
        backend.categories.add(nameless); // the type answer does not parse: no kind of shop
        ActivityController<AddGoodsActivtiy> screen = Robolectric.buildActivity(AddGoodsActivtiy.class).setup();
        AddGoodsActivtiy add = screen.get();
        waitFor(() -> add.findViewById(R.id.ll_show_all).isShown());
        GridView grid = add.findViewById(R.id.news_grid_pictures);
        takeWithCamera(screen, grid);
        // The camera picture counts as one processed picture, which gives two cells together with
        // the add cell.
        waitFor(() -> Bimp.max == 1 && grid.getChildCount() == 2);
        settle();
        // Picking the same detail slot twice must still leave a single img tag in the
        // introduction, as asserted below.
        for (String room : new String[] {"room-a", "room-b"}) { // the same slot twice
            add.findViewById(R.id.image_one).performClick();
            pickWithPhoto(add, picture(room, 64, Color.BLUE));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }

        type(add, R.id.et_goods_name, "蓝莓");
        type(add, R.id.et_goods_price, "20");
        assertEquals("库存不能为空!", submit(add));
        type(add, R.id.et_goods_store, "5");
        choose(add, R.id.shop_type_parent, 1);
        submit(add);
        waitFor(add::isFinishing);
        JSONObject good = backend.goods.values().stream().filter(g -> g.getString("name").equals("蓝莓")).findFirst().get();
        assertEquals(1, good.getJSONArray("images").size());
        String details = good.getString("introduction");
        // Splitting on "<img" yields one more piece than there are tags; for example, "a<img b>c"
        // gives two pieces for one tag. The message argument prints the introduction when the
        // assert fails.
        assertEquals(details, 1, details.split("<img").length - 1);
    }

    @Test
    public void skipsAnUnreadablePictureAndKeepsOneWithNoExtension() throws Exception {
        login("1");
        File pear = picture("pear", 40, Color.YELLOW);
        File noDot = new File(pear.getParent(), "pear");
        // The rename leaves pear.png's path pointing at nothing and creates a second file with no
        // extension.
        assertTrue(pear.renameTo(noDot));
        // Both add screens, the one in this package and the one under ui.view.goods.activity, must
        // behave alike here.
        for (Class<? extends Activity> type : List.of(AddGoodsActivtiy.class, com.miritix.heshequ.ui.view.goods.activity.AddGoodsActivtiy.class)) {
            // Bimp is static, so it is cleared before each screen to start with no pictures.
            Bimp.clear();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            Bimp.drr.add(pear.getPath()); // as the album hands them over: one gone since, one with no extension
            Bimp.drr.add(noDot.getPath());
            screen.pause().stop().restart().start().resume();
            // Both paths are processed, but only the file that still exists becomes a bitmap.
            waitFor(() -> Bimp.max == 2 && Bimp.bmp.size() == 1);
        }
    }
}
