/*
 * Carries ten String fields in three groups (an ad_ set, a news_ set and an appraisal_ set), plus
 * id, type_name and num, with a getter and setter for each field and a toString that prints them
 * all. There is no explicit constructor, so every instance starts with all fields null and is
 * filled only through the setters.
 */
package com.gartania.toucw.bean;

public class OtherInfo {
	private String id;
	private String ad_type;
	private String ad_mobile_link;
	private String ad_image;// 热点图片
	private String type_name;
	private String news_id;
	private String news_title;
	/**
	 * num is kept as text; anything that counts or sorts by it has to parse it first, and "10"
	 * sorts before "9" as a string.
	 */
	private String num;
	private String appraisal_id;
	private String appraisal_title;

	public String getId() {
		return id;
	}

	public String getAd_type() {
		return ad_type;
	}

	public String getAd_mobile_link() {
		return ad_mobile_link;
	}

	public String getAd_image() {
		return ad_image;
	}

	public String getType_name() {
		return type_name;
	}

	public String getNews_id() {
		return news_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public String getNum() {
		return num;
	}

	public String getAppraisal_id() {
		return appraisal_id;
	}

	public String getAppraisal_title() {
		return appraisal_title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}

	public void setAd_mobile_link(String ad_mobile_link) {
		this.ad_mobile_link = ad_mobile_link;
	}

	public void setAd_image(String ad_image) {
		this.ad_image = ad_image;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setAppraisal_id(String appraisal_id) {
		this.appraisal_id = appraisal_id;
	}

	public void setAppraisal_title(String appraisal_title) {
		this.appraisal_title = appraisal_title;
	}

	@Override
	public String toString() {
		// Fields that were never set print as null, since concatenation turns a null reference
		// into that word.
		return "OtherInfo [id=" + id + ", ad_type=" + ad_type
				+ ", ad_mobile_link=" + ad_mobile_link + ", ad_image="
				+ ad_image + ", type_name=" + type_name + ", news_id="
				+ news_id + ", news_title=" + news_title + ", num=" + num
				+ ", appraisal_id=" + appraisal_id + ", appraisal_title="
				+ appraisal_title + "]";
	}

}
