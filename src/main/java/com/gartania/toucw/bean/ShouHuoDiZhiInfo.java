/*
 * Serializable delivery address record with a record id, recipient, street address, phone, a
 * default marker, and province, city and district, each as a name and an id. All eleven values are
 * strings fixed by the constructor. There are no setters, so a changed address needs a new object.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

public class ShouHuoDiZhiInfo implements Serializable {
	private String goods_address_id;
	private String consignee;
	private String address;
	private String mobile_number;
	private String is_default;
	private String province;
	private String city;
	private String district;
	private String district_id;
	private String city_id;
	private String province_id;

	/**
	 * Takes all eleven strings by position. The names run province, city, district, but the ids
	 * that follow run district, city, province, so callers must keep that order.
	 */
	public ShouHuoDiZhiInfo(String goods_address_id, String consignee, String address,
			String mobile_number, String is_default, String province, String city, String district,
			String district_id, String city_id, String province_id) {
		this.goods_address_id = goods_address_id;
		this.consignee = consignee;
		this.address = address;
		this.mobile_number = mobile_number;
		this.is_default = is_default;
		this.province = province;
		this.city = city;
		this.district = district;
		this.district_id = district_id;
		this.city_id = city_id;
		this.province_id = province_id;
	}

	public String getGoods_address_id() {
		return goods_address_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile_number() {
		return mobile_number;
	}

	public String getIs_default() {
		return is_default;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getProvince_id() {
		return province_id;
	}
}
