/*
 * Plain string holder linking a car style id and a series id to a style name, with getters and
 * setters, no validation, and null for any field left unset.
 */
package com.gartania.toucw.bean;

public class AllChexingInfo {
	private String car_style_id;
	private String series_id;
	private String style_name;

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

	public String getStyle_name() {
		return style_name;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
}
