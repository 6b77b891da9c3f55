/*
 * Plain holder for a service order record: service title, level, price, name, login mobile and add
 * time, all strings with getters and setters.
 */
package com.gartania.toucw.bean;

public class ServiceDingDanInfo {
	private String service_title;
	private String service_level;
	/**
	 * The price is text and is not parsed here, so convert it before summing order totals.
	 */
	private String price;
	private String name;
	/**
	 * Stored as given, with no phone-number format check.
	 */
	private String login_mobile;
	private String add_time;

	public String getService_title() {
		return service_title;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}

	public String getService_level() {
		return service_level;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogin_mobile() {
		return login_mobile;
	}

	public void setLogin_mobile(String login_mobile) {
		this.login_mobile = login_mobile;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
