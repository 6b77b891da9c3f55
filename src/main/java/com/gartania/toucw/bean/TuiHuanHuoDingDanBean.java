/*
 * Holds twelve String values for one entry. They are filled either all at once by the
 * twelve-argument constructor or field by field after the no-argument constructor. The accessors
 * pass references through untouched, so no value is parsed, recomputed or checked against another.
 * There is no equals or hashCode override, so two entries with identical text still compare by
 * identity.
 */
package com.gartania.toucw.bean;

public class TuiHuanHuoDingDanBean {
	private String goods_back_order_id;// 退换货定单id
	private String order_sn;// 定单编号
	private String back_sn;
	private String status;// 退货状态
	private String return_way;// 处理方式
	private String change_time;// 退换货申请时间
	private String number;// 从定单数量
	/**
	 * Kept as text and never checked against number times goods_price, so the two can disagree if
	 * they are set separately.
	 */
	private String sum_price;// 从定单总价
	/**
	 * This id is separate from goods_back_order_id; each has its own setter, and neither is ever
	 * filled from the other.
	 */
	private String id;// 从定单id
	private String slave_goods_name;// 从定单名称
	private String goods_price;// 从定单价钱
	private String goods_thumb_img;// 从定单图片

	public String getGoods_back_order_id() {
		return goods_back_order_id;
	}

	public void setGoods_back_order_id(String goods_back_order_id) {
		this.goods_back_order_id = goods_back_order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getBack_sn() {
		return back_sn;
	}

	public void setBack_sn(String back_sn) {
		this.back_sn = back_sn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReturn_way() {
		return return_way;
	}

	public void setReturn_way(String return_way) {
		this.return_way = return_way;
	}

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSum_price() {
		return sum_price;
	}

	public void setSum_price(String sum_price) {
		this.sum_price = sum_price;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSlave_goods_name() {
		return slave_goods_name;
	}

	public void setSlave_goods_name(String slave_goods_name) {
		this.slave_goods_name = slave_goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_thumb_img() {
		return goods_thumb_img;
	}

	public void setGoods_thumb_img(String goods_thumb_img) {
		this.goods_thumb_img = goods_thumb_img;
	}

	/**
	 * Prints all twelve fields in declaration order; a null field shows as the word null.
	 */
	@Override
	public String toString() {
		return "TuiHuanHuoDingDanBean [goods_back_order_id="
				+ goods_back_order_id + ", order_sn=" + order_sn
				+ ", back_sn=" + back_sn + ", status=" + status
				+ ", return_way=" + return_way + ", change_time=" + change_time
				+ ", number=" + number + ", sum_price=" + sum_price + ", id="
				+ id + ", slave_goods_name=" + slave_goods_name
				+ ", goods_price=" + goods_price + ", goods_thumb_img="
				+ goods_thumb_img + "]";
	}

	/**
	 * Parameters follow field declaration order from goods_back_order_id to goods_thumb_img;
	 * because all twelve are Strings, the compiler cannot catch two swapped arguments such as
	 * order_sn and back_sn.
	 */
	public TuiHuanHuoDingDanBean(String goods_back_order_id, String order_sn,
			String back_sn, String status, String return_way,
			String change_time, String number, String sum_price, String id,
			String slave_goods_name, String goods_price, String goods_thumb_img) {
		super();
		this.goods_back_order_id = goods_back_order_id;
		this.order_sn = order_sn;
		this.back_sn = back_sn;
		this.status = status;
		this.return_way = return_way;
		this.change_time = change_time;
		this.number = number;
		this.sum_price = sum_price;
		this.id = id;
		this.slave_goods_name = slave_goods_name;
		this.goods_price = goods_price;
		this.goods_thumb_img = goods_thumb_img;
	}

	/**
	 * Leaves all twelve fields null, so any getter called before its setter returns null.
	 */
	public TuiHuanHuoDingDanBean() {
	}

}
