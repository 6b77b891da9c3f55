/*
 * Plain holder pairing a car style id with its name, both strings with getters and setters and
 * null until set.
 */
package com.gartania.toucw.bean;

public class AllCarStyleInfo {
	private String car_style_id;
	private String car_style_name;

	public String getCar_style_id() {
		return car_style_id;
	}

	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}

	public String getCar_style_name() {
		return car_style_name;
	}

	public void setCar_style_name(String car_style_name) {
		this.car_style_name = car_style_name;
	}
}
