/*
 * Hands out DAO instances. Each is built by reflection through a public constructor taking a
 * Context, then cached by key in a static map for reuse.
 */
package com.miritix.heshequ.controller.dao;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述 生成dao层的操作类
 * 
 */
public abstract class DatabaseManager {

	private static Map<String, BaseDao> databaseManager = new HashMap<String, BaseDao>();
	@SuppressWarnings("unchecked")
	public static <T> T getDatabaseDao(Context context, String key,
			Class<?> clazz) {
		T baseDao = null;
		// Once a key is cached, the clazz and context arguments are ignored.
		if (databaseManager.containsKey(key)) {
			baseDao = (T) databaseManager.get(key);
		} else {
			try {
				Class<?>[] paramTypes = new Class<?>[] { Context.class };
				Object[] params = new Object[] { context };
				Constructor<?> con = clazz.getConstructor(paramTypes);
                baseDao = (T) con.newInstance(params);
                databaseManager.put(key, (BaseDao) baseDao);
			} catch (Exception e) {
				e.printStackTrace();
				baseDao = null;
			}
		}
		return baseDao;
	}

}
