/*
 * Holds five String fields for one image entry and offers two ways to build it: the empty
 * constructor followed by setters, or the five-argument constructor. Values are stored exactly as
 * given, with no checks.
 */
package com.gartania.toucw.bean;

/**
'id'=>'itemid',
'image_cat_id'=>'图片分类ID',
'cat_name'=>'图片分类名称',
'keywords'=>'图片关键词',
'img_link'=>'图片路径'
*/
public class PictureInfo {

	private String id;
	private String image_cat_id;
	private String cat_name;
	private String keywords;
	private String img_link;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImage_cat_id() {
		return image_cat_id;
	}
	public void setImage_cat_id(String image_cat_id) {
		this.image_cat_id = image_cat_id;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getImg_link() {
		return img_link;
	}
	public void setImg_link(String img_link) {
		this.img_link = img_link;
	}
	@Override
	public String toString() {
		return "PictureInfo [id=" + id + ", image_cat_id=" + image_cat_id
				+ ", cat_name=" + cat_name + ", keywords=" + keywords
				+ ", img_link=" + img_link + "]";
	}
	/**
	 * Parameter order matches the field order, id through img_link; since all five are Strings, a
	 * misordered call still compiles and fills the wrong fields.
	 */
	public PictureInfo(String id, String image_cat_id, String cat_name,
			String keywords, String img_link) {
		super();
		this.id = id;
		this.image_cat_id = image_cat_id;
		this.cat_name = cat_name;
		this.keywords = keywords;
		this.img_link = img_link;
	}
	public PictureInfo() {
		super();
	}
	
	
}
