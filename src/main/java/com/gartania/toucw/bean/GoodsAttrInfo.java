/*
 * Holds an attribute id, a goods type id and an attribute name as three independent strings; with
 * only the default constructor, all start null until set.
 */
package com.gartania.toucw.bean;

public class GoodsAttrInfo {
	private String attr_id;
	private String goods_type_id;
	private String attr_name;
	public String getAttr_id() {
		return attr_id;
	}
	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}
	public String getGoods_type_id() {
		return goods_type_id;
	}
	public String getAttr_name() {
		return attr_name;
	}
	public void setGoods_type_id(String goods_type_id) {
		this.goods_type_id = goods_type_id;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
	
	
}
