/*
 * Pairs a name and an int flag with an ArrayList of BaoXianBean entries.
 */
package com.gartania.toucw.bean;

import java.util.ArrayList;

public class BaoXianInfo {
	private String name;
	private int flag;
	private ArrayList<BaoXianBean> lists;

	public BaoXianInfo() {
		super();
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through getLists and toString; the no-argument form leaves flag at 0 and lists null.
	 */
	public BaoXianInfo(String name, int flag, ArrayList<BaoXianBean> lists) {
		this.name = name;
		this.flag = flag;
		this.lists = lists;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public ArrayList<BaoXianBean> getLists() {
		return lists;
	}

	public void setLists(ArrayList<BaoXianBean> lists) {
		this.lists = lists;
	}

	@Override
	public String toString() {
		return "BaoXianInfo [name=" + name + ", flag=" + flag + ", lists="
				+ lists + "]";
	}

}
