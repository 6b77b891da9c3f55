package com.gartania.toucw.bean;

/**
 * Holder for one saved car. It declares no constructor, so only the implicit no-arg one exists and
 * every value arrives through a setter. It also has no toString override, so printing it shows
 * only the default class name and hash.
 */
public class MyCarInfo {
	private String id;
	private String user_id;// 用户id
	private String brand_id;// 品牌id
	private String series_id;// 车系id
	private String car_id;// 车型id
	/**
	 * Mileage and registration date are kept as text. Parse them before computing with them.
	 */
	private String km_number;// 行驶里程
	private String register_date;// 注册日期
	private String plate_number;// 车牌号
	/**
	 * Identifiers such as the plate, VIN and engine number stay as Strings, so letters and leading
	 * zeros survive. Don't convert them to numbers.
	 */
	private String vin_code;// vin码
	private String engine_number;// 发动机码
	private String add_time;// 添加时间
	/**
	 * delete_tag is a String, so compare it with equals against "0" or "1", not with ==. Any other
	 * value, including null, matches neither state, and this class does not reject it.
	 */
	private String delete_tag;// 删除标示（0：未删除 1：已删除）
	private String style_name;
	private String main_img;
	private String brand_name;
	/**
	 * The shown code defines no values for is_default and restricts nothing about it.
	 */
	private String is_default;
	private String brand_logo;

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * @return the brand_id
	 */
	public String getBrand_id() {
		return brand_id;
	}

	/**
	 * @param brand_id
	 *            the brand_id to set
	 */
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	/**
	 * @return the series_id
	 */
	public String getSeries_id() {
		return series_id;
	}

	/**
	 * @param series_id
	 *            the series_id to set
	 */
	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}

	/**
	 * @return the car_id
	 */
	public String getCar_id() {
		return car_id;
	}

	/**
	 * @param car_id
	 *            the car_id to set
	 */
	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	/**
	 * @return the km_number
	 */
	public String getKm_number() {
		return km_number;
	}

	/**
	 * @param km_number
	 *            the km_number to set
	 */
	public void setKm_number(String km_number) {
		this.km_number = km_number;
	}

	/**
	 * @return the register_date
	 */
	public String getRegister_date() {
		return register_date;
	}

	/**
	 * @param register_date
	 *            the register_date to set
	 */
	public void setRegister_date(String register_date) {
		this.register_date = register_date;
	}

	/**
	 * @return the plate_number
	 */
	public String getPlate_number() {
		return plate_number;
	}

	/**
	 * @param plate_number
	 *            the plate_number to set
	 */
	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}

	/**
	 * @return the vin_code
	 */
	public String getVin_code() {
		return vin_code;
	}

	/**
	 * @param vin_code
	 *            the vin_code to set
	 */
	public void setVin_code(String vin_code) {
		this.vin_code = vin_code;
	}

	/**
	 * @return the engine_number
	 */
	public String getEngine_number() {
		return engine_number;
	}

	/**
	 * @param engine_number
	 *            the engine_number to set
	 */
	public void setEngine_number(String engine_number) {
		this.engine_number = engine_number;
	}

	/**
	 * @return the add_time
	 */
	public String getAdd_time() {
		return add_time;
	}

	/**
	 * @param add_time
	 *            the add_time to set
	 */
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	/**
	 * @return the delete_tag
	 */
	public String getDelete_tag() {
		return delete_tag;
	}

	/**
	 * @param delete_tag
	 *            the delete_tag to set
	 */
	public void setDelete_tag(String delete_tag) {
		this.delete_tag = delete_tag;
	}

	/**
	 * @return the style_name
	 */
	public String getStyle_name() {
		return style_name;
	}

	/**
	 * @param style_name
	 *            the style_name to set
	 */
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	/**
	 * @return the main_img
	 */
	public String getMain_img() {
		return main_img;
	}

	/**
	 * @param main_img
	 *            the main_img to set
	 */
	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	/**
	 * @return the brand_name
	 */
	public String getBrand_name() {
		return brand_name;
	}

	/**
	 * @param brand_name
	 *            the brand_name to set
	 */
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

}
