/*
 * Binds one return or exchange order per row, where each item is the list of goods lines in that
 * order. The status label comes from the first line's status. All lines are shown in the row's
 * nested list through a fresh TuiHuanHuoItemAdapter.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TuiHuanHuoDingDanBean;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 退换货订单的适配器
 * 
 */
public class TuiHuanHuoDingDanAdapter extends CommonAdapter<ArrayList<TuiHuanHuoDingDanBean>> {

	private Context context;

	public TuiHuanHuoDingDanAdapter(Context context,
			List<ArrayList<TuiHuanHuoDingDanBean>> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, ArrayList<TuiHuanHuoDingDanBean> item) {

		// The order status is taken from the first goods line only, so each item list must hold at
		// least one bean, and that bean's status must be non-null.
		TuiHuanHuoDingDanBean info = item.get(0);
		String status = info.getStatus();
		// Status 3 and any code not listed below leave this null, and the label then shows no
		// text.
		String status_content = null;
		if(status.equals("1")){
			status_content="已完成";
		}else if(status.equals("2")){
			status_content="审核中";
		}else if(status.equals("4")){
			status_content="退款中";
		}else if(status.equals("5")){
			status_content="审核成功";
		}else if(status.equals("6")){
			status_content="买家发货";
		}else if(status.equals("7")){
			status_content="卖家发货";
		}else if(status.equals("8")){
			status_content="换货中";
		}
		ListViewForScrollView listView = (ListViewForScrollView) holder.getView(R.id.listview_item_tuihuodingdan);
		TextView tv_zhuangtai_shang = (TextView) holder.getView(R.id.zhuangtai);
		tv_zhuangtai_shang.setText(status_content);
		// A new inner adapter is built on every bind, so the nested list always shows the current
		// item's beans.
		TuiHuanHuoItemAdapter adapter = new TuiHuanHuoItemAdapter(context, item, R.layout.listviwe_item_tuihuanhuo);
		listView.setAdapter(adapter);
	}

}
