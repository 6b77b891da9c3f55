/*
 * Carries one vehicle series entry as ten strings, filled either all at once through the
 * ten-argument constructor or field by field through setters on an empty instance. It has no
 * validation or derived values: getters return exactly what was stored, and toString prints all
 * ten fields. Prices and displacements are strings, so any numeric use needs parsing by the
 * caller.
 */
package com.gartania.toucw.bean;

public class CarBrandListInfo {

	private String id;// 车源id
	private String series_name;// 车源名称
	private String country_name;// 供销商名称
	private String smart_img;// 小图片
	private String big_img;// 大图片
	/**
	 * Both price bounds are strings, so sorting or comparing them needs parsing first, and nothing
	 * here checks that min_money does not exceed max_money.
	 */
	private String max_money;// 最大价格
	private String min_money;// 最小价格
	private String vehicle_rank;// 级别
	private String smart_displacement;// 小图片排量
	private String big_displacement;// 大图片排量

	public CarBrandListInfo() {

	}

	/**
	 * Parameters follow the field declaration order exactly. Since all ten are String, swapping
	 * two arguments, such as max_money and min_money, still compiles and silently stores the wrong
	 * values.
	 */
	public CarBrandListInfo(String id, String series_name, String country_name,
			String smart_img, String big_img, String max_money,
			String min_money, String vehicle_rank, String smart_displacement,
			String big_displacement) {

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

	/**
	 * Each getter returns the stored reference unchanged, null included when the field was never
	 * set.
	 */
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
		// Unset fields appear as the text null. String concatenation does this without throwing.
		return "CarBrandListInfo [id=" + id + ", series_name=" + series_name
				+ ", country_name=" + country_name + ", smart_img=" + smart_img
				+ ", big_img=" + big_img + ", max_money=" + max_money
				+ ", min_money=" + min_money + ", vehicle_rank=" + vehicle_rank
				+ ", smart_displacement=" + smart_displacement
				+ ", big_displacement=" + big_displacement + "]";
	}

}
