/*
 * Login screen. onInitLayoutAfter obtains MemberDao, and the login button validates the fields
 * before posting username and password over HTTPS. A status-200 reply with flag "true" builds a
 * Member, replaces any stored record with the same loginid, and logs into IM. It then stores the
 * loginid under LOGIN_USER_KEY, the key SynchronousService clears on forced logout, and finishes
 * with RESULT_OK. The other two buttons open registration and password recovery, and Back
 * broadcasts "exitApp" before finishing.
 */
package com.miritix.heshequ.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.dradano.im.IMApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录功能
 * 
 */
@ContentView(R.layout.hx_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.login_bt_ok)
    private Button bt_ok;// 登录按钮
    @ViewInject(R.id.login_bt_reg)
    private Button bt_reg;// 注册按钮
    @ViewInject(R.id.find_password)
    private TextView find_password;
    @ViewInject(R.id.login_phone)
    private EditText loginUsername;// 用户名编辑
    @ViewInject(R.id.login_password)
    private EditText loginPwd;// 密码编辑
    /**
     * Assigned in onInitLayoutAfter, which BaseActivity.onCreate calls after injection, so it is
     * set before any click arrives.
     */
    private MemberDao memberdao;

    @Override
    protected void onInitLayoutAfter() {

        memberdao = (MemberDao) DatabaseManager.getDatabaseDao(this,
                "MemberDaoImpl", MemberDaoImpl.class);

    }
    /**
     * 监听button,发送请求登录
     * @param view
     */
    @OnClick({R.id.login_bt_ok, R.id.login_bt_reg,R.id.find_password })
    public void onclick(View view) {
        if (view.getId() == R.id.login_bt_ok) {
            final String username = loginUsername.getText().toString().trim();
            // The password is trimmed too, so leading or trailing spaces are dropped before it is
            // sent and saved.
            final String password = loginPwd.getText().toString().trim();
            // Empty fields are checked before mobile format, so blank input never reaches
            // isMobile.
            if (ValidationUtils.isNull(username) || ValidationUtils.isNull(password)) {
                T.showLong(LoginActivity.this, getString(R.string.hx_login_check_edit));
            } else if (!ValidationUtils.isMobile(username)) {
                T.showLong(LoginActivity.this, getString(R.string.hx_login_check_mobile));
            } else {
                RequestParams params = new RequestParams();
                params.addBodyParameter("username", username);
                params.addBodyParameter("password", password);
                HttpUtils.getInstence()
                        .sendRequest(
                                "https://www.community-server.example/hxcommunity/heshequ/login!login.action", params,
                                new RequestCallBack<String>() {

                                    @Override
                                    public void onLoading(long total, long current,
                                                          boolean isUploading) {
                                        // Shows the in-progress state; both onSuccess and
                                        // onFailure restore the normal background and label.
                                        bt_ok.setBackgroundResource(com.talnedor.R.color.beige);
                                        bt_ok.setText(getString(R.string.hx_login_looding));
                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        try {
                                            bt_ok.setBackgroundResource(com.miritix.shequzhushou.R.drawable.titlecolor_block_selector);
                                            bt_ok.setText(getString(R.string.hx_login_button));
                                            // Parsing comes before the status check, so a body
                                            // that is not JSON goes to the catch below with no
                                            // toast, whatever the status.
                                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                                            if (responseInfo.statusCode != 200) {
                                                T.showLong(LoginActivity.this, getString(R.string.hx_net_error));
                                            } else {
                                                if (ValidationUtils.equlse(
                                                        jsonObject.getString("flag"), "true")) {
                                                    Member member = new Member();
                                                    // Keys "id", "name" and "logo" must all be present;
                                                    // a missing one throws JSONException, and nothing is
                                                    // saved or stored.
                                                    member.loginid = jsonObject.getString("id");
                                                    member.mobile = username;
                                                    member.username = jsonObject.getString("name");
                                                    member.password = password;
                                                    member.head = jsonObject.getString("logo");
                                                    if (memberdao == null) {
                                                        T.showShort(LoginActivity.this,
                                                                "memberdao=Null");
                                                    }
                                                    // Looks up rows whose loginid column matches.
                                                    // Removing them before save keeps one row per
                                                    // account, so logging in twice with id 42 still
                                                    // leaves a single row.
                                                    List<Member> mem = memberdao.get(
                                                            new String[]{"loginid"},
                                                            new Object[]{member.loginid});
                                                    if (mem.size() > 0) {
                                                        memberdao.remove(mem);
                                                    }
                                                    memberdao.save(member);
                                                    if (SPUtils
                                                            .contains(LoginActivity.this,
                                                                    "LOGIN_USER_KEY")) {
                                                        SPUtils.remove(LoginActivity.this,
                                                                "LOGIN_USER_KEY");
                                                    }
                                                    // IM login uses the member just built, before the
                                                    // preference key is written.
                                                    loginIm(member);
                                                    SPUtils.put(LoginActivity.this,
                                                            "LOGIN_USER_KEY", member.loginid);
                                                    // Lets a caller that started this screen for a
                                                    // result see that login succeeded.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    T.showShort(LoginActivity.this, "用户名或密码错误");
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        bt_ok.setBackgroundResource(com.miritix.shequzhushou.R.drawable.titlecolor_block_selector);
                                        bt_ok.setText(getString(R.string.hx_login_button));
                                        T.showLong(LoginActivity.this, getString(R.string.hx_net_error));
                                    }
                                });
            }
        } else if (view.getId() == R.id.login_bt_reg) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.find_password) {
            Intent intent = new Intent(this, FindPwd.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends an app-wide broadcast with action "exitApp" whenever Back is pressed here,
            // then closes this screen.
            Intent intent = new Intent("exitApp");
            sendBroadcast(intent);
            this.finish();
        }
        return false;
    }


    private void loginIm(Member member) {
        String head = "http://www.community-server.example" + member.head;
        IMApplication.getInstance().login(member.loginid, member.username, head);
    }
}
