/*
 * Groups the lists for one service detail response, service entries and comment entries, with a
 * count kept as a String. The class only stores these values and formats them in toString.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class FuwuDetailsInfo {
	private List<ServiceFuwuOutInfo> list_arr;
	private String num;
	private List<PinglunListInfo> list_comment;

	public List<ServiceFuwuOutInfo> getList_arr() {
		return list_arr;
	}

	public String getNum() {
		return num;
	}

	public List<PinglunListInfo> getList_comment() {
		return list_comment;
	}

	public void setList_arr(List<ServiceFuwuOutInfo> list_arr) {
		this.list_arr = list_arr;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setList_comment(List<PinglunListInfo> list_comment) {
		this.list_comment = list_comment;
	}

	@Override
	public String toString() {
		return "FuwuDetailsInfo [list_arr=" + list_arr + ", num=" + num
				+ ", list_comment=" + list_comment + "]";
	}
	
}
