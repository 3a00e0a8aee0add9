/*
 * Shows the logged-in user's default bank card, or an add option when there is none.
 * onInitLayoutAfter reads busId, and loadData runs on every onResume and again after
 * AddOrAlterBankCardActivity returns RESULT_OK. When the reply's flag is true, loadData sets the
 * review status, builds the bank field from the reply and shows the holder, the bank type and the
 * last four digits of the card while hiding the add option. Otherwise it shows the add option.
 * onSubmit opens the editor in "add" mode, or in "alter" mode with the current bank.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Bank;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 我的银行卡
 */
@ContentView(R.layout.my_bankcard_activity)
public class MyBankCardActivity extends BaseActivity {

    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;//头部布局
    @ViewInject(R.id.tv_add_bank)
    private TextView tv_add_bank;////////添加绑定银行卡
    @ViewInject(R.id.ll_alter_bank)
    private LinearLayout ll_alter_bank;//////////修改银行卡信息
    @ViewInject(R.id.tv_alter)
    private TextView tv_alter;
    @ViewInject(R.id.tv_bank_name)
    private TextView tv_bank_name;//银行名
    @ViewInject(R.id.tv_bank_person)
    private TextView tv_bank_person;//持卡人
    @ViewInject(R.id.tv_bank_number)
    private TextView tv_bank_number;//卡号
    @ViewInject(R.id.tv_bank_status)
    private TextView tv_bank_status;//状态
    private String busId;

    private List<Bank> list = new ArrayList<>();
    /**
     * Assigned only in loadData when flag is true. Until then it is null, and that null is what
     * the alter branch puts in the bundle.
     */
    private Bank bank;

    @Override
    protected void onInitLayoutAfter() {
        hx_heder.getHx_id_header_title().setText(R.string.hs_my_bankcard);
        hx_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();

    }

    @OnClick({2131624057, R.id.tv_alter, R.id.tv_add_bank})
    public void onSubmit(View view) {
        // Both branches open AddOrAlterBankCardActivity for a result, and the "type" extra tells
        // it which mode to use. onActivityResult does not look at the request code.
        switch (view.getId()) {
            case R.id.tv_add_bank:
                Intent i = new Intent(this, AddOrAlterBankCardActivity.class);
                i.putExtra("type","add");
                // Request code 102 is used for adding a card; the alter branch below uses 101.
                startActivityForResult(i, 102);
                break;
            case R.id.tv_alter:
                Intent intent = new Intent(this, AddOrAlterBankCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bank",bank);
                intent.putExtras(bundle);
                intent.putExtra("type","alter");
                startActivityForResult(intent, 101);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the foreground, so the card shown follows any change made
        // elsewhere.
        loadData(); //加载数据
    }

    /**
     * 加载数据
     */
    private void loadData() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", busId);

        Http.request(this, "https://www.community.example/hxcommunity/heshequ/busbank!getDefaultCard.action", params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    if(jsonObject.getBoolean("flag")){
                        // This is the only place ll_alter_bank is changed in this class, so once
                        // it is made visible it stays visible for this instance.
                        ll_alter_bank.setVisibility(View.VISIBLE);
                       // 0 is awaiting review, 1 is approved and 2 is rejected. Any other value
                       // leaves the previous status text in place.
                       if(jsonObject.getInt("status")==0){
                            tv_bank_status.setText("(待审核)");
                        }else if(jsonObject.getInt("status")==1){
                            tv_bank_status.setText("(已通过)");
                        }else if(jsonObject.getInt("status")==2){
                            tv_bank_status.setText("(未通过)");
                        }
                        bank = new Bank();
                        bank.householderName = jsonObject.getString("householderName");
                        bank.bankType = jsonObject.getString("bankType");
                        bank.bankCode = jsonObject.getString("bankCode");
                        bank.bankAddr = jsonObject.getString("bankAddr");
                        // The reply's "householderPhone" key is stored in the householderMobile
                        // field, so the two names differ.
                        bank.householderMobile = jsonObject.getString("householderPhone");
                        bank.id = jsonObject.getString("id");
                        tv_bank_person.setText(bank.householderName);
                        tv_bank_name.setText(bank.bankType);
                        // Only the last four characters of the card number are shown. For example,
                        // "1234567890123456" is shown as "3456".
                        tv_bank_number.setText(bank.bankCode.substring(bank.bankCode.length()-4,bank.bankCode.length()));
                        tv_add_bank.setVisibility(View.GONE);
                    }else{
                        tv_add_bank.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse error part way through leaves whatever was already set. For example,
                    // the status text may be updated while bank keeps its earlier value.
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Object error) {
                T.showShort(MyBankCardActivity.this, error.toString());
            }
        }, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the card, whether it came from request 101 or 102.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        hx_heder.setKitkat(systemBarConfig);
    }
}
