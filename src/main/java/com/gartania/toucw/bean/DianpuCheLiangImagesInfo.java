/*
 * Groups the image list for one car color with its color ids, color value and a color count
 * string. It is Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class shape, and any change to the fields makes previously serialized copies unreadable.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.ArrayList;

//店铺车辆图片信息
public class DianpuCheLiangImagesInfo implements Serializable{
	
	private String id;  //车辆颜色ID
	private String attr_color_data_id;  //汽车品牌车系车型ID
	private String attr_value;//汽车图片颜色
	/**
	 * Stored and returned by reference, so changes a caller makes to the list show up in this
	 * object.
	 */
	private ArrayList<String> imgs;  //汽车图片
	private String color_count; //颜色数量
	
	
	public String getColor_count() {
		return color_count;
	}
	public void setColor_count(String color_count) {
		this.color_count = color_count;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAttr_color_data_id() {
		return attr_color_data_id;
	}
	public void setAttr_color_data_id(String attr_color_data_id) {
		this.attr_color_data_id = attr_color_data_id;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
	public ArrayList<String> getImgs() {
		return imgs;
	}
	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}
	
	@Override
	public String toString() {
		return "DianpuCheLiangImagesInfo [id=" + id + ", attr_color_data_id="
				+ attr_color_data_id + ", attr_value=" + attr_value
				+ ", imgs=" + imgs + ", color_count=" + color_count + "]";
	}
	/**
	 * Sets four of the five fields and leaves color_count null; call setColor_count afterwards
	 * when the count is needed.
	 */
	public DianpuCheLiangImagesInfo(String id, String attr_color_data_id,
			String attr_value, ArrayList<String> imgs) {
		super();
		this.id = id;
		this.attr_color_data_id = attr_color_data_id;
		this.attr_value = attr_value;
		this.imgs = imgs;
	}
	public DianpuCheLiangImagesInfo() {
		super();
	}

	

}
