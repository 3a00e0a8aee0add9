/*
 * Final registration step. It takes the Member built by earlier steps from the "member" extra and
 * validates the password and its confirmation. It then posts the whole profile to the register
 * endpoint. When "flag" is true it logs in with the mobile and password and replaces the local
 * Member row for the returned loginid. It also stores that id under LOGIN_USER_KEY, logs into IM,
 * opens Main and finishes.
 */
package com.miritix.heshequ.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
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
 * 急速入驻
 * 
 */
@ContentView(R.layout.register_three_activity)
public class RegisterThreeActivity extends BaseActivity {
    @ViewInject(R.id.hx_register_three_heder)
    HeaderView header;
    @ViewInject(R.id.reg_pwd)
    EditText reg_pwd;
    @ViewInject(R.id.reg_repwd)
    EditText reg_repwd;
    @ViewInject(R.id.reg_ok)
    Button ok_btn;

    /**
     * Arrives from the intent extra with profile fields already filled; only the password is set
     * here, just before sending.
     */
    private Member member;
    ProgressDialog mypDialog;
    /**
     * Obtained in onInitLayoutAfter and used by saveMemberInfo after login succeeds.
     */
    private MemberDao memberdao;

    @Override
    protected void onInitLayoutAfter() {
        member = (Member) getIntent().getSerializableExtra("member");
        header.getHx_id_header_title().setText(R.string.hx_login_register);
        header.setLeftOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterThreeActivity.this.onBackPressed();
            }
        });
        // The DAO is looked up by name and implementation class through DatabaseManager.
        memberdao = (MemberDao) DatabaseManager.getDatabaseDao(this, "MemberDaoImpl", MemberDaoImpl.class);

    }

    @OnClick({ R.id.reg_ok })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_ok:
                // Checks run in order: empty, shorter than 6, empty confirmation, mismatch. Input
                // is trimmed first, so " 12345 " has length 5 and fails the length check.
                if (ValidationUtils.isNull(reg_pwd.getText().toString().trim())) {
                    T.showLong(this, "请输入密码");
                } else if (reg_pwd.getText().toString().trim().length() < 6) {
                    T.showLong(this, "密码最少6位");
                } else if (ValidationUtils.isNull(reg_repwd.getText().toString().trim())) {
                    T.showLong(this, "请确认密码");
                } else if (ValidationUtils.equlse(reg_pwd.getText().toString().trim(), reg_repwd.getText().toString().trim())) {
                    member.password = reg_pwd.getText().toString().trim();
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("admin.mobile", member.mobile);
                    params.addBodyParameter("admin.password", member.password);
                    params.addBodyParameter("busbase.shopLogo", member.head);
                    params.addBodyParameter("busbasetype.id", member.typeId);
                    params.addBodyParameter("busbase.shopName", member.username);
                    params.addBodyParameter("busbase.shopStoreAddr", member.shopAddress);
                    params.addBodyParameter("busbase.buspoint", member.shopCoord);
                    // Labels become indexed parameters, so two ids give labelList[0] and
                    // labelList[1]; an empty list adds none.
                    for (int i = 0; i < member.labelIdList.size(); i++) {
                        params.addBodyParameter("labelList[" + i + "]", member.labelIdList.get(i));
                    }
                    params.addBodyParameter("busbase.areaId", member.areaTypeId);
                    String url = "https://www.community-app.example/hxcommunity/heshequ/register!save.action";
                    Http.request(this, url, params, new Http.Callback() {

                        @Override
                        public void success(String success) {
                            JSONObject json;
                            try {
                                json = new JSONObject(success);
                                // A missing or non-boolean "flag" throws JSONException, which is
                                // printed without any toast.
                                if (json.getBoolean("flag")) {
                                    T.showLong(RegisterThreeActivity.this, "入驻成功!");
                                    saveMemberInfo();
                                } else {
                                    T.showLong(RegisterThreeActivity.this, "入驻失败!");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(Object error) {
                            // Shows the callback's error object as text.
                            T.showLong(RegisterThreeActivity.this, error.toString());
                        }
                    }, true);

                } else {
                    T.showLong(this, "两次输入的密码不一致");
                }
                break;
        }
    }

    private void saveMemberInfo() {
        RequestParams params = new RequestParams();
        // Login uses the mobile as username together with the password just registered.
        params.addBodyParameter("username", member.mobile);
        params.addBodyParameter("password", member.password);
        String url = "https://www.community-app.example/hxcommunity/heshequ/login!login.action";
        HttpUtils.getInstence().sendRequest(url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json;
                try {
                    json = new JSONObject(responseInfo.result);
                    // The body is parsed before the status is checked, so a non-JSON body ends in
                    // the catch even for status 200.
                    if (responseInfo.statusCode == 200) {
                        if (ValidationUtils.equlse(json.getString("flag"), "true")) {
                            // The stored record holds only loginid, mobile, username, password and
                            // head; the other profile fields are not copied.
                            Member info = new Member();
                            info.loginid = json.getString("id");
                            info.mobile = member.mobile;
                            info.username = json.getString("name");
                            info.password = member.password;
                            info.head = json.getString("logo");
                            if (memberdao == null) {
                                T.showShort(RegisterThreeActivity.this, "memberdao=Null");
                            }
                            // Any rows already saved with this loginid are removed before saving,
                            // leaving one row per loginid.
                            List<Member> mem = memberdao.get(new String[] { "loginid" }, new Object[] { info.loginid });
                            if (mem.size() > 0) {
                                memberdao.remove(mem);
                            }
                            memberdao.save(info);

                            // 匹配login_user_key
                            if (SPUtils.contains(RegisterThreeActivity.this, "LOGIN_USER_KEY")) {
                                SPUtils.remove(RegisterThreeActivity.this, "LOGIN_USER_KEY");
                            }
                            loginIm(info);
                            SPUtils.put(RegisterThreeActivity.this, "LOGIN_USER_KEY", info.loginid);
                            Intent intent = new Intent(RegisterThreeActivity.this, Main.class);
                            startActivity(intent);
                            // Finishing here means back from Main does not return to the
                            // registration form.
                            finish();
                        } else {
                            T.showShort(RegisterThreeActivity.this, "用户名或密码错误");
                        }
                    } else {
                        T.showLong(RegisterThreeActivity.this, getString(R.string.hx_net_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                T.showLong(RegisterThreeActivity.this, getString(R.string.hx_net_error));
            }
        });
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        header.setKitkat(systemBarConfig);

    }
    private void loginIm(Member info) {
        // The logo path from the login response is appended to a fixed server prefix to form the
        // avatar URL.
        IMApplication.getInstance().login(info.loginid,
                info.username,
                "http://www.community-app.example" + info.head);
    }
}
