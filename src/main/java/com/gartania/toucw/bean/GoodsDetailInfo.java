/*
 * Holds the detail of one goods item: several ids, a name, market and selling prices, a goods
 * number and a limit number, an image, one attribute name and value, a nested list of attribute
 * strings and an enabled flag. It is built either empty, through the default constructor followed
 * by setters, or in one call through the fourteen-argument constructor. Every value except
 * list_attr is a String, and no method converts, checks or relates them.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class GoodsDetailInfo {
	private String master_id;
			private String market_price;
			private String collect_id;
			private String goods_id;
			private String goods_master_id;
			private String goods_name;
			private String goods_price;
			private String goods_number;
			private String goods_img;
			private String attr_value;
			private String attr_name;
			/**
			 * limit_number and goods_number are separate strings, and nothing here compares them.
			 */
			private String limit_number;
			/**
			 * A list of lists of strings whose inner shape is set by the code that fills it; the
			 * reference is stored without copying.
			 */
			private List<List<String>> list_attr;
			/**
			 * enabled is text rather than a boolean, so any string, including null, is accepted.
			 */
			private String enabled;
			
			public String getEnabled() {
				return enabled;
			}

			public void setEnabled(String enabled) {
				this.enabled = enabled;
			}

			/**
			 * Parameters follow the field declaration order, and thirteen of the fourteen are
			 * Strings. Swapping two of them still compiles and silently fills the wrong fields.
			 * For example, goods_price and goods_number sit next to each other.
			 */
			public GoodsDetailInfo(String master_id, String market_price,
			String collect_id, String goods_id, String goods_master_id,
			String goods_name, String goods_price, String goods_number,
			String goods_img, String attr_value, String attr_name,
			String limit_number, List<List<String>> list_attr, String enabled) {
		super();
		this.master_id = master_id;
		this.market_price = market_price;
		this.collect_id = collect_id;
		this.goods_id = goods_id;
		this.goods_master_id = goods_master_id;
		this.goods_name = goods_name;
		this.goods_price = goods_price;
		this.goods_number = goods_number;
		this.goods_img = goods_img;
		this.attr_value = attr_value;
		this.attr_name = attr_name;
		this.limit_number = limit_number;
		this.list_attr = list_attr;
		this.enabled = enabled;
	}

	/**
	 * Leaves every field null, list_attr included, so callers of getList_attr must null-check.
	 */
	public GoodsDetailInfo() {
		super();
	}

	public String getMaster_id() {
		return master_id;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getCollect_id() {
		return collect_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_master_id() {
		return goods_master_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getAttr_value() {
		return attr_value;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public String getLimit_number() {
		return limit_number;
	}

	public List<List<String>> getList_attr() {
		return list_attr;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_master_id(String goods_master_id) {
		this.goods_master_id = goods_master_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public void setLimit_number(String limit_number) {
		this.limit_number = limit_number;
	}

	public void setList_attr(List<List<String>> list_attr) {
		this.list_attr = list_attr;
	}
}
