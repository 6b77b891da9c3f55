/*
 * Holds four String values with a no-argument constructor, a four-argument constructor that takes
 * them in declaration order, and plain getters and setters. Nothing is validated or converted, and
 * there is no toString, equals or hashCode override, so instances print as class name and hash
 * code and compare by identity.
 */
package com.gartania.toucw.bean;

public class TuanCheBrandInfo {
	private String brand_id;
	private String brand_name;
	private String brand_logo;
	private String number;

	public TuanCheBrandInfo() {
	}

	public TuanCheBrandInfo(String brand_id, String brand_name,
			String brand_logo, String number) {
		super();
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.brand_logo = brand_logo;
		this.number = number;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public String getNumber() {
		return number;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
