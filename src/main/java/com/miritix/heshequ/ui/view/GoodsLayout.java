/*
 * Draws one goods row. The one-argument constructor inflates the layout, caches the five views and
 * sets up an image loader with a placeholder and RGB_565 bitmaps. The JSON constructor reads every
 * key before it touches any view. So a missing or wrongly typed key leaves the whole row at its
 * layout defaults, and the exception is only printed. Otherwise it loads the image from the shop
 * prefix and fills in the formatted name, price, spec and count.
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

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsLayout extends LinearLayout{
	ImageView hx_item_goods_image;
	TextView hx_item_goods_name;
	TextView hx_item_goods_price;
	TextView hx_item_goods_guige;
	TextView hx_item_goods_count;
	protected BitmapUtils bitmapUtils; 
	
	public GoodsLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.hx_item_goods, this);
		hx_item_goods_image =  (ImageView) findViewById(R.id.hx_item_goods_image);
		hx_item_goods_name = (TextView) findViewById(R.id.hx_item_goods_name);
		hx_item_goods_price =(TextView) findViewById(R.id.hx_item_goods_price);
		hx_item_goods_guige = (TextView) findViewById(R.id.hx_item_goods_guige);
		hx_item_goods_count = (TextView) findViewById(R.id.hx_item_goods_count);
		
		//加载 图片 utils
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	
	public GoodsLayout(Context context,JSONObject obj) {
		this(context);
		try {
			Double goods_price = obj.getDouble("goods_price");
			obj.getString("busbaseName");
			String goods_name = obj.getString("goods_name");
			int goods_count = obj.getInt("goods_count");
			String img = "http://www.community-host.example/shop"+ obj.getString("goods_img");
			bitmapUtils.display(hx_item_goods_image, img);
			hx_item_goods_name.setText(goods_name);
			// The price passes through String.valueOf, so 12.0 shows as "12.0" and 12.5 as "12.5".
			hx_item_goods_price.setText(String.format(context.getString(R.string.hx_price_fromat), String.valueOf(goods_price)));
			// The spec text is always filled with 0, not with a JSON value.
			hx_item_goods_guige.setText(String.format(context.getString(R.string.hx_guige_format), String.valueOf(0)));
			hx_item_goods_count.setText(String.format(context.getString(R.string.hx_count_format), String.valueOf(goods_count)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
