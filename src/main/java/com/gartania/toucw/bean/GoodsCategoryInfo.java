/*
 * Bundles a list of GoodsCategoryHotInfo with a list of GoodsCategoryChildInfo, set together by
 * the two-argument constructor or separately by setters.
 */
package com.gartania.toucw.bean;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsCategoryInfo {

	private List<GoodsCategoryHotInfo> categoryHotInfos ;
	
	private List<GoodsCategoryChildInfo> goodsCategoryChildInfos ;
	
	/**
	 * Stores the given list references as they are, without copying, so later changes through the
	 * caller's lists show up here, and the getters hand back those same lists.
	 */
	public GoodsCategoryInfo(List<GoodsCategoryHotInfo> categoryHotInfos,
			List<GoodsCategoryChildInfo> goodsCategoryChildInfos) {
		super();
		this.categoryHotInfos = categoryHotInfos;
		this.goodsCategoryChildInfos = goodsCategoryChildInfos;
	}
	/**
	 * Leaves both lists null, so callers must null-check before iterating.
	 */
	public GoodsCategoryInfo() {
		super();
	}
	public List<GoodsCategoryHotInfo> getCategoryHotInfos() {
		return categoryHotInfos;
	}
	public List<GoodsCategoryChildInfo> getGoodsCategoryChildInfos() {
		return goodsCategoryChildInfos;
	}
	public void setCategoryHotInfos(List<GoodsCategoryHotInfo> categoryHotInfos) {
		this.categoryHotInfos = categoryHotInfos;
	}
	public void setGoodsCategoryChildInfos(
			List<GoodsCategoryChildInfo> goodsCategoryChildInfos) {
		this.goodsCategoryChildInfos = goodsCategoryChildInfos;
	}
	
}
