/*
 * Holds one search-result row for a car series as ten String fields. These include separate image
 * and displacement values for the smart-input and big-category views, plus a minimum and maximum
 * price. It can be created empty and filled by setters, or built in one call with the ten-argument
 * constructor; nothing is converted or checked on the way in.
 */
package com.gartania.toucw.bean;

/**
id=>'车型ID',
	series_name=>'车型名称',
	smart_img=>'品牌图片(智能输入)',
	big_img=>'品牌图片(大分类)',
	vehicle_rank=>'车级',
	max_money=>'最大报价',
	min_money=>'最小报价',
	big_displacement=>'排量(大分类)',
	smart_displacement=>'排量(智能输入)',
	country_name=>'国别'
*/
public class SearchListInfo {

	private String id;
	private String series_name;
	private String smart_img;
	private String big_img;
	private String vehicle_rank;
	/**
	 * max_money and min_money are Strings, so comparing or formatting prices needs a parse first;
	 * lexical order also differs from numeric order, since "9" sorts after "10".
	 */
	private String max_money;
	private String min_money;
	/**
	 * big_displacement and smart_displacement are independent; setting one does not fill the
	 * other. The same holds for big_img and smart_img.
	 */
	private String big_displacement;
	private String smart_displacement;
	private String country_name;
	
	public SearchListInfo() {
		super();
	}
	/**
	 * Parameters follow the field order, id first and country_name last; all are Strings, so a
	 * swapped pair still compiles.
	 */
	public SearchListInfo(String id, String series_name, String smart_img,
			String big_img, String vehicle_rank, String max_money,
			String min_money, String big_displacement,
			String smart_displacement, String country_name) {
		super();
		this.id = id;
		this.series_name = series_name;
		this.smart_img = smart_img;
		this.big_img = big_img;
		this.vehicle_rank = vehicle_rank;
		this.max_money = max_money;
		this.min_money = min_money;
		this.big_displacement = big_displacement;
		this.smart_displacement = smart_displacement;
		this.country_name = country_name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSeries_name() {
		return series_name;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	public String getSmart_img() {
		return smart_img;
	}
	public void setSmart_img(String smart_img) {
		this.smart_img = smart_img;
	}
	public String getBig_img() {
		return big_img;
	}
	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}
	public String getVehicle_rank() {
		return vehicle_rank;
	}
	public void setVehicle_rank(String vehicle_rank) {
		this.vehicle_rank = vehicle_rank;
	}
	public String getMax_money() {
		return max_money;
	}
	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}
	public String getMin_money() {
		return min_money;
	}
	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}
	public String getBig_displacement() {
		return big_displacement;
	}
	public void setBig_displacement(String big_displacement) {
		this.big_displacement = big_displacement;
	}
	public String getSmart_displacement() {
		return smart_displacement;
	}
	public void setSmart_displacement(String smart_displacement) {
		this.smart_displacement = smart_displacement;
	}
	public String getCountry_name() {
		return country_name;
	}
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}
	@Override
	public String toString() {
		return "SearchListInfo [id=" + id + ", series_name=" + series_name
				+ ", smart_img=" + smart_img + ", big_img=" + big_img
				+ ", vehicle_rank=" + vehicle_rank + ", max_money=" + max_money
				+ ", min_money=" + min_money + ", big_displacement="
				+ big_displacement + ", smart_displacement="
				+ smart_displacement + ", country_name=" + country_name + "]";
	}
	
	
	
	
}
