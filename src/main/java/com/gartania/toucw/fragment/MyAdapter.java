/*
 * Lists WZCXinfo entries with time, address, content, fine and points. getView inflates
 * item_have_data only when no recycled row is offered. It caches the five TextViews in a
 * ViewHolder stored as the row's tag, so reused rows skip findViewById.
 */
package com.gartania.toucw.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.WZCXinfo;

import java.util.List;

/**
 * 违章查询结果的列表
 */
public class MyAdapter extends BaseAdapter {

	private List<WZCXinfo> list;
	private LayoutInflater inflater;

	public MyAdapter(Context context, List<WZCXinfo> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null. It is used as given, so changes made to it show only after
		// notifyDataSetChanged.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_have_data, parent, false);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_wzcx_time);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_wzcx_address);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_wzcx_content);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_wzcx_price);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_wzcx_score);
			convertView.setTag(holder);
		} else {
			// The holder saved as the tag when this row was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		WZCXinfo info = list.get(position);
		holder.tv_time.setText(info.getTime());
		holder.tv_address.setText(info.getAddress());
		holder.tv_content.setText(info.getContent());
		// Price and score are wrapped in fixed text. E.g. price 200 shows 罚款200元, and score 3
		// below shows 扣3分.
		holder.tv_price.setText("罚款" + info.getPrice() + "元");
		holder.tv_score.setText("扣" + info.getScore() + "分");
		return convertView;
	}

	static class ViewHolder {
		TextView tv_time;
		TextView tv_address;
		TextView tv_content;
		TextView tv_price;
		TextView tv_score;
	}
}
