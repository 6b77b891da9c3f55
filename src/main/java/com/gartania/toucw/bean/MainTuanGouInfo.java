package com.gartania.toucw.bean;

/**
 * Holder for one group-buy listing. Dates and prices stay as raw Strings. Nothing here orders
 * start_date against stop_date or relates the three price fields to each other, so any such rule
 * lives with the caller.
 */
public class MainTuanGouInfo {

	private String id;
	private String group_id;
	private String car_style_id;
	private String region_name;
	/**
	 * guidePrice is the one camel-case name among underscore names, and its accessors follow that
	 * spelling (getGuidePrice). Anything that matches names to accessors must use it as written.
	 */
	private String guidePrice;
	private String man_max_price;
	private String main_img;
	private String style_name;
	private String group_purchase_price;
	private String start_date;
	private String stop_date;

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
	 * @return the group_id
	 */
	public String getGroup_id() {
		return group_id;
	}

	/**
	 * @param group_id
	 *            the group_id to set
	 */
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	/**
	 * @return the car_style_id
	 */
	public String getCar_style_id() {
		return car_style_id;
	}

	/**
	 * @param car_style_id
	 *            the car_style_id to set
	 */
	public void setCar_style_id(String car_style_id) {
		this.car_style_id = car_style_id;
	}

	/**
	 * @return the region_name
	 */
	public String getRegion_name() {
		return region_name;
	}

	/**
	 * @param region_name
	 *            the region_name to set
	 */
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	/**
	 * @return the guidePrice
	 */
	public String getGuidePrice() {
		return guidePrice;
	}

	/**
	 * @param guidePrice
	 *            the guidePrice to set
	 */
	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	/**
	 * @return the man_max_price
	 */
	public String getMan_max_price() {
		return man_max_price;
	}

	/**
	 * @param man_max_price
	 *            the man_max_price to set
	 */
	public void setMan_max_price(String man_max_price) {
		this.man_max_price = man_max_price;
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
	 * @return the group_purchase_price
	 */
	public String getGroup_purchase_price() {
		return group_purchase_price;
	}

	/**
	 * @param group_purchase_price
	 *            the group_purchase_price to set
	 */
	public void setGroup_purchase_price(String group_purchase_price) {
		this.group_purchase_price = group_purchase_price;
	}

	/**
	 * @return the start_date
	 */
	public String getStart_date() {
		return start_date;
	}

	/**
	 * @param start_date
	 *            the start_date to set
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	/**
	 * @return the stop_date
	 */
	public String getStop_date() {
		return stop_date;
	}

	/**
	 * @param stop_date
	 *            the stop_date to set
	 */
	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	/**
	 * @param id
	 * @param group_id
	 * @param car_style_id
	 * @param region_name
	 * @param guidePrice
	 * @param man_max_price
	 * @param main_img
	 * @param style_name
	 * @param group_purchase_price
	 * @param start_date
	 * @param stop_date
	 */
	public MainTuanGouInfo(String id, String group_id, String car_style_id,
			String region_name, String guidePrice, String man_max_price,
			String main_img, String style_name, String group_purchase_price,
			String start_date, String stop_date) {
		// The eleven arguments are positional and all String. Swapping a pair, for example
		// start_date and stop_date or guidePrice and man_max_price, compiles without complaint, so
		// keep call sites in exactly this order.
		super();
		this.id = id;
		this.group_id = group_id;
		this.car_style_id = car_style_id;
		this.region_name = region_name;
		this.guidePrice = guidePrice;
		this.man_max_price = man_max_price;
		this.main_img = main_img;
		this.style_name = style_name;
		this.group_purchase_price = group_purchase_price;
		this.start_date = start_date;
		this.stop_date = stop_date;
	}

	/**
	 * Leaves every field null until the setters run.
	 */
	public MainTuanGouInfo() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Fields that were never set appear as "null" in this text rather than being left out.
		return "MainTuanGouInfo [id=" + id + ", group_id=" + group_id
				+ ", car_style_id=" + car_style_id + ", region_name="
				+ region_name + ", guidePrice=" + guidePrice
				+ ", man_max_price=" + man_max_price + ", main_img=" + main_img
				+ ", style_name=" + style_name + ", group_purchase_price="
				+ group_purchase_price + ", start_date=" + start_date
				+ ", stop_date=" + stop_date + "]";
	}
	
}
