/*
 * Pairs a title with a list of CarBrandListInfo rows and exposes both as one flat sequence, with
 * the title at position 0 and list row i at position i + 1.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class CarBrandInfo {
	private String title;
	private List<CarBrandListInfo> list;

	public CarBrandInfo() {

	}

	public CarBrandInfo(String title, List<CarBrandListInfo> list) {

		this.title = title;
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public List<CarBrandListInfo> getList() {
		return list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setList(List<CarBrandListInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CarBrandInfo [title=" + title + ", list=" + list + "]";
	}

	public Object getItem(int pPosition) {
		// Position 0 yields the title and position 3 yields list.get(2). A null list, or a
		// position above list.size(), throws.
		return pPosition == 0 ? title : list.get(pPosition - 1);
	}

	/**
	 * 包含了 title和 list
	 * 
	 * @return
	 */
	public int getItemCount() {
		// The extra one is the title slot, so an empty list gives 1 and a null list throws
		// NullPointerException.
		return list.size() + 1;
	}

}
