/*
 * Holds one review entry as the server sends it, with every field kept as a String.
 * CepingFragment's parser fills these objects from the appraisal_logo and appraisal_news arrays
 * with fastjson, which matches JSON keys to these property names, so renaming a field or accessor
 * breaks the mapping for that key.
 */
package com.gartania.toucw.bean;

//测评列表信息bean类
public class CePingInfo {
	private String appraisal_id;//测评ID
	private String appraisal_title;//测评标题
	private String appraisal_sort_content;//测评简介
	/**
	 * Full review body, unlike the short summary in appraisal_sort_content.
	 */
	private String appraisal_content;
	private String appraisal_img;//测评图片
	private String add_time;//测评添加时间
	private String news_souce;
	/**
	 * Passed unchanged as the "num" extra and bundle argument when a review is opened or shown in
	 * the banner.
	 */
	private String num;
	
	public String getAppraisal_id() {
		return appraisal_id;
	}

	public String getAppraisal_title() {
		return appraisal_title;
	}

	public String getAppraisal_sort_content() {
		return appraisal_sort_content;
	}
    
	public String getAppraisal_content() {
		return appraisal_content;
	}
	public String getAppraisal_img() {
		return appraisal_img;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getNews_souce() {
		return news_souce;
	}

	public String getNum() {
		return num;
	}

	public void setAppraisal_id(String appraisal_id) {
		this.appraisal_id = appraisal_id;
	}

	public void setAppraisal_title(String appraisal_title) {
		this.appraisal_title = appraisal_title;
	}

	public void setAppraisal_sort_content(String appraisal_sort_content) {
		this.appraisal_sort_content = appraisal_sort_content;
	}
    public void setAppraisal_content(String appraisal_content) {
		this.appraisal_content = appraisal_content;
	}
	public void setAppraisal_img(String appraisal_img) {
		this.appraisal_img = appraisal_img;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setNews_souce(String news_souce) {
		this.news_souce = news_souce;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Includes every field, so logging an entry prints the full content text.
	 */
	@Override
	public String toString() {
		return "CePingInfo [appraisal_id=" + appraisal_id
				+ ", appraisal_title=" + appraisal_title
				+ ", appraisal_sort_content=" + appraisal_sort_content
				+ ", appraisal_content=" + appraisal_content + ", appraisal_img=" + appraisal_img + ", add_time=" + add_time + ", news_souce="
				+ news_souce + ", num=" + num + "]";
	}

}
