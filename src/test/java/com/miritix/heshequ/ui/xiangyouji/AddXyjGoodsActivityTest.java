/*
 * Robolectric tests for adding a goods item for merchant "2", whose store screen opens this editor
 * from its add button. The first test fills the form in the order its checks demand and adds
 * pictures from the album and from the camera handler, including a cancelled capture and a
 * rotation while the camera is open. It writes details with a replaced picture, checks the saved
 * good and the refreshed store list, and then checks that a new editor builds its pop-ups on
 * itself. The second test makes uploads fail and expects a toast, a closed dialog and no picture
 * kept.
 */
package com.miritix.heshequ.ui.xiangyouji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.component.image.PublishPhotoHandler;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.shequzhushou.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddXyjGoodsActivityTest extends GoodsTestSupport {

    @Test
    public void addsAGoodWithIconLabelAndPictures() throws Exception {
        login("2"); // 农家乐
        ActivityController<MyStoreActivtiy> storeScreen = Robolectric.buildActivity(MyStoreActivtiy.class).setup();
        MyStoreActivtiy store = storeScreen.get();
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.my_post_pullToRefresh)).getRefreshableView();
        // Merchant "2" starts with two goods, so the new one makes three on the store screen
        // later.
        waitFor(() -> list.getChildCount() == 2);
        store.findViewById(R.id.hx_id_header_right).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(AddXyjGoodsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AddXyjGoodsActivity> screen = Robolectric.buildActivity(AddXyjGoodsActivity.class, intent).setup();
        AddXyjGoodsActivity add = screen.get();
        type(add, R.id.et_goods_name, "桃子采摘");
        type(add, R.id.et_goods_price, "25");
        // Each submit is expected to report the first missing field. The order is start time, then
        // icon, label and pictures, and each is filled only after its message is seen.
        assertEquals("开始时间不能为空", submit(add));
        type(add, R.id.et_start_time, "9");
        type(add, R.id.et_end_time, "18");
        assertEquals("商品图标不允许为空!", submit(add));
        add.findViewById(R.id.bt_selecte).performClick();
        pickWithPhoto(add, picture("peach-icon", 32, Color.MAGENTA));
        // The icon field fills with the path the upload returns, and that path is later saved as
        // the good's icon.
        waitFor(() -> textOf(add, R.id.et_goods_icon_name).startsWith("/upload/goods/"));
        assertEquals("商品标签不允许为空!", submit(add));
        choose(add, R.id.shop_type_parent, 0); // the shop's labels
        assertEquals("采摘", textOf(add, R.id.shop_type_parent_text));
        assertEquals("商品图片不允许为空!", submit(add));

        File peach = picture("peach", 40, Color.YELLOW);
        GridView grid = add.findViewById(R.id.news_grid_pictures);
        pickFromAlbum(screen, grid, 1);
        // One picture is handled and shown beside the add cell.
        waitFor(() -> Bimp.max == 1 && grid.getChildCount() == 2);
        settle();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the camera can write its picture
        ActivityController<PublishPhotoHandler> camera = camera(add, grid);
        Intent capture = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_CANCELED, null); // no crop of nothing
        assertTrue(camera.get().isFinishing());
        camera = camera(add, grid);
        capture = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        // Cleared so that the check after the rotation sees only requests made by the recreated
        // handler.
        shadowOf(camera.get()).clearNextStartedActivities();
        camera.recreate(); // the phone turns while the camera is open
        // The recreated handler must not ask for a second capture.
        assertNull(shadowOf(camera.get()).getNextStartedActivityForResult());
        shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_OK, null);
        // A successful capture is followed by a crop request, whose result carries a 20 by 20
        // bitmap under "data".
        Intent crop = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        shadowOf(camera.get()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // After returning to the editor, the camera picture is expected to be uploaded and shown:
        // two pictures handled, plus the add cell.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> Bimp.max == 2 && grid.getChildCount() == 3); // uploaded and shown
        settle();
        add.findViewById(R.id.image_one).performClick(); // a picture for the details
        pickWithPhoto(add, picture("pear", 40, Color.GREEN));
        waitFor(() -> add.findViewById(R.id.image_two).isShown());
        add.findViewById(R.id.image_one).performClick(); // replaced
        pickWithPhoto(add, peach);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.pause().stop().restart().start().resume(); // nothing new to upload
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(add, R.id.et_goods_desp_details, "现摘现吃");
        submit(add);
        waitFor(add::isFinishing);
        assertEquals("商品添加成功!", ShadowToast.getTextOfLatestToast());

        // The back end assigns the id, so the good is found by its name.
        JSONObject good = backend.goods.values().stream().filter(g -> g.getString("name").equals("桃子采摘")).findFirst().get();
        assertTrue(good.getBooleanValue("xyj"));
        assertEquals("2", good.getString("busId"));
        assertEquals("1", good.getString("labelId"));
        assertEquals(textOf(add, R.id.et_goods_icon_name), good.getString("icon"));
        assertEquals(25, good.getDoubleValue("price"), 0);
        // The times typed as 9 and 18 are stored as two separate fields.
        assertEquals("9-18", good.getString("startTime") + "-" + good.getString("endTime"));
        // Two images, the album picture and the camera one; the details picture goes into the
        // introduction instead.
        assertEquals(2, good.getJSONArray("images").size());
        assertTrue(good.getString("introduction"),
                good.getString("introduction").matches("<p>现摘现吃</p><p><img src='/hxcommunity/upload/goods/\\d+\\.png'/></p>"));

        storeScreen.pause().stop().restart().start().resume();
        // The refreshed store list shows three goods, with the new one first.
        waitFor(() -> list.getCount() == 3 && EditXyjGoodsActivityTest.name(list, 0).equals("桃子采摘"));

        AddXyjGoodsActivity next = Robolectric.buildActivity(AddXyjGoodsActivity.class).setup().get(); // the pickers are the new screen's
        next.findViewById(R.id.bt_selecte).performClick();
        // The icon picker's pop-up must be built on the new screen, not on the finished one.
        assertSame(next, latestPopup().getContentView().getContext());
        GridView nextGrid = next.findViewById(R.id.news_grid_pictures);
        nextGrid.performItemClick(nextGrid.getChildAt(0), 0, 0);
        // The first grid cell's pop-up must likewise be built on the new screen.
        assertSame(next, latestPopup().getContentView().getContext());
    }

    @Test
    public void aFailedUploadIsSaidAndSkipped() throws Exception {
        login("2");
        ActivityController<AddXyjGoodsActivity> screen = Robolectric.buildActivity(AddXyjGoodsActivity.class).setup();
        AddXyjGoodsActivity add = screen.get();
        File peach = picture("peach", 40, Color.YELLOW);
        backend.failing.add("upload"); // the network is down
        add.findViewById(R.id.image_one).performClick();
        pickWithPhoto(add, peach);
        waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        pickFromAlbum(screen, add.findViewById(R.id.news_grid_pictures), 0);
        // The album pick still advances Bimp.max while its upload fails, and the dialog must
        // close.
        waitFor(() -> Bimp.max == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Bimp.bmp.size()); // not shown as if it would be sent
    }

    /** The add cell, 相机: the handler, which has asked for a capture. */
    private static ActivityController<PublishPhotoHandler> camera(Activity screen, GridView grid) {
        // The last grid cell is the add cell. Its camera button starts the photo handler, which is
        // built here from that started intent.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        latestPopup().getContentView().findViewById(R.id.photo_camera_btn).performClick();
        return Robolectric.buildActivity(PublishPhotoHandler.class, shadowOf(screen).getNextStartedActivity()).setup();
    }
}
