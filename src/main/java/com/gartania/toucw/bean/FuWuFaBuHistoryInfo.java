/*
 * Serializable record of a published service offer: title, level, price, dates, note, status and
 * add time, plus the linked address id with its store, phones and place names, and a list of
 * ServiceImgInfo images. Every scalar field is a string with a getter and setter, so dates and
 * price stay as text.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the image list, so ServiceImgInfo and the List
 * implementation used must be serializable too, or writing throws NotSerializableException.
 */
public class FuWuFaBuHistoryInfo implements Serializable {
	private String service_offer_id;
	private String service_title;
	private String service_level;
	/**
	 * Kept as text; "12.50" must be parsed before it can be added to another price.
	 */
	private String price;
	/**
	 * Start and end dates are plain strings; nothing checks that either parses or that the start
	 * comes before the end.
	 */
	private String service_start_date;
	private String service_end_date;
	private String note;
	private String status;
	private String add_time;
	/**
	 * address_id sits beside copies of the address fields below, and this class does not keep
	 * those copies in step with the address it refers to.
	 */
	private String address_id;
	private String store;
	private String tel;
	private String mobile_phone;
	private String province_name;
	private String city_name;
	private String area_name;
	private String place;
	/**
	 * Null until setServiceImgInfos is called; the getter hands back the stored list itself, so
	 * changes made through it affect this object.
	 */
	private List<ServiceImgInfo> serviceImgInfos;

	public String getService_offer_id() {
		return service_offer_id;
	}

	public void setService_offer_id(String service_offer_id) {
		this.service_offer_id = service_offer_id;
	}

	public String getService_title() {
		return service_title;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}

	public String getService_level() {
		return service_level;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getService_start_date() {
		return service_start_date;
	}

	public void setService_start_date(String service_start_date) {
		this.service_start_date = service_start_date;
	}

	public String getService_end_date() {
		return service_end_date;
	}

	public void setService_end_date(String service_end_date) {
		this.service_end_date = service_end_date;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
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

	public List<ServiceImgInfo> getServiceImgInfos() {
		return serviceImgInfos;
	}

	public void setServiceImgInfos(List<ServiceImgInfo> serviceImgInfos) {
		this.serviceImgInfos = serviceImgInfos;
	}
}
