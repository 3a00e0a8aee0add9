/*
 * A full-screen popup that checks a pay password with the server. Confirm trims the input, shows a
 * toast if it is empty, clears the field and posts the member id and password. Only when judge,
 * flag and isOk all compare equal to "true" does it dismiss, store the password for getPassword
 * and call simpleCallback.success(null). Cancel only dismisses, and show must be called to display
 * it.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPayPasswordView {
	/**
	 * Holds the last password the server accepted; it stays null until then.
	 */
	private String password;
	private PopupWindow dialogWindow;
	private View contentView;

	private Activity activity;

	public CheckPayPasswordView(final Activity activity,final String memberId,final Http.SimpleCallback simpleCallback) {
		this.activity = activity;
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow, null);
		final EditText etPwd =(EditText) contentView.findViewById(R.id.et_pwd);
		Button btConfirm = (Button) contentView.findViewById(R.id.bt_confirm);
		Button btCancle = (Button) contentView.findViewById(R.id.bt_cancle);
		btConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final String pwd = etPwd.getText().toString().trim();
				if(ValidationUtils.isNull(pwd)){
					T.showShort(activity,"密码不能为空");
				}else{
					// The field is cleared before the request, so a retry starts empty.
					etPwd.setText("");
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", memberId);
					params.addBodyParameter("member.hebipassword", pwd);
					Http.request(activity, "https://www.community-host.example/hxcommunity/heshequ/member!dtalPassword.action", params, new Http.SimpleCallback() {

						public void success(String success) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(success);
								// If judge fails, an account warning is shown. If judge passes but
								// flag fails, nothing is shown. If only isOk fails, a
								// wrong-password toast appears.
								if(ValidationUtils.equlse(jsonObject.getString("judge"), "true")){
									if(ValidationUtils.equlse(jsonObject.getString("flag"), "true")){
										if(ValidationUtils.equlse(jsonObject.getString("isOk"), "true")){
											dialogWindow.dismiss();
											password = pwd;
											// The callback gets null; the accepted password is
											// read through getPassword.
											simpleCallback.success(null);
											return;
										}else{
											T.showShort(activity,"密码错误!");
										}
									}
									
								}else{
									T.showShort(activity,"您的账号异常，请联系示例客服！");
								}
							} catch (JSONException e) {
								// A malformed reply only prints the stack trace, and the popup
								// stays open.
								e.printStackTrace();
							}
						}
					}, true);
				}
			}
		});
		btCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialogWindow.dismiss();
			}
		});
		// The listeners above use dialogWindow, which is only set here; they work because no click
		// can happen before show. The true argument makes the popup focusable so the EditText can
		// take input.
		dialogWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		dialogWindow.setAnimationStyle(R.style.photo_from_down);
		dialogWindow.update();
	}

	public void show(final View parent) {
		dialogWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public String getPassword() {
		return password;
	}
}
