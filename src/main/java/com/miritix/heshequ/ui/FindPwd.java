/*
 * Password-recovery screen. On layout it fetches an image captcha, keeping the returned session id
 * and loading the image; tapping the image fetches a new one. The confirm button checks that the
 * phone is non-empty and well-formed and that a captcha was typed. It then asks the server whether
 * the number exists, verifies the captcha in the same session, and opens a FindPasswordView SMS
 * popup. That popup reports back through this activity's own Http.Callback methods.
 */
package com.miritix.heshequ.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.miritix.heshequ.ui.view.FindPasswordView;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 *
 */
@ContentView(R.layout.hx_findpwd_activity)
public class FindPwd extends BaseActivity implements Http.Callback {

	@ViewInject(R.id.findpwd_header)
	HeaderView header;// 头布局
	@ViewInject(R.id.findpwd_img_code)
	ImageView img_code;// 图片验证码
	@ViewInject(R.id.findpwd_img_code_text)
	EditText img_code_text;//图片验证码输入文本框
	@ViewInject(R.id.findpwd_reg_mobile)
	EditText findpwd_reg_mobile; //手机号码框
	@ViewInject(R.id.findpwd_ok)
	Button findpwd_ok; //完成button

	/**
	 * Set by getImgCode and read by checkCode; it stays null until the first captcha reply
	 * arrives.
	 */
	private String sesstionid;

	private String mobile;
	
	/**
	 * The clicked confirm button, kept so alert() can use it as the popup anchor.
	 */
	private View view;
	
	@Override
	protected void onInitLayoutAfter() {
		header.getHx_id_header_title().setText(R.string.hx_login_reset_password);
		header.setLeftOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		getImgCode();
	}

	/**
	 * 获取图片验证码
	 */
	
	public void getImgCode(){
	Http.request(this, "http://www.community-server.example/hxcommunity/admin/android/code!getCode.action",new Http.Callback() {
				@Override
				public void success(String success) {
					try {
						JSONObject object = new JSONObject(success);
						sesstionid = object.getString("sesstionid");//获取sessionID
						String url = object.getString("url");//获取图片地址
						bitmapUtils.display(img_code,"http://www.community-server.example"+ url.replace("/hexishop", ""));
						//不显示hexishop
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void error(Object error) {
					T.showLong(FindPwd.this, "网络异常");
				}
			}, false);
	}

	boolean flag = true;
	
	//刷新验证码和完成button的点击事件
	@OnClick({ R.id.findpwd_img_code,R.id.findpwd_ok })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.findpwd_img_code:
			getImgCode();
			break;
		//完成btn的点击事件
		case R.id.findpwd_ok:
				// Each failed check shows a toast and uses break to leave the switch before any
				// request is sent.
				if(ValidationUtils.isNull(findpwd_reg_mobile.getText().toString().trim())){
					flag = true;
					T.showLong(this,"请输入手机号");
					break;
				}
				if(!ValidationUtils.isMobile(findpwd_reg_mobile.getText().toString().trim())){
					flag = true;
					T.showLong(this,"手机号格式错误");
					break;
				}
				if(ValidationUtils.isNull(img_code_text.getText().toString().trim())){
					flag = true;
					T.showLong(this,"请输入图片验证码");
					break;
				}
				this.view = view;
				mobile = findpwd_reg_mobile.getText().toString().trim();
				RequestParams params = new RequestParams();
				params.addBodyParameter("admin.mobile", mobile);
				Http.request(this, "http://www.community-server.example/hxcommunity/admin/admin/admin!checkMobile.action",params, new Http.Callback(){
					@Override
					public void success(String success) {
						// A reply of "false" means the number is registered and the flow
						// continues; any other body shows the "user does not exist" message.
						if(ValidationUtils.equlse(success, "false")){
							checkCode();
						}else{
							flag = true;
							T.showLong(FindPwd.this, "该用户不存在");
						}
					}
					@Override
					public void error(Object error) {
						flag = true;
						T.showLong(FindPwd.this, "网络异常");
					}
					
				}, true);
		}
	}
	/**
	 * 验证图片验证码
	 */
	public void checkCode(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("j_captcha", img_code_text.getText().toString().trim());
		// The jsessionid path parameter ties this check to the session that produced the captcha
		// image.
		Http.request(this, "http://www.community-server.example/hxcommunity/admin/android/code!sCode.action;jsessionid="+sesstionid, params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                	JSONObject object = new JSONObject(success);
                	if(ValidationUtils.equlse(object.getString("flag"), "true")){
						alert();
					}else{
						flag = true;
						T.showLong(FindPwd.this, "验证码不正确");
					}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(Object error) {
            	flag = true;
                T.showLong(FindPwd.this, "网络异常");
            }

        }, true);
	}
	/**
	 * 短信验证码弹出框
	 */
	public void alert(){
		
		// Passes this activity as the callback, so the SMS result arrives in success and error
		// below.
		FindPasswordView findPasswordView = new FindPasswordView(this, mobile,this);
		findPasswordView.show(view);
		
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		header.setKitkat(systemBarConfig);
	}

	@Override
	public void error(Object error) {
		flag = true;
		T.showLong(FindPwd.this, "短信发送失败，请联系管理员");
	}

	@Override
	public void success(String success) {
		flag = true;
		// Only an exact "1" closes the screen; any other reply leaves it open.
		if(success.equals("1")){
			finish();
		}
	}

}
