/*
 * Lists the free gifts attached to an order item, each as a name and a quantity.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GouWuCheDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单中商品的赠品
 */
public class GiveAwayAdapter extends CommonAdapter<GouWuCheDataInfo.ZP> {

	public GiveAwayAdapter(Context context, List<GouWuCheDataInfo.ZP> mDatas) {
		// A null list is replaced by an empty one, so an item without gifts yields no rows.
		super(context, mDatas == null ? new ArrayList<GouWuCheDataInfo.ZP>() : mDatas, R.layout.item_give_away);
	}

	@Override
	public void convert(ViewHolder holder, GouWuCheDataInfo.ZP item) {
		holder.setText(R.id.tv_give_away_name, item.getZp_goods_name());
		// A quantity of 2 shows as x2.
		holder.setText(R.id.tv_give_away_num, "x" + item.getZp_num());
	}
}
