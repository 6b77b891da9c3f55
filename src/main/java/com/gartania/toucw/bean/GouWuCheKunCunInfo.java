/*
 * Carries three string values, goods_number, goods_price and limit_number, set either by the
 * three-argument constructor or by the no-arg constructor plus setters, with no checks or parsing;
 * toString prints all three.
 */
package com.gartania.toucw.bean;

public class GouWuCheKunCunInfo { 
	private String goods_number;

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getLimit_number() {
		return limit_number;
	}

	public void setLimit_number(String limit_number) {
		this.limit_number = limit_number;
	}

	private String goods_price;
	private String limit_number;

	/**
	 * Arguments go in the order number, price, limit; because all three are String, passing two of
	 * them swapped still compiles unnoticed.
	 */
	public GouWuCheKunCunInfo(String goods_number, String goods_price,
			String limit_number) {
		super();
		this.goods_number = goods_number;
		this.goods_price = goods_price;
		this.limit_number = limit_number;
	}

	@Override
	public String toString() {
		return "GouWuCheKunCunInfo [goods_number=" + goods_number
				+ ", goods_price=" + goods_price + ", limit_number="
				+ limit_number + "]";
	}

	public GouWuCheKunCunInfo() {
		super();
	}
	
}
