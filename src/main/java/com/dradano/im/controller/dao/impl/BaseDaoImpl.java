/*
 * Generic SQLite storage for one annotated entity type. The constructor finds the type from the
 * subclass's generic superclass, gathers the @Id and @Column fields through all superclasses, and
 * creates the table if absent. Every instance shares one static database opened by the first
 * constructor, and every other method reads that field directly, so some DAO must be constructed
 * before any query. Writes turn fields into column values through values and toDb; reads map
 * columns back by field name in read; conditions are equality tests joined by AND with bound
 * arguments.
 */
package com.dradano.im.controller.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.dradano.im.controller.dao.BaseDao;
import com.dradano.im.entity.OrderBy;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通用的数据库操作类：实体类用 @Table、@Column、@Id 标注，字段名即列名，表在第一次使用时建立
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

	private static final String DB_NAME = "hexi.db";
	/**
	 * Opened lazily in db(); static, so every BaseDaoImpl subclass uses the same connection.
	 */
	private static SQLiteDatabase database;

	protected final Class<T> clazz;
	private final String table;
	private final Field idField;
	private final List<Field> columns = new ArrayList<Field>();

	@SuppressWarnings("unchecked")
	public BaseDaoImpl(Context context) {
		// Works only when a concrete subclass fixes T, as MemberDaoImpl does with Member;
		// otherwise the generic superclass is not a ParameterizedType and this cast throws.
		clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		// The entity class must carry @Table, else getAnnotation returns null and this line throws
		// NullPointerException.
		table = clazz.getAnnotation(Table.class).name();
		Field id = null;
		// Walks up to Object so inherited fields count too; if several @Id fields are found, the
		// last one seen, from the highest superclass, is kept.
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				// Entity fields are private, and all later get and set calls rely on this.
				field.setAccessible(true);
				if (field.isAnnotationPresent(Id.class)) {
					id = field;
				} else if (field.isAnnotationPresent(Column.class)) {
					columns.add(field);
				}
			}
		}
		idField = id;
		// An @Id field is required, since its name is read here. IF NOT EXISTS keeps an existing
		// table as it is, so fields added to the entity later get no column.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (" + idField.getName()
				+ " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns) {
			sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
		}
		db(context).execSQL(sql.append(')').toString());
	}

	/**
	 * synchronized so DAOs built on different threads open the database only once; the application
	 * context is used so the handle does not hold on to an activity.
	 */
	private static synchronized SQLiteDatabase db(Context context) {
		if (database == null) {
			database = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
		return database;
	}

	/**
	 * Maps field types to SQLite column types: booleans and Dates go to INTEGER, matching toDb,
	 * and every other type, String and List included, goes to TEXT.
	 */
	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class || type == Date.class) {
			return "INTEGER";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return "TEXT";
	}

	/** 把属性值转成数据库中存的形式 */
	private static Object toDb(Object value) {
		// true becomes 1 and false 0, matching the != 0 test in read.
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		if (value instanceof Date) {
			// Stored as milliseconds since the epoch and rebuilt with new Date(getLong) in read.
			return ((Date) value).getTime();
		}
		if (value instanceof List) {
			// Lists are stored as a JSON array string, e.g. ["a","b"], and read parses them back.
			return JSON.toJSONString(value);
		}
		return value;
	}

	private ContentValues values(T t) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns) {
				Object value = toDb(field.get(t));
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Double || value instanceof Float) {
					values.put(field.getName(), ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(field.getName(), ((Number) value).longValue());
				} else {
					// Strings and any other object are stored through toString.
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/**
	 * Creates the entity with its no-argument constructor and fills each field from the column of
	 * the same name, choosing the getter from the field's declared type. NULL columns are skipped,
	 * so those fields keep their default values.
	 */
	private T read(Cursor cursor) {
		try {
			T t = clazz.newInstance();
			idField.set(t, cursor.getInt(cursor.getColumnIndex(idField.getName())));
			for (Field field : columns) {
				int index = cursor.getColumnIndex(field.getName());
				if (cursor.isNull(index)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == int.class || type == Integer.class) {
					field.set(t, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(t, cursor.getLong(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(t, cursor.getInt(index) != 0);
				} else if (type == double.class || type == Double.class) {
					field.set(t, cursor.getDouble(index));
				} else if (type == float.class || type == Float.class) {
					field.set(t, cursor.getFloat(index));
				} else if (type == Date.class) {
					field.set(t, new Date(cursor.getLong(index)));
				} else if (type == List.class) {
					// List fields always come back as List<String>, whatever element type was
					// saved.
					field.set(t, JSON.parseArray(cursor.getString(index), String.class));
				} else {
					field.set(t, cursor.getString(index));
				}
			}
			return t;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * getInt requires a primitive int id field; an Integer field would make it throw
	 * IllegalArgumentException.
	 */
	private int idOf(T t) {
		try {
			return idField.getInt(t);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 由属性名和值拼出条件，值作为参数传入 */
	private String where(String[] properties, Object[] values, List<String> args) {
		// Each value is added to args in the same order as its ? placeholder: {"loginId","formId"}
		// with {"7","9"} gives loginId = ? AND formId = ? with args [7, 9]. The two arrays must be
		// the same length, and property names go into the SQL as given.
		StringBuilder where = new StringBuilder();
		for (int i = 0; i < properties.length; i++) {
			if (i > 0) {
				where.append(" AND ");
			}
			where.append(properties[i]).append(" = ?");
			// Values pass through toDb first, so true is bound as "1"; a null value becomes the
			// text "null", which is compared as a string rather than tested with IS NULL.
			args.add(String.valueOf(toDb(values[i])));
		}
		return where.toString();
	}

	/**
	 * A null where, args, orderBy or limit leaves that clause out. The cursor is closed even if
	 * read throws part way through.
	 */
	private List<T> query(String where, List<String> args, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = database.query(table, null, where, args == null ? null : args.toArray(new String[0]), null,
				null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				list.add(read(cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	@Override
	public boolean save(T t) {
		// insert returns the new row id, or -1 on failure; the id is written back to the entity in
		// both cases, so a failed save leaves -1 there.
		long id = database.insert(table, null, values(t));
		try {
			idField.set(t, (int) id);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return id != -1;
	}

	@Override
	public boolean save(List<T> list) {
		// Every element is tried even after a failure; the result is false if any insert failed.
		boolean ok = true;
		for (T t : list) {
			ok &= save(t);
		}
		return ok;
	}

	@Override
	public boolean update(T t) {
		// Matches on the entity's id and rewrites all @Column fields; returns false when no row
		// matches, e.g. an entity never saved whose id is still 0.
		return database.update(table, values(t), idField.getName() + " = ?", new String[]{String.valueOf(idOf(t))}) > 0;
	}

	@Override
	public boolean remove(T t) {
		// The int id is boxed to Integer to reach the Serializable overload.
		return remove((Serializable) idOf(t));
	}

	@Override
	public boolean remove(Serializable id) {
		// The id is bound as its String.valueOf text.
		return database.delete(table, idField.getName() + " = ?", new String[]{String.valueOf(id)}) > 0;
	}

	@Override
	public boolean remove(String propertyName, Object value) {
		return remove(new String[]{propertyName}, new Object[]{value});
	}

	@Override
	public boolean remove(List<T> list) {
		// Every element is tried; the result is false if any delete matched no row.
		boolean ok = true;
		for (T t : list) {
			ok &= remove(t);
		}
		return ok;
	}

	@Override
	public boolean remove(String[] propertyNames, Object[] values) {
		List<String> args = new ArrayList<String>();
		return database.delete(table, where(propertyNames, values, args), args.toArray(new String[0])) > 0;
	}

	@Override
	public T get(Serializable id) {
		// Goes through the generic property lookup with the primary key column name.
		return get(idField.getName(), id);
	}

	@Override
	public T get(String propertyName, Object value) {
		List<T> list = get(new String[]{propertyName}, new Object[]{value});
		// Returns the first matching row in the database's natural order, or null when none match.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<T> get(String[] propertyNames, Object[] values) {
		List<String> args = new ArrayList<String>();
		return query(where(propertyNames, values, args), args, null, null);
	}

	@Override
	public List<T> list(String propertyName, String rule, int start, int size, OrderBy orderBy) {
		return list(new String[]{propertyName}, new String[]{rule}, start, size, orderBy);
	}

	/** start 是从 1 开始的页码（0 也当作第一页），size 是每页条数 */
	@Override
	public List<T> list(String[] propertyNames, String[] rules, int start, int size, OrderBy orderBy) {
		List<String> args = new ArrayList<String>();
		// Without an OrderBy this direction is never used, because order stays null.
		String direction = orderBy != null && orderBy.isAsc() ? " ASC" : " DESC";
		// 同一时刻（时间只到秒）的记录按主键，即存入的先后排
		String order = orderBy == null ? null : orderBy.getProperty() + direction + ", " + idField.getName() + direction;
		// The limit string is offset,count: start 3 with size 20 gives 40,20, and start 0 or 1
		// gives 0,20. Rules go through where, so they are matched for equality, not as patterns.
		return query(where(propertyNames, rules, args), args, order, Math.max(start - 1, 0) * size + "," + size);
	}

	@Override
	public void clear() {
		// Deletes every row but keeps the table, so AUTOINCREMENT ids continue after the previous
		// maximum.
		database.delete(table, null, null);
	}

	@Override
	public List<T> findAll() {
		// Every row, with no defined order.
		return query(null, null, null, null);
	}
}
