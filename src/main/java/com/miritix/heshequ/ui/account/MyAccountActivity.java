/*
 * Shows the logged-in user's withdrawable balance and links to the withdrawal and bank card
 * screens. Every onResume calls loadData, which posts the id, stores "price" as waitWithdraw and
 * "totalMoney" as totalMoney, and derives completeWithdraw as their difference. These three Double
 * fields are state shared with onSubmit, which passes two of them as Strings when it opens
 * ActivityResultMoney.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.my_account_activity)
public class MyAccountActivity extends BaseActivity {

    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;
    @ViewInject(R.id.tv_my_money)
    private TextView tv_my_money;
    @ViewInject(R.id.rl_goto_account)
    private RelativeLayout rl_goto_account;//提现
    @ViewInject(R.id.rl_my_bank_card)
    private RelativeLayout rl_my_bank_card;//我的银行卡
    @ViewInject(R.id.rl_income_out)
    private RelativeLayout rl_income_out;//收支统计
    @ViewInject(R.id.rl_paying)
    private RelativeLayout rl_paying;//收益统计
    private String busId = "";
    /**
     * Each amount starts at 0.0, so a tap before the first response arrives passes "0.0" on to the
     * next screen.
     */
    private Double waitWithdraw = 0.0;//待提现金额
    private Double totalMoney = 0.0;//累计收益
    private Double completeWithdraw = 0.0;//累计已提现金额

    @Override
    public boolean startImmersiveStatus() {
        return true;
    }

    @Override
    protected void onInitLayoutAfter() {
        hx_heder.getHx_id_header_title().setText(R.string.hs_myaccount_title);
        hx_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded every time the screen returns to the foreground, for example
        // after coming back from ActivityResultMoney.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", busId);
        Http.request(this, "https://www.community.example/hxcommunity/heshequ/busbase!earning.action", params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    waitWithdraw = jsonObject.getDouble("price");
                    totalMoney = jsonObject.getDouble("totalMoney");
                    // For example, totalMoney 500.0 and price 120.0 give a completeWithdraw of
                    // 380.0.
                    completeWithdraw = totalMoney-waitWithdraw;
                    // String.valueOf on the Double keeps one decimal for whole values, so 120 is
                    // shown as "￥120.0".
                    tv_my_money.setText("￥" + String.valueOf(waitWithdraw));
                } catch (JSONException e) {
                    // On a parse error the fields keep the values they had before, and the shown
                    // balance does not change.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Object error) {
                T.showShort(MyAccountActivity.this, error.toString());
            }
        }, true);
    }

    @OnClick({R.id.rl_goto_account, R.id.rl_my_bank_card, R.id.rl_income_out, R.id.rl_paying})
    public void onSubmit(View view) {
        // A single Intent is built here, and its target is chosen by the id of the clicked row.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_goto_account:
                intent.setClass(this, ActivityResultMoney.class);
                // Both amounts are passed as text from Double.toString, so the receiving screen
                // must parse them back.
                intent.putExtra("waitWithdraw", waitWithdraw.toString());
                intent.putExtra("completeWithdraw", completeWithdraw.toString());
                startActivity(intent);
                break;
            case R.id.rl_my_bank_card:
                startActivity(new Intent(this, MyBankCardActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        hx_heder.setKitkat(systemBarConfig);
    }
}
