/*
 * Wraps a comment-list response made of a status and message, three ratio strings and a list of
 * PinglunListInfo entries, each of which describes one comment. All scalar values stay Strings,
 * and the list is kept by reference.
 */
package com.gartania.toucw.bean;

import java.util.List;

/**
 * y_ratio 有用的倍率
n_ratio 无用的倍率
status  1  成功      0 失败
message 错误信息
comment_list   评论列表  Array (PinglunListInfo)
	
 */
public class PinglunInfo {

	private String y_ratio;
	private String n_ratio;
	/**
	 * Stored and printed like y_ratio and n_ratio; nothing in this class derives it from them or
	 * keeps the three consistent.
	 */
	private String ratio;
	private String status;
	private String message;
	private List<PinglunListInfo> comment_list;
	
	public PinglunInfo() {
		super();
	}

	public PinglunInfo(String y_ratio, String n_ratio, String ratio,
			String status, String message, List<PinglunListInfo> comment_list) {
		super();
		this.y_ratio = y_ratio;
		this.n_ratio = n_ratio;
		this.ratio = ratio;
		this.status = status;
		this.message = message;
		this.comment_list = comment_list;
	}

	public String getY_ratio() {
		return y_ratio;
	}

	public String getN_ratio() {
		return n_ratio;
	}

	public String getRatio() {
		return ratio;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the same list object that was set, not a copy, so edits made through this reference
	 * change this instance; it is null until a list is set.
	 */
	public List<PinglunListInfo> getComment_list() {
		return comment_list;
	}

	public void setY_ratio(String y_ratio) {
		this.y_ratio = y_ratio;
	}

	public void setN_ratio(String n_ratio) {
		this.n_ratio = n_ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setComment_list(List<PinglunListInfo> comment_list) {
		this.comment_list = comment_list;
	}

	@Override
	public String toString() {
		// Printing comment_list calls each entry's toString through the list's own toString, so
		// one call here can produce long output; a null list prints as null.
		return "PinglunInfo [y_ratio=" + y_ratio + ", n_ratio=" + n_ratio
				+ ", ratio=" + ratio + ", status=" + status + ", message="
				+ message + ", comment_list=" + comment_list + "]";
	}
	
}
