/*
 * Plain holder for a user profile: id, name, type, image, level, integral and experience values,
 * flags for integral, bond and certificate, company type and name, address, login and contact
 * numbers, and two further contact handles. All 17 fields are strings with getters and setters and
 * null defaults, so numeric and flag values need parsing by callers.
 */
package com.gartania.toucw.bean;

public class CustomerInfo {
	private String id;
	private String name;
	private String type;
	private String img;
	private String level;
	/**
	 * If integral and experience carry numbers, compare them after parsing, because as strings "9"
	 * sorts after "10".
	 */
	private String integral;
	private String experience;
	/**
	 * integral_flag, is_bond and is_certificate are strings rather than booleans, so test them by
	 * their text value.
	 */
	private String integral_flag;
	private String is_bond;
	private String is_certificate;
	private String company_type;
	private String company_name;
	private String address;
	/**
	 * login_mobile and mobile are separate fields; setting one does not change the other.
	 */
	private String login_mobile;
	private String mobile;
	private String qq;
	private String wechat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getIntegral_flag() {
		return integral_flag;
	}

	public void setIntegral_flag(String integral_flag) {
		this.integral_flag = integral_flag;
	}

	public String getIs_bond() {
		return is_bond;
	}

	public void setIs_bond(String is_bond) {
		this.is_bond = is_bond;
	}

	public String getIs_certificate() {
		return is_certificate;
	}

	public void setIs_certificate(String is_certificate) {
		this.is_certificate = is_certificate;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogin_mobile() {
		return login_mobile;
	}

	public void setLogin_mobile(String login_mobile) {
		this.login_mobile = login_mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
}
