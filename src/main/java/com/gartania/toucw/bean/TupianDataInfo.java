/*
 * Bundles the option lists (chexing, yanse, leixing) together with the image groups for one
 * picture query. It can be built empty and filled through setters, or built in one call with all
 * four lists.
 */
package com.gartania.toucw.bean;

import java.util.List;

/**
 * 获取所有图片封装信息
 *
 */
public class TupianDataInfo {
	private List<AllChexingInfo> list_chexing;
	private List<AllYanseInfo> list_yanse;
	private List<AllLeixingInfo> list_leixing;
	/**
	 * A list of lists: each inner list holds TupianNumInfo entries, and each entry carries its own
	 * image list and count.
	 */
	private List<List<TupianNumInfo>> list_tupian;

	public TupianDataInfo() {
		
	}
	/**
	 * Stores the caller's list references directly, so later changes to those lists show through
	 * this object.
	 */
	public TupianDataInfo(List<AllChexingInfo> list_chexing, List<AllYanseInfo> list_yanse, List<AllLeixingInfo> list_leixing,
			List<List<TupianNumInfo>> list_tupian) {
		this.list_chexing = list_chexing;
		this.list_yanse = list_yanse;
		this.list_leixing = list_leixing;
		this.list_tupian = list_tupian;
	}
	public List<AllChexingInfo> getList_chexing() {
		return list_chexing;
	}
	public List<AllYanseInfo> getList_yanse() {
		return list_yanse;
	}
	public List<AllLeixingInfo> getList_leixing() {
		return list_leixing;
	}
	public List<List<TupianNumInfo>> getList_tupian() {
		return list_tupian;
	}
	
	public void setList_chexing(List<AllChexingInfo> list_chexing) {
		this.list_chexing = list_chexing;
	}

	public void setList_yanse(List<AllYanseInfo> list_yanse) {
		this.list_yanse = list_yanse;
	}

	public void setList_leixing(List<AllLeixingInfo> list_leixing) {
		this.list_leixing = list_leixing;
	}

	public void setList_tupian(List<List<TupianNumInfo>> list_tupian) {
		this.list_tupian = list_tupian;
	}
	@Override
	public String toString() {
		return "TupianDataInfo [list_chexing=" + list_chexing + ", list_yanse="
				+ list_yanse + ", list_leixing=" + list_leixing
				+ ", list_tupian=" + list_tupian + "]";
	}

	
}
