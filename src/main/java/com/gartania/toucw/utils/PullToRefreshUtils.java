/*
 * Sets fixed Chinese prompt text on the header (start) and footer (end) loading layouts of a
 * pull-to-refresh view.
 */
package com.gartania.toucw.utils;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class PullToRefreshUtils {
	/**
	 * Both layouts must be non-null, because each gets three setter calls for its pull, release
	 * and refreshing states.
	 */
	public static void setPullToRefreshLable(ILoadingLayout startLabels,
			ILoadingLayout endLabels) {
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
		startLabels.setReleaseLabel("释放即可刷新");// 下拉达到一定距离时，显示的提示
		endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("拼命加载中...");// 刷新时
		endLabels.setReleaseLabel("释放即可加载更多");// 上拉达到一定距离时，显示的提示
	}
}
