/*
 * Carries one recommendation record as twelve String fields, with setters and a no-argument
 * constructor for building it field by field, and an all-arguments constructor for building it in
 * one call.
 */
package com.gartania.toucw.bean;

/**
 * 推荐参团实体类
 * */
public class TuijianInfo {
	private String id;
	private String user_id;
	private String activity_type;
	private String user_mobile;
	private String city;
	/**
	 * Kept as raw text; nothing in this class parses or checks the date format.
	 */
	private String stop_date;
	/**
	 * Stored as a String, so any numeric formatting or arithmetic is left to callers.
	 */
	private String car_price;
	private String province_name;
	private String city_name;
	private String store;
	private String area_name;
	private String place;
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public TuijianInfo(){
		
	}
	/**
	 * All twelve parameters are Strings taken in field order, so arguments passed in the wrong
	 * position still compile and land in the wrong fields.
	 */
	public TuijianInfo(String id, String user_id, String activity_type,
			String user_mobile, String city, String stop_date,
			String car_price, String province_name, String city_name,
			String store, String area_name, String place) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.activity_type = activity_type;
		this.user_mobile = user_mobile;
		this.city = city;
		this.stop_date = stop_date;
		this.car_price = car_price;
		this.province_name = province_name;
		this.city_name = city_name;
		this.store = store;
		this.area_name = area_name;
		this.place = place;
	}
	public String getId() {
		return id;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getActivity_type() {
		return activity_type;
	}
	public String getUser_mobile() {
		return user_mobile;
	}
	public String getCity() {
		return city;
	}
	public String getStop_date() {
		return stop_date;
	}
	public String getCar_price() {
		return car_price;
	}
	public String getProvince_name() {
		return province_name;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getStore() {
		return store;
	}
	public String getArea_name() {
		return area_name;
	}
	public String getPlace() {
		return place;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}
	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	/**
	 * Lists every field, including user_mobile, in declaration order.
	 */
	@Override
	public String toString() {
		return "TuijianInfo [id=" + id + ", user_id=" + user_id
				+ ", activity_type=" + activity_type + ", user_mobile="
				+ user_mobile + ", city=" + city + ", stop_date=" + stop_date
				+ ", car_price=" + car_price + ", province_name="
				+ province_name + ", city_name=" + city_name + ", store="
				+ store + ", area_name=" + area_name + ", place=" + place + "]";
	}
	
}
