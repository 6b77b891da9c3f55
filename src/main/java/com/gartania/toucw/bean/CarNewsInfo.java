/*
 * Stores one news item as ten strings with getters and setters. It has no explicit constructor and
 * no toString, so instances start with every field null and print with Object's default identity
 * text.
 */
package com.gartania.toucw.bean;

public class CarNewsInfo {
	/**
	 * id and news_id are separate values, and no code here links or compares them.
	 */
	private String id;
	private String news_id;
	private String news_img;
	private String news_img_alt;
	private String news_title;// 题目
	private String news_sort_content;// 短介绍
	private String add_time;// 时间
	/**
	 * Read and written only through getNews_souce and setNews_souce, and those names must match
	 * the field's spelling.
	 */
	private String news_souce; // 资源
	private String author; // 作者
	/**
	 * Kept as a string, so counting or sorting by it needs parsing by the caller.
	 */
	private String num;

	public String getId() {
		return id;
	}

	public String getNews_id() {
		return news_id;
	}

	public String getNews_img() {
		return news_img;
	}

	public String getNews_img_alt() {
		return news_img_alt;
	}

	public String getNews_title() {
		return news_title;
	}

	public String getNews_sort_content() {
		return news_sort_content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getNews_souce() {
		return news_souce;
	}

	public String getAuthor() {
		return author;
	}

	public String getNum() {
		return num;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public void setNews_img(String news_img) {
		this.news_img = news_img;
	}

	public void setNews_img_alt(String news_img_alt) {
		this.news_img_alt = news_img_alt;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public void setNews_sort_content(String news_sort_content) {
		this.news_sort_content = news_sort_content;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setNews_souce(String news_souce) {
		this.news_souce = news_souce;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
