/*
 * Pairs a product type's id with its display name.
 */
package com.miritix.heshequ.model.entity;

/**
 * 商品类型
 *
 */
public class GoodsType {
	public String id;
	public String typeName;
}
