/*
 * Named option with a boolean flag; the name is fixed at construction while the flag can be
 * toggled through setFlag.
 */
package com.gartania.toucw.bean;

public class TicketStyle {
	private String name;
	private boolean flag;

	public TicketStyle(String name, boolean flag) {
		this.name = name;
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
