/*
 * Plain holder for an address or store entry: two ids, a contact name, province, city and area
 * with their name fields, street place, store name, two phone numbers, a shop image and is_tacit.
 * Every field is a string with a getter and setter and no checks, so unset values remain null.
 */
package com.gartania.toucw.bean;

public class ChooseAddress {
	private String id;
	private String user_address_id;
	private String username;
	/**
	 * province, city and area are separate from province_name, city_name and area_name; nothing
	 * here keeps each pair consistent, so callers must set both sides.
	 */
	private String province;
	private String city;
	private String area;
	private String province_name;
	private String city_name;
	private String area_name;
	private String place;
	private String store;
	/**
	 * tel and mobile_phone are independent strings, and neither is checked as a phone number.
	 */
	private String tel;
	private String mobile_phone;
	private String shop_img;
	/**
	 * Kept as a string, not a boolean, so any test on it must compare text.
	 */
	private String is_tacit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_address_id() {
		return user_address_id;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getShop_img() {
		return shop_img;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public String getIs_tacit() {
		return is_tacit;
	}

	public void setIs_tacit(String is_tacit) {
		this.is_tacit = is_tacit;
	}
}
