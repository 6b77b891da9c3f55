/*
 * Plain holder for a car brand: id, name, an index letter and a logo reference, all strings.
 */
package com.gartania.toucw.bean;

public class BrandListInfo {
	private String id;
	private String brand_name;
	private String brand_letter;
	private String brand_logo;

	/**
	 * Leaves every field null so values can be filled in afterwards through the setters.
	 */
	public BrandListInfo() {
	}

	/**
	 * Sets all four fields in one call in the order id, name, letter, logo; swapped strings would
	 * compile without complaint.
	 */
	public BrandListInfo(String id, String brand_name, String brand_letter, String brand_logo) {
		this.id = id;
		this.brand_name = brand_name;
		this.brand_letter = brand_letter;
		this.brand_logo = brand_logo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_letter() {
		return brand_letter;
	}

	public void setBrand_letter(String brand_letter) {
		this.brand_letter = brand_letter;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}
}
