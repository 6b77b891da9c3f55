/*
 * Holds one row of the flattened car-style list that CopyOfTestActivity.getList builds and
 * MyAdapter displays. Type "1" rows use only title, and type "0" rows carry the style fields. All
 * values are strings, and any field may be left null.
 */
package com.gartania.toucw.test;

class DataContent {

	// 标题
	private String title;
	// 类型
	private String type;
	// 子id
	private String id;
	// 父id
	private String car_id;
	// 款式
	private String style_name;
	// 官方指导价
	private String guidePrice;
	// 最大功率
	private String maxPower;
	// 排量
	private String sweptVolume;
	// 进气方式
	private String airIntakeForm;
	// 款型ID
	private String carStyleId;
	// 参考价
	private String min_price;

	/**
	 * getList uses this constructor and fills only the fields its row type needs, leaving the rest
	 * null.
	 */
	public DataContent() {
	}

	/**
	 * Creates a new instance of DataContent.
	 */
	public DataContent(String title, String type, String id, String car_id,
			String style_name, String guidePrice, String maxPower,
			String sweptVolume, String airIntakeForm, String carStyleId,
			String min_price) {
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

	/**
	 * MyAdapter calls equals on this value, so every row given to it needs a non-null type.
	 */
	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	/**
	 * MyAdapter stores this in the shared map as car_id when a style row is clicked.
	 */
	public String getCar_id() {
		return car_id;
	}

	/**
	 * Shown as the row text and stored as style_name on click.
	 */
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

	/**
	 * getList sets "1" for group headers and "0" for style rows, and MyAdapter maps any other
	 * value to view type -1.
	 */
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
		// Lists every field, with nulls printed as the word null.
		return "DataContent [title=" + title + ", type=" + type + ", id=" + id
				+ ", car_id=" + car_id + ", style_name=" + style_name
				+ ", guidePrice=" + guidePrice + ", maxPower=" + maxPower
				+ ", sweptVolume=" + sweptVolume + ", airIntakeForm="
				+ airIntakeForm + ", carStyleId=" + carStyleId + ", min_price="
				+ min_price + "]";
	}

}
