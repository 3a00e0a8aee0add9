/*
 * Shows the pending and completed withdrawal amounts it receives as the intent extras
 * "waitWithdraw" and "completeWithdraw", each prefixed with "￥". It sets the header title and the
 * back action. Tapping either row opens that amount's detail screen. The extras are read in
 * onInitLayoutAfter before initData formats them, so that order has to stay.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(com.miritix.shequzhushou.R.layout.activity_result_money)
public class ActivityResultMoney extends BaseActivity {
	@ViewInject(com.miritix.shequzhushou.R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(com.miritix.shequzhushou.R.id.rl_no_withdraw)//待提现
	private RelativeLayout rl_no_withdraw;
	@ViewInject(com.miritix.shequzhushou.R.id.tv_no_withdraw)
	private TextView tv_no_withdraw;
	@ViewInject(com.miritix.shequzhushou.R.id.rl_complete_withdraw)//完成提现
	private RelativeLayout rl_complete_withdraw;
	@ViewInject(com.miritix.shequzhushou.R.id.tv_complete_withdraw)
	private TextView tv_complete_withdraw;
	/**
	 * The extras overwrite these in onInitLayoutAfter, and getStringExtra yields null when a key
	 * is absent.
	 */
	private String waitWithdraw="",completeWithdraw="";
	@Override
	protected void onInitLayoutAfter() {
		waitWithdraw=getIntent().getStringExtra("waitWithdraw");
		completeWithdraw=getIntent().getStringExtra("completeWithdraw");
		initData();
		setData();
	}
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Lets the header adapt itself to the tinted system bar configuration.
		hx_heder.setKitkat(systemBarConfig);
		
	}

	@Override
	public boolean startImmersiveStatus() {
		return true;
	}
	private void initData() {
		// Plain string concatenation, so an extra of "12.50" is shown as "￥12.50" with no number
		// formatting.
		tv_no_withdraw.setText("￥"+waitWithdraw);
		tv_complete_withdraw.setText("￥"+completeWithdraw);
	}

	private void setData() {
		hx_heder.getHx_id_header_title().setText("账户余额");
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The header's left button behaves the same as the system back key.
				ActivityResultMoney.this.onBackPressed();
			}
		});
	}
	/**
	 * Both rows share one handler. Only the pending amount is forwarded; the completed-withdrawal
	 * screen is started with no extras.
	 */
	@OnClick({ com.miritix.shequzhushou.R.id.rl_no_withdraw, com.miritix.shequzhushou.R.id.rl_complete_withdraw })
	public void onSubmit(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case com.miritix.shequzhushou.R.id.rl_no_withdraw:
			intent.setClass(ActivityResultMoney.this, WaitWithdrawActivity.class);
			intent.putExtra("waitWithdraw", waitWithdraw);
			startActivity(intent);
			break;
		case com.miritix.shequzhushou.R.id.rl_complete_withdraw:
			intent.setClass(ActivityResultMoney.this, CompleteWithdrawActivity.class);
			startActivity(intent);
			break;
		}

	}
	

}
