/*
 * Holds 14 string fields with getters and setters only; unlike the other order class it declares
 * no constructor and no toString.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

/**
 * With no constructor declared, only the implicit no-argument one exists, so every field starts
 * null and must be filled through setters; printing an instance uses Object.toString, showing the
 * class name and hash code rather than the fields.
 */
public class BaoXianOrderInfo implements Serializable {
	private String add_time;
	/**
	 * update_price and insurance_cat_price are text; nothing here parses them or relates them to
	 * insurance_price.
	 */
	private String update_price;
	private String insurance_cat_price;
	private String order_sn;
	private String order_id;
	private String insurance_price;
	private String status;
	private String examine;
	/**
	 * status, examine and is_pay accept any string, with no allowed set checked.
	 */
	private String is_pay;
	private String insurance_type;
	/**
	 * coupon_number and back_money are also strings, so a count or amount needs converting before
	 * arithmetic.
	 */
	private String coupon_number;
	private String back_money;
	private String insurance_name;
	private String user_mobile;

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUpdate_price() {
		return update_price;
	}

	public void setUpdate_price(String update_price) {
		this.update_price = update_price;
	}

	public String getInsurance_cat_price() {
		return insurance_cat_price;
	}

	public void setInsurance_cat_price(String insurance_cat_price) {
		this.insurance_cat_price = insurance_cat_price;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getInsurance_price() {
		return insurance_price;
	}

	public String getStatus() {
		return status;
	}

	public String getExamine() {
		return examine;
	}

	public String getIs_pay() {
		return is_pay;
	}

	public String getInsurance_type() {
		return insurance_type;
	}

	public String getCoupon_number() {
		return coupon_number;
	}

	public String getBack_money() {
		return back_money;
	}

	public String getInsurance_name() {
		return insurance_name;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	/**
	 * The order_sn and order_id setters are separate, and nothing keeps the two identifiers
	 * consistent with each other.
	 */
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setInsurance_price(String insurance_price) {
		this.insurance_price = insurance_price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}

	public void setInsurance_type(String insurance_type) {
		this.insurance_type = insurance_type;
	}

	public void setCoupon_number(String coupon_number) {
		this.coupon_number = coupon_number;
	}

	public void setBack_money(String back_money) {
		this.back_money = back_money;
	}

	public void setInsurance_name(String insurance_name) {
		this.insurance_name = insurance_name;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

}
