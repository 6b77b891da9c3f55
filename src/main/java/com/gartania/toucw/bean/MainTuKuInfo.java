/*
 * Holds an id, a category name and an image link, all set once in the constructor.
 */
package com.gartania.toucw.bean;

public class MainTuKuInfo {
	private String id;
	private String cat_name;
	private String img_link;

	public MainTuKuInfo(String id, String cat_name, String img_link) {
		this.id = id;
		this.cat_name = cat_name;
		this.img_link = img_link;
	}
}
