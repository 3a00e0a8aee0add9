/*
 * Models a shop product and turns a JSON response into lists of products. Each of the three
 * converters reads the datas array of the response and fills a different subset of fields, leaving
 * the rest at their defaults. getDefaultImageParh derives a picture address from the first entry
 * of the goodsImageStore JSON text, and order holds an attached Order through its getter and
 * setter.
 */
package com.miritix.heshequ.model.entity;

import com.miritix.heshequ.utils.ValidationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods implements Serializable {
	private static final long serialVersionUID = 3417249564819625446L;
	public String goodsid;
	public String goodsImageStore;
	public Double price;
	public Double marketPrice;
	public Double discountNum;
	public String busPoint;
	public String name;
	public String info;
	public int count;
	public int store;
	public int sales;
	public int id;
	public String startTime;
	public String endTime;
	public String goodsIcon;
	public String busType;
	public String content;
	public String unit;
	public String specification = "";
	public String goodsType;
	public String goodsTypeId;
	public String createTime;
	public boolean istwoseckill;
	public boolean isMarket;
	public Order order;
	/**
	 * Returns null when ValidationUtils.isNull accepts goodsImageStore or when it is not a valid
	 * JSON array, an empty string when the array has no entries, and otherwise the host prefix
	 * plus path, /big/, id and .jpg; for example [{"id":"7","path":"/p"}] gives the prefix
	 * followed by /p/big/7.jpg.
	 */
	public String getDefaultImageParh() {
		String url = null;
		if (!ValidationUtils.isNull(goodsImageStore)) {
			try {
				// Set before parsing so that a valid but empty array yields an empty string rather
				// than null.
				url = "";
				JSONArray jo = new JSONArray(goodsImageStore);
				if (jo.length() > 0) {
					JSONObject firstObject = jo.getJSONObject(0);
					String id = firstObject.getString("id");
					String path = firstObject.getString("path");
					url = "http://www.shop.example/shop" + path + "/big/"
							+ id + ".jpg";

				}
			} catch (JSONException e) {
				// A first entry lacking id or path lands here too, so it also yields null.
				url = null;
			}
		}
		return url;
	}
	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	/**
	 * 将josn结构图转换为goods数据集合
	 */
	public static List<Goods> convertGoodsList(String jsonData) {
		// Invalid JSON or a missing datas key is caught below and yields an empty list; a bad
		// single entry is logged and skipped, so the remaining entries still load.
		List<Goods> goodslist = new ArrayList<Goods>();
		try {
			JSONObject json = new JSONObject(jsonData);
			if (json != null) {
				JSONArray datalist = json.getJSONArray("datas");
				for (int i = 0; i < datalist.length(); i++) {
					try {
						JSONObject jo = datalist.getJSONObject(i);
						Goods goods = new Goods();
						goods.goodsid=jo.getString("id");
						goods.goodsImageStore=jo.getString("goodsImageStore");
						goods.price=jo.getDouble("price");
						goods.name=jo.getString("name");
						goodslist.add(goods);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodslist;
	}
	/**
	 * Same parsing as convertGoodsList, but each entry must also carry busPoint; entries without
	 * it are skipped.
	 */
	public static List<Goods> convertHSQGoodsList(String jsonData) {
		List<Goods> goodslist = new ArrayList<Goods>();
		try {
			JSONObject json = new JSONObject(jsonData);
			if (json != null) {
				JSONArray datalist = json.getJSONArray("datas");
				for (int i = 0; i < datalist.length(); i++) {
					try {
						JSONObject jo = datalist.getJSONObject(i);
						Goods goods = new Goods();
						goods.goodsid=jo.getString("id");
						goods.goodsImageStore=jo.getString("goodsImageStore");
						goods.price=jo.getDouble("price");
						goods.name=jo.getString("name");
						goods.busPoint=jo.getString("busPoint");
						goodslist.add(goods);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodslist;
	}
	/**
	 * 秒杀商品集合
	 */
	public static List<Goods> convertSeckillGoodsList(String jsonData) {
		// Like convertGoodsList, but each entry must also carry zhekouPrice, zhekouDiscount and
		// istwoseckill, stored in marketPrice, discountNum and istwoseckill.
		List<Goods> goodslist = new ArrayList<Goods>();
		try {
			JSONObject json = new JSONObject(jsonData);
			if (json != null) {
				JSONArray datalist = json.getJSONArray("datas");
				for (int i = 0; i < datalist.length(); i++) {
					try {
						JSONObject jo = datalist.getJSONObject(i);
						Goods goods = new Goods();
						goods.goodsid=jo.getString("id");
						goods.goodsImageStore=jo.getString("goodsImageStore");
						goods.price=jo.getDouble("price");
						goods.name=jo.getString("name");
						goods.marketPrice=jo.getDouble("zhekouPrice");
						goods.discountNum=jo.getDouble("zhekouDiscount");
						goods.istwoseckill=jo.getBoolean("istwoseckill");
						goodslist.add(goods);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodslist;
	}
}
