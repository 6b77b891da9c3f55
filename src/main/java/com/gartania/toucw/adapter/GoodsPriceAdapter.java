/*
 * Shows price-range filter values through the shared GoodsValueAdapter.bind, with attr_name as the
 * label and goods_attr_value_id as the hidden id; the row at position 0 is drawn as checked.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GoodsPriceInfo;

import java.util.List;

/**
 * 商品筛选的价格区间，第0行"全部"初始为选中
 */
public class GoodsPriceAdapter extends CommonAdapter<GoodsPriceInfo> {

	public GoodsPriceAdapter(Context context, List<GoodsPriceInfo> mDatas) {
		super(context, mDatas, R.layout.item_goods_attr_value);
	}

	@Override
	public void convert(ViewHolder holder, GoodsPriceInfo item) {
		GoodsValueAdapter.bind(holder, item.getAttr_name(), item.getGoods_attr_value_id());
	}
}
