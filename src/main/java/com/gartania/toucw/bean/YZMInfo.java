/*
 * Plain data holder pairing a callback string with a yzm string, with getters, setters, a
 * two-argument constructor and a toString that prints both fields.
 */
package com.gartania.toucw.bean;

public class YZMInfo {
	private String callback;
	private String yzm;
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public String getYzm() {
		return yzm;
	}
	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
	@Override
	public String toString() {
		return "YZMInfo [callback=" + callback + ", yzm=" + yzm + "]";
	}
	public YZMInfo() {
		super();
	}
	public YZMInfo(String callback, String yzm) {
		super();
		this.callback = callback;
		this.yzm = yzm;
	}
	

}
