package com.gartania.toucw.bean;

/**
 * Holder for one group-buy entry. Prices and dates are raw Strings, and nothing here checks that
 * start_date comes before stop_date.
 */
public class MyTuangouInfo {

	/**
	 * Leaves all seven fields null until the setters run.
	 */
	public MyTuangouInfo() {
	}

	/**
	 * @param style_name
	 * @param group_purchase_price
	 * @param start_date
	 * @param stop_date
	 * @param main_img
	 * @param group_id
	 * @param car_id
	 */
	public MyTuangouInfo(String style_name, String group_purchase_price,
			String start_date, String stop_date, String main_img,
			String group_id, String car_id) {
		// The argument order (style_name first, car_id last) differs from MainTuanGouInfo's
		// constructor. When copying values between the two, match them by name, not by position.
		super();
		this.style_name = style_name;
		this.group_purchase_price = group_purchase_price;
		this.start_date = start_date;
		this.stop_date = stop_date;
		this.main_img = main_img;
		this.group_id = group_id;
		this.car_id = car_id;
	}

	/**
	 * 车型名称
	 * 
	 * @return the style_name
	 */
	public String getStyle_name() {
		return style_name;
	}

	/**
	 * 团购价
	 * 
	 * @return the group_purchase_price
	 */
	public String getGroup_purchase_price() {
		return group_purchase_price;
	}

	/**
	 * 开始时间
	 * 
	 * @return the start_date
	 */
	public String getStart_date() {
		return start_date;
	}

	/**
	 * 结束时间
	 * 
	 * @return the stop_date
	 */
	public String getStop_date() {
		return stop_date;
	}

	/**
	 * 图片
	 * 
	 * @return the main_img
	 */
	public String getMain_img() {
		return main_img;
	}

	/**
	 * 团购id
	 * 
	 * @return the group_id
	 */
	public String getGroup_id() {
		return group_id;
	}

	/**
	 * 车型名称
	 * 
	 * @param style_name
	 *            the style_name to set
	 */
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	/**
	 * 团购价
	 * 
	 * @param group_purchase_price
	 *            the group_purchase_price to set
	 */
	public void setGroup_purchase_price(String group_purchase_price) {
		this.group_purchase_price = group_purchase_price;
	}

	/**
	 * 开始时间
	 * 
	 * @param start_date
	 *            the start_date to set
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	/**
	 * 结束时间
	 * 
	 * @param stop_date
	 *            the stop_date to set
	 */
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	/**
	 * 图片
	 * 
	 * @param main_img
	 *            the main_img to set
	 */
	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	/**
	 * 团购id
	 * 
	 * @param group_id
	 *            the group_id to set
	 */
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	/**
	 * 车型id
	 * 
	 * @return the car_id
	 */
	public String getCar_id() {
		return car_id;
	}

	@Override
	public String toString() {
		// Fields that were never set appear as "null" in this text.
		return "MyTuangouInfo [style_name=" + style_name
				+ ", group_purchase_price=" + group_purchase_price
				+ ", start_date=" + start_date + ", stop_date=" + stop_date
				+ ", main_img=" + main_img + ", group_id=" + group_id
				+ ", car_id=" + car_id + "]";
	}

	/**
	 * 车型id
	 * 
	 * @param car_id
	 *            the car_id to set
	 */
	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	/**
	 * 车型名称
	 */
	private String style_name;

	/**
	 * 团购价
	 */
	private String group_purchase_price;

	/**
	 * 开始时间
	 */
	private String start_date;

	/**
	 * 结束时间
	 */
	private String stop_date;

	/**
	 * 图片
	 */
	private String main_img;

	/**
	 * 团购id
	 */
	private String group_id;

	/**
	 * 车型id
	 */
	private String car_id;

}
