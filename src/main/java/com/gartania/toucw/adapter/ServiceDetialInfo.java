/*
 * Holds one service offer as a set of string fields plus two lists, the service-name entries and
 * the images. It only stores and returns values, with no validation, copying or defaults, so each
 * field stays null until its setter runs.
 */
package com.gartania.toucw.adapter;

import com.gartania.toucw.bean.ServiceImgInfo;

import java.util.List;

public class ServiceDetialInfo {
	private String service_offer_id;
	private String user_id;
	private String service_title;
	private String service_level;
	private String level;
	/**
	 * The price is kept as text, so callers must parse it before doing any arithmetic or
	 * comparison.
	 */
	private String price;
	private String con;
	private String cons_order;
	private String note;
	/**
	 * flag is a string, so checks against it compare text, not numbers.
	 */
	private String flag;
	/**
	 * Both lists are stored by reference: the setters keep the caller's list and the getters hand
	 * that same list back, so changes made on either side show through.
	 */
	private List<ServiceTitleInfo> list_service_name;
	private List<ServiceImgInfo> serviceImgInfos;

	public String getService_offer_id() {
		return service_offer_id;
	}

	public void setService_offer_id(String service_offer_id) {
		this.service_offer_id = service_offer_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getService_title() {
		return service_title;
	}

	public void setService_title(String service_title) {
		this.service_title = service_title;
	}

	public String getService_level() {
		return service_level;
	}

	public void setService_level(String service_level) {
		this.service_level = service_level;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getCons_order() {
		return cons_order;
	}

	public void setCons_order(String cons_order) {
		this.cons_order = cons_order;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<ServiceTitleInfo> getList_service_name() {
		return list_service_name;
	}

	public void setList_service_name(List<ServiceTitleInfo> list_service_name) {
		this.list_service_name = list_service_name;
	}

	public List<ServiceImgInfo> getServiceImgInfos() {
		return serviceImgInfos;
	}

	public void setServiceImgInfos(List<ServiceImgInfo> serviceImgInfos) {
		this.serviceImgInfos = serviceImgInfos;
	}
}
