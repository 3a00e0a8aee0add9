/*
 * Holds one withdrawal entry: its date, amount, remark and status.
 */
package com.miritix.heshequ.model.entity;

/**
 * 提现记录
 * 
 * 
 */

public class WithDrawRecord {
	
	public String date;
	public Double money;
	public String remark;
	public String status;
}
