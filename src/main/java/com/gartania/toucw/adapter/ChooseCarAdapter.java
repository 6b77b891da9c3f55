/*
 * Binds filtered car-series results as a thumbnail, series name and min-max price line; the caller
 * chooses the row layout, so any layout used must contain the three ids bound here.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.MoreChooseInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 条件选车结果
 */
public class ChooseCarAdapter extends CommonAdapter<MoreChooseInfo> {

	public ChooseCarAdapter(Context context, List<MoreChooseInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, MoreChooseInfo item) {
		holder.setImageByUrl(R.id.iv_choose_car, API.getSmallImageUrl(item.getSmart_img()),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_choose_car_name, item.getSeries_name());
		// Each bound is passed through saveTwoPoints with 10000 before the single 万 suffix.
		holder.setText(R.id.tv_choose_car_price, StringUtils.saveTwoPoints(item.getMin_money(), 10000)
				+ "-" + StringUtils.saveTwoPoints(item.getMax_money(), 10000) + "万");
	}
}
