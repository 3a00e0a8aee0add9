/*
 * Collects a withdrawal amount, checks it against the card state, minimum and balance loaded from
 * the server, and shows the amount after the rate in a confirmation dialog before submitting.
 * initData fills minMoney, bili, balance, the card labels and busbank_state from the load
 * response. onSubmit reads all of these, so they must arrive before a valid submit. Confirming the
 * DeleteView dialog calls tixian, which posts the amount. On a parsed response, tixian sets
 * RESULT_OK and finishes so the calling screen reloads its figures.
 */
package com.miritix.heshequ.ui.account;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.DeleteView;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.hsq_withdrawing_activity)
public class WithdrawingActivity extends BaseActivity {
	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.tv_confirm)
	private TextView tv_confirm;
	@ViewInject(R.id.tv_balance)
	private TextView tv_balance;
	@ViewInject(R.id.et_withdraw_money)
	private EditText et_withdraw_money;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_bank)
	private TextView tv_bank;
	private String busId;
	/**
	 * These three are boxed and stay null until the load response supplies them.
	 */
	private Double minMoney;
	/**
	 * A percentage; onSubmit divides it by 100 to get the multiplier.
	 */
	private Double bili;
	private Double balance;
	private int busbank_state;

	@Override
	protected void onInitLayoutAfter() {
		busId = SPUtils.get(this, "LOGIN_USER_KEY", "")
				.toString();
		hx_heder.getHx_id_header_title().setText(R.string.hs_withdraw_ing);
		hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initData();
	}

	private void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(this, "https://www.withdraw-service.example/hxcommunity/heshequ/busbase!tixianload.action", params, new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							// Each missing key shows the same toast independently, so a response
							// lacking several keys shows several toasts while the keys that are
							// present are still applied.
							if (jsonObject.has("minMoney"))
								minMoney = jsonObject.getDouble("minMoney");
							else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
							if (jsonObject.has("bili"))
								bili = jsonObject.getDouble("bili");
							else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
							if (jsonObject.has("my_money")) {
								balance = jsonObject.getDouble("my_money");
								// String.valueOf formats the Double, e.g. 300.0 shows as "￥
								// 300.0".
								tv_balance.setText("￥ "
										+ String.valueOf(balance));
							} else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
							if (jsonObject.has("back_card_name"))
								tv_name.setText(jsonObject
										.getString("back_card_name"));
							else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
							if (jsonObject.has("card_name"))
								tv_bank.setText(jsonObject.getString("card_name"));
							else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
							if (jsonObject.has("busbank_state"))
								busbank_state = jsonObject
										.getInt("busbank_state");
							else
								T.showShort(WithdrawingActivity.this,
										"获取商户信息失败");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						T.showShort(WithdrawingActivity.this,
								"获取商户信息失败");
					}
				}, true);
	}

	@OnClick({ R.id.tv_confirm })
	public void onSubmit(final View view) {
		switch (view.getId()) {
		case R.id.tv_confirm:
			final String money = et_withdraw_money.getText().toString().trim();
			// Card existence is judged from the bank label's text, which stays at its layout value
			// when card_name is absent.
			if (ValidationUtils.isNull(tv_bank.getText().toString().trim())) {
				T.showShort(this, "请先申请银行卡！");
			} else if (busbank_state == 0) {
				T.showShort(this, "银行卡待审核中！");
			} else if (busbank_state == 2) {
				T.showShort(this, "银行卡申请未通过！");
			} else if (ValidationUtils.isNull(money)) {
				T.showShort(this, "提现金额不能为空！");
			} else if (Integer.parseInt(money) < minMoney) {
				T.showShort(this, "提现金额不能低于" + minMoney + "元!");
			} else if (balance < Integer.parseInt(money)) {
				T.showShort(this, "提现金额不能高于当前余额!");
			} else {
				DecimalFormat df = new DecimalFormat("#0.00");
				// E.g. bili 98 gives rate 0.98, and money "200" produces "200*0.98=196.00"; the
				// rate is printed raw while the product is formatted to two decimals.
				double rate = bili / 100;
				String tx = "实际提现金额：" + money + "*" + rate + "="
						+ df.format(Double.parseDouble(money) * rate) + "元";
				// The dialog's success callback means the user confirmed; its error callback is
				// empty, so that path sends nothing.
				new DeleteView(activity, "提示", tx, new Http.Callback() {
					@Override
					public void success(String success) {
						tixian(money);
					}

					@Override
					public void error(Object error) {

					}
				}).show(view);
			}

			break;
		}
	}

	protected void tixian(String money) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		// Sent exactly as typed after trimming, not the amount after the rate.
		params.addBodyParameter("tixianmaney", money);
		Http.request(this,"https://www.withdraw-service.example/hxcommunity/heshequ/busbase!tixian.action", params, new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							// On a false flag the server's message field is shown instead of the
							// success text.
							if (jsonObject.getBoolean("flag")) {
								T
										.showShort(WithdrawingActivity.this,
												"提交提现申请成功!");
							} else {
								T.showShort(WithdrawingActivity.this,
										jsonObject.getString("message"));
							}
							// Set for either flag value so the caller refreshes; a JSON parse
							// failure skips this and the screen stays open.
							setResult(RESULT_OK);
							finish();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						// A request error leaves the form open with the entered amount, so the
						// user can confirm again.
						T.showShort(WithdrawingActivity.this,
								error.toString());
					}
				}, true);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Hands the system bar configuration to the header view.
		hx_heder.setKitkat(systemBarConfig);
	}
}
