/*
 * Holds one main image string, null until setMain_img is called.
 */
package com.gartania.toucw.bean;

public class MainImageInfo {
	private String main_img;

	public String getMain_img() {
		return main_img;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}
}
