/*
 * Binds a merchant's own goods list to rows of goods_list_item, showing image, name, price, sales,
 * stock and creation time for each entry. Each row has two buttons. The edit button opens one of
 * two editor activities depending on the item's business type. The listing button posts a list or
 * delist request to one of two endpoints. On success it broadcasts refreshGoodsList instead of
 * changing the adapter's list, so the row only changes if some receiver reloads the data.
 */
package com.miritix.heshequ.ui.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.ui.goods.activity.EditGoodsActivity;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.xiangyouji.EditXyjGoodsActivity;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStoreAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list object itself rather than a copy, so later changes the caller makes
	 * are what getCount and getView read; the empty list is replaced in the constructor.
	 */
	private List<Goods>list=new ArrayList<Goods>();
	private BitmapUtils bitmapUtils;
	/**
	 * Used only for its busTypeName when deciding whether to show prices, and may be null.
	 */
	private MyStoreActivtiy activtiy;
	public MyStoreAdapter(Context context,List<Goods> list,MyStoreActivtiy activtiy){
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
		this.list=list;
		this.bitmapUtils=new BitmapUtils(context);
		this.activtiy =activtiy;
	}
	@Override
	public int getCount() {		
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// With an empty list, a fresh row is inflated and returned without binding data, a holder
		// or listeners.
		if(list.size() == 0){
			view = inflater.inflate(R.layout.goods_list_item , null);
		}else{
			// Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only
			// when a row is first inflated.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.goods_list_item , null);
				holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
				holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
				holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
				holder.tv_goods_sales = (TextView) convertView.findViewById(R.id.tv_goods_sales);
				holder.tv_goods_store = (TextView) convertView.findViewById(R.id.tv_goods_store);
				holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
				holder.iv_edit_goods = (ImageView) convertView.findViewById(R.id.iv_edit_goods);
				holder.iv_up_or_down_goods = (ImageView) convertView.findViewById(R.id.iv_up_or_down_goods);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
				
			}
			final Goods  goods = list.get(position);
			// All double quotes are stripped before the path is appended to the base address, so a
			// stored value "\"/img/a.jpg\"" becomes "/img/a.jpg".
			bitmapUtils.display(holder.iv_goods, "http://www.shop.example/community"+goods.goodsImageStore.replaceAll("\"", ""));
			holder.tv_goods_name.setText(goods.name);
			// The price is hidden only when the activity's business type is 教育培训; with a null
			// activity it is always shown.
			if(activtiy != null && "教育培训".equals(activtiy.busTypeName)){
				holder.tv_goods_price.setVisibility(View.GONE);
			}else{
				holder.tv_goods_price.setVisibility(View.VISIBLE);
				holder.tv_goods_price.setText("¥  "+goods.price);
			}
			holder.tv_goods_sales.setText("总销量"+goods.sales+"件");
			holder.tv_goods_store.setText("库存"+goods.store+"件");
			holder.tv_create_time.setText(goods.createTime);

			//编辑商品
			holder.iv_edit_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Bimp is cleared before either editor opens. The 农场 and 农家乐 business types go
					// to EditXyjGoodsActivity and every other type goes to EditGoodsActivity, both
					// receiving goodsId.
					Bimp.clear();
					if(ValidationUtils.equlse(goods.busType, "农场")||ValidationUtils.equlse(goods.busType, "农家乐")){
					Intent intent = new Intent(context , EditXyjGoodsActivity.class);
					intent.putExtra("goodsId", goods.goodsid);
					context.startActivity(intent);
					}else{
					Intent intent = new Intent(context , EditGoodsActivity.class);
					intent.putExtra("goodsId", goods.goodsid);
					context.startActivity(intent);
					}
				}
			});
			//商品 上架or下架
			if(goods.isMarket == true){//如果是已经上架  需要执行下架的操作
				holder.iv_up_or_down_goods.setImageResource(R.drawable.down_goods);
			}else{//如果下架的商品  需要执行上架操作
				holder.iv_up_or_down_goods.setImageResource(R.drawable.up_goods);
			}
			
			// The position is stored on the button and read back when it is clicked to pick the
			// list entry whose busType chooses the endpoint. The id and market state come from the
			// goods captured when the row was bound.
			holder.iv_up_or_down_goods.setTag(position);
			holder.iv_up_or_down_goods.setOnClickListener(new View.OnClickListener(){
            
				@Override
				public void onClick(View v) {
					final Integer curPostion = (Integer)v.getTag();
					//商品上架或者下架的接口
					 String url;
					if("农场".equals(list.get(curPostion).busType) ||
							"农家乐".equals(list.get(curPostion).busType)){
						url = "http://www.shop.example/community/heshequ/goods!saleXyjOnorOff.action";
						
					}else{
					 url = "http://www.shop.example/community/heshequ/goods!saleOnorOff.action";
					}
					// isDownOrUp is "yes" to take a listed item off the market and "no" to list
					// it.
					if(goods.isMarket == true){
						//如果商品已经上架，需要下架
						RequestParams params = new RequestParams();
						params.addBodyParameter("goodsId", goods.goodsid);
						params.addBodyParameter("isDownOrUp", "yes");
						Http.request(context, url, params, new Http.Callback() {
							
							@Override
							public void success(String success) {
								try {
									JSONObject job = new JSONObject(success);
									boolean flag = job.getBoolean("flag");
									// Only a true flag sends the refresh broadcast and a success
									// toast. A false flag shows nothing.
									if(flag == true){
										Intent intent = new Intent("refreshGoodsList");
										context.sendBroadcast(intent);
										T.showShort(context, "下架成功!");
									}
								} catch (JSONException e) {
									e.printStackTrace();
									T.showShort(context, "下架失败!");
								}			
							}
							
							@Override
							public void error(Object error) {
								// Request failures are reported by showing the error's toString as
								// a short toast.
								T.showShort(context, error.toString());
							}
						} , true);
					}else{
						//如果商品是下架的，需要上架
						RequestParams params = new RequestParams();
						params.addBodyParameter("goodsId", goods.goodsid);
						params.addBodyParameter("isDownOrUp", "no");
						Http.request(context, url, params, new Http.Callback() {
							
							@Override
							public void success(String success) {
								try {
									JSONObject job = new JSONObject(success);
									boolean flag = job.getBoolean("flag");
									if(flag == true){
										Intent intent = new Intent("refreshGoodsList");
										context.sendBroadcast(intent);
										T.showShort(context, "上架成功!");
									}
								} catch (JSONException e) {
									e.printStackTrace();
									T.showShort(context, "上架失败!");
								}			
							}
							
							
							@Override
							public void error(Object error) {
								T.showShort(context, error.toString());
							}
						} , true);
					}
				}
			});
			view = convertView;
		}
		return view;
	}
 
	/**
	 * Caches a row's child views in its tag so that rebinding a recycled row skips the lookups.
	 */
	class ViewHolder{
		public ImageView iv_goods,iv_edit_goods;
		public ImageView iv_up_or_down_goods;
		public TextView tv_goods_name,tv_goods_price,tv_goods_sales,tv_goods_store,tv_create_time;
	}
}
