/*
 * Holds eleven String values and has only the implicit constructor, so objects start empty and are
 * filled one field at a time through the setters. All getters are grouped before all setters, and
 * none of them validates, trims or converts, so date, week and limit_time stay exactly as set.
 * toString joins every field into one bracketed line.
 */
package com.gartania.toucw.bean;

public class WeiZhangInfo {
	private String id;
	private String vehicle_limit_id;
	private String city_code;
	private String city_name;
	private String date;
	private String week;
	private String limit_time;
	private String area;
	private String summary;
	/**
	 * numberrule and number are separate fields with separate setters; setting one never updates
	 * the other.
	 */
	private String numberrule;
	private String number;

	public String getId() {
		return id;
	}

	public String getVehicle_limit_id() {
		return vehicle_limit_id;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getDate() {
		return date;
	}

	public String getWeek() {
		return week;
	}

	public String getLimit_time() {
		return limit_time;
	}

	public String getArea() {
		return area;
	}

	public String getSummary() {
		return summary;
	}

	public String getNumberrule() {
		return numberrule;
	}

	public String getNumber() {
		return number;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setVehicle_limit_id(String vehicle_limit_id) {
		this.vehicle_limit_id = vehicle_limit_id;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setLimit_time(String limit_time) {
		this.limit_time = limit_time;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setNumberrule(String numberrule) {
		this.numberrule = numberrule;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Uses plain concatenation, so null fields print as null; because equals and hashCode are not
	 * overridden, two objects holding the same values remain unequal.
	 */
	@Override
	public String toString() {
		return "WeiZhangInfo [id=" + id + ", vehicle_limit_id="
				+ vehicle_limit_id + ", city_code=" + city_code
				+ ", city_name=" + city_name + ", date=" + date + ", week="
				+ week + ", limit_time=" + limit_time + ", area=" + area
				+ ", summary=" + summary + ", numberrule=" + numberrule
				+ ", number=" + number + "]";
	}

}
