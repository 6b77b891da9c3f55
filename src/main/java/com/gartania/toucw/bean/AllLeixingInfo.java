/*
 * Plain string holder tying an attribute value and its attr_color_data_id to a car style id and a
 * series id, through getters and setters. Nothing is checked or converted, so ids stay as text and
 * unset fields remain null.
 */
package com.gartania.toucw.bean;

public class AllLeixingInfo {
	private String attr_color_data_id;
	private String attr_value;
	private String car_style_id;
	private String series_id;

	public String getAttr_color_data_id() {
		return attr_color_data_id;
	}

	public void setAttr_color_data_id(String attr_color_data_id) {
		this.attr_color_data_id = attr_color_data_id;
	}

	public String getAttr_value() {
		return attr_value;
	}

	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}

	public String getCar_style_id() {
		return car_style_id;
	}

	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}

	public String getSeries_id() {
		return series_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}
}
