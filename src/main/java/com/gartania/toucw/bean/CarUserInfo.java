/*
 * Holds the record for one vehicle owner as eighteen strings: three identifiers, personal and
 * vehicle details, two image references, a timestamp and two flag fields. The class implements
 * Serializable, and every field is a String, which is itself serializable, so a whole instance can
 * pass through Java object streams. Instances are built either by the eighteen-argument
 * constructor or empty and filled by setters. No field is validated or derived, so flag checks and
 * any parsing of dates or numbers fall to the caller.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

public class CarUserInfo implements Serializable{
	/**
	 * Three separate identifiers are kept side by side, and nothing in the class ties
	 * insurance_caruser_info_id, id and user_id to one another.
	 */
	private String insurance_caruser_info_id;// 车保索id
	private String id;
	private String user_id;
	private String user_name;// 车主姓名
	private String user_number;// 身份证号
	private String user_mobile;// 电话
	private String car_number;// 车牌号
	private String frame;// 车架号
	private String engine;// 发动机
	/**
	 * The seat count is a string, so it needs parsing before any arithmetic.
	 */
	private String seat;// 座位
	private String car_province;// 所在省
	/**
	 * The date is stored as raw text and never parsed here, so its format is whatever the source
	 * supplied.
	 */
	private String first_time;// 日期
	private String user_img;// 证件图片
	private String car_img;// 车辆图片
	private String bus_ins;
	private String add_time;// 时间
	/**
	 * A string flag, so a check must compare contents, for example "1".equals(is_default), rather
	 * than using ==.
	 */
	private String is_default;// 1是默认
	/**
	 * Compare this as a string too, for example "2".equals(status). The class itself never filters
	 * on it.
	 */
	private String status;// 2删除

	@Override
	public String toString() {
		// Prints all eighteen fields in declaration order, with unset fields shown as null.
		return "CarUserInfo [insurance_caruser_info_id="
				+ insurance_caruser_info_id + ", id=" + id + ", user_id="
				+ user_id + ", user_name=" + user_name + ", user_number="
				+ user_number + ", user_mobile=" + user_mobile
				+ ", car_number=" + car_number + ", frame=" + frame
				+ ", engine=" + engine + ", seat=" + seat + ", car_province="
				+ car_province + ", first_time=" + first_time + ", user_img="
				+ user_img + ", car_img=" + car_img + ", bus_ins=" + bus_ins
				+ ", add_time=" + add_time + ", is_default=" + is_default
				+ ", status=" + status + "]";
	}

	/**
	 * Creates an instance with all eighteen fields null, to be filled through the setters.
	 */
	public CarUserInfo() {

	}

	/**
	 * The eighteen parameters follow the field declaration order exactly. Because every one is a
	 * String, a shifted or swapped argument compiles and silently lands in the wrong field.
	 */
	public CarUserInfo(String insurance_caruser_info_id, String id,
					   String user_id, String user_name, String user_number,
					   String user_mobile, String car_number, String frame, String engine,
					   String seat, String car_province, String first_time, String user_img,
					   String car_img, String bus_ins, String add_time, String is_default,
					   String status) {

		this.insurance_caruser_info_id = insurance_caruser_info_id;
		this.id = id;
		this.user_id = user_id;
		this.user_name = user_name;
		this.user_number = user_number;
		this.user_mobile = user_mobile;
		this.car_number = car_number;
		this.frame = frame;
		this.engine = engine;
		this.seat = seat;
		this.car_province = car_province;
		this.first_time = first_time;
		this.user_img = user_img;
		this.car_img = car_img;
		this.bus_ins = bus_ins;
		this.add_time = add_time;
		this.is_default = is_default;
		this.status = status;
	}

	public String getInsurance_caruser_info_id() {
		return insurance_caruser_info_id;
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_number() {
		return user_number;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public String getCar_number() {
		return car_number;
	}

	public String getFrame() {
		return frame;
	}

	public String getEngine() {
		return engine;
	}

	public String getSeat() {
		return seat;
	}

	public String getCar_province() {
		return car_province;
	}

	public String getFirst_time() {
		return first_time;
	}

	public String getUser_img() {
		return user_img;
	}

	public String getCar_img() {
		return car_img;
	}

	public String getBus_ins() {
		return bus_ins;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIs_default() {
		return is_default;
	}

	public String getStatus() {
		return status;
	}

	public void setInsurance_caruser_info_id(String insurance_caruser_info_id) {
		this.insurance_caruser_info_id = insurance_caruser_info_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_number(String user_number) {
		this.user_number = user_number;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public void setCar_province(String car_province) {
		this.car_province = car_province;
	}

	public void setFirst_time(String first_time) {
		this.first_time = first_time;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public void setCar_img(String car_img) {
		this.car_img = car_img;
	}

	public void setBus_ins(String bus_ins) {
		this.bus_ins = bus_ins;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
