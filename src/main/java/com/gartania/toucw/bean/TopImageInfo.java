/*
 * Mutable bean that holds three strings (a group id, a main image address and a car series id),
 * with plain getters, setters and a readable string form.
 */
package com.gartania.toucw.bean;

/**
 * 顶部大图信息
 * 
 */
public class TopImageInfo {

	// 分组id
	private String group_id;
	// 主图地址
	private String main_img;
	// 车系id
	private String car_id;

	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public TopImageInfo() {
	}

	public TopImageInfo(String group_id, String main_img, String car_id) {
		super();
		this.group_id = group_id;
		this.main_img = main_img;
		this.car_id = car_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getMain_img() {
		return main_img;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	@Override
	public String toString() {
		// Fields that are still null print as the text null, for example group_id=null.
		return "TopImageInfo [group_id=" + group_id + ", main_img=" + main_img + ", car_id=" + car_id + "]";
	}

}
