/*
 * Carries one service booking as plain mutable text: two contact numbers, a title, level, price
 * and time window, provider and user ids, map coordinates, a store, and an address split into
 * place, province, city and area. There is only the default constructor, so every field starts
 * null and is filled through its setter. Each getter returns the stored reference unchanged. No
 * method parses or checks a value or relates one field to another, and toString is the only method
 * that reads several fields at once.
 */
package com.gartania.toucw.bean;

public class FuWuYuYueInfo {

	/**
	 * Both phone fields have their own accessors but are left out of toString, so printing or
	 * logging an instance does not show them.
	 */
	private String mobile_phone;// 电话号码
	private String tel;// 固定电话

	private String service_title;// 服务标题
	/**
	 * Coordinates are kept as strings, and nothing here checks that they are numeric or in range,
	 * so code that computes distances must parse them and handle bad text itself.
	 */
	private String longitude;// 经度
	private String latitude;// 纬度
	private String service_offer_id;// 服务商ID
	private String user_id;// 用户ID
	private String note;// 服务项目
	/**
	 * The price is text too, so its formatting, such as decimal places, is kept exactly as set,
	 * and any arithmetic needs parsing first.
	 */
	private String price;// 服务价格
	private String phone_number;// 联系人电话
	private String service_image;// 服务图片
	private String service_level;// 服务等级
	/**
	 * The start and end of the time window are independent strings that are never compared, so an
	 * end earlier than the start is stored as given.
	 */
	private String service_start_date;// 服务时间段开始时间
	private String service_end_date;// 服务时间段结束时间
	private String add_time;// 添加时间
	private String store;// 服务门店
	private String id;// 服务订单表id

	private String place;// 服务地址
	private String province_name;// 省份名称
	private String city_name;// 城市名称
	private String area_name;// 所属区域名称

	private String user_address_id;// 用户地址ID

	/**
	 * Accessor names keep the fields' underscores, so tools that derive property names from
	 * getters and setters see names such as mobile_phone rather than camel case.
	 */
	public String getTel() {
		return tel;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getService_title() {
		return service_title;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getService_offer_id() {
		return service_offer_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getNote() {
		return note;
	}

	public String getPrice() {
		return price;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public String getService_image() {
		return service_image;
	}

	public String getService_level() {
		return service_level;
	}

	public String getService_start_date() {
		return service_start_date;
	}

	public String getService_end_date() {
		return service_end_date;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getStore() {
		return store;
	}

	public String getId() {
		return id;
	}

	public String getPlace() {
		return place;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public String getUser_address_id() {
		return user_address_id;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setService_offer_id(String service_offer_id) {
		this.service_offer_id = service_offer_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public void setService_image(String service_image) {
		this.service_image = service_image;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public void setService_start_date(String service_start_date) {
		this.service_start_date = service_start_date;
	}

	public void setService_end_date(String service_end_date) {
		this.service_end_date = service_end_date;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	/**
	 * Builds a bracketed field=value list in declaration order, starting at service_title and
	 * skipping mobile_phone and tel; a null field prints as the word null.
	 */
	@Override
	public String toString() {
		return "FuWuYuYueInfo [service_title=" + service_title + ", longitude="
				+ longitude + ", latitude=" + latitude + ", service_offer_id="
				+ service_offer_id + ", user_id=" + user_id + ", note=" + note
				+ ", price=" + price + ", phone_number=" + phone_number
				+ ", service_image=" + service_image + ", service_level="
				+ service_level + ", service_start_date=" + service_start_date
				+ ", service_end_date=" + service_end_date + ", add_time="
				+ add_time + ", store=" + store + ", id=" + id + ", place="
				+ place + ", province_name=" + province_name + ", city_name="
				+ city_name + ", area_name=" + area_name + ", user_address_id="
				+ user_address_id + "]";
	}

}
