/*
 * Holds an id and a name, fixed by the constructor and read through getters.
 */
package com.gartania.toucw.bean;

public class PiPeiInfo {
	private String id;
	private String name;

	public PiPeiInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
