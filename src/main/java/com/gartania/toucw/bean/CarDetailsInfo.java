/*
 * Bundles the detail data for one car: a list of MainImageInfo images, a list of ShaixuanInfo
 * entries held in tuijian, and seven string values including counts and a score. Instances are
 * built either by the nine-argument constructor or empty and filled by setters. The class only
 * stores and returns these values and computes nothing from them.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class CarDetailsInfo {

	/**
	 * The list reference is stored as given and not copied, so changes the caller makes to that
	 * list show through this getter.
	 */
	private List<MainImageInfo> listMainImage;
	private String group;// 所属组
	/**
	 * Stored and returned unchanged; nothing here reads or interprets it.
	 */
	private String evalue;
	/**
	 * Counts and ratings are strings here, so arithmetic on count4s, zh, person or imgcount needs
	 * parsing by the caller.
	 */
	private String count4s;// 经销商个数
	private String zh; // 综合评分
	private String person;// 评论人数
	private List<ShaixuanInfo> tuijian;
	private String collect; // 收藏车
	private String imgcount;// 图片个数

	public CarDetailsInfo() {

	}

	/**
	 * Arguments go to fields in declaration order. Both lists are kept by reference, and any of
	 * the nine may be null.
	 */
	public CarDetailsInfo(List<MainImageInfo> listMainImage, String group,
						  String evalue, String count4s, String zh, String person,
						  List<ShaixuanInfo> tuijian, String collect, String imgcount) {

		this.listMainImage = listMainImage;
		this.group = group;
		this.evalue = evalue;
		this.count4s = count4s;
		this.zh = zh;
		this.person = person;
		this.tuijian = tuijian;
		this.collect = collect;
		this.imgcount = imgcount;
	}

	public List<MainImageInfo> getListMainImage() {
		return listMainImage;
	}

	public String getGroup() {
		return group;
	}

	public String getEvalue() {
		return evalue;
	}

	public String getCount4s() {
		return count4s;
	}

	public String getZh() {
		return zh;
	}

	public String getPerson() {
		return person;
	}

	/**
	 * Returns the stored list itself, which may be null if neither the constructor nor setTuijian
	 * supplied one.
	 */
	public List<ShaixuanInfo> getTuijian() {
		return tuijian;
	}

	public String getCollect() {
		return collect;
	}

	public String getImgcount() {
		return imgcount;
	}

	public void setListMainImage(List<MainImageInfo> listMainImage) {
		this.listMainImage = listMainImage;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setEvalue(String evalue) {
		this.evalue = evalue;
	}

	public void setCount4s(String count4s) {
		this.count4s = count4s;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public void setTuijian(List<ShaixuanInfo> tuijian) {
		this.tuijian = tuijian;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	@Override
	public String toString() {
		// Each list prints through its elements' own toString, so the output depends on
		// MainImageInfo and ShaixuanInfo.
		return "CarDetailsInfo [listMainImage=" + listMainImage + ", group="
				+ group + ", evalue=" + evalue + ", count4s=" + count4s
				+ ", zh=" + zh + ", person=" + person + ", tuijian=" + tuijian
				+ ", collect=" + collect + ", imgcount=" + imgcount + "]";
	}

}
