/*
 * Robolectric tests for the goods editor opened on good "1" as merchant "1". The editor must load
 * the stored name, price, stock, type and photos, take a new album or camera picture, and write
 * the changes to the test back end on submit. The second test makes the goods-type list and one
 * upload fail, and expects the save to go through with only the pictures that did upload. Answers
 * arrive asynchronously, so each check on loaded data is polled with waitFor before it is
 * asserted.
 */
package com.miritix.heshequ.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditGoodsActivityTest extends GoodsTestSupport {

    @Test
    public void loadsAGoodWithItsPhotosAndSavesTheChanges() throws Exception {
        login("1");
        ActivityController<EditGoodsActivity> screen =
                Robolectric.buildActivity(EditGoodsActivity.class, new Intent().putExtra("goodsId", "1")).setup();
        EditGoodsActivity edit = screen.get();
        GridView grid = edit.findViewById(R.id.news_grid_pictures);
        waitFor(() -> textOf(edit, R.id.et_goods_name).length() > 0 && grid.getChildCount() == 3); // its two photos and the add cell
        assertEquals("红富士苹果", textOf(edit, R.id.et_goods_name));
        assertEquals("6.8", textOf(edit, R.id.et_goods_price));
        assertEquals("200", textOf(edit, R.id.et_goods_store));
        assertEquals("水果", textOf(edit, R.id.shop_type_parent_text));
        assertEquals(320, Bimp.bmp.get(0).getWidth()); // the back end's picture

        picture("apple-c", 40, Color.RED);
        pickFromAlbum(screen, grid, 0);
        // Bimp.max reaching 1 marks the picked picture as handled. The fourth grid cell shows it
        // was added after the two loaded photos, ahead of the add cell.
        waitFor(() -> Bimp.max == 1 && grid.getChildCount() == 4);
        settle();
        type(edit, R.id.et_goods_price, "7.5");
        type(edit, R.id.et_goods_store, "150");
        // The first entry of the type list is expected to be saved as typeId "1".
        choose(edit, R.id.shop_type_parent, 0);
        submit(edit);
        waitFor(edit::isFinishing);
        assertEquals("商品编辑成功!", ShadowToast.getTextOfLatestToast());
        JSONObject good = backend.goods.get("1");
        assertEquals(7.5, good.getDoubleValue("price"), 0);
        assertEquals(150, good.getIntValue("store"));
        assertEquals("1", good.getString("typeId"));
        // Three images: the two loaded photos plus the new one, whose stored path must name an
        // uploaded file.
        assertEquals(3, good.getJSONArray("images").size());
        assertTrue(backend.files.containsKey(good.getJSONArray("images").getString(2)));
    }

    @Test
    public void skipsWhatFailsToUploadAndSavesWithoutTheGoodsTypes() throws Exception {
        login("1");
        // With the type list failing, the save below has no type choice to make and must still
        // succeed.
        backend.failing.add("goods!getGoodsListByBusId.action");
        ActivityController<EditGoodsActivity> screen =
                Robolectric.buildActivity(EditGoodsActivity.class, new Intent().putExtra("goodsId", "1")).setup();
        EditGoodsActivity edit = screen.get();
        GridView grid = edit.findViewById(R.id.news_grid_pictures);
        waitFor(() -> textOf(edit, R.id.et_goods_name).length() > 0 && grid.getChildCount() == 3);
        screen.pause().stop().restart().start().resume(); // back with no new pictures
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.failing.add("upload");
        picture("apple-c", 40, Color.RED);
        pickFromAlbum(screen, grid, 0);
        waitFor(() -> Bimp.max == 1); // past the picture it could not upload
        settle();
        // Still two photos and the add cell, so the picture that failed to upload is left out of
        // the grid.
        assertEquals(3, grid.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.failing.clear();
        AddGoodsActivtiyTest.takeWithCamera(screen, grid);
        // Bimp.max counts both picks, the failed one included, while the grid gains only the
        // camera picture.
        waitFor(() -> Bimp.max == 2 && grid.getChildCount() == 4);
        settle();
        submit(edit);
        waitFor(edit::isFinishing);
        assertEquals("商品编辑成功!", ShadowToast.getTextOfLatestToast());
        // Two loaded photos plus the camera picture; the failed album pick adds nothing.
        assertEquals(3, backend.goods.get("1").getJSONArray("images").size());
    }
}
