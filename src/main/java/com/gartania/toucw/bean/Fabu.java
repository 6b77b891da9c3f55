/*
 * Holds one car offer together with its shop and location details as twenty-five String fields. No
 * constructor is declared, so the compiler's default no-argument constructor creates an instance
 * with every field null, and values arrive only through setters. Every field is a String, so
 * default Java serialization can write the whole object without extra code.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming a field therefore makes data serialized with the earlier shape unreadable.
 */
public class Fabu implements Serializable {
	/**
	 * Fields are declared in alphabetical order, but the getters and setters below follow a
	 * different order, so search by name when editing an accessor.
	 */
	private String activity_type;
	private String address_id;
	private String area_name;
	private String car_offer_id;
	private String car_price;
	private String car_style_id;
	private String car_style_name;
	private String city_name;
	private String is_bond;
	private String is_tacit;
	private String manufacturer_id;
	/**
	 * mobile_phone, tel and user_mobile are three separate phone fields; nothing here copies one
	 * into another or checks their format.
	 */
	private String mobile_phone;
	private String offer_image;
	private String place;
	private String province_name;
	private String region_name;
	private String series_id;
	private String shop_address;
	private String shop_img;
	private String shop_name;
	private String stop_date;
	private String store;
	private String tel;
	private String user_address_id;
	private String user_mobile;

	public String getOffer_image() {
		return offer_image;
	}

	public void setOffer_image(String offer_image) {
		this.offer_image = offer_image;
	}

	/**
	 * This getter and the next five, together with the six setters that follow them, cover
	 * is_bond, user_address_id, tel, mobile_phone, is_tacit and shop_img. Each one simply returns
	 * or stores the reference.
	 */
	public String getIs_bond() {
		return is_bond;
	}

	public String getUser_address_id() {
		return user_address_id;
	}

	public String getTel() {
		return tel;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public String getIs_tacit() {
		return is_tacit;
	}

	public String getShop_img() {
		return shop_img;
	}

	public void setIs_bond(String is_bond) {
		this.is_bond = is_bond;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setIs_tacit(String is_tacit) {
		this.is_tacit = is_tacit;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getCar_offer_id() {
		return car_offer_id;
	}

	public void setCar_offer_id(String car_offer_id) {
		this.car_offer_id = car_offer_id;
	}

	public String getCar_price() {
		return car_price;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public String getCar_style_id() {
		return car_style_id;
	}

	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}

	public String getCar_style_name() {
		return car_style_name;
	}

	public void setCar_style_name(String car_style_name) {
		this.car_style_name = car_style_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getManufacturer_id() {
		return manufacturer_id;
	}

	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getSeries_id() {
		return series_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	@Override
	public String toString() {
		// Builds a long diagnostic string in which every field appears twice, once read directly
		// and once through its getter, so both halves match unless a subclass overrides a getter.
		// It then appends getClass(), which prints the word class followed by the full class name.
		// Next comes hashCode(), which is Object's identity hash because it is not overridden
		// here. Last is super.toString(), which is Object's class name, an @ sign and that hash in
		// hexadecimal.
		return "Fabu [is_bond=" + is_bond + ", user_address_id="
				+ user_address_id + ", tel=" + tel + ", mobile_phone="
				+ mobile_phone + ", is_tacit=" + is_tacit + ", shop_img="
				+ shop_img + ", address_id=" + address_id + ", activity_type="
				+ activity_type + ", area_name=" + area_name
				+ ", car_offer_id=" + car_offer_id + ", car_price=" + car_price
				+ ", car_style_id=" + car_style_id + ", car_style_name="
				+ car_style_name + ", city_name=" + city_name
				+ ", manufacturer_id=" + manufacturer_id + ", place=" + place
				+ ", province_name=" + province_name + ", region_name="
				+ region_name + ", series_id=" + series_id
				+ ", shop_address=" + shop_address + ", shop_name=" + shop_name
				+ ", stop_date=" + stop_date + ", store=" + store
				+ ", user_mobile=" + user_mobile + ", getIs_bond()="
				+ getIs_bond() + ", getUser_address_id()="
				+ getUser_address_id() + ", getTel()=" + getTel()
				+ ", getMobile_phone()=" + getMobile_phone()
				+ ", getIs_tacit()=" + getIs_tacit() + ", getShop_img()="
				+ getShop_img() + ", getActivity_type()=" + getActivity_type()
				+ ", getAddress_id()=" + getAddress_id()
				+ ", getArea_name()=" + getArea_name()
				+ ", getCar_offer_id()=" + getCar_offer_id()
				+ ", getCar_price()=" + getCar_price()
				+ ", getCar_style_id()=" + getCar_style_id()
				+ ", getCar_style_name()=" + getCar_style_name()
				+ ", getCity_name()=" + getCity_name()
				+ ", getManufacturer_id()=" + getManufacturer_id()
				+ ", getPlace()=" + getPlace() + ", getProvince_name()="
				+ getProvince_name() + ", getRegion_name()="
				+ getRegion_name() + ", getSeries_id()=" + getSeries_id()
				+ ", getShop_address()=" + getShop_address()
				+ ", getShop_name()=" + getShop_name() + ", getStop_date()="
				+ getStop_date() + ", getStore()=" + getStore()
				+ ", getUser_mobile()=" + getUser_mobile() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

}
