/*
 * Holds one car listing record: model names and ids, an image, guide and minimum prices, seller
 * contact fields and engine figures, all as Strings with plain accessors. It is filled either by
 * the sixteen-argument constructor or by setters. Nothing is parsed or checked, so prices and
 * power values reach the getters exactly as they were given.
 */
package com.gartania.toucw.bean;

public class DianpuCheliangInfo {
	/**
	 * Not set by the sixteen-argument constructor. Assign it through setSeries_param_name, or it
	 * stays null.
	 */
	private String series_param_name; //品牌名字
	private String car_id;		//车辆ID
	private String style_name;	//车辆名字
	private String par_value;	//车辆型号(七座)
	/**
	 * A separate field from car_id; the class never derives one id from the other.
	 */
	private String carStyleId;   	
	private String main_img;	//图片
	/**
	 * Kept as text and never compared with min_price. Parse both values before checking that the
	 * minimum does not exceed the guide price.
	 */
	private String guidePrice;	//指导价
	private String min_price;	//最低价
	private String offer_id;
	/**
	 * The three contact fields are stored separately and nothing here chooses between them. A
	 * reader that needs one number has to pick user_mobile or phone_mobile itself.
	 */
	private String user_name;
	private String user_mobile;
	private String phone_mobile;	//联系方式
	private String address_id;
	private String user_id;
	private String sweptVolume;  	//排气量
	private String maxPower;   //最大功率
	private String airIntakeForm;  //进气方式
	public String getSeries_param_name() {
		return series_param_name;
	}
	public void setSeries_param_name(String series_param_name) {
		this.series_param_name = series_param_name;
	}
	public String getCar_id() {
		return car_id;
	}
	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}
	public String getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public String getPar_value() {
		return par_value;
	}
	public void setPar_value(String par_value) {
		this.par_value = par_value;
	}
	public String getCarStyleId() {
		return carStyleId;
	}
	public void setCarStyleId(String carStyleId) {
		this.carStyleId = carStyleId;
	}
	public String getMain_img() {
		return main_img;
	}
	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}
	public String getGuidePrice() {
		return guidePrice;
	}
	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}
	public String getMin_price() {
		return min_price;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public String getOffer_id() {
		return offer_id;
	}
	public void setOffer_id(String offer_id) {
		this.offer_id = offer_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_mobile() {
		return user_mobile;
	}
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}
	public String getPhone_mobile() {
		return phone_mobile;
	}
	public void setPhone_mobile(String phone_mobile) {
		this.phone_mobile = phone_mobile;
	}
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	public String getSweptVolume() {
		return sweptVolume;
	}
	public void setSweptVolume(String sweptVolume) {
		this.sweptVolume = sweptVolume;
	}
	public String getMaxPower() {
		return maxPower;
	}
	public void setMaxPower(String maxPower) {
		this.maxPower = maxPower;
	}
	public String getAirIntakeForm() {
		return airIntakeForm;
	}
	public void setAirIntakeForm(String airIntakeForm) {
		this.airIntakeForm = airIntakeForm;
	}
	
	@Override
	public String toString() {
		return "DianpuCheliangInfo [series_param_name=" + series_param_name
				+ ", car_id=" + car_id + ", style_name=" + style_name
				+ ", par_value=" + par_value + ", carStyleId=" + carStyleId
				+ ", main_img=" + main_img + ", guidePrice=" + guidePrice
				+ ", min_price=" + min_price + ", offer_id=" + offer_id
				+ ", user_name=" + user_name + ", user_mobile=" + user_mobile
				+ ", phone_mobile=" + phone_mobile + ", address_id="
				+ address_id + ", user_id=" + user_id + ", sweptVolume="
				+ sweptVolume + ", maxPower=" + maxPower + ", airIntakeForm="
				+ airIntakeForm + "]";
	}
	/**
	 * Parameters follow the field order but skip series_param_name, starting at car_id. All
	 * sixteen are Strings, so a shifted argument still compiles and fills the wrong field.
	 */
	public DianpuCheliangInfo(String car_id, String style_name,
			String par_value, String carStyleId, String main_img,
			String guidePrice, String min_price,
			String offer_id, String user_name, String user_mobile,
			String phone_mobile, String address_id, String user_id,
			String sweptVolume, String maxPower, String airIntakeForm) {
		super();
		this.car_id = car_id;
		this.style_name = style_name;
		this.par_value = par_value;
		this.carStyleId = carStyleId;
		this.main_img = main_img;
		this.guidePrice = guidePrice;
		this.min_price = min_price;
		this.offer_id = offer_id;
		this.user_name = user_name;
		this.user_mobile = user_mobile;
		this.phone_mobile = phone_mobile;
		this.address_id = address_id;
		this.user_id = user_id;
		this.sweptVolume = sweptVolume;
		this.maxPower = maxPower;
		this.airIntakeForm = airIntakeForm;
	}
	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public DianpuCheliangInfo() {
		super();
	}
	
	
}
