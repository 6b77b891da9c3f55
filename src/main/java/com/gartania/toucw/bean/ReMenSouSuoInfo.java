/*
 * Holds a cat_brand_id, a type and a name, set once in the constructor; the id and the name have
 * getters, but the type does not.
 */
package com.gartania.toucw.bean;

public class ReMenSouSuoInfo {
	private String cat_brand_id;
	private String type;
	private String name;

	public ReMenSouSuoInfo(String cat_brand_id, String type, String name) {
		this.cat_brand_id = cat_brand_id;
		this.type = type;
		this.name = name;
	}

	public String getCat_brand_id() {
		return cat_brand_id;
	}

	public String getName() {
		return name;
	}
}
