/*
 * Groups one ImgseriesInfo with four lists of attribute, outside-colour, inner-colour and style
 * entries. With no declared constructor, everything starts null until the setters run. The getters
 * return the stored references, so changes made through them alter this object.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class ImageCarSeriesInfo {
	 /**
	  * Each field is filled only through its own setter; nothing here checks that the lists match
	  * each other in size or order.
	  */
	 private ImgseriesInfo imgseriesInfo;
	 private List<AllAttrInfo> list_attr;
	 private List<AllOutsideColorInfo> list_outside;
	 private List<AllInnerColorInfo> list_inner_color;
	 private List<AllCarStyleInfo> list_style;
	 
	 
	public List<AllCarStyleInfo> getList_style() {
		return list_style;
	}

	public void setList_style(List<AllCarStyleInfo> list_style) {
		this.list_style = list_style;
	}

	public List<AllAttrInfo> getList_attr() {
		return list_attr;
	}
 
	public void setList_attr(List<AllAttrInfo> list_attr) {
		this.list_attr = list_attr;
	}

	public List<AllOutsideColorInfo> getList_outside() {
		return list_outside;
	}

	public void setList_outside(List<AllOutsideColorInfo> list_outside) {
		this.list_outside = list_outside;
	}

	public List<AllInnerColorInfo> getList_inner_color() {
		return list_inner_color;
	}

	public void setList_inner_color(List<AllInnerColorInfo> list_inner_color) {
		this.list_inner_color = list_inner_color;
	}

	public ImgseriesInfo getImgseriesInfo() {
		return imgseriesInfo;
	}

	public void setImgseriesInfo(ImgseriesInfo imgseriesInfo) {
		this.imgseriesInfo = imgseriesInfo;
	} 
	 
}
