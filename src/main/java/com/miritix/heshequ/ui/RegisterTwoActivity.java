/*
 * Collects the second registration step for a shop: name, type, optional area and labels for two
 * specific types, a street address and a map coordinate, and then forwards the filled Member to
 * RegisterThreeActivity. Startup fires three server requests that fill the type, area and label
 * lists in place, and registers two receivers that are unregistered in onDestroy. The map location
 * comes from a location broadcast or from map taps. Each of these triggers a reverse-geocode
 * request whose reply writes the address and, after the first reply, the coordinate. A picked head
 * image is uploaded on a worker thread, and a Handler applies the reply on the UI thread.
 */
package com.miritix.heshequ.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.model.entity.Label;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.apadter.GridViewAdapter;
import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.heshequ.ui.component.MyGridView;
import com.miritix.heshequ.ui.component.Photo;
import com.miritix.heshequ.ui.spiner.AbstractSpinerAdapter;
import com.miritix.heshequ.ui.spiner.SpinerPopWindow;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.register_two_activity)
public class RegisterTwoActivity extends BaseActivity implements
		AbstractSpinerAdapter.IOnItemSelectListener, BaiduMap.OnMapClickListener {

	@ViewInject(R.id.reg_two_heder)
	HeaderView header;

	@ViewInject(R.id.shop_name)
	EditText shop_name;

	@ViewInject(R.id.shop_type_parent)
	RelativeLayout shop_type_parent;

	@ViewInject(R.id.shop_type_parent_text)
	TextView shop_type_parent_text;

	@ViewInject(R.id.gridView)
	MyGridView gridView;
	private GridViewAdapter adapter;

	private SpinerPopWindow mSpinerPopWindow;

	@ViewInject(R.id.shop_head)
	Button shop_head;

	@ViewInject(R.id.shop_head_name)
	TextView shop_head_name;

	/**
	 * Selects which popup list onItemClick reads: 0 is the shop type list and 1 is the area list.
	 * The click handler sets it just before showing a popup.
	 */
	private int index = 0;

	@ViewInject(R.id.shop_address)
	TextView shop_address;

	@ViewInject(R.id.shop_coord)
	TextView shop_coord;

	@ViewInject(R.id.next_bt_ok)
	Button next_bt_ok;

	/**
	 * Parallel lists filled by init(""). Position i holds a type's display title and its id, so
	 * the same pos indexes both.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> listId = new ArrayList<String>();
	private String typeId;

	@Override
	protected void onInitLayoutAfter() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The mobile number from the previous step is stored on the same Member that is later
		// serialized forward.
		member.mobile = getIntent().getStringExtra("mobile");

		header.getHx_id_header_title().setText(R.string.hx_login_register);
		header.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(list, 0);
		mSpinerPopWindow.setItemListener(this);

		areaSpinerPopWindow = new SpinerPopWindow(this);
		areaSpinerPopWindow.refreshData(areaList, 1);
		areaSpinerPopWindow.setItemListener(this);

		adapter = new GridViewAdapter(this, laberList);
		gridView.setAdapter(adapter);

		// The empty id is what makes init fill the type lists. The type, area and label requests
		// all run asynchronously, so their lists may still be empty when this method returns.
		init("");
		getAreaList();
		getLabelList();
		mBaiduMap = mapview.getMap();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
		bitmapDescriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.hx_shopping_count_bg);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, bitmapDescriptor));
		mBaiduMap.setOnMapClickListener(this);

		localtionBroadcast = new LocaltionBroadcast();
		IntentFilter filter = new IntentFilter(
				"com.miritix.hexi.localtion");
		registerReceiver(localtionBroadcast, filter);

		labelRefreshBroadcast = new LabelRefreshBroadcast();
		IntentFilter labelFilter = new IntentFilter("labelRefresh");
		registerReceiver(labelRefreshBroadcast, labelFilter);
	}

	private void getLabelList() {
		// Each array element must carry "id" and "name". A parse error stops the loop, so labels
		// already added stay in the list and the adapter is not notified.
		Http.request_sign(this,
				"http://www.app-server.example/community/heshequ/goods_label!getLabelList.action",
				null, new Http.Callback() {

			@Override
			public void success(String result) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						Label label = new Label();
						label.id = obj.getString("id");
						label.name = obj.getString("name");
						laberList.add(label);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Object error) {
				T.showLong(RegisterTwoActivity.this, "服务器忙...");
			}
		}, true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are registered in onInitLayoutAfter. They are released here so that they
		// do not outlive the activity.
		unregisterReceiver(localtionBroadcast);
		unregisterReceiver(labelRefreshBroadcast);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		header.setKitkat(systemBarConfig);
	}

	@OnClick(value = { R.id.next_bt_ok, R.id.shop_head, R.id.shop_type_parent,
			R.id.rl_shop_area })
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.shop_type_parent:
			index = 0;
			// Matching the popup width to its anchor row makes the dropdown line up under it. The
			// area case below does the same with its own row.
			mSpinerPopWindow.setWidth(shop_type_parent.getWidth());
			mSpinerPopWindow.showAsDropDown(shop_type_parent);
			break;
		case R.id.rl_shop_area:
			index = 1;
			areaSpinerPopWindow.setWidth(rl_shop_area.getWidth());
			areaSpinerPopWindow.showAsDropDown(rl_shop_area);
			break;
		case R.id.next_bt_ok:
			if (ValidationUtils.isNull(shop_name.getText().toString().trim())) {
				T.showLong(this, "请输入店铺名称");
				return;
			}
			if (ValidationUtils.isNull(typeId)) {
				T.showLong(this, "请选择店铺类型");
				return;
			}
			// The area and label checks apply only when the shown type title is one of the two
			// types for which onItemClick reveals the area row and label grid.
			if (shop_type_parent_text.getText().toString().trim()
					.equals("农场")
					|| shop_type_parent_text.getText().toString().trim()
							.equals("农家乐")) {
				if (ValidationUtils.isNull(areaTypeId)) {
					T.showLong(this, "请选择地区");
					return;
				} else {
					member.areaTypeId = areaTypeId;
				}
				// Collects the ids of every label whose isCheck flag is set, in adapter order. An
				// empty result blocks the step.
				labelIdList = new ArrayList<String>();
				for (int i = 0; i < laberList.size(); i++) {
					if (laberList.get(i).isCheck) {
						labelIdList.add(laberList.get(i).id);
					}
				}
				if (labelIdList.size() == 0) {
					T.showLong(this, "请至少选择一个标签");
					return;
				}
				member.labelIdList = labelIdList;
			}
			if (ValidationUtils.isNull(shop_address.getText().toString().trim())) {
				T.showLong(this, "请输入店铺地址");
				return;
			}
			// The coordinate text must be neither empty nor the placeholder "店铺坐标". It only gets
			// real content once a geocode reply arrives with isShowCoord already true.
			if (ValidationUtils.isNull(shop_coord.getText().toString().trim())
					|| "店铺坐标".equals(shop_coord.getText().toString().trim())) {
				T.showLong(this, "请点击地图获取坐标");
				return;
			}
			member.username = shop_name.getText().toString().trim();
			member.typeId = typeId;
			member.shopAddress = shop_address.getText().toString().trim();
			member.shopCoord = shop_coord.getText().toString().trim();

			Intent intent = new Intent(this, RegisterThreeActivity.class);
			Bundle bundle = new Bundle();
			// Member is passed as a Serializable extra, so the next screen receives its own copy
			// of it.
			bundle.putSerializable("member", member);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.shop_head:
			// Cropping is off. reFile is left empty because only the Bitmap callback is used, and
			// a null bitmap starts no upload.
			Photo.create(activity).setCrop(false)
					.setCompleteListener(new Iphoto() {

						@Override
						public void reFile(File file, String inputName) {
						}

						@Override
						public void complete(Bitmap bitmap) {
							if (bitmap != null) {
								bitmaps = bitmap;
								tread = new Thread(runnable);
								tread.start();
							}
						}
					}).showOn(view);
			break;
		}
	}

	/**
	 * Posts the id to the type endpoint and expects a JSON array of objects with "title" and
	 * "value". Only the empty id fills list and listId. For any other id, the response is parsed
	 * but not stored.
	 */
	public void init(final String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		Http.request(this,
				"http://www.app-server.example/community/heshequ/busbase!getBusbaseType.action",
				params, new Http.Callback() {

			@Override
			public void success(String result) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					if (id.equals("")) {

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = jsonArray.getJSONObject(i);
							list.add(obj.getString("title"));
							listId.add(obj.getString("value"));
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Object error) {
				T.showLong(RegisterTwoActivity.this, "服务器忙...");
			}
		}, true);

	}

	private List<String> areaList = new ArrayList<String>();
	private List<String> areaListId = new ArrayList<String>();

	/**
	 * Fills areaList and areaListId in parallel from the "name" and "id" fields, so a popup
	 * position maps to the matching area id.
	 */
	public void getAreaList() {
		Http.request_sign(this,
				"http://www.app-server.example/community/heshequ/busbase!getAreaList.action",
				null, new Http.Callback() {

			@Override
			public void success(String result) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						areaList.add(obj.getString("name"));
						areaListId.add(obj.getString("id"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Object error) {
				T.showLong(RegisterTwoActivity.this, "服务器忙...");
			}
		}, true);

	}

	private SpinerPopWindow areaSpinerPopWindow;
	/**
	 * Starts empty so that the farm-type validation in onClick rejects the step until an area is
	 * chosen.
	 */
	private String areaTypeId = "";

	@Override
	public void onItemClick(int pos) {
		// The index value set when the popup was opened decides which pair of parallel lists pos
		// refers to.
		if (index == 0) {
			shop_type_parent_text.setText(list.get(pos).toString());
			typeId = listId.get(pos);
			// For any type other than the two listed, the area row and label grid are hidden, and
			// the click handler then skips their checks.
			if (!list.get(pos).toString().equals("农场")
					&& !list.get(pos).toString().equals("农家乐")) {
				rl_show_area.setVisibility(View.GONE);
				gridView.setVisibility(View.GONE);
			} else {
				rl_show_area.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.VISIBLE);
			}
		} else if (index == 1) {
			area_type_parent_text.setText(areaList.get(pos).toString());
			areaTypeId = areaListId.get(pos);
		}
	}

	/**
	 * Created with no Looper argument while the activity is constructed, so it runs handleMessage
	 * on the UI thread. This lets the upload thread hand its result back safely.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			MessageUtils messageUtils = (MessageUtils) msg.obj;
			// The server's "error" field must be numeric, and "0" means success. The shown name is
			// the URL's last path segment, for example ".../upload/abc.jpg" gives "abc.jpg".
			if (Integer.parseInt(messageUtils.getMark()) == 0) {
				String url = messageUtils.getUrl();
				shop_head_name.setText(url.substring(url.lastIndexOf("/") + 1));
				member.head = url;
			} else {
				T.showShort(RegisterTwoActivity.this, "上传头像失败");
			}
		}

	};

	private Bitmap bitmaps = null;
	Member member = new Member();

	/**
	 * Runs on the thread started from the image picker, and reads the bitmap stored in bitmaps
	 * just before that thread starts.
	 */
	Runnable runnable = new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG at quality 100 keeps the most detail but gives the largest payload. The bytes
			// are then Base64-encoded and sent as one form field.
			bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, out);
			try {
				out.flush();
				out.close();
				byte[] b = out.toByteArray();
				// Base64.DEFAULT inserts line breaks into the output. The form encoding escapes
				// them along with the other characters.
				b = Base64.encode(b, Base64.DEFAULT);
				String fileContent = new String(b);
				List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("StringFile", fileContent));

				HttpPost httpPost = new HttpPost(
						"http://www.app-server.example/community/admin/android/file!upload.action");
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
						"utf-8");
				httpPost.setEntity(entity);

				// 生成 DefaultHttpClient 对象并执行请求
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse resp = httpclient.execute(httpPost);
				String result = EntityUtils.toString(resp.getEntity(), "utf-8");
				Message msg = new Message();
				try {
					JSONObject jsonObject = new JSONObject(result);
					MessageUtils utils = new MessageUtils();
					utils.setMark(jsonObject.getString("error"));
					utils.setUrl(jsonObject.getString("url"));
					msg.obj = utils;
					// A message is sent only when the reply parses with both "error" and "url". On
					// a JSON or IO failure nothing is sent, so the UI is left unchanged with no
					// error shown.
					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	private Thread tread;

	private MarkerOptions markerOptions;
	/**
	 * The last picked point. It is written by the location receiver or a map tap and read by
	 * getNowLocation to build the geocode query.
	 */
	private Double latitude, longitude;
	private BaiduMap mBaiduMap;

	@ViewInject(R.id.mapview)
	private MapView mapview;
	private BitmapDescriptor bitmapDescriptor;
	private LocaltionBroadcast localtionBroadcast;
	private LabelRefreshBroadcast labelRefreshBroadcast;
	/**
	 * Lets the location receiver act only on its first broadcast. After that, only map taps move
	 * the marker.
	 */
	private boolean flag = true;

	private List<Label> laberList = new ArrayList<Label>();

	@ViewInject(R.id.rl_shop_area)
	RelativeLayout rl_shop_area;

	@ViewInject(R.id.area_type_parent_text)
	TextView area_type_parent_text;

	@ViewInject(R.id.rl_show_area)
	RelativeLayout rl_show_area;

	private List<String> labelIdList;

	public class LocaltionBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras default to 0.0. The marker options are reused: the map is cleared and
			// the single marker re-added, so only one marker is ever shown.
			if (flag) {
				latitude = intent
						.getDoubleExtra("latitude", 0.0D);
				longitude = intent
						.getDoubleExtra("longitude", 0.0D);
				LatLng ll = new LatLng(latitude, longitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				if (null == markerOptions) {
					markerOptions = new MarkerOptions().position(ll)
							.icon(bitmapDescriptor).zIndex(0).period(10);
					mBaiduMap.addOverlay(markerOptions);
				}
				markerOptions.position(ll);
				mBaiduMap.clear();
				mBaiduMap.addOverlay(markerOptions);
				mBaiduMap.animateMapStatus(u);
				flag = false;
				getNowLocation();
			}
		}
	}

	public class LabelRefreshBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.hasExtra("labelList")) {
				laberList.clear();
				// The contents are replaced in place, so the adapter keeps the same list object it
				// was built with.
				laberList.addAll((List<Label>) intent
						.getSerializableExtra("labelList"));
			}
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// Returning false leaves POI taps to the map's default handling.
		return false;
	}

	private String nowAddress;

	private void getNowLocation() {
		// The query puts latitude before longitude, for example latitude 39.9 and longitude 116.4
		// give "location=39.9,116.4".
		String url = "http://api.map.baidu.com"
				+ "/geocoder/v2/?ak=YOUR_BAIDU_AK&pois=0&output=json&location="
				+ latitude + "," + longitude;
		HttpUtils.getInstence().send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							JSONObject result = jsonObject
									.getJSONObject("result");
							// The two fields are joined with no separator, and the result becomes
							// the shop address text.
							nowAddress = result
									.getString("formatted_address")
									+ result.getString("sematic_description");

							JSONObject location = result
									.getJSONObject("location");

							if (isShowCoord) {
								String position = location.getString("lng")
										+ "@" + location.getString("lat");
								shop_coord.setText(position);
							}
							isShowCoord = true;
							shop_address.setText(nowAddress);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Stays false until the first geocode reply, which is normally the one triggered by the
	 * location broadcast.
	 */
	private boolean isShowCoord = false;

	@Override
	public void onMapClick(LatLng ll) {
		// Same marker handling as the location receiver, but with no one-shot flag, so each tap
		// moves the marker and triggers a new geocode.
		latitude = ll.latitude;
		longitude = ll.longitude;
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		if (null == markerOptions) {
			markerOptions = new MarkerOptions().position(ll)
					.icon(bitmapDescriptor).zIndex(0).period(10);
			mBaiduMap.addOverlay(markerOptions);
		}
		markerOptions.position(ll);
		mBaiduMap.clear();
		mBaiduMap.addOverlay(markerOptions);
		mBaiduMap.animateMapStatus(u);
		getNowLocation();
	}

}
