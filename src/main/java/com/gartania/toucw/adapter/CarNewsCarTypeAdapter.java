/*
 * Shows a series' model list with the same title/row split as the series list: type "1" entries
 * become unclickable group titles, and the others show the style name and guide price.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.View;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.DataContentChildInfo;

import java.util.List;

/**
 * 车系下的车型列表：type "1" 为分组标题，"0" 为车型
 */
public class CarNewsCarTypeAdapter extends CommonAdapter<DataContentChildInfo> {

	public CarNewsCarTypeAdapter(Context context, List<DataContentChildInfo> mDatas, String sid,
			String bid) {
		super(context, mDatas, R.layout.item_car_type);
	}

	/**
	 * Rows whose type is "1" return false, so only model rows can be selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return !"1".equals(mDatas.get(position).getType());
	}

	@Override
	public void convert(ViewHolder holder, DataContentChildInfo item) {
		boolean title = "1".equals(item.getType());
		// Both halves are reset on every bind, so a reused row never shows title and model at
		// once.
		holder.getView(R.id.tv_car_type_title).setVisibility(title ? View.VISIBLE : View.GONE);
		holder.getView(R.id.layout_car_type).setVisibility(title ? View.GONE : View.VISIBLE);
		if (title) {
			holder.setText(R.id.tv_car_type_title, item.getTitle());
			return;
		}
		holder.setText(R.id.tv_car_type_name, item.getStyle_name());
		holder.setText(R.id.tv_car_type_price, item.getGuidePrice());
	}
}
