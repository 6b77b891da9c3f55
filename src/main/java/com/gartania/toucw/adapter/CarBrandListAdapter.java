/*
 * Shows a brand's series list in which group titles and series entries share one row layout; each
 * bind picks which half of the layout is visible, and isEnabled makes title rows unclickable.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.View;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 品牌下的车系列表：type "1" 为分组标题，"0" 为车系
 */
public class CarBrandListAdapter extends CommonAdapter<DataContentInfo> {

	public CarBrandListAdapter(Context context, List<DataContentInfo> mDatas) {
		super(context, mDatas, R.layout.item_car_brand_list);
	}

	/**
	 * Only type "1" rows are disabled; any other type, including null, counts as a clickable
	 * series row.
	 */
	@Override
	public boolean isEnabled(int position) {
		return !"1".equals(mDatas.get(position).getType());
	}

	@Override
	public void convert(ViewHolder holder, DataContentInfo item) {
		boolean title = "1".equals(item.getType());
		// Visibility is set both ways because a reused row may last have shown the other kind.
		holder.getView(R.id.tv_car_brand_list_title).setVisibility(title ? View.VISIBLE : View.GONE);
		holder.getView(R.id.layout_car_brand_list).setVisibility(title ? View.GONE : View.VISIBLE);
		if (title) {
			holder.setText(R.id.tv_car_brand_list_title, item.getTitle());
			return;
		}
		holder.setImageByUrl(R.id.iv_car_brand_list, API.getSmallImageUrl(item.getSmart_img()),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_car_brand_list_name, item.getSeries_name());
		// Each bound goes through saveTwoPoints with 10000, and 万 is added once, after the upper
		// bound.
		holder.setText(R.id.tv_car_brand_list_price, StringUtils.saveTwoPoints(item.getMin_money(), 10000)
				+ "-" + StringUtils.saveTwoPoints(item.getMax_money(), 10000) + "万");
	}
}
