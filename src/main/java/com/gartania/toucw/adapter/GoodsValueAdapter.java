/*
 * Shows attribute filter values and holds the bind routine that the brand and price filters also
 * call, so all three lists draw their rows the same way.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GoodsAttrValueInfo;

import java.util.List;

/**
 * 商品筛选的属性值，第0行"全部"初始为选中
 */
public class GoodsValueAdapter extends CommonAdapter<GoodsAttrValueInfo> {

	public GoodsValueAdapter(Context context, List<GoodsAttrValueInfo> mDatas) {
		super(context, mDatas, R.layout.item_goods_attr_value);
	}

	@Override
	public void convert(ViewHolder holder, GoodsAttrValueInfo item) {
		bind(holder, item.getAttr_name(), item.getGoods_attr_value_id());
	}

	/** 筛选行：名称与隐藏的id，第0行选中；品牌、价格的筛选行同样 */
	static void bind(ViewHolder holder, String name, String id) {
		// Only position 0 counts as checked; the highlight follows the row position, not any
		// selection stored in the data.
		boolean checked = holder.getPosition() == 0;
		TextView tv_name = holder.getView(R.id.tv_goods_attr_value_name);
		tv_name.setText(name);
		tv_name.setTextColor(checked ? Color.parseColor("#F08300") : Color.BLACK);
		holder.getView(R.id.image_attr_value).setVisibility(checked ? View.VISIBLE : View.GONE);
		holder.setText(R.id.tv_value_id, id);
		// The id view is hidden either way, but the checked row keeps its space with INVISIBLE
		// while the other rows collapse with GONE.
		holder.getView(R.id.tv_value_id).setVisibility(checked ? View.INVISIBLE : View.GONE);
	}
}
