/*
 * Bundles four nested lists (news image items, group image items, AppraisalInfo items and
 * OtherInfo items), each a list of lists, so the items arrive already grouped into inner lists.
 * All four start null and are replaced whole by their setters. The getters return the stored lists
 * themselves, so changes made through them also change this object.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class TopImagesInfo {
	private List<List<TopNewsImageInfo>> list_news;
	private List<List<TopGroupImageInfo>> list_group;
	private List<List<AppraisalInfo>> list_app;
	private List<List<OtherInfo>> list_other;

	public List<List<OtherInfo>> getList_other() {
		return list_other;
	}

	public void setList_other(List<List<OtherInfo>> list_other) {
		this.list_other = list_other;
	}

	public List<List<AppraisalInfo>> getList_app() {
		return list_app;
	}


	public void setList_app(List<List<AppraisalInfo>> list_app) {
		this.list_app = list_app;
	}

	public List<List<TopNewsImageInfo>> getList_news() {
		return list_news;
	}

	public List<List<TopGroupImageInfo>> getList_group() {
		return list_group;
	}

	public void setList_news(List<List<TopNewsImageInfo>> list_news) {
		this.list_news = list_news;
	}

	public void setList_group(List<List<TopGroupImageInfo>> list_group) {
		this.list_group = list_group;
	}

	@Override
	public String toString() {
		return "TopImagesInfo [list_news=" + list_news + ", list_group="
				+ list_group + ", list_app=" + list_app + ", list_other="
				+ list_other + "]";
	}


}
