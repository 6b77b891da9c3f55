/*
 * Holds one browsed goods entry as five strings: a browse record id, the goods id, name, thumbnail
 * image and price. It is built empty or through the five-argument constructor.
 */
package com.gartania.toucw.bean;

/**
 * 最近浏览的物品
 * 
 */
public class GoodsHistoryInfo {
	private String goods_browse_id;
	private String goods_name;
	private String goods_thumb_img;
	private String goods_id;
	private String goods_price;

	/**
	 * Argument order is browse id, name, thumbnail, goods id, price. goods_id comes fourth, not
	 * first, and since all five are Strings a misordered call still compiles.
	 */
	public GoodsHistoryInfo(String goods_browse_id, String goods_name,
			String goods_thumb_img, String goods_id, String goods_price) {
		super();
		this.goods_browse_id = goods_browse_id;
		this.goods_name = goods_name;
		this.goods_thumb_img = goods_thumb_img;
		this.goods_id = goods_id;
		this.goods_price = goods_price;
	}

	/**
	 * Leaves all five fields null until their setters run.
	 */
	public GoodsHistoryInfo() {
		super();
	}

	public String getGoods_browse_id() {
		return goods_browse_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_thumb_img() {
		return goods_thumb_img;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_browse_id(String goods_browse_id) {
		this.goods_browse_id = goods_browse_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_thumb_img(String goods_thumb_img) {
		this.goods_thumb_img = goods_thumb_img;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	
}
