/*
 * Pairs a display name with an int resource id; resId is 0 until setResId is called.
 */
package com.gartania.toucw.bean;

public class PersonalGridBean {
	private String name;
	private int resId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
