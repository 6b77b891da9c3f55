/*
 * A simple bean pairing a region id with its name, with an empty and an all-fields constructor,
 * setters and getters.
 */
package com.gartania.toucw.test;

public class Three {
	private String id;
	private String region_name;

	public Three() {
	}

	public Three(String id, String region_name) {
		this.id = id;
		this.region_name = region_name;
	}

	public String getId() {
		return id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	@Override
	public String toString() {
		return "Three [id=" + id + ", region_name=" + region_name + "]";
	}

}
