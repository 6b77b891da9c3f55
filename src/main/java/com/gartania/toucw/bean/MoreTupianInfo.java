package com.gartania.toucw.bean;

import java.util.List;

/**
 * Groups four lists for a picture view: models, colours, types and pictures. The lists are stored
 * by reference and not copied. A change made through a getter's result shows up in this object,
 * and the reverse is also true.
 */
public class MoreTupianInfo {
	/**
	 * The no-arg form leaves all four lists null, not empty, so check for null before iterating.
	 */
	public MoreTupianInfo() {
	}

	/**
	 * @param list_chexing
	 * @param list_yanse
	 * @param list_leixing
	 * @param list_tupian
	 */
	public MoreTupianInfo(List<AllChexingInfo> list_chexing,
			List<AllYanseInfo> list_yanse, List<AllLeixingInfo> list_leixing,
			List<TupianInfo> list_tupian) {
		super();
		this.list_chexing = list_chexing;
		this.list_yanse = list_yanse;
		this.list_leixing = list_leixing;
		this.list_tupian = list_tupian;
	}

	/**
	 * 车型
	 * 
	 * @return the list_chexing
	 */
	public List<AllChexingInfo> getList_chexing() {
		return list_chexing;
	}

	/**
	 * 颜色
	 * 
	 * @return the list_yanse
	 */
	public List<AllYanseInfo> getList_yanse() {
		return list_yanse;
	}

	/**
	 * 类型
	 * 
	 * @return the list_leixing
	 */
	public List<AllLeixingInfo> getList_leixing() {
		return list_leixing;
	}

	/**
	 * 图片列表
	 * 
	 * @return the list_tupian
	 */
	public List<TupianInfo> getList_tupian() {
		return list_tupian;
	}

	/**
	 * 车型
	 * 
	 * @param list_chexing
	 *            the list_chexing to set
	 */
	public void setList_chexing(List<AllChexingInfo> list_chexing) {
		this.list_chexing = list_chexing;
	}

	/**
	 * 颜色
	 * 
	 * @param list_yanse
	 *            the list_yanse to set
	 */
	public void setList_yanse(List<AllYanseInfo> list_yanse) {
		this.list_yanse = list_yanse;
	}

	/**
	 * 类型
	 * 
	 * @param list_leixing
	 *            the list_leixing to set
	 */
	public void setList_leixing(List<AllLeixingInfo> list_leixing) {
		this.list_leixing = list_leixing;
	}

	/**
	 * 图片列表
	 * 
	 * @param list_tupian
	 *            the list_tupian to set
	 */
	public void setList_tupian(List<TupianInfo> list_tupian) {
		this.list_tupian = list_tupian;
	}

	@Override
	public String toString() {
		// Each list is printed through its own toString, and a list that was never set prints as
		// "null".
		return "TupianDataInfo [list_chexing=" + list_chexing
				+ ", list_yanse=" + list_yanse + ", list_leixing="
				+ list_leixing + ", list_tupian=" + list_tupian + "]";
	}

	/**
	 * 车型
	 */
	private List<AllChexingInfo> list_chexing;

	/**
	 * 颜色
	 */
	private List<AllYanseInfo> list_yanse;

	/**
	 * 类型
	 */
	private List<AllLeixingInfo> list_leixing;

	/**
	 * 图片列表
	 */
	private List<TupianInfo> list_tupian;
}
