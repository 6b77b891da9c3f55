/*
 * Holds one order record as six strings: a style name, a time, a price, a supplier name, a phone
 * number and an activity type. It is filled through the six-argument constructor or setters, and
 * printed by toString.
 */
package com.gartania.toucw.bean;

/**
 * 生成订单 用户订单
 * 
 */
public class CarDingdanInfo {
	private String style_name;// 型号 名称
	/**
	 * The time stays in whatever string form it was given, and nothing here parses or formats it.
	 */
	private String add_time;
	/**
	 * The price is a string, so totals or comparisons need the caller to parse it.
	 */
	private String car_price;// 价格
	private String name;// 供应商

	private String login_mobile;// 电话
	private String activity_type;// 活动类型

	public CarDingdanInfo() {

	}

	/**
	 * Parameters match the field declaration order one to one. All are String, so the compiler
	 * cannot catch swapped arguments.
	 */
	public CarDingdanInfo(String style_name, String add_time, String car_price,
			String name, String login_mobile, String activity_type) {

		this.style_name = style_name;
		this.add_time = add_time;
		this.car_price = car_price;
		this.name = name;
		this.login_mobile = login_mobile;
		this.activity_type = activity_type;
	}

	public String getStyle_name() {
		return style_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getCar_price() {
		return car_price;
	}

	public String getName() {
		return name;
	}

	public String getLogin_mobile() {
		return login_mobile;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogin_mobile(String login_mobile) {
		this.login_mobile = login_mobile;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	@Override
	public String toString() {
		// Prints every field, including login_mobile, with unset ones shown as null.
		return "CarDingdanInfo [style_name=" + style_name + ", add_time="
				+ add_time + ", car_price=" + car_price + ", name=" + name
				+ ", login_mobile=" + login_mobile + ", activity_type="
				+ activity_type + "]";
	}

}
