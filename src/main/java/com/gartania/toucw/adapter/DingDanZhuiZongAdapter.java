/*
 * Draws a shipment tracking timeline from a list of WuLiuInfo, one row per entry showing its time
 * and content. Each row's icon, the two connector lines around the icon and the title colour are
 * chosen from its position alone. The first row gets the shouhuo_xuanzhong icon and the #EDA457
 * colour, the last gets the fahuo icon, and the rows between get a dot.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.WuLiuInfo;

import java.util.ArrayList;

public class DingDanZhuiZongAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WuLiuInfo> lists;

	/** 加载布局 */
	private LayoutInflater inflater;

	public DingDanZhuiZongAdapter(Context context, ArrayList<WuLiuInfo> lists) {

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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.wuliu_item, parent, false);
			holder.img = (ImageView) convertView
					.findViewById(R.id.mgView_logistic_tracking_status);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_logistic_tracking_time);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_logistic_tracking_address);
			holder.view_shang = convertView
					.findViewById(R.id.View_logistic_tracking_line1);
			holder.view_xia = convertView
					.findViewById(R.id.View_logistic_tracking_line2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WuLiuInfo info = lists.get(position);

		String name = info.getContent();
		String time = info.getTime();
		// The first row hides its upper line so the timeline starts at its icon. In a one-item
		// list this branch wins, so the lone row keeps this styling with its lower line visible.
		if (position == 0) {

			holder.img.setImageResource(R.mipmap.shouhuo_xuanzhong);
			holder.view_xia.setVisibility(View.VISIBLE);
			holder.view_shang.setVisibility(View.INVISIBLE);
			holder.tv_title.setTextColor(Color.parseColor("#EDA457"));

		} else if (position == (lists.size() - 1)) {

			holder.img.setImageResource(R.mipmap.fahuo);
			holder.view_shang.setVisibility(View.VISIBLE);
			holder.view_xia.setVisibility(View.INVISIBLE);
			holder.tv_title.setTextColor(Color.parseColor("#000000"));
		} else {
			holder.img.setImageResource(R.mipmap.dot_y);
			holder.view_xia.setVisibility(View.VISIBLE);
			holder.view_shang.setVisibility(View.VISIBLE);
			holder.tv_title.setTextColor(Color.parseColor("#000000"));
		}

		holder.tv_time.setText(time);
		holder.tv_title.setText(name);

		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView tv_time;
		TextView tv_title;
		View view_shang, view_xia;

	}

}
