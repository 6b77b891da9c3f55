/*
 * Pairs a title with a list of ChoiceListInfo rows and exposes them as one flat sequence, with the
 * title at position 0 and row i at position i + 1.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class ChoiceInfo {
	private String title;
	private List<ChoiceListInfo> list;

	public ChoiceInfo() {

	}

	public ChoiceInfo(String title, List<ChoiceListInfo> list) {

		this.title = title;
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public List<ChoiceListInfo> getList() {
		return list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setList(List<ChoiceListInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ChoiceInfo [title=" + title + ", list=" + list + "]";
	}

	public Object getItem(int pPosition) {
		// Position 0 yields the title and position 2 yields list.get(1). A null list, or a
		// position above list.size(), throws.
		return pPosition == 0 ? title : list.get(pPosition - 1);
	}

	/**
	 * 包含了 title和 list
	 * 
	 * @return
	 */
	public int getItemCount() {
		// The extra one counts the title, so an empty list gives 1 and a null list throws
		// NullPointerException.
		return list.size() + 1;
	}

}
