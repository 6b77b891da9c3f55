/*
 * Holds six string fields plus a boolean flag, with the flag kept apart from the constructor.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

public class BaoXianPriceInfo implements Serializable {
	private String id;
	private String insurance_name;
	private String bx_price;
	/**
	 * bx_price and price are both strings and nothing here compares or converts them.
	 */
	private String price;
	private String off_id;
	private String insurance_id;
	/**
	 * Not set by either constructor, so it is false until setFlag runs; it is still printed by
	 * toString.
	 */
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getInsurance_id() {
		return insurance_id;
	}

	public void setInsurance_id(String insurance_id) {
		this.insurance_id = insurance_id;
	}

	public String getId() {
		return id;
	}

	public String getInsurance_name() {
		return insurance_name;
	}

	public String getBx_price() {
		return bx_price;
	}

	public String getPrice() {
		return price;
	}

	public String getOff_id() {
		return off_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsurance_name(String insurance_name) {
		this.insurance_name = insurance_name;
	}

	public void setBx_price(String bx_price) {
		this.bx_price = bx_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOff_id(String off_id) {
		this.off_id = off_id;
	}

	/**
	 * Stores the six string arguments in parameter order with no checks; flag keeps its default
	 * false, and swapped string arguments compile unnoticed.
	 */
	public BaoXianPriceInfo(String id, String insurance_name,
			String bx_price, String price, String off_id, String insurance_id) {
		this.id = id;
		this.insurance_name = insurance_name;
		this.bx_price = bx_price;
		this.price = price;
		this.off_id = off_id;
		this.insurance_id = insurance_id;
	}

	/**
	 * Leaves all strings null and flag false.
	 */
	public BaoXianPriceInfo() {
		super();

	}

	@Override
	public String toString() {
		return "BaoXianPriceInfo [id=" + id + ", insurance_name="
				+ insurance_name + ", bx_price=" + bx_price + ", price="
				+ price + ", off_id=" + off_id + ", insurance_id="
				+ insurance_id + ", flag=" + flag + "]";
	}

}
