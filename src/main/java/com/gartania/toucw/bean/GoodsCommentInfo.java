/*
 * Holds one comment entry as twelve strings: a comment id, a user id, two more ids, the rank,
 * content and change time, a user name, two image fields, a praise count and a praise flag. There
 * is only the default constructor, so every field is null until its setter runs. No method ties
 * one field to another.
 */
package com.gartania.toucw.bean;

public class GoodsCommentInfo {
	private String master_id;
	private String slave_id;
	private String comment_id;
	private String img_path;

	/**
	 * Rank and praise count are strings, so sorting them or adding to them needs parsing first,
	 * and text such as an empty string passes through unchanged.
	 */
	private String comment_rank;
	private String content;
	private String change_time;
	private String user_id;
	private String username;
	private String img;
	private String praise_number;
	/**
	 * is_praise is text, not a boolean, so the code that fills the object decides which values
	 * mean yes or no; nothing here checks them.
	 */
	private String is_praise;

	public String getMaster_id() {
		return master_id;
	}

	public String getSlave_id() {
		return slave_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getImg_path() {
		return img_path;
	}

	public String getComment_rank() {
		return comment_rank;
	}

	public String getContent() {
		return content;
	}

	public String getChange_time() {
		return change_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getImg() {
		return img;
	}

	public String getPraise_number() {
		return praise_number;
	}

	public String getIs_praise() {
		return is_praise;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public void setSlave_id(String slave_id) {
		this.slave_id = slave_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public void setComment_rank(String comment_rank) {
		this.comment_rank = comment_rank;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPraise_number(String praise_number) {
		this.praise_number = praise_number;
	}

	public void setIs_praise(String is_praise) {
		this.is_praise = is_praise;
	}

}
