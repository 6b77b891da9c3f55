/*
 * Holds seventeen String values for one record, with a constructor that sets all of them in
 * declaration order and a no-argument constructor that leaves them null. Compared with
 * TuiHuanHuoDingDanBean it has no goods_back_order_id field and adds back_way, return_time,
 * back_desc, bid, goods_slave_id and img. Each getter returns the last value stored, and each
 * setter replaces it without checks.
 */
package com.gartania.toucw.bean;

public class TuiHuanHuoXiangQingBean {
	private String id;// 退换货定单id
	private String order_sn;// 定单号
	private String back_sn;// 退货单号
	private String status;// 退货状态
	private String return_way;// 处理方式
	private String back_way;// 退货方式
	private String change_time;// 申请换货时间
	private String return_time;// 申请退货时间
	private String back_desc;// 申请退货理由
	/**
	 * bid is stored and returned like every other field; nothing in this class ties it to id or
	 * goods_slave_id.
	 */
	private String bid;
	private String goods_slave_id;// 从表id
	private String slave_goods_name;// 从表名称
	private String number;// 从表数量
	/**
	 * Stored as given; nothing here multiplies number by goods_price, so keep the three consistent
	 * when setting any of them.
	 */
	private String sum_price;
	private String goods_price;// 从表一个的价钱
	private String goods_thumb_img;// 从表图片
	/**
	 * img is separate from goods_thumb_img; each has its own setter, and neither is ever copied
	 * into the other.
	 */
	private String img;// 退货图片
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getBack_way() {
		return back_way;
	}
	public void setBack_way(String back_way) {
		this.back_way = back_way;
	}
	public String getChange_time() {
		return change_time;
	}
	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}
	public String getReturn_time() {
		return return_time;
	}
	public void setReturn_time(String return_time) {
		this.return_time = return_time;
	}
	public String getBack_desc() {
		return back_desc;
	}
	public void setBack_desc(String back_desc) {
		this.back_desc = back_desc;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getGoods_slave_id() {
		return goods_slave_id;
	}
	public void setGoods_slave_id(String goods_slave_id) {
		this.goods_slave_id = goods_slave_id;
	}
	public String getSlave_goods_name() {
		return slave_goods_name;
	}
	public void setSlave_goods_name(String slave_goods_name) {
		this.slave_goods_name = slave_goods_name;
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
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * Concatenates all seventeen fields in declaration order. A null field prints as null, and
	 * back_desc appears verbatim, so commas or brackets inside it blur the field boundaries in the
	 * output.
	 */
	@Override
	public String toString() {
		return "TuiHuanHuoXiangQingBean [id=" + id + ", order_sn=" + order_sn
				+ ", back_sn=" + back_sn + ", status=" + status
				+ ", return_way=" + return_way + ", back_way=" + back_way
				+ ", change_time=" + change_time + ", return_time="
				+ return_time + ", back_desc=" + back_desc + ", bid=" + bid
				+ ", goods_slave_id=" + goods_slave_id + ", slave_goods_name="
				+ slave_goods_name + ", number=" + number + ", sum_price="
				+ sum_price + ", goods_price=" + goods_price
				+ ", goods_thumb_img=" + goods_thumb_img + ", img=" + img + "]";
	}
	/**
	 * The seventeen String parameters must be passed in field order from id to img; because the
	 * types are identical, a swapped pair such as change_time and return_time compiles and goes
	 * unnoticed.
	 */
	public TuiHuanHuoXiangQingBean(String id, String order_sn,
			String back_sn, String status, String return_way, String back_way,
			String change_time, String return_time, String back_desc,
			String bid, String goods_slave_id, String slave_goods_name,
			String number, String sum_price, String goods_price,
			String goods_thumb_img, String img) {
		super();
		this.id = id;
		this.order_sn = order_sn;
		this.back_sn = back_sn;
		this.status = status;
		this.return_way = return_way;
		this.back_way = back_way;
		this.change_time = change_time;
		this.return_time = return_time;
		this.back_desc = back_desc;
		this.bid = bid;
		this.goods_slave_id = goods_slave_id;
		this.slave_goods_name = slave_goods_name;
		this.number = number;
		this.sum_price = sum_price;
		this.goods_price = goods_price;
		this.goods_thumb_img = goods_thumb_img;
		this.img = img;
	}
	/**
	 * The explicit super() call does the same as the implicit one would; the object starts with
	 * every field null.
	 */
	public TuiHuanHuoXiangQingBean() {
		super();
	}
	

}
