/*
 * Lets the logged-in user choose or type a top-up amount and start a payment for it.
 * onInitLayoutAfter sets up the header and reads busId from SPUtils under "LOGIN_USER_KEY".
 * Tapping a preset calls clear(), highlights that one preset and writes its amount into id_money.
 * The confirm button calls submit(), which reads whatever text id_money holds and, with payType at
 * its default of 2, calls weixinPay. weixinPay posts id and money through Http.request_sign, and
 * when the reply's flag is "true" it starts WeixinPayActivity with the payment fields from the
 * reply.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.pay.WeixinPayActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.L;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 充值界面
 *
 */
@ContentView(R.layout.hxbus_chongzhi)
public class ChongzhiActivity extends BaseActivity
{

    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;//头部导航
    @ViewInject(R.id.id_chongzhi_10)
    private TextView id_chongzhi_10;
    @ViewInject(R.id.id_chongzhi_20)
    private TextView id_chongzhi_20;
    @ViewInject(R.id.id_chongzhi_50)
    private TextView id_chongzhi_50;
    @ViewInject(R.id.id_chongzhi_100)
    private TextView id_chongzhi_100;
    @ViewInject(R.id.id_chongzhi_150)
    private TextView id_chongzhi_150;
    @ViewInject(R.id.id_chongzhi_200)
    private TextView id_chongzhi_200;
    @ViewInject(R.id.id_money)
    private EditText id_money;
    @ViewInject(R.id.chongzhi_bt_ok)
    private Button chongzhi_bt_ok;


    /**
     * Read once in onInitLayoutAfter and sent as the "id" parameter of every top-up request.
     */
    private String busId;

    /** 选择的微信充值 or 支付宝充值 **/
    private int payType = 2;

    @Override
    protected void onInitLayoutAfter() {

        hx_heder.getHx_id_header_title().setText("充值"); //标题
        hx_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // SPUtils.get is given "" as its default, and the result is turned into a String with
        // toString before it is stored.
        busId=SPUtils.get(this,"LOGIN_USER_KEY","").toString();
    }


    /**
     * Binds the six preset views and the confirm button to onClick. A new preset needs its id both
     * here and in a matching branch below.
     */
    @OnClick({R.id.id_chongzhi_10, R.id.id_chongzhi_20, R.id.id_chongzhi_50,
                R.id.id_chongzhi_100, R.id.id_chongzhi_150, R.id.id_chongzhi_200, R.id.chongzhi_bt_ok})
    public void onClick(View v) {

        // The confirm button is checked first. Any other id is matched against the six presets,
        // and an id with no branch does nothing.
        if (v.getId() == R.id.chongzhi_bt_ok) { //提交充值请求信息
            submit();
        } else if (v.getId() == R.id.id_chongzhi_10) {
            // clear() runs before the highlight so only one preset looks selected. For example,
            // tapping 20 after 10 turns 10 back to black on gray, then turns 20 orange.
            clear();
            // Only the text of id_money carries the amount, and the user can still edit it. If the
            // user taps 50 and then types 70, submit sends "70" while 50 stays highlighted.
            id_money.setText("10");
            id_chongzhi_10.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_10.setBackgroundResource(R.drawable.border_radius_selector);
        } else if (v.getId() == R.id.id_chongzhi_20) {
            clear();
            id_money.setText("20");
            id_chongzhi_20.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_20.setBackgroundResource(R.drawable.border_radius_selector);
        } else if (v.getId() == R.id.id_chongzhi_50) {
            clear();
            id_money.setText("50");
            id_chongzhi_50.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_50.setBackgroundResource(R.drawable.border_radius_selector);
        } else if (v.getId() == R.id.id_chongzhi_100) {
            clear();
            id_money.setText("100");
            id_chongzhi_100.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_100.setBackgroundResource(R.drawable.border_radius_selector);
        } else if (v.getId() == R.id.id_chongzhi_150) {
            clear();
            id_chongzhi_150.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_150.setBackgroundResource(R.drawable.border_radius_selector);
            id_money.setText("150");
        } else if (v.getId() == R.id.id_chongzhi_200) {
            clear();
            id_chongzhi_200.setTextColor(getResources().getColor(R.color.orange));
            id_chongzhi_200.setBackgroundResource(R.drawable.border_radius_selector);
            id_money.setText("200");
        }

    }


    /**数据归位**/
    public void clear() {
        id_chongzhi_10.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_20.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_50.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_100.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_150.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_200.setTextColor(getResources().getColor(com.talnedor.R.color.black));
        id_chongzhi_10.setBackgroundResource(R.drawable.gray_border_radius);
        id_chongzhi_20.setBackgroundResource(R.drawable.gray_border_radius);
        id_chongzhi_50.setBackgroundResource(R.drawable.gray_border_radius);
        id_chongzhi_100.setBackgroundResource(R.drawable.gray_border_radius);
        id_chongzhi_150.setBackgroundResource(R.drawable.gray_border_radius);
        id_chongzhi_200.setBackgroundResource(R.drawable.gray_border_radius);
    }

    /** 提交充值请求信息 **/
    private void submit() {
        // The amount is taken as raw text with no parsing or range check here, and it goes to the
        // server exactly as typed.
        String money = id_money.getText().toString();
        // Only an empty amount stops here, with a prompt asking the user to choose an amount. Any
        // other text goes on to payment.
        if ("".equals(money) || money == null) {
            T.showLong(ChongzhiActivity.this, "请选择充值金额");
            return;
        }
        // payType starts at 2 and nothing in this class assigns it again, so every non-empty
        // amount reaches weixinPay.
        if (payType==1){
            // 此支付方式不做处理
        }else if (payType==2){
            weixinPay(money);
        }
    }


    private void weixinPay(String money){
        // Both values are put as Strings: busId from the login key, and money as the raw text from
        // id_money.
        Map<String,Object> params = new HashMap<>();
        params.put("id",busId);
        params.put("money",money);
        // 充值，提交给服务器， 走签名
        Http.request_sign(this, "http://www.community.example/hxcommunity/heshequ/cz!cz.action", params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                    // The "null" fallback only affects the log line. The JSONObject below is built
                    // from success itself.
                    String string = "null";
                    if (success != null) {
                        string = success;
                    }
                    L.d(TAG,string);
                    JSONObject jsonObject = new JSONObject(success);

                    // The flag is compared as the text "true" through ValidationUtils.equlse. Any
                    // other value shows the server's "message" field instead.
                    if (ValidationUtils.equlse(jsonObject.getString("flag"),"true")) {
                        // getString throws JSONException if any of the seven payment fields is
                        // missing, so the intent is dropped and no payment screen starts. oneOpen
                        // is always set to true.
                        Intent intent = new Intent(activity,WeixinPayActivity.class);
                        intent.putExtra("oneOpen",true);
                        intent.putExtra("appId",jsonObject.getString("appId"));
                        intent.putExtra("partnerId", jsonObject.getString("partnerId"));
                        intent.putExtra("prepayId", jsonObject.getString("prepayId"));
                        intent.putExtra("packageValue", jsonObject.getString("packageValue"));
                        intent.putExtra("nonceStr", jsonObject.getString("nonceStr"));
                        intent.putExtra("timeStamp", jsonObject.getString("timeStamp"));
                        intent.putExtra("sign", jsonObject.getString("sign"));
                        startActivity(intent);
                    }else{
                        T.showLong(ChongzhiActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A JSON failure is only printed to the stack trace, and the user gets no
                    // prompt.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Object error) {
                // A failed request shows a fixed network-error text instead of any details from
                // error.
                T.showLong(ChongzhiActivity.this, "网络异常");
            }
        },true);
    }


    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        // Passes the system bar configuration to the header view so it can adjust itself.
        hx_heder.setKitkat(systemBarConfig);
    }

}
