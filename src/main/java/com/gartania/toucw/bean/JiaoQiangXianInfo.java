/*
 * A flat holder of eleven String fields covering ids, a parent id, an insurance category and
 * config name, a type, a flag and a price. With no declared constructor, all fields start null and
 * are set one by one through setters. No toString is declared, so printing an instance shows
 * Object's default class name and hash.
 */
package com.gartania.toucw.bean;

public class JiaoQiangXianInfo {
	private String compulsory_id; 
	private String id; 
	private String commercial_id;  
	private String insurance_category; 
	private String type;    
	/**
	 * ids is a single String kept apart from id; this class does no splitting or parsing of it.
	 */
	private String ids; 
	private String parent_id; 
	/**
	 * flag accepts any text; no set of allowed values is enforced here.
	 */
	private String flag;
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	private String insurance_config_name; 
	/**
	 * price is stored as text, so it must be parsed before any sum or comparison.
	 */
	private String price; 
	private String zid;
	public String getCompulsory_id() {
		return compulsory_id;
	}
	public String getId() {
		return id;
	}
	public String getCommercial_id() {
		return commercial_id;
	}
	public String getInsurance_category() {
		return insurance_category;
	}
	public String getType() {
		return type;
	}
	public String getIds() {
		return ids;
	}
	public String getParent_id() {
		return parent_id;
	}
	public String getInsurance_config_name() {
		return insurance_config_name;
	}
	public String getPrice() {
		return price;
	}
	public String getZid() {
		return zid;
	}
	public void setCompulsory_id(String compulsory_id) {
		this.compulsory_id = compulsory_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCommercial_id(String commercial_id) {
		this.commercial_id = commercial_id;
	}
	public void setInsurance_category(String insurance_category) {
		this.insurance_category = insurance_category;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public void setInsurance_config_name(String insurance_config_name) {
		this.insurance_config_name = insurance_config_name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setZid(String zid) {
		this.zid = zid;
	} 
	
}
