/*
 * Holds one car style entry, with its ids, names, prices and engine figures all stored as Strings.
 * It is built either empty, for filling through setters, or with the eleven-argument constructor.
 * Nothing is parsed or checked, so null or empty values pass straight through to whoever calls the
 * getters.
 */
package com.gartania.toucw.bean;

//点选数据的各种车型的子项对应(car_type)
public class DataContentChildInfo {

	private String title;
	private String type;
	/**
	 * Set independently of carStyleId; the class does not keep the two ids equal or derive one
	 * from the other.
	 */
	private String id; //样式id
	private String car_id; //车辆id
	private String style_name; //样式名称
	/**
	 * Stored as text. Parse it before comparing it with min_price, because the class does not
	 * enforce min_price <= guidePrice.
	 */
	private String guidePrice;
	private String maxPower;
	private String sweptVolume;
	private String airIntakeForm;
	private String carStyleId;
	private String min_price; //最少价钱
	
	public DataContentChildInfo() {
		super();
	}

	/**
	 * Eleven String parameters in field order, starting with title and then type.
	 * DataContentInfo's constructor starts with type and then title, so copying a call site
	 * between the two can swap them without any compile error.
	 */
	public DataContentChildInfo(String title, String type, String id,
			String car_id, String style_name, String guidePrice,
			String maxPower, String sweptVolume, String airIntakeForm,
			String carStyleId, String min_price) {
		super();
		this.title = title;
		this.type = type;
		this.id = id;
		this.car_id = car_id;
		this.style_name = style_name;
		this.guidePrice = guidePrice;
		this.maxPower = maxPower;
		this.sweptVolume = sweptVolume;
		this.airIntakeForm = airIntakeForm;
		this.carStyleId = carStyleId;
		this.min_price = min_price;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getCar_id() {
		return car_id;
	}

	public String getStyle_name() {
		return style_name;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public String getMaxPower() {
		return maxPower;
	}

	public String getSweptVolume() {
		return sweptVolume;
	}

	public String getAirIntakeForm() {
		return airIntakeForm;
	}

	public String getCarStyleId() {
		return carStyleId;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public void setMaxPower(String maxPower) {
		this.maxPower = maxPower;
	}

	public void setSweptVolume(String sweptVolume) {
		this.sweptVolume = sweptVolume;
	}

	public void setAirIntakeForm(String airIntakeForm) {
		this.airIntakeForm = airIntakeForm;
	}

	public void setCarStyleId(String carStyleId) {
		this.carStyleId = carStyleId;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	@Override
	public String toString() {
		return "DataContent [title=" + title + ", type=" + type + ", id="
				+ id + ", car_id=" + car_id + ", style_name=" + style_name
				+ ", guidePrice=" + guidePrice + ", maxPower=" + maxPower
				+ ", sweptVolume=" + sweptVolume + ", airIntakeForm="
				+ airIntakeForm + ", carStyleId=" + carStyleId + ", min_price="
				+ min_price + "]";
	}
	
	
	
}
