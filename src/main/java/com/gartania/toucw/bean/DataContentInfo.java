/*
 * Holds one car series entry: ids, names, two image references, a price range and two displacement
 * values, all as Strings. It is filled either by the twelve-argument constructor or by setters. It
 * does no parsing or validation, so min_money and max_money may arrive in any order or format.
 */
package com.gartania.toucw.bean;

//点选数据的各种车型的大项对应(car_type)
public class DataContentInfo {

	private String type;
	private String title;
	private String id; //样式id
	private String series_name; //样式名称
	private String country_name;
	/**
	 * The small and big image fields are independent, with no fallback between them. A null
	 * big_img is returned as null even when smart_img is set.
	 */
	private String smart_img; //图片
	private String big_img;
	/**
	 * The class does not check that max_money >= min_money. Compare the two only after parsing
	 * them: as strings, "12.5" sorts before "9.8" because '1' < '9', although 12.5 is the larger
	 * number.
	 */
	private String max_money; //最高价钱
	private String min_money; //最少价钱
	private String vehicle_rank;
	/**
	 * Paired with big_displacement; each is set and returned on its own, and neither is computed
	 * from the other.
	 */
	private String smart_displacement;
	private String big_displacement;
	
	public DataContentInfo() {
		super();
	}
	/**
	 * Argument order is type, title, then id. Every parameter is a String, so a swapped pair
	 * compiles and silently lands in the wrong field.
	 */
	public DataContentInfo(String type, String title, String id,
			String series_name,
			String country_name, String smart_img, String big_img,
			String max_money, String min_money, String vehicle_rank,
			String smart_displacement, String big_displacement) {
		super();
		this.type = type;
		this.title = title;
		this.id = id;
		this.series_name = series_name;
		this.country_name = country_name;
		this.smart_img = smart_img;
		this.big_img = big_img;
		this.max_money = max_money;
		this.min_money = min_money;
		this.vehicle_rank = vehicle_rank;
		this.smart_displacement = smart_displacement;
		this.big_displacement = big_displacement;
	}
	public String getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getId() {
		return id;
	}
	public String getSeries_name() {
		return series_name;
	}
	public String getCountry_name() {
		return country_name;
	}
	public String getSmart_img() {
		return smart_img;
	}
	public String getBig_img() {
		return big_img;
	}
	public String getMax_money() {
		return max_money;
	}
	public String getMin_money() {
		return min_money;
	}
	public String getVehicle_rank() {
		return vehicle_rank;
	}
	public String getSmart_displacement() {
		return smart_displacement;
	}
	public String getBig_displacement() {
		return big_displacement;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}
	public void setSmart_img(String smart_img) {
		this.smart_img = smart_img;
	}
	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}
	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}
	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}
	public void setVehicle_rank(String vehicle_rank) {
		this.vehicle_rank = vehicle_rank;
	}
	public void setSmart_displacement(String smart_displacement) {
		this.smart_displacement = smart_displacement;
	}
	public void setBig_displacement(String big_displacement) {
		this.big_displacement = big_displacement;
	}
	
	@Override
	public String toString() {
		return "DtatContent [type=" + type + ", title=" + title + ", id="
				+ id + ", series_name=" + series_name + ", country_name="
				+ country_name + ", smart_img=" + smart_img + ", big_img="
				+ big_img + ", max_money=" + max_money + ", min_money="
				+ min_money + ", vehicle_rank=" + vehicle_rank
				+ ", smart_displacement=" + smart_displacement
				+ ", big_displacement=" + big_displacement + "]";
	}

}
