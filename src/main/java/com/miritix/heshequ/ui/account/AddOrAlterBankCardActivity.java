/*
 * Runs a form that either adds a bank card or edits an existing one. The intent extra "type" equal
 * to "alter" switches it to edit mode. Edit mode pre-fills the fields from a serialized Bank and
 * submits that bank's id to the update endpoint. Otherwise the business id saved under
 * "LOGIN_USER_KEY" goes to the add endpoint. The bank name is chosen by fetching the bank list,
 * passing it to BankListActivity under request code 102, and reading "bankName" back in
 * onActivityResult. Submitting validates the fields in a fixed order and reports only the first
 * failure.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Bank;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.addoralter_bankcard_activity)
public class AddOrAlterBankCardActivity extends BaseActivity {
	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.ll_add_bank_card)
	private LinearLayout ll_add_bank_card;
	@ViewInject(R.id.rl_select_bank)//选择银行
	private RelativeLayout rl_select_bank;
	@ViewInject(R.id.tv_bank_type)//银行名称
	private TextView tv_bank_type;
	@ViewInject(R.id.et_bank_addr)//开户行地址
	private EditText et_bank_addr;
	@ViewInject(R.id.et_bank_mobile)//银行预留电话
	private EditText et_bank_mobile;
	@ViewInject(R.id.et_bank_householdername)//开户人姓名
	private EditText et_bank_householdername;
	@ViewInject(R.id.et_bank_number)//银行卡号
	private EditText et_bank_number;
	@ViewInject(R.id.et_bank_number_once)//再输一次银行卡号
	private EditText et_bank_number_once;
	@ViewInject(R.id.tv_confirm)//确定
	private TextView tv_confirm;
	/**
	 * Reused for each bank-list fetch and handed to BankListActivity as a Serializable extra.
	 */
	private List<Bank> list=new ArrayList<Bank>();
	private String busId;
	private String type;
	/**
	 * Stays an empty Bank in add mode. Its id is read only in edit mode.
	 */
	private Bank bank=new Bank();
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hs_my_bankcard);
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddOrAlterBankCardActivity.this.onBackPressed();
			}
		});
		type=getIntent().getStringExtra("type");
		if ("alter".equals(type)) {
			// In edit mode the caller must supply a "bank" extra; the first card-number field and
			// the confirmation field both get the stored code, so they match from the start.
			bank=(Bank) getIntent().getExtras().getSerializable("bank");
			et_bank_addr.setText(bank.bankAddr);
			et_bank_householdername.setText(bank.householderName);
			et_bank_mobile.setText(bank.householderMobile);
			et_bank_number.setText(bank.bankCode);
			et_bank_number_once.setText(bank.bankCode);
			tv_bank_type.setText(bank.bankType);
		}
		// Falls back to an empty string when no login id has been saved.
		busId=SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
	}
	@OnClick({ R.id.tv_confirm, R.id.rl_select_bank })
	public void onSubmit(View v) {
		// Cleared on every click, so selecting a bank repeatedly does not append duplicate entries
		// to the list.
		list.clear();
		switch (v.getId()) {
		case R.id.rl_select_bank://选择银行
			
			Http.request_sign(this, "http://www.community.example/hxcommunity/heshequ/busbank_type!list.action", null, new Http.Callback() {

				@Override
				public void success(String success) {
					try {
						// Each element must carry "id" and "bankName". If parsing fails partway,
						// the banks parsed so far are still passed on.
						JSONArray array=new JSONArray(success);
						for (int i=0;i<array.length();i++) {
							JSONObject jsonObject=array.getJSONObject(i);
							Bank bank=new Bank();
							bank.id=jsonObject.getString("id");
							bank.bankName=jsonObject.getString("bankName");
							list.add(bank);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent =new Intent(AddOrAlterBankCardActivity.this, BankListActivity.class);
					Bundle bundle = new Bundle();
					// The cast holds because list is always an ArrayList, which is Serializable.
					bundle.putSerializable("bankList", (Serializable)list);  
					intent.putExtras(bundle);
					// Code 102 is the value onActivityResult checks before accepting the chosen
					// bank name.
					startActivityForResult(intent, 102);
				}

				@Override
				public void error(Object error) {
					T.showShort(AddOrAlterBankCardActivity.this, error.toString());
				}
			}, true);
			break;

		case R.id.tv_confirm://确认
			String addr=et_bank_addr.getText().toString().trim();
			String mobile=et_bank_mobile.getText().toString().trim();
			String householderName=et_bank_householdername.getText().toString().trim();
			String number=et_bank_number.getText().toString().trim();
			String number_once=et_bank_number_once.getText().toString().trim();
			String bankType=tv_bank_type.getText().toString().trim();
			// The placeholder text "请选择银行" counts as no selection. The checks go in this order:
			// bank, address, phone, holder name, both card numbers, the numbers matching, phone
			// format, card format. For example, an empty address combined with a malformed phone
			// shows only the address message.
			if (!ValidationUtils.isNull(bankType)&&!bankType.equals("请选择银行")) {
				if (!ValidationUtils.isNull(addr)) {
					if (!ValidationUtils.isNull(mobile)) {
						if (!ValidationUtils.isNull(householderName)) {
							if (!ValidationUtils.isNull(number)&&!ValidationUtils.isNull(number_once)) {
								if (number.equals(number_once)) {
									if (ValidationUtils.isMobile(mobile)) {
										if (ValidationUtils.isBankCard(number)) {
											RequestParams params = new RequestParams();
											// Edit sends the card's own id, while add sends the
											// owning business id, so each request carries exactly
											// one of the two keys.
											if ("alter".equals(type)) {
												params.addBodyParameter("id",bank.id);
											}else{
												params.addBodyParameter("busId",busId);
											}
											params.addBodyParameter("householderName", householderName);
											params.addBodyParameter("bankType", bankType);
											params.addBodyParameter("bankCode", number);
											params.addBodyParameter("bankAddr", addr);
											params.addBodyParameter("householderPhone", mobile);
											if ("alter".equals(type)) {
												Http.request(this, "https://www.community.example/hxcommunity/heshequ/busbank!update.action", params, new Http.Callback() {

													@Override
													public void success(String success) {
														try {
															JSONObject json=new JSONObject(success);
															// RESULT_OK is set and the screen closes whether the
															// flag is true or false, so only the toast differs.
															// A JSONException leaves the form open.
															if (json.getBoolean("flag")) {
																T.showShort(AddOrAlterBankCardActivity.this, "修改成功!");
															}else{
																T.showShort(AddOrAlterBankCardActivity.this, "修改失败!");
															}
															setResult(RESULT_OK);
															finish();
														} catch (JSONException e) {
															e.printStackTrace();
														}
														
													}

													@Override
													public void error(Object error) {
														T.showShort(AddOrAlterBankCardActivity.this, error.toString());
													}
												}, true);
											}else{
												Http.request(this, "https://www.community.example/hxcommunity/heshequ/busbank!add.action", params, new Http.Callback() {

													@Override
													public void success(String success) {
														try {
															JSONObject json=new JSONObject(success);
															// Same handling as the update branch: the result is
															// RESULT_OK in both outcomes, and a parse error
															// keeps the form open.
															if (json.getBoolean("flag")) {
																T.showShort(AddOrAlterBankCardActivity.this, "添加成功!");
															}else{
																T.showShort(AddOrAlterBankCardActivity.this, "添加失败!");
															}
															setResult(RESULT_OK);
															finish();
														} catch (JSONException e) {
															e.printStackTrace();
														}
														
													}

													@Override
													public void error(Object error) {
														T.showShort(AddOrAlterBankCardActivity.this, error.toString());
													}
												}, true);
											}
											
										}else{
											T.showShort(this, "请输入正确的银行卡号!");
										}
									}else{
										T.showShort(this, "请输入正确的电话!");
									}
								}else{
									T.showShort(this, "两次输入的卡号不同!");
								}
							}else{
								T.showShort(this, "请输入银行卡号!");
							}
						}else{
							T.showShort(this, "请开户人的姓名!");
						}
					}else{
						T.showShort(this, "请输入银行预留电话!");
					}
				}else{
					T.showShort(this, "请输入开户行地址!");
				}
			}else{
				T.showShort(this, "请选择银行!");
			}
			
			break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the bank name is used from the result; the "id" extra BankListActivity also returns
		// is not read.
		if (requestCode==102&&resultCode==RESULT_OK)
		{
			tv_bank_type.setText(data.getStringExtra("bankName"));
		}
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
		
	}

}
