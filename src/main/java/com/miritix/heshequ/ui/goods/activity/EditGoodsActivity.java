/*
 * Lets a logged-in merchant edit an existing goods record. On layout it fetches the record's
 * fields, image URLs and HTML introduction, and the merchant's goods-type list, then fills the
 * form; the business type that comes with the type list decides which rows are shown and which
 * fields submit() checks. New photos are queued as file paths in Bimp.drr, and loading() uploads
 * them on a background thread. It also appends their bitmaps to Bimp.bmp and posts each returned
 * URL to the handler, which collects it in godsimgList for the update request. Bimp's static lists
 * are shared with the photo grid and are cleared on back or after a successful update.
 */
package com.miritix.heshequ.ui.goods.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.heshequ.ui.component.image.NoScrollGridView;
import com.miritix.heshequ.ui.component.image.PubulishPhoto;
import com.miritix.heshequ.ui.spiner.AbstractSpinerAdapter;
import com.miritix.heshequ.ui.spiner.SpinerPopWindow;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SimpleDialog;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.FileUtils;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.UploadImage;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.edit_goods_activity)
public class EditGoodsActivity extends BaseActivity {

	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.et_goods_name)
	EditText et_goods_name;
	@ViewInject(R.id.et_goods_store)
	EditText et_goods_store;
	@ViewInject(R.id.et_goods_price)
	EditText et_goods_price;

	private NightGridViewAdapter adapter;

	@ViewInject(R.id.ll_show_all)
	private LinearLayout ll_show_all;
	@ViewInject(R.id.ll_store)
	private LinearLayout ll_store;
	@ViewInject(R.id.vw_show)
	private View vw_show;
	@ViewInject(R.id.ll_serve_time)
	private LinearLayout ll_serve_time;
	@ViewInject(R.id.et_end_time)
	private EditText et_end_time;
	@ViewInject(R.id.et_start_time)
	private EditText et_start_time;
	@ViewInject(R.id.rl_unit)
	private RelativeLayout rl_unit;
	@ViewInject(R.id.tv_submit)
	TextView tv_submit;
	private SimpleDialog simpleDialog;
	@ViewInject(R.id.news_grid_pictures)
	private NoScrollGridView ninePictureView;

	@ViewInject(R.id.news_grid_pictures1)
	private NoScrollGridView ninePictureView1;

	/**
	 * Read from the "goodsId" intent extra; it selects the record both when loading and when
	 * updating.
	 */
	private String goodsId = "";
	/** 经营类型下拉列表 */
	@ViewInject(R.id.shop_type_parent)
	RelativeLayout shop_type_parent;
	@ViewInject(R.id.shop_type_parent_text)
	TextView shop_type_parent_text;

	/**
	 * list holds type names and listId the matching ids at the same index, so a spinner position
	 * maps to both.
	 */
	private SpinerPopWindow busTypeSpinerPopWindow;
	private List<String> list = new ArrayList<String>();
	private List<String> listId = new ArrayList<String>();
	/**
	 * Starts as the loaded goods' type id and is replaced by any later spinner choice; it is sent
	 * as goods_type_id.
	 */
	private String typeId = "";
	private String busId = "";
	/**
	 * Server URLs returned by uploads of newly added photos; submit() joins only these, not
	 * imgList.
	 */
	private List<String> godsimgList = new ArrayList<String>();
	/**
	 * Absolute URLs of the images already stored for the goods, built in getGoodsAttribute().
	 */
	private List<String> imgList = new ArrayList<String>();
	/**
	 * Set from the loaded record, then from the unit spinner; an empty value blocks submit for the
	 * housekeeping and childcare types.
	 */
	private String unit = "";

	private List<String> unitList = new ArrayList<String>();
	private SpinerPopWindow unitSpinerPopWindow;
	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.webV)
	private WebView webV;
	@ViewInject(R.id.tv_per_price)
	TextView tv_per_price;

	/**
	 * Null until getGoodsTypeList() succeeds, so a submit before then falls into the
	 * stock-required branch.
	 */
	private String busTypeName;
	@ViewInject(R.id.vw_show1)
	private View vw_show1;
	@ViewInject(R.id.ll_goods_price)
	private LinearLayout ll_goods_price;
	
	private NightGridViewAdapter1 adapter1;
	
	private List<MessageUtils> msgList;
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_goods_edit);
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				// Bimp's shared lists are cleared after leaving so the next screen that uses them
				// starts empty.
				Bimp.clear();
			}
		});
		bitmapUtils = new BitmapUtils(this);

		// The logged-in user key, read from SPUtils and used as the business id in requests.
		busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();

		busTypeSpinerPopWindow = new SpinerPopWindow(EditGoodsActivity.this);
		busTypeSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				shop_type_parent_text.setText(list.get(pos));
				typeId = listId.get(pos);

			}
		});

		// list is still empty here; getGoodsTypeList() fills the same list object later.
		busTypeSpinerPopWindow.refreshData(list, 0);

		unitSpinerPopWindow = new SpinerPopWindow(EditGoodsActivity.this);
		unitSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				unit = unitList.get(pos);
				tv_per_price.setText(unit);
			}
		});
		ValidationUtils.setPricePoint(et_goods_price);
		unitSpinerPopWindow.refreshData(unitList, 0);

		// goodsId must be read before getGoodsAttribute() so the request carries it.
		goodsId = getIntent().getStringExtra("goodsId");
		
		// Creates the photo adapter first, because handler messages from the loaders below call
		// adapter.notifyDataSetChanged().
		initImageGrid();
		
		getGoodsAttribute();
		getGoodsTypeList();
		initUnitList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event clears Bimp; default handling still runs afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Bimp.clear();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
	// Returning from the photo picker triggers loading(), which uploads any paths queued in
	// Bimp.drr since the last run.
	adapter.update();
		super.onRestart();
	}

	private void initImageGrid() {
		ninePictureView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new NightGridViewAdapter(this);
		adapter.update();
		ninePictureView.setAdapter(adapter);
		ninePictureView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// The cell at index Bimp.bmp.size() is the trailing add cell; tapping an existing
				// photo does nothing.
				if (position == Bimp.bmp.size()) {

					PubulishPhoto.create(activity)
							.setCrop(true)
							.setCompleteListener(
									new Iphoto() {
										@Override
										public void reFile(File file,
												String fileName) {
										}

										// The cropped bitmap is saved to a file and only its path
										// is queued here; decoding and upload happen in loading()
										// on return.
										@Override
										public void complete(Bitmap bitmap) {
											// 存成文件排入 Bimp.drr，回到本页时由 loading() 显示并上传
											String name = "camera" + System.currentTimeMillis();
											FileUtils.saveBitmap(bitmap, name);
											Bimp.drr.add(FileUtils.SDPATH + name + ".JPEG");
										}

							}).showOn(v);

				}
			}
		});
	}

	/**
	 * Loads the goods record and fills the form, the image list and the introduction web view;
	 * JSON errors are only printed.
	 */
	private void getGoodsAttribute() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", goodsId);
		Http.request(this, "http://www.community.example/hxcommunity/heshequ/goods!getGoodsExietor.action", params, new Http.Callback() {
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					Goods goods = new Goods();
					goods.name = jsonObject.getString("goods_name");
					goods.goodsType = jsonObject.getString("goods_type_name");
					goods.goodsTypeId = jsonObject.getString("goods_type_id");
					// Kept in the field for submit() and in goods for display.
					unit = jsonObject.getString("unit");
					goods.unit = jsonObject.getString("unit");
					goods.startTime = jsonObject.getString("startTime");
					goods.endTime = jsonObject.getString("endTime");
					JSONArray array2 = jsonObject.getJSONArray("goods_iamges");
					for (int i = 0; i < array2.length(); i++) {
						JSONObject object = array2.getJSONObject(i);
						// Each URL is the host prefix plus image_url with all double quotes
						// removed.
						imgList.add("http://www.community.example/hxcommunity"
								+ object.getString("image_url").replaceAll(
										"\"", ""));
					 }
					// Downloads these images into Bimp.bmp on a background thread; the handler
					// refreshes the grid when done.
					GetLocalOrNetBitmap(imgList);

					JSONArray array = jsonObject.getJSONArray("products");
					// Each product overwrites price and stock, so the form shows the last
					// product's values.
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject2 = array.getJSONObject(i);
						goods.price = jsonObject2.getDouble("pro_price");
						goods.store = jsonObject2.getInt("pro_store");
					}
					// Wraps the introduction in a page whose CSS scales images and blocks to 98%
					// of the width.
					String	loadHtmlUrl = "<html><head><title></title> <style type='text/css'>img{width:98%;} html,body,div{width:98%;}</style></head><body>"
							+ jsonObject.getString("introduction")+"</body></html>";
					// Every "/hxcommunity" occurrence is prefixed with the host, so relative image
					// paths inside the introduction resolve.
					loadHtmlUrl = loadHtmlUrl.replaceAll("/hxcommunity",
							"http://www.community.example/hxcommunity");
					webV.loadDataWithBaseURL("", loadHtmlUrl, "text/html",
							"utf-8", null);
					show(goods);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void error(Object error) {
				T.showShort(EditGoodsActivity.this, error.toString());
			}
		}, true);

	}

	@OnClick({ R.id.shop_type_parent, R.id.rl_unit, R.id.tv_submit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shop_type_parent:
			// Each spinner is sized to the width of the row it drops down from.
			busTypeSpinerPopWindow.setWidth(shop_type_parent.getWidth());
			busTypeSpinerPopWindow.showAsDropDown(shop_type_parent);
			break;
		case R.id.rl_unit:
			unitSpinerPopWindow.setWidth(rl_unit.getWidth());
			unitSpinerPopWindow.showAsDropDown(rl_unit);
			break;
		case R.id.tv_submit:
			submit();
			break;
		}
	}

	/**
	 * Validates by business type, then posts the edited fields and the new image URLs; on success
	 * it clears Bimp and closes.
	 */
	private void submit() {
		String goodsName = et_goods_name.getText().toString().trim();
		String price = et_goods_price.getText().toString().trim();
		String store = et_goods_store.getText().toString().trim();
		// The description is always sent empty.
		String description = "";
		String startTime = et_start_time.getText().toString().trim();
		String endTime = et_end_time.getText().toString().trim();

		// Housekeeping and childcare have no stock: it is forced to "0", and unit, start time and
		// end time are required, checked in that order.
		if ("家政服务".equals(busTypeName) || "育儿".equals(busTypeName)) {
			store = "0";
			 if ("".equals(unit)) {
				T.showShort(this, "计量单位不能为空");
				return;
			}else if ("".equals(startTime)) {
				T.showShort(this, "开始时间不能为空");
				return;
			}else if ("".equals(endTime)) {
				T.showShort(this, "结束时间不能为空");
				return;
			}
		} else {

			// Education/training hides stock and price rows, so both are sent as "0" without
			// checks.
			if ("教育培训".equals(busTypeName)) {
				store="0";
				price="0";
			}else {
				// Every other type requires only stock; name and price are not checked here.
				if ("".equals(store)) {
					T.showShort(this, "库存不能为空!");
					return;
				}
				}
			

		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("goods_name", goodsName);
		params.addBodyParameter("goods_price", price + "");
		params.addBodyParameter("goods_stroe", store);
		params.addBodyParameter("goods_type_id", typeId);
		params.addBodyParameter("busid", busId);
		params.addBodyParameter("startTime", startTime);
		params.addBodyParameter("endTime", endTime);
		params.addBodyParameter("unit", unit);
		params.addBodyParameter("goodsId", goodsId);
		params.addBodyParameter("goodsinfo", description);
		String listStr = "";
		// Joins with commas, putting none before the first element: ["a","b","c"] gives "a" then
		// "a,b" then "a,b,c".
		for (int i = 0; i < godsimgList.size(); i++) {
			listStr += listStr.equals("") ? godsimgList.get(i) : ","
					+ godsimgList.get(i);
		}
		params.addBodyParameter("goodsImageFileListUrl", listStr);

		Http.request(this, "http://www.community.example/hxcommunity/heshequ/goods!update.action", params, new Http.Callback() {
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					// flag true means the update was saved; otherwise the server's message is
					// shown and the screen stays open.
					if (jsonObject.getBoolean("flag")) {
						T.showShort(EditGoodsActivity.this, "商品编辑成功!");
						Bimp.clear();
						finish();
					} else {
						T.showShort(EditGoodsActivity.this,
								jsonObject.getString("message"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void error(Object error) {
				T.showShort(EditGoodsActivity.this, error.toString());
			}
		}, true);

	}

	/**
	 * Loads the business's goods types into the spinner lists and adjusts the form to the returned
	 * business type.
	 */
	private void getGoodsTypeList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("busid", busId);
		Http.request(this, "http://www.community.example/hxcommunity/heshequ/goods!getGoodsListByBusId.action", params, new Http.Callback() {
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					JSONArray jsonArray = jsonObject.getJSONArray("dataList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObject = jsonArray.getJSONObject(i);
						list.add(jObject.getString("name"));
						listId.add(jObject.getString("id"));
					}
					// busTypeName is kept for submit(), which repeats these same type checks.
					busTypeName = jsonObject.getString("busTypeName");
					if ("家政服务".equals(busTypeName) || "育儿".equals(busTypeName)) {
						// 家政服务 显示 服务时间
						ll_serve_time.setVisibility(View.VISIBLE);
						ll_store.setVisibility(View.GONE);
						vw_show.setVisibility(View.GONE);
						rl_unit.setVisibility(View.VISIBLE);
					} else if ("教育培训".equals(busTypeName)) {
						ll_store.setVisibility(View.GONE);
						vw_show.setVisibility(View.GONE);
						ll_goods_price.setVisibility(View.GONE);
						vw_show1.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void error(Object error) {
				T.showShort(EditGoodsActivity.this, error.toString());
			}
		}, true);

	}

	/**
	 * Copies the loaded record into the form; price is a double, so 12 shows as "12.0".
	 */
	protected void show(Goods goods) {
		et_goods_name.setText(goods.name);
		et_goods_price.setText(goods.price + "");
		et_goods_store.setText(goods.store + "");
		shop_type_parent_text.setText(goods.goodsType);
		typeId = goods.goodsTypeId;
		et_end_time.setText(goods.endTime);
		et_start_time.setText(goods.startTime);
		tv_per_price.setText(goods.unit);
	}

	/**
	 * Grid over Bimp.bmp plus one trailing add cell: with 3 bitmaps getCount() is 4 and position 3
	 * draws the add icon.
	 */
	public class NightGridViewAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public NightGridViewAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		/**
		 * Does not just redraw: it runs loading(), whose handler messages refresh the grid.
		 */
		public void update() {
			loading();
		}

		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.hx_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				// 动态计算图片宽高
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image
						.getLayoutParams();
				int gap = getResources().getDimensionPixelSize(
						R.dimen.vertical_margin);
				// Six square cells per row with seven gaps: width 1080 and gap 20 give (1080 -
				// 140) / 6 = 156 pixels.
				lp.width = (BaseActivity.widthPixels-gap * (7)) / 6;
				lp.height = lp.width;
				lp.setMargins(gap, gap, 0, 0);

				holder.image.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), com.ant.liao.R.drawable.icon));
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	/**
	 * Same cell layout as the first adapter, but its cells are backed by the existing image URLs
	 * in imgList.
	 */
	public class NightGridViewAdapter1 extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public NightGridViewAdapter1(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public int getCount() {
			return imgList.size();
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.hx_item_published_grida1, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				// 动态计算图片宽高
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image
						.getLayoutParams();
				int gap = getResources().getDimensionPixelSize(
						R.dimen.vertical_margin);
				lp.width = (BaseActivity.widthPixels -gap * (7)) / 6;
				lp.height = lp.width;
				lp.setMargins(gap, gap, 0, 0);

				holder.image.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// BitmapUtils loads the URL into the cell asynchronously.
			bitmapUtils
					.display(holder.image, imgList.get(position));

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	/**
	 * Filled in place after the unit spinner was given this list.
	 */
	private void initUnitList() {
		unitList.add("元/小时");
		unitList.add("元/月");
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}
	/**
	 * What code 1 is used for each upload result and for the final upload message; code 3 marks
	 * network images done; code 2 carries a message list.
	 */
	private final int SUCCESS = 1;
	 
	 
	/**
	 * Bimp.max counts the processed entries of Bimp.drr; the worker handles drr[max] until max
	 * equals drr.size(), then sends a final SUCCESS without a URL. With max 2 and four paths it
	 * uploads indices 2 and 3, sends two URL messages, then the final one.
	 */
	public void loading() {
		simpleDialog = SimpleDialog.createSimpleDialog(this);
		simpleDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					if (Bimp.max == Bimp.drr.size()) {
						Message message = new Message();
						message.what = SUCCESS;
						handler.sendMessage(message);
						break;
					} else {
						try {
							String path = Bimp.drr.get(Bimp.max);
							Bitmap bm = Bimp.revitionImageSize(path);
							
							Map<String, File> files = new HashMap<String, File>();
							// The file is sent under the form part name "file".
							files.put("file", new File(path));
							
							String url = UploadImage.post("http://app.community.example/transfer/upload", "?method=goods",files);
							Bimp.bmp.add(bm);
							 
							// Keeps the name without directory or extension: "/sd/x/camera1.JPEG"
							// gives "camera1"; without a dot after the last slash it keeps the
							// rest of the path.
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length());
							FileUtils.saveBitmap(bm, "" + newStr);
							Bimp.max += 1;
							
							Message message = new Message();
							message.what = SUCCESS;
							message.obj = url;
							handler.sendMessage(message);

						} catch (IOException e) {
							e.printStackTrace();
							// A failing path is skipped by still advancing max, so the loop does
							// not retry it forever; no bitmap is added for it.
							Bimp.max += 1;
						}
					}

				}
			}
		}).start();
	}

 
	
	/**
	 * Downloads each URL fully into memory in list order, decodes it and appends it to Bimp.bmp,
	 * skipping URLs that throw; then sends code 3. The outer loop runs once because of the break.
	 */
	public void GetLocalOrNetBitmap(final List<String> list)  {
		simpleDialog = SimpleDialog.createSimpleDialog(this);
		simpleDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					for (int i = 0; i < list.size(); i++) {
						try {
							URL	url = new URL(list.get(i));
							InputStream in = null;
							byte[] data = null;
							in = new BufferedInputStream(url.openStream(),
									2048);
							final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
							OutputStream out = new BufferedOutputStream(
									dataStream, 2048);
							copy(in, out);
							out.flush();

							data = dataStream.toByteArray();
							Bitmap bitmap = BitmapFactory.decodeByteArray(data,
									0, data.length);
							Bimp.bmp.add(bitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					 Message msg = new Message();
					 msg.what = 3 ;
					 handler.sendMessage(msg);
					 break;
				}
			}
		}).start();

	}
	/**
	 * Copies in 2048-byte chunks until read returns -1.
	 */
	private static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] b = new byte[2048];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}
	
	/**
	 * Created with the activity, so it handles messages on the UI thread. It first sets the grid
	 * height by bitmap count: 3 to 5, 6 to 9, or any other count. Then it dispatches on the
	 * message code.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LinearLayout.LayoutParams	linearParams = (LinearLayout.LayoutParams) ninePictureView
			.getLayoutParams();
			
if (Bimp.bmp.size()>2&&Bimp.bmp.size()<6) {
	linearParams.height = 150*3;
	ninePictureView.setLayoutParams(linearParams);
}else if (Bimp.bmp.size()>5&&Bimp.bmp.size()<=9) {
	linearParams.height = 670;
	ninePictureView.setLayoutParams(linearParams);
}
else {
	linearParams.height = 210;
	ninePictureView.setLayoutParams(linearParams);
}
			switch (msg.what) {
			
				case SUCCESS:
				String obj = (String )msg.obj;
				// The final SUCCESS message has no URL, so nothing is added for it; quotes in a
				// returned URL are stripped.
				if (!ValidationUtils.isNull(obj)) {
					godsimgList.add(obj.replaceAll("\"", ""));
				}
				// The dialog is dismissed on every SUCCESS, including after the first upload.
				simpleDialog.dismiss();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				msgList = (List<MessageUtils>) msg.obj;
				break;
			case 3:
				simpleDialog.dismiss();
				adapter .notifyDataSetChanged();
				break;
			}
		}
	};
}
