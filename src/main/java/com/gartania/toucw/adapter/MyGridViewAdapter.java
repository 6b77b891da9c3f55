/*
 * Draws one group of images as a grid; each cell loads the small-image URL built from the entry's
 * img path, with failure_one as the fallback, and no text is bound.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TupianInfo;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 图片列表中一组图片的网格
 */
public class MyGridViewAdapter extends CommonAdapter<TupianInfo> {

	public MyGridViewAdapter(Context context, List<TupianInfo> mDatas) {
		super(context, mDatas, R.layout.item_tupian_grid);
	}

	@Override
	public void convert(ViewHolder holder, TupianInfo item) {
		holder.setImageByUrl(R.id.iv_tupian_grid, API.getSmallImageUrl(item.getImg()),
				R.mipmap.failure_one);
	}
}
