package com.gartania.toucw.bean;

/**
 * Holder for one quote entry. Every field is a String stored exactly as set, with no parsing or
 * checks. Numeric-looking fields such as num and min_price must be parsed by the caller before any
 * arithmetic.
 */
public class MainBaojiaInfo {
	private String user_id;
	private String style_name;
	private String num;
	private String car_id;
	private String type;
	private String company_type;
	private String min_price;
	private String main_img;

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
	 * @return the num
	 */
	public String getNum() {
		return num;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.num = num;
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
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the company_type
	 */
	public String getCompany_type() {
		return company_type;
	}

	/**
	 * @param company_type
	 *            the company_type to set
	 */
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	/**
	 * @return the min_price
	 */
	public String getMin_price() {
		return min_price;
	}

	/**
	 * @param min_price
	 *            the min_price to set
	 */
	public void setMin_price(String min_price) {
		this.min_price = min_price;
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

	@Override
	public String toString() {
		// A field that was never set prints as "null" here, because string concatenation turns a
		// null reference into that text.
		return "MainBaojiaInfo [user_id=" + user_id + ", style_name="
				+ style_name + ", num=" + num + ", car_id=" + car_id
				+ ", type=" + type + ", company_type=" + company_type
				+ ", min_price=" + min_price + ", main_img=" + main_img + "]";
	}

	/**
	 * @param user_id
	 * @param style_name
	 * @param num
	 * @param car_id
	 * @param type
	 * @param company_type
	 * @param min_price
	 * @param main_img
	 */
	public MainBaojiaInfo(String user_id, String style_name, String num,
			String car_id, String type, String company_type, String min_price,
			String main_img) {
		// Arguments are positional and all String. Swapping two of them, such as car_id and
		// user_id, still compiles, so keep call sites in this order.
		super();
		this.user_id = user_id;
		this.style_name = style_name;
		this.num = num;
		this.car_id = car_id;
		this.type = type;
		this.company_type = company_type;
		this.min_price = min_price;
		this.main_img = main_img;
	}

	/**
	 * The no-arg form leaves all eight fields null until the setters run.
	 */
	public MainBaojiaInfo() {
		super();
		
	}

}
