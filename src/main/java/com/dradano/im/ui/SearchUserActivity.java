/*
 * Finds another user by an 11-digit mobile number and opens a chat with them. onClick checks the
 * input; then a background thread sends an HTTP GET and, on status 200, passes the response body
 * to handler. handler runs on the main thread, parses the JSON, and either shows a not-found toast
 * or starts IMMessageActivity and finishes this screen.
 */
package com.dradano.im.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnedor.R;
import com.dradano.im.utils.RegexUtls;
import com.dradano.im.utils.ToastUtils;
import com.dradano.im.view.HeaderView;
import com.dradano.im.view.SystemBarTintManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SearchUserActivity extends BaseActivity implements OnClickListener {
	 private HeaderView id_header;
	private EditText mobile;
	private Button submit;
	private static String url = "http://www.mall.example/shop/android/member!checkMemeber.action";
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler (){
		@Override
		public void handleMessage(Message msg) {
			JSONObject object = JSON.parseObject(msg.obj.toString());
			// getBooleanValue returns false when isOk is absent, so a reply without that field
			// counts as "not found".
			if (!object.getBooleanValue("isOk")) {
				ToastUtils.createCenterNormalToast(SearchUserActivity.this, "该用户不存在!", 500);
			}else{
				Intent intent = new Intent(SearchUserActivity.this, IMMessageActivity.class);
				intent.putExtra("id", object.getString("toMId"));
				intent.putExtra("name", object.getString("toName"));//头像名称用户名
				// The server's toHead path is joined onto the site host to form the avatar URL.
				intent.putExtra("head", "http://www.mall.example"+object.getString("toHead"));//用户的头像
				startActivity(intent);
				finish();
			}
		}
	};
	@Override
	protected void onInitLayoutAfter() {
		setContentView(R.layout.search_user);
		mobile = (EditText) findViewById(R.id.mobile);
		submit = (Button) findViewById(R.id.submit);
		id_header = (HeaderView) findViewById(R.id.id_header);
		id_header.setLeftOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchUserActivity.this.onBackPressed();
			}
		});
		id_header.setTitle("搜索联系人");
		submit.setOnClickListener(this);
			
	}

	@Override
	public void onClick(View v) {
		final String content = mobile.getText().toString();
		// Both checks clear the field and show the same toast; the length check runs first, so
		// RegexUtls only ever sees 11-character input.
		if (content.length()!=11) {
			ToastUtils.createCenterNormalToast(this, "请输入正确的电话号码!", 500);
			mobile.setText("");
		}else if(!RegexUtls.isMobileNO(content)){
			ToastUtils.createCenterNormalToast(this, "请输入正确的电话号码!", 500);
			mobile.setText("");
		}else{
			
			// The request runs off the main thread. A non-200 status or any exception sends
			// nothing to handler, so the user sees no result on screen.
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpClient httpClient = new DefaultHttpClient();
					try {
						HttpGet get = new HttpGet(url+"?toMember="+content);
						HttpResponse httpResponse = httpClient.execute(get);
						 if (httpResponse.getStatusLine().getStatusCode() == 200) {
                             String result = EntityUtils.toString(httpResponse.getEntity());
                             // The what code 1 is not read by handleMessage, which uses only obj.
                             handler.sendMessage(handler.obtainMessage(1,result));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		id_header.setKitkat(systemBarConfig);
	}
	
	
}
