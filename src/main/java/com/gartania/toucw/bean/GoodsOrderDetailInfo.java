/*
 * Holds the detail of one order as plain strings: totals, discount, shipping fee, consignee
 * contact data, status flags and shipping codes, plus a list of line items. Each
 * GoodsDetailListInfo line item holds its own list of OrderValue entries, so the data forms a
 * three-level tree of order, items and values. No method computes or checks anything: each getter
 * returns the field as stored and each setter overwrites it. An object is filled either at once
 * through a long constructor, or field by field through setters after the no-argument constructor.
 */
package com.gartania.toucw.bean;

import java.util.List;

/**
 * 商品订单详情Bean类
 * 
 */
public class GoodsOrderDetailInfo {
    private String id;
    private String mobile_number;
    /**
     * This amount and the two prices below are kept as text, and the class never parses, adds or
     * compares them. Any relation between goods amount, discount and real total is up to whoever
     * fills the object, and numeric checks are up to whoever reads it.
     */
    private String goods_amount;
    private String minus_price;
    private String real_total_price;
    private String order_sn;
    private String consignee;
    /**
     * Status and flag fields hold whatever text was supplied; no allowed values are defined or
     * enforced here.
     */
    private String order_status;
    private String note;
    private String change_time;
    private String pay_status;
    private String shipping_status;
    private String is_delete;
    private String is_success;
    private String tel;
    private String address;
    private String shipping_fee;
    private String user_id;
    private String zt;
    /**
     * Line items of the order. The list reference is stored as given, not copied, so later changes
     * to the caller's list show through getInfo.
     */
    private List<GoodsDetailListInfo> info;
    /**
     * The three shipp_ fields are set only by their own setters or by the last three constructor
     * arguments; the no-argument constructor leaves them null.
     */
    private String shipp_code;
    private String shipp_name;
    private String shipp_sn;

    public String getShipp_name() {
        return shipp_name;
    }

    public void setShipp_name(String shipp_name) {
        this.shipp_name = shipp_name;
    }

    public String getShipp_sn() {
        return shipp_sn;
    }

    public void setShipp_sn(String shipp_sn) {
        this.shipp_sn = shipp_sn;
    }

    public String getShipp_code() {
        return shipp_code;
    }

    public void setShipp_code(String shipp_code) {
        this.shipp_code = shipp_code;
    }

    /**
     * Leaves every field null, including the info list, until a setter assigns it.
     */
    public GoodsOrderDetailInfo() {
        super();
    }

    /**
     * Takes all 23 fields by position, and all but info are Strings, so swapping two adjacent
     * arguments still compiles and silently stores each value in the wrong field; the argument
     * order must follow this parameter list.
     */
    public GoodsOrderDetailInfo(final String id, final String mobile_number,
                                final String goods_amount, final String minus_price,
                                final String real_total_price,
                                final String order_sn, final String consignee, final String order_status,
                                final String note, final String change_time, final String pay_status,
                                final String shipping_status, final String is_delete, final String is_success,
                                final String tel, final String address, final String shipping_fee,
                                final String user_id, final String zt,
                                final List<GoodsDetailListInfo> info, final String _shipp_code, final String _shipp_name,
                                final String _shipp_sn) {
        super();
        this.id = id;
        this.mobile_number = mobile_number;
        this.goods_amount = goods_amount;
        this.minus_price = minus_price;
        this.real_total_price = real_total_price;
        this.order_sn = order_sn;
        this.consignee = consignee;
        this.order_status = order_status;
        this.note = note;
        this.change_time = change_time;
        this.pay_status = pay_status;
        this.shipping_status = shipping_status;
        this.is_delete = is_delete;
        this.is_success = is_success;
        this.tel = tel;
        this.address = address;
        this.shipping_fee = shipping_fee;
        this.user_id = user_id;
        this.zt = zt;
        this.info = info;
        // The underscore-prefixed parameters feed the three shipp_ fields; only the prefix differs
        // from the field names.
        this.shipp_code = _shipp_code;
        this.shipp_name = _shipp_name;
        this.shipp_sn = _shipp_sn;
    }

    public String getId() {
        return id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getMinus_price() {
        return minus_price;
    }

    public String getReal_total_price() {
        return real_total_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getNote() {
        return note;
    }

    public String getChange_time() {
        return change_time;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZt() {
        return zt;
    }

    /**
     * Returns the stored list itself, so callers that add or remove items change this order's
     * contents; it is null if neither the constructor nor setInfo supplied one.
     */
    public List<GoodsDetailListInfo> getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setMinus_price(String minus_price) {
        this.minus_price = minus_price;
    }

    public void setReal_total_price(String real_total_price) {
        this.real_total_price = real_total_price;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    /**
     * Replaces the reference without copying; a null argument is stored as is.
     */
    public void setInfo(List<GoodsDetailListInfo> info) {
        this.info = info;
    }

    /**
     * One line item of the order. It is a static nested class, so it can be created and filled
     * without an enclosing order object. Like the outer class, it keeps every value, quantity and
     * price included, as a String.
     */
    public static class GoodsDetailListInfo {
        private String id;
        private String oid;
        private String goods_slave_id;
        /**
         * The quantity and the three price fields below are separate strings; nothing here checks
         * that sum_price matches num times a unit price.
         */
        private String num;
        private String sum_price;
        private String goods_price;
        private String slave_goods_name;
        private String price;
        private String img;
        private String shop_id;
        private String name;
        private String goods_sn;
        private String shipping_sn;
        private String return_way;
        private String pinglunId;
        /**
         * Per-item list of OrderValue entries, stored by reference and null until set.
         */
        private List<OrderValue> valueList;
        private String is_giveaway;

        public String getIs_giveaway() {
            return is_giveaway;
        }

        public void setIs_giveaway(String is_giveaway) {
            this.is_giveaway = is_giveaway;
        }

        /**
         * Leaves all 17 fields null.
         */
        public GoodsDetailListInfo() {
            super();
        }

        /**
         * Assigns its 17 arguments one-to-one in declaration order. valueList is stored by
         * reference, and the last parameter carries the underscore prefix but still sets
         * is_giveaway.
         */
        public GoodsDetailListInfo(final String id, final String oid, final String goods_slave_id,
                                   final String num,
                                   final String sum_price, final String goods_price,
                                   final String slave_goods_name,
                                   final String price, final String img, final String shop_id,
                                   final String name,
                                   final String goods_sn, final String shipping_sn, final String return_way,
                                   final String pinglunId,
                                   final List<OrderValue> valueList, final String _is_giveaway) {
            super();
            this.id = id;
            this.oid = oid;
            this.goods_slave_id = goods_slave_id;
            this.num = num;
            this.sum_price = sum_price;
            this.goods_price = goods_price;
            this.slave_goods_name = slave_goods_name;
            this.price = price;
            this.img = img;
            this.shop_id = shop_id;
            this.name = name;
            this.goods_sn = goods_sn;
            this.shipping_sn = shipping_sn;
            this.return_way = return_way;
            this.pinglunId = pinglunId;
            this.valueList = valueList;
            this.is_giveaway = _is_giveaway;
        }

        public String getId() {
            return id;
        }

        public String getOid() {
            return oid;
        }

        public String getGoods_slave_id() {
            return goods_slave_id;
        }

        public String getNum() {
            return num;
        }

        public String getSum_price() {
            return sum_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getSlave_goods_name() {
            return slave_goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }

        public String getReturn_way() {
            return return_way;
        }

        public String getPinglunId() {
            return pinglunId;
        }

        public List<OrderValue> getValueList() {
            return valueList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setGoods_slave_id(String goods_slave_id) {
            this.goods_slave_id = goods_slave_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setSlave_goods_name(String slave_goods_name) {
            this.slave_goods_name = slave_goods_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public void setShipping_sn(String shipping_sn) {
            this.shipping_sn = shipping_sn;
        }

        public void setReturn_way(String return_way) {
            this.return_way = return_way;
        }

        public void setPinglunId(String pinglunId) {
            this.pinglunId = pinglunId;
        }

        /**
         * Stores the caller's list itself; later edits to that list show through getValueList.
         */
        public void setValueList(List<OrderValue> valueList) {
            this.valueList = valueList;
        }

        /**
         * Pairs an id with an attribute value for one line item. It declares no constructor, so
         * only the implicit no-argument one exists, and both fields stay null until their setters
         * run.
         */
        public static class OrderValue {

            private String attr_value;

            private String id;

            public String getAttr_value() {
                return attr_value;
            }

            public String getId() {
                return id;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
