/*
 * Lets the logged-in business edit an existing goods record. On start it loads the goods by the id
 * passed in the launching Intent, fills the form, downloads the goods pictures into the static
 * Bimp bitmap list, and then loads the business's labels so the current label can be preselected.
 * Pictures added from the grid's add tile are queued in Bimp.drr and uploaded one at a time on a
 * worker thread, and each returned URL is kept for submission. Worker threads never touch views:
 * they post to two Handlers, one for the icon upload and one that resizes and refreshes the
 * picture grid. submit checks the hours, icon and label, then posts the edited fields with the
 * joined picture URLs.
 */
package com.miritix.heshequ.ui.xiangyouji;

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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.model.entity.Label;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.heshequ.ui.component.MyGridView;
import com.miritix.heshequ.ui.component.Photo;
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

/**
 * Function: 编辑商品 <br/>
 */
@ContentView(R.layout.edit_xyj_goods_activity)
public class EditXyjGoodsActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener {
    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;
    /**
     * Shows the Bimp bitmaps plus a trailing add tile; handler sets its height from the picture
     * count.
     */
    @ViewInject(R.id.news_grid_pictures)
    private NoScrollGridView ninePictureView;
    @ViewInject(R.id.news_grid_pictures1)
    private NoScrollGridView ninePictureView1;
    @ViewInject(R.id.et_goods_name)
    EditText et_goods_name;
    @ViewInject(R.id.et_goods_price)
    EditText et_goods_price;
    @ViewInject(R.id.et_end_time)
    private EditText et_end_time;
    @ViewInject(R.id.et_start_time)
    private EditText et_start_time;
    /**
     * Holds the uploaded icon URL, written by the hand Handler rather than typed, since touch
     * focus is turned off in onInitLayoutAfter.
     */
    @ViewInject(R.id.et_goods_icon_name)
    private EditText et_goods_icon_name;
    @ViewInject(R.id.ll_show_all)
    private LinearLayout ll_show_all;
    @ViewInject(R.id.rl_unit)
    private RelativeLayout rl_unit;
    @ViewInject(R.id.vw_show)
    private View vw_show;
    @ViewInject(R.id.vw_show1)
    private View vw_show1;
    @ViewInject(R.id.ll_store)
    private LinearLayout ll_store;
    @ViewInject(R.id.et_goods_store)
    EditText et_goods_store;
    @ViewInject(R.id.et_goods_desp_details)
    private EditText et_goods_desp_details;
    /**
     * Renders the goods HTML content read-only; submit does not send this content back.
     */
    @ViewInject(R.id.webV)
    private WebView webV;
    @ViewInject(R.id.ll_serve_time)
    private LinearLayout ll_serve_time;
    @ViewInject(R.id.shop_type_parent)
    RelativeLayout shop_type_parent;
    @ViewInject(R.id.shop_type_parent_text)
    TextView shop_type_parent_text;
    @ViewInject(R.id.ll_goods_price)
    private LinearLayout ll_goods_price;
    @ViewInject(R.id.tv_submit)
    TextView tv_submit;
    private NightGridViewAdapter adapter;
    private NightGridViewAdapter1 adapter1;
    @ViewInject(R.id.gridView)
    private MyGridView gridView;
    /**
     * Written only by handler's case 2; nothing shown here reads it.
     */
    private List<MessageUtils> msgList;
    /**
     * One shared dialog field: each background job replaces it with a fresh dialog, and the
     * Handlers dismiss whatever dialog is stored here when that job reports back.
     */
    private SimpleDialog simpleDialog;
    /**
     * Set first from the loaded goods and later from spinner picks; submit only posts while
     * ValidationUtils.isNull reports it non-empty.
     */
    private String laberId = "";// 商品标签;
    /**
     * Read from shared preferences under LOGIN_USER_KEY; sent as the label lookup id and as busid
     * on submit.
     */
    private String busId = "";// 商家id;
    @ViewInject(R.id.bt_selecte)
    private Button bt_selecte;
    /**
     * Icon file chosen through bt_selecte, read by the upload thread started right after it is
     * set.
     */
    private File uploadfile;
    private String goodsId;

    /**
     * Absolute picture URLs of the goods as loaded from the server; GetLocalOrNetBitmap downloads
     * them into Bimp.bmp.
     */
    private List<String> imgList = new ArrayList<String>();
    /**
     * URLs returned by uploads made on this screen, with quotes removed; submit joins them with
     * commas. Images loaded into imgList are not added here.
     */
    private List<String> godsimgList = new ArrayList<String>();
    /**
     * laberList and laberNameList are filled in the same loop, so index i of the spinner names
     * always matches laberList.get(i).
     */
    private List<Label> laberList = new ArrayList<Label>();
    private List<String> laberNameList = new ArrayList<String>();

    /**
     * Receives icon upload results on the main thread: what 0 carries the reply text, or an empty
     * string when no file was picked, which clears the icon field.
     */
    Handler hand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    simpleDialog.dismiss();
                    // Double quotes are stripped from the reply, so "/a.jpg" with quotes becomes
                    // /a.jpg before it is shown.
                    String url = ((String) msg.obj).replaceAll("\"", "");
                    et_goods_icon_name.setText(url);
                    break;
            }
        }
    };


    @Override
    protected void onInitLayoutAfter() {
        hx_heder.getHx_id_header_title().setText(R.string.hsq_goods_edit);
        hx_heder.setLeftOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Bimp keeps its lists in static fields, so they would outlive this screen unless
                // cleared on leaving.
                onBackPressed();
                Bimp.clear();
            }
        });
        et_goods_icon_name.setFocusableInTouchMode(false);
        Intent intent = getIntent();
        // goodsId must be supplied by the caller; getGoodsAttribute and submit both send it.
        goodsId = intent.getStringExtra("goodsId");
        busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
        mSpinerPopWindow = new SpinerPopWindow(this);
        // laberNameList is still empty here; getLabelListByBusId fills this same list object
        // later.
        mSpinerPopWindow.refreshData(laberNameList, 0);// 初始化spinner数据
        mSpinerPopWindow.setItemListener(this);

        ninePictureView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new NightGridViewAdapter(this);
        // update runs loading, which shows the dialog and uploads any Bimp.drr entries past
        // Bimp.max; with none queued it only posts the closing message.
        adapter.update();
        ninePictureView.setAdapter(adapter);

        ninePictureView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, final View v, int position,

                                    long arg3) {

                // Only the trailing add tile, whose position equals the bitmap count, opens the
                // picker; taps on existing pictures do nothing.
                if (position == Bimp.bmp.size()) {
                    PubulishPhoto.create(activity).setCrop(true).setCompleteListener(new Iphoto() {

                        @Override
                        public void complete(Bitmap bitmap) {
                            // Queued like an album pick, so loading uploads and shows it on return.
                            String name = "" + System.currentTimeMillis();
                            FileUtils.saveBitmap(bitmap, name);
                            Bimp.drr.add(FileUtils.SDPATH + name + ".JPEG");
                        }

                        @Override
                        public void reFile(File file, String url) {
                        }
                    }).showOn(v);

                }
            }
        });

        ValidationUtils.setPricePoint(et_goods_price);

        // Starts the chain: the goods data arrives first, and the label request is made from its
        // success callback.
        getGoodsAttribute();
    }

    /**
     * 获取商品属性
     */
    private void getGoodsAttribute() {
        RequestParams params = new RequestParams();
        // The goods is looked up by the id taken from the Intent.
        params.addBodyParameter("id", goodsId);
        Http.request(this, "http://www.backend.example/hxcommunity/heshequ/goods_xiangyouji!getXyjGoodsExietor.action", params,
                new Http.Callback() {
                    @Override
                    public void success(String success) {
                        try {
                            JSONObject jsonObject = new JSONObject(success);
                            Goods goods = new Goods();
                            goods.name = jsonObject.getString("goods_name");
                            goods.startTime = jsonObject.getString("startTime");
                            goods.endTime = jsonObject.getString("endTime");
                            JSONArray array2 = jsonObject.getJSONArray("goods_iamges");
							for (int i = 0; i < array2.length(); i++) {
								JSONObject object = array2.getJSONObject(i);
								// Each image_url is stripped of quotes and prefixed with the
								// backend host to form an absolute download URL.
								imgList.add("http://www.backend.example/hxcommunity"+ object.getString("image_url").replaceAll("\"",""));
							}
							// Downloads begin before the remaining fields are parsed, so a
							// JSONException later in this block still leaves the download thread
							// running.
							GetLocalOrNetBitmap(imgList);
							goods.price = jsonObject.getDouble("goods_price");
							goods.info = jsonObject.getString("goods_info");

							goods.content = jsonObject.getString("goods_content");
							// Stored before getLabelListByBusId runs, because that callback
							// compares each label id against it to preselect the spinner text.
							laberId = jsonObject.getString("goods_label_id");
							goods.goodsIcon = jsonObject.getString("goods_icon_img");
							show(goods);
							getLabelListByBusId();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error(Object error) {
						T.showShort(EditXyjGoodsActivity.this, error.toString());
					}
				}, true);
	}

	/**
	 * Copies the goods fields into the form and renders its HTML content.
	 */
	protected void show(Goods goods) {
		et_goods_name.setText(goods.name);
		et_goods_price.setText(goods.price + "");
		et_end_time.setText(goods.endTime);
		et_start_time.setText(goods.startTime);
		et_goods_price.setText(goods.price + "");
		et_goods_icon_name.setText(goods.goodsIcon);
		// The style limits images and blocks to 98% width so content fits the WebView, and every
		// /hxcommunity path in the HTML is rewritten to the backend host so relative image links
		// resolve.
		String info = new StringBuilder("<html><head><title></title> <style type='text/css'>img{width:98%;} html,body,div{width:98%;}</style></head>")
				.append("<body>").append(goods.content).append("</body></html>").toString().replaceAll("/hxcommunity","http://www.backend.example/hxcommunity");

		webV.loadDataWithBaseURL("", info, "text/html", "utf-8", null);

	}

	/**
	 * Fetches the labels for busId; called only after the goods loads, so laberId is already set
	 * for the match below.
	 */
	private void getLabelListByBusId() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(this, "http://www.backend.example/hxcommunity/heshequ/busbase!getLabelListByBusId.action", params, new Http.Callback() {

			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					// With flag false the server's message is shown and both label lists stay
					// empty, so submit can only proceed if laberId came from the goods.
					if (jsonObject.getBoolean("flag")) {
						JSONArray array = jsonObject.getJSONArray("dataList");
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject2 = array.getJSONObject(i);
							Label label = new Label();
							label.id = jsonObject2.getString("id");
							label.name = jsonObject2.getString("name");
							laberNameList.add(label.name);// 给mSpinerPopWindow数据源赋值
							// The label whose id equals the goods label gets its name written into
							// the selector text.
							if (laberId.equals(label.id)) {
								shop_type_parent_text.setText(label.name);
							}
							laberList.add(label);
						}
					} else {
						T.showShort(EditXyjGoodsActivity.this, jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Object error) {
				T.showLong(EditXyjGoodsActivity.this, "服务器忙...");
			}
		}, true);
	}

	@Override
	protected void onRestart() {
		// Runs before super so photos queued in Bimp.drr while the picker was in front are
		// uploaded and shown on return.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}

	/**
	 * Grid adapter over Bimp.bmp with one extra add tile after the last bitmap.
	 */
	public class NightGridViewAdapter extends BaseAdapter {
		private boolean shape;
		private int selectedPosition = -1;
		private LayoutInflater inflater;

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
		 * Re-runs loading, uploading whatever has been queued since the last call.
		 */
		public void update() {
			loading();

		}

		public int getCount() {
			// One extra cell for the add tile, e.g. 3 bitmaps give 4 cells, the last being the add
			// tile.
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

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.hx_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				// 使ImageView宽高相等
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
				int margin_length = getResources().getDimensionPixelSize(R.dimen.vertical_margin);
				// Six square cells with seven margins across the screen width, e.g. widthPixels
				// 1080 and margin 12 give (1080 - 84) / 6 = 166 px.
				lp.width = (widthPixels - margin_length * 7) / 6;
				lp.height = lp.width;
				// Only left and top margins are set, so seven margins in the width account for six
				// left gaps plus the right edge.
				lp.setMargins(margin_length, margin_length, 0, 0);
				holder.image.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == Bimp.bmp.size()) {
				// The add tile shows the icon drawable instead of a picture.
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), com.ant.liao.R.drawable.icon));

				// With nine pictures the add tile sits at position 9 and is hidden, which caps the
				// grid at nine pictures.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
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
	 * Grid adapter over imgList that hands each URL to bitmapUtils for display rather than using
	 * Bimp bitmaps; it has no add tile.
	 */
	public class NightGridViewAdapter1 extends BaseAdapter {
		private boolean shape;
		private int selectedPosition = -1;
		private LayoutInflater inflater;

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
				convertView = inflater.inflate(R.layout.hx_item_published_grida1, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				// 使ImageView宽高相等
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
				int margin_length = getResources().getDimensionPixelSize(R.dimen.vertical_margin);
				lp.width = (widthPixels - margin_length * 7) / 6;
				lp.height = lp.width;
				lp.setMargins(margin_length, margin_length, 0, 0);
				holder.image.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			bitmapUtils.display(holder.image, "http://www.backend.example/hxcommunity" + imgList.get(position).replaceAll("\"", ""));
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	/**
	 * Uses Bimp.max as a cursor into Bimp.drr: entries before it are done, and the loop ends when
	 * it reaches the queue size.
	 */
	public void loading() {
		simpleDialog = SimpleDialog.createSimpleDialog(this);
		simpleDialog.show();
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					// The closing message carries no obj; its job is to dismiss the dialog and
					// refresh the grid.
					if (Bimp.max == Bimp.drr.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						try {
							// Reads the next queued path and gets its bitmap from
							// Bimp.revitionImageSize before the upload.
							String path = Bimp.drr.get(Bimp.max);
							Bitmap bm = Bimp.revitionImageSize(path);
							Map<String, File> files = new HashMap<String, File>();
							files.put("file", new File(path));
							// Blocking multipart upload with the file under the key "file"; the
							// reply text is later added to godsimgList.
							String url = UploadImage.post("http://app.backend.example/transfer/upload", "?method=goods", files);
							// Added only after the upload returns, so bitmap order matches the
							// order of successful uploads.
							Bimp.bmp.add(bm);
							// Takes the base name between the last slash and the last dot, e.g.
							// /sd/img/12345.JPEG gives 12345.
							String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
							FileUtils.saveBitmap(bm, "" + newStr);

							// Advancing the cursor after the add keeps the next loop pass from
							// reprocessing this path.
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							message.obj = url;
							// One message per upload, so godsimgList grows by one URL for each
							// picture that uploaded.
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							// A picture that fails is skipped, not shown.
							Bimp.max += 1;
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Handles the label selector, the submit button and the icon picker button.
	 */
	@OnClick({R.id.shop_type_parent, R.id.tv_submit, R.id.bt_selecte })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.shop_type_parent:
				// The popup is made as wide as the selector row and dropped below it.
				mSpinerPopWindow.setWidth(shop_type_parent.getWidth());
				mSpinerPopWindow.showAsDropDown(shop_type_parent);
				break;
			case R.id.tv_submit:
				submit();
				break;
			case R.id.bt_selecte:
				// Icon pick without cropping and without a delete option; only reFile is used.
				Photo p = Photo.create(this).setCrop(false).setShowDelete(false);

				p.setCompleteListener(new Iphoto() {

					@Override
					public void complete(Bitmap bitmap) {
					}

					@Override
					public void reFile(File file, String filepath) {
						// With no path, an empty string is posted so hand clears the icon field.
						if (filepath == null) {
							hand.sendMessage(hand.obtainMessage(0, ""));
						} else {
							uploadfile = new File(filepath);
							simpleDialog = SimpleDialog.createSimpleDialog(EditXyjGoodsActivity.this);
							simpleDialog.show();
							new Thread(new Runnable() {
								public void run() {
									Map<String, File> files = new HashMap<String, File>();
									files.put("file", uploadfile);
									try {
										// Runs on the worker thread; on success hand dismisses the
										// dialog and writes the URL into the icon field.
										String url = UploadImage.post("http://app.backend.example/transfer/upload", "?method=goods", files);
										hand.sendMessage(hand.obtainMessage(0, url));
									} catch (IOException e) {
										e.printStackTrace();
										// Toast 只能在主线程显示
										runOnUiThread(new Runnable() {
											public void run() {
												simpleDialog.dismiss();
												T.showShort(EditXyjGoodsActivity.this, "上传图片失败");
											}
										});
									}
								}
							}).start();
						}
					}
				}).showOn(view);
				break;
		}
	}

    /**
     * 提交
     */
    private void submit() {
        // Reads the form, validates it in a fixed order showing the first failure as a toast, and
        // posts the update only when all checks pass.
        String goodsName = et_goods_name.getText().toString().trim();
        String price = et_goods_price.getText().toString().trim();
        // goodsinfo is always sent as this empty string.
        final String description = "";
        String startTime = et_start_time.getText().toString().trim();
        String endTime = et_end_time.getText().toString().trim();
        String imgIcon = et_goods_icon_name.getText().toString().trim();

        // Hours must be filled, at most 24, and start must be before end, e.g. 8 and 20 pass,
        // while 20 and 8 show the start-not-before-end message.
        if ("".equals(startTime)) {
            T.showShort(this, "开始时间不能为空");
        } else if ("".equals(endTime)) {
            T.showShort(this, "结束时间不能为空");
        } else if (Integer.parseInt(startTime) > 24) {
            T.showShort(this, "开始时间只能是0~24之间的数字");
        } else if (Integer.parseInt(endTime) > 24) {
            T.showShort(this, "结束时间只能是0~24之间的数字");
        } else if (Integer.parseInt(startTime) >= Integer.parseInt(endTime)) {
            T.showShort(this, "开始时间不能大于或等于结束时间");
        } else if (ValidationUtils.isNull(imgIcon)) {
            T.showShort(this, "商品图标不允许为空!");
        } else if (!ValidationUtils.isNull(laberId)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("goods_name", goodsName);
            params.addBodyParameter("goods_price", price + "");
            params.addBodyParameter("busid", busId);
            params.addBodyParameter("startTime", startTime);
            params.addBodyParameter("endTime", endTime);
            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("goodsinfo", description);
            params.addBodyParameter("imgIcon", imgIcon);
            params.addBodyParameter("goods_label_id", laberId);

            // Joins the uploaded URLs with commas, e.g. [a, b, c] becomes a,b,c; an empty list
            // sends an empty string.
            String s = "";
            for (int i = 0; i < godsimgList.size(); i++) {
                s = s + (s.equals("") ? godsimgList.get(i) : ("," + godsimgList.get(i)));
            }
            params.addBodyParameter("goodsImageFileListUrl", s);
            Http.request(this, "http://www.backend.example/hxcommunity/heshequ/goods_xiangyouji!update.action", params,
                    new Http.Callback() {
                        @Override
                        public void success(String success) {
                            try {
                                JSONObject jsonObject = new JSONObject(success);
                                // Only flag true counts as success; otherwise the server's message
                                // is shown and the screen stays open.
                                if (jsonObject.getBoolean("flag")) {
                                    T.showShort(EditXyjGoodsActivity.this, "商品编辑成功!");
                                    // Bimp is cleared before finishing so the static picture lists
                                    // do not leak into the next editor.
                                    Bimp.clear();
                                    finish();
                                } else {
                                    T.showShort(EditXyjGoodsActivity.this,
                                            jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(Object error) {
                            T.showShort(EditXyjGoodsActivity.this, error.toString());
                        }
                    }, true);
        } else {
            T.showShort(this, "商品标签不允许为空!");
        }

    }

	@Override
	public void onItemClick(int pos) {
		shop_type_parent_text.setText(laberNameList.get(pos).toString());
		laberId = laberList.get(pos).id;
	}

    /**
     * Receives picture-grid events on the main thread; every message first resizes the grid from
     * the bitmap count, then acts on what.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ninePictureView.getLayoutParams();
            // Heights step by count: 3 to 5 bitmaps give 450 px, 6 to 9 give 670 px, and 0 to 2
            // give 210 px.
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

            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    String s = (String) msg.obj;

                    // A non-empty reply from an upload is kept with quotes removed for submit.
                    if (!ValidationUtils.isNull(s)) {
                        godsimgList.add(s.replaceAll("\"", ""));
                    }
                    // Dismissed on every upload message, so the dialog closes after the first
                    // picture even if more are queued.
                    simpleDialog.dismiss();

                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    msgList = (List<MessageUtils>) msg.obj;
                    break;
                case 3:
                    // Sent when all goods pictures are downloaded; refreshing the adapter makes
                    // the new Bimp bitmaps appear.
                    simpleDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private SpinerPopWindow mSpinerPopWindow;

    /**
     * Downloads each URL fully into memory on a worker thread, decodes it and appends it to
     * Bimp.bmp, then posts what 3 to handler. A URL that throws IOException is skipped, so the
     * bitmap list can be shorter than the URL list.
     */
    public void GetLocalOrNetBitmap(final List<String> list) {
        simpleDialog = SimpleDialog.createSimpleDialog(this);
        simpleDialog.show();

        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        // Reads the whole response through a 2048-byte buffer into a byte array
                        // before decoding.
                        InputStream in = new BufferedInputStream(new URL(list.get(i)).openStream(), 2048);
                        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                        BufferedOutputStream out = new BufferedOutputStream(dataStream, 2048);
                        copy(in, out);
                        out.flush();

                        byte[] data = dataStream.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Appended in list order, after any bitmaps already in Bimp.bmp.
                        Bimp.bmp.add(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Sent once after the loop, whether or not any downloads failed.
                android.os.Message msg = new android.os.Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * Copies the stream in 2048-byte chunks until read returns -1; it neither flushes nor closes
     * either stream, so the caller flushes out.
     */
    private static void copy(InputStream in, OutputStream out)
            throws IOException {
        byte[] b = new byte[2048];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }
}
