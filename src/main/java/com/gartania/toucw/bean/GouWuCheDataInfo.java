/*
 * Holds one serializable record of string fields: ids, counts, price, image path, attribute name
 * and value, a date, and four cash, coupon and integral fields. It also holds an optional list of
 * nested ZP entries, a list of string maps and a selection flag. It is filled either by one of the
 * two long constructors, which differ only in whether they take the ZP list, or by the no-arg
 * constructor followed by setters. No value is checked or converted, so numeric text must be
 * parsed by whoever reads it.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class GouWuCheDataInfo implements Serializable{
	/**
	 * The four accessors below serve fields that only the two long constructors or these setters
	 * fill; after the no-arg constructor they all read null.
	 */
	public String getCash_number() {
		return cash_number;
	}

	public String getCash_status() {
		return cash_status;
	}

	public String getCoupon_status() {
		return coupon_status;
	}

	public String getIntegral_status() {
		return integral_status;
	}

	public void setCash_number(String cash_number) {
		this.cash_number = cash_number;
	}

	public void setCash_status(String cash_status) {
		this.cash_status = cash_status;
	}

	public void setCoupon_status(String coupon_status) {
		this.coupon_status = coupon_status;
	}

	public void setIntegral_status(String integral_status) {
		this.integral_status = integral_status;
	}
/**
 * Prints most fields, including the nested ZP list and nums, but leaves out cash_number,
 * cash_status, coupon_status and integral_status.
 */
@Override
	public String toString() {
		return "GouWuCheDataInfo [goods_img=" + goods_img + ", goods_name="
				+ goods_name + ", goods_price=" + goods_price + ", goods_id="
				+ goods_id + ", limit_number=" + limit_number
				+ ", cart_number=" + cart_number + ", goods_cart_id="
				+ goods_cart_id + ", zps=" + zps + ", goods_number="
				+ goods_number + ", attr_value=" + attr_value + ", attr_name="
				+ attr_name + ", date=" + date + ", nums=" + nums
				+ ", isChoosed=" + isChoosed + "]";
	}
/**
 * Returns the stored list itself rather than a copy, so a caller that edits it changes this object
 * too.
 */
public ArrayList<Map<String,String>> getNums() {
	return nums;
}

public void setNums(ArrayList<Map<String,String>> nums) {
	this.nums = nums;
}

public ArrayList<ZP> getZps() {
		return zps;
	}

	public void setZps(ArrayList<ZP> zps) {
		this.zps = zps;
	}

/**
 * Stores every argument as given, so the zps list stays shared with the caller. Neither
 * constructor touches isChoosed or nums, so they start as false and null.
 */
public GouWuCheDataInfo(String goods_id, String goods_cart_id,
		String cart_number, String goods_number, String goods_name,
		String goods_price, String goods_img, String attr_value,
		String attr_name, String limit_number, String date,
		ArrayList<ZP> zps,String cash_number,String cash_status,String coupon_status,String integral_status) {
	super();
	this.goods_id = goods_id;
	this.goods_cart_id = goods_cart_id;
	this.cart_number = cart_number;
	this.goods_number = goods_number;
	this.goods_name = goods_name;
	this.goods_price = goods_price;
	this.goods_img = goods_img;
	this.attr_value = attr_value;
	this.attr_name = attr_name;
	this.limit_number = limit_number;
	this.date = date;
	this.zps = zps;
	this.cash_number = cash_number;
	this.cash_status = cash_status;
	this.coupon_status = coupon_status;
	this.integral_status = integral_status;
}
/**
 * Same as the constructor above without the ZP list, so zps stays null here and callers of getZps
 * must allow for that.
 */
public GouWuCheDataInfo(String goods_id, String goods_cart_id,
		String cart_number, String goods_number, String goods_name,
		String goods_price, String goods_img, String attr_value,
		String attr_name, String limit_number, String date,
		String cash_number,String cash_status,String coupon_status,String integral_status) {
	super();
	this.goods_id = goods_id;
	this.goods_cart_id = goods_cart_id;
	this.cart_number = cart_number;
	this.goods_number = goods_number;
	this.goods_name = goods_name;
	this.goods_price = goods_price;
	this.goods_img = goods_img;
	this.attr_value = attr_value;
	this.attr_name = attr_name;
	this.limit_number = limit_number;
	this.date = date;
	this.cash_number = cash_number;
	this.cash_status = cash_status;
	this.coupon_status = coupon_status;
	this.integral_status = integral_status;
}
/**购物车赠品实体类
 * */
private ArrayList<ZP> zps;
/**
 * Kept as a String even though the note calls it Integer, so it must be parsed before any
 * arithmetic.
 */
private String cash_number;// (Integer); 返现金额
/**
 * The three status fields are stored as plain text and never checked, so a value other than "0" or
 * "1" passes through unchanged.
 */
private String cash_status;// (Integer); 余额是否能使用 0不能  1 可以
private String coupon_status;// (Integer); 卷是否能使用 0不能  1 可以
private String integral_status;// (Integer); 积分是否能使用 0不能  1 可以

public String getLimit_number() {
		return limit_number;
	}

	public void setLimit_number(String limit_number) {
		this.limit_number = limit_number;
	}

	/**
	 * Returns false until setChoosed(true) is called, because no constructor sets this flag.
	 */
	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	/**
	 * Defaults to false and, unlike the cash and status fields, appears in toString.
	 */
	private boolean isChoosed;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * Set only by the long constructors or setDate and stored in whatever format it arrives in.
	 */
	private String date;
	/**商品ID*/
	private String goods_id; 
	/**购物车ID*/
	private String goods_cart_id;
	/**购买数量*/
	private String cart_number;
	/**限购数量*/
	private String goods_number;
	/**商品名称*/
	private String goods_name;
	/**商品价格*/
	private String goods_price;
	/**图片地址*/
	private String goods_img;
	/**规格值*/
	private String attr_value;
	/**规格名称*/
	private String attr_name;
	/**限购的规则*/
	private String limit_number;
	/**
	 * No constructor assigns nums, so it stays null until setNums. The Map type is not itself
	 * Serializable, so the maps put here must be serializable at runtime, or writing this object
	 * throws NotSerializableException.
	 */
	private ArrayList<Map<String, String>> nums;
	
	public GouWuCheDataInfo() {
		super();
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_cart_id() {
		return goods_cart_id;
	}
	public void setGoods_cart_id(String goods_cart_id) {
		this.goods_cart_id = goods_cart_id;
	}
	public String getCart_number() {
		return cart_number;
	}
	public void setCart_number(String cart_number) {
		this.cart_number = cart_number;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
	public String getAttr_name() {
		return attr_name;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
	/**实体内部类*/
	public static class ZP implements Serializable{
		/**
		 * zp_num is not a constructor parameter, so a ZP built with the four-argument constructor
		 * has a null zp_num until setZp_num runs. ZP implements Serializable so the zps list can
		 * be written along with the outer object.
		 */
		private String zp_num;
		public String getZp_num() {
			return zp_num;
		}
		public void setZp_num(String zp_num) {
			this.zp_num = zp_num;
		}
		private String original_slave_id; 
		private String zp_goods_id; 
		private String zp_goods_name; 
		private String zp_goods_number;
		
		
		/**
		 * Static nested, so a ZP can be created without an outer instance; the four strings are
		 * stored unchanged.
		 */
		public ZP(String original_slave_id, String zp_goods_id,
				String zp_goods_name,String zp_goods_number) {
			super();
			this.original_slave_id = original_slave_id;
			this.zp_goods_id = zp_goods_id;
			this.zp_goods_name = zp_goods_name;
			this.zp_goods_number = zp_goods_number;
		}
		
		public String getZp_goods_number() {
			return zp_goods_number;
		}
		public void setZp_goods_number(String zp_goods_number) {
			this.zp_goods_number = zp_goods_number;
		}
		public String getOriginal_slave_id() {
			return original_slave_id;
		}
		public void setOriginal_slave_id(String original_slave_id) {
			this.original_slave_id = original_slave_id;
		}
		public String getZp_goods_id() {
			return zp_goods_id;
		}
		public void setZp_goods_id(String zp_goods_id) {
			this.zp_goods_id = zp_goods_id;
		}
		public String getZp_goods_name() {
			return zp_goods_name;
		}
		public void setZp_goods_name(String zp_goods_name) {
			this.zp_goods_name = zp_goods_name;
		}

		@Override
		public String toString() {
			return "ZP [original_slave_id=" + original_slave_id
					+ ", zp_goods_id=" + zp_goods_id + ", zp_goods_name="
					+ zp_goods_name + ", zp_goods_number=" + zp_goods_number
					+ ", zp_num=" + zp_num + "]";
		}
		/**
		 * Leaves all five fields null, to be filled through the setters.
		 */
		public ZP() {
			super();
		}
		
	}
}
