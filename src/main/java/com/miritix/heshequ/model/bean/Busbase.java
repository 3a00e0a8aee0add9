/*
 * Holds one shop's id, logo path, mobile and name, built in bulk from a JSON array by
 * convertBusbaseList; getShopLogo puts a fixed host prefix in front of the stored logo path.
 */
package com.miritix.heshequ.model.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Busbase {
	public String id;
	public String logo;
	public String mobile;
	public String name;
	
	
	public String getShopLogo(){
		return "http://www.shop.example/shop"+logo;
	}
	/**
	 * Each array entry must carry id, shopLogo, mobile and shopName; an entry missing any of them
	 * is logged and skipped, so the list may be shorter than the array, or empty.
	 */
	public static Collection<? extends Busbase> convertBusbaseList(
			JSONArray datalist) {
		List<Busbase> list = new ArrayList<Busbase>();
		for (int i = 0; i < datalist.length(); i++) {
			try {
				JSONObject jo = datalist.getJSONObject(i);
				Busbase busbase = new Busbase();
				busbase.id = jo.getString("id");
				busbase.logo = jo.getString("shopLogo");
				busbase.mobile = jo.getString("mobile");
				busbase.name = jo.getString("shopName");
				list.add(busbase);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
