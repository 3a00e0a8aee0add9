/*
 * Robolectric tests for the shop editor. Merchant "1" replaces its logo, is stopped by an empty
 * phone number, saves, and a fresh store screen then shows the new logo. Merchant "2", which has
 * no details yet, builds its details from text and a picture. An upload that fails for the logo or
 * for a details picture must raise a toast and close the progress dialog. Each picture is made
 * with its own width, so the shows helper can tell which bitmap an ImageView holds.
 */
package com.miritix.heshequ.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.ui.goods.GoodsTestSupport;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditShopActivityTest extends GoodsTestSupport {

    /**
     * True only when the view holds a BitmapDrawable of exactly this width. A placeholder, or a
     * picture of another size (48, 64 and 80 in these tests), does not count.
     */
    static boolean shows(Activity screen, int id, int width) {
        ImageView image = screen.findViewById(id);
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width;
    }

    /**
     * The generic findViewById infers TextView here, which also covers the EditText fields the
     * tests read and set.
     */
    static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void replacesTheLogoAndSavesTheShop() throws Exception {
        login("1");
        EditShopActivity shop = Robolectric.buildActivity(EditShopActivity.class).setup().get();
        waitFor(() -> text(shop, R.id.tv_shop_name).length() > 0);
        assertEquals("鲜果生活超市", text(shop, R.id.tv_shop_name).getText().toString());
        assertEquals("02886660001", text(shop, R.id.et_shop_mobile).getText().toString());
        assertEquals("四川省成都市锦江区春熙路8号", text(shop, R.id.tv_shop_addr).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_isShow_details).getVisibility()); // its details in the web view

        shop.findViewById(R.id.ri_head).performClick();
        pickWithPhoto(shop, picture("logo", 48, Color.RED));
        waitFor(() -> shows(shop, R.id.ri_head, 48)); // uploaded and served back

        // An empty phone number must be refused with a toast before anything is sent, and the
        // screen stays open for the retry.
        text(shop, R.id.et_shop_mobile).setText("");
        shop.findViewById(R.id.tv_submit).performClick();
        assertEquals("店铺电话不能为空!", ShadowToast.getTextOfLatestToast());
        text(shop, R.id.et_shop_mobile).setText("02888889999");
        shop.findViewById(R.id.tv_submit).performClick();
        waitFor(shop::isFinishing);
        assertEquals("店铺编辑成功!", ShadowToast.getTextOfLatestToast());
        JSONObject bus = backend.merchants.get("1");
        assertEquals("02888889999", bus.getString("shopMobile"));
        // The details are not edited, so the saved introduction still carries the stored text.
        assertTrue(bus.getString("introduction").contains("新鲜水果蔬菜"));
        assertTrue(backend.files.containsKey(bus.getString("logo")));

        // A fresh store screen must show the 48-pixel logo, which proves the new path was saved
        // and not only displayed.
        MyStoreActivtiy store = Robolectric.buildActivity(MyStoreActivtiy.class).setup().get();
        waitFor(() -> shows(store, R.id.id_member_header, 48));
    }

    @Test
    public void writesTheDetailsWithTheirPictures() throws Exception {
        login("2"); // no details yet
        EditShopActivity shop = Robolectric.buildActivity(EditShopActivity.class).setup().get();
        waitFor(() -> text(shop, R.id.tv_shop_name).length() > 0);
        // With no details, the upload area is shown and the second picture slot stays hidden until
        // the first one is filled.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_isShow_uploadImg).getVisibility());
        assertFalse(shop.findViewById(R.id.image_two).isShown());

        shop.findViewById(R.id.image_one).performClick();
        pickWithPhoto(shop, picture("room", 64, Color.BLUE));
        waitFor(() -> shows(shop, R.id.image_one, 64) && shop.findViewById(R.id.image_two).isShown());
        shop.findViewById(R.id.image_one).performClick(); // another picture in its place
        pickWithPhoto(shop, picture("garden", 80, Color.GREEN));
        waitFor(() -> shows(shop, R.id.image_one, 80));
        text(shop, R.id.et_goods_desp_details).setText("山间小院");
        shop.findViewById(R.id.tv_submit).performClick();
        waitFor(shop::isFinishing);
        String details = backend.merchants.get("2").getString("introduction");
        // Exactly one image paragraph follows the text, so the replaced 64-pixel picture must not
        // survive next to the 80-pixel one.
        assertTrue(details, details.matches("<p>山间小院</p><p><img src='/hxcommunity/upload/goods/\\d+\\.png'/></p>"));
    }

    @Test
    public void closesItsDialogWhenAnUploadFails() throws Exception {
        login("2");
        EditShopActivity shop = Robolectric.buildActivity(EditShopActivity.class).setup().get();
        waitFor(() -> text(shop, R.id.tv_shop_name).length() > 0);
        backend.failing.add("upload");
        for (int id : new int[] {R.id.ri_head, R.id.image_one}) { // the logo, a picture of the details
            // The count is taken before each tap, so the wait sees a toast raised by this attempt
            // and not one left by the previous attempt.
            int toasts = ShadowToast.shownToastCount();
            shop.findViewById(id).performClick();
            pickWithPhoto(shop, picture("logo", 48, Color.RED));
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
