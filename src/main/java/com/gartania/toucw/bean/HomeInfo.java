/*
 * Pairs a list of NewsInfo with one TopImagesInfo. Both are null until their setters run, and
 * toString depends on those types' own toString output.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class HomeInfo {
	private List<NewsInfo> newsInfo;
	private TopImagesInfo topInfos;
	
	
	public List<NewsInfo> getNewsInfo() {
		return newsInfo;
	}
	public TopImagesInfo getTopInfos() {
		return topInfos;
	}
	public void setNewsInfo(List<NewsInfo> newsInfo) {
		this.newsInfo = newsInfo;
	}
	public void setTopInfos(TopImagesInfo topInfos) {
		this.topInfos = topInfos;
	}
	@Override
	public String toString() {
		return "HomeInfo [newsInfo=" + newsInfo + ", topInfos=" + topInfos + "]";
	}
	
	
}
