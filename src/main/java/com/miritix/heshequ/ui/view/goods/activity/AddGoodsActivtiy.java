/*
 * Screen for adding a goods item to the logged-in business's store: it loads the category list for
 * a drop-down, shows picked photos in a grid, and posts the entered fields with the photo files to
 * the server. Photo state is shared through the static Bimp lists: Bimp.drr holds queued paths,
 * Bimp.bmp the decoded bitmaps, and Bimp.max how many paths have been processed. loading() runs on
 * a background thread, turns each unprocessed path into a bitmap and a file in godsimg, and posts
 * UPLOAD_IMAGE so handler resizes the grid and refreshes the adapter on the main thread. update(),
 * and so loading(), runs both at start and on onRestart, so photos queued while another screen was
 * open are picked up on return.
 */
package com.miritix.heshequ.ui.view.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.R;
import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.heshequ.ui.component.image.NoScrollGridView;
import com.miritix.heshequ.ui.component.image.PubulishPhoto;
import com.miritix.heshequ.ui.spiner.AbstractSpinerAdapter;
import com.miritix.heshequ.ui.spiner.SpinerPopWindow;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.PhotoActivity;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.FileUtils;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(com.miritix.shequzhushou.R.layout.add_goods_activity)
public class AddGoodsActivtiy extends BaseActivity implements
		AbstractSpinerAdapter.IOnItemSelectListener{

	/**
	 * Posted by loading() after each image it loads and once more when every queued path is done;
	 * handler then resizes the grid and redraws it.
	 */
	private static final int UPLOAD_IMAGE = 1;
	private static final int FIND_TYPE_LIST = 2;
	private List<MessageUtils> msgList;
	/**
	 * Category names and ids kept as parallel lists: initTypeList adds to both at once, so a
	 * spinner position indexes the same category in each.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> listId = new ArrayList<String>();
	/**
	 * Stays empty until a category is picked, and submit sends it as it is.
	 */
	private String typeId = "";
	/**
	 * Read from the saved login key in onInitLayoutAfter and sent as "busid" on submit.
	 */
	private String busId = "";
	@ViewInject(com.miritix.shequzhushou.R.id.et_goods_name)
	EditText et_goods_name;
	@ViewInject(com.miritix.shequzhushou.R.id.et_goods_price)
	EditText et_goods_price;
	@ViewInject(com.miritix.shequzhushou.R.id.et_goods_store)
	EditText et_goods_store;
	@ViewInject(com.miritix.shequzhushou.R.id.et_goods_desp)
	EditText et_goods_desp;
	@ViewInject(com.miritix.shequzhushou.R.id.shop_type_parent)
	RelativeLayout shop_type_parent;// 商品类型
	@ViewInject(com.miritix.shequzhushou.R.id.shop_type_parent_text)
	TextView shop_type_parent_text;// 商品类型
	@ViewInject(com.miritix.shequzhushou.R.id.tv_submit)
	TextView tv_submit;// submit
	private SpinerPopWindow mSpinerPopWindow;
	@ViewInject(com.miritix.shequzhushou.R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(com.miritix.shequzhushou.R.id.news_grid_pictures)
	private NoScrollGridView ninePictureView;
	// 选择图片
	private NightGridViewAdapter adapter1;
	private Thread thread;
	/**
	 * Files added by loading() next to each bitmap it decodes; submit sends them in this order.
	 */
	private List<File> godsimg = new ArrayList<File>();
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(com.miritix.shequzhushou.R.string.hsq_goods_add);
		hx_heder.setLeftOnClick(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The spinner gets the category list before initTypeList's asynchronous request has filled
		// it.
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.setItemListener(this);
		mSpinerPopWindow.refreshData(list, 0);

		busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
		initTypeList();

		ninePictureView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter1 = new NightGridViewAdapter(this);
		// Starts the loading thread before the adapter is attached; its results only reach the
		// grid through handler's notifyDataSetChanged.
		adapter1.update();
		ninePictureView.setAdapter(adapter1);

		ninePictureView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				// The grid has one cell more than Bimp.bmp, so the position equal to its size is
				// the trailing add cell; with 2 bitmaps, position 2 opens the photo picker and
				// positions 0 and 1 open PhotoActivity.
				if (position == Bimp.bmp.size()) {
					PubulishPhoto.create(activity)
							.setCrop(true)
							.setCompleteListener(
									new Iphoto() {

										@Override
										public void reFile(File f,
												String filePath) {
										}

										@Override
										public void complete(Bitmap bitmap) {
											// Cropped pictures are saved and queued in Bimp.drr, so
											// loading() shows them and adds their file to the
											// upload list when this screen restarts.
											String name = "camera" + System.currentTimeMillis();
											FileUtils.saveBitmap(bitmap, name);
											Bimp.drr.add(FileUtils.SDPATH + name + ".JPEG");
										}
									}).showOn(v);
				} else {
					Intent intent = new Intent(AddGoodsActivtiy.this,
							PhotoActivity.class);
					// The tapped position goes to PhotoActivity as "ID", matching an index into
					// Bimp.bmp.
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onRestart() {
		// Reloads from Bimp.drr so photos cropped while the picker was open are decoded and shown.
		adapter1.update();
		super.onRestart();
	}

	@OnClick({ com.miritix.shequzhushou.R.id.tv_submit, com.miritix.shequzhushou.R.id.shop_type_parent})
	public void onClick(View view) {
		switch (view.getId()) {
		case com.miritix.shequzhushou.R.id.shop_type_parent:
			// Makes the drop-down as wide as the category row it hangs under.
			mSpinerPopWindow.setWidth(shop_type_parent.getWidth());
			mSpinerPopWindow.showAsDropDown(shop_type_parent);
			break;
		case com.miritix.shequzhushou.R.id.tv_submit:
			submit();
			break;
		}
	}
	
	/**
	 * Sends the fields as typed, trimmed, with no checks: an empty field goes as an empty string
	 * and no category goes as an empty typeId.
	 */
	private void submit(){
		String goodsName = et_goods_name.getText().toString().trim();
		String price = et_goods_price.getText().toString().trim();
		String store = et_goods_store.getText().toString().trim();
		String description = et_goods_desp.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addBodyParameter("goods_name", goodsName);
		params.addBodyParameter("goods_price", price + "");
		params.addBodyParameter("goods_stroe", store);
		params.addBodyParameter("goods_type_id", typeId);
		params.addBodyParameter("busid", busId);
		// Each file gets an indexed key, so two photos go as goodsImageFileList[0] and
		// goodsImageFileList[1].
		for (int i = 0;i<godsimg.size();i++) {
			params.addBodyParameter("goodsImageFileList["+ i +"]", godsimg.get(i));
		}
		params.addBodyParameter("goodsinfo", description);
		Http.request(AddGoodsActivtiy.this,
				"https://www.shop-service.example/hxcommunity/heshequ/goods!save.action",
				params, new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							boolean flag = jsonObject.getBoolean("flag");
							// On "flag" true the screen closes; otherwise the server's "message"
							// is shown and the entered data stays for another try.
							if (flag) {
								T.showShort(AddGoodsActivtiy.this, "商品添加成功!");
								finish();
							} else {
								T.showShort(AddGoodsActivtiy.this,
										jsonObject.getString("message"));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void error(Object error) {
						T.showShort(AddGoodsActivtiy.this, error.toString());
					}
				}, true);
	}
	
	/**
	 * Appends every returned category to list and listId without clearing them first; a
	 * JSONException stops at the bad entry and keeps those already added.
	 */
	public void initTypeList(){
		RequestParams params = new RequestParams();
		Http.request(AddGoodsActivtiy.this,
				"https://www.shop-service.example/hxcommunity/heshequ/goods_category!list.action",
				params, new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject json = new JSONObject(success);
							JSONArray array = json.getJSONArray("list");
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								list.add(obj.getString("name"));
								listId.add(obj.getString("id"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}

					@Override
					public void error(Object error) {
						// Only a toast is shown; the drop-down then stays empty and no category
						// can be picked.
						T.showLong(AddGoodsActivtiy.this, "服务器忙...");
					}
				}, true);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onItemClick(int pos) {
		shop_type_parent_text.setText(list.get(pos));
		typeId = listId.get(pos);
	}

	/**
	 * Processes paths in Bimp.drr from index Bimp.max to the end; with 3 paths and max at 1 it
	 * loads indexes 1 and 2, posting UPLOAD_IMAGE after each, then posts one more and the thread
	 * ends.
	 */
	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					// Equality ends the loop; max only grows by one per pass, so it reaches
					// drr.size() unless drr grows meanwhile.
					if (Bimp.max == Bimp.drr.size()) {
						Message message = new Message();
						message.what = UPLOAD_IMAGE;
						handler.sendMessage(message);
						break;
					} else {
						try {
							// Bimp.max advances after a successful load, and past a path whose
							// load throws an IOException in the catch below.
							String path = Bimp.drr.get(Bimp.max);
							Bitmap bm = Bimp.revitionImageSize(path);
							godsimg.add(new File(path));
							Bimp.bmp.add(bm);
							// Takes the file name between the last slash and the last dot; a name
							// with no dot after the last slash is taken whole.
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length());
							// For a path ending in "/camera123.JPEG" the bitmap is saved again
							// under "camera123".
							FileUtils.saveBitmap(bm, "" + newStr);
							Bimp.max += 1;
							Message message = new Message();
							message.what = UPLOAD_IMAGE;
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							Bimp.max += 1;
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Created with the activity, so its messages run on the main thread, where the grid and
	 * adapter may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_IMAGE: {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ninePictureView
						.getLayoutParams(); // 取控件当前的布局参数
				// 给linearParams 指定布局参数
				if (Bimp.bmp.size() > 2 && Bimp.bmp.size() < 6) {
					linearParams.height = 450;
					ninePictureView.setLayoutParams(linearParams);
				} else if (Bimp.bmp.size() > 5 && Bimp.bmp.size() <= 9) {
					linearParams.height = 670;
					ninePictureView.setLayoutParams(linearParams);
				} else {
					linearParams.height = 210;
					ninePictureView.setLayoutParams(linearParams);
				}
				adapter1.notifyDataSetChanged();
				break;
			}
			case FIND_TYPE_LIST:{
				// Takes the message object as the list it is cast to, with no check.
				msgList=(List<MessageUtils>) msg.obj;
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Shows one cell for each bitmap in Bimp.bmp and a final add cell, reading the static list
	 * directly rather than a copy of its own.
	 */
	public class NightGridViewAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean shape;
		private int selectedPosition = -1;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public NightGridViewAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Only starts a loading pass; the grid changes later, when handler calls
		 * notifyDataSetChanged.
		 */
		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// The extra one is the trailing add cell.
			return (Bimp.bmp.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						com.miritix.shequzhushou.R.layout.hx_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(com.miritix.shequzhushou.R.id.item_grida_image);

				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image
						.getLayoutParams();
				int gap = getResources().getDimensionPixelSize(
						com.miritix.shequzhushou.R.dimen.vertical_margin);
				// Fits six cells and seven gaps in a row: with widthPixels 1080 and a 20 px gap,
				// each side is (1080 - 140) / 6 = 156 px.
				lp.width = (widthPixels - 7 * gap) / 6;
				lp.height = (widthPixels - 7 * gap) / 6;
				lp.setMargins(gap, gap, 0, 0);
				holder.image.setLayoutParams(lp);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The last position shows the add icon; any other shows the bitmap at that index.
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon));
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

}
