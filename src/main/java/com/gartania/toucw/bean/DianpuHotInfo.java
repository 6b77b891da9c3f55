/*
 * Carries one offer record as twelve String fields: offer and seller identity, contact numbers, a
 * car style, two prices, an image, a stop date and an address id. Values are stored exactly as
 * passed, with no parsing, trimming or validation, and every field can be replaced through its
 * setter.
 */
package com.gartania.toucw.bean;

public class DianpuHotInfo {

	private String offer_id;
	private String seller_id;
	private String seller_name;
	private String seller_mobile;
	private String phone_mobile;
	private String car_style_name;
	private String car_style_id;
	/**
	 * car_price and cheap_price are independent text values; nothing here compares them or
	 * requires one to be lower than the other.
	 */
	private String car_price;
	private String cheap_price;
	private String offer_image;
	/**
	 * stop_date is plain text, so no format and no ordering against any other date is enforced.
	 */
	private String stop_date;
	private String address_id;
	/**
	 * Leaves all twelve fields null, so the record can be built field by field through setters.
	 */
	public DianpuHotInfo() {
		super();
	}
	/**
	 * Assigns the twelve arguments to the fields of the same names, in order. All of them are
	 * Strings, so swapping car_price and cheap_price, for example, compiles and runs without any
	 * sign of the mistake.
	 */
	public DianpuHotInfo(String offer_id, String seller_id, String seller_name,
			String seller_mobile, String phone_mobile, String car_style_name,
			String car_style_id, String car_price, String cheap_price,
			String offer_image, String stop_date, String address_id) {
		super();
		this.offer_id = offer_id;
		this.seller_id = seller_id;
		this.seller_name = seller_name;
		this.seller_mobile = seller_mobile;
		this.phone_mobile = phone_mobile;
		this.car_style_name = car_style_name;
		this.car_style_id = car_style_id;
		this.car_price = car_price;
		this.cheap_price = cheap_price;
		this.offer_image = offer_image;
		this.stop_date = stop_date;
		this.address_id = address_id;
	}
	public String getOffer_id() {
		return offer_id;
	}
	public void setOffer_id(String offer_id) {
		this.offer_id = offer_id;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getSeller_mobile() {
		return seller_mobile;
	}
	public void setSeller_mobile(String seller_mobile) {
		this.seller_mobile = seller_mobile;
	}
	public String getPhone_mobile() {
		return phone_mobile;
	}
	public void setPhone_mobile(String phone_mobile) {
		this.phone_mobile = phone_mobile;
	}
	public String getCar_style_name() {
		return car_style_name;
	}
	public void setCar_style_name(String car_style_name) {
		this.car_style_name = car_style_name;
	}
	public String getCar_style_id() {
		return car_style_id;
	}
	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}
	public String getCar_price() {
		return car_price;
	}
	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}
	public String getCheap_price() {
		return cheap_price;
	}
	public void setCheap_price(String cheap_price) {
		this.cheap_price = cheap_price;
	}
	public String getOffer_image() {
		return offer_image;
	}
	public void setOffer_image(String offer_image) {
		this.offer_image = offer_image;
	}
	public String getStop_date() {
		return stop_date;
	}
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	/**
	 * Lists all twelve fields in declaration order; a null field prints as the word null.
	 */
	@Override
	public String toString() {
		return "DianpuHotInfo [offer_id=" + offer_id + ", seller_id="
				+ seller_id + ", seller_name=" + seller_name
				+ ", seller_mobile=" + seller_mobile + ", phone_mobile="
				+ phone_mobile + ", car_style_name=" + car_style_name
				+ ", car_style_id=" + car_style_id + ", car_price=" + car_price
				+ ", cheap_price=" + cheap_price + ", offer_image="
				+ offer_image + ", stop_date=" + stop_date + ", address_id="
				+ address_id + "]";
	}

	
}
