/*
 * Immutable pair of a time string and a content string, both set only by the constructor.
 */
package com.gartania.toucw.bean;

public class WuLiuInfo {
	private String time;
	private String content;

	public WuLiuInfo(String time, String content) {
		this.time = time;
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
