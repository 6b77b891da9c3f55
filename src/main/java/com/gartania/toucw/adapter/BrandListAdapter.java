/*
 * Binds each hot brand to a row: the logo loads from the big-image base URL joined with the
 * brand's logo path, falling back to failure_one, and the brand name fills the text view.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * 找车页的热门品牌
 */
public class BrandListAdapter extends CommonAdapter<BrandListInfo> {

	public BrandListAdapter(Context context, List<BrandListInfo> mDatas) {
		super(context, mDatas, R.layout.item_brand_list);
	}

	@Override
	public void convert(ViewHolder holder, BrandListInfo item) {
		holder.setImageByUrl(R.id.iv_brand_list, API.IMAGE_BIG_BASE_URL + item.getBrand_logo(),
				R.mipmap.failure_one);
		holder.setText(R.id.tv_brand_list, item.getBrand_name());
	}
}
