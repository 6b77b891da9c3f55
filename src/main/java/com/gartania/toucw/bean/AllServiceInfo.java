/*
 * Plain holder for a service category with its id, name, image reference and add time, all stored
 * as strings with null defaults and no validation.
 */
package com.gartania.toucw.bean;

public class AllServiceInfo {
	private String service_category_id;
	private String service_name;
	private String service_image;
	private String add_time;

	public String getService_category_id() {
		return service_category_id;
	}

	public void setService_category_id(String service_category_id) {
		this.service_category_id = service_category_id;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_image() {
		return service_image;
	}

	public void setService_image(String service_image) {
		this.service_image = service_image;
	}

	/**
	 * Stores the time text exactly as given; no parsing or format check happens here.
	 */
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
