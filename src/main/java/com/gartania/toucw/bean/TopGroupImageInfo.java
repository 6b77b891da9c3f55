/*
 * Holds one ad entry (id, ad type, type id, mobile link and image), all strings with getters,
 * setters and a toString over all five. Only the default constructor exists, so every field stays
 * null until set.
 */
package com.gartania.toucw.bean;

public class TopGroupImageInfo {
	private String id;
	private String ad_type;
	/**
	 * Stored exactly as given, and nothing here checks the link's format.
	 */
	private String ad_mobile_link;
	private String ad_type_id;
	private String ad_image;

	public String getId() {
		return id;
	}

	public String getAd_type() {
		return ad_type;
	}

	public String getAd_mobile_link() {
		return ad_mobile_link;
	}

	public String getAd_type_id() {
		return ad_type_id;
	}

	public String getAd_image() {
		return ad_image;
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

	public void setAd_type_id(String ad_type_id) {
		this.ad_type_id = ad_type_id;
	}

	public void setAd_image(String ad_image) {
		this.ad_image = ad_image;
	}

	@Override
	public String toString() {
		return "TopGroupImageInfo [id=" + id + ", ad_type=" + ad_type
				+ ", ad_mobile_link=" + ad_mobile_link + ", ad_type_id="
				+ ad_type_id + ", ad_image=" + ad_image + "]";
	}

}
