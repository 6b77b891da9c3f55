/*
 * Represents one entry of an order list as strings, with two nested lists: ShopInfo entries for
 * the goods in the order and ReturnShopInfo entries for returned goods. Each ShopInfo carries its
 * own list of ShopValueInfo attribute values, plus comment text and scores. This gives a tree of
 * order, items and values. The outer class and all three nested classes implement Serializable, so
 * a whole order can be serialized, provided each List object placed in it is itself serializable.
 * Beyond constructors, getters and setters there is no logic; values are stored and returned
 * unchanged.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取商品订单列表Bean类
 * 
 */
public class GoodsOrderInfo implements Serializable {
    private String id;
    private String order_sn;
    /**
     * Status and flag strings are stored without validation; no set of allowed values is defined
     * in this class.
     */
    private String shipping_status;
    private String pay_status;
    private String name;
    private String is_delete;
    private String is_success;
    private String order_status;//訂單狀態
    private String change_time;
    /**
     * Kept as a field separate from order_status; nothing in this class derives one from the other
     * or keeps them in step.
     */
    private String order_sta;
    /**
     * Goods of the order, stored by reference and null after the no-argument constructor until
     * setShop runs.
     */
    private List<ShopInfo> shop;
    /**
     * Returned goods, held apart from the shop list. The two lists are never cross-checked here.
     */
    private List<ReturnShopInfo> return_shop;
    /**
     * Fee and totals are text; the class does no arithmetic, so parsing and rounding are left to
     * readers of these values.
     */
    private String shipping_fee;
    /**
     * These two text fields are reachable only through the full constructor or their setters;
     * nothing else reads them in this class.
     */
    private String body;
    private String subject;
    private String real_total_price;//真實的訂單總額
    private String minus_price;//總的商家優惠總額

    public String getReal_total_price() {
        return real_total_price;
    }

    public void setReal_total_price(String real_total_price) {
        this.real_total_price = real_total_price;
    }

    public String getMinus_price() {
        return minus_price;
    }

    public void setMinus_price(String minus_price) {
        this.minus_price = minus_price;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public List<ReturnShopInfo> getReturn_shop() {
        return return_shop;
    }

    public void setReturn_shop(List<ReturnShopInfo> return_shop) {
        this.return_shop = return_shop;
    }

    /**
     * Leaves every field null, including both lists.
     */
    public GoodsOrderInfo() {
        super();
    }

    /**
     * Takes 17 positional arguments, 15 of them Strings. Two swapped String arguments compile
     * without error and land in the wrong fields. The two lists come in as the 11th and 12th
     * arguments.
     */
    public GoodsOrderInfo(final String id, final String order_sn,
                          final String shipping_status,
                          final String pay_status, final String name, final String is_delete,
                          final String is_success, final String order_status,
                          final String change_time, final String order_sta,
                          final List<ShopInfo> shop, final List<ReturnShopInfo> return_shop,
                          final String _shipping_fee, final String body, final String subject, final String _real_total_price,
                          final String _minus_price) {
        super();
        this.id = id;
        this.order_sn = order_sn;
        this.shipping_status = shipping_status;
        this.pay_status = pay_status;
        this.name = name;
        this.is_delete = is_delete;
        this.is_success = is_success;
        this.order_status = order_status;
        this.change_time = change_time;
        this.order_sta = order_sta;
        this.shop = shop;
        this.return_shop = return_shop;
        // The underscore-prefixed parameters map to the fields of the same name without the
        // prefix.
        this.shipping_fee = _shipping_fee;
        this.body = body;
        this.subject = subject;
        this.real_total_price = _real_total_price;
        this.minus_price = _minus_price;
    }

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getName() {
        return name;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getChange_time() {
        return change_time;
    }

    public String getOrder_sta() {
        return order_sta;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * order.
     */
    public List<ShopInfo> getShop() {
        return shop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public void setOrder_sta(String order_sta) {
        this.order_sta = order_sta;
    }

    public void setShop(List<ShopInfo> shop) {
        this.shop = shop;
    }

    /**
     * One returned-goods record with four string fields. It declares goods_slave_id, as ShopInfo
     * also does, but no code here matches entries between the two.
     */
    public static class ReturnShopInfo implements Serializable {
        private String order_id;

        private String status;//退货商品状态

        private String back_id;

        private String goods_slave_id;

        public ReturnShopInfo() {
            super();
        }

        /**
         * Sets all four fields in the order they are declared; the no-argument constructor above
         * leaves them null.
         */
        public ReturnShopInfo(final String order_id, final String status,
                              final String back_id, final String goods_slave_id) {
            super();
            this.order_id = order_id;
            this.status = status;
            this.back_id = back_id;
            this.goods_slave_id = goods_slave_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }

        public String getBack_id() {
            return back_id;
        }

        public String getGoods_slave_id() {
            return goods_slave_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }

        public void setGoods_slave_id(String goods_slave_id) {
            this.goods_slave_id = goods_slave_id;
        }
    }

    /**
     * One goods item in an order, with its price data, image fields, comment data and a list of
     * attribute values. Its fields are declared in two groups, with the second group placed after
     * several accessors. Because no field has an initializer, that placement does not change how
     * an object starts out.
     */
    public static class ShopInfo implements Serializable {
        private String goods_slave_name;//子商品名稱
        private String num;
        private String goods_price;
        /**
         * Comment-related fields are text like the rest; nothing here checks a score's range or
         * ties comment_status to content.
         */
        private String comment_status;//評論狀態
        private String goods_slave_id;
        private String img;
        private String img_path;
        private String is_giveaway;//是否是贈品

        private String parent_id;
        private String content;//商品评论内容
        private String comment_rank;//商品评论打分
        private String shipping_rank;//商家服务打分
        private String enabled;//追评状态

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getComment_rank() {
            return comment_rank;
        }

        public String getContent() {
            return content;
        }

        public String getShipping_rank() {
            return shipping_rank;
        }

        public void setComment_rank(String comment_rank) {
            this.comment_rank = comment_rank;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setShipping_rank(String shipping_rank) {
            this.shipping_rank = shipping_rank;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getIs_giveaway() {
            return is_giveaway;
        }

        public void setIs_giveaway(String is_giveaway) {
            this.is_giveaway = is_giveaway;
        }

        public String getGoods_slave_name() {
            return goods_slave_name;
        }

        public void setGoods_slave_name(String goods_slave_name) {
            this.goods_slave_name = goods_slave_name;
        }

        /**
         * None of these fields has an initializer, so declaring them after methods has no effect
         * on construction order.
         */
        private String price;

        private String sum_price;// 總的價格

        private String name;//主商品名稱

        private String id;

        private String oid;

        private String shop_id;
        /**
         * Attribute values of this item, stored by reference; the short constructor never sets it,
         * so it stays null there.
         */
        private List<ShopValueInfo> value;

        public ShopInfo() {
            super();
        }

        /**
         * Sets all 20 fields, but its parameter order differs from the declaration order. For
         * example, img_path is the 12th argument, and value is the 13th, ahead of the
         * underscore-prefixed ones. Callers must follow this list exactly.
         */
        public ShopInfo(final String id, final String oid,
                        final String goods_slave_id, final String comment_status, final String num, final String sum_price,
                        final String goods_price, final String price, final String img, final String name,
                        final String shop_id, final String img_path,
                        final List<ShopValueInfo> value, final String _is_giveaway, final String _goods_slave_name,
                        final String _parent_id, final String _content, final String _comment_rank, final String _shipping_rank,
                        final String _enabled) {
            super();
            this.id = id;
            this.oid = oid;
            this.goods_slave_id = goods_slave_id;
            this.comment_status = comment_status;
            this.num = num;
            this.sum_price = sum_price;
            this.goods_price = goods_price;
            this.price = price;
            this.img = img;
            this.name = name;
            this.shop_id = shop_id;
            this.value = value;
            this.is_giveaway = _is_giveaway;
            this.goods_slave_name = _goods_slave_name;
            this.img_path = img_path;

            this.parent_id = _parent_id;
            this.content = _content;
            this.comment_rank = _comment_rank;
            this.shipping_rank = _shipping_rank;
            this.enabled = _enabled;
        }

        /**
         * Sets 13 fields and leaves seven null: price, sum_price, name, id, oid, shop_id and the
         * value list. Code that reads these from an object built this way gets null, not an empty
         * string or an empty list.
         */
        public ShopInfo(final String _goods_slave_name, final String _num, final String _goods_price,
                        final String _comment_status,
                        final String _goods_slave_id, final String _img, final String _img_path,
                        final String _is_giveaway,
                        final String _parent_id, final String _content, final String _comment_rank, final String _shipping_rank,
                        final String _enabled) {
            super();
            this.goods_slave_name = _goods_slave_name;
            this.num = _num;
            this.goods_price = _goods_price;
            this.comment_status = _comment_status;
            this.goods_slave_id = _goods_slave_id;
            this.img = _img;
            this.img_path = _img_path;
            this.is_giveaway = _is_giveaway;

            this.parent_id = _parent_id;
            this.content = _content;
            this.comment_rank = _comment_rank;
            this.shipping_rank = _shipping_rank;
            this.enabled = _enabled;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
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

        public String getComment_status() {
            return comment_status;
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

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getShop_id() {
            return shop_id;
        }

        /**
         * Returns the stored list or null; callers that edit it modify this item.
         */
        public List<ShopValueInfo> getValue() {
            return value;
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

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setValue(List<ShopValueInfo> value) {
            this.value = value;
        }

        /**
         * Holds a single attribute value string. Only the implicit no-argument constructor exists,
         * so it is filled through setAttr_value.
         */
        public static class ShopValueInfo implements Serializable {
            private String attr_value;

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }
    }
}
