/*
 * Holds one goods entry with an attribute name and value, goods id, name, price, number, image and
 * thumbnail image, all set through the constructor.
 */
package com.gartania.toucw.bean;

public class GoodsShouCangInfo {
	private String attr_name;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_number;
	private String goods_img;
	private String goods_thumb_img;
	private String attr_value;
	/**
	 * Not a constructor argument, so it stays null until setAttr is called.
	 */
	private String attr;

	/**
	 * Eight positional strings, with attr_name first and attr_value last and goods_id, name,
	 * price, number, image and thumbnail in between; swapped values would compile without
	 * complaint.
	 */
	public GoodsShouCangInfo(String attr_name, String goods_id, String goods_name,
			String goods_price, String goods_number, String goods_img, String goods_thumb_img,
			String attr_value) {
		this.attr_name = attr_name;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_price = goods_price;
		this.goods_number = goods_number;
		this.goods_img = goods_img;
		this.goods_thumb_img = goods_thumb_img;
		this.attr_value = attr_value;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_thumb_img() {
		return goods_thumb_img;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}
}
