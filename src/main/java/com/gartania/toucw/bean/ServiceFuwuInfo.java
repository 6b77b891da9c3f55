/*
 * Holds one service-quote entry as thirty-eight String fields, mixing the quote itself, the
 * seller's store and address, region ids and names, coordinates and several separate time fields.
 * Values enter either through the thirty-six-argument constructor or through per-field setters
 * after the empty constructor. That constructor leaves out tel and mobile_phone, so only their
 * setters can fill them. Nothing is parsed or validated: distance, price, coordinates and every
 * flag stay text, and the caller does any conversion.
 */
package com.gartania.toucw.bean;

public class ServiceFuwuInfo {
	/**
	 * distance is text as received; sorting results by it requires converting to a number, because
	 * string order puts "10" before "9".
	 */
	private String distance;//距离
	private String service_offer_id;//服务报价ID,
	private String user_id;//用户ID,
	private String note;//备注,
	/**
	 * price is a String, so arithmetic or comparison on quotes must parse it first, and the caller
	 * has to handle a null or empty price.
	 */
	private String price;//报价,
	private String phone_number;//报价手机号,
	private String service_image;
	private String service_level;
	private String service_start_date;
	private String service_end_date;
	/**
	 * add_time and addtime are two separate fields, each with its own accessors and constructor
	 * slot; filling one leaves the other untouched, so code must read the one its source set.
	 */
	private String add_time;
	private String id;//商家报价ID,
	/**
	 * province, city and area hold ids, while province_name, city_name and area_name hold the
	 * matching names; the two sets are stored independently, so updating an id does not refresh
	 * its name.
	 */
	private String province;//省id,
	private String city;//市id,
	private String store;//请填写店名,
	private String area;//区域id,
	private String place;//详细地址,
	/**
	 * The flag is stored as text, so checks must compare it with the strings "0" and "1".
	 */
	private String is_tacit;//是否暗示报价 0：显示 1：暗示,
	private String addtime;//报价时间,
	/**
	 * longitude and latitude are Strings; any distance or map work has to parse both, and either
	 * can be null when not supplied.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Unlike the other fields, this name starts with a capital letter, and the setter and
	 * constructor rely on that: their parameter starts in lower case, so the bare assignment
	 * reaches the field without this.
	 */
	private String LngLat_exists_tag;
	private String shop_img;
	private String service_name;
	private String service_category_id;//服务分类ID,
	private String service_title;
	private String is_bond;
	private String user_address_id;//商家地址id或用户的地址id,
	/**
	 * company_type and type are distinct codes stored side by side; setting one does not change
	 * the other.
	 */
	private String company_type;//1 商家 2品牌,
	private String type;//类别，1是商家，2是用户,
	private String seller_id;//卖家id,
	/**
	 * These stay null after either constructor; only setTel and setMobile_phone assign them,
	 * independently of phone_number.
	 */
	private String tel;
	private String mobile_phone;
	private String province_name;
	private String city_name;
	private String area_name;
	/**
	 * address_id and user_address_id are separate fields; nothing here links them or copies one to
	 * the other.
	 */
	private String address_id;//地址id,
	private String time;//时间,
	
	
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

	public String getSeller_id() {
		return seller_id;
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

	public String getAddress_id() {
		return address_id;
	}

	public String getTime() {
		return time;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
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

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDistance() {
		return distance;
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

	public String getUser_address_id() {
		return user_address_id;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getId() {
		return id;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getStore() {
		return store;
	}

	public String getArea() {
		return area;
	}

	public String getPlace() {
		return place;
	}

	public String getIs_tacit() {
		return is_tacit;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLngLat_exists_tag() {
		return LngLat_exists_tag;
	}

	public String getShop_img() {
		return shop_img;
	}

	public String getService_name() {
		return service_name;
	}

	public String getService_category_id() {
		return service_category_id;
	}

	public String getService_title() {
		return service_title;
	}

	public String getIs_bond() {
		return is_bond;
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setIs_tacit(String is_tacit) {
		this.is_tacit = is_tacit;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this
	 * assignment targets the field; renaming the parameter to LngLat_exists_tag would assign the
	 * parameter to itself and leave the field unchanged.
	 */
	public void setLngLat_exists_tag(String lngLat_exists_tag) {
		LngLat_exists_tag = lngLat_exists_tag;
	}

	public void setShop_img(String shop_img) {
		this.shop_img = shop_img;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public void setService_category_id(String service_category_id) {
		this.service_category_id = service_category_id;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}

	public void setIs_bond(String is_bond) {
		this.is_bond = is_bond;
	}

	public ServiceFuwuInfo() {
		super();
	}

	/**
	 * The thirty-six positional String parameters follow the field order, minus tel and
	 * mobile_phone. Because every argument has the same type, a swapped pair such as add_time and
	 * addtime still compiles and silently lands in the wrong field.
	 */
	public ServiceFuwuInfo(String distance, String service_offer_id,
			String user_id, String note, String price, String phone_number,
			String service_image, String service_level,
			String service_start_date, String service_end_date,
			String add_time, String id, String province, String city,
			String store, String area, String place, String is_tacit,
			String addtime, String longitude, String latitude,
			String lngLat_exists_tag, String shop_img, String service_name,
			String service_category_id, String service_title, String is_bond,
			String user_address_id, String company_type, String type,
			String seller_id,
			String province_name, String city_name, String area_name,String address_id,String time) {
		super();
		this.distance = distance;
		this.service_offer_id = service_offer_id;
		this.user_id = user_id;
		this.note = note;
		this.price = price;
		this.phone_number = phone_number;
		this.service_image = service_image;
		this.service_level = service_level;
		this.service_start_date = service_start_date;
		this.service_end_date = service_end_date;
		this.add_time = add_time;
		this.id = id;
		this.province = province;
		this.city = city;
		this.store = store;
		this.area = area;
		this.place = place;
		this.is_tacit = is_tacit;
		this.addtime = addtime;
		this.longitude = longitude;
		this.latitude = latitude;
		// No this is needed here, for the same case-difference reason as in the setter.
		LngLat_exists_tag = lngLat_exists_tag;
		this.shop_img = shop_img;
		this.service_name = service_name;
		this.service_category_id = service_category_id;
		this.service_title = service_title;
		this.is_bond = is_bond;
		this.user_address_id = user_address_id;
		this.company_type = company_type;
		this.type = type;
		this.seller_id = seller_id;
		this.province_name = province_name;
		this.city_name = city_name;
		this.area_name = area_name;
		this.address_id = address_id;
		this.time = time;
	}

	@Override
	public String toString() {
		// Concatenation prints null for unset fields, and personal details such as phone_number
		// and place appear in the result, so logging this object writes them out.
		return "ServiceFuwuInfo [distance=" + distance + ", service_offer_id="
				+ service_offer_id + ", user_id=" + user_id + ", note=" + note
				+ ", price=" + price + ", phone_number=" + phone_number
				+ ", service_image=" + service_image + ", service_level="
				+ service_level + ", service_start_date="
				+ service_start_date + ", service_end_date="
				+ service_end_date + ", add_time=" + add_time + ", id=" + id
				+ ", province=" + province + ", city=" + city + ", store="
				+ store + ", area=" + area + ", place=" + place
				+ ", is_tacit=" + is_tacit + ", addtime=" + addtime
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", LngLat_exists_tag=" + LngLat_exists_tag + ", shop_img="
				+ shop_img + ", service_name=" + service_name
				+ ", service_category_id=" + service_category_id
				+ ", service_title=" + service_title + ", is_bond=" + is_bond
				+ ", user_address_id=" + user_address_id + ", company_type="
				+ company_type + ", type=" + type + ", seller_id="
				+ seller_id + ", province_name="
				+ province_name + ", city_name=" + city_name + ", area_name="
				+ area_name + ", address_id=" + address_id + ", time=" + time
				+ "]";
	}
	
}
