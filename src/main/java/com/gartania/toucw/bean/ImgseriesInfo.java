/*
 * Holds a list of lists of ImgInfo, where the outer index picks a group and the inner list holds
 * that group's images; it stays null until set.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class ImgseriesInfo {
	/**
	 *  两层list集合第一层:车型 , 第二层ImgInfo
	 */
	private List<List<ImgInfo>> list_imgSeries;

	public List<List<ImgInfo>> getList_imgSeries() {
		return list_imgSeries;
	}

	public void setList_imgSeries(List<List<ImgInfo>> list_imgSeries) {
		this.list_imgSeries = list_imgSeries;
	}
}
