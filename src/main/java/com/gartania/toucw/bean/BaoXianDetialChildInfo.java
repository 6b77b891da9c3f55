/*
 * Mutable holder of eight string fields, filled either all at once through the full constructor or
 * one by one through setters; BaoXianOrderDetialInfo keeps a list of these in list_baoxian.
 */
package com.gartania.toucw.bean;

public class BaoXianDetialChildInfo {
	private String id;
	private String insurance_order_id;
	private String category_id;
	private String category_name;
	/**
	 * Kept as text like every other field and never parsed here, so a value such as "120.00" or an
	 * empty string is stored and printed unchanged; any arithmetic must convert it first.
	 */
	private String cat_price;
	private String insurance_children_id;
	private String insurance_config_name;
	private String type;

	/**
	 * Leaves all eight fields null until their setters run.
	 */
	public BaoXianDetialChildInfo() {
		super();
	}

	/**
	 * Stores each argument without checks, so null or empty values pass through; all eight
	 * parameters are Strings, so swapping two arguments still compiles and silently fills the
	 * wrong fields.
	 */
	public BaoXianDetialChildInfo(String id, String insurance_order_id,
			String category_id, String category_name, String cat_price,
			String insurance_children_id, String insurance_config_name,
			String type) {
		this.id = id;
		this.insurance_order_id = insurance_order_id;
		this.category_id = category_id;
		this.category_name = category_name;
		this.cat_price = cat_price;
		this.insurance_children_id = insurance_children_id;
		this.insurance_config_name = insurance_config_name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getInsurance_order_id() {
		return insurance_order_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getCat_price() {
		return cat_price;
	}

	public String getInsurance_children_id() {
		return insurance_children_id;
	}

	public String getInsurance_config_name() {
		return insurance_config_name;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsurance_order_id(String insurance_order_id) {
		this.insurance_order_id = insurance_order_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setCat_price(String cat_price) {
		this.cat_price = cat_price;
	}

	public void setInsurance_children_id(String insurance_children_id) {
		this.insurance_children_id = insurance_children_id;
	}

	@Override
	public String toString() {
		// Covers all eight fields, including the two whose setters sit below this method; a null
		// field prints as the word null.
		return "BaoXianDetialChildInfo [id=" + id + ", insurance_order_id="
				+ insurance_order_id + ", category_id=" + category_id
				+ ", category_name=" + category_name + ", cat_price="
				+ cat_price + ", insurance_children_id="
				+ insurance_children_id + ", insurance_config_name="
				+ insurance_config_name + ", type=" + type + "]";
	}

	public void setInsurance_config_name(String insurance_config_name) {
		this.insurance_config_name = insurance_config_name;
	}

	public void setType(String type) {
		this.type = type;
	}

}
