/*
 * Shows a merchant's withdrawable balance and the amount already being withdrawn, and decides
 * whether the withdraw button may open the withdrawal form. Both figures come from two server
 * requests keyed by the logged-in user id read from preferences. loadData fills the in-progress
 * amount. getBusBankData fills the balance and sets isHasBankCard and busbank_state, which
 * onSubmit checks. If those checks pass, WithdrawingActivity opens with request code 102, and a
 * RESULT_OK for that code re-runs both loads so the figures refresh.
 */
package com.miritix.heshequ.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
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

@ContentView(R.layout.wait_withdraw_activity)
public class WaitWithdrawActivity extends BaseActivity {
	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.tv_withdraw)
	private TextView tv_withdraw;
	/**
	 * Only ever set to true, when the load response contains back_card_name, so a tap before that
	 * response arrives shows the apply-for-card toast.
	 */
	private boolean isHasBankCard = false;// 是否有银行卡
	@ViewInject(R.id.tv_wait_withdraw)
	private TextView tv_wait_withdraw;
	@ViewInject(R.id.tv_withdraw_ing)
	private TextView tv_withdraw_ing;
	@ViewInject(R.id.tv_withdraw_money)
	private TextView tv_withdraw_money;
	private String busId;
	/**
	 * Values 0 and 2 block withdrawal in onSubmit and any other value allows it; it keeps its
	 * default 0 when the field is absent, which reads as pending review.
	 */
	private int busbank_state;

	@Override
	protected void onInitLayoutAfter() {
		busId = SPUtils.get(this, "LOGIN_USER_KEY", "")
				.toString();
		hx_heder.getHx_id_header_title().setText(R.string.hs_wait_withdraw);
		hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The two requests are independent and update different views, so their callbacks may
		// arrive in either order.
		loadData();
		getBusBankData();
	}

	private void getBusBankData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(this, "https://www.withdraw-service.example/hxcommunity/heshequ/busbase!tixianload.action", params,
				new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							// Both labels show the same my_money value with default double
							// formatting, e.g. 12.5 renders as "￥ 12.5".
							tv_wait_withdraw.setText("￥ "
									+ jsonObject.getDouble("my_money"));
							tv_withdraw_money.setText("￥ "
									+ jsonObject.getDouble("my_money"));
							// Only the key's presence marks a card; its value is not read.
							if (jsonObject.has("back_card_name")) {
								isHasBankCard = true;
							}
							if (jsonObject.has("busbank_state")) {
								busbank_state = jsonObject
										.getInt("busbank_state");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						T.showShort(WaitWithdrawActivity.this,
								error.toString());
					}
				}, true);
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(this,"https://www.withdraw-service.example/hxcommunity/heshequ/busbase!tixianState.action", params, new Http.Callback() {
					@Override
					public void success(String success) {
						// The raw response body is shown as the amount, without JSON parsing.
						tv_withdraw_ing.setText("￥ " + success);
					}

					@Override
					public void error(Object error) {
						T.showShort(WaitWithdrawActivity.this,
								error.toString());
					}
				}, true);
	}

	@OnClick({ R.id.tv_withdraw })
	public void onSubmit(final View view) {
		switch (view.getId()) {
		case R.id.tv_withdraw:
			// The card's existence is checked before its review state, so a merchant with no card
			// never sees a review message.
			if (!isHasBankCard) {
				T.showShort(this, "请先申请银行卡！");
			} else if (busbank_state == 0) {
				T.showShort(this, "银行卡待审核中！");
			} else if (busbank_state == 2) {
				T.showShort(this, "银行卡申请未通过！");
			} else {
				Intent intent = new Intent(this, WithdrawingActivity.class);
				// The request code must match the case in onActivityResult for the refresh to
				// happen.
				startActivityForResult(intent, 102);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:
			// WithdrawingActivity sets RESULT_OK once its submit response parses, accepted or not;
			// leaving it with back gives no RESULT_OK, so nothing reloads.
			if (resultCode == RESULT_OK) {
				loadData();
				getBusBankData();
			}
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Hands the system bar configuration to the header view.
		hx_heder.setKitkat(systemBarConfig);
	}
}
