/*
 * Holds a goods entry with an id, short name, brief, price and image, all strings.
 */
package com.gartania.toucw.bean;

public class HotGoodsInfo {
	/**
	 * goods_short_name and goods_img have setters, while goods_id, goods_brief and goods_price
	 * have getters alone.
	 */
	private String goods_id;
	private String goods_short_name;
	private String goods_brief;
	private String goods_price;
	private String goods_img;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_short_name() {
		return goods_short_name;
	}

	public void setGoods_short_name(String goods_short_name) {
		this.goods_short_name = goods_short_name;
	}

	public String getGoods_brief() {
		return goods_brief;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
}
