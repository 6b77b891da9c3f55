/*
 * Holds a gift item's id and name as two independent strings.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and changing
 * the fields breaks reading of previously serialized copies.
 */
public class GiveAwayGoodsInfo implements Serializable {

	private String zp_goods_id;
	private String zp_goods_name;

	public String getZp_goods_id() {
		return zp_goods_id;
	}

	public String getZp_goods_name() {
		return zp_goods_name;
	}

	public void setZp_goods_id(String zp_goods_id) {
		this.zp_goods_id = zp_goods_id;
	}

	public void setZp_goods_name(String zp_goods_name) {
		this.zp_goods_name = zp_goods_name;
	}

}
