/*
 * Entity for table hxim_user, stored through BaseDaoImpl with one column per @Column field.
 * isCurrentLogin is saved as 1 or 0, and IMMessageActivity finds the logged-in user by querying it
 * with true.
 */
package com.dradano.im.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 聊天用户，isCurrentLogin 标记当前登录的用户
 */
@Table(name = "hxim_user")
public class User extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by BaseDaoImpl through reflection; no accessor is provided.
	 */
	@Id
	private int id;
	@Column
	private String loginId;
	@Column
	private String loginName;
	@Column
	private String loginHead;
	/**
	 * Has only a setter; reads go through a query on this column.
	 */
	@Column
	private boolean isCurrentLogin;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginHead() {
		return loginHead;
	}

	public void setLoginHead(String loginHead) {
		this.loginHead = loginHead;
	}

	public void setIsCurrentLogin(boolean isCurrentLogin) {
		this.isCurrentLogin = isCurrentLogin;
	}
}
