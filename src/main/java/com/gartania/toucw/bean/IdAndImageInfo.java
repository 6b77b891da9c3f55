/*
 * Pairs an id with an image string, both fixed at construction.
 */
package com.gartania.toucw.bean;

public class IdAndImageInfo {
	private String id;
	private String image;

	public IdAndImageInfo(String id, String image) {
		this.id = id;
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
