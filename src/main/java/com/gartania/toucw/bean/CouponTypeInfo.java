/*
 * Carries one coupon category row: an insurance coupon id, a category id and its display name. The
 * row is set either through the three-argument constructor or through setters. Unlike CouponInfo
 * it does not implement Serializable, so it cannot be written to an ObjectOutputStream as is.
 */
package com.gartania.toucw.bean;

//优惠券类别信息
public class CouponTypeInfo {

	private String insruance_coupon_id; //保险优惠券id
	private String coupon_category_id;  //优惠券类别
	private String category_name;       //优惠券类别内容
	
	
	@Override
	public String toString() {
		return "CouponTypeInfo [insruance_coupon_id=" + insruance_coupon_id
				+ ", coupon_category_id=" + coupon_category_id
				+ ", category_name=" + category_name + "]";
	}
	public String getInsruance_coupon_id() {
		return insruance_coupon_id;
	}
	public String getCoupon_category_id() {
		return coupon_category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setInsruance_coupon_id(String insruance_coupon_id) {
		this.insruance_coupon_id = insruance_coupon_id;
	}
	public void setCoupon_category_id(String coupon_category_id) {
		this.coupon_category_id = coupon_category_id;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	
	/**
	 * Leaves all three fields null, for callers that fill the object through setters.
	 */
	public CouponTypeInfo() {
		super();
	}
	/**
	 * Every argument is a String, so swapping the two id arguments still compiles; keep the
	 * declared order.
	 */
	public CouponTypeInfo(String insruance_coupon_id,
			String coupon_category_id, String category_name) {
		super();
		this.insruance_coupon_id = insruance_coupon_id;
		this.coupon_category_id = coupon_category_id;
		this.category_name = category_name;
	}
	
}
