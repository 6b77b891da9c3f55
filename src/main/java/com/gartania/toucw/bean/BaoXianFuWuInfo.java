/*
 * Mutable holder of ten string fields, set through the full constructor or through paired getters
 * and setters, with toString listing every field.
 */
package com.gartania.toucw.bean;

public class BaoXianFuWuInfo {
	private String aid;
	private String insurance_coupon_id;
	/**
	 * Held as text; nothing here checks that it is a number, so a value such as "2" and a
	 * non-numeric value are stored alike.
	 */
	private String give_number;
	private String coupon_name;
	private String coupon_id;
	/**
	 * start_time and end_time are plain strings with no format or ordering check, so an end_time
	 * earlier than start_time is kept as given.
	 */
	private String start_time;
	private String end_time;
	private String coupon_type;
	/**
	 * full and reduce are also strings and are not converted or compared here.
	 */
	private String full;
	private String reduce;

	/**
	 * All ten fields stay null until set.
	 */
	public BaoXianFuWuInfo() {
		super();
	}

	/**
	 * Assigns arguments in parameter order without checks; all ten are Strings, so swapped
	 * arguments compile and land in the wrong fields.
	 */
	public BaoXianFuWuInfo(String aid, String insurance_coupon_id,
			String give_number, String coupon_name, String coupon_id,
			String start_time, String end_time, String coupon_type,
			String full, String reduce) {
		this.aid = aid;
		this.insurance_coupon_id = insurance_coupon_id;
		this.give_number = give_number;
		this.coupon_name = coupon_name;
		this.coupon_id = coupon_id;
		this.start_time = start_time;
		this.end_time = end_time;
		this.coupon_type = coupon_type;
		this.full = full;
		this.reduce = reduce;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getInsurance_coupon_id() {
		return insurance_coupon_id;
	}

	public void setInsurance_coupon_id(String insurance_coupon_id) {
		this.insurance_coupon_id = insurance_coupon_id;
	}

	public String getGive_number() {
		return give_number;
	}

	public void setGive_number(String give_number) {
		this.give_number = give_number;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public String getReduce() {
		return reduce;
	}

	public void setReduce(String reduce) {
		this.reduce = reduce;
	}

	@Override
	public String toString() {
		// A null field prints as null.
		return "BaoXianFuWuInfo [aid=" + aid + ", insurance_coupon_id="
				+ insurance_coupon_id + ", give_number=" + give_number
				+ ", coupon_name=" + coupon_name + ", coupon_id=" + coupon_id
				+ ", start_time=" + start_time + ", end_time=" + end_time
				+ ", coupon_type=" + coupon_type + ", full=" + full
				+ ", reduce=" + reduce + "]";
	}
}
