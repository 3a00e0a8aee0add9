/*
 * Acts as the splash screen. It shows a 200dp square animated logo and asks the server for a count
 * to display. It then opens Main after roughly four seconds, whether that request succeeds or
 * fails. Alongside, if a member is already stored, it requests the business profile. On a true
 * "flag" it updates the stored member's name and logo. Otherwise it shows the server message,
 * deletes the member and the "LOGIN_USER_KEY" preference, and sends the navigation message
 * straight away. Every route out of this screen goes through the one handler, which opens Main and
 * finishes the activity.
 */
package com.miritix.heshequ.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.DensityUtils;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

@ContentView(R.layout.hx_start_activity)
public class StartActivity extends BaseActivity {
	@ViewInject(R.id.logo)
	private GifView gifview;// 生动的logo动画
	@ViewInject(R.id.tv_population)
	private TextView tvPopulation;
	/**
	 * Created on the UI thread without an explicit looper, so it binds to the main looper and
	 * handleMessage runs there even when the message is sent from the background thread below. The
	 * message's what value is never checked, so any message navigates.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(StartActivity.this, Main.class);
			startActivity(intent);
			StartActivity.this.finish();
		}
	};

	@Override
	protected void onInitLayoutAfter() {
		/* 设置GifView要显示的图片 */
		gifview.setGifImage(R.drawable.hx_welcome);
		/* 显示尺寸：200dp换算成像素 */
		int w = DensityUtils.dp2px(this, 200.0F);
		// Passing w for both width and height keeps the logo square, for example 200dp becomes
		// 600px on a 3.0 density screen.
		gifview.setShowDimension(w, w);
		final String url = "http://www.community.example/hxcommunity/heshequ/login!count.action";
		HttpUtils.getInstence().sendRequest(url, null, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the four-second wait is scheduled directly on the handler, so the
				// splash still leaves after the same delay.
				handler.sendEmptyMessageDelayed(0, 4000);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if (ValidationUtils.equlse(jsonObject.getString("succses"), "true")) {
						// Only set when "succses" is the string "true", and the literal "00" is
						// prefixed, so a count of "123" shows as "00123". A parse error leaves the
						// text unchanged and navigation below still runs.
						tvPopulation.setText("00" + jsonObject.getString("count"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The sleep runs on a separate thread so the UI thread is not blocked; after 4000
				// ms the message is posted back to the main looper.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(4000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		// The profile refresh runs only for a logged-in member and is independent of the count
		// request above.
		if (application.getMember() != null) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("id", application.getLoginId());
			Http.request(activity, "http://www.community.example/hxcommunity/heshequ/busbase!getBus.action", params,
					new Http.Callback() {
						@Override
						public void success(String success) {
							try {
								JSONObject jsonObject = new JSONObject(success);
								MemberDao memberdao = (MemberDao) DatabaseManager.getDatabaseDao(activity,
										"MemberDaoImpl", MemberDaoImpl.class);
								Member member = application.getMember();
								// A true flag refreshes the cached member's name and logo in the
								// local database.
								if (ValidationUtils.equlse(jsonObject.getString("flag"), "true")) {
									member.username = jsonObject.getString("name");
									member.head = jsonObject.getString("buslogo");
									memberdao.update(member);
								} else {
									// A false flag treats the login as no longer valid. It clears
									// both the database record and the saved login id, then
									// navigates immediately instead of waiting for the timer.
									T.showLong(StartActivity.this, jsonObject.getString("message"));
									memberdao.remove(member);
									SPUtils.remove(StartActivity.this, "LOGIN_USER_KEY");
									handler.sendEmptyMessage(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Errors are ignored here; the splash still leaves via the count request's
						// delayed message.
						@Override
						public void error(Object error) {

						}
					}, false);
		}
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

	}

}
