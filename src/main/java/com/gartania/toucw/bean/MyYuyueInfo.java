package com.gartania.toucw.bean;

/**
 * Holder for one appointment record. Every value is a String stored as given, and nothing checks
 * that the location fields agree with each other.
 */
public class MyYuyueInfo {

	/**
	 * Leaves every field null until the setters run.
	 */
	public MyYuyueInfo() {
	}

	/**
	 * @param store
	 * @param style_name
	 * @param region_name
	 * @param id
	 * @param place
	 * @param stop_date
	 * @param car_price
	 * @param user_mobile
	 * @param activity_type
	 * @param province_name
	 * @param city_name
	 * @param area_name
	 * @param user_address_id
	 */
	public MyYuyueInfo(String store, String style_name, String region_name,
			String id, String place, String stop_date, String car_price,
			String user_mobile, String activity_type, String province_name,
			String city_name, String area_name, String user_address_id) {
		// Thirteen positional String arguments. province_name, city_name and area_name are
		// adjacent and easy to swap unnoticed, so keep call sites in this exact order.
		super();
		this.store = store;
		this.style_name = style_name;
		this.region_name = region_name;
		this.id = id;
		this.place = place;
		this.stop_date = stop_date;
		this.car_price = car_price;
		this.user_mobile = user_mobile;
		this.activity_type = activity_type;
		this.province_name = province_name;
		this.city_name = city_name;
		this.area_name = area_name;
		this.user_address_id = user_address_id;
	}

	/**
	 * 到店金额
	 * 
	 * @return the store
	 */
	public String getStore() {
		return store;
	}

	/**
	 * @return the style_name
	 */
	public String getStyle_name() {
		return style_name;
	}

	/**
	 * 地址
	 * 
	 * @return the region_name
	 */
	public String getRegion_name() {
		return region_name;
	}

	/**
	 * id
	 * 
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 预约地点
	 * 
	 * @return the place
	 */
	public String getPlace() {
		return place;
	}

	/**
	 * 预约时间
	 * 
	 * @return the stop_date
	 */
	public String getStop_date() {
		return stop_date;
	}

	/**
	 * 底价
	 * 
	 * @return the car_price
	 */
	public String getCar_price() {
		return car_price;
	}

	/**
	 * 电话
	 * 
	 * @return the user_mobile
	 */
	public String getUser_mobile() {
		// The phone number stays as text so leading zeros or a "+" prefix survive. Don't convert
		// it to a number.
		return user_mobile;
	}

	/**
	 * 活动类型(1：预约到展厅2：预约到家)
	 * 
	 * @return the activity_type
	 */
	public String getActivity_type() {
		// activity_type is a String, so compare it with equals against "1" or "2". Other values,
		// including null, match neither kind, and this class does not reject them.
		return activity_type;
	}

	/**
	 * 省份
	 * 
	 * @return the province_name
	 */
	public String getProvince_name() {
		return province_name;
	}

	/**
	 * 城市
	 * 
	 * @return the city_name
	 */
	public String getCity_name() {
		return city_name;
	}

	/**
	 * 地区
	 * 
	 * @return the area_name
	 */
	public String getArea_name() {
		return area_name;
	}

	/**
	 * 地址
	 * 
	 * @return the user_address_id
	 */
	public String getUser_address_id() {
		// This field shares the address label with region_name but is a separate value. The two
		// are set and read independently.
		return user_address_id;
	}

	/**
	 * 到店金额
	 * 
	 * @param store
	 *            the store to set
	 */
	public void setStore(String store) {
		this.store = store;
	}

	/**
	 * @param style_name
	 *            the style_name to set
	 */
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	/**
	 * 地址
	 * 
	 * @param region_name
	 *            the region_name to set
	 */
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	/**
	 * id
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 预约地点
	 * 
	 * @param place
	 *            the place to set
	 */
	public void setPlace(String place) {
		this.place = place;
	}

	/**
	 * 预约时间
	 * 
	 * @param stop_date
	 *            the stop_date to set
	 */
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	/**
	 * 底价
	 * 
	 * @param car_price
	 *            the car_price to set
	 */
	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	/**
	 * 电话
	 * 
	 * @param user_mobile
	 *            the user_mobile to set
	 */
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	/**
	 * 活动类型(1：预约到展厅2：预约到家)
	 * 
	 * @param activity_type
	 *            the activity_type to set
	 */
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	/**
	 * 省份
	 * 
	 * @param province_name
	 *            the province_name to set
	 */
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	/**
	 * 城市
	 * 
	 * @param city_name
	 *            the city_name to set
	 */
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	/**
	 * 地区
	 * 
	 * @param area_name
	 *            the area_name to set
	 */
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	/**
	 * 地址
	 * 
	 * @param user_address_id
	 *            the user_address_id to set
	 */
	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	@Override
	public String toString() {
		// The output includes the phone number and the location fields, so any log of this object
		// carries them.
		return "MyYuyueInfo [store=" + store + ", style_name=" + style_name
				+ ", region_name=" + region_name + ", id=" + id + ", place="
				+ place + ", stop_date=" + stop_date + ", car_price="
				+ car_price + ", user_mobile=" + user_mobile
				+ ", activity_type=" + activity_type + ", province_name="
				+ province_name + ", city_name=" + city_name + ", area_name="
				+ area_name + ", user_address_id=" + user_address_id + "]";
	}

	/**
	 * 到店金额
	 */
	private String store;

	private String style_name;

	/**
	 * 地址
	 */
	private String region_name;

	/**
	 * id
	 */
	private String id;

	/**
	 * 预约地点
	 */
	private String place;

	/**
	 * 预约时间
	 */
	private String stop_date;

	/**
	 * 底价
	 */
	private String car_price;

	/**
	 * 电话
	 */
	private String user_mobile;

	/**
	 * 活动类型(1：预约到展厅2：预约到家)
	 */
	private String activity_type;

	/**
	 * 省份
	 */
	private String province_name;

	/**
	 * 城市
	 */
	private String city_name;

	/**
	 * 地区
	 */
	private String area_name;

	/**
	 * 地址
	 */
	private String user_address_id;
}
