/*
 * Describes a gift that xUtils keeps in table t_gift with giftid as primary key, and that
 * convertGift builds from a server JSON object. Most fields start at empty strings or fixed
 * Boolean defaults, so a fresh Gift holds no null there; giftid, giftProblemId and giftType start
 * null. The Boolean fields use wrapper types, so isQuestions gives callers a primitive while the
 * other getters return the wrapper as stored.
 */
package com.miritix.heshequ.model.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：礼物
 *
 */
@Table(name = "t_gift")
public class Gift implements Serializable {

	public static final String BAIJIN="BAIJIN";
	public static final String COMMON="COMMON";//普通礼品
	public static final String EXTREME="EXTREME";//极致礼品
	public static final String ZHUANSHI="ZHUANSHI";
	
	private static final long serialVersionUID = 4648853042674079343L;
	@Column(column = "giftid")
	@Id
	private String giftid ;
	@Column(column = "state")
	private String state = "";		//状态:1礼品，2定制礼品
	@Column(column = "isBus")
	private Boolean isBus = false;	//是否是商家赠送的1是，0不是
	@Column(column = "uid")
	private String uid = "";		//赠送用户id
	@Column(column = "imageUrl")
	private String imageUrl = "";	//礼品图片
	@Column(column = "name")
	private String name = ""; 		//礼品名称
	@Column(column = "extremeflag")
	private Boolean extremeflag = false;		//是否极致礼品
	@Column(column = "status")
	private Boolean status = true;		//状态
	@Column(column = "flag")
	private Boolean flag = true;	 	//true可编辑，false不可编辑
	@Column(column = "shouqiwangName")	
	private String shouqiwangName = "";	
	@Column(column = "shouqiwangMoney")
	private String shouqiwangMoney = "";
	/**
	 * The column is named questions while the field is isQuestions; convertGift fills it from the
	 * JSON key answer, not from a key named questions.
	 */
	@Column(column = "questions")
	private Boolean isQuestions =false;//礼物是否有问题
	@Column(column = "keyvalue")
	private Boolean keyvalue=false;
	@Column(column = "giftProblemId")
	private String  giftProblemId;	//问题的id
	@Column(column = "giftType")
	private String  giftType;		//礼品的类型
	
	public String getGiftid() {
		return giftid;
	}
	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Boolean getIsBus() {
		return isBus;
	}
	public void setIsBus(Boolean isBus) {
		this.isBus = isBus;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGiftType() {
		return giftType;
	}
	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}
	public Boolean getExtremeflag() {
		return extremeflag;
	}
	public void setExtremeflag(Boolean extremeflag) {
		this.extremeflag = extremeflag;
	}
	public Boolean getStatus() {
		return status;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public Boolean getFlag() {
		return flag;
	}
	public void setFlag(Boolean flag) {
		this.flag = flag;
	}
	public String getShouqiwangName() {
		return shouqiwangName;
	}
	public void setShouqiwangName(String shouqiwangName) {
		this.shouqiwangName = shouqiwangName;
	}
	public String getShouqiwangMoney() {
		return shouqiwangMoney;
	}
	public void setShouqiwangMoney(String shouqiwangMoney) {
		this.shouqiwangMoney = shouqiwangMoney;
	}
	/**
	 * Unboxes the stored flag and reads null as false, so callers always get a primitive even if
	 * the value was loaded as null.
	 */
	public boolean isQuestions() {
		return isQuestions==null?false:isQuestions;
	}
	public void setQuestions(boolean isQuestions) {
		this.isQuestions = isQuestions;
	}	
	public Boolean getKeyvalue() {
		return keyvalue;
	}
	public void setKeyvalue(Boolean keyvalue) {
		this.keyvalue = keyvalue;
	}
	public String getGiftProblemId() {
		return giftProblemId;
	}
	public void setGiftProblemId(String giftProblemId) {
		this.giftProblemId = giftProblemId;
	}
	/**
	 * Requires id, state, isBus, uid, name, imageUrl, giftType, extremeflag, status, flag,
	 * shouqiwangName and shouqiwangMoney; any one missing or of the wrong type throws
	 * JSONException out of the method, so the caller gets no partly filled Gift.
	 */
	public static Gift convertGift(JSONObject json) throws JSONException {
		Gift gift = new Gift();
		gift.setGiftid(json.getString("id"));
		gift.setState(json.getString("state"));
		gift.setIsBus(json.getBoolean("isBus"));
		gift.setUid(json.getString("uid"));
		gift.setName(json.getString("name"));
		gift.setImageUrl(json.getString("imageUrl"));
		gift.setGiftType(json.getString("giftType"));
		gift.setExtremeflag(json.getBoolean("extremeflag"));
		gift.setStatus(json.getBoolean("status"));
		gift.setFlag(json.getBoolean("flag"));
		gift.setShouqiwangName(json.getString("shouqiwangName"));
		gift.setShouqiwangMoney(json.getString("shouqiwangMoney"));
		// answer is optional and is set to false when absent, which also replaces any earlier
		// value.
		if(json.has("answer")){
			gift.setQuestions(json.getBoolean("answer"));
		}else{
			gift.setQuestions(false);	
		}
		// giftProblemId is read only when keyvalue is present, and then it must be present too or
		// the whole conversion throws; when keyvalue is absent giftProblemId stays null.
		if(json.has("keyvalue")){
			gift.setKeyvalue(json.getBoolean("keyvalue"));
			gift.setGiftProblemId(json.getString("giftProblemId"));
		}else{
			gift.setKeyvalue(false);
		}
		return gift;
	}
}
