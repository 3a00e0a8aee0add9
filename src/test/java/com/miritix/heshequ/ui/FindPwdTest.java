/*
 * Tests the password-reset screen, reached from the login screen. start() opens it and waits until
 * the back end has drawn exactly one image code and the screen shows that same picture. The first
 * test enters a known mobile number and the right code, confirms in the popup, and checks that the
 * screen closes and that the SMS to that number carries the merchant's password. The second test
 * checks the refusals in order: a short number rejected locally, then an unknown number and a
 * wrong code rejected by the back end. Merchant 1's password stays unchanged.
 */
package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritix.heshequ.AppTestSupport;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FindPwdTest extends AppTestSupport {

    @Test
    public void sendsANewPasswordAfterTheImageCode() {
        FindPwd find = start();
        ((EditText) find.findViewById(R.id.findpwd_reg_mobile)).setText("13900000002");
        ((EditText) find.findViewById(R.id.findpwd_img_code_text)).setText(backend.imageCodes.values().iterator().next());
        find.findViewById(R.id.findpwd_ok).performClick();
        // The confirmation popup appears only after the back end's answer, so the test waits for
        // it.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        View window = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("我们将发送短信到这个号码：\n13900000002", ((TextView) window.findViewById(R.id.find_pwd)).getText().toString());
        window.findViewById(R.id.find_bt_confirm).performClick();
        waitFor(find::isFinishing);
        assertEquals("新密码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        // Compared with merchant 2's current password, so the check holds whatever new password
        // was set.
        assertEquals("您的新密码是" + backend.merchants.get("2").getString("password"), backend.sms.get("13900000002"));
    }

    @Test
    public void refusesABadMobileAnUnknownUserAndAWrongImageCode() {
        FindPwd find = start();
        EditText mobile = find.findViewById(R.id.findpwd_reg_mobile);
        ((EditText) find.findViewById(R.id.findpwd_img_code_text)).setText("x");
        mobile.setText("1390000");
        find.findViewById(R.id.findpwd_ok).performClick();
        // A seven-digit number is refused before any request, so the toast is checked at once.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        mobile.setText("13900000099");
        find.findViewById(R.id.findpwd_ok).performClick();
        // The back end rejects the unknown number, and the answer comes back on another thread.
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        mobile.setText("13900000001");
        find.findViewById(R.id.findpwd_ok).performClick();
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Merchant 1's password is still the seeded one after the refusals.
        assertEquals("123456", backend.merchants.get("1").getString("password"));
    }

    /** The screen, opened from the login screen, once it shows the image code the back end drew. */
    private FindPwd start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_password).performClick();
        // FindPwd is built from the very intent the login screen started.
        FindPwd find = Robolectric.buildActivity(FindPwd.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ImageView image = find.findViewById(R.id.findpwd_img_code);
        // One entry means the screen's single code request has been served. Its key is the session
        // that the code and its picture belong to.
        waitFor(() -> backend.imageCodes.size() == 1);
        String session = backend.imageCodes.keySet().iterator().next();
        byte[] png = backend.files.get("/upload/code/" + session + ".png");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // sameAs compares size, config and pixels, so the served bytes are decoded as RGB_565 to
        // compare with what the screen shows.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap served = BitmapFactory.decodeByteArray(png, 0, png.length, options);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(served));
        // Makes sure the served bytes decoded to a real picture.
        assertTrue(served.getWidth() > 0);
        return find;
    }
}
