/*
 * Settings screen with a back button in its header and a logout entry that asks for confirmation.
 * On OK it logs out of the IM service, removes the stored login key, opens LoginActivity and
 * finishes itself.
 */
package com.miritix.heshequ.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.MessageConform;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.shequzhushou.R;
import com.dradano.im.IMApplication;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hsq_setting_activity)
public class SettingActivity extends BaseActivity {

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;

	@ViewInject(R.id.tv_exit_login)
	private TextView tv_exit_login;

	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_setting);

		hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tv_exit_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog's title and content are set before the click listener is attached and
				// the dialog is shown.
				MessageConform mc = new MessageConform(SettingActivity.this,
						MessageConform.MessageType.CONFORM).setTitle("提示").setContent(
						getString(R.string.hx_exit));
				mc.setOnMessageClick(new MessageConform.OnMessageClick() {
					@Override
					public void onClick(MessageConform.Result result, Object whath) {
						// Only the OK result acts; any other result just closes the dialog and
						// leaves the session as it is.
						if (result == MessageConform.Result.OK) {
							Intent intent = new Intent(SettingActivity.this,
									LoginActivity.class);
							IMApplication.getInstance().loginOut();
							SPUtils.remove(SettingActivity.this,
									"LOGIN_USER_KEY");
							startActivity(intent);
							// Finishing removes the settings screen, so pressing back from the
							// login screen does not return here.
							finish();
						}
					}
				});
				mc.show();
			}

		});
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}

}
