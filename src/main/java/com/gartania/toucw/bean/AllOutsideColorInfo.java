/*
 * Plain holder for an outside colour entry, an id and its value as strings, matching
 * AllInnerColorInfo field for field, with null for anything unset.
 */
package com.gartania.toucw.bean;

public class AllOutsideColorInfo {
	private String color_outside_id;
	private String color_outside_value;

	public String getColor_outside_id() {
		return color_outside_id;
	}

	public void setColor_outside_id(String color_outside_id) {
		this.color_outside_id = color_outside_id;
	}

	public String getColor_outside_value() {
		return color_outside_value;
	}

	public void setColor_outside_value(String color_outside_value) {
		this.color_outside_value = color_outside_value;
	}
}
