/*
 * Holds one service category name, read and written through a plain getter and setter.
 */
package com.gartania.toucw.adapter;

public class ServiceTitleInfo {
	private String service_category_name;

	public String getService_category_name() {
		return service_category_name;
	}

	public void setService_category_name(String service_category_name) {
		this.service_category_name = service_category_name;
	}

}
