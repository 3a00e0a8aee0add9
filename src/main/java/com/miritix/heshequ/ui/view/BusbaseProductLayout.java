/*
 * Draws one shop block with its goods. The one-argument constructor inflates the layout, caches
 * the child views and sets up an image loader. The JSON constructor first calls that, then fills
 * in the shop name, goods count, freight and price, and loads the logo. It adds one GoodsLayout
 * for each entry of goods_list. A missing or wrongly typed key throws JSONException, which is only
 * printed; views not yet filled keep their layout defaults.
 */
package com.miritix.heshequ.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusbaseProductLayout extends LinearLayout{
	private ImageView hx_busbase_icon;
	private TextView hx_buabase_produce_name;
	private TextView hx_buabase_produce_count;
	private LinearLayout hx_buabase_produces;
	private TextView hx_busbase_free_price;
	private TextView hx_busbase_price;
	
	protected BitmapUtils bitmapUtils;
	
	public BusbaseProductLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.hx_busbase_product, this);
		hx_busbase_icon =  (ImageView) findViewById(R.id.hx_busbase_icon);
		hx_buabase_produce_name = (TextView) findViewById(R.id.hx_buabase_produce_name);
		hx_buabase_produce_count =(TextView) findViewById(R.id.hx_buabase_produce_count);
		hx_buabase_produces = (LinearLayout) findViewById(R.id.hx_buabase_produces);
		hx_busbase_free_price =(TextView) findViewById(R.id.hx_busbase_free_price);
		hx_busbase_price = (TextView) findViewById(R.id.hx_busbase_price);
		
		//加载 图片 utils
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and drops alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	
	public BusbaseProductLayout(Context context,JSONObject obj) {
		// Must run first so the views and bitmapUtils exist before any field is set.
		this(context);
		try {
			double bus_freight = obj.getDouble("bus_freight");
			double bus_price = obj.getDouble("bus_price");
			int bus_goods_count = obj.getInt("bus_goods_count");
			String bus_name= obj.getString("bus_name");
			// bus_logo is a path that is appended to the shop prefix, so "/a.png" becomes the
			// prefix followed by "/a.png".
			String bus_logo ="http://www.community-host.example/shop"+ obj.getString("bus_logo");
			JSONArray goods_list = obj.getJSONArray("goods_list");
			bitmapUtils.display(hx_busbase_icon, bus_logo);
			hx_buabase_produce_name.setText(bus_name);
			hx_buabase_produce_count.setText(String.valueOf(bus_goods_count));
			// The format string gets the raw double, so its own conversion decides how many
			// decimals appear.
			hx_busbase_free_price.setText(String.format(context.getString(R.string.hx_price_rmb), bus_freight));
			hx_busbase_price.setText(String.format(context.getString(R.string.hx_price_rmb), bus_price));
			// The header texts are set before this loop, so a bad goods entry keeps them but drops
			// that entry and every one after it.
			for (int i = 0; i < goods_list.length(); i++) {
				JSONObject json = goods_list.getJSONObject(i);
				GoodsLayout good =new GoodsLayout(context, json);
				hx_buabase_produces.addView(good);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
