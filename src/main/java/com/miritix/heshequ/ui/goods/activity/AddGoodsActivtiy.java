/*
 * Lets a merchant create a goods item from a form and posts it to the server. Setup reads the
 * merchant id from preferences, fetches that merchant's goods types and category, and uses the
 * category to pick which fields appear and how submit() validates them. Pictures come in two ways:
 * the grid uploads every new path queued in the static Bimp lists through loading() and handler,
 * collecting server URLs in godsimgList; the nine detail slots upload one picture each through
 * shoppingImage() and hand1, collecting paths in shoppingImages. submit() turns the detail text
 * and slot paths into HTML and posts it with the joined grid URLs. Bimp is cleared on leaving by
 * the header or back key and after a successful save.
 */
package com.miritix.heshequ.ui.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.miritix.heshequ.model.bean.MessageUtils;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.Iphoto;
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
 * The activity is also the listener of the goods type popup, so its onItemClick records the chosen
 * type.
 */
@ContentView(R.layout.add_goods_activity)
public class AddGoodsActivtiy extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener {

    @ViewInject(R.id.shop_type_parent)
    RelativeLayout shop_type_parent ;
    /**
     * The first popup lists the goods type names in list; the second lists the units in unitList.
     */
    private SpinerPopWindow busTypeSpinerPopWindow,unitSpinerPopWindow;
    @ViewInject(R.id.shop_type_parent_text)
    TextView shop_type_parent_text ;
    @ViewInject(R.id.tv_submit) TextView tv_submit;
    @ViewInject(R.id.et_goods_name)
    EditText et_goods_name;
    @ViewInject(R.id.et_goods_price)
    EditText et_goods_price;
    @ViewInject(R.id.et_goods_store)
    EditText et_goods_store;
    /**
     * One progress dialog, replaced on each upload and dismissed by whichever handler receives
     * that upload's result.
     */
    private SimpleDialog simpleDialog;
    private List<MessageUtils> msgList;
    @ViewInject(R.id.et_goods_desp_details)
    private EditText et_goods_desp_details;
    @ViewInject(R.id.hx_heder) private HeaderView hx_heder;
    @ViewInject(R.id.image_one) private ImageView image_one;
    @ViewInject(R.id.image_two) private ImageView image_two;
    @ViewInject(R.id.image_three) private ImageView image_three;
    @ViewInject(R.id.image_four) private ImageView image_four;
    @ViewInject(R.id.image_nine) private ImageView image_nine;
    @ViewInject(R.id.image_eight) private ImageView image_eight;
    @ViewInject(R.id.image_seven) private ImageView image_seven;
    @ViewInject(R.id.image_six) private ImageView image_six;
    @ViewInject(R.id.image_five) private ImageView image_five;
    @ViewInject(R.id.ll_goods_price) private LinearLayout ll_goods_price;
    @ViewInject(R.id.ll_store) private LinearLayout ll_store;
    @ViewInject(R.id.ll_serve_time) private LinearLayout ll_serve_time;
    @ViewInject(R.id.vw_show) private View vw_show;
    @ViewInject(R.id.vw_show1) private View vw_show1;
    @ViewInject(R.id.ll_show_all)
    private LinearLayout ll_show_all;
    @ViewInject(R.id.rl_unit) private RelativeLayout rl_unit;
	/**
	 * Detail slot (1 to 9) the pending single upload belongs to; onClick sets it before
	 * shoppingImage(), and hand1 reads it when the result arrives, not when the upload started.
	 */
	private int imageNum = 1;
	private File uploadfile;
	/**
	 * Server paths of the detail slot pictures in slot order; they are used only in the HTML
	 * content built by submit().
	 */
	private List<String> shoppingImages = new ArrayList<String>();
	@ViewInject(R.id.et_start_time) private EditText et_start_time;//开始时间
	@ViewInject(R.id.et_end_time) private EditText et_end_time;//结束时间
	/**
	 * list and listId are filled in the same loop, so index pos names the same type in both.
	 */
	private List<String> list = new ArrayList<String>(); // 商品类型
	private List<String> listId = new ArrayList<String>();//商品类型Id
	/**
	 * Stays empty until a type is picked in the popup, and submit() refuses an empty value.
	 */
	private String typeId = "";
	private String busId = ""; // 商户Id
	/**
	 * Null until the type request succeeds; it selects both the visible fields and the validation
	 * branch in submit().
	 */
	private String busTypeName ;
	@ViewInject(R.id.tv_per_price)
	TextView tv_per_price;
	
	@ViewInject(R.id.news_grid_pictures)
	private NoScrollGridView ninePictureView;  
	private NightGridViewAdapter adapter;
	/**
	 * URLs returned by the grid uploads in loading(); submit() joins them with commas and requires
	 * at least one.
	 */
	private List<String> godsimgList = new ArrayList<String>();
	private List<String> unitList = new ArrayList<String>();
	private String unit = "";//计量单位 
	@SuppressLint("HandlerLeak")
	Handler hand1 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			simpleDialog.dismiss();
			// Every double quote is stripped from the response, so "\"/up/a.jpg\"" becomes
			// /up/a.jpg.
			String url = ((String)msg.obj).replace("\"", "");
			// imageNum is only ever set to 1..9 in onClick. A slot that already holds a path gets
			// the new one in its place; the next free slot appends.
			if(imageNum <= shoppingImages.size()){
				shoppingImages.set(imageNum - 1, url);
			}else if(imageNum < 10){
				shoppingImages.add(url);
			}
			// 显示刚上传的图片，并显示下一个图片位
			if(imageNum == 1){
				// Each branch sizes its slot to the screen width with wrap-content height, loads
				// the uploaded picture from the server, and makes the next slot visible, so slots
				// open one after another.
				ViewGroup.LayoutParams lp = image_one.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_one.setLayoutParams(lp);
			    image_one.setMaxWidth(widthPixels);
		    	// A max height of a hundred screen widths leaves tall pictures effectively
		    	// uncapped.
		    	image_one.setMaxHeight(widthPixels * 100);
				bitmapUtils.display(image_one, "http://www.shop.example/hxcommunity" + url);
				image_two.setVisibility(View.VISIBLE);
			}else if(imageNum == 2){
				ViewGroup.LayoutParams lp = image_two.getLayoutParams();
				lp.width = widthPixels;
       		 	lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
       		 	image_two.setLayoutParams(lp);
       		 	image_two.setMaxWidth(widthPixels);
        	 	image_two.setMaxHeight(widthPixels * 100);
        	 	bitmapUtils.display(image_two, "http://www.shop.example/hxcommunity" + url);
        	 	image_three.setVisibility(View.VISIBLE);
			}else if(imageNum == 3){
				ViewGroup.LayoutParams lp = image_three.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_three.setLayoutParams(lp);
				image_three.setMaxWidth(widthPixels);
				bitmapUtils.display(image_three, "http://www.shop.example/hxcommunity" + url);
				image_three.setMaxHeight(widthPixels * 100);
				image_four.setVisibility(View.VISIBLE);
			}else if(imageNum == 4){
				ViewGroup.LayoutParams lp = image_four.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_four.setLayoutParams(lp);
				image_four.setMaxWidth(widthPixels);
				bitmapUtils.display(image_four, "http://www.shop.example/hxcommunity" + url);
				image_four.setMaxHeight(widthPixels * 100);
				image_five.setVisibility(View.VISIBLE);
			}else if(imageNum == 5){
				ViewGroup.LayoutParams lp = image_five.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_five.setLayoutParams(lp);
				image_five.setMaxWidth(widthPixels);
				bitmapUtils.display(image_five, "http://www.shop.example/hxcommunity" + url);
				image_five.setMaxHeight(widthPixels * 100);
				image_six.setVisibility(View.VISIBLE);
			}else if(imageNum == 6){
				ViewGroup.LayoutParams lp = image_six.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_six.setLayoutParams(lp);
				image_six.setMaxWidth(widthPixels);
				bitmapUtils.display(image_six, "http://www.shop.example/hxcommunity" + url);
				image_six.setMaxHeight(widthPixels * 100);
				image_seven.setVisibility(View.VISIBLE);
			}else if(imageNum == 7){
				ViewGroup.LayoutParams lp = image_seven.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_seven.setLayoutParams(lp);
				image_seven.setMaxWidth(widthPixels);
				bitmapUtils.display(image_seven, "http://www.shop.example/hxcommunity" + url);
				image_seven.setMaxHeight(widthPixels * 100);
				image_eight.setVisibility(View.VISIBLE);
			}else if(imageNum == 8){
				ViewGroup.LayoutParams lp = image_eight.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		   		image_eight.setLayoutParams(lp);
				image_eight.setMaxWidth(widthPixels);
				bitmapUtils.display(image_eight, "http://www.shop.example/hxcommunity" + url);
				image_eight.setMaxHeight(widthPixels * 100);
				image_nine.setVisibility(View.VISIBLE);
			}else if(imageNum == 9){
				ViewGroup.LayoutParams lp = image_nine.getLayoutParams();
				lp.width = widthPixels;
		   		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		    	image_nine.setLayoutParams(lp);
				image_nine.setMaxWidth(widthPixels);
				bitmapUtils.display(image_nine, "http://www.shop.example/hxcommunity" + url);
				image_nine.setMaxHeight(widthPixels * 100);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) ninePictureView.getLayoutParams(); //取网格控件当前的布局参数
				// The grid gets a fixed pixel height by picture count, not counting the add tile:
				// 3 to 5 pictures give 450, 6 to 9 give 670, and any other count gives 210; for
				// example 4 pictures give 450.
				if (Bimp.bmp.size() > 2 && Bimp.bmp.size() < 6) {
					linearParams.height = 450;
					ninePictureView.setLayoutParams(linearParams); //使设置好的布局参数应用到网格控件中 
				}else if (Bimp.bmp.size() > 5 && Bimp.bmp.size() <= 9) {
					linearParams.height = 670;
					ninePictureView.setLayoutParams(linearParams); //使设置好的布局参数应用到网格控件中 
				}else{
					linearParams.height = 210;
					ninePictureView.setLayoutParams(linearParams); //使设置好的布局参数应用到网格控件中 
				}
				String url = (String) msg.obj;
				// The final "done" message from loading() carries no obj, so only real upload
				// results are added. Every message dismisses the dialog, the final one too, so it
				// also closes when there were no new images.
				if(!ValidationUtils.isNull(url)){
					godsimgList.add(url.replaceAll("\"", ""));
				}
				simpleDialog.dismiss();
				// The worker thread has already added the bitmap to Bimp.bmp, so the refresh shows
				// it and moves the add tile one cell on.
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
	
	
	
	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_goods_add);
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				// Clearing the shared Bimp lists lets the next visit start with an empty grid.
				Bimp.clear();
			}
		});
		busTypeSpinerPopWindow = new SpinerPopWindow(this);
		// Type choices come back through this activity's onItemClick(), which sets the label and
		// typeId.
		busTypeSpinerPopWindow.setItemListener(this);
		busTypeSpinerPopWindow.refreshData(list, 0);
		
		unitSpinerPopWindow = new SpinerPopWindow(this);
		unitSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			
			@Override
			public void onItemClick(int pos) {
				// pos indexes unitList, which initUnitList() fills in the order the popup shows.
				unit = unitList.get(pos);
				tv_per_price.setText(unit);
			}
		});
		unitSpinerPopWindow.refreshData(unitList, 0);
		
		// The merchant id is the stored login value, or an empty string when none is stored.
		busId = SPUtils.get(AddGoodsActivtiy.this, "LOGIN_USER_KEY", "").toString() ;
		getGoodsTypeList(); // 获取商户所含的商品类型
		initUnitList();
		ninePictureView.setSelector(new ColorDrawable(Color.TRANSPARENT));  
		// adapter has to be assigned before update(), because update() starts loading() and every
		// message it produces calls adapter.notifyDataSetChanged() in handler.
		adapter = new NightGridViewAdapter(this); 
        adapter.update();  
		ninePictureView.setAdapter(adapter);
        ninePictureView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {  
            	// The last cell is the add tile, whose index equals the picture count; it opens
            	// the camera or album picker, while any other cell opens PhotoActivity with the
            	// cell index as "ID".
            	if (position == Bimp.bmp.size()) {
					PubulishPhoto.create(activity).setCrop(true).setCompleteListener(new Iphoto() {
						@Override
						public void reFile(File file, String imageUrl) {
						}
						@Override
						public void complete(Bitmap bitmap) {
							// The bitmap is saved and its path queued in Bimp.drr like an album
							// pick, so loading() shows and uploads it when this screen restarts.
							String name = "camera" + System.currentTimeMillis();
							FileUtils.saveBitmap(bitmap, name);
							Bimp.drr.add(FileUtils.SDPATH + name + ".JPEG");
						}
					}).showOn(v);
				} else {
					Intent intent = new Intent(AddGoodsActivtiy.this, PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
            }  
        });  
        ValidationUtils.setPricePoint(et_goods_price);
	}
	
	/**
	 * 初始化计量单位列表
	 */
	private void initUnitList() {
		// Two fixed units; an empty unit is only rejected for the two service categories in
		// submit().
		unitList.add("元/小时");
		unitList.add("元/月");
	}

	/**
	 * 获取商品类型 
	 */
	private void getGoodsTypeList() {
		// Posts the merchant id and reads dataList into the parallel type lists, then uses
		// busTypeName to choose the layout: the two service categories show service hours and the
		// unit row and hide stock; the education category hides stock and price; any other keeps
		// the default layout.
		RequestParams params = new RequestParams();
		params.addBodyParameter("busid", busId);
		Http.request(AddGoodsActivtiy.this, "http://www.shop.example/hxcommunity/heshequ/goods!getGoodsListByBusId.action", params, new Http.Callback() {
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					JSONArray array = jsonObject.getJSONArray("dataList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject2 = array.getJSONObject(i);
						// A missing key throws inside the loop, leaving the entries already added
						// and skipping busTypeName.
						list.add(jsonObject2.getString("name"));
						listId.add(jsonObject2.getString("id"));
					}
					busTypeName = jsonObject.getString("busTypeName");
					if("家政服务".equals(busTypeName) || "育儿".equals(busTypeName)){
						ll_serve_time.setVisibility(View.VISIBLE);
						ll_store.setVisibility(View.GONE);
						vw_show.setVisibility(View.GONE);
						rl_unit.setVisibility(View.VISIBLE);
					}else if ("教育培训".equals(busTypeName)) {
						ll_store.setVisibility(View.GONE);
						vw_show.setVisibility(View.GONE);
						ll_goods_price.setVisibility(View.GONE);
						vw_show1.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even when JSON parsing fails, so the form is shown. busTypeName may then
				// still be null, which submit() takes as an ordinary shop.
				ll_show_all.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void error(Object error) {
				// On a request error only the message is shown; the form container is made visible
				// only in the success path.
				T.showShort(AddGoodsActivtiy.this, error.toString());
			}
		}, true);
	}
	@Override
	protected void onRestart() {
		// Coming back from the picker or PhotoActivity uploads any paths added to Bimp.drr in the
		// meantime.
		adapter.update();
		super.onRestart();
	}

	@OnClick({R.id.shop_type_parent,R.id.tv_submit,R.id.rl_unit,
		R.id.image_one,R.id.image_two,R.id.image_three ,R.id.image_four,
		R.id.image_five,R.id.image_six,R.id.image_seven,
		R.id.image_eight,R.id.image_nine})
	public void onClick(View view){
		
		// Each slot tap records its number in imageNum before opening the picker, so hand1 knows
		// which slot the result fills.
		switch (view.getId()) {
		case R.id.shop_type_parent:
			// The popup is sized to its anchor row and dropped below it.
			busTypeSpinerPopWindow.setWidth(shop_type_parent.getWidth());
			busTypeSpinerPopWindow.showAsDropDown(shop_type_parent);
			break;
		case R.id.rl_unit:
			unitSpinerPopWindow.setWidth(rl_unit.getWidth());
			unitSpinerPopWindow.showAsDropDown(rl_unit);
			break;
		case R.id.image_one:
			imageNum = 1;
			shoppingImage(view);;
			break;
		case R.id.image_two:
			imageNum = 2;
			shoppingImage(view);;
			break;
		case R.id.image_three:
			imageNum = 3;
			shoppingImage(view);;
			break;
		case R.id.image_four:
			imageNum = 4;
			shoppingImage(view);;
			break;
		case R.id.image_five:
			imageNum = 5;
			shoppingImage(view);;
			break;
		case R.id.image_six:
			imageNum = 6;
			shoppingImage(view);;
			break;
		case R.id.image_seven:
			imageNum = 7;
			shoppingImage(view);;
			break;
		case R.id.image_eight:
			imageNum = 8;
			shoppingImage(view);;
			break;
		case R.id.image_nine:
			imageNum = 9;
			shoppingImage(view);;
			break;
		case R.id.tv_submit :
			submit();
			break;
		}
	}
	
	/**
	 * Opens the single picture picker without cropping; a chosen file is uploaded on a worker
	 * thread and its response goes to hand1 with what 0.
	 */
	public void shoppingImage(View view){
    	 Photo photo = Photo.create(this).setCrop(false).setShowDelete(false);
		 photo.setCompleteListener(new Iphoto() {
			@Override
			public void complete(Bitmap bitmap) {
			}
			@Override
			public void reFile(File upfile, String fileName) {
				// A null file name sends the text "delete" to hand1 rather than uploading
				// anything.
				if(fileName == null){
					hand1.sendMessage(hand1.obtainMessage(0,"delete"));
				}else{
					// The file is kept in a field, which the worker thread reads when it starts.
					uploadfile = new File(fileName);
					simpleDialog = SimpleDialog.createSimpleDialog(AddGoodsActivtiy.this);
					simpleDialog.show();
					new Thread(new Runnable() {					
						@Override
						public void run() {
							Map<String, File> files = new HashMap<String, File>();  
			                files.put("file", uploadfile);
							try {
								
								// Blocking multipart upload under the key "file"; the returned
								// text is the stored picture's path.
								String result = UploadImage.post("http://app.shop.example/transfer/upload", "?method=goods", files);
								// The result goes back through hand1 because the slot views may
								// only be changed on the main thread.
								hand1.sendMessage(hand1.obtainMessage(0, result));
							} catch (IOException e) {
								e.printStackTrace();
								// Toast 只能在主线程显示
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										simpleDialog.dismiss();
										T.showShort(AddGoodsActivtiy.this, "上传图片失败");
									}
								});
							}
						}
					}).start();
				}
			}
		}).showOn(view);
	}
    
    //监听手机物理键                                                                                                                
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		// Only the first event of a back press clears Bimp, not the repeats of a held key; the key
  		// is still passed on, so back works as usual.
  		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
  			Bimp.clear();
  		}
  		return super.onKeyDown(keyCode, event);
  	}

    
    /**
     * Validates the form by category, builds the HTML detail body, and posts the item. busTypeName
     * is null until the type request answers; the form is then checked as an ordinary shop's.
     */
    private void submit(){
    	String goodsName =  et_goods_name.getText().toString().trim() ;
    	String price = et_goods_price.getText().toString().trim();
    	String store = et_goods_store.getText().toString().trim();//库存
    	String description = "" ;
    	String details = "" ;
    	
    	String startTime = et_start_time.getText().toString().trim();//开始时间
    	String endTime = et_end_time.getText().toString().trim();//结束时间
    	
    	details =  et_goods_desp_details.getText().toString().trim();
    	
    	// Service categories send stock as "0" and require a unit and whole-hour start and end
    	// times no greater than 24 with start before end; for example 8 and 18 pass, while 18 and
    	// 8 fail the last check.
    	if("家政服务".equals(busTypeName) || "育儿".equals(busTypeName)){
    		store = "0";
    		if("".equals(unit)){
    			T.showShort(this, "计量单位不能为空");
        		return ;
    		}if("".equals(startTime)){
    			T.showShort(this, "开始时间不能为空");
        		return ;
    		}if("".equals(endTime)){
    			T.showShort(this, "结束时间不能为空");
        		return ;
    		}if(Integer.parseInt(startTime) > 24){
    			T.showShort(this, "开始时间只能是0~24之间的数字");
        		return ;
    		}if(Integer.parseInt(endTime) > 24){
    			T.showShort(this, "结束时间只能是0~24之间的数字");
        		return ;
    		}if(Integer.parseInt(startTime) >= Integer.parseInt(endTime)){
    			T.showShort(this, "开始时间不能大于或等于结束时间");
        		return ;
    		}
    	}else if("教育培训".equals(busTypeName)){
    		store = "0";
    		price = "0";
    	}else{
    		if("".equals(store)){
    			T.showShort(this, "库存不能为空!");
        		return ;
    		}
    		
    	}
    	
    	// The content is the HTML-escaped details paragraph followed by one image paragraph per
    	// slot path under the site context path. Details "a<b" with one path "/up/1.jpg" give
    	// <p>a&lt;b</p><p><img src='/hxcommunity/up/1.jpg'/></p>; with no details only the image
    	// paragraphs remain, and with neither it stays empty.
    	String htmlTag = "" ;
    	if(!ValidationUtils.isNull(details)){
    		htmlTag = "<p>" + TextUtils.htmlEncode(details) + "</p>" ;
    		if(shoppingImages.size() != 0){
    			for (int i = 0; i < shoppingImages.size(); i++) {
    				htmlTag = htmlTag+"<p><img src='/hxcommunity" + shoppingImages.get(i) + "'/></p>" ;
    			}
    		}
    	}else{
    		if(shoppingImages.size() != 0){
    			for (int i = 0; i < shoppingImages.size(); i++) {
    				htmlTag +="<p><img src='/hxcommunity" + shoppingImages.get(i) + "'/></p>" ;
    			}
    		}
    	}
    	  
    	
    	RequestParams params = new RequestParams() ;
    	params.addBodyParameter("goods_name", goodsName); // 商品名称
    	params.addBodyParameter("goods_price", price + ""); // 商品价格
    	params.addBodyParameter("goods_stroe", store); // 库存
    	params.addBodyParameter("goods_type_id", typeId); // 商品类型
    	params.addBodyParameter("busid", busId); // 商户id
    	params.addBodyParameter("startTime", startTime); // 开始时间
    	params.addBodyParameter("endTime", endTime); // 结束时间
    	params.addBodyParameter("unit", unit); // 计量单位 
    	// description is never filled from the form, so this field is always sent empty.
    	params.addBodyParameter("goodsinfo", description); // 商品描述
    	params.addBodyParameter("content", htmlTag); // 详细描述
    	// Grid URLs are joined with commas, so ["a", "b"] gives "a,b"; the missing-picture check
    	// comes before the missing-type check.
    	if(godsimgList.size() != 0){
    		String imageUrls = "";
    		for (int i = 0; i < godsimgList.size(); i++) {
    			imageUrls += imageUrls.equals("") ? godsimgList.get(i) : ","+godsimgList.get(i);
			}
    		params.addBodyParameter("goodsImageFileListUrl", imageUrls); // 图片地址
    	}else{
    		T.showShort(this, "商品图片不允许为空!");
    		return ;
    	}
    	if("".equals(typeId)){
    		T.showShort(AddGoodsActivtiy.this, "商品类型不能为空!");
    		return ;
    	}
    	
    	// A true flag shows success, clears Bimp and closes the screen; a false flag shows the
    	// server's message, and unparsable JSON is only logged.
    	Http.request(AddGoodsActivtiy.this, "http://www.shop.example/hxcommunity/heshequ/goods!save.action", params, new Http.Callback() {
			
			@Override
			public void success(String success) {
				try {
					JSONObject jsonObject = new JSONObject(success);
					boolean flag = jsonObject.getBoolean("flag");
					if(flag){
						T.showShort(AddGoodsActivtiy.this, "商品添加成功!");
						Bimp.clear();
						finish();
					}else{
						T.showShort(AddGoodsActivtiy.this, jsonObject.getString("message"));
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

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// The header adjusts itself to the system bar configuration supplied by the base activity.
		hx_heder.setKitkat(systemBarConfig);
	}

	@Override
	public void onItemClick(int pos) {
		// pos indexes list and listId together, so the label and typeId always name the same type.
		shop_type_parent_text.setText(list.get(pos));
		typeId = listId.get(pos);
	}
	
	/**
	 * 循环上传图片到服务器
	 */
	public void loading() {
		// The dialog is shown for every call, including calls with no new paths. handler
		// dismisses it on each message, the final one included.
		simpleDialog = SimpleDialog.createSimpleDialog(this);
		// Shown before the worker starts, because handler dismisses it on each message, including
		// the final one.
		simpleDialog.show();
    	new Thread(new Runnable() {
			@Override
			public void run() {
				// Bimp.max counts how many entries of Bimp.drr are already processed. The loop
				// uploads each new path in order, then sends one final message without obj and
				// stops. A path that cannot be read or uploaded is skipped.
				while (true) {
	            	if (Bimp.max != Bimp.drr.size()) {
	            		Bitmap bm;
	            		try {
							String path = Bimp.drr.get(Bimp.max);
							// The path is decoded before uploading, so a path that cannot be
							// decoded throws before anything is sent.
							bm = Bimp.revitionImageSize(path);
							
							// 将图片返回到图片进行循环上传  
							Map<String, File> files = new HashMap<String, File>();  
			                files.put("file", new File(path)); 
			                String result = UploadImage.post("http://app.shop.example/transfer/upload", "?method=goods", files);
			                // Shown only once uploaded, so the grid holds only pictures that are
			                // submitted.
			                Bimp.bmp.add(bm);
			                // The saved file name is the path's last segment without its
			                // extension, e.g. "/a/b/photo.jpg" gives "photo"; a name with no "."
			                // is kept whole.
			                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".") > path.lastIndexOf("/") ? path.lastIndexOf(".") : path.length());
		                    // A copy of the decoded bitmap is written under the derived name
		                    // through FileUtils.
		                    FileUtils.saveBitmap(bm,"" + newStr);
		                    // The counter is advanced after a successful upload here, and past
		                    // a failed path in the catch below.
		                    Bimp.max += 1;
		                    Message message = new Message();
		                    message.what =  1;
		                    message.obj = result ;
		                    // One message per upload lets the grid grow one picture at a time
		                    // while the loop goes on.
		                    handler.sendMessage(message);
	            		} catch (IOException e) {
							e.printStackTrace();
							Bimp.max += 1;
						}
					} else {
						Message message = new Message();
	                    message.what =  1;
	                    handler.sendMessage(message);
						break;
					}
				}
			}
		}).start();
    }
	/**
	 * 商品图片适配器
	 */
	public class NightGridViewAdapter extends BaseAdapter
	{

		private int selectedPosition = -1;

		/**
		 * Created once from the activity's context and reused to inflate every grid cell.
		 */
		private LayoutInflater inflater;

		private boolean shape;

		public NightGridViewAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape()
		{
			return shape;
		}

		/**
		 * @param shape
		 *            new value.
		 */
		public void setShape(boolean shape)
		{
			this.shape = shape;
		}
		
        /**
         * Starts a background upload of new Bimp.drr paths; it is called at setup and on each
         * onRestart().
         */
        public void update() {  
            loading();  
        }  

		/**
		 * One cell more than the picture count for the add tile; 3 pictures give 4 cells.
		 */
		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0)
		{
			return 0;
		}

		public void setSelectedPosition(int position)
		{
			selectedPosition = position;
		}

		public int getSelectedPosition()
		{
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			if (convertView == null)
			{
				// A cell is only inflated and sized when no recycled view is offered; otherwise
				// the cached holder is reused.
				convertView = inflater.inflate(R.layout.hx_item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				
				// 设置图片的宽高
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
				// Each cell is square with side (screen width − 7 margins) / 6; a 1080 pixel width
				// with a 15 pixel margin gives (1080 − 105) / 6 = 162 after integer division.
				int otherWidth = getResources().getDimensionPixelSize(R.dimen.vertical_margin);
				lp.width = (widthPixels - otherWidth * 7)/6;
				lp.height = lp.width;
				// Only left and top margins are set, so seven margins cover six cells across one
				// row.
				lp.setMargins(otherWidth, otherWidth, 0, 0);
				holder.image.setLayoutParams(lp);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// The add tile shows a fixed icon, and at index 9, meaning nine pictures, it is
			// hidden, so the grid takes no tenth picture.
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), com.ant.liao.R.drawable.icon));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Positions below the picture count show the bitmap that loading() stored for that
				// entry.
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}
			return convertView;
		}

		/**
		 * Holds the cell's image view so recycled cells skip findViewById.
		 */
		public class ViewHolder
		{
			public ImageView image;
		}

	}
}
