/*
 * Holds one goods item with an id, image, category id, short name, price, brief and
 * slave_goods_name, all as strings. It is either built empty and filled by setters, or built by
 * the six-argument constructor, which sets every field except slave_goods_name.
 */
package com.gartania.toucw.bean;

public class ShangChengGoodsInfo {
	/**
	 * Not a constructor parameter and not printed by toString, so it is set and read only through
	 * its own accessors.
	 */
	private String slave_goods_name;
	private String goods_id;
	private String goods_img;
	private String cat_id;
	private String goods_short_name;
	/**
	 * Price is text, so callers must parse it before any arithmetic.
	 */
	private String goods_price;
	private String goods_brief;

	public String getSlave_goods_name() {
		return slave_goods_name;
	}

	public void setSlave_goods_name(String slave_goods_name) {
		this.slave_goods_name = slave_goods_name;
	}

	public ShangChengGoodsInfo() {
		super();
	}

	/**
	 * All six parameters are String, so the order (id, image, category id, short name, price,
	 * brief) must be kept or values land in the wrong fields with no compile error.
	 */
	public ShangChengGoodsInfo(String goods_id, String goods_img,
			String cat_id, String goods_short_name, String goods_price,
			String goods_brief) {
		super();
		this.goods_id = goods_id;
		this.goods_img = goods_img;
		this.cat_id = cat_id;
		this.goods_short_name = goods_short_name;
		this.goods_price = goods_price;
		this.goods_brief = goods_brief;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getGoods_short_name() {
		return goods_short_name;
	}

	public void setGoods_short_name(String goods_short_name) {
		this.goods_short_name = goods_short_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_brief() {
		return goods_brief;
	}

	public void setGoods_brief(String goods_brief) {
		this.goods_brief = goods_brief;
	}

	@Override
	public String toString() {
		return "ShangChengGoodsInfo [goods_id=" + goods_id + ", goods_img="
				+ goods_img + ", cat_id=" + cat_id + ", goods_short_name="
				+ goods_short_name + ", goods_price=" + goods_price
				+ ", goods_brief=" + goods_brief + "]";
	}

}
