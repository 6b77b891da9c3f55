/*
 * Holds one coupon record as flat String and int fields with plain getters and setters that read
 * and write the fields directly, with no checks. It implements Serializable so the whole record
 * can be written out and read back as one object. Money amounts, times and ids are all kept as
 * Strings, so any caller that compares or adds them must parse them first. The two int fields read
 * 0 and the boolean reads false until a setter changes them.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

	/**
	 * Fixed at 1, so streams written before a field is added still read back, with the new field
	 * left at its default. Changing a field's type makes older streams fail to read whatever this
	 * value is.
	 */
	private static final long serialVersionUID = 1L;
	private String coupon_name;		//优惠券名字
	private String coupon_type;		//优惠券类型   //普通优惠券
	private String start_time;		//开始时间
	private String end_time;		//结束时间
	/**
	 * A null value and an empty string are both stored and returned unchanged; the class does not
	 * tell the two apart.
	 */
	private String shop_name;		//店铺名字  如果是平台优惠券则为空
	private String restriction_type;	
	/**
	 * Kept as text, so the text "100" has to be parsed to the number 100 before any numeric
	 * comparison. Comparing the strings directly would rank "100" below "99".
	 */
	private String full;			   //满多少钱使用
	private String reduce;			    //减多少钱
	/**
	 * Held as text, so checks against the codes listed here must compare strings, for example
	 * "2".equals(getPlatform_type()), not ints.
	 */
	private String platform_type;	    //平台优惠券类型   1代表适用于所有类别的保险  2代表保险类别优惠券   有coupon_code表查看类别  3代表品牌优惠券
	private String coupon_code;			//优惠券的code
	private String insurance_coupon_code_id;   //保险优惠券code的id
	private String coupon_type_id; 		//优惠券类型id  //立减    普通
	private String flag_del; 			//刚进页面，判断是否删除 
	private String user_id;
	/**
	 * A primitive int, so unlike the String fields it can never be null and reads 0 until it is
	 * set.
	 */
	private int receive_flag;  			//刚进页面，未使用0,使用1
	private String insurance_coupon_id;  //有保险优惠券id,没有为null
	private String goods_category_id ;   //有商品优惠券类别id,没有为null,,判断商品优惠券是否可用
	private String goods_brand_id;       //判断品牌优惠券是否可用
	/**
	 * Also a primitive int that defaults to 0; setUse_flag accepts any int, with no range check.
	 */
	private int use_flag;    			 //刚进页面flag_del为否 ，判断是否可用
	/**
	 * Per-instance selection state changed only through setFlag. Because it is not transient, it
	 * travels with the object when it is serialized.
	 */
	private boolean flag = false;    //判断item是否被点击
	
	
	
	
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String getGoods_category_id() {
		return goods_category_id;
	}
	public String getGoods_brand_id() {
		return goods_brand_id;
	}
	public int getUse_flag() {
		return use_flag;
	}
	public void setGoods_category_id(String goods_category_id) {
		this.goods_category_id = goods_category_id;
	}
	public void setGoods_brand_id(String goods_brand_id) {
		this.goods_brand_id = goods_brand_id;
	}
	public void setUse_flag(int use_flag) {
		this.use_flag = use_flag;
	}
	public String getFlag_del() {
		return flag_del;
	}
	public void setFlag_del(String flag_del) {
		this.flag_del = flag_del;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getInsurance_coupon_id() {
		return insurance_coupon_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setInsurance_coupon_id(String insurance_coupon_id) {
		this.insurance_coupon_id = insurance_coupon_id;
	}
	public String getCoupon_type_id() {
		return coupon_type_id;
	}
	public int getReceive_flag() {
		return receive_flag;
	}
	public void setReceive_flag(int receive_flag) {
		this.receive_flag = receive_flag;
	}
	public void setCoupon_type_id(String coupon_type_id) {
		this.coupon_type_id = coupon_type_id;
	}
	
	@Override
	public String toString() {
		return "CouponInfo [coupon_name=" + coupon_name + ", coupon_type="
				+ coupon_type + ", start_time=" + start_time + ", end_time="
				+ end_time + ", shop_name=" + shop_name
				+ ", restriction_type=" + restriction_type + ", full=" + full
				+ ", reduce=" + reduce + ", platform_type=" + platform_type
				+ ", coupon_code=" + coupon_code
				+ ", insurance_coupon_code_id=" + insurance_coupon_code_id
				+ ", coupon_type_id=" + coupon_type_id + ", flag_del="
				+ flag_del + ", user_id=" + user_id + ", receive_flag="
				+ receive_flag + ", insurance_coupon_id=" + insurance_coupon_id
				+ ", goods_category_id=" + goods_category_id
				+ ", goods_brand_id=" + goods_brand_id + ", use_flag="
				+ use_flag + ", flag=" + flag + "]";
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public String getCoupon_type() {
		return coupon_type;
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
	public String getFull() {
		return full;
	}
	public String getReduce() {
		return reduce;
	}
	public String getPlatform_type() {
		return platform_type;
	}
	public String getCoupon_code() {
		return coupon_code;
	}
	public String getInsurance_coupon_code_id() {
		return insurance_coupon_code_id;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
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
	public void setFull(String full) {
		this.full = full;
	}
	public void setReduce(String reduce) {
		this.reduce = reduce;
	}
	public void setPlatform_type(String platform_type) {
		this.platform_type = platform_type;
	}
	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}
	public void setInsurance_coupon_code_id(String insurance_coupon_code_id) {
		this.insurance_coupon_code_id = insurance_coupon_code_id;
	}
	
	
}
