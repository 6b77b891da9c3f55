/*
 * Holds one message record taken from the myNews data array. fastjson fills it through the no-arg
 * constructor and the setters, and the adapter reads push_content and add_time for display. Every
 * field is a String, including the time and the flag values.
 */
package com.gartania.toucw.activity;

/** 消息内容实体 **/
class InformationBean {
	/**
	 * Field and setter names mirror the JSON keys, because fastjson matches them by name. Renaming
	 * one would leave that field null after parsing.
	 */
	private String id;
	private String user_id;
	private String push_content;
	private String add_time;
	private String is_success;
	private String is_status;
	
	/**
	 * Required by fastjson's parseArray, which creates each instance before calling the setters.
	 */
	public InformationBean() {}

	public InformationBean(String id, String user_id, String push_content,
			String add_time, String is_success, String is_status) {
		this.id = id;
		this.user_id = user_id;
		this.push_content = push_content;
		this.add_time = add_time;
		this.is_success = is_success;
		this.is_status = is_status;
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getPush_content() {
		return push_content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIs_success() {
		return is_success;
	}

	public String getIs_status() {
		return is_status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setPush_content(String push_content) {
		this.push_content = push_content;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIs_success(String is_success) {
		this.is_success = is_success;
	}

	public void setIs_status(String is_status) {
		this.is_status = is_status;
	}

	@Override
	public String toString() {
		return "InformationBean [id=" + id + ", user_id=" + user_id
				+ ", push_content=" + push_content + ", add_time=" + add_time
				+ ", is_success=" + is_success + ", is_status=" + is_status
				+ "]";
	}
	
}
