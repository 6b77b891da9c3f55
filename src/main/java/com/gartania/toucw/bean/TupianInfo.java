/*
 * Holds five String values, set together through the five-argument constructor or separately
 * through setters after the empty constructor. Getters return the stored references without
 * checks, and toString prints all five for logging.
 */
package com.gartania.toucw.bean;

/**
 * 图片信息类
 *
 */

public class TupianInfo {
	private String attr_color_data_id;
	private String attr_value;
	private String img_id;
	private String img;
	private String thumbnail;
	public TupianInfo(){
		
	}
	/**
	 * Argument order is attr_color_data_id, attr_value, img_id, img, thumbnail; img and thumbnail
	 * are easy to swap, since both are Strings and the compiler will not object.
	 */
	public TupianInfo(String attr_color_data_id, String attr_value,
			String img_id, String img, String thumbnail) {
		super();
		this.attr_color_data_id = attr_color_data_id;
		this.attr_value = attr_value;
		this.img_id = img_id;
		this.img = img;
		this.thumbnail = thumbnail;
	}
	public String getAttr_color_data_id() {
		return attr_color_data_id;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public String getImg_id() {
		return img_id;
	}
	public String getImg() {
		return img;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setAttr_color_data_id(String attr_color_data_id) {
		this.attr_color_data_id = attr_color_data_id;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
	public void setImg_id(String img_id) {
		this.img_id = img_id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	@Override
	public String toString() {
		return "TupianInfo [attr_color_data_id=" + attr_color_data_id
				+ ", attr_value=" + attr_value + ", img_id=" + img_id
				+ ", img=" + img + ", thumbnail=" + thumbnail + "]";
	}
}
