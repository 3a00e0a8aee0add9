/*
 * Shows the logged-in member's store: a header with its name, logo and goods count, and a paged
 * pull-to-refresh list of its goods split into an on-sale tab and a sold-out tab. Setup reads the
 * member id and asks the server for the business type name; the first on-sale page loads only once
 * that answer arrives, and the name then picks the goods-list endpoint and the add-goods screen.
 * Both loaders share goodsList, startNum, condition and position. Each full reload sets startNum
 * to 1 and clears the list, and each successful response appends its goods and advances startNum.
 */
package com.miritix.heshequ.ui.goods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.goods.adapter.MyStoreAdapter;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.RoundedImageView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.ui.xiangyouji.AddXyjGoodsActivity;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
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
 * 我的商店
 * 
 */
@ContentView(R.layout.mystore_activtiy)
public class MyStoreActivtiy extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.id_member_header)
	private RoundedImageView id_member_header;
	@ViewInject(R.id.tv_shop_name)
	private TextView tv_shop_name;
	@ViewInject(R.id.tv_goods_count)
	private TextView tv_goods_count;
	@ViewInject(R.id.ll_shop_edit)
	private LinearLayout ll_shop_edit;
	@ViewInject(R.id.tv_onSale)
	private TextView tv_onSale;
	@ViewInject(R.id.tv_sold_out)
	private TextView tv_sold_out;
	@ViewInject(R.id.my_post_pullToRefresh)
	private PullToRefreshListView pullToRefresh;
	/**
	 * Built over goodsList itself, so the list view is updated by changing goodsList and calling
	 * notifyDataSetChanged; goodsList must stay the same list object.
	 */
	private MyStoreAdapter adapter;
	/**
	 * Sent as "id" in every request, so it must be read in onInitLayoutAfter before any request
	 * starts.
	 */
	private String memberId = "";
	private List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * One-based page number sent as "number": the first load sends 1 and a success makes it 2, a
	 * pull-up then sends 2 and makes it 3, and a pull-down resets it to 1.
	 */
	private int startNum = 1;
	/**
	 * orderName, searchBy, search, typeId, flag and isSaleAll are never reassigned here, so every
	 * list request sends these same values.
	 */
	private String orderName = "createDate";// 排列条件
	private String searchBy = "name";// 搜索条件
	private String search = "";// 搜索内容
	/**
	 * Changed only together with position by the tab clicks: "saleon" with 0, "saleoff" with 1.
	 */
	private String condition = "saleon";// 商品状态 已上架
	private String typeId = "";// 商品类型ID
	private String flag = "des";// 降序
	private String isSaleAll = "";// 是否是全部
	/**
	 * Null until getBusTypeName succeeds; while null, both name comparisons are false, so the
	 * general goods endpoint and AddGoodsActivtiy are used.
	 */
	public String busTypeName;
	/**
	 * 0 for the on-sale tab and 1 for the sold-out tab; the refresh paths use it to pick the
	 * loader.
	 */
	private int position = 0;
	private RefreshBrocast refreshBrocast;

	/**
	 * Mode BOTH lets a pull-down reload from page 1 and a pull-up fetch the next page.
	 */
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_my_store);
		hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		hx_heder.setRightText("添加");
		hx_heder.setRightIcon(R.drawable.hsq_add);
		hx_heder.setRightIsVisible(true);
		hx_heder.setRightOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				if ("农场".equals(busTypeName)||"农家乐".equals(busTypeName)) {
					intent = new Intent(MyStoreActivtiy.this,
							AddXyjGoodsActivity.class);
				}else {
					intent = new Intent(MyStoreActivtiy.this,
							AddGoodsActivtiy.class);
				}
				Bimp.clear();
				startActivity(intent);
			}
		});
		memberId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
		pullToRefresh.setOnRefreshListener(this);
		pullToRefresh.setOnItemClickListener(this);
		pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefresh.getRefreshableView().setDividerHeight(0);
		adapter = new MyStoreAdapter(this, goodsList, this);
		pullToRefresh.setAdapter(adapter);
		refreshBrocast = new RefreshBrocast();
		// Any broadcast with this action reloads the current tab; the receiver is registered here
		// and unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter("refreshGoodsList");
		registerReceiver(refreshBrocast, intentFilter);
		// The first list load starts from this request's success, so the list request already
		// knows busTypeName; if this request fails the list stays empty until a refresh or tab
		// tap.
		getBusTypeName();
		getBusInfo();
	}

	/**
	 * The header fields change only when "flag" is "true"; otherwise the int "message" is shown. A
	 * parse exception is printed and leaves the header as it was, and a failed request changes
	 * nothing.
	 */
	private void getBusInfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		Http.request(activity, "http://www.store.example/hxcommunity/heshequ/busbase!getBus.action", params, new Http.Callback() {

			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					String flag = jsonObject.getString("flag");
					if (ValidationUtils.equlse(flag, "true")) {
						tv_shop_name.setText(jsonObject.getString("name"));
						bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_default);
						// buslogo is a relative path joined to the site base to form the image
						// URL; the default image is configured before display so a failed load
						// shows it.
						bitmapUtils.display(id_member_header,
								"http://www.store.example/hxcommunity"
										+ jsonObject.getString("buslogo"));
						tv_goods_count.setText(jsonObject
								.getString("goodsCounts"));
					} else {
						int mssage = jsonObject.getInt("message");
						T.showLong(MyStoreActivtiy.this, mssage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Object error) {

			}
		}, false);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Clears goodsList and resets startNum before loading, so the response replaces the list
	 * instead of adding to it; onRestart reuses this path.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		startNum = 1;
		goodsList.clear();
		if (position == 0) {
			loadUpGoodsList();
		} else if (position == 1) {
			loadDownGoodsList();
		}
	}

	/**
	 * No reset here: the page numbered startNum is appended after the goods already shown.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (position == 0) {
			loadUpGoodsList();
		} else if (position == 1) {
			loadDownGoodsList();
		}
	}

	/**
	 * The reset runs before the switch, so a tap on the edit-shop row also empties the list;
	 * onRestart reloads it on return. Tab taps set condition and position together and then load
	 * page 1.
	 */
	@OnClick({ R.id.tv_onSale, R.id.tv_sold_out, R.id.ll_shop_edit })
	public void onClick(View view) {
		startNum = 1;
		goodsList.clear();
		switch (view.getId()) {
		case R.id.ll_shop_edit:
			startActivity(new Intent(this, EditShopActivity.class));
			break;
		case R.id.tv_onSale:
			condition = "saleon";
			position = 0;
			tv_onSale.setTextColor(getResources().getColor(R.color.orange));
			tv_sold_out.setTextColor(getResources().getColor(com.talnedor.R.color.black));
			loadUpGoodsList();
			break;
		case R.id.tv_sold_out:
			condition = "saleoff";
			position = 1;
			tv_onSale.setTextColor(getResources().getColor(com.talnedor.R.color.black));
			tv_sold_out.setTextColor(getResources().getColor(R.color.orange));
			loadDownGoodsList();
			break;
		}
	}

	/**
	 * Posts the filters and parses the "maps" array into Goods appended to goodsList. goods_sels
	 * and goods_store are read only when present; any other missing key throws JSONException,
	 * which stops the loop and keeps the entries already added.
	 */
	private void loadUpGoodsList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		params.addBodyParameter("number", String.valueOf(startNum));
		params.addBodyParameter("orderName", orderName);
		params.addBodyParameter("searchBy", searchBy);
		params.addBodyParameter("search", search);
		params.addBodyParameter("condition", condition);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("sequence", flag);
		params.addBodyParameter("isSaleAll", isSaleAll);
		String url;
		if ("农场".equals(busTypeName)||"农家乐".equals(busTypeName)) {
			url = "http://www.store.example/hxcommunity/heshequ/goods!bus_xyj_goods_list.action";
			
		}else {
			url = "http://www.store.example/hxcommunity/heshequ/goods!bus_goods_list.action";
		}
		Http.request(this, url, params, new Http.Callback() {

			@Override
			public void success(String success) {
		
				try {
					JSONObject jsonObject = new JSONObject(success);
					JSONArray jsonArray = jsonObject.getJSONArray("maps");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						Goods goods = new Goods();
						goods.goodsid = json.getString("goods_id");
						goods.price = json.getDouble("goods_price");
						goods.name = json.getString("goods_name");;
						goods.busType = json.getString("goods_bus_type");
						
						if (goods.busType.equals("农场")||goods.busType.equals("农家乐")) {
							goods.goodsImageStore =json.getString("goods_img");
						}else {
							goods.goodsImageStore = json.getString("goods_img");
						}
						if (json.has("goods_sels")) {
							goods.sales = json.getInt("goods_sels");
						}
						if (json.has("goods_store")) {
							goods.store = json.getInt("goods_store");
						}
						// Only this loader reads isMarket; sold-out goods keep the Goods default.
						goods.isMarket = json.getBoolean("isMarket");
						goods.createTime = json.getString("createTime");
						goodsList.add(goods);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even when parsing threw, so the next pull-up asks for the following page.
				startNum++;
				adapter.notifyDataSetChanged();
				// Needed on both success and error so the pull indicator stops; on error startNum
				// stays the same, so the next pull-up asks for the same page again.
				pullToRefresh.onRefreshComplete();
			}

			@Override
			public void error(Object error) {
				T.showShort(MyStoreActivtiy.this, error.toString());
				pullToRefresh.onRefreshComplete();
			}
		}, true);
	}

	/**
	 * Sends the same request as loadUpGoodsList; which goods come back depends on condition, not
	 * on which loader runs. Parsing differs only in skipping isMarket.
	 */
	private void loadDownGoodsList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		params.addBodyParameter("number", String.valueOf(startNum));
		params.addBodyParameter("orderName", orderName);
		params.addBodyParameter("searchBy", searchBy);
		params.addBodyParameter("search", search);
		params.addBodyParameter("condition", condition);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("sequence", flag);
		params.addBodyParameter("isSaleAll", isSaleAll);
		String url;
		if ("农场".equals(busTypeName)||"农家乐".equals(busTypeName)) {
			url = "http://www.store.example/hxcommunity/heshequ/goods!bus_xyj_goods_list.action";
		}else {
			url = "http://www.store.example/hxcommunity/heshequ/goods!bus_goods_list.action";
		}
		Http.request(this, url, params, new Http.Callback() {

			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					JSONArray jsonArray = jsonObject.getJSONArray("maps");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						Goods goods = new Goods();
						goods.goodsid = json.getString("goods_id");
						goods.goodsImageStore = json.getString("goods_img");
						goods.price = json.getDouble("goods_price");
						goods.name = json.getString("goods_name");
						goods.busType = json.getString("goods_bus_type");
						if (json.has("goods_sels")) {
							goods.sales = json.getInt("goods_sels");
						}
						if (json.has("goods_store")) {
							goods.store = json.getInt("goods_store");
						}
						goods.createTime = json.getString("createTime");
						goodsList.add(goods);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				startNum++;
				adapter.notifyDataSetChanged();
				pullToRefresh.onRefreshComplete();
			}

			@Override
			public void error(Object error) {
				T.showShort(MyStoreActivtiy.this, error.toString());
				pullToRefresh.onRefreshComplete();
			}
		}, true);
	}

	/**
	 * After busTypeName is stored, the first on-sale page is loaded; if "busTypeName" is missing,
	 * the JSONException skips that load.
	 */
	private void getBusTypeName() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		Http.request(this, "http://www.store.example/hxcommunity/heshequ/busbase!getBusTypeById.action", params, new Http.Callback() {
			
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
				busTypeName = jsonObject.getString("busTypeName");
				loadUpGoodsList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void error(Object error) {
				T.showShort(MyStoreActivtiy.this, error.toString());
			}
		}, true);
		
		
	}

	/**
	 * Reloads the current tab when the activity returns to the front, such as after the add-goods
	 * or edit-shop screens.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		onPullDownToRefresh(pullToRefresh);
	}

	/**
	 * Inner class so it can reset the activity's paging state; it repeats the pull-down steps for
	 * whichever tab position marks.
	 */
	class RefreshBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			startNum = 1;
			goodsList.clear();
			if (position == 0) {
				loadUpGoodsList();
			} else if (position == 1) {
				loadDownGoodsList();
			}
		}

	}

	/**
	 * Pairs with the registerReceiver call in onInitLayoutAfter; Android reports a leaked receiver
	 * if an activity is destroyed while still registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshBrocast);
	}
}
