/*
 * Plain serializable record of a bank account: bank name, code, type and address plus the
 * householder's name and mobile.
 */
package com.miritix.heshequ.model.entity;

import java.io.Serializable;

public class Bank implements Serializable {
	private static final long serialVersionUID = -5300502795949352631L;//银行
	public String id;
	public String bankAddr;
	public String bankCode;
	public String bankName;
	public String bankType;
	public String householderName;
	public String householderMobile;
}
