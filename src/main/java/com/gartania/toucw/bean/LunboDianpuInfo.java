/*
 * Holds an image entry for a shop (id, shop id, image, add time and image id), fixed by the
 * constructor, with the image readable through a getter.
 */
package com.gartania.toucw.bean;

public class LunboDianpuInfo {
	private String id;
	private String shop_id;
	private String image;
	private String add_time;
	private String image_id;

	public LunboDianpuInfo(String id, String shop_id, String image, String add_time,
			String image_id) {
		this.id = id;
		this.shop_id = shop_id;
		this.image = image;
		this.add_time = add_time;
		this.image_id = image_id;
	}

	public String getImage() {
		return image;
	}
}
