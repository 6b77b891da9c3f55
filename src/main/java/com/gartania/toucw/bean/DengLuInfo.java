/*
 * Pairs a callback string with a list of User_id entries. The list passed to the constructor or
 * setter is stored as given, not copied.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class DengLuInfo {

	private String callback;
	private List<User_id> list;
	
	public List<User_id> getList() {
		return list;
	}
	public void setList(List<User_id> list) {
		this.list = list;
	}

	public DengLuInfo(String callback, List<User_id> list) {
		super();
		this.callback = callback;
		this.list = list;
	}
	public DengLuInfo() {
		super();
	}
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}

	
	
}
