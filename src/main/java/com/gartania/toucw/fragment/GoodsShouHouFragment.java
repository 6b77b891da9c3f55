/*
 * Supplies the after-sale endpoint to HtmlContentFragment, which fetches and shows its text.
 */
package com.gartania.toucw.fragment;

/**
 * 商品详情：售后服务说明
 */
public class GoodsShouHouFragment extends HtmlContentFragment {

	@Override
	protected String url() {
		return "http://api.shop.example/interface/Goods_index/after_sale";
	}
}
