/*
 * Holds one goods entry that links category, brand, master and slave goods ids with their names, a
 * slave number and an element tag, all strings. Instances are built empty and filled by setters,
 * or built by the nine-argument constructor, and toString prints all nine fields in declaration
 * order.
 */
package com.gartania.toucw.bean;

public class SouSuoInfo {
	private String cat_id;
	private String goods_slave_id;
	private String brand_id;
	private String master_id;
	private String brand_name;
	/**
	 * Stored as text even when it holds a number, so any counting or comparing needs parsing by
	 * the caller.
	 */
	private String slave_number;
	private String goods_name;
	private String cat_name;
	private String element_tag;

	public SouSuoInfo() {
		super();
	}

	/**
	 * The nine String parameters follow declaration order: cat_id, goods_slave_id, brand_id,
	 * master_id, brand_name, slave_number, goods_name, cat_name, element_tag. Ids and names are
	 * interleaved, so a misplaced argument compiles and can put, for example, a brand name into
	 * brand_id.
	 */
	public SouSuoInfo(String cat_id, String goods_slave_id,
			String brand_id, String master_id, String brand_name,
			String slave_number, String goods_name, String cat_name,
			String element_tag) {
		super();
		this.cat_id = cat_id;
		this.goods_slave_id = goods_slave_id;
		this.brand_id = brand_id;
		this.master_id = master_id;
		this.brand_name = brand_name;
		this.slave_number = slave_number;
		this.goods_name = goods_name;
		this.cat_name = cat_name;
		this.element_tag = element_tag;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getGoods_slave_id() {
		return goods_slave_id;
	}

	public void setGoods_slave_id(String goods_slave_id) {
		this.goods_slave_id = goods_slave_id;
	}

	public String getMaster_id() {
		return master_id;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getSlave_number() {
		return slave_number;
	}

	public void setSlave_number(String slave_number) {
		this.slave_number = slave_number;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getElement_tag() {
		return element_tag;
	}

	public void setElement_tag(String element_tag) {
		this.element_tag = element_tag;
	}

	/**
	 * Fields are listed in declaration order, which matches the constructor's parameter order
	 * rather than the order of the accessors.
	 */
	@Override
	public String toString() {
		return "SouSuoInfo [cat_id=" + cat_id + ", goods_slave_id="
				+ goods_slave_id + ", brand_id=" + brand_id + ", master_id="
				+ master_id + ", brand_name=" + brand_name + ", slave_number="
				+ slave_number + ", goods_name=" + goods_name + ", cat_name="
				+ cat_name + ", element_tag=" + element_tag + "]";
	}

}
