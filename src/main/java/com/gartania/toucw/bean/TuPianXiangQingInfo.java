/*
 * Holds nine String values as one record, with two ways to fill it: the nine-argument constructor
 * sets them all at once, and the no-argument constructor leaves each null for the setters to fill
 * one by one. Getters return the stored reference unchanged and setters overwrite it with no
 * checks, so null or empty text passes straight through. toString joins every field into one
 * bracketed line for logging.
 */
package com.gartania.toucw.bean;

/**
 * 图片详情
 * 
 * 
 */

public class TuPianXiangQingInfo {
	private String image_cat_id;
	private String cat_name;
	private String keywords;
	private String img_link;
	private String img_desc;
	private String cat_desc;
	private String change_time;
	private String cat_names;
	private String ids;

	/**
	 * Arguments are taken in declaration order and are all Strings, so swapping two of them still
	 * compiles and silently stores values in the wrong fields.
	 */
	public TuPianXiangQingInfo(String image_cat_id, String cat_name,
			String keywords, String img_link, String img_desc, String cat_desc,
			String change_time, String cat_names, String ids) {
		super();
		this.image_cat_id = image_cat_id;
		this.cat_name = cat_name;
		this.keywords = keywords;
		this.img_link = img_link;
		this.img_desc = img_desc;
		this.cat_desc = cat_desc;
		this.change_time = change_time;
		this.cat_names = cat_names;
		this.ids = ids;
	}

	public TuPianXiangQingInfo() {
	}

	public String getImage_cat_id() {
		return image_cat_id;
	}

	public void setImage_cat_id(String image_cat_id) {
		this.image_cat_id = image_cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getImg_link() {
		return img_link;
	}

	public void setImg_link(String img_link) {
		this.img_link = img_link;
	}

	public String getImg_desc() {
		return img_desc;
	}

	public void setImg_desc(String img_desc) {
		this.img_desc = img_desc;
	}

	public String getCat_desc() {
		return cat_desc;
	}

	public void setCat_desc(String cat_desc) {
		this.cat_desc = cat_desc;
	}

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}

	public String getCat_names() {
		return cat_names;
	}

	public void setCat_names(String cat_names) {
		this.cat_names = cat_names;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	/**
	 * equals and hashCode are not overridden, so two records holding the same text still compare
	 * unequal; only this readable form reflects their content.
	 */
	@Override
	public String toString() {
		return "TuPianXiangQingInfo [image_cat_id=" + image_cat_id
				+ ", cat_name=" + cat_name + ", keywords=" + keywords
				+ ", img_link=" + img_link + ", img_desc=" + img_desc
				+ ", cat_desc=" + cat_desc + ", change_time=" + change_time
				+ ", cat_names=" + cat_names + ", ids=" + ids + "]";
	}

}
