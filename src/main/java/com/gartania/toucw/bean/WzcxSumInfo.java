package com.gartania.toucw.bean;

import java.util.List;

/**
 * Holds a list of WZCXinfo entries beside four strings: lsprefix, lsnum, carorg and usercarid.
 * Only the list can be read back.
 */
public class WzcxSumInfo {
	private String lsprefix;
	private String lsnum;
	private String carorg;
	private String usercarid;
	/**
	 * Null until setList is called; getList hands back this same list object.
	 */
	private List<WZCXinfo> list;

	public void setLsprefix(String lsprefix) {
		this.lsprefix = lsprefix;
	}

	public void setLsnum(String lsnum) {
		this.lsnum = lsnum;
	}

	public void setCarorg(String carorg) {
		this.carorg = carorg;
	}

	public void setUsercarid(String usercarid) {
		this.usercarid = usercarid;
	}

	public List<WZCXinfo> getList() {
		return list;
	}

	public void setList(List<WZCXinfo> list) {
		this.list = list;
	}
}
