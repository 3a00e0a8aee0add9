/*
 * Generic persistence contract: save, update, remove and look up one or many entities by id, by
 * one property or by paired property/value arrays, plus paged listing with rules and ordering.
 */
package com.dradano.im.controller.dao;

import com.dradano.im.entity.OrderBy;

import java.io.Serializable;
import java.util.List;

public interface BaseDao<T> {
	public boolean save(T t);
	public boolean save(List<T> list);
	
	public boolean update(T t);
	
	public boolean remove(T t);
	public boolean remove(Serializable id);
	public boolean remove(String propertyName, Object value);
	public boolean remove(List<T> t);
	/**
	 * propertyNames[i] is matched against values[i].
	 */
	public boolean remove(String[] propertyNames, Object[] values);
	
	public T get(Serializable id);
	public T get(String propertyName, Object value);
	public List<T> get(String[] propertyNames, Object[] values);
	public List<T> list(String propertyName, String rule, int start, int size,
			OrderBy orderBy);
	public List<T> list(String[] propertyNames, String[] rules, int start, int size,
			OrderBy orderBy);
	
	public void clear();
	
	public List<T> findAll();
}
