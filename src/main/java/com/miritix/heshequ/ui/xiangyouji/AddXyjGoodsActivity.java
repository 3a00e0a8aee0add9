/*
 * Builds and submits a new goods listing. The user enters a name, price, service start and end
 * hours and a description, picks a label from a drop-down filled by a server request, uploads an
 * icon, up to nine description pictures and a grid of goods pictures, and then submit posts
 * everything as one form. Each upload runs on a background thread and reports to the main thread
 * through one of three Handlers: hand fills the icon field, hand1 fills a description slot and
 * shoppingImages, and handler adds gallery paths to godsimgList and resizes the grid. The grid
 * reads the shared static lists in Bimp, and loading works through Bimp.drr starting at Bimp.max,
 * so it runs when the screen is built and again on every restart to pick up newly chosen pictures.
 */
package com.miritix.heshequ.ui.xiangyouji;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritix.heshequ.model.bean.MessageUtils;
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
import com.miritix.heshequ.ui.view.PhotoActivity;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品
 */
@ContentView(R.layout.xiangyouji_add_goods_activity)
public class AddXyjGoodsActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener{
	
	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	/**
	 * Holds the server path of the uploaded icon. It is not touch-focusable (set in
	 * onInitLayoutAfter), so only hand writes it, and submit sends its text as imgIcon.
	 */
	@ViewInject(R.id.et_goods_icon_name)private EditText et_goods_icon_name;
	@ViewInject(R.id.shop_type_parent)RelativeLayout shop_type_parent;
	@ViewInject(R.id.shop_type_parent_text)TextView shop_type_parent_text;
	@ViewInject(R.id.et_goods_price)EditText et_goods_price;
	@ViewInject(R.id.gridView)private MyGridView gridView;
	@ViewInject(R.id.vw_show)private View vw_show;
	@ViewInject(R.id.vw_show1)private View vw_show1;
	@ViewInject(R.id.ll_show_all)private LinearLayout ll_show_all;
	@ViewInject(R.id.tv_per_price)TextView tv_per_price;
	@ViewInject(R.id.bt_selecte)private Button bt_selecte;
	@ViewInject(R.id.news_grid_pictures)private NoScrollGridView ninePictureView;
	@ViewInject(R.id.et_goods_desp_details)private EditText et_goods_desp_details;
	@ViewInject(R.id.tv_submit)TextView tv_submit;
	/**
	 * The nine description picture slots. Each slot after the first is made visible by hand1 once
	 * the slot before it has received an upload reply.
	 */
	@ViewInject(R.id.image_one)private ImageView image_one;
	@ViewInject(R.id.image_two)private ImageView image_two;
	@ViewInject(R.id.image_three)private ImageView image_three;
	@ViewInject(R.id.image_four)private ImageView image_four;
	@ViewInject(R.id.image_five)private ImageView image_five;
	@ViewInject(R.id.image_six)private ImageView image_six;
	@ViewInject(R.id.image_seven)private ImageView image_seven;
	@ViewInject(R.id.image_eight)private ImageView image_eight;
	@ViewInject(R.id.image_nine)private ImageView image_nine;
	@ViewInject(R.id.et_goods_store) EditText et_goods_store;
	@ViewInject(R.id.ll_store)private LinearLayout ll_store;
	@ViewInject(R.id.ll_goods_price)private LinearLayout ll_goods_price;
	@ViewInject(R.id.rl_unit)private RelativeLayout rl_unit;
	@ViewInject(R.id.et_goods_name) EditText et_goods_name;
	@ViewInject(R.id.ll_serve_time)private LinearLayout ll_serve_time;
	/**
	 * Start and end fields take whole hours; submit parses them as integers and requires each to
	 * be at most 24 and start below end.
	 */
	@ViewInject(R.id.et_start_time)private EditText et_start_time;
	@ViewInject(R.id.et_end_time)private EditText et_end_time;
	
	
	private SpinerPopWindow mSpinerPopWindow;
	private SimpleDialog simpleDialog;
	private List<MessageUtils> msgList;
	/**
	 * Slot number, 1 to 9, of the description picture being chosen. onClick sets it before the
	 * picker opens, and hand1 reads it when the upload reply arrives, so the last slot clicked is
	 * the one that gets filled.
	 */
	private int imageNum=1;
	/**
	 * Stays empty until a label is picked in the drop-down; submit stops while it is empty.
	 */
	private String laberId="";
	/**
	 * Read from SPUtils under "LOGIN_USER_KEY" in onInitLayoutAfter. It is sent as the id in the
	 * label request and as busid on submit.
	 */
	private String busId="";
	/**
	 * Shared by the icon and description upload threads; each picker callback sets it just before
	 * starting its thread.
	 */
	private File uploadfile;
	/**
	 * Gallery picture server paths in the order their uploads answered, with quotes stripped;
	 * submit joins them with commas.
	 */
	private List<String> godsimgList=new ArrayList<String>();
	/**
	 * Parallel to laberNameList. Both are filled together in getLabelListByBusId, so index pos
	 * names the same label in each.
	 */
	private List<Label> laberList=new ArrayList<Label>();
	private List<String> laberNameList=new ArrayList<String>();
	
	private NightGridViewAdapter adapter;
	/**
	 * Description picture server paths; entry n-1 belongs to slot n.
	 */
	private List<String> shoppingImages=new ArrayList<String>();
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_goods_add);
		hx_heder.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				Bimp.clear();
			}
		});
		busId=SPUtils.get(this, "LOGIN_USER_KEY", "").toString();// 从本地获取用户id
		
		et_goods_icon_name.setFocusableInTouchMode(false);
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(laberNameList, 0);
		mSpinerPopWindow.setItemListener(this);
		getLabelListByBusId();
		ninePictureView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new NightGridViewAdapter(this);
		// update calls loading, which shows a dialog and uploads any paths in Bimp.drr beyond
		// Bimp.max before the grid is bound.
		adapter.update();
		ninePictureView.setAdapter(adapter);
		ninePictureView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
									long arg3) {
				// getCount is Bimp.bmp.size()+1, so the last cell is the add button. Any other
				// cell opens PhotoActivity with its index as "ID".
				if (position == Bimp.bmp.size()) {
					PubulishPhoto.create(activity).setCrop(true).setCompleteListener(new Iphoto() {
						@Override
						public void complete(Bitmap bitmap) {
							// The picture is saved and queued in Bimp.drr like an album pick, so
							// loading uploads it into godsimgList and shows it when the screen restarts.
							String name = "" + System.currentTimeMillis();
							FileUtils.saveBitmap(bitmap, name);
							Bimp.drr.add(FileUtils.SDPATH + name + ".JPEG");
						}

						@Override
						public void reFile(File file, String filepath) {

						}
					}).showOn(v);
				}else{
					Intent intent=new Intent(AddXyjGoodsActivity.this,PhotoActivity.class);
					intent.putExtra("ID", position);	
					startActivity(intent);}
			}
		});
		ValidationUtils.setPricePoint(et_goods_price);
	}
	//上传商品图片
	public void shoppingImage(View view) {
		Photo p = Photo.create(this).setCrop(false).setShowDelete(false);
		p.setCompleteListener(new Iphoto() {
			@Override
			public void complete(Bitmap bitmap) {
			}

			@Override
			public void reFile(File file, String filepath) {
				if(filepath == null) {
					hand1.sendMessage(hand1.obtainMessage(0,"delete"));
				}else{
					uploadfile = new File(filepath);
					// This dialog is dismissed by hand1 when a reply arrives, or on the UI thread
					// when the upload throws.
					simpleDialog= SimpleDialog.createSimpleDialog(AddXyjGoodsActivity.this);
					simpleDialog.show();
					new Thread(new Runnable() {
						@Override
						public void run() {
							Map<String, File> files = new HashMap<String, File>();
							files.put("file", uploadfile);
							try {
								String message = UploadImage.post("http://app.shop.example/transfer/upload","?method=goods",files);
								hand1.sendMessage(hand1.obtainMessage(0, message));
							} catch (IOException e) {
								e.printStackTrace();
								// The dialog and the toast belong to the main thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										simpleDialog.dismiss();
										T.showShort(AddXyjGoodsActivity.this, "上传图片失败");
									}
								});
							}
						}
					}).start();
				}
			}
		}).showOn(view);
	}

	@SuppressLint("HandlerLeak")
	Handler hand1= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			simpleDialog.dismiss();
			String message = (String) msg.obj;
			// Strips every double quote, so a reply of "\"/a.jpg\"" becomes /a.jpg before it is
			// stored or displayed.
			message=message.replace("\"", "");
			// imageNum is set from 1 to 9 by onClick before each pick. A slot opens only once the
			// one before it is filled, so slot n holds entry n-1, and a filled slot chosen again
			// has its entry replaced.
			if(imageNum<=shoppingImages.size()){
				// Example: with two stored entries, a reply for slot 2 replaces index 1, and a
				// reply for slot 3 is appended as index 2.
				shoppingImages.set(imageNum-1, message);
			}else if(imageNum<10){
				shoppingImages.add(message);
			}
			if(imageNum==1){
				ViewGroup.LayoutParams lp=image_one.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_one.setLayoutParams(lp);
				image_one.setMaxWidth(BaseActivity.widthPixels);
				// A max height of a hundred screen widths leaves WRAP_CONTENT to decide the
				// height.
				image_one.setMaxHeight(BaseActivity.widthPixels*100);
				// The stored path is relative, so it is joined to the site base only for display;
				// submit adds its own "/hxcommunity" prefix.
				bitmapUtils.display(image_one, "http://www.shop.example/hxcommunity" + message);
				image_two.setVisibility(View.VISIBLE);
			}else if (imageNum==2){
				ViewGroup.LayoutParams lp=image_two.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_two.setLayoutParams(lp);
				image_two.setMaxWidth(BaseActivity.widthPixels);
				image_two.setMaxHeight(BaseActivity.widthPixels*100);
				bitmapUtils.display(image_two, "http://www.shop.example/hxcommunity" + message);
				image_three.setVisibility(View.VISIBLE);
			}else if (imageNum==3){
				ViewGroup.LayoutParams lp=image_three.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_three.setLayoutParams(lp);
				image_three.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_three, "http://www.shop.example/hxcommunity" + message);
				image_three.setMaxHeight(BaseActivity.widthPixels*100);
				image_four.setVisibility(View.VISIBLE);
			}else if (imageNum==4){
				ViewGroup.LayoutParams lp=image_four.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_four.setLayoutParams(lp);
				image_four.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_four, "http://www.shop.example/hxcommunity" + message);
				image_four.setMaxHeight(BaseActivity.widthPixels*100);
				image_five.setVisibility(View.VISIBLE);
			}else if (imageNum==5){
				ViewGroup.LayoutParams lp=image_five.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_five.setLayoutParams(lp);
				image_five.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_five, "http://www.shop.example/hxcommunity" + message);
				image_five.setMaxHeight(BaseActivity.widthPixels*100);
				image_six.setVisibility(View.VISIBLE);
			}else if (imageNum==6){
				ViewGroup.LayoutParams lp=image_six.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_six.setLayoutParams(lp);
				image_six.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_six, "http://www.shop.example/hxcommunity" + message);
				image_six.setMaxHeight(BaseActivity.widthPixels*100);
				image_seven.setVisibility(View.VISIBLE);
			}else if (imageNum==7){
				ViewGroup.LayoutParams lp=image_seven.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_seven.setLayoutParams(lp);
				image_seven.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_seven, "http://www.shop.example/hxcommunity" + message);
				image_seven.setMaxHeight(BaseActivity.widthPixels*100);
				image_eight.setVisibility(View.VISIBLE);
			}else if (imageNum==8){
				ViewGroup.LayoutParams lp=image_eight.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_eight.setLayoutParams(lp);
				image_eight.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_eight, "http://www.shop.example/hxcommunity" + message);
				image_eight.setMaxHeight(BaseActivity.widthPixels*100);
				image_nine.setVisibility(View.VISIBLE);
			}else if (imageNum==9){
				ViewGroup.LayoutParams lp=image_nine.getLayoutParams();
				lp.width=BaseActivity.widthPixels;
				lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				image_nine.setLayoutParams(lp);
				image_nine.setMaxWidth(BaseActivity.widthPixels);
				bitmapUtils.display(image_nine, "http://www.shop.example/hxcommunity" + message);
				image_nine.setMaxHeight(BaseActivity.widthPixels*100);
			}
			
			
		};
	};
	/**
	 * 根据busId获取标签列表
	 */
	private void getLabelListByBusId(){
		// Posts busId as id. On flag true, each dataList entry's id and name are appended in order
		// to the two parallel lists; on flag false, the server message is shown; a JSON error is
		// only printed. The lists are appended to without being cleared, and this method is called
		// once, from onInitLayoutAfter.
		RequestParams params=new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(this, "http://www.shop.example/hxcommunity/heshequ/busbase!getLabelListByBusId.action", params,
					   new Http.Callback() {
					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject=new JSONObject(success);
							if(jsonObject.getBoolean("flag")){
								JSONArray array=jsonObject.getJSONArray("dataList");
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObject2=array.getJSONObject(i);
									Label label=new Label();
									label.id=jsonObject2.getString("id");
									label.name=jsonObject2.getString("name");
									laberNameList.add(label.name);
									laberList.add(label);
								}
							}else{
								T.showShort(AddXyjGoodsActivity.this, jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void error(Object error) {
						 T.showLong(AddXyjGoodsActivity.this, "服务器忙...");
					}
				}, true);
	}
	 /**
	  * 从后台跳转回前台时
	  */
	@Override
	protected void onRestart() {
		// Re-runs loading on every return to the screen, so pictures added to Bimp.drr while away,
		// such as by the crop picker, are uploaded. The dialog shows each time and is dismissed by
		// the final what=1 message even when nothing is new.
		adapter.update();  
		super.onRestart();
	}
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		hx_heder.setKitkat(systemBarConfig);
	}
	/**
	 * 上传
	 */
	@SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				simpleDialog.dismiss();
				String message = (String) msg.obj;
				message=message.replaceAll("\"", "");
				et_goods_icon_name.setText(message);
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) ninePictureView.getLayoutParams();
				// Heights by count: 0 to 2 pictures give 210, 3 to 5 give 450, 6 to 9 give 670.
				// For example, 4 pictures give 450.
				if (Bimp.bmp.size()>2&&Bimp.bmp.size()<6) {
					linearParams.height = 450;
					ninePictureView.setLayoutParams(linearParams);
				}else if (Bimp.bmp.size()>5&&Bimp.bmp.size()<=9) {
					linearParams.height = 670;
					ninePictureView.setLayoutParams(linearParams);
				}else {
					linearParams.height = 210;
					ninePictureView.setLayoutParams(linearParams);
				}
				String jsonpath = (String) msg.obj;
				// The dialog is dismissed on a server path and on the final "all done" message,
				// which carries none.
				if(!ValidationUtils.isNull(jsonpath)){
					jsonpath=jsonpath.replaceAll("\"", "");
					godsimgList.add(jsonpath);
				}
				simpleDialog.dismiss();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				msgList = (List<MessageUtils>) msg.obj;
				break;
			}
		};
	};

	/**
	 * Each call creates a new dialog and replaces simpleDialog, which handler then dismisses.
	 */
	public void loading() {
		simpleDialog = SimpleDialog.createSimpleDialog(AddXyjGoodsActivity.this);
		simpleDialog.show();
		new Thread(new Runnable() {
			public void run() {
				// This loop drains Bimp.drr from index Bimp.max onward, one upload per pass.
				// Bimp.max advances past each path once it is tried; a picture whose upload fails
				// is skipped, and only uploaded pictures reach Bimp.bmp.
				while (true) {
					try {
						// When every path is processed, one final what=1 message is sent with no
						// obj. The handler then resizes the grid, refreshes the adapter and
						// dismisses the dialog.
						if (Bimp.max == Bimp.drr.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							// Bimp.max is the index of the next path to process, so paths already
							// handled on earlier calls are not uploaded again.
							String Str = Bimp.drr.get(Bimp.max);
							// The grid shows the bitmap returned for this path, while the file
							// itself is what gets uploaded.
							Bitmap bm = Bimp.revitionImageSize(Str);
							Map<String, File> files = new HashMap<String, File>();
							files.put("file", new File(Str));
							String jsonpath = UploadImage.post("http://app.shop.example/transfer/upload","?method=goods",files);
							Bimp.bmp.add(bm);
							// Takes the bare file name without folder or extension. For example,
							// ".../photos/1234.JPEG" gives 1234, and the bitmap is saved again
							// under that name.
							String newStr = Str.substring(
									Str.lastIndexOf("/") + 1,
									Str.lastIndexOf("."));
							FileUtils.saveBitmap(bm, "" + newStr);
							// Advanced before the message is sent, after the bitmap is added, so
							// handler's adapter refresh already counts the new cell.
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							message.obj = jsonpath;
							handler.sendMessage(message);
						}
					} catch (IOException e) {
						e.printStackTrace();
						Bimp.max += 1;
					}
				}
			}
		}).start();
	}
	
	@OnClick({R.id.shop_type_parent,R.id.bt_selecte,R.id.image_one,R.id.image_two,R.id.image_three
		  ,R.id.image_four,R.id.image_five,R.id.image_six,R.id.image_seven,R.id.image_eight,R.id.image_nine,R.id.tv_submit})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_type_parent:
			// Matches the drop-down width to the row it opens under.
			mSpinerPopWindow.setWidth(shop_type_parent.getWidth());
			mSpinerPopWindow.showAsDropDown(shop_type_parent);
			break;
		case R.id.image_one:
			imageNum=1;
			shoppingImage(v);
			break;
		case R.id.image_two:
			imageNum=2;
			shoppingImage(v);
			break;
		case R.id.image_three:
			imageNum=3;
			shoppingImage(v);
			break;
		case R.id.image_four:
			imageNum=4;
			shoppingImage(v);
			break;
		case R.id.image_five:
			imageNum=5;
			shoppingImage(v);
			break;
		case R.id.image_six:
			imageNum=6;
			shoppingImage(v);
			break;
		case R.id.image_seven:
			imageNum=7;
			shoppingImage(v);
			break;
		case R.id.image_eight:
			imageNum=8;
			shoppingImage(v);
			break;
		case R.id.image_nine:
			imageNum=9;
			shoppingImage(v);
			break;
		case R.id.bt_selecte:
		{
			// 上传商品图标
			Photo p = Photo.create(this).setCrop(false).setShowDelete(false);
			p.setCompleteListener(new Iphoto() {
				@Override
				public void complete(Bitmap bitmap) {

				}

				@Override
				public void reFile(File file, String filepath) {
					if(filepath == null) {
						// A null path posts an empty reply, which clears the icon field.
						hand.sendMessage(hand.obtainMessage(0,""));
					}else{
						uploadfile = new File(filepath);
						simpleDialog= SimpleDialog.createSimpleDialog(AddXyjGoodsActivity.this);
						simpleDialog.show();
						new Thread(new Runnable() {
							@Override
							public void run() {
								Map<String, File> files = new HashMap<String, File>();
								files.put("file", uploadfile);
								try {
									String message = UploadImage.post("http://app.shop.example/transfer/upload","?method=goods",files);
									hand.sendMessage(hand.obtainMessage(0, message));
								} catch (IOException e) {
									e.printStackTrace();
									// The dialog and the toast belong to the main thread.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											simpleDialog.dismiss();
											T.showShort(AddXyjGoodsActivity.this, "上传图片失败");
										}
									});
								}
							}
						}).start();
					}
				}
			}).showOn(v);
			break;
		}
		case R.id.tv_submit:
			submit();
			break;
		}
	}
	/**
	 * 提交
	 */
	private void submit() {
		String goodsName=et_goods_name.getText().toString().trim();
		String price=et_goods_price.getText().toString().trim();
		String description="";
		String startTime=et_start_time.getText().toString().trim();
		String endTime=et_end_time.getText().toString().trim();
		String content=et_goods_desp_details.getText().toString().trim();
		String imgIcon=et_goods_icon_name.getText().toString().trim();
		if("".equals(startTime))
		{
			T.showShort(this, "开始时间不能为空");
			return;
		}
		else if("".equals(endTime))
		{
			T.showShort(this, "结束时间不能为空");
			return;
		}
		else if(Integer.parseInt(startTime)>24)
		{
			T.showShort(this, "开始时间只能是0~24之间的数字");
			return;
		}
		else if(Integer.parseInt(endTime)>24)
		{
			T.showShort(this, "结束时间只能是0~24之间的数字");
			return;
		}
		else if(Integer.parseInt(startTime)>= Integer.parseInt(endTime))
		{
			T.showShort(this, "开始时间不能大于或等于结束时间");
			return;
		}
		if(ValidationUtils.isNull(imgIcon)){
			T.showShort(this, "商品图标不允许为空!");
			return;
		}
		if(ValidationUtils.isNull(laberId)){
			T.showShort(this, "商品标签不允许为空!");
			return;
		}
		// Content, when present, becomes one paragraph, followed by one img paragraph per
		// description picture. Example: content "hi" and one path /u/a.jpg give <p>hi</p><p><img
		// src='/hxcommunity/u/a.jpg'/></p>. With no content, only the image paragraphs remain, and
		// with neither the string stays empty.
		String html="";
		if(!ValidationUtils.isNull(content)){
			html="<p>"+content+"</p>";
			if(shoppingImages.size()!=0){
				for (int i=0;i<shoppingImages.size();i++) {
					html+="<p><img src='/hxcommunity"+shoppingImages.get(i)+"'/></p>";
				}
			}
		}else if(shoppingImages.size()!=0){
			for (int i=0;i<shoppingImages.size();i++) {
				html+="<p><img src='/hxcommunity"+shoppingImages.get(i)+"'/></p>";
			}
		}
		
		RequestParams params=new RequestParams();
		params.addBodyParameter("goods_name", goodsName);
		params.addBodyParameter("goods_price",""+price);
		params.addBodyParameter("busid", busId);
		params.addBodyParameter("startTime", startTime);
		params.addBodyParameter("endTime", endTime);
		params.addBodyParameter("goodsinfo", description);
		params.addBodyParameter("imgIcon", imgIcon);
		params.addBodyParameter("content", html);
		params.addBodyParameter("goods_label_id", laberId);
		if(godsimgList.size()!=0){
			String godsimgs="";
			for (int i = 0; i < godsimgList.size(); i++) {
					// A comma is added only once godsimgs is non-empty, so [a, b, c] joins to
					// "a,b,c".
					godsimgs+=(godsimgs.equals("")?godsimgList.get(i):","+godsimgList.get(i));
			}
			params.addBodyParameter("goodsImageFileListUrl", godsimgs);
		}else{
			T.showShort(this, "商品图片不允许为空!");
			return;
		}
		// On flag true, the screen clears Bimp and closes; otherwise the server message is shown
		// and the form stays open for another try.
		Http.request(this, "http://www.shop.example/hxcommunity/heshequ/goods_xiangyouji!save.action", params,
						new Http.Callback() {
				@Override
				public void success(String success) {
					try {
						JSONObject jsonObject=new JSONObject(success);
						if(jsonObject.getBoolean("flag")){
							T.showShort(AddXyjGoodsActivity.this, "商品添加成功!");
							Bimp.clear();
							finish();
						}else{
							T.showShort(AddXyjGoodsActivity.this, jsonObject.getString("message"));
						}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
				@Override
				public void error(Object error) {
					T.showShort(AddXyjGoodsActivity.this, error.toString());
				}
			}, true);
	}

	@Override
	public void onItemClick(int pos) {
		shop_type_parent_text.setText(laberNameList.get(pos).toString());
		laberId=laberList.get(pos).id;
		
	}
	/**内部类NightGridViewAdapter，含内部类ViewHolder*/
	public class NightGridViewAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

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
		 * Delegates to loading, so calling it both uploads pending paths and, through handler,
		 * refreshes this adapter.
		 */
		public void update() {
			AddXyjGoodsActivity.this.loading();
		}
		@Override
		public int getCount() {
			return (Bimp.bmp.size()+1);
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
		public View getView(int position, View displayView, ViewGroup parent) {
			final ViewHolder holder;
			if (displayView == null) {
				displayView = inflater.inflate(R.layout.hx_item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) displayView.findViewById(R.id.item_grida_image);
				ViewGroup.LayoutParams lp=holder.image.getLayoutParams();
				int gap=AddXyjGoodsActivity.this.getResources().getDimensionPixelSize(R.dimen.vertical_margin);
				// Six square cells with seven gaps fill the width. For example, a width of 1080
				// with a gap of 20 gives (1080-140)/6 = 156 per side.
				lp.width=(widthPixels-gap*7)/6;
				lp.height=lp.width;
                ((LinearLayout.LayoutParams)lp).setMargins(gap, gap, 0, 0);
				holder.image.setLayoutParams(lp);
				displayView.setTag(holder);
			} else {
				holder = (ViewHolder) displayView.getTag();
			}
			// This is the add cell. At position 9 it is hidden because nine pictures are already
			// shown, which caps the grid at nine.
			if (position ==Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), com.ant.liao.R.drawable.icon));
				if (position ==9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}
			return displayView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

}
