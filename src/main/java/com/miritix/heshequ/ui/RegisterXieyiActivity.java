/*
 * Shows the registration agreement: the header gets a title and a back action that calls
 * onBackPressed, then one request fetches the text, and the reply's JSON "content" field is
 * rendered as HTML in the TextView.
 */
package com.miritix.heshequ.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.miritix.heshequ.controller.common.ConstensValues;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.shequzhushou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册协议：显示服务器给出的协议内容
 */
@ContentView(R.layout.register_xieyi_activity)
public class RegisterXieyiActivity extends BaseActivity {

    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;
    @ViewInject(R.id.content)
    private TextView content;

    @Override
    protected void onInitLayoutAfter() {
        hx_heder.setTitle("注册协议");
        hx_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Http.request(this, ConstensValues.GET_REG_XIEYI, new Http.SimpleCallback() {
            @Override
            public void success(String success) {
                try {
                    // The reply must be a JSON object with a string "content"; Html.fromHtml turns
                    // its markup into styled text before it is shown.
                    content.setText(Html.fromHtml(new JSONObject(success).getString("content")));
                } catch (JSONException e) {
                    // Malformed JSON or a missing "content" key only prints the trace, and the
                    // TextView keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        // The header is handed the system bar config that this hook receives.
        hx_heder.setKitkat(systemBarConfig);
    }
}
