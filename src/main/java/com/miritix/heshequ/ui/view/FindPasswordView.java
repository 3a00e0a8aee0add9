/*
 * A full-screen popup that asks the user to confirm sending a password-reset SMS to the given
 * mobile number. Confirm posts the number and closes the popup without waiting for the reply. When
 * the reply arrives, its message is shown as a toast. The callback then gets "1" if flag compares
 * equal to "true", and "2" otherwise. Cancel, a network error or a reply that cannot be parsed
 * leaves the callback uncalled.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordView {
	private PopupWindow dialogWindow;
	private View contentView;

	private Activity activity;

	public FindPasswordView(final Activity activity,final String mobile,final Http.Callback callback) {
		this.activity = activity;
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.find_popwindow, null);
		final TextView notice =(TextView) contentView.findViewById(R.id.find_pwd);
		Button btConfirm = (Button) contentView.findViewById(R.id.find_bt_confirm);
		Button btCancle = (Button) contentView.findViewById(R.id.find_bt_cancle);
		// The number is shown on its own line under the notice.
		notice.setText("我们将发送短信到这个号码：\n"+mobile);
		btConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobile", mobile);
				Http.request(activity, "https://www.community-host.example/hxcommunity/admin/android/busbase!findPassword.action", params, new Http.Callback() {

					@Override
					public void success(String success) {
						JSONObject object;
						try {
							object = new JSONObject(success);
							// Either branch reads "message", so a reply without it throws before
							// the callback is called.
							if(ValidationUtils.equlse(object.getString("flag"), "true")){
								T.showLong(activity, object.getString("message"));
								callback.success("1");
							}else{
								T.showLong(activity, object.getString("message"));
								callback.success("2");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						
					}
				}, true);
				// Runs as soon as the request is issued, so the result toast appears after the
				// popup has closed.
				dialogWindow.dismiss();
			}
		});
		btCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialogWindow.dismiss();
			}
		});
		dialogWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		dialogWindow.setAnimationStyle(R.style.photo_from_down);
		dialogWindow.update();
	}

	public void show(final View parent) {
		dialogWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
