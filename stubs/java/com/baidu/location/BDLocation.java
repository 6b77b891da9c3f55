// Stand-in for Baidu location's BDLocation: the city is null where none is known.
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	String city;

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
