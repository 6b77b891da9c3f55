/*
 * Holds ten String values, and TuanCheXiangQingDao nests it as its details field. The no-argument
 * constructor leaves every field null, while the ten-argument constructor assigns all of them in
 * declaration order; after that the getters and setters read and replace single values with no
 * checks. Its toString output is embedded inside the wrapper's own toString, so changing the
 * format here changes both.
 */
package com.gartania.toucw.bean;

public class TuanCheXiangQingDetails {
	private String group_id;
	private String car_style_id;
	private String style_name;
	private String stop_date;
	private String main_img;
	private String vehicle_rank;
	private String group_purchase_price;
	private String series_id;
	private String country_name;
	/**
	 * Unlike the other fields this one is camelCase, and its getter and setter follow that
	 * spelling, so code that looks up names by the underscore pattern must treat it separately.
	 */
	private String sweptVolume;

	public TuanCheXiangQingDetails() {
	}

	/**
	 * With ten String parameters, a misordered argument compiles and lands in the wrong field;
	 * match the declared order group_id, car_style_id, style_name, stop_date, main_img,
	 * vehicle_rank, group_purchase_price, series_id, country_name, sweptVolume.
	 */
	public TuanCheXiangQingDetails(String group_id, String car_style_id,
			String style_name, String stop_date, String main_img,
			String vehicle_rank, String group_purchase_price, String series_id,
			String country_name, String sweptVolume) {
		super();
		this.group_id = group_id;
		this.car_style_id = car_style_id;
		this.style_name = style_name;
		this.stop_date = stop_date;
		this.main_img = main_img;
		this.vehicle_rank = vehicle_rank;
		this.group_purchase_price = group_purchase_price;
		this.series_id = series_id;
		this.country_name = country_name;
		this.sweptVolume = sweptVolume;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getCar_style_id() {
		return car_style_id;
	}

	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}

	public String getStyle_name() {
		return style_name;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getMain_img() {
		return main_img;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public String getVehicle_rank() {
		return vehicle_rank;
	}

	public void setVehicle_rank(String vehicle_rank) {
		this.vehicle_rank = vehicle_rank;
	}

	public String getGroup_purchase_price() {
		return group_purchase_price;
	}

	public void setGroup_purchase_price(String group_purchase_price) {
		this.group_purchase_price = group_purchase_price;
	}

	public String getSeries_id() {
		return series_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getSweptVolume() {
		return sweptVolume;
	}

	public void setSweptVolume(String sweptVolume) {
		this.sweptVolume = sweptVolume;
	}

	/**
	 * Null fields render as the word null, since Java string concatenation converts them rather
	 * than throwing.
	 */
	@Override
	public String toString() {
		return "TuanCheXiangQingDetails [group_id=" + group_id
				+ ", car_style_id=" + car_style_id + ", style_name="
				+ style_name + ", stop_date=" + stop_date + ", main_img="
				+ main_img + ", vehicle_rank=" + vehicle_rank
				+ ", group_purchase_price=" + group_purchase_price
				+ ", series_id=" + series_id + ", country_name=" + country_name
				+ ", sweptVolume=" + sweptVolume + "]";
	}

}
