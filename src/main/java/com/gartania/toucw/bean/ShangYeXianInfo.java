/*
 * Holds five string fields (flag, id, commercial_id, insurance_category and type) with getters and
 * setters and only the default constructor, so an instance starts with every field null and is
 * filled one field at a time.
 */
package com.gartania.toucw.bean;

public class ShangYeXianInfo {
	/**
	 * Nothing here checks or restricts the values of flag or type.
	 */
	private String flag;
	private String id;
	private String commercial_id;
	private String insurance_category;
	private String type;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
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

}
