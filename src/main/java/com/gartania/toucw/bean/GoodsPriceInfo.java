/*
 * Pairs an attribute value id with an attribute name as two strings; with no declared constructor
 * it starts empty and is filled through its setters.
 */
package com.gartania.toucw.bean;

/**
 * 子商戶商品獲取的屬性信息Bean類
 * 
 */
public class GoodsPriceInfo {
    private String goods_attr_value_id;
    private String attr_name;

    public String getGoods_attr_value_id() {
        return goods_attr_value_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setGoods_attr_value_id(String goods_attr_value_id) {
        this.goods_attr_value_id = goods_attr_value_id;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }
}
