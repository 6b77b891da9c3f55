/*
 * Wraps one TuanCheXiangQingDetails object together with three String values, so a caller reaches
 * the nested record through getDetails and the rest through their own getters. The details
 * reference is stored and returned as is, so changes made through it also show up in this wrapper.
 */
package com.gartania.toucw.bean;

public class TuanCheXiangQingDao {
	private TuanCheXiangQingDetails details;
	private String evalue;
	private String collect;
	private String imgcount;

	public TuanCheXiangQingDao() {
	}

	public TuanCheXiangQingDao(TuanCheXiangQingDetails details, String evalue,
			String collect, String imgcount) {
		super();
		this.details = details;
		this.evalue = evalue;
		this.collect = collect;
		this.imgcount = imgcount;
	}

	public TuanCheXiangQingDetails getDetails() {
		return details;
	}

	public void setDetails(TuanCheXiangQingDetails details) {
		this.details = details;
	}

	public String getEvalue() {
		return evalue;
	}

	public void setEvalue(String evalue) {
		this.evalue = evalue;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getImgcount() {
		return imgcount;
	}

	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	/**
	 * Concatenation calls the nested object's toString, or prints null when details was never set.
	 */
	@Override
	public String toString() {
		return "TuanCheXiangQingDao [details=" + details + ", evalue=" + evalue
				+ ", collect=" + collect + ", imgcount=" + imgcount + "]";
	}

}
