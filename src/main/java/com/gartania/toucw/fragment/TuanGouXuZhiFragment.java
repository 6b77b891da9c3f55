/*
 * Supplies HtmlContentFragment with the address of the group-buying notice page.
 */
package com.gartania.toucw.fragment;

/**
 * 团购详情：团购须知
 */
public class TuanGouXuZhiFragment extends HtmlContentFragment {

	@Override
	protected String url() {
		return "http://api.carapp.example/interface/group/group1";
	}
}
