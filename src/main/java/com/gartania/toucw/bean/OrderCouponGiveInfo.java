/*
 * Holds one coupon-giving record as thirteen text fields, filled either all at once through the
 * positional constructor or one by one through setters after the no-argument constructor, and read
 * back through the getters. Nothing is validated or converted: amounts, times, ids and the status
 * flag all stay Strings exactly as supplied, so the caller does any parsing or comparison. The
 * class is Serializable, so whole instances can pass through Java serialization together with the
 * String values they hold.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java computes the version from the class shape, so adding,
 * removing or renaming a field makes copies serialized earlier fail to deserialize.
 */
public class OrderCouponGiveInfo implements Serializable{

	private String id;//返抵用券记录id,
	private String back_code;//抵用券代码,
	private String give_desc;//暴发活动说明,
	private String back_money;//返抵用券面额,
	private String user_id;//接受抵用券用户id，步下单赠送时，无论是什么用户接受都写0,
	private String user_name;//接受抵用券用户名，步下单赠送时为空,
	private String user_mobile;//接受抵用券用户手机，步下单赠送时为空,
	private String insurance_order_id;//下单赠送时候的保险单号，步下单赠送时为空,
	private String add_time;//赠送抵用券时间,
	private String back_activity;//赠送抵用券活动id,
	/**
	 * Held as text, so a check on whether the coupon was taken must compare strings such as "1",
	 * not ints.
	 */
	private String status;//抵用券是否已被领取1是0否
	/**
	 * Because this is a String, the unlimited case is the text "0"; callers must test for it
	 * before treating the value as a time.
	 */
	private String start_time;//赠送开始时间，  为0表示不限制，精确到时分秒
	private String end_time;//赠送结束时间
	@Override
	public String toString() {
		// Unset fields appear as the word null here, since string concatenation turns a null
		// reference into "null".
		return "OrderCouponGiveInfo [id=" + id + ", back_code=" + back_code
				+ ", give_desc=" + give_desc + ", back_money=" + back_money
				+ ", user_id=" + user_id + ", user_name=" + user_name
				+ ", user_mobile=" + user_mobile + ", insurance_order_id="
				+ insurance_order_id + ", add_time=" + add_time
				+ ", back_activity=" + back_activity + ", status=" + status
				+ ", start_time=" + start_time + ", end_time=" + end_time + "]";
	}
	public OrderCouponGiveInfo() {
		super();
	}
	/**
	 * Arguments are positional and all String, so swapping two of them still compiles; the order
	 * must match the field list exactly, id first and end_time last.
	 */
	public OrderCouponGiveInfo(String id, String back_code, String give_desc,
			String back_money, String user_id, String user_name,
			String user_mobile, String insurance_order_id, String add_time,
			String back_activity, String status, String start_time,
			String end_time) {
		super();
		this.id = id;
		this.back_code = back_code;
		this.give_desc = give_desc;
		this.back_money = back_money;
		this.user_id = user_id;
		this.user_name = user_name;
		this.user_mobile = user_mobile;
		this.insurance_order_id = insurance_order_id;
		this.add_time = add_time;
		this.back_activity = back_activity;
		this.status = status;
		this.start_time = start_time;
		this.end_time = end_time;
	}
	public String getId() {
		return id;
	}
	public String getBack_code() {
		return back_code;
	}
	public String getGive_desc() {
		return give_desc;
	}
	public String getBack_money() {
		return back_money;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_mobile() {
		return user_mobile;
	}
	public String getInsurance_order_id() {
		return insurance_order_id;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getBack_activity() {
		return back_activity;
	}
	public String getStatus() {
		return status;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setBack_code(String back_code) {
		this.back_code = back_code;
	}
	public void setGive_desc(String give_desc) {
		this.give_desc = give_desc;
	}
	public void setBack_money(String back_money) {
		this.back_money = back_money;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}
	public void setInsurance_order_id(String insurance_order_id) {
		this.insurance_order_id = insurance_order_id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setBack_activity(String back_activity) {
		this.back_activity = back_activity;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	
	
	
	
}
