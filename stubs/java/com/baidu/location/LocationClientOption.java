// Stand-in for Baidu location's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType;
	String addrType;
	String prodName;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
}
