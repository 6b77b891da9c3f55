/*
 * Holds seven String values and has only the implicit no-argument constructor, so instances start
 * empty and are filled one field at a time through the setters. Getters return whatever was last
 * set, and null until then; nothing is parsed or checked. toString lists all seven values on one
 * line.
 */
package com.gartania.toucw.bean;

public class TuanGouSCBean {
	private String car_id;// 车系id
	private String group_id;// 团购id
	private String group_purchase_price;// 团购价格
	private String main_img;// 车图片
	private String region_name;// 生产地
	private String stop_date;// 结束时间
	private String style_name;// 车名称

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

	public String getGroup_purchase_price() {
		return group_purchase_price;
	}

	public void setGroup_purchase_price(String group_purchase_price) {
		this.group_purchase_price = group_purchase_price;
	}

	public String getMain_img() {
		return main_img;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getStyle_name() {
		return style_name;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	/**
	 * Because equals and hashCode keep Object's identity behaviour, two instances with the same
	 * seven values are still different keys in a set or map.
	 */
	@Override
	public String toString() {
		return "TuanGouSCBean [car_id=" + car_id + ", group_id=" + group_id
				+ ", group_purchase_price=" + group_purchase_price
				+ ", main_img=" + main_img + ", region_name=" + region_name
				+ ", stop_name=" + stop_date + ", style_name=" + style_name
				+ "]";
	}

}
