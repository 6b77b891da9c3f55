package com.gartania.toucw.bean;

/**
 * 新闻
 * 
 */

public class NewsTabInfo {
	private String id;
	/**
	 * 新闻分类id
	 */
	private String cat_id;
	/**
	 * 分类名称
	 */
	private String class_name;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the cat_id
	 */
	public String getCat_id() {
		return cat_id;
	}

	/**
	 * @return the class_name
	 */
	public String getClass_name() {
		return class_name;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param cat_id
	 *            the cat_id to set
	 */
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	/**
	 * @param class_name
	 *            the class_name to set
	 */
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	/**
	 * @param id
	 * @param cat_id
	 * @param class_name
	 */
	public NewsTabInfo(String id, String cat_id, String class_name) {
		// This is the only constructor. There is no no-arg form, so every instance needs all three
		// values up front, and reflective no-arg construction such as Class.newInstance fails for
		// this class.
		super();
		this.id = id;
		this.cat_id = cat_id;
		this.class_name = class_name;
	}

}
