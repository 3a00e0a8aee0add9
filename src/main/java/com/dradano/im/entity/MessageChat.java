/*
 * Maps one row of the hxim_message_chat table through xUtils annotations, where content stores a
 * JSON object string. getCommonContent, getJiaoyiOrGuanfangContent and getGuanfangId each parse
 * content afresh and read its "content", "detail" or "id" key. The image, audio and common checks
 * and the URL getters all build on getCommonContent.
 */
package com.dradano.im.entity;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

/**
 * 消息
 *
 */
@Table(name="hxim_message_chat")
public class MessageChat extends Entity {

	private static final long serialVersionUID = 7856765963371069809L;

	//主键自增
	@Id
	private int id;
	//消息是否是发送给别人的
	@Column
	private boolean isTo;
	//当前用户id
	@Column
	private String loginId;
	//表示对话者的id
	@Column
	private String formId;
	//消息体名称
	@Column
	private String formName;
	//消息体头图片
	@Column
	private String formHead;
	//是否发送成功
	@Column
	private int  sendStatus;
	//读取状态
	@Column
	private int  readStatus;
	//发送的内容存储
	@Column
	private String  content;
	//发送或接受的消息时间
	@Column
	private Date msgTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isTo() {
		return isTo;
	}

	public void setTo(boolean isTo) {
		this.isTo = isTo;
	}


	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getFormHead() {
		return formHead;
	}

	public void setFormHead(String formHead) {
		this.formHead = formHead;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(Date msgTime) {
		this.msgTime = msgTime;
	}

	public String getCommonContent() {
		// Requires content to hold a JSON object text; for {"content":"hi"} this returns "hi", and
		// a missing key gives null.
		return JSON.parseObject(content).getString("content");
	}

	public String getJiaoyiOrGuanfangContent() {
		return JSON.parseObject(content).getString("detail");
	}

	public String getGuanfangId() {
		return JSON.parseObject(content).getString("id");
	}
	//消息内容的标记
	public final static String IMAGE="img:";
	public final static String AUDIO="audio:";

	//取到普通图片的信息
	public String getImageUrl(){
		// Removes every "img:" in the text, not only a leading one; for {"content":"img:pic.png"}
		// it returns "pic.png".
		return	getCommonContent().replace(IMAGE, "");
	}
	//取到普通音频的信息
	public String getAudioUrl(){
		return	getCommonContent().replace(AUDIO, "");
	}
	//判断消息内容是否为普通消息
	public boolean isCommonMsg(){
			// A message is common when neither marker appears; each check parses content again, so
			// this parses it up to twice.
			return !isImageMsg()&&!isAudioMsg();
	}

	public boolean isImageMsg(){
		// Matches the marker anywhere in the text, not only as a prefix.
		return	getCommonContent().contains(IMAGE);
	}

	public boolean isAudioMsg(){
		return	getCommonContent().contains(AUDIO);
	}


}
