/*
 * Builds one filter row per goods attribute and, on every bind, resets the row's shown value to 全部
 * and its hidden id to empty.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GoodsAttrInfo;

import java.util.List;

/**
 * 商品筛选的属性行：属性名、已选值（初始为"全部"）和已选值的id（不显示）
 */
public class GoodsAttrAdapter extends CommonAdapter<GoodsAttrInfo> {

	public GoodsAttrAdapter(Context context, List<GoodsAttrInfo> mDatas) {
		super(context, mDatas, R.layout.item_goods_attr);
	}

	@Override
	public void convert(ViewHolder holder, GoodsAttrInfo item) {
		holder.setText(R.id.tv_goods_attr_name, item.getAttr_name());
		// These are rewritten on each bind, so a value written into the row is replaced whenever
		// the adapter rebinds it.
		holder.setText(R.id.tv_goods_attr_value, "全部");
		holder.setText(R.id.tv_goods_attr_id, "");
	}
}
