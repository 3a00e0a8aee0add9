/*
 * Shows the member's orders in a pull-to-refresh list that five tabs can filter, and puts count
 * badges on four of those tabs. onInitLayoutAfter reads the member id, binds the adapter to the
 * shared orderList, and then requests the badge counts and the first page. initData posts the tab
 * filter, the search text and the paging offset, appends the parsed orders to orderList, and
 * stores the next offset that the server returns. Tab clicks and pull-down clear the list and
 * reset the offset first, while pull-up keeps both so the next page is appended.
 */
package com.miritix.heshequ.ui.order;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Order;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.BadgeView;
import com.miritix.heshequ.ui.order.adapter.OrderListAdapter;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：订单列表
 * 
 */
@ContentView(R.layout.order_list_activity)
public class OrderListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	// 全部
	@ViewInject(R.id.ll_order_all)
	private LinearLayout llAll;
	@ViewInject(R.id.tv_order_all)
	private TextView tvAll;
	@ViewInject(R.id.vw_order_all)
	private View vwAll;

	// 待付款
	@ViewInject(R.id.ll_order_no_payment)
	private LinearLayout llNoayment;
	@ViewInject(R.id.tv_order_no_payment)
	private TextView tvNopayment;
	@ViewInject(R.id.vw_order_no_payment)
	private View vwNopayment;

	// 待发货
	@ViewInject(R.id.ll_order_no_shipments)
	private LinearLayout llNoshipments;
	@ViewInject(R.id.tv_order_no_shipments)
	private TextView tvNoshipments;
	@ViewInject(R.id.vw_order_no_shipments)
	private View vwNoshipments;

	// 待收货
	@ViewInject(R.id.ll_order_no_receive)
	private LinearLayout llNoreceive;
	@ViewInject(R.id.tv_order_no_receive)
	private TextView tvNoreceive;
	@ViewInject(R.id.vw_order_no_receive)
	private View vwNoreceive;

	// 待评价
	@ViewInject(R.id.ll_order_no_evaluation)
	private LinearLayout llNoevaluation;
	@ViewInject(R.id.tv_order_no_evaluation)
	private TextView tvNoevaluation;
	@ViewInject(R.id.vw_order_no_evaluation)
	private View vwNoevaluation;

	@ViewInject(R.id.iv_search)
	private ImageView iv_search;
	@ViewInject(R.id.et_search_word)
	private EditText et_search_word;

	@ViewInject(R.id.order_pull_refresh)
	private PullToRefreshListView order_pull_refresh;

	/**
	 * Set in onInitLayoutAfter; show reads the tab colours from it.
	 */
	private Resources res;
	/**
	 * Read from the "LOGIN_USER_KEY" preference with an empty-string default, and sent as "id" in
	 * both requests.
	 */
	private String memberId;
	/**
	 * The adapter holds this same list instance, so a change here followed by notifyDataSetChanged
	 * updates the view; replacing the field would detach it from the adapter.
	 */
	private List<Order> orderList = new ArrayList<Order>();
	private OrderListAdapter adapter;
	/**
	 * Paging offset sent as "number", and replaced by the reply's "startNum" after each successful
	 * load; clearing the list always comes with a reset to 0.
	 */
	private int startNum = 0;
	/**
	 * Overwritten from the search box at the start of every initData call.
	 */
	private String keyword = "";
	private String searchBy = "orderSn";
	private int orderType = 0;// 0全部，1待付款，2待发货，3待收货，4待评价

	/**
	 * Badges are created on the first count reply, each attached to its tab's label, and then
	 * reused on later refreshes.
	 */
	private BadgeView badge_wait_pay;
	private BadgeView badge_wait_ship;
	private BadgeView badge_wait_recieve;
	private BadgeView badge_wait_evaluate;

	@Override
	protected void onInitLayoutAfter() {
		// 输入框键盘设置
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		hx_heder.getHx_id_header_title().setText(R.string.hx_myorder_title);
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		res = getResources();

		memberId = SPUtils.get(OrderListActivity.this, "LOGIN_USER_KEY",
				"").toString();

		// BOTH enables pulling in either direction, and the listener routes those gestures to
		// onPullDownToRefresh and onPullUpToRefresh below.
		order_pull_refresh.setMode(PullToRefreshBase.Mode.BOTH);
		order_pull_refresh.setOnRefreshListener(this);

		adapter = new OrderListAdapter(this, orderList);
		order_pull_refresh.setAdapter(adapter);

		initOrderCount();
		// Starts with orderType 0, the unfiltered list.
		initData(orderType);
	}

	private void initOrderCount() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);

		Http.request(this, "http://www.community-shop.example/hxcommunity/heshequ/order!initOrderCount.action",
				params, new Http.Callback() {
					@Override
					public void success(String data) {
						try {
							JSONObject jo = new JSONObject(data);
							// Each count key drives one badge: "pay_paid_count" goes on the
							// awaiting-payment label, "order_receive_count" on awaiting-shipment,
							// "order_completed_count" on awaiting-receipt, and
							// "order_returned_count" on awaiting-review. A value of 3, for
							// example, shows "3" on an orange badge, and 0 hides the badge.
							if (jo.getInt("pay_paid_count") != 0) {
								if (badge_wait_pay == null) {
									badge_wait_pay = new BadgeView(
											OrderListActivity.this, tvNopayment);// 创建badgeview，添加到目标view上。
								}
								badge_wait_pay.setText(jo
										.getInt("pay_paid_count") + "");
								badge_wait_pay.setTextSize(8);
								badge_wait_pay.setBadgeBackgroundColor(getResources().getColor(R.color.orange));
								// Checking isShown first means show runs only when the badge is
								// hidden, such as a badge that a zero count hid earlier.
								if (!badge_wait_pay.isShown()) {
									badge_wait_pay.show();
								}
							} else {
								// The badge is created even for a zero count so that hide always
								// has an instance to act on.
								if (badge_wait_pay == null) {
									badge_wait_pay = new BadgeView(
											OrderListActivity.this, tvNopayment);
								}
								badge_wait_pay.hide();
							}
							if (jo.getInt("order_receive_count") != 0) {
								if (badge_wait_ship == null) {
									badge_wait_ship = new BadgeView(
											OrderListActivity.this,
											tvNoshipments);// 创建badgeview，添加到目标view上。
								}
								badge_wait_ship.setText(jo
										.getInt("order_receive_count") + "");
								badge_wait_ship.setTextSize(8);
								badge_wait_ship.setBadgeBackgroundColor(getResources().getColor(R.color.orange));
								if (!badge_wait_ship.isShown()) {
									badge_wait_ship.show();
								}
							} else {
								if (badge_wait_ship == null) {
									badge_wait_ship = new BadgeView(
											OrderListActivity.this,
											tvNoshipments);
								}
								badge_wait_ship.hide();
							}
							if (jo.getInt("order_completed_count") != 0) {
								if (badge_wait_recieve == null) {
									badge_wait_recieve = new BadgeView(
											OrderListActivity.this,
											tvNoreceive);// 创建badgeview，添加到目标view上。
								}
								badge_wait_recieve.setText(jo
										.getInt("order_completed_count") + "");
								badge_wait_recieve.setTextSize(8);
								badge_wait_recieve.setBadgeBackgroundColor(getResources().getColor(R.color.orange));
								if (!badge_wait_recieve.isShown()) {
									badge_wait_recieve.show();
								}
							} else {
								if (badge_wait_recieve == null) {
									badge_wait_recieve = new BadgeView(
											OrderListActivity.this,
											tvNoreceive);
								}
								badge_wait_recieve.hide();
							}
							if (jo.getInt("order_returned_count") != 0) {
								if (badge_wait_evaluate == null) {
									badge_wait_evaluate = new BadgeView(
											OrderListActivity.this,
											tvNoevaluation);// 创建badgeview，添加到目标view上。
								}
								badge_wait_evaluate
										.setBadgeBackgroundColor(getResources().getColor(R.color.orange));
								badge_wait_evaluate.setTextSize(8);
								badge_wait_evaluate.setText(jo
										.getInt("order_returned_count") + "");
								if (!badge_wait_evaluate.isShown()) {
									badge_wait_evaluate.show();
								}
							} else {
								if (badge_wait_evaluate == null) {
									badge_wait_evaluate = new BadgeView(
											OrderListActivity.this,
											tvNoevaluation);
								}
								badge_wait_evaluate.hide();
							}
						} catch (JSONException e) {
							// A missing or non-integer key throws here and stops processing at
							// that key; badges for later keys keep whatever they showed before.
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						// Failures only show a toast, so the badges keep their last state.
						T.showShort(OrderListActivity.this, error
								.toString());
					}
				}, true);
	}

	private void initData(int orderType) {
		// Because the keyword is read on every call, the current search text also filters tab
		// switches, pull-down and paging.
		keyword = et_search_word.getText().toString().trim();

		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		params.addBodyParameter("searchBy", searchBy);
		params.addBodyParameter("search", keyword);
		params.addBodyParameter("order_type", orderType + "");
		params.addBodyParameter("number", startNum + "");

		Http.request(this, "http://www.community-shop.example/hxcommunity/heshequ/order!bus_goods_list.action",
				params, new Http.Callback() {
					@Override
					public void success(String data) {
						try {
							JSONObject jo = new JSONObject(data);
							// The offset is taken before "lists" is parsed, so a reply whose list
							// fails to parse still advances startNum.
							startNum = jo.getInt("startNum");
							Log.i("111111111111111111", data);

							JSONArray jsonArray = jo.getJSONArray("lists");
							// Each element must have all six fields; if any is missing, the
							// JSONException skips the rest of the array, but orders added before
							// it stay in the list.
							for (int i = 0; i < jsonArray.length(); i++) {

								if (i == 0)
									Log.i("111111111111111112", jsonArray
											.getJSONObject(i).toString());
								JSONObject jsOd = jsonArray.getJSONObject(i);
								Order order = new Order();
								order.address = jsOd.getString("ship_address");
								order.mobile = jsOd.getString("ship_mobile");
								order.name = jsOd.getString("ship_name");
								order.imgUrl = jsOd.getString("img");
								order.orderSn = jsOd.getString("orderSn");
								order.isHomeMarking = jsOd
										.getBoolean("isHomeMarking");

								// Appends without clearing; callers that start a fresh load clear
								// orderList beforehand.
								orderList.add(order);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Runs after the try block, so the list redraws and the refresh indicator
						// is released even when parsing fails.
						adapter.notifyDataSetChanged();
						order_pull_refresh.onRefreshComplete();
					}

					@Override
					public void error(Object error) {
						T.showShort(OrderListActivity.this, error
								.toString());
						// Releases the pull indicator, which would otherwise keep spinning after a
						// failed load.
						order_pull_refresh.onRefreshComplete();
					}
				}, true);

	}

	/**
	 * One handler serves the five tab containers and the search icon.
	 */
	@OnClick({ R.id.ll_order_no_payment, R.id.ll_order_no_shipments,
			R.id.ll_order_no_receive, R.id.ll_order_no_evaluation,
			R.id.ll_order_all, R.id.iv_search })
	public void onSubmit(View view) {
		// Clears the list and resets the offset before the switch, so a search also restarts from
		// the first page instead of appending.
		orderList.clear();
		adapter.notifyDataSetChanged();
		startNum = 0;
		switch (view.getId()) {
		case R.id.ll_order_all:// 全部
			// show takes the selected tab's label and underline first, followed by the other four
			// pairs in any order.
			show(tvAll, vwAll, tvNopayment, vwNopayment, tvNoevaluation,
					vwNoevaluation, tvNoreceive, vwNoreceive, tvNoshipments,
					vwNoshipments);
			orderType = 0;
			initData(orderType);
			break;
		case R.id.ll_order_no_payment://待付款 1
			show(tvNopayment, vwNopayment, tvNoshipments, vwNoshipments,
					tvNoreceive, vwNoreceive, tvNoevaluation, vwNoevaluation, tvAll,
					vwAll);
			orderType = 1;
			initData(orderType);
			break;
		case R.id.ll_order_no_shipments://待发货 2
			show(tvNoshipments, vwNoshipments, tvNopayment, vwNopayment,
					tvNoevaluation, vwNoevaluation, tvNoreceive, vwNoreceive,
					tvAll, vwAll);
			orderType = 2;
			initData(orderType);
			break;
		case R.id.ll_order_no_receive://待收货 3
			show(tvNoreceive, vwNoreceive, tvNopayment, vwNopayment,
					tvNoevaluation, vwNoevaluation, tvNoshipments,
					vwNoshipments, tvAll, vwAll);
			orderType = 3;
			initData(orderType);
			break;
		case R.id.ll_order_no_evaluation://待评价 4
			show(tvNoevaluation, vwNoevaluation, tvNopayment, vwNopayment,
					tvNoreceive, vwNoreceive, tvNoshipments, vwNoshipments,
					tvAll, vwAll);
			orderType = 4;
			initData(orderType);
			break;
		// A search keeps the current tab's filter and reloads it with the new text from the search
		// box.
		case R.id.iv_search:
			initData(orderType);
			break;
		default:
			break;
		}
	}

	/**
	 * 订单标签显示：第一个标签高亮，其余标签恢复默认
	 */
	private void show(TextView tv1, View vw1, TextView tv2, View vw2,
			TextView tv3, View vw3, TextView tv4, View vw4, TextView tv5,
			View vw5) {

		// The first pair is highlighted with an orange label and a visible underline; the other
		// four get black labels and invisible underlines, which keep their space in the layout.
		tv1.setTextColor(res.getColor(R.color.orange));
		vw1.setVisibility(View.VISIBLE);

		tv2.setTextColor(res.getColor(com.talnedor.R.color.black));
		vw2.setVisibility(View.INVISIBLE);

		tv3.setTextColor(res.getColor(com.talnedor.R.color.black));
		vw3.setVisibility(View.INVISIBLE);

		tv4.setTextColor(res.getColor(com.talnedor.R.color.black));
		vw4.setVisibility(View.INVISIBLE);
		
		tv5.setTextColor(res.getColor(com.talnedor.R.color.black));
		vw5.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Lets the header adjust to the tinted system bar that BaseActivity reports on newer
		// Android versions.
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts from offset 0 with an empty list and also refreshes the tab badges.
		startNum = 0;
		orderList.clear();
		adapter.notifyDataSetChanged();
		initData(orderType);
		initOrderCount();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps startNum and orderList as they are, so the next page is appended after the
		// current rows.
		initData(orderType);
	}

}
