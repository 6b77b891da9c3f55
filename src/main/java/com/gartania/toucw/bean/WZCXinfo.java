/*
 * Holds seven String values and has only the implicit no-argument constructor, so every field
 * starts null and is filled through its setter. price and score stay as text, so any sum or
 * comparison must parse them first.
 */
package com.gartania.toucw.bean;

public class WZCXinfo {
	private String time;
	private String address;
	private String content;
	private String legalnum;
	private String price;
	private String illegalid;
	private String score;
	public String getTime() {
		return time;
	}
	public String getAddress() {
		return address;
	}
	public String getContent() {
		return content;
	}
	public String getLegalnum() {
		return legalnum;
	}
	public String getPrice() {
		return price;
	}
	public String getIllegalid() {
		return illegalid;
	}
	public String getScore() {
		return score;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setLegalnum(String legalnum) {
		this.legalnum = legalnum;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setIllegalid(String illegalid) {
		this.illegalid = illegalid;
	}
	public void setScore(String score) {
		this.score = score;
	}
	/**
	 * Null fields appear as null in the output; equals is not overridden, so this text is the only
	 * view of whether two instances hold the same content.
	 */
	@Override
	public String toString() {
		return "WZCXinfo [time=" + time + ", address=" + address + ", content="
				+ content + ", legalnum=" + legalnum + ", price=" + price
				+ ", illegalid=" + illegalid + ", score=" + score + "]";
	}
	
}
