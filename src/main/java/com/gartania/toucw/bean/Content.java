/*
 * Holds one region entry as six strings, including its type and a parent_id, with getters, setters
 * and a toString that prints all six. No explicit constructor exists, so every field starts null.
 */
package com.gartania.toucw.bean;

public class Content {
	private String id;
	private String region_name;
	private String carorg;
	/**
	 * region_type and parent_id are plain strings. Nothing here resolves parent_id to another
	 * Content or checks region_type against a set of values.
	 */
	private String region_type;
	private String parent_id;
	/**
	 * Like every other field here, status is stored and returned without interpretation.
	 */
	private String status;

	public String getId() {
		return id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getCarorg() {
		return carorg;
	}

	public String getRegion_type() {
		return region_type;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getStatus() {
		return status;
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

	public void setRegion_type(String region_type) {
		this.region_type = region_type;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints all six fields in declaration order, with unset ones shown as null.
		return "Content [id=" + id + ", region_name=" + region_name
				+ ", carorg=" + carorg + ", region_type=" + region_type
				+ ", parent_id=" + parent_id + ", status=" + status + "]";
	}

}
