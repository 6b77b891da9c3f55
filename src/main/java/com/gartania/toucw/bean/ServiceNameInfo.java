/*
 * Mutable pair of a service category id and a service name, both strings that stay null until
 * their setters are called.
 */
package com.gartania.toucw.bean;

public class ServiceNameInfo {
	private String service_category_id;
	private String service_name;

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
}
