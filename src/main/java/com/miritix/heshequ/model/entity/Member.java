/*
 * Stores a user's profile in xUtils table t_member, keyed by the int id, with each remaining
 * instance field marked as a column; the class is also serializable.
 */
package com.miritix.heshequ.model.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：系统用户
 * 
 */
@Table(name = "t_member")
public class Member implements Serializable {
	private static final long serialVersionUID = 2649640497531526773L;// 用户登录信息
	@Id
	public int id;
	@Column
	public String areaTypeId;
	@Column
	public String head;
	@Column
	public Double money;
	@Column
	public String password;
	@Column
	public String info;
	@Column
	public String mobile;
	@Column
	public String url;
	@Column
	public String typeId;
	@Column
	public String username;
	@Column
	public String loginid;
	@Column
	public String shopAddress;
	@Column
	public String shopCoord;
	/**
	 * Starts as an empty list, so readers need no null check unless the field is replaced with
	 * null.
	 */
	@Column
	public List<String> labelIdList=new ArrayList<String>();
}
