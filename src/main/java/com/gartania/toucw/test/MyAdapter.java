/*
 * Adapts a flat list of DataContent rows to a ListView with two row kinds: type "1" rows become
 * disabled section headers, and type "0" rows show a style name. Clicking a style row writes sid,
 * car_id, style_name and bid into the map from MyApplication.getMap. It then calls a static method
 * on the hosting activity, chosen by the activity's class.
 */
package com.gartania.toucw.test;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.ShangJiaFaBuActivity;
import com.gartania.toucw.activity.XinXiXiangQingActivity;
import com.gartania.toucw.app.MyApplication;

import java.util.List;
import java.util.Map;

class MyAdapter extends BaseAdapter {
	private List<DataContent> list;
	private Context context;
	private String sid;
	private String bid;
	private Activity activity;

	public MyAdapter(Context con, List<DataContent> list, String sid,
			String bid, Activity activity) {
		this.list = list;
		this.context = con;
		this.sid = sid;
		this.bid = bid;
		this.activity = activity;
	}

	@Override
	public int getCount() {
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

	// "1" marks a section header, "0" a car style row
	@Override
	public int getItemViewType(int position) {
		// Any other type yields -1, and a null type throws NullPointerException.
		return list.get(position).getType().equals("1") ? 1 : list
				.get(position).getType().equals("0") ? 0 : -1;
	}

	@Override
	public int getViewTypeCount() {
		// There are two layouts, one per type, so ListView only hands back a convertView inflated
		// for the same type.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled, so they can't be selected or clicked through the list.
		return getItemViewType(position) == 1 ? false : true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_choice_car_stayle_name, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_car = (TextView) convertView
						.findViewById(R.id.tv_car_style_name_fragment);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// This runs for reused views too, so a recycled TextView shows this position's name.
			viewHolder.tv_car.setText(list.get(position).getStyle_name());
			// Setting the listener again on each bind ties it to the current position rather than
			// the one the view was first made for.
			setClick(viewHolder.tv_car, position);
			break;
		case 1:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.drawer_top_header, null);
				convertView.setClickable(true);
			}
			// Header views carry no ViewHolder, so the title TextView is looked up on each bind.
			TextView title = (TextView) convertView
					.findViewById(R.id.textView_header);
			String text = list.get(position).getTitle();
			title.setText(text);
			break;
		default:
			break;
		}
		return convertView;
	}

	private void setClick(TextView tv_car, final int position) {
		tv_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = MyApplication.getMap();
				map.put("sid", sid);
				map.put("car_id", list.get(position).getCar_id());
				map.put("style_name", list.get(position).getStyle_name());
				map.put("bid", bid);
				// Only the first matching class runs; with a null activity the map is still filled
				// but no branch runs.
				if (activity instanceof XinXiXiangQingActivity) {
					XinXiXiangQingActivity.setD();
				} else if (activity instanceof DuiBiActivity) {
					DuiBiActivity.setDuiBi();
					((DuiBiActivity) activity).add();
				}else if(activity instanceof ShangJiaFaBuActivity){
					ShangJiaFaBuActivity.setShangjia();
				}
			}
		});
	}

	private static class ViewHolder {
		TextView tv_car;
	}
}
