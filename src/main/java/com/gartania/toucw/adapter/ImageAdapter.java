/*
 * Fills a grid in which each entry is a raw image path, turned into a thumbnail address by
 * API.getSmallImageUrl and shown with failure_one as the fallback.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 更多图片的网格，每项是一张图片的地址
 */
public class ImageAdapter extends CommonAdapter<String> {

	public ImageAdapter(Context context, List<String> mDatas) {
		super(context, mDatas, R.layout.item_image_grid);
	}

	@Override
	public void convert(ViewHolder holder, String item) {
		holder.setImageByUrl(R.id.iv_image_grid, API.getSmallImageUrl(item), R.mipmap.failure_one);
	}
}
