/*
 * Supplies HtmlContentFragment with the address of the group-buying process page.
 */
package com.gartania.toucw.fragment;

/**
 * 团购详情：团购流程
 */
public class TuanGouLiuChengFragment extends HtmlContentFragment {

	@Override
	protected String url() {
		return "http://api.carapp.example/interface/group/group2";
	}
}
