/*
 * First registration step. "Get code" checks that the mobile number is not registered, then starts
 * a 180-tick countdown on the button and asks the server to send a code. "Next" sends the number
 * and the typed code to the server, and on "true" opens RegisterTwoActivity with the number. The
 * img_check toggle enables or disables "next". The countdown runs on a Timer thread and posts a
 * MessageUtils object to a handler, which updates the button on the main thread.
 */
package com.miritix.heshequ.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritix.heshequ.controller.common.ConstensValues;
import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 * 
 */
@ContentView(R.layout.hx_register_activity)
public class RegisterActivity extends BaseActivity {
    @ViewInject(R.id.register_header)
    HeaderView header;
    @ViewInject(R.id.reg_mobile)
    EditText mobile;
    @ViewInject(R.id.reg_code)
    EditText code;
    @ViewInject(R.id.bt_get_code)
    TextView bt_get_code;
    @ViewInject(R.id.reg_xieyi)
    TextView xieyi;
    @ViewInject(R.id.next_bt_ok)
    Button next;
    @ViewInject(R.id.img_check)
    ImageView img_check;

    /**
     * Set only after the get-code validation passes; the code check and RegisterTwoActivity use
     * this stored value, not the current text of the mobile field.
     */
    private String phone;
    /**
     * Holds the "code" value from a successful get-code response.
     */
    private String codetext;
    private Timer timer;
    /**
     * A single instance is mutated by the timer thread on every tick and then reassigned from each
     * message in the handler.
     */
    private MessageUtils utils = new MessageUtils();
    /**
     * Starts true to match the enabled "next" button; each tap on img_check flips it.
     */
    boolean flag = true;

    @Override
    protected void onInitLayoutAfter() {
        header.getHx_id_header_title().setText(R.string.hx_login_register);
        header.setLeftOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterActivity.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.bt_get_code, R.id.reg_xieyi, R.id.next_bt_ok,R.id.img_check })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_check:
                // When checked, tapping shows the empty circle, disables "next" and gives it the
                // focused background; when unchecked, it restores the tick, enables the button and
                // sets the selector background.
                if (flag) {
                    flag = false;
                    img_check.setImageDrawable(getResources().getDrawable(R.drawable.quan_null));
                    next.setEnabled(false);
                    next.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlecolor_block_focused));
                } else {
                    flag = true;
                    img_check.setImageDrawable(getResources().getDrawable(R.drawable.quan_gou));
                    next.setEnabled(true);
                    next.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlecolor_block_selector));
                }
                break;
            case R.id.reg_xieyi:
                startActivity(new Intent(this, RegisterXieyiActivity.class));
                break;

            case R.id.next_bt_ok:
                // Empty mobile is reported before empty code; both fields are trimmed, so input of
                // only spaces counts as empty.
                if (ValidationUtils.isNull(mobile.getText().toString().trim())) {
                    T.showLong(this, "请输入手机号");
                } else if (ValidationUtils.isNull(code.getText().toString().trim())) {
                    T.showLong(this, "请输入验证码");
                } else {
                    // 验证码由服务器校验
                    RequestParams check = new RequestParams();
                    check.addBodyParameter("mobile", phone);
                    check.addBodyParameter("code", code.getText().toString().trim());
                    // The server decides validity: a body equal to "true" moves on, any other body
                    // shows "wrong code", and a transport error shows the network error string.
                    Http.request(this, ConstensValues.CHECK_CODE, check, new Http.Callback() {

                        @Override
                        public void success(String success) {
                            if (ValidationUtils.equlse(success, "true")) {
                                inTwo();
                            } else {
                                T.showLong(RegisterActivity.this, "验证码错误");
                            }
                        }

                        @Override
                        public void error(Object error) {
                            T.showLong(RegisterActivity.this, getString(R.string.hx_net_error));
                        }
                    }, true);
                }
                break;
            case R.id.bt_get_code:
                if (ValidationUtils.isNull(mobile.getText().toString().trim())) {
                    T.showLong(this, "请输入手机号");
                } else {
                    // Format validation happens locally before any request is sent.
                    if (!ValidationUtils.isMobile(mobile.getText().toString().trim())) {
                        T.showLong(this, getString(R.string.hx_login_check_mobile));
                    } else {
                        phone = mobile.getText().toString().trim();
                        RequestParams param = new RequestParams();
                        // The availability check posts the number as "admin.mobile", unlike the
                        // code requests, which use "mobile".
                        param.addBodyParameter("admin.mobile", phone);
                        String checkUrl = "https://www.community-app.example/hxcommunity/admin/admin/admin!checkMobile.action";
                        HttpUtils.getInstence().sendRequest(checkUrl, param, new RequestCallBack<String>() {
                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // Only a result equal to "true" starts the countdown and requests
                                // a code; any other result shows "already registered". A failed
                                // request leaves the screen unchanged.
                                if (ValidationUtils.equlse(responseInfo.result, "true")) {
                                    timer = new Timer();
                                    // 倒计时
                                    timer.schedule(new DaojishiTask(180), 0, 1000);
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("mobile", phone);
                                    String url = "https://www.community-app.example/hxcommunity/admin/admin/busbase!getMobileCode.action";
                                    Http.request(RegisterActivity.this, url, params, new Http.Callback() {

                                        @Override
                                        public void success(String success) {
                                            JSONObject json;
                                            try {
                                                json = new JSONObject(success);
                                                // A "status" of "true" stores the returned code; any
                                                // other status shows a failure toast. A parse error
                                                // is printed and nothing is shown.
                                                if (ValidationUtils.equlse(json.getString("status"), "true")) {
                                                    codetext = json.getString("code");
                                                } else {
                                                    T.showLong(RegisterActivity.this, "获取验证码失败");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void error(Object error) {
                                        }

                                    }, true);
                                } else {
                                    T.showShort(RegisterActivity.this, "该手机号已注册");
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                            }
                        });
                    }
                }
                break;
        }
    }

    public class DaojishiTask extends TimerTask {
        /**
         * Remaining count. It is decremented before each post, so a task built with 180 first
         * shows 179 and last shows 0.
         */
        long time;

        public DaojishiTask(long time) {
            super();
            this.time = time;
        }

        @Override
        public void run() {
            boolean flag = false;
            // Starting from 180, the 180th run, about 179 s after the start, brings time to 0,
            // sets the flag and cancels the timer so no further runs happen.
            time--;
            Message msg = new Message();
            if (time == 0) {
                flag = true;
                timer.cancel();
            }
            // Writes into the shared utils object from the timer thread; the handler reads it on
            // the main thread.
            utils.setFlag(flag);
            utils.setTime(time);
            // Posts with what = 1; the handler does not check what.
            handler.sendMessage(handler.obtainMessage(1, utils));
        }
    }

    /**
     * Passes the stored phone, not the field text, as the "mobile" extra.
     */
    public void inTwo() {
        Intent intent = new Intent(RegisterActivity.this, RegisterTwoActivity.class);
        intent.putExtra("mobile", phone);
        startActivity(intent);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity and
     * runs handleMessage there, where the button may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            utils = (MessageUtils) msg.obj;
            // Shows the remaining count. On the last tick the flag replaces it with the label and
            // makes the button clickable again. Until then the button stays unclickable, so a new
            // code cannot be requested during the countdown.
            bt_get_code.setText(utils.getTime() + "");
            if (utils.isFlag()) {
                bt_get_code.setClickable(true);
                bt_get_code.setText("获取验证码");
            } else {
                bt_get_code.setClickable(false);
            }
        }
    };

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        header.setKitkat(systemBarConfig);

    }
}
