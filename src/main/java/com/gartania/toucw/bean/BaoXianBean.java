/*
 * Holds one insurance line, built in a single call from 23 string values and then read through a
 * few getters. Only flag and totle can change afterwards, through their setters; every other field
 * is fixed once construction ends.
 */
package com.gartania.toucw.bean;

public class BaoXianBean {
	private String id;
	private String insurance_id;
	private String insurance_name;
	private String insurance_cat_id;
	private String insurance_cat_name;
	private String insurance_child_id;
	private String insurance_child_name;
	private String insurance_amount_id;
	private String insurance_amount_min;
	private String insurance_amount_max;
	private String insurance_price;
	private String rebate;
	private String straight_price;
	private String rebate_money;
	private String other_discount;
	private String people;
	private String add_time;
	private String add_peration;
	private String status;
	private String computing_method;
	private String type;
	/**
	 * Stored as text; setFlag lets a caller change it after construction, unlike most fields.
	 */
	private String flag;
	/**
	 * Also settable after construction; kept as a string, so any arithmetic on it needs parsing
	 * first.
	 */
	private String totle;

	/**
	 * All arguments are positional Strings, so the compiler cannot catch two swapped values; keep
	 * the order of ids and names, amount range, prices and discounts, people, add_time,
	 * add_peration, status, computing_method, type, flag, totle.
	 */
	public BaoXianBean(String id, String insurance_id, String insurance_name,
			String insurance_cat_id, String insurance_cat_name, String insurance_child_id,
			String insurance_child_name, String insurance_amount_id, String insurance_amount_min,
			String insurance_amount_max, String insurance_price, String rebate,
			String straight_price, String rebate_money, String other_discount, String people,
			String add_time, String add_peration, String status, String computing_method,
			String type, String flag, String totle) {
		this.id = id;
		this.insurance_id = insurance_id;
		this.insurance_name = insurance_name;
		this.insurance_cat_id = insurance_cat_id;
		this.insurance_cat_name = insurance_cat_name;
		this.insurance_child_id = insurance_child_id;
		this.insurance_child_name = insurance_child_name;
		this.insurance_amount_id = insurance_amount_id;
		this.insurance_amount_min = insurance_amount_min;
		this.insurance_amount_max = insurance_amount_max;
		this.insurance_price = insurance_price;
		this.rebate = rebate;
		this.straight_price = straight_price;
		this.rebate_money = rebate_money;
		this.other_discount = other_discount;
		this.people = people;
		this.add_time = add_time;
		this.add_peration = add_peration;
		this.status = status;
		this.computing_method = computing_method;
		this.type = type;
		this.flag = flag;
		this.totle = totle;
	}

	public String getId() {
		return id;
	}

	public String getInsurance_child_name() {
		return insurance_child_name;
	}

	public String getInsurance_price() {
		return insurance_price;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTotle() {
		return totle;
	}

	public void setTotle(String totle) {
		this.totle = totle;
	}
}
