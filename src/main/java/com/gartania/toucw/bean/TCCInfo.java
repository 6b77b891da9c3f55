/*
 * Place record with name, city, district, address, phone, distance and price as strings, plus
 * latitude and longitude as doubles; only lat and lng can be read back through this class.
 */
package com.gartania.toucw.bean;

public class TCCInfo {
	private String name;
	private String cityName;
	private String district;
	private String address;
	private String telephone;
	private String distance;
	private String price;
	/**
	 * Both coordinates start at 0.0 until set, so an unset object reads as the point 0,0.
	 */
	private double lat;
	private double lng;

	public void setName(String name) {
		this.name = name;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
