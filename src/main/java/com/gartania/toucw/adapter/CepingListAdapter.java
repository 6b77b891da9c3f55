/*
 * Fills each review row with a small thumbnail built by API.getSmallImageUrl from the review
 * image, falling back to failure_one, plus the title, short content and add time exactly as given.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CePingInfo;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 测评列表
 */
public class CepingListAdapter extends CommonAdapter<CePingInfo> {

	public CepingListAdapter(Context context, List<CePingInfo> mDatas) {
		super(context, mDatas, R.layout.item_ceping_list);
	}

	@Override
	public void convert(ViewHolder holder, CePingInfo item) {
		// This uses the small-image helper rather than the big base URL that the brand lists join
		// by hand.
		holder.setImageByUrl(R.id.iv_ceping_list, API.getSmallImageUrl(item.getAppraisal_img()),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_ceping_list_title, item.getAppraisal_title());
		holder.setText(R.id.tv_ceping_list_content, item.getAppraisal_sort_content());
		holder.setText(R.id.tv_ceping_list_time, item.getAdd_time());
	}
}
