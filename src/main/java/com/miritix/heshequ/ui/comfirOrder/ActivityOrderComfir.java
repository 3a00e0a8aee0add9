/*
 * Lets the user verify a consumption code against the server, either typed into a field or read by
 * the scanner screen. Both paths end in checkEWM, which posts the code with the id read from
 * preferences at layout time. The reply then opens the result screen with a status word: "success"
 * on a true flag, "defail" when the reply cannot be read as the expected JSON, and "inter" on a
 * request error. A false flag only shows the server's message and keeps the user on this screen.
 */
package com.miritix.heshequ.ui.comfirOrder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.MD5;
import com.miritix.heshequ.utils.SPUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zxingsaoma.ScanActivity;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(com.miritix.shequzhushou.R.layout.activity_order_comfir)
public class ActivityOrderComfir extends BaseActivity {


    @ViewInject(com.miritix.shequzhushou.R.id.comfir_order_heder)
    private HeaderView comfir_order_heder;
    @ViewInject(com.miritix.shequzhushou.R.id.tv_goto_saoma)
    private TextView tv_goto_saoma;
    @ViewInject(com.miritix.shequzhushou.R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(com.miritix.shequzhushou.R.id.et_edit_code)
    private EditText et_edit_code;

    /**
     * Filled from the LOGIN_USER_KEY preference in onInitLayoutAfter, with an empty-string
     * default, and sent as busbaseId with every verification.
     */
    String busId = "";

    @Override
    protected void onInitLayoutAfter() {
        comfir_order_heder.getHx_id_header_title().setText("扫码验证");
        comfir_order_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
    }

    @OnClick({com.miritix.shequzhushou.R.id.tv_goto_saoma, com.miritix.shequzhushou.R.id.tv_sure})
    public void onSubmit(View v) {
        switch (v.getId()) {
            case com.miritix.shequzhushou.R.id.tv_goto_saoma: {
                // Request code 1111 is matched in onActivityResult; only a result carrying this
                // code is verified.
                startActivityForResult(new Intent(this, ScanActivity.class), 1111);
                break;
            }
            case com.miritix.shequzhushou.R.id.tv_sure: {
                String code = et_edit_code.getText().toString();
                // An empty field is rejected locally with a toast and no request; any non-empty
                // text, even spaces, is hashed and sent.
                if (code.length() > 0) {
                    // Typed codes are sent as their MD5 digest, while scanned codes in
                    // onActivityResult are sent as read, without hashing.
                    checkEWM(MD5.GetMD5Code(code));
                } else {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config) {
        comfir_order_heder.setKitkat(config);

    }

    @Override
    public boolean startImmersiveStatus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // A cancelled scan, or one without a code extra, does nothing and the user stays on
            // this screen.
            if (data.hasExtra("code")) {
                String code = data.getStringExtra("code");
                // Keeps the text after the first colon, e.g. "abc:123" becomes "123"; with no
                // colon indexOf gives -1, so substring(0) keeps the whole string.
                code = code.substring(code.indexOf(":") + 1);
                checkEWM(code);
            }
        }
    }

    /**
     * The reply must be JSON with a boolean flag and, when the flag is false, a message string.
     */
    private void checkEWM(String code) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("busbaseId", busId);
        params.addBodyParameter("consumerCodeSign", code);
        Http.request(this, "https://www.community-service.example/hxcommunity/heshequ/order!sweep.action", params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    // getBoolean throws JSONException if flag is missing or not a boolean, which
                    // sends the user to the defail result below.
                    boolean flag = jsonObject.getBoolean("flag");
                    if (flag) {
                        gotoComfir("success");
                    } else {
                        // getString also throws when message is absent, so such a reply ends in
                        // the defail result as well.
                        Toast.makeText(ActivityOrderComfir.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    gotoComfir("defail");
                    e .printStackTrace();
                }
            }

            @Override
            public void error(Object error) {
                // Any request error maps to the inter status, which the result screen shows with
                // its fallback text.
                gotoComfir("inter");
            }
        }, true);
    }



    /**
     * Each branch starts ComfirOrderResrult with str under the result extra, so the result screen
     * alone decides what to show; this screen stays beneath it, so Back returns here.
     */
    public void gotoComfir(String str) {
        if (str.equals("success")) {
            Intent intent = new Intent(ActivityOrderComfir.this, ComfirOrderResrult.class);
            intent.putExtra("result", str);
            startActivity(intent);
        } else if (str.equals("defail")) {
            Intent intent = new Intent(ActivityOrderComfir.this, ComfirOrderResrult.class);
            intent.putExtra("result", str);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ActivityOrderComfir.this, ComfirOrderResrult.class);
            intent.putExtra("result", str);
            startActivity(intent);
        }
    }
}
