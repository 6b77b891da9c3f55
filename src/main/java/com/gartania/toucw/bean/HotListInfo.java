/*
 * Holds one listing entry as 24 String fields: ids, names, money bounds, ranking names, user and
 * seller details, status, add time and two image paths. Values come in through the 24-argument
 * constructor or through the no-arg constructor plus setters, and are stored exactly as given.
 * Every field is text even where the header note says Integer, so readers must parse and compare
 * them themselves.
 */
package com.gartania.toucw.bean;

/**热门车型实体类
 */
public class HotListInfo {
//	series_name (String) : 推荐名称
//	vehicle_rank (String) : 车型级别
//	country_name (String) : 国家名字
//	max_money (Integer) : 最高开价
//	min_money (Integer) : 最低开价
//	smart_displacement(String) :排名一级的车型名字
//	big_displacement(String) :排名二级的车型名字
//	manufacturer_id (Integer) : 生产商ID	
//	car_style_name (String) : 车辆车型名字
//	car_style_id (Integer) : 车辆ID
//	car_price (Integer) 一口价
//	seller_id (Integer) : 卖家ID
//	seller_name (Integer) : 卖家名称
//	seller_mobile (String) : 卖家手机号
//	status (Integer) : 上下架状态  3 是明星车配款
//	num(Integer)售卖价格
//	add_time (String) : 首次推荐时间
//	smart_img (String) : 推荐小图Url
//	big_img (String) : 推荐大图Url

	private String sid;
	/**
	 * sid and id are separate fields, and nothing here links or derives one from the other.
	 */
	public String getSid() {
		return sid;
	}
	/**
	 * num is held as text, so arithmetic on it needs parsing first, e.g.
	 * Integer.parseInt(getNum()).
	 */
	public String getNum() {
		return num;
	}
	public String getId() {
		return id;
	}
	public String getSeries_name() {
		return series_name;
	}
	public String getVehicle_rank() {
		return vehicle_rank;
	}
	public String getCountry_name() {
		return country_name;
	}
	/**
	 * The money bounds are strings, so comparing them directly goes by text, not number:
	 * "90".compareTo("100") is positive because '9' sorts after '1'. Parse both before checking
	 * that min is not above max.
	 */
	public String getMax_money() {
		return max_money;
	}
	public String getMin_money() {
		return min_money;
	}
	public String getBig_displacement() {
		return big_displacement;
	}
	public String getSmart_displacement() {
		return smart_displacement;
	}
	/**
	 * The user_* and seller_* fields are independent; neither the constructor nor any setter
	 * copies values from one group to the other.
	 */
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_mobile() {
		return user_mobile;
	}
	public String getManufacturer_id() {
		return manufacturer_id;
	}
	public String getCar_style_name() {
		return car_style_name;
	}
	public String getCar_style_id() {
		return car_style_id;
	}
	public String getCar_price() {
		return car_price;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public String getSeller_mobile() {
		return seller_mobile;
	}
	public String getAdd_time() {
		return add_time;
	}
	/**
	 * status is text, so a test for a given code must compare strings, such as
	 * "3".equals(getStatus()), not int equality.
	 */
	public String getStatus() {
		return status;
	}
	public String getSmart_img() {
		return smart_img;
	}
	public String getBig_img() {
		return big_img;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	public void setVehicle_rank(String vehicle_rank) {
		this.vehicle_rank = vehicle_rank;
	}
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}
	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}
	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}
	public void setBig_displacement(String big_displacement) {
		this.big_displacement = big_displacement;
	}
	public void setSmart_displacement(String smart_displacement) {
		this.smart_displacement = smart_displacement;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}
	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}
	public void setCar_style_name(String car_style_name) {
		this.car_style_name = car_style_name;
	}
	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}
	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public void setSeller_mobile(String seller_mobile) {
		this.seller_mobile = seller_mobile;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSmart_img(String smart_img) {
		this.smart_img = smart_img;
	}
	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}
	/**
	 * Most fields are declared here, after the accessors; declaration order has no effect on how
	 * the constructor assigns them.
	 */
	private String num;
	private String id;
	private String series_name;
	private String vehicle_rank;
	private String country_name;
	private String max_money;
	private String min_money;
	private String big_displacement;
	private String smart_displacement;
	private String user_id;
	private String user_name;
	private String user_mobile;
	private String manufacturer_id;
	private String car_style_name;
	private String car_style_id;
	private String car_price;
	private String seller_id;
	private String seller_name;
	private String seller_mobile;
	private String add_time;
	private String status;
	/**
	 * Leaves all 24 fields null until the setters fill them.
	 */
	public HotListInfo() {
		super();
	}
	/**
	 * Prints all 24 fields in the same order as the constructor parameters.
	 */
	@Override
	public String toString() {
		return "HotListInfo [sid=" + sid + ", num=" + num + ", id=" + id
				+ ", series_name=" + series_name + ", vehicle_rank="
				+ vehicle_rank + ", country_name=" + country_name
				+ ", max_money=" + max_money + ", min_money=" + min_money
				+ ", big_displacement=" + big_displacement
				+ ", smart_displacement=" + smart_displacement + ", user_id="
				+ user_id + ", user_name=" + user_name + ", user_mobile="
				+ user_mobile + ", manufacturer_id=" + manufacturer_id
				+ ", car_style_name=" + car_style_name + ", car_style_id="
				+ car_style_id + ", car_price=" + car_price + ", seller_id="
				+ seller_id + ", seller_name=" + seller_name
				+ ", seller_mobile=" + seller_mobile + ", add_time=" + add_time
				+ ", status=" + status + ", smart_img=" + smart_img
				+ ", big_img=" + big_img + "]";
	}
	/**
	 * All 24 parameters share the type String, so an argument passed one place off, such as
	 * min_money and max_money swapped, compiles and quietly lands in the wrong field.
	 */
	public HotListInfo(String sid, String num, String id, String series_name,
			String vehicle_rank, String country_name, String max_money,
			String min_money, String big_displacement,
			String smart_displacement, String user_id, String user_name,
			String user_mobile, String manufacturer_id, String car_style_name,
			String car_style_id, String car_price, String seller_id,
			String seller_name, String seller_mobile, String add_time,
			String status, String smart_img, String big_img) {
		super();
		this.sid = sid;
		this.num = num;
		this.id = id;
		this.series_name = series_name;
		this.vehicle_rank = vehicle_rank;
		this.country_name = country_name;
		this.max_money = max_money;
		this.min_money = min_money;
		this.big_displacement = big_displacement;
		this.smart_displacement = smart_displacement;
		this.user_id = user_id;
		this.user_name = user_name;
		this.user_mobile = user_mobile;
		this.manufacturer_id = manufacturer_id;
		this.car_style_name = car_style_name;
		this.car_style_id = car_style_id;
		this.car_price = car_price;
		this.seller_id = seller_id;
		this.seller_name = seller_name;
		this.seller_mobile = seller_mobile;
		this.add_time = add_time;
		this.status = status;
		this.smart_img = smart_img;
		this.big_img = big_img;
	}
	/**
	 * Declared after the constructor but still set by its last two arguments.
	 */
	private String smart_img;
	private String big_img;


}
