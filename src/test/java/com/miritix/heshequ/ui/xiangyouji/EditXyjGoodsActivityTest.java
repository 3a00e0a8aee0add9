/*
 * Robolectric tests that use the store list and the goods editor as a user would, then check both
 * the views and the records in the back end held by GoodsTestSupport. The first test takes one
 * good off sale from the store list, opens the editor for the other, has an end time refused and
 * saves a changed good. The second test works the icon picker: a camera capture that uploads, a
 * cancelled capture, a picker recreated after Photo's static reference is cleared, a failing
 * upload and an album pick. Bimp's static fields are read as the pictures the editor holds.
 */
package com.miritix.heshequ.ui.xiangyouji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miritix.heshequ.ui.component.Photo;
import com.miritix.heshequ.ui.component.PhotoHandler;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EditXyjGoodsActivityTest extends GoodsTestSupport {

    /**
     * Reads the name shown in a list row; row is a child index, so it only reaches rows that
     * currently have a view.
     */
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
        // Taking row 0 off sale removes it from the list and sets onSale to false on good 12, so
        // good 11 moves up to row 0 and its edit button is tapped next.
        list.getChildAt(0).findViewById(R.id.iv_up_or_down_goods).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("下架成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.goods.get("12").getBooleanValue("onSale"));

        list.getChildAt(0).findViewById(R.id.iv_edit_goods).performClick();
        // The edit button starts the editor with an intent, and the test builds the editor from
        // that intent so the extras it carries reach it.
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(EditXyjGoodsActivity.class.getName(), intent.getComponent().getClassName());
        EditXyjGoodsActivity edit = Robolectric.buildActivity(EditXyjGoodsActivity.class, intent).setup().get();
        GridView grid = edit.findViewById(R.id.news_grid_pictures);
        // Both the label text and the pictures fill in after setup returns, so no field is read
        // until both are there.
        waitFor(() -> textOf(edit, R.id.shop_type_parent_text).length() > 0 && grid.getChildCount() == 2);
        assertEquals("草莓采摘", textOf(edit, R.id.et_goods_name));
        assertEquals("采摘", textOf(edit, R.id.shop_type_parent_text)); // its label among the shop's
        assertEquals("30.0", textOf(edit, R.id.et_goods_price));
        assertEquals("/upload/goods/11-icon.png", textOf(edit, R.id.et_goods_icon_name));
        assertEquals(320, Bimp.bmp.get(0).getWidth()); // its photo from the back end

        // An end time of 9 is checked against the good's loaded start time and refused, and submit
        // returns the message that is shown.
        type(edit, R.id.et_end_time, "9");
        assertEquals("开始时间不能大于或等于结束时间", submit(edit));
        type(edit, R.id.et_end_time, "18");
        type(edit, R.id.et_goods_price, "35");
        // Index 1 in the shop's label list; the saved labelId below shows that it is label 3.
        choose(edit, R.id.shop_type_parent, 1);
        submit(edit);
        // The back-end record is checked only after the editor finishes, so the save has completed
        // by then.
        waitFor(edit::isFinishing);
        assertEquals("商品编辑成功!", ShadowToast.getTextOfLatestToast());
        JSONObject good = backend.goods.get("11");
        assertEquals(35, good.getDoubleValue("price"), 0);
        assertEquals("18", good.getString("endTime"));
        assertEquals("3", good.getString("labelId"));
        // The icon was never changed, so the saved record keeps the path that was loaded.
        assertEquals("/upload/goods/11-icon.png", good.getString("icon"));
    }

    @Test
    public void theIconFromTheCameraAndPicturesThatFail() throws Exception {
        login("2");
        // Opens the editor for good 11 directly, without going through the store list.
        ActivityController<EditXyjGoodsActivity> screen = Robolectric.buildActivity(EditXyjGoodsActivity.class, new Intent().putExtra("goodsId", "11")).setup();
        EditXyjGoodsActivity edit = screen.get();
        GridView grid = edit.findViewById(R.id.news_grid_pictures);
        waitFor(() -> grid.getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // A full stop and resume with no new picture must not start an upload, so the progress
        // dialog has to close again.
        screen.pause().stop().restart().start().resume(); // nothing new to upload
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Storage must report as mounted and the file must sit under the name the capture is read
        // from before the camera result arrives.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        picture("shot", 40, Color.RED).renameTo(new File(Environment.getExternalStorageDirectory(), "SaiHoBizCameraTemp")); // what the camera writes
        edit.findViewById(R.id.bt_selecte).performClick();
        ActivityController<PhotoHandler> camera = camera(edit);
        // This capture request is kept and sent back below to the cancelled handler and the
        // recreated handler.
        Intent capture = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
        shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_OK, null);
        // A successful upload replaces the icon name with a server path of digits ending in .jpg,
        // which differs from the loaded 11-icon.png.
        waitFor(() -> textOf(edit, R.id.et_goods_icon_name).matches("/upload/goods/\\d+\\.jpg") && !ShadowDialog.getLatestDialog().isShowing());
        String icon = textOf(edit, R.id.et_goods_icon_name);
        edit.findViewById(R.id.bt_selecte).performClick();
        camera = camera(edit);
        shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_CANCELED, null); // the last photo is not sent again
        assertTrue(camera.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        edit.findViewById(R.id.bt_selecte).performClick();
        camera = camera(edit);
        // Photo.photo is static, so setting it through reflection with a null target clears it for
        // every screen at once.
        Field photo = Photo.class.getDeclaredField("photo");
        photo.setAccessible(true);
        photo.set(null, null); // the process dies while the camera is open, and with it the screen's picker
        // Clearing the started activities first means the check below sees only what the recreated
        // handler starts.
        shadowOf(camera.get()).clearNextStartedActivities();
        camera.recreate();
        assertNull(shadowOf(camera.get()).getNextStartedActivityForResult()); // no second camera
        // Even without the picker reference, the result still finishes the handler, and the icon
        // uploaded earlier stays in place.
        shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.get().isFinishing());
        assertEquals(icon, textOf(edit, R.id.et_goods_icon_name));

        // From here on, every upload to the back end fails.
        backend.failing.add("upload"); // the network is down
        edit.findViewById(R.id.bt_selecte).performClick();
        pickWithPhoto(edit, picture("peach", 40, Color.YELLOW));
        waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // After the failed upload, an album pick leaves Bimp.max at 1, so the failed photo was not
        // added.
        pickFromAlbum(screen, grid, 0);
        waitFor(() -> Bimp.max == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Bimp.bmp.size()); // only the good's own picture
    }

    /** After a tap that opens the Photo pop-up: 相机; the handler, which has asked for a capture. */
    private static ActivityController<PhotoHandler> camera(Activity screen) {
        // Needs the pop-up from the previous tap to be open, and reads the intent that the screen
        // has just started.
        latestPopup().getContentView().findViewById(R.id.photo_camera_btn).performClick();
        return Robolectric.buildActivity(PhotoHandler.class, shadowOf(screen).getNextStartedActivity()).setup();
    }
}
