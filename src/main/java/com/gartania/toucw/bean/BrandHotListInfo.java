/*
 * Holds one brand entry as five strings: an id, a name, a letter, an English name and a logo. It
 * offers getters and setters and only the implicit no-argument constructor, so every field stays
 * null until its setter is called.
 */
package com.gartania.toucw.bean;

public class BrandHotListInfo {
	private String id;
	private String brand_name;
	private String brand_letter;
	private String brand_english;
	/**
	 * The logo is kept as a plain string, and nothing here loads or checks it.
	 */
	private String brand_logo;

	public String getId() {
		return id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand_letter() {
		return brand_letter;
	}

	public String getBrand_english() {
		return brand_english;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBrand_letter(String brand_letter) {
		this.brand_letter = brand_letter;
	}

	public void setBrand_english(String brand_english) {
		this.brand_english = brand_english;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

}
