/*
 * Mutable user record with id, name, mobile, integral and exprience, all strings that start null,
 * each with a plain getter and setter.
 */
package com.gartania.toucw.bean;

public class User_id {
	private String user_id;
	private String name;
	private String mobile;
	/**
	 * integral and exprience are held as text, so any numeric use needs parsing.
	 */
	private String integral;
	private String exprience;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getExprience() {
		return exprience;
	}

	public void setExprience(String exprience) {
		this.exprience = exprience;
	}
}
