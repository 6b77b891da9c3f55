/*
 * Lists a shop's featured car offers, one DianpuHotInfo per row. Each row shows the model name,
 * its price and discount in 万 and the offer's end date, and a tap opens
 * DianpuCheLiangDetailActivity for the model. Row views are inflated once and cached in a
 * ViewHolder stored as the view's tag.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.DianpuCheLiangDetailActivity;
import com.gartania.toucw.bean.DianpuHotInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;

/**
 * 商家首页高级Adapter
 * 
 */
public class DianpuShouyeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DianpuHotInfo> lists;
	/** 加载布局 */
	private LayoutInflater inflater;

	public DianpuShouyeAdapter(Context context, ArrayList<DianpuHotInfo> lists) {

		this.context = context;
		this.lists = lists;
		inflater = LayoutInflater.from(this.context);
		
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_dianpu_shouye,parent, false);
			holder.tv_yuyue = (TextView) convertView.findViewById(R.id.tv_item_dp_yuyue);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_dpsy);
			holder.tv_cheap_price = (TextView) convertView.findViewById(R.id.tv_item_ckdj_price);
			holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_item_dp_youhui_price);
			holder.tv_deadline = (TextView) convertView.findViewById(R.id.tv_item_dp_jiezhi_date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (lists != null && lists.size() > 0) {
		
			DianpuHotInfo info = lists.get(position);
			
			
			String car_style_name = info.getCar_style_name();
			String cheap_price = info.getCheap_price();
			String car_price = info.getCar_price();
			String stop_date = info.getStop_date();

			// The label named for the cheap price shows car_price, while cheap_price feeds the 优惠
			// label; both go through saveTwoPoints with 10000 before 万 is appended.
			holder.tv_cheap_price.setText(StringUtils.saveTwoPoints(car_price, 10000)+"万");
			// stop_date is appended as-is, so by Java string concatenation a null value prints as
			// "null".
			holder.tv_deadline.setText("截止日期" + stop_date);
			holder.tv_name.setText(car_style_name);
			holder.tv_youhui.setText("优惠"+StringUtils.saveTwoPoints(cheap_price, 10000)  + "万");

			// Set on every bind, replacing the recycled view's earlier listener. When tapped it
			// looks the item up again by position, so it sends the ids of whatever element sits at
			// that index at that moment.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(context,DianpuCheLiangDetailActivity.class);
					intent.putExtra("user_address_id", lists.get(position).getAddress_id());
					intent.putExtra("car_id", lists.get(position).getCar_style_id());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;//车型名称
		TextView tv_cheap_price;//车辆价格
		TextView tv_youhui;//优惠价格
		TextView tv_deadline;//截止日期
		TextView tv_yuyue;//预约
	}
}
