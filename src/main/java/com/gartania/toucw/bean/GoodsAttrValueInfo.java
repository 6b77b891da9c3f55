/*
 * Holds an attribute value id and an attribute name as two strings; both start null and are set
 * and read separately, with no checks.
 */
package com.gartania.toucw.bean;

public class GoodsAttrValueInfo {
	private String goods_attr_value_id;
	private String attr_name;
	public String getGoods_attr_value_id() {
		return goods_attr_value_id;
	}
	public String getAttr_name() {
		return attr_name;
	}
	public void setGoods_attr_value_id(String goods_attr_value_id) {
		this.goods_attr_value_id = goods_attr_value_id;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
}
