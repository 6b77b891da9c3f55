/*
 * Holds a shipping name and a shipping code, both fixed by the constructor and exposed through
 * getters alone.
 */
package com.gartania.toucw.bean;

public class KuaiDiInfo {
	private String shipping_name;
	private String shipping_code;

	public KuaiDiInfo(String shipping_name, String shipping_code) {
		this.shipping_name = shipping_name;
		this.shipping_code = shipping_code;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public String getShipping_code() {
		return shipping_code;
	}
}
