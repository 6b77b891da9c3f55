/*
 * Holds one coupon record tied to an insurance order as seventeen String fields, with no parsing,
 * validation or derived values. An instance is filled either through the all-arguments constructor
 * or through the no-argument constructor followed by setters. The getters return exactly what was
 * stored, and toString joins every field into one line. Any numeric, date or code field stays text
 * here, so any conversion happens wherever these values are read.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so standard Java serialization can write
 * the whole object without custom hooks.
 */
public class OrderCouponBackInfo implements Serializable {
	private String id;// 保险订单优惠券id
	private String insurance_order_id;// 保险订单id
	private String insrurance_coupon_id;// 返还优惠券的id
	private String insurance_give_content_id;// 优惠券详情id
	private String coupon_name;// 优惠券名称
	private String give_number;// 优惠券面值
	/**
	 * The type codes are kept as text, so a reader must compare against strings such as "1" rather
	 * than the int 1.
	 */
	private String coupon_type;// 优惠券类型(1:通用，2:限购 3:领取)
	/**
	 * Amounts arrive as text, so any arithmetic on them needs an explicit parse, and a null or
	 * non-numeric value fails at that parse, not here.
	 */
	private String give_price;// 消费金额
	private String give_reduce;// 满减金额
	private String start_time;// 开始时间
	private String end_time;// 结束时间
	private String shop_name;// 店铺名称
	private String restriction_type;// 限制类型(0无限制1:品牌2:车系)
	private String platform_type;// 平台类型(1:购车2:配件)
	private String category_name;// 适用范围:品牌，车系
	private String add_people;// 添加人id
	private String status;// 是否可用(为返还时)(0可用1：不可用)
	

	/**
	 * Leaves every field null until setters run, and toString then prints "null" for each one.
	 */
	public OrderCouponBackInfo() {
		super();
	}


	/**
	 * Parameters follow the field declaration order exactly, and since all seventeen are Strings,
	 * swapping two adjacent arguments still compiles and silently stores values in the wrong
	 * fields.
	 */
	public OrderCouponBackInfo(String id, String insurance_order_id,
			String insrurance_coupon_id, String insurance_give_content_id,
			String coupon_name, String give_number, String coupon_type,
			String give_price, String give_reduce, String start_time,
			String end_time, String shop_name, String restriction_type,
			String platform_type, String category_name, String add_people,
			String status) {
		super();
		this.id = id;
		this.insurance_order_id = insurance_order_id;
		this.insrurance_coupon_id = insrurance_coupon_id;
		this.insurance_give_content_id = insurance_give_content_id;
		this.coupon_name = coupon_name;
		this.give_number = give_number;
		this.coupon_type = coupon_type;
		this.give_price = give_price;
		this.give_reduce = give_reduce;
		this.start_time = start_time;
		this.end_time = end_time;
		this.shop_name = shop_name;
		this.restriction_type = restriction_type;
		this.platform_type = platform_type;
		this.category_name = category_name;
		this.add_people = add_people;
		this.status = status;
	}


	@Override
	public String toString() {
		// Lists fields in declaration order without masking, so logging this string exposes every
		// stored value, including ids and shop names.
		return "OrderCouponBackInfo [id=" + id + ", insurance_order_id="
				+ insurance_order_id + ", insrurance_coupon_id="
				+ insrurance_coupon_id + ", insurance_give_content_id="
				+ insurance_give_content_id + ", coupon_name=" + coupon_name
				+ ", give_number=" + give_number + ", coupon_type="
				+ coupon_type + ", give_price=" + give_price + ", give_reduce="
				+ give_reduce + ", start_time=" + start_time + ", end_time="
				+ end_time + ", shop_name=" + shop_name + ", restriction_type="
				+ restriction_type + ", platform_type=" + platform_type
				+ ", category_name=" + category_name + ", add_people="
				+ add_people + ", status=" + status + "]";
	}


	/**
	 * The getters do no defaulting, so a field never set comes back as null and callers must check
	 * before use.
	 */
	public String getId() {
		return id;
	}


	public String getInsurance_order_id() {
		return insurance_order_id;
	}


	public String getInsrurance_coupon_id() {
		return insrurance_coupon_id;
	}


	public String getInsurance_give_content_id() {
		return insurance_give_content_id;
	}


	public String getCoupon_name() {
		return coupon_name;
	}


	public String getGive_number() {
		return give_number;
	}


	public String getCoupon_type() {
		return coupon_type;
	}


	public String getGive_price() {
		return give_price;
	}


	public String getGive_reduce() {
		return give_reduce;
	}


	public String getStart_time() {
		return start_time;
	}


	public String getEnd_time() {
		return end_time;
	}


	public String getShop_name() {
		return shop_name;
	}


	public String getRestriction_type() {
		return restriction_type;
	}


	public String getPlatform_type() {
		return platform_type;
	}


	public String getCategory_name() {
		return category_name;
	}


	public String getAdd_people() {
		return add_people;
	}


	public String getStatus() {
		return status;
	}


	/**
	 * The setters accept any string, null included, and overwrite the previous value with no range
	 * or format check on codes or times.
	 */
	public void setId(String id) {
		this.id = id;
	}


	public void setInsurance_order_id(String insurance_order_id) {
		this.insurance_order_id = insurance_order_id;
	}


	public void setInsrurance_coupon_id(String insrurance_coupon_id) {
		this.insrurance_coupon_id = insrurance_coupon_id;
	}


	public void setInsurance_give_content_id(String insurance_give_content_id) {
		this.insurance_give_content_id = insurance_give_content_id;
	}


	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}


	public void setGive_number(String give_number) {
		this.give_number = give_number;
	}


	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}


	public void setGive_price(String give_price) {
		this.give_price = give_price;
	}


	public void setGive_reduce(String give_reduce) {
		this.give_reduce = give_reduce;
	}


	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}


	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}


	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}


	public void setRestriction_type(String restriction_type) {
		this.restriction_type = restriction_type;
	}


	public void setPlatform_type(String platform_type) {
		this.platform_type = platform_type;
	}


	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}


	public void setAdd_people(String add_people) {
		this.add_people = add_people;
	}


	public void setStatus(String status) {
		this.status = status;
	}
}
