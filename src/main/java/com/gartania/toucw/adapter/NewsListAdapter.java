/*
 * Binds home-page news rows: a thumbnail from the small-image helper, the title, the source and
 * the add time.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.NewsInfo;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 首页资讯列表
 */
public class NewsListAdapter extends CommonAdapter<NewsInfo> {

	public NewsListAdapter(Context context, List<NewsInfo> mDatas) {
		super(context, mDatas, R.layout.item_news_list);
	}

	@Override
	public void convert(ViewHolder holder, NewsInfo item) {
		holder.setImageByUrl(R.id.iv_news_list, API.getSmallImageUrl(item.getNews_img()),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_news_list_title, item.getNews_title());
		// The label prefix is built here, and string concatenation turns a null source into the
		// word null.
		holder.setText(R.id.tv_news_list_source, " 来源：" + item.getNews_souce());
		holder.setText(R.id.tv_news_list_time, item.getAdd_time());
	}
}
