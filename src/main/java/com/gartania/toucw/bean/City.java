/*
 * Describes one region by id, name, carorg and status strings, and holds its child entries as a
 * List of Content. Getters and setters pass values straight through, and toString prints the
 * nested list using Content's own toString.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class City {
	private String id;
	private String region_name;
	private String carorg;
	private String status;
	/**
	 * Stored by reference without copying, and null until setList is called, so callers iterating
	 * it should check for null.
	 */
	private List<Content> list;

	public String getId() {
		return id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getCarorg() {
		return carorg;
	}

	public String getStatus() {
		return status;
	}

	public List<Content> getList() {
		return list;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setCarorg(String carorg) {
		this.carorg = carorg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setList(List<Content> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// The list part prints each Content's fields in full, so the output grows with the number
		// of entries.
		return "City [id=" + id + ", region_name=" + region_name + ", carorg="
				+ carorg + ", status=" + status + ", list=" + list + "]";
	}

}
