/*
 * Plain holder for an inner colour entry, an id and its value, both strings exposed through
 * getters and setters and null until set.
 */
package com.gartania.toucw.bean;

public class AllInnerColorInfo {
	private String color_inner_id;
	private String color_inner_value;

	public String getColor_inner_id() {
		return color_inner_id;
	}

	public void setColor_inner_id(String color_inner_id) {
		this.color_inner_id = color_inner_id;
	}

	public String getColor_inner_value() {
		return color_inner_value;
	}

	public void setColor_inner_value(String color_inner_value) {
		this.color_inner_value = color_inner_value;
	}
}
