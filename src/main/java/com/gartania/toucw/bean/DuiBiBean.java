/*
 * Holds a car style entry (id, style id, style name) plus a boolean flag, each with a getter and
 * setter.
 */
package com.gartania.toucw.bean;

public class DuiBiBean {
	private String id;
	private String car_style_id;
	private String style_name;
	/**
	 * The only primitive field: it defaults to false until setFlag is called, whereas the string
	 * fields default to null.
	 */
	private boolean flag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
