/*
 * Serializable holder of an order id, an image string and a type string; BaoXianOrderDetialInfo
 * keeps three lists of these.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

public class BaoXianOrderImageInfo implements Serializable {
	private String insurance_order_id;
	private String image;
	private String type;

	public BaoXianOrderImageInfo() {
		super();
	}

	/**
	 * Stores the arguments as given; nothing ties insurance_order_id to the order whose list holds
	 * this object, and type is not checked against the list it sits in.
	 */
	public BaoXianOrderImageInfo(String insurance_order_id, String image,
			String type) {
		this.insurance_order_id = insurance_order_id;
		this.image = image;
		this.type = type;
	}

	public String getInsurance_order_id() {
		return insurance_order_id;
	}

	public String getImage() {
		return image;
	}

	public String getType() {
		return type;
	}

	public void setInsurance_order_id(String insurance_order_id) {
		this.insurance_order_id = insurance_order_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "BaoXianOrderImageInfo [insurance_order_id="
				+ insurance_order_id + ", image=" + image + ", type=" + type
				+ "]";
	}

}
