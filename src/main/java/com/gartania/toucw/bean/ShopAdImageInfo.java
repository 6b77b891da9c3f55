/*
 * Describes one shop image entry: two ids, a shop id, an image string, an add time and a flag, all
 * strings. Instances come from the no-argument constructor plus setters, or from the six-argument
 * constructor, and toString prints all six fields.
 */
package com.gartania.toucw.bean;

public class ShopAdImageInfo {
	private String seller_shop_image_id;
	private String id;
	private String shop_id;
	private String image;
	/**
	 * Kept as raw text, with no date parsing here.
	 */
	private String add_time;
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public ShopAdImageInfo() {
		super();
	}

	/**
	 * All parameters are String and are assigned in declaration order. Because
	 * seller_shop_image_id comes before id, swapping those two arguments compiles but stores each
	 * value in the other's field.
	 */
	public ShopAdImageInfo(String seller_shop_image_id, String id,
			String shop_id, String image, String add_time, String flag) {
		super();
		this.seller_shop_image_id = seller_shop_image_id;
		this.id = id;
		this.shop_id = shop_id;
		this.image = image;
		this.add_time = add_time;
		this.flag = flag;
	}

	public String getSeller_shop_image_id() {
		return seller_shop_image_id;
	}

	public String getId() {
		return id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getImage() {
		return image;
	}

	@Override
	public String toString() {
		return "ShopAdImageInfo [seller_shop_image_id=" + seller_shop_image_id
				+ ", id=" + id + ", shop_id=" + shop_id + ", image=" + image
				+ ", add_time=" + add_time + ", flag=" + flag + "]";
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setSeller_shop_image_id(String seller_shop_image_id) {
		this.seller_shop_image_id = seller_shop_image_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

}
