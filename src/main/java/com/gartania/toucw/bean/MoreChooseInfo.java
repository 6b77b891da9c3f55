package com.gartania.toucw.bean;

/**
 * Holder for one vehicle-series row. The paired fields min_money/max_money,
 * smart_displacement/big_displacement and smart_img/big_img are stored independently. Nothing
 * keeps the smaller value below the larger, and any of them may be null.
 */
public class MoreChooseInfo {

	/**
	 * Leaves all eleven fields null until the setters run.
	 */
	public MoreChooseInfo() {
	}

	/**
	 * @param num
	 * @param id
	 * @param vehicle_rank
	 * @param series_name
	 * @param big_img
	 * @param smart_img
	 * @param min_money
	 * @param max_money
	 * @param smart_displacement
	 * @param big_displacement
	 * @param country_name
	 */
	public MoreChooseInfo(String num, String id, String vehicle_rank,
			String series_name, String big_img, String smart_img,
			String min_money, String max_money, String smart_displacement,
			String big_displacement, String country_name) {
		// Eleven positional String arguments. Swapping min_money and max_money, or the two
		// displacement values, compiles silently and yields an inverted range, so keep call sites
		// in this exact order.
		super();
		this.num = num;
		this.id = id;
		this.vehicle_rank = vehicle_rank;
		this.series_name = series_name;
		this.big_img = big_img;
		this.smart_img = smart_img;
		this.min_money = min_money;
		this.max_money = max_money;
		this.smart_displacement = smart_displacement;
		this.big_displacement = big_displacement;
		this.country_name = country_name;
	}

	public String getNum() {
		return num;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the vehicle_rank
	 */
	public String getVehicle_rank() {
		return vehicle_rank;
	}

	/**
	 * @return the series_name
	 */
	public String getSeries_name() {
		return series_name;
	}

	/**
	 * @return the big_img
	 */
	public String getBig_img() {
		return big_img;
	}

	/**
	 * @return the smart_img
	 */
	public String getSmart_img() {
		return smart_img;
	}

	/**
	 * @return the min_money
	 */
	public String getMin_money() {
		return min_money;
	}

	/**
	 * @return the max_money
	 */
	public String getMax_money() {
		return max_money;
	}

	/**
	 * @return the smart_displacement
	 */
	public String getSmart_displacement() {
		return smart_displacement;
	}

	/**
	 * @return the big_displacement
	 */
	public String getBig_displacement() {
		return big_displacement;
	}

	/**
	 * @return the country_name
	 */
	public String getCountry_name() {
		return country_name;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param vehicle_rank
	 *            the vehicle_rank to set
	 */
	public void setVehicle_rank(String vehicle_rank) {
		this.vehicle_rank = vehicle_rank;
	}

	/**
	 * @param series_name
	 *            the series_name to set
	 */
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}

	/**
	 * @param big_img
	 *            the big_img to set
	 */
	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}

	/**
	 * @param smart_img
	 *            the smart_img to set
	 */
	public void setSmart_img(String smart_img) {
		this.smart_img = smart_img;
	}

	/**
	 * @param min_money
	 *            the min_money to set
	 */
	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}

	/**
	 * @param max_money
	 *            the max_money to set
	 */
	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}

	/**
	 * @param smart_displacement
	 *            the smart_displacement to set
	 */
	public void setSmart_displacement(String smart_displacement) {
		this.smart_displacement = smart_displacement;
	}

	/**
	 * @param big_displacement
	 *            the big_displacement to set
	 */
	public void setBig_displacement(String big_displacement) {
		this.big_displacement = big_displacement;
	}

	/**
	 * @param country_name
	 *            the country_name to set
	 */
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	@Override
	public String toString() {
		// Fields that were never set show as "null"; the money and displacement values print as
		// the raw text they were given.
		return "MoreChooseInfo [num=" + num + ", id=" + id + ", vehicle_rank="
				+ vehicle_rank + ", series_name=" + series_name + ", big_img="
				+ big_img + ", smart_img=" + smart_img + ", min_money="
				+ min_money + ", max_money=" + max_money
				+ ", smart_displacement=" + smart_displacement
				+ ", big_displacement=" + big_displacement + ", country_name="
				+ country_name + "]";
	}

	/**
	 * Declaring the fields below the methods is legal Java and does not change initialization. All
	 * of them start null.
	 */
	private String num;
	private String id;
	private String vehicle_rank;
	private String series_name;
	private String big_img;
	private String smart_img;
	private String min_money;
	private String max_money;
	private String smart_displacement;
	private String big_displacement;
	private String country_name;

}
