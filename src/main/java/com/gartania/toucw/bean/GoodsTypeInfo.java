/*
 * Holds an attribute id, value and name as strings. It is built either empty or through the
 * three-argument constructor. toString is the only method that does more than store or return a
 * field.
 */
package com.gartania.toucw.bean;

public class GoodsTypeInfo {
    private String attr_id;
    private String attr_value;
    private String attr_name;

    /**
     * Builds the text by string concatenation, so a null field prints as the word null. For
     * example, id "3", value "red" and name "color" give GoodsTypeInfo [attr_id=3, attr_value=red,
     * attr_name=color].
     */
    @Override
    public String toString() {
        return "GoodsTypeInfo [attr_id=" + attr_id + ", attr_value="
                + attr_value + ", attr_name=" + attr_name + "]";
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public GoodsTypeInfo() {

    }

    public GoodsTypeInfo(String attr_id, String attr_value, String attr_name) {
        super();
        this.attr_id = attr_id;
        this.attr_value = attr_value;
        this.attr_name = attr_name;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

}
