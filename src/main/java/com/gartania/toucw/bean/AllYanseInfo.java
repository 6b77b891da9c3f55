/*
 * Plain string holder linking a color_data_id and its colour value to a series id, with getters
 * and setters; values are stored as passed and unset ones stay null.
 */
package com.gartania.toucw.bean;

public class AllYanseInfo {
	private String color_data_id;
	private String color_value;
	private String series_id;

	public String getColor_data_id() {
		return color_data_id;
	}

	public void setColor_data_id(String color_data_id) {
		this.color_data_id = color_data_id;
	}

	public String getColor_value() {
		return color_value;
	}

	public void setColor_value(String color_value) {
		this.color_value = color_value;
	}

	public String getSeries_id() {
		return series_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}
}
