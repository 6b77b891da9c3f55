/*
 * Shows brand filter values through the shared GoodsValueAdapter.bind, with the brand name as the
 * label and the brand id as the hidden id, so row 0 starts highlighted.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GoodsBrandInfo;

import java.util.List;

/**
 * 商品筛选的品牌，第0行"全部"初始为选中
 */
public class GoodsBrandAdapter extends CommonAdapter<GoodsBrandInfo> {

	public GoodsBrandAdapter(Context context, List<GoodsBrandInfo> mDatas) {
		super(context, mDatas, R.layout.item_goods_attr_value);
	}

	@Override
	public void convert(ViewHolder holder, GoodsBrandInfo item) {
		GoodsValueAdapter.bind(holder, item.getBrand_name(), item.getBrand_id());
	}
}
