/*
 * Entity for a conversation-list row, stored by BaseDaoImpl in table hxim_message_list. The @Id
 * field becomes the auto-increment primary key and each @Column field a column of the same name.
 * lastTime is stored as epoch milliseconds and the String fields as TEXT.
 */
package com.dradano.im.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

/**
 * 消息列表：每个会话一行
 */
@Table(name = "hxim_message_list")
public class MessageListChat extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * No getter or setter exists; BaseDaoImpl reads it by reflection and fills it after save with
	 * the row id SQLite assigned.
	 */
	@Id
	private int id;
	//当前用户id
	@Column
	private String loginId;
	//对话者id
	@Column
	private String toId;
	//对话者名称
	@Column
	private String name;
	//对话者头像
	@Column
	private String header;
	//最后一条消息内容
	@Column
	private String content;
	//消息来源
	@Column
	private String laiyuan;
	//最后一条消息时间
	@Column
	private Date lastTime;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLaiyuan() {
		return laiyuan;
	}

	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}

	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}
}
