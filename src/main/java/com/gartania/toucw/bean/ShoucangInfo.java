/*
 * Describes one collected entry for a user: main image, record id, user id, style name, collect
 * type, car id, guide price and minimum price, all strings. It is built empty and filled through
 * setters, or built in one step by the eight-argument constructor, and toString prints all eight
 * fields.
 */
package com.gartania.toucw.bean;

public class ShoucangInfo {
	private String main_img;
	private String id;
	private String user_id;
	private String style_name;
	private String collect_type;
	private String car_id;
	/**
	 * Unlike the underscore names around it, this field and its accessors are camelCase, so code
	 * that maps values by name must use guidePrice exactly.
	 */
	private String guidePrice;
	private String min_price;

	public ShoucangInfo() {
		super();
	}

	/**
	 * Eight String parameters are assigned by position, with the two prices last, guidePrice
	 * before min_price; mixing those two up still compiles.
	 */
	public ShoucangInfo(String main_img, String id, String user_id,
			String style_name, String collect_type, String car_id,
			String guidePrice, String min_price) {
		super();
		this.main_img = main_img;
		this.id = id;
		this.user_id = user_id;
		this.style_name = style_name;
		this.collect_type = collect_type;
		this.car_id = car_id;
		this.guidePrice = guidePrice;
		this.min_price = min_price;
	}

	public String getMain_img() {
		return main_img;
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getStyle_name() {
		return style_name;
	}

	public String getCollect_type() {
		return collect_type;
	}

	public String getCar_id() {
		return car_id;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public void setCollect_type(String collect_type) {
		this.collect_type = collect_type;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	@Override
	public String toString() {
		return "ShoucangInfo [main_img=" + main_img + ", id=" + id
				+ ", user_id=" + user_id + ", style_name=" + style_name
				+ ", collect_type=" + collect_type + ", car_id=" + car_id
				+ ", guidePrice=" + guidePrice + ", min_price=" + min_price
				+ "]";
	}

}
