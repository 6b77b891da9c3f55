/*
 * Holds eleven String fields that mirror the header note, with no declared constructor, so
 * instances start empty and are filled through setters. Nothing is parsed or validated, so numeric
 * and code fields arrive and leave as text.
 */
package com.gartania.toucw.bean;

/*
id:	主键id
order_id:	订单ID
goods_slave_id:	规格ID
user_id:	用户ID
integral_type:	0:无积分 1:存入 2:存扣除
integral:	积分数量
number:	商品数量
sum_integral:	积分总数
change_time:	变动时间
note:	描述
type:	0：积分变动 1智慧币变动 2现金变动
 */
public class IntegralInfo {
	private String id;
	private String order_id;
	private String goods_slave_id;
	private String user_id;
	/**
	 * integral_type and type are separate codes stored as text, so checks against them must
	 * compare strings such as "1".equals(getType()).
	 */
	private String integral_type;
	/**
	 * integral, number and sum_integral are each set independently; this class never works out
	 * sum_integral from the other two.
	 */
	private String integral;
	private String number;
	private String sum_integral;
	/**
	 * change_time is kept in whatever text format it was given, with no parsing.
	 */
	private String change_time;
	private String note;
	private String type;
	public String getId() {
		return id;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getGoods_slave_id() {
		return goods_slave_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getIntegral_type() {
		return integral_type;
	}
	public String getIntegral() {
		return integral;
	}
	public String getNumber() {
		return number;
	}
	public String getSum_integral() {
		return sum_integral;
	}
	public String getChange_time() {
		return change_time;
	}
	public String getNote() {
		return note;
	}
	public String getType() {
		return type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setGoods_slave_id(String goods_slave_id) {
		this.goods_slave_id = goods_slave_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setIntegral_type(String integral_type) {
		this.integral_type = integral_type;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setSum_integral(String sum_integral) {
		this.sum_integral = sum_integral;
	}
	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
