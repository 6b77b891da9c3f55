/*
 * Holds one image string, null until setImg is called.
 */
package com.gartania.toucw.bean;

public class ImgInfo {
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
