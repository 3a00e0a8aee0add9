/*
 * Receives WeChat SDK callbacks for this app and hands them to the SDK, which calls onReq or
 * onResp; onResp logs the result code and closes the screen. The IWXAPI is created in the
 * onInitLayoutAfter hook, so onNewIntent relies on that hook having run earlier.
 */
package com.miritix.heshequ.ui.weixin;

import android.content.Intent;
import android.os.Bundle;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.ui.weixin.util.Constants;
import com.miritix.heshequ.utils.L;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调activity
 */
public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {
	private static final String TAG = "com.miritix.hexibus.wxapi.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newer callback
		// instead of the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		L.d("com.miritix.hexibus.wxapi.WXPayEntryActivity",req.toString()+"");
	}

	@Override
	public void onResp(BaseResp resp) {
		L.d("com.miritix.hexibus.wxapi.WXPayEntryActivity",resp.errCode+"");
		resp.getType();

		// The activity closes as soon as one response arrives.
		finish();
	}

	@Override
	protected void onInitLayoutAfter() {
		// The handle is bound to the app id from Constants, and the launch intent is then passed
		// to the SDK right away.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarTintManager) {
		
	}
}
