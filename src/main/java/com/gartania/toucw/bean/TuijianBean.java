/*
 * Goods record of ten strings: category, sale and comment counts, goods id, name, price, image, a
 * master id, a percentage and a short name. It can be built empty and filled by setters, or filled
 * in one call by the ten-argument constructor.
 */
package com.gartania.toucw.bean;

public class TuijianBean {
	/**
	 * cat_id, sale_number, comment_number and master_id have setters but no getters, so once set
	 * they can't be read back through this class.
	 */
	private String cat_id;
	/**
	 * Counts, price and percentage are kept as strings, so numeric sorting or arithmetic needs
	 * parsing first.
	 */
	private String sale_number;
	private String comment_number;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_img;
	private String master_id;
	private String percentage;
	private String goods_short_name;

	public TuijianBean() {
	}

	/**
	 * All parameters are strings taken by position in field order, cat_id first and
	 * goods_short_name last, so swapped arguments compile without error and land in the wrong
	 * fields.
	 */
	public TuijianBean(String cat_id, String sale_number, String comment_number, String goods_id,
			String goods_name, String goods_price, String goods_img, String master_id,
			String percentage, String goods_short_name) {
		this.cat_id = cat_id;
		this.sale_number = sale_number;
		this.comment_number = comment_number;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_price = goods_price;
		this.goods_img = goods_img;
		this.master_id = master_id;
		this.percentage = percentage;
		this.goods_short_name = goods_short_name;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setSale_number(String sale_number) {
		this.sale_number = sale_number;
	}

	public void setComment_number(String comment_number) {
		this.comment_number = comment_number;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getGoods_short_name() {
		return goods_short_name;
	}

	public void setGoods_short_name(String goods_short_name) {
		this.goods_short_name = goods_short_name;
	}
}
