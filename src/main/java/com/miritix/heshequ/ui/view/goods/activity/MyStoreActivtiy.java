/*
 * Lists the logged-in business's goods page by page in a pull-to-refresh list. Each request sends
 * the member id, the page number startNum and fixed sort and filter values, and a successful reply
 * appends the parsed goods to goodsList, which the adapter shows, and moves startNum to the next
 * page. Pulling down clears the list and starts again from page 1, pulling up fetches the next
 * page, and returning to the screen does the same as a pull down, so goods added on the add
 * screen, opened from the header's right button, show up.
 */
package com.miritix.heshequ.ui.view.goods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.ui.goods.adapter.MyStoreAdapter;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.mystore_activtiy)
public class MyStoreActivtiy extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	/**
	 * Read from the saved login key and sent as "id" on each request.
	 */
	private String memberId = "";
	private List<Goods> goodsList = new ArrayList<Goods>();
	private MyStoreAdapter adapter;

	/**
	 * Page number sent as "number": the first load sends 1 and each pull-up the next value.
	 */
	private int startNum = 1;
	/**
	 * Fixed sort and filter values, sent unchanged with every request; flag goes as "sequence".
	 */
	private String orderName = "createDate";
	private String searchBy = "name";
	private String search = "";
	private String condition = "saleon";
	private String typeId = "";
	private String flag = "des";
	private String isSaleAll = "";

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.my_post_pullToRefresh)
	private PullToRefreshListView pullToRefresh;// 下拉刷新

	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_goods_list);
		hx_heder.setLeftOnClick(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		
		hx_heder.setRightText("添加");
		hx_heder.setRightIcon(R.drawable.hsq_add);
		hx_heder.setRightIsVisible(true);
		hx_heder.setRightOnClick(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyStoreActivtiy.this,AddGoodsActivtiy.class);
						startActivity(intent);
					}
				});

		pullToRefresh.setOnRefreshListener(this);
		// 添加Item点击事件
		pullToRefresh.setOnItemClickListener(this);
		// Lets the list be pulled both ways, so both refresh callbacks can fire.
		pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefresh.getRefreshableView().setDividerHeight(0);
		// 设置商品列表的adapter

		adapter = new MyStoreAdapter(this,goodsList, null);
		pullToRefresh.setAdapter(adapter);
		
		memberId  = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
		loadGoodsList();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs a full reload from page 1, discarding the goods shown before.
		onPullDownToRefresh(pullToRefresh);
	}

	private void loadGoodsList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", memberId);
		params.addBodyParameter("number", startNum + "");
		params.addBodyParameter("orderName", orderName);
		params.addBodyParameter("searchBy", searchBy);
		params.addBodyParameter("search", search);
		params.addBodyParameter("condition", condition);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("sequence", flag);
		params.addBodyParameter("isSaleAll", isSaleAll);
		Http.request(
				MyStoreActivtiy.this,
				"https://www.shop-service.example/hxcommunity/heshequ/goods!bus_goods_list.action",
				params, new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject json = new JSONObject(success);
							// A reply without "maps", or an item missing a field, throws; items
							// parsed before that stay in the list.
							JSONArray array = json.getJSONArray("maps");
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								Goods goods = new Goods();
								goods.goodsid = obj.getString("goods_id");
								goods.goodsImageStore = obj.getString("goods_img");
								goods.price = obj.getDouble("goods_price");
								goods.name = obj.getString("goods_name");
								goods.sales = obj.getInt("goods_sels");
								goods.store = obj.getInt("goods_store");
								goods.createTime = obj.getString("createTime");
								goodsList.add(goods);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Moves to the next page after any successful reply, even one that failed
						// to parse or held no items, so the next pull-up asks for the following
						// page.
						startNum += 1;
						adapter.notifyDataSetChanged();
						// Called on both the success and the error path, so the refresh spinner
						// always stops.
						pullToRefresh.onRefreshComplete();
					}

					@Override
					public void error(Object error) {
						T.showShort(MyStoreActivtiy.this, error.toString());
						pullToRefresh.onRefreshComplete();
					}
				}, true);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Clears first, so the list shows empty until page 1 arrives.
		startNum = 1;
		goodsList.clear();
		loadGoodsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the current startNum, the page after the last successful load.
		loadGoodsList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
