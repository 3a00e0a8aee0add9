/*
 * Plain record of an order's number, image, statuses, two flags and the recipient's contact
 * details and address.
 */
package com.miritix.heshequ.model.entity;

public class Order {
	public String orderSn;
	public String imgUrl;
	public String appointStatus;
	public boolean isKids;
	public boolean isHomeMarking;
	public String orderStatus;
	public String paymentStatus;
	public String mobile;
	public String name;
	public String address;
}
