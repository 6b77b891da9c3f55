/*
 * Stores one car style option as nine strings, covering ids, a style name, price values and engine
 * figures. It is filled through the nine-argument constructor or through setters, and has no
 * validation or computed values. Field names mix underscores and camel case, and each getter and
 * setter pair follows its field's exact spelling.
 */
package com.gartania.toucw.bean;

public class ChoiceListInfo {
	private String id;
	private String style_name;
	private String guidePrice;// 指导价
	private String maxPower;// 最大马力
	/**
	 * car_id, carStyleId and id are three distinct strings, and nothing here relates them to each
	 * other.
	 */
	private String car_id;
	private String sweptVolume;// 排量
	private String airIntakeForm;// 进气形式
	private String carStyleId;
	/**
	 * Both guidePrice and min_price are strings, so comparing them needs parsing, and no ordering
	 * between them is enforced.
	 */
	private String min_price;

	public ChoiceListInfo() {

	}

	public String getId() {
		return id;
	}

	public String getCar_id() {
		return car_id;
	}

	public String getCarStyleId() {
		return carStyleId;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public void setCarStyleId(String carStyleId) {
		this.carStyleId = carStyleId;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	/**
	 * The parameter order differs from the field declaration order: car_id comes second here but
	 * is declared after maxPower. Callers must follow this signature, and since every parameter is
	 * a String, a misplaced argument compiles without error.
	 */
	public ChoiceListInfo(String id, String car_id, String style_name,
			String guidePrice, String maxPower, String sweptVolume,
			String airIntakeForm, String carStyleId, String min_price) {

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

	@Override
	public String toString() {
		// Fields print in the constructor's parameter order rather than the declaration order,
		// with unset ones shown as null.
		return "ChoiceListInfo [id=" + id + ", car_id=" + car_id
				+ ", style_name=" + style_name + ", guidePrice=" + guidePrice
				+ ", maxPower=" + maxPower + ", sweptVolume=" + sweptVolume
				+ ", airIntakeForm=" + airIntakeForm + ", carStyleId="
				+ carStyleId + ", min_price=" + min_price + "]";
	}

}
