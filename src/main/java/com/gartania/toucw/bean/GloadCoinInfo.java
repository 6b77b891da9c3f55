/*
 * Holds one cash entry with id, user id, cash name, cash number, status and add time, all set in
 * the constructor.
 */
package com.gartania.toucw.bean;

public class GloadCoinInfo {
	private String id;
	private String user_id;
	private String cash_name;
	private String cash_number;
	private String status;
	private String add_time;

	/**
	 * There are no setters, so the values are fixed once this returns; argument order is id,
	 * user_id, cash_name, cash_number, status, add_time.
	 */
	public GloadCoinInfo(String id, String user_id, String cash_name, String cash_number,
			String status, String add_time) {
		this.id = id;
		this.user_id = user_id;
		this.cash_name = cash_name;
		this.cash_number = cash_number;
		this.status = status;
		this.add_time = add_time;
	}

	public String getCash_name() {
		return cash_name;
	}

	public String getCash_number() {
		return cash_number;
	}

	public String getStatus() {
		return status;
	}

	public String getAdd_time() {
		return add_time;
	}
}
