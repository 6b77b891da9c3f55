/*
 * Holds a longitude, latitude, place name and count as strings, with getters, setters and a
 * toString over all four.
 */
package com.gartania.toucw.bean;

public class TBTInfo {
	private String Lon; // 经度

	public String getLon() {
		return Lon;
	}
	public String getLat() {
		return Lat;
	}
	public String getArea() {
		return Area;
	}
	public String getNum() {
		return Num;
	}
	/**
	 * The capitalised field names differ from the lower-case parameter names, so these assignments
	 * need no this.
	 */
	public void setLon(String lon) {
		Lon = lon;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public void setArea(String area) {
		Area = area;
	}
	public void setNum(String num) {
		Num = num;
	}
	@Override
	public String toString() {
		return "TBTInfo [Lon=" + Lon + ", Lat=" + Lat + ", Area=" + Area
				+ ", Num=" + Num + "]";
	}
	private String Lat;// 纬度
	private String Area;// 地理位置名称
	private String Num;// 数量
}
