/*
 * Gathers one record's values as strings: phone numbers, coordinates, company and type codes, ids,
 * and seller, bond, vehicle count, activity, car model, price, pickup date and address details.
 * Because every field is a String, numeric values such as coordinates, count and price come in and
 * go out as text, and callers must parse them. An instance is either built empty and filled by
 * setters, or built in one step by the 21-argument constructor, which leaves mobile_phone and tel
 * null.
 */
package com.gartania.toucw.bean;

public class ShaixuanInfo {
	/**
	 * Neither mobile_phone nor tel is a constructor parameter or part of toString, so these two
	 * are reachable only through their own getters and setters.
	 */
	private String mobile_phone;
	private String tel;
	/**
	 * Longitude and latitude are text; converting them to numbers is up to the caller, and nothing
	 * here catches a null or malformed value.
	 */
	private String longitude;
	private String latitude;
	private String company_type;
	private String type;
	private String id;
	private String user_id;

	public String getMobile_phone() {
		return mobile_phone;
	}

	public String getTel() {
		return tel;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getCompany_type() {
		return company_type;
	}

	public String getType() {
		return type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Every field starts null here, and this is the only way to build an instance that also
	 * carries mobile_phone or tel, by calling their setters afterwards.
	 */
	public ShaixuanInfo() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Assigns 21 of the 23 fields by position. Since every parameter is a String, arguments passed
	 * in the wrong order still compile and silently land in the wrong fields; for example,
	 * swapping the longitude and latitude arguments compiles unchanged and stores each coordinate
	 * in the other's field. The order is the seller and address details first, then id, user_id,
	 * longitude, latitude, company_type and type last.
	 */
	public ShaixuanInfo(String seller_id, String is_bond, String num,
			String activity_type, String city, String car_offer_id,
			String user_mobile, String car_price, String stop_date,
			String user_address_id, String store, String place,
			String province_name, String city_name, String area_name,
			String id, String user_id, String longitude, String latitude,
			String company_type, String type) {
		super();
		this.seller_id = seller_id;
		this.is_bond = is_bond;
		this.num = num;
		this.activity_type = activity_type;
		this.city = city;
		this.car_offer_id = car_offer_id;
		this.user_mobile = user_mobile;
		this.car_price = car_price;
		this.stop_date = stop_date;
		this.user_address_id = user_address_id;
		this.store = store;
		this.place = place;
		this.province_name = province_name;
		this.city_name = city_name;
		this.area_name = area_name;
		this.id = id;
		this.user_id = user_id;
		this.longitude = longitude;
		this.latitude = latitude;
		this.company_type = company_type;
		this.type = type;
	}

	/**
	 * These fields are declared after the constructor that assigns them, which Java allows because
	 * they have no initializers that depend on declaration order.
	 */
	private String seller_id; // 经销商
	private String is_bond; // 是否保证金
	private String num; // 车辆数量
	private String activity_type; // 活动类型
	private String city;
	private String car_offer_id; // 车型
	private String user_mobile; // 手机号
	private String car_price; // 价格
	/**
	 * Stored exactly as given, with no date format enforced.
	 */
	private String stop_date; // 提货日期
	private String user_address_id; // 地址
	private String store;
	private String place;
	private String province_name; // 省
	private String city_name; // 市
	private String area_name; // 区

	public String getSeller_id() {
		return seller_id;
	}

	public String getIs_bond() {
		return is_bond;
	}

	public String getNum() {
		return num;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public String getCity() {
		return city;
	}

	public String getCar_offer_id() {
		return car_offer_id;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public String getCar_price() {
		return car_price;
	}

	public String getStop_date() {
		return stop_date;
	}

	public String getStore() {
		return store;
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

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setIs_bond(String is_bond) {
		this.is_bond = is_bond;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCar_offer_id(String car_offer_id) {
		this.car_offer_id = car_offer_id;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getUser_address_id() {
		return user_address_id;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	/**
	 * Each of the 21 fields appears twice, once read directly and once through its getter, and
	 * both print the same value because each getter only returns its field. The string then adds
	 * getClass(), hashCode() and Object's toString(), which is the class name, '@' and the hash
	 * code in hex, so two instances with equal fields usually still print differently.
	 */
	@Override
	public String toString() {
		return "ShaixuanInfo [seller_id=" + seller_id + ", is_bond=" + is_bond
				+ ", num=" + num + ", activity_type=" + activity_type
				+ ", city=" + city + ", car_offer_id=" + car_offer_id
				+ ", user_mobile=" + user_mobile + ", car_price=" + car_price
				+ ", stop_date=" + stop_date + ", user_address_id="
				+ user_address_id + ", store=" + store + ", place=" + place
				+ ", province_name=" + province_name + ", city_name="
				+ city_name + ", area_name=" + area_name + ", id=" + id
				+ ", user_id=" + user_id + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", company_type=" + company_type
				+ ", type=" + type + ", getLongitude()=" + getLongitude()
				+ ", getLatitude()=" + getLatitude() + ", getCompany_type()="
				+ getCompany_type() + ", getType()=" + getType() + ", getId()="
				+ getId() + ", getUser_id()=" + getUser_id()
				+ ", getSeller_id()=" + getSeller_id() + ", getIs_bond()="
				+ getIs_bond() + ", getNum()=" + getNum()
				+ ", getActivity_type()=" + getActivity_type() + ", getCity()="
				+ getCity() + ", getCar_offer_id()=" + getCar_offer_id()
				+ ", getUser_mobile()=" + getUser_mobile() + ", getCar_price()="
				+ getCar_price() + ", getStop_date()=" + getStop_date()
				+ ", getStore()=" + getStore() + ", getPlace()=" + getPlace()
				+ ", getProvince_name()=" + getProvince_name()
				+ ", getCity_name()=" + getCity_name() + ", getArea_name()="
				+ getArea_name() + ", getUser_address_id()="
				+ getUser_address_id() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

}
