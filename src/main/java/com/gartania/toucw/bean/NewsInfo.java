/*
 * Plain holder for a news item: id, title, short content, source, image, add time and num, all
 * strings with getters and setters.
 */
package com.gartania.toucw.bean;

public class NewsInfo {
	private String id;
	private String news_title;
	private String news_sort_content;
	private String news_souce;
	private String news_img;
	private String add_time;
	/**
	 * Held as text; parse it before counting or comparing.
	 */
	private String num;

	/**
	 * Leaves every field null for callers that fill it in through the setters.
	 */
	public NewsInfo() {
	}

	/**
	 * Order is id, news_title, news_sort_content, news_souce, news_img, add_time, num; all are
	 * strings, so a swapped pair compiles silently.
	 */
	public NewsInfo(String id, String news_title, String news_sort_content, String news_souce,
			String news_img, String add_time, String num) {
		this.id = id;
		this.news_title = news_title;
		this.news_sort_content = news_sort_content;
		this.news_souce = news_souce;
		this.news_img = news_img;
		this.add_time = add_time;
		this.num = num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_sort_content() {
		return news_sort_content;
	}

	public void setNews_sort_content(String news_sort_content) {
		this.news_sort_content = news_sort_content;
	}

	public String getNews_souce() {
		return news_souce;
	}

	public void setNews_souce(String news_souce) {
		this.news_souce = news_souce;
	}

	public String getNews_img() {
		return news_img;
	}

	public void setNews_img(String news_img) {
		this.news_img = news_img;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
