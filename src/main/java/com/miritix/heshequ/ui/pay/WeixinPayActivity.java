/*
 * Forwards a payment to the WeChat app. The activity copies seven string extras from its intent
 * into a PayReq and sends it through an IWXAPI built for that request's appId. It then finishes at
 * once, so it never stays on screen.
 */
package com.miritix.heshequ.ui.pay;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinPayActivity extends BaseActivity {
	
	@Override
	protected void onInitLayoutAfter() {
		PayReq req = new PayReq();
		req.appId=getIntent().getStringExtra("appId");
		req.partnerId = getIntent().getStringExtra("partnerId");
		req.prepayId=getIntent().getStringExtra("prepayId");
		req.packageValue=getIntent().getStringExtra("packageValue");
		req.nonceStr=getIntent().getStringExtra("nonceStr");
		req.timeStamp=getIntent().getStringExtra("timeStamp");
		req.sign=getIntent().getStringExtra("sign");
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, req.appId);
		msgApi.sendReq(req);
		// Finishing right after sendReq leaves the WeChat app to show the payment.
		finish();
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		
	}

}
