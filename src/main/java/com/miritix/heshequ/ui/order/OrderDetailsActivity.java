package com.miritix.heshequ.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.model.entity.Order;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.order.adapter.HomeMarkingGoodsAdapter;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.dradano.im.ui.IMMessageActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.hx_hsq_order_details_activity)
@SuppressLint("SetJavaScriptEnabled")
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.hx_view_layout)
	private LinearLayout hx_view_layout;

	private LayoutInflater inflater;
	private View view;

	private TextView tvOrderState, tvReceiverMobile, tvReceiveName,
			tvReceiveAddress, tvFreight, tvTotal, tv_pay_type,
			tv_order_payTime, tv_order_completeTime, tv_order_shipTime, tv_nick_name,tv_red_money, tvPostCode;

	private LinearLayout llReceiver, ll_order_payTime, ll_order_completeTime,
			ll_order_shipTime;

	private ImageView ivContact, ivTel, iv_rank;
	private Button bt1, bt2;

	private TextView tvSellerMobile, tvSellerName, tvCreatTime,
			tvSellerAddress, tvShipAddress, tv_notice, tv_order_sn;
	private BitmapUtils bitmapUtils;

	// 商品列表
	@ViewInject(R.id.lv_goods)
	private ListView lvGoods;
	private List<Goods> goodsList = new ArrayList<Goods>();
	private HomeMarkingGoodsAdapter adapter;
	private String orderSn, shopPhone, shipMobile, status, shopName, logo,
			shanghuId, type, userName, memHead, memberId;
	private View popupWindow1;
	private PopupWindow refundWindow, dialogWindow, popupWindow;

	private String imgPath;
	private EditText etReason;
	private String reason = "其他退款原因";
	private RadioButton rbReason1, rbReason2, rbReason3, rbReason4;
	private View popupView;
	private boolean isHomeMarking = false;
	private boolean isKids;
	private int pingCount;
	// 接单
	private LinearLayout ll_appointment_time, ll_memo, ll_order;
	private TextView tv_appointment_time, tv_memo, tv_order_receive,
			tv_order_refuse;
	/**
	 * The order id stays empty until display() has parsed the details. Accept, refuse, ship and
	 * refund all send this value.
	 */
	private String orderId = "";

	private LinearLayout ll_shop_address;

	@Override
	protected void onInitLayoutAfter() {
		// 自定义布局
		this.hx_heder.getHx_id_header_title().setText(
				R.string.hx_order_details);
		this.hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		bitmapUtils = new BitmapUtils(this);
		// Callers must put "orderSn" in the intent extras, since getExtras() returns null when
		// there are none. The other flags default to false and 0.
		orderSn = (String) getIntent().getExtras().get("orderSn");
		isHomeMarking = getIntent().getBooleanExtra("isHomeMarking", false);
		isKids = getIntent().getBooleanExtra("isKids", false);
		pingCount = getIntent().getIntExtra("pingCount", 0);
		// The adapter shares goodsList, so display() only needs to add items and then call
		// notifyDataSetChanged.
		adapter = new HomeMarkingGoodsAdapter(this, goodsList, true);
		inflater = LayoutInflater.from(OrderDetailsActivity.this);
		View v = inflater.inflate(R.layout.hsq_order_details_header, null);
		tvOrderState = (TextView) v.findViewById(R.id.tv_order_state);
		tvReceiverMobile = (TextView) v.findViewById(R.id.tv_receiver_mobile);
		tvReceiveName = (TextView) v.findViewById(R.id.tv_receice_name);
		tvReceiveAddress = (TextView) v.findViewById(R.id.tv_receice_address);
		llReceiver = (LinearLayout) v.findViewById(R.id.ll_receiver);
		iv_rank = (ImageView) v.findViewById(R.id.iv_rank);
		tv_nick_name = (TextView) v.findViewById(R.id.tv_nick_name);

		View view = inflater.inflate(R.layout.hsq_order_detais_footer, null);
		tv_red_money=(TextView) view.findViewById(R.id.tv_red_money);
		tvPostCode = (TextView) view.findViewById(R.id.tv_postcode);
		ivContact = (ImageView) view.findViewById(R.id.iv_contact);
		ivTel = (ImageView) view.findViewById(R.id.iv_tel);
		tvShipAddress = (TextView) view.findViewById(R.id.tv_ship_address);
		tvSellerName = (TextView) view.findViewById(R.id.tv_seller_name);
		tvSellerMobile = (TextView) view.findViewById(R.id.tv_seller_mobile);
		tvCreatTime = (TextView) view.findViewById(R.id.tv_order_creatTime);
		tvFreight = (TextView) view.findViewById(R.id.tv_freight);
		tvTotal = (TextView) view.findViewById(R.id.tv_total);
		tv_notice = (TextView) view.findViewById(R.id.tv_notice);
		tv_order_sn = (TextView) view.findViewById(R.id.tv_order_sn);
		tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
		tv_order_payTime = (TextView) view.findViewById(R.id.tv_order_payTime);
		tv_order_completeTime = (TextView) view
				.findViewById(R.id.tv_order_completeTime);
		tv_order_shipTime = (TextView) view.findViewById(R.id.tv_order_shipTime);
		ll_order_payTime = (LinearLayout) view
				.findViewById(R.id.ll_order_payTime);
		ll_order_completeTime = (LinearLayout) view
				.findViewById(R.id.ll_order_completeTime);
		ll_order_shipTime = (LinearLayout)view
				.findViewById(R.id.ll_order_shipTime);

		// 店家地址
		ll_shop_address = (LinearLayout) view
				.findViewById(R.id.ll_shop_address);
		tvSellerAddress = (TextView) view
				.findViewById(R.id.tv_seller_address);

		// 预约时间
		ll_appointment_time = (LinearLayout) view
				.findViewById(R.id.ll_appointment_time);
		tv_appointment_time = (TextView) view
				.findViewById(R.id.tv_appointment_time);
		// 订单备注
		ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
		tv_memo = (TextView) view.findViewById(R.id.tv_memo);

		ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
		tv_order_receive = (TextView) view.findViewById(R.id.tv_order_receive);
		tv_order_refuse = (TextView) view.findViewById(R.id.tv_order_refuse);

		tv_order_receive.setOnClickListener(this);
		tv_order_refuse.setOnClickListener(this);

		// Appointment time and memo rows apply only to home-marking orders.
		if (isHomeMarking) {
			ll_appointment_time.setVisibility(View.VISIBLE);
			ll_memo.setVisibility(View.VISIBLE);
		} else {
			ll_appointment_time.setVisibility(View.GONE);
			ll_memo.setVisibility(View.GONE);
		}

		bt1 = (Button) view.findViewById(R.id.bt1);
		bt2 = (Button) view.findViewById(R.id.bt2);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		ivContact.setOnClickListener(this);
		ivTel.setOnClickListener(this);

		// Header and footer are added before setAdapter. On older Android versions, adding a
		// header after the adapter is set throws.
		lvGoods.addHeaderView(v);
		lvGoods.addFooterView(view);// FooterView
		// 设置适配器
		lvGoods.setAdapter(adapter);

		initData();

	}

	/**
	 * 网络加载数据
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {

		RequestParams params = new RequestParams();
		params.addBodyParameter("order.orderSn", orderSn);
		// The order is fetched by its serial number, and the reply is rendered by display().
		Http.request(this, "https://www.shop.example/hxcommunity/heshequ/order!get.action", params, new Http.Callback() {

			@Override
			public void success(String Datas) {
				display(Datas);
			}

			@Override
			public void error(Object error) {
				T.showShort(OrderDetailsActivity.this,
						error.toString());
			}

		}, true);
	}

	/**
	 * Fills the header, goods list and footer from the order JSON. It also sets the ids and
	 * contact fields the click handlers rely on.
	 */
	protected void display(final String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// 商品订单号
			tv_order_sn.setText(jsonObject.getString("orderSn"));
			// 商品支付方式

			if(!"".equals(jsonObject.getString("paymentConfigName"))){
				// The payment name is written only when it is non-empty, so an empty value keeps
				// the layout's default text.
				tv_pay_type.setText(jsonObject.getString("paymentConfigName"));
			}

			memHead = jsonObject.getString("memHead");
			memberId = jsonObject.getString("memberId");

			// 商家手机、订单ID
			shopPhone = jsonObject.getString("shopPhone");
			orderId = jsonObject.getString("orderId");

			tv_memo.setText(jsonObject.getString("memo"));
			userName = jsonObject.getString("userName");
			tv_nick_name.setText(userName);

			if (jsonObject != null) {
				// 商品订单状态

				type = jsonObject.getString("orderTypeCode");
				status = jsonObject.getString("status");
				tvOrderState.setText(status);

				// The accept/refuse row is only made visible for home-marking orders still
				// awaiting payment whose appointment is "unprocessed". It is never hidden here, so
				// it keeps its layout visibility otherwise.
				if (status.equals("待付款")) {

					if (isHomeMarking) {
						if ("unprocessed".equals(jsonObject
								.getString("appointState"))) {
							ll_order.setVisibility(View.VISIBLE);
						}

					}

				}

				// "appointTime" is only read for home-marking orders, so other orders need not
				// carry it.
				if (isHomeMarking) {
					tv_appointment_time.setText(jsonObject
							.getString("appointTime"));
				}

				// Each status decides which of bt1/bt2 shows and with what label. Any status not
				// listed hides both buttons.
				if (status.equals("待付款")) {
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);
				} else if (status.equals("待发货")) {
					bt1.setText("发货");
					bt1.setVisibility(View.VISIBLE);
					bt2.setVisibility(View.INVISIBLE);
				} else if (status.equals("申请退货")) {
					bt1.setText("退货");
					bt2.setText("拒绝退货");
					bt1.setVisibility(View.VISIBLE);
					bt2.setVisibility(View.VISIBLE);

				} else if (status.equals("申请退款")) {
					bt1.setText("退款");
					bt2.setText("拒绝退款");
					bt1.setVisibility(View.VISIBLE);
					bt2.setVisibility(View.VISIBLE);

				} else if (status.equals("已发货")) {
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);

				} else if (status.equals("拒绝退款")) {
					bt1.setText("发货");
					bt1.setVisibility(View.VISIBLE);
					bt2.setVisibility(View.INVISIBLE);

				} else if (status.equals("拒绝退货[已发货]")) {
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);

				} else if (status.equals("交易成功") || status.equals("已完成")) {
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);

				} else if(status.equals("退货完成")){
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);

				} else {
					bt1.setVisibility(View.INVISIBLE);
					bt2.setVisibility(View.INVISIBLE);
				}
				// The freight text is overwritten on every pass, so the last item's freight is the
				// one shown. An empty "item" array leaves freight unset. Items are appended to
				// goodsList, which the adapter shares, and the list is never cleared first.
				JSONArray array = jsonObject.getJSONArray("item");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Goods goods = new Goods();
					Order order = new Order();
					goods.goodsImageStore = obj.getString("img");
					goods.name = obj.getString("name");
					// The unit price shown is the sum of the two payment parts. For example, hebi
					// 3.0 plus rmb 12.5 gives 15.5.
					goods.price = obj.getDouble("hebi") + obj.getDouble("rmb");
					goods.count = obj.getInt("count");
					// "appointState" is read from the order, not the item, so every item gets the
					// same value. The key must be present whenever the array is non-empty, or
					// parsing stops here.
					order.appointStatus = jsonObject
							.getString("appointState");
					// 商品状态
					order.orderStatus = status;
					order.isHomeMarking = isHomeMarking;
					goods.setOrder(order);
					goodsList.add(goods);
					// 运费
					tvFreight.setText("  ¥" + obj.getString("freight"));
				}
				adapter.notifyDataSetChanged();

				// 收件地址
				tvReceiveAddress.setText(jsonObject
						.getString("shipAddress"));
				// 收件人
				tvReceiveName.setText(jsonObject.getString("shipName"));
				// 邮编
				tvPostCode.setText(jsonObject.getString("shipZipCode"));
				// 电话号码
				shipMobile = jsonObject.getString("shipMobile");
				tvReceiverMobile.setText(shipMobile);
				//红币
				tv_red_money.setText(" - ¥ "+jsonObject.getString("redMoneyUsed"));

				tvSellerMobile.setText(shopPhone);// "商家手机号"
				shopName = jsonObject.getString("shopName");
				tvSellerName.setText(shopName);// "商家名称"

				// 商家logo
				logo = jsonObject.getString("busLogo");
				shanghuId = jsonObject.getString("busId");// 商户id
				// 下单时间
				tvCreatTime.setText(jsonObject.getString("createDate"));
				// 店家地址
				tvSellerAddress.setText(jsonObject.getString("shopAddress"));

				// For these type codes the total goes through Float.parseFloat, which normalises
				// the text: "12.50" shows as "12.5" and "12" as "12.0". Other types show the
				// server text unchanged.
				if (type.equals("XSDD") || type.equals("QGDD")
						|| type.equals("ZCDD") || type.equals("HSQ")) {
					tvTotal.setText("  ¥ "
							+ Float.parseFloat(jsonObject.getString("totalAmount")));
				} else {
					tvTotal.setText("  ¥ "
							+ jsonObject.getString("totalAmount"));
				}

				// 支付时间，支付时间不为空显示 ，为空隐藏
				if(!"".equals(jsonObject.getString("payDate"))){
					// Each date row is hidden only when the value is an empty string. A missing
					// key throws JSONException, which skips every later field and shows the busy
					// message instead.
					tv_order_payTime.setText(jsonObject.getString("payDate"));
				}else{
					ll_order_payTime.setVisibility(View.GONE);
				}

				// 发货时间
				if(!"".equals(jsonObject.getString("shipmentsDate"))){
					tv_order_shipTime.setText(jsonObject.getString("shipmentsDate"));
				}else{
					ll_order_shipTime.setVisibility(View.GONE);
				}

				// 成功时间
				if(!"".equals(jsonObject.getString("succeedDate"))){
					tv_order_completeTime
					.setText(jsonObject.getString("succeedDate"));
				}else{
					ll_order_completeTime.setVisibility(View.GONE);
				}

			}
			// The content is revealed only after the whole reply has parsed. On a JSONException
			// this line is skipped and the layout keeps its earlier visibility.
			hx_view_layout.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
			T.showShort(OrderDetailsActivity.this, "服务器忙...");
		}

	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Lets the header adjust to the system bar configuration passed in.
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 联系客户
		case R.id.iv_contact:
			// Member id, name and avatar are filled in by display(). Before that they are null.
			Intent intent1 = new Intent(activity, IMMessageActivity.class);
			intent1.putExtra("id", memberId);
			intent1.putExtra("name", userName);
			intent1.putExtra("head", memHead);
			startActivity(intent1);
			break;

		// 拨打电话
		case R.id.iv_tel:
			// ACTION_CALL places the call directly instead of opening the dialer, which needs the
			// CALL_PHONE permission. shipMobile is only set once the details have loaded.
			Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ shipMobile));
			startActivity(intent2);
			break;
		case R.id.tv_order_receive:
			// 接单

			RequestParams params = new RequestParams();
			params.addBodyParameter("id", orderId);
			Http.request(OrderDetailsActivity.this, "https://www.shop.example/hxcommunity/heshequ/order!orderReceive.action", params,
					new Http.Callback() {

						@Override
						public void success(String success) {
							try {
								JSONObject json = new JSONObject(success);
								if (json.getBoolean("flag")) {
									T.showShort(
											OrderDetailsActivity.this, "接单成功");
								} else {
									T.showShort(
											OrderDetailsActivity.this, "接单失败");
								}
								// The screen closes whether the flag is true or false. It stays
								// open only on a parse failure or a request error.
								finish();

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void error(Object error) {
							T.showShort(OrderDetailsActivity.this,
											error.toString());

						}
					}, true);
			break;
		case R.id.tv_order_refuse:
			// 拒绝

			RequestParams params1 = new RequestParams();
			params1.addBodyParameter("id", orderId);
			Http.request(OrderDetailsActivity.this, "https://www.shop.example/hxcommunity/heshequ/order!refuseOrder.action", params1,
					new Http.Callback() {

						@Override
						public void success(String success) {
							try {
								JSONObject json = new JSONObject(success);
								if (json.getBoolean("flag")) {
									T.showShort(
											OrderDetailsActivity.this, "拒单成功");
								} else {
									T.showShort(
											OrderDetailsActivity.this, "拒单失败");
								}
								finish();

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void error(Object error) {
							T.showShort(OrderDetailsActivity.this,
											error.toString());

						}
					}, true);
			break;

		case R.id.bt1:
			// 退款、退货或发货
			if (bt1.getText().equals("退款")) {
				refund("refund");

			} else if (bt1.getText().equals("退货")) {
				refund("returnGoods");

			} else if (bt1.getText().equals("发货")) {
				shipments();
			}
			break;

		// 拒绝退款或拒绝退货
		case R.id.bt2:
			// Like bt1, the refusal type sent depends on the label display() set. Only "拒绝退款" and
			// "拒绝退货" trigger a request.
			if (bt2.getText().equals("拒绝退款")) {
				unRefund("unRefund");
			} else if (bt2.getText().equals("拒绝退货")) {
				unRefund("unReturnGoods");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 拒绝退款和拒绝退货
	 *
	 * @param type
	 *            unRefund为拒绝退款，unReturnGoods为拒绝退货
	 */
	private void unRefund(String type) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orderId);
		params.addBodyParameter("type", type);

		Http.request(OrderDetailsActivity.this, "https://www.shop.example/hxcommunity/heshequ/order!refuseSippGoods.action", params,
				new Http.Callback() {

					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							if (jsonObject.getBoolean("flag")) {
								T.showShort(OrderDetailsActivity.this, jsonObject.getString("msg"));
							} else {
								T.showShort(OrderDetailsActivity.this, jsonObject.getString("msg"));
							}

							// Both branches show the server's "msg", so the wording of the outcome
							// comes from the server.
							finish();

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void error(Object error) {
						T.showShort(OrderDetailsActivity.this,
								error.toString());

					}
				}, true);

	}

	/**
	 * 发货
	 */
	private void shipments() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orderId);
		Http.request(OrderDetailsActivity.this, "https://www.shop.example/hxcommunity/heshequ/order!sippGoods.action", params,
				new Http.Callback() {

					@Override
					public void success(String success) {
						try {
							JSONObject json = new JSONObject(success);
							if (json.getBoolean("flag")) {
								T.showShort(
										OrderDetailsActivity.this, "发货成功！");
							} else {
								T.showShort(
										OrderDetailsActivity.this, "发货失败！");
							}
							// The screen closes after any reply that parses, whether or not
							// shipping succeeded.
							finish();

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void error(Object error) {
						T.showShort(OrderDetailsActivity.this,
								error.toString());

					}
				}, true);
	}

	/**
	 * 退款和退货
	 *
	 * @param type
	 *            退款为refund，退货为returnGoods
	 */
	private void refund(String type) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orderId);
		params.addBodyParameter("type", type);
		Http.request(OrderDetailsActivity.this, "https://www.shop.example/hxcommunity/heshequ/order!returnSippGoods.action", params,
				new Http.Callback() {

					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							if (jsonObject.getBoolean("flag")) {
								T.showShort(OrderDetailsActivity.this, jsonObject.getString("msg"));
							} else {
								T.showShort(OrderDetailsActivity.this, jsonObject.getString("msg"));
							}

							// The screen closes after any reply that parses. "type" tells the
							// server whether this is a refund or a goods return.
							finish();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						T.showShort(OrderDetailsActivity.this,
								error.toString());

					}
				}, true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A RESULT_OK for request 102 is passed back to this screen's caller, and this screen is
		// closed.
		case 102:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}

	}
}
