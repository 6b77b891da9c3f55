/*
 * Renders an alphabetical brand list for comparison and shows a letter header only on the first
 * brand of each letter group, so mDatas must already be sorted by sort letter.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.View;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.charater.SortModel;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 对比选车的品牌列表，按首字母分组，每组第一行显示字母
 */
public class DuiBiCarBrandAdapter extends CommonAdapter<SortModel> {

	public DuiBiCarBrandAdapter(Context context, List<SortModel> mDatas) {
		super(context, mDatas, R.layout.item_duibi_car_brand);
	}

	@Override
	public void convert(ViewHolder holder, SortModel item) {
		int position = holder.getPosition();
		// A row starts a group when it is row 0 or when its letter differs from the row above;
		// with letters A, A, B, rows 0 and 2 show their header.
		boolean first = position == 0
				|| !item.getSortLetters().equals(mDatas.get(position - 1).getSortLetters());
		holder.getView(R.id.tv_duibi_car_brand_letter).setVisibility(first ? View.VISIBLE : View.GONE);
		holder.setText(R.id.tv_duibi_car_brand_letter, item.getSortLetters());
		holder.setImageByUrl(R.id.iv_duibi_car_brand, API.IMAGE_BIG_BASE_URL + item.getUrl(),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_duibi_car_brand_name, item.getName());
	}
}
