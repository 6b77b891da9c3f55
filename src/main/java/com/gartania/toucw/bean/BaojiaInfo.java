/*
 * Holds 13 string fields with getters, setters and a toString that prints all of them; the long
 * constructor fills only the first ten.
 */
package com.gartania.toucw.bean;

public class BaojiaInfo {
	private String manufacturer_id;
	private String manufacturer;
	private String big_img;
	private String series_id;
	private String series_name;
	/**
	 * min_price, max_price, man_min_price and man_max_price are strings; no check keeps a minimum
	 * below its maximum, and numeric comparison needs parsing first because string order differs,
	 * e.g. "9" sorts after "10".
	 */
	private String min_price;
	private String max_price;
	private String man_min_price;
	private String man_max_price;
	/**
	 * big_img2 is a second image string held separately from big_img; the two are not linked.
	 */
	private String big_img2;
	/**
	 * pailiang, chezuo and dangwei are left out of the ten-argument constructor, so they stay null
	 * unless their setters are called.
	 */
	private String pailiang;
	private String chezuo;
	private String dangwei;

	public String getManufacturer_id() {
		return manufacturer_id;
	}

	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getBig_img() {
		return big_img;
	}

	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}

	public String getSeries_id() {
		return series_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}

	public String getSeries_name() {
		return series_name;
	}

	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public String getMax_price() {
		return max_price;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}

	public String getMan_min_price() {
		return man_min_price;
	}

	public void setMan_min_price(String man_min_price) {
		this.man_min_price = man_min_price;
	}

	public String getMan_max_price() {
		return man_max_price;
	}

	public void setMan_max_price(String man_max_price) {
		this.man_max_price = man_max_price;
	}

	public String getBig_img2() {
		return big_img2;
	}

	public void setBig_img2(String big_img2) {
		this.big_img2 = big_img2;
	}

	public String getPailiang() {
		return pailiang;
	}

	public void setPailiang(String pailiang) {
		this.pailiang = pailiang;
	}

	public String getChezuo() {
		return chezuo;
	}

	public void setChezuo(String chezuo) {
		this.chezuo = chezuo;
	}

	public String getDangwei() {
		return dangwei;
	}

	public void setDangwei(String dangwei) {
		this.dangwei = dangwei;
	}

	@Override
	public String toString() {
		// Includes the three fields the constructor skips, so an object built with it prints null
		// for them until set.
		return "BaojiaInfo [manufacturer_id=" + manufacturer_id
				+ ", manufacturer=" + manufacturer + ", big_img=" + big_img
				+ ", series_id=" + series_id + ", series_name=" + series_name
				+ ", min_price=" + min_price + ", max_price=" + max_price
				+ ", man_min_price=" + man_min_price + ", man_max_price="
				+ man_max_price + ", big_img2=" + big_img2 + ", pailiang="
				+ pailiang + ", chezuo=" + chezuo + ", dangwei=" + dangwei
				+ "]";
	}

	/**
	 * Assigns ten string arguments in parameter order; all are Strings, so swapping two compiles
	 * and fills the wrong fields, and nulls are accepted without checks.
	 */
	public BaojiaInfo(String manufacturer_id, String manufacturer,
			String big_img, String series_id, String series_name,
			String min_price, String max_price, String man_min_price,
			String man_max_price, String big_img2) {
		this.manufacturer_id = manufacturer_id;
		this.manufacturer = manufacturer;
		this.big_img = big_img;
		this.series_id = series_id;
		this.series_name = series_name;
		this.min_price = min_price;
		this.max_price = max_price;
		this.man_min_price = man_min_price;
		this.man_max_price = man_max_price;
		this.big_img2 = big_img2;
	}

	/**
	 * Leaves all 13 fields null.
	 */
	public BaojiaInfo() {
		super();

	}

}
