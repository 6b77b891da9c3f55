/*
 * Groups a named category with a list of GoodsInfo entries, where each nested GoodsInfo carries a
 * category id, name and image plus a brand id and name. Of the two classes, GoodsInfo is the one
 * that implements Serializable.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryChildInfo {
	private String name;
	/**
	 * Null until setList is called; getList returns the stored list itself rather than a copy.
	 */
	private List<GoodsInfo> list;

	public void setName(String name) {
		this.name = name;
	}

	public List<GoodsInfo> getList() {
		return list;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}

	/**
	 * Static nested, so it needs no outer instance and can be serialized on its own; brand_id and
	 * brand_name have getters but no setters here.
	 */
	public static class GoodsInfo implements Serializable {
		private String cat_id;
		private String cat_name;
		private String cat_img;
		private String brand_id;
		private String brand_name;

		public String getCat_id() {
			return cat_id;
		}

		public void setCat_id(String cat_id) {
			this.cat_id = cat_id;
		}

		public String getCat_name() {
			return cat_name;
		}

		public void setCat_name(String cat_name) {
			this.cat_name = cat_name;
		}

		public String getCat_img() {
			return cat_img;
		}

		public void setCat_img(String cat_img) {
			this.cat_img = cat_img;
		}

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrand_name() {
			return brand_name;
		}
	}
}
