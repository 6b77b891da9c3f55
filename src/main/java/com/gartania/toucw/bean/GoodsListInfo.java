/*
 * Holds one entry of a goods list: goods, category and master ids, a name, price and image, a
 * comment count, a percentage and a slave count. It can be built empty and filled by setters, or
 * filled in one call through the nine-argument constructor. All values are Strings except
 * slave_number, which is an int.
 */
package com.gartania.toucw.bean;

/**
 * 商品列表项
 **/
public class GoodsListInfo {
	private String comment_number;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_img;
	private String percentage;
	private String cat_id;
	private String master_id;
	/**
	 * As a primitive int, slave_number is 0 rather than null after the empty constructor, so 0
	 * cannot be told apart from unset.
	 */
	private int slave_number;
	public int getSlave_number() {
		return slave_number;
	}

	public void setSlave_number(int slave_number) {
		this.slave_number = slave_number;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getMaster_id() {
		return master_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	/**
	 * Parameters run comment_number, goods_id, goods_name, goods_price, goods_img, percentage,
	 * cat_id, master_id, slave_number. The first eight are Strings, so swapping two of them
	 * compiles. Assigning percentage before goods_img does not change the result, because the
	 * fields are independent.
	 */
	public GoodsListInfo(String comment_number, String goods_id,
			String goods_name, String goods_price, String goods_img,
			String percentage,String cat_id,String master_id,int slave_number) {
		super();
		this.comment_number = comment_number;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_price = goods_price;
		this.percentage = percentage;
		this.goods_img = goods_img;
		this.cat_id = cat_id;
		
		this.master_id = master_id;
		this.slave_number = slave_number;
	}

	/**
	 * Leaves the String fields null and slave_number at 0.
	 */
	public GoodsListInfo() {
		super();
	}

	public String getComment_number() {
		return comment_number;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setComment_number(String comment_number) {
		this.comment_number = comment_number;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	

}
