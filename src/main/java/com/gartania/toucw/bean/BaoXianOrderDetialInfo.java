/*
 * Holds one order record as 28 string fields plus six lists of related entries: two coupon lists,
 * three lists of BaoXianOrderImageInfo and one list of BaoXianDetialChildInfo rows. The long
 * constructor fills only the string fields, so each list stays null until its own setter runs, and
 * any reader of a getList_* result must handle null. Getters return the stored lists themselves
 * rather than copies, so callers and this object share one list. toString walks every field and
 * list, expanding each element through its own toString.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Uses default Java serialization, so its fields and their types make up the serialized form, and
 * renaming or retyping one changes what is written and read.
 */
public class BaoXianOrderDetialInfo implements Serializable {
	private String id;
	private String order_sn;
	private String user_id;
	private String user_name;
	private String user_mobile;
	private String insurance_type;
	private String license_number;
	private String frame_number;
	private String engine_number;
	private String seats_number;
	private String card_date;
	/**
	 * car_price and the price fields below it are all strings; nothing here parses them or keeps
	 * any relation between insurance_price, back_price, discount_price and update_price, so any
	 * sum or comparison needs conversion by the caller.
	 */
	private String car_price;
	private String insurance_id;
	private String insurance_price;
	private String back_price;
	private String discount_price;
	/**
	 * add_time, pay_time, examine_time and update_time are strings with no format check, and no
	 * ordering between them is enforced, so pay_time may hold any value whatever add_time holds.
	 */
	private String add_time;
	private String pay_time;
	private String examine_time;
	private String update_price_people;
	private String update_price;
	private String update_time;
	/**
	 * status, examine and is_pay are free strings with no allowed set of values checked; a test
	 * written as "1".equals(getStatus()) returns false for null or for any other text instead of
	 * throwing.
	 */
	private String status;
	private String examine;
	private String people;
	private String car_username;
	private String province;
	private String is_pay;

	/**
	 * None of the six lists is set by either constructor, so each starts null.
	 */
	private List<OrderCouponBackInfo> list_back;
	private List<OrderCouponGiveInfo> list_give;
	/**
	 * The three image lists share the BaoXianOrderImageInfo type, so placing an image in the wrong
	 * one compiles and is not detected here.
	 */
	private List<BaoXianOrderImageInfo> list_id_card;
	private List<BaoXianOrderImageInfo> list_drice_card;
	private List<BaoXianOrderImageInfo> list_car_image;
	private List<BaoXianDetialChildInfo> list_baoxian;

	/**
	 * Prints all 34 fields; each list renders through List.toString, which calls toString on every
	 * element, so child rows and images expand inline and a null list prints as null.
	 */
	@Override
	public String toString() {
		return "BaoXianOrderDetialInfo [id=" + id + ", order_sn=" + order_sn
				+ ", user_id=" + user_id + ", user_name=" + user_name
				+ ", user_mobile=" + user_mobile + ", insurance_type="
				+ insurance_type + ", license_number=" + license_number
				+ ", frame_number=" + frame_number + ", engine_number="
				+ engine_number + ", seats_number=" + seats_number
				+ ", card_date=" + card_date + ", car_price=" + car_price
				+ ", insurance_id=" + insurance_id + ", insurance_price="
				+ insurance_price + ", back_price=" + back_price
				+ ", discount_price=" + discount_price + ", add_time="
				+ add_time + ", pay_time=" + pay_time + ", examine_time="
				+ examine_time + ", update_price_people="
				+ update_price_people + ", update_price=" + update_price
				+ ", update_time=" + update_time + ", status=" + status
				+ ", examine=" + examine + ", people=" + people
				+ ", car_username=" + car_username + ", province=" + province
				+ ", is_pay=" + is_pay + ", list_back=" + list_back
				+ ", list_give=" + list_give + ", list_id_card=" + list_id_card
				+ ", list_drice_card=" + list_drice_card + ", list_car_image="
				+ list_car_image + ", list_baoxian=" + list_baoxian + "]";
	}

	/**
	 * Leaves all 34 fields null.
	 */
	public BaoXianOrderDetialInfo() {
		super();
	}

	/**
	 * Assigns the 28 string arguments in parameter order with no checks; because every parameter
	 * is a String, a swapped pair still compiles and fills the wrong fields. The six lists are not
	 * parameters and remain null.
	 */
	public BaoXianOrderDetialInfo(String id, String order_sn, String user_id,
			String user_name, String user_mobile, String insurance_type,
			String license_number, String frame_number, String engine_number,
			String seats_number, String card_date, String car_price,
			String insurance_id, String insurance_price, String back_price,
			String discount_price, String add_time, String pay_time,
			String examine_time, String update_price_people,
			String update_price, String update_time, String status,
			String examine, String people, String car_username,
			String province, String is_pay) {
		this.id = id;
		this.order_sn = order_sn;
		this.user_id = user_id;
		this.user_name = user_name;
		this.user_mobile = user_mobile;
		this.insurance_type = insurance_type;
		this.license_number = license_number;
		this.frame_number = frame_number;
		this.engine_number = engine_number;
		this.seats_number = seats_number;
		this.card_date = card_date;
		this.car_price = car_price;
		this.insurance_id = insurance_id;
		this.insurance_price = insurance_price;
		this.back_price = back_price;
		this.discount_price = discount_price;
		this.add_time = add_time;
		this.pay_time = pay_time;
		this.examine_time = examine_time;
		this.update_price_people = update_price_people;
		this.update_price = update_price;
		this.update_time = update_time;
		this.status = status;
		this.examine = examine;
		this.people = people;
		this.car_username = car_username;
		this.province = province;
		this.is_pay = is_pay;
	}

	public String getId() {
		return id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public String getInsurance_type() {
		return insurance_type;
	}

	public String getLicense_number() {
		return license_number;
	}

	public String getFrame_number() {
		return frame_number;
	}

	public String getEngine_number() {
		return engine_number;
	}

	public String getSeats_number() {
		return seats_number;
	}

	public String getCard_date() {
		return card_date;
	}

	public String getCar_price() {
		return car_price;
	}

	public String getInsurance_id() {
		return insurance_id;
	}

	public String getInsurance_price() {
		return insurance_price;
	}

	public String getBack_price() {
		return back_price;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public String getExamine_time() {
		return examine_time;
	}

	public String getUpdate_price_people() {
		return update_price_people;
	}

	public String getUpdate_price() {
		return update_price;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getStatus() {
		return status;
	}

	public String getExamine() {
		return examine;
	}

	public String getPeople() {
		return people;
	}

	public String getCar_username() {
		return car_username;
	}

	public String getProvince() {
		return province;
	}

	public String getIs_pay() {
		return is_pay;
	}

	/**
	 * Returns the held list itself, so adding or removing through the result changes this object;
	 * returns null if setList_back has not been called.
	 */
	public List<OrderCouponBackInfo> getList_back() {
		return list_back;
	}

	public List<OrderCouponGiveInfo> getList_give() {
		return list_give;
	}

	/**
	 * getList_id_card, getList_drice_card and getList_car_image return three separate lists of the
	 * same element type, each null until its own setter runs.
	 */
	public List<BaoXianOrderImageInfo> getList_id_card() {
		return list_id_card;
	}

	public List<BaoXianOrderImageInfo> getList_drice_card() {
		return list_drice_card;
	}

	public List<BaoXianOrderImageInfo> getList_car_image() {
		return list_car_image;
	}

	/**
	 * Same sharing and null rules as the other list getters.
	 */
	public List<BaoXianDetialChildInfo> getList_baoxian() {
		return list_baoxian;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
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

	public void setInsurance_type(String insurance_type) {
		this.insurance_type = insurance_type;
	}

	public void setLicense_number(String license_number) {
		this.license_number = license_number;
	}

	public void setFrame_number(String frame_number) {
		this.frame_number = frame_number;
	}

	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}

	public void setSeats_number(String seats_number) {
		this.seats_number = seats_number;
	}

	public void setCard_date(String card_date) {
		this.card_date = card_date;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public void setInsurance_id(String insurance_id) {
		this.insurance_id = insurance_id;
	}

	public void setInsurance_price(String insurance_price) {
		this.insurance_price = insurance_price;
	}

	public void setBack_price(String back_price) {
		this.back_price = back_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public void setExamine_time(String examine_time) {
		this.examine_time = examine_time;
	}

	public void setUpdate_price_people(String update_price_people) {
		this.update_price_people = update_price_people;
	}

	public void setUpdate_price(String update_price) {
		this.update_price = update_price;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public void setCar_username(String car_username) {
		this.car_username = car_username;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}

	/**
	 * Stores the caller's list reference, not a copy, so the caller and this object share later
	 * changes.
	 */
	public void setList_back(List<OrderCouponBackInfo> list_back) {
		this.list_back = list_back;
	}

	public void setList_give(List<OrderCouponGiveInfo> list_give) {
		this.list_give = list_give;
	}

	public void setList_id_card(List<BaoXianOrderImageInfo> list_id_card) {
		this.list_id_card = list_id_card;
	}

	public void setList_drice_card(List<BaoXianOrderImageInfo> list_drice_card) {
		this.list_drice_card = list_drice_card;
	}

	public void setList_car_image(List<BaoXianOrderImageInfo> list_car_image) {
		this.list_car_image = list_car_image;
	}

	/**
	 * Like the other list setters, keeps the passed reference; passing null puts the field back to
	 * its initial state.
	 */
	public void setList_baoxian(List<BaoXianDetialChildInfo> list_baoxian) {
		this.list_baoxian = list_baoxian;
	}

}
