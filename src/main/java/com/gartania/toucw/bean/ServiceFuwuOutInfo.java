/*
 * Holds one service's detail output: a ServiceFuwuInfo object, a list of strings and an int star
 * rating, each read and written through a plain getter and setter.
 */
package com.gartania.toucw.bean;

import java.util.List;

/**
 * 服务明细信息输出类
 */
public class ServiceFuwuOutInfo {

	private ServiceFuwuInfo fuwuInfo;// 服务信息类

	private List<String> list;

	/**
	 * Defaults to 0 until setStar runs, and no range is checked.
	 */
	private int star;// 星级

	public ServiceFuwuInfo getFuwuInfo() {
		return fuwuInfo;
	}

	public List<String> getList() {
		return list;
	}

	public int getStar() {
		return star;
	}

	public void setFuwuInfo(ServiceFuwuInfo fuwuInfo) {
		this.fuwuInfo = fuwuInfo;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public void setStar(int star) {
		this.star = star;
	}

	@Override
	public String toString() {
		return "ServiceFuwuOutInfo [fuwuInfo=" + fuwuInfo + ", list=" + list
				+ ", star=" + star + "]";
	}

}
