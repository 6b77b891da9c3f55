/*
 * Holds one news image entry (ad image, news id, news title and a num value), all strings, with
 * getters, setters and a toString over all four.
 */
package com.gartania.toucw.bean;

public class TopNewsImageInfo {
	private String ad_image;
	private String news_id;
	private String news_title;
	/**
	 * num is text, so callers must parse it if they need a number.
	 */
	private String num;

	public String getAd_image() {
		return ad_image;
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

	public void setAd_image(String ad_image) {
		this.ad_image = ad_image;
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

	@Override
	public String toString() {
		return "TopNewsImageInfo [ad_image=" + ad_image + ", news_id="
				+ news_id + ", news_title=" + news_title + ", num=" + num + "]";
	}

}
