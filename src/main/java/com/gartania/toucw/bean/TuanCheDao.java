/*
 * Holds eight String values as a flat record: the no-argument constructor leaves all of them null
 * for setters to fill, and the eight-argument constructor assigns them in the order they are
 * declared. Every accessor passes the reference through unchanged, so no value is parsed, trimmed
 * or checked for null here, and any conversion belongs to the caller.
 */
package com.gartania.toucw.bean;

/**
 * 团车类的数据结构JavaBean
 * 
 * 
 */
public class TuanCheDao {
	private String main_img;
	private String stop_date;
	private String car_id;
	private String group_id;
	private String region_name;
	private String group_purchase_price;
	private String style_name;
	private String guideprice;

	public String getGuideprice() {
		return guideprice;
	}

	public void setGuideprice(String guideprice) {
		this.guideprice = guideprice;
	}

	public TuanCheDao() {
	}

	/**
	 * guideprice is the last parameter even though its getter and setter come first in the class;
	 * callers must follow this parameter order, because all arguments share the String type and a
	 * misordered call still compiles.
	 */
	public TuanCheDao(String main_img, String stop_date, String car_id,
			String group_id, String region_name, String group_purchase_price,
			String style_name, String guideprice) {
		super();
		this.main_img = main_img;
		this.stop_date = stop_date;
		this.car_id = car_id;
		this.group_id = group_id;
		this.region_name = region_name;
		this.group_purchase_price = group_purchase_price;
		this.style_name = style_name;
		this.guideprice = guideprice;
	}

	public String getMain_img() {
		return main_img;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getGroup_purchase_price() {
		return group_purchase_price;
	}

	public void setGroup_purchase_price(String group_purchase_price) {
		this.group_purchase_price = group_purchase_price;
	}

	public String getStyle_name() {
		return style_name;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	/**
	 * Builds its text by plain concatenation, so a null field appears as the word null rather than
	 * causing an exception.
	 */
	@Override
	public String toString() {
		return "TuanCheDao [main_img=" + main_img + ", stop_date=" + stop_date
				+ ", car_id=" + car_id + ", group_id=" + group_id
				+ ", region_name=" + region_name + ", group_purchase_price="
				+ group_purchase_price + ", style_name=" + style_name + "]";
	}

}
