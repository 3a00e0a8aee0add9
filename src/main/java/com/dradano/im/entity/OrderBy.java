/*
 * Immutable sort key, a property name and a direction. BaseDaoImpl.list puts the name verbatim
 * into ORDER BY and adds the id column in the same direction.
 */
package com.dradano.im.entity;

/**
 * 排序条件：按某个属性升序或降序
 */
public class OrderBy {

	private final String property;
	private final boolean asc;

	public OrderBy(String property, boolean asc) {
		this.property = property;
		this.asc = asc;
	}

	public static OrderBy budlerOrderByAsc(String property) {
		return new OrderBy(property, true);
	}

	public static OrderBy budlerOrderByDesc(String property) {
		return new OrderBy(property, false);
	}

	public String getProperty() {
		return property;
	}

	public boolean isAsc() {
		return asc;
	}
}
