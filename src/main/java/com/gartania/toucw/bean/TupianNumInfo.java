/*
 * Pairs a list of images with an int count. The count is stored separately from the list, and
 * nothing here keeps it equal to list.size().
 */
package com.gartania.toucw.bean;

import java.util.List;

public class TupianNumInfo {
	private List<TupianInfo> list;
	private int num;

	/**
	 * Leaves list null and num at 0.
	 */
	public TupianNumInfo() {
		
	}
	public TupianNumInfo(List<TupianInfo> list,
			int num) {
		this.list = list;
		this.num = num;
	}

	public List<TupianInfo> getList() {
		return list;
	}

	public int getNum() {
		return num;
	}

	public void setList(List<TupianInfo> list) {
		this.list = list;
	}

	public void setNum(int num) {
		this.num = num;
	}
	

	@Override
	public String toString() {
		return "TupianNumInfo [list=" + list + ", num=" + num
				+ "]";
	}

}
