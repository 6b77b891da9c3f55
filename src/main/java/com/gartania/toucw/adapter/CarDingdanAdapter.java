/*
 * Renders one row per CarDingdanInfo order, showing its add time, style name, price in 万, contact
 * name, phone and a type label. activity_type "1" labels the row 团购, and every other value labels
 * it 促销. Views are cached in a ViewHolder stored as the row's tag, and each field is read straight
 * from the shared list on every bind.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.CarDingdanInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class CarDingdanAdapter extends BaseAdapter {

	private Context context;
	private List<CarDingdanInfo> list;

	public CarDingdanAdapter(Context context, List<CarDingdanInfo> list) {
		this.context = context;
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_car_dingdan, null);
			vh.tv_time = (TextView) convertView
					.findViewById(R.id.textView_time_item_car_dingdan);
			vh.tv_car = (TextView) convertView
					.findViewById(R.id.textView_car_item_car_dingdan);
			vh.tv_price = (TextView) convertView
					.findViewById(R.id.textView_price_item_car_dingdan);
			vh.tv_name = (TextView) convertView
					.findViewById(R.id.textView_name_item_car_dingdan);
			vh.tv_phone = (TextView) convertView
					.findViewById(R.id.textView_phone_item_car_dingdan);
			vh.tv_tuangou = (TextView) convertView
					.findViewById(R.id.textView_tuangou_item_car_dingdan);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Any activity_type other than exactly "1", including an empty string, falls through to
		// 促销.
		if (list.get(position).getActivity_type().equals("1")) {
			vh.tv_tuangou.setText("团购");
		} else {
			vh.tv_tuangou.setText("促销");
		}
		vh.tv_time.setText(list.get(position).getAdd_time());
		vh.tv_car.setText(list.get(position).getStyle_name());
		// StringUtils.getMoney turns the price string into a double, which Java prints with at
		// least one decimal. A result of 12.0 shows "¥12.0万"; 8.35 shows "¥8.35万".
		double m = StringUtils.getMoney(list.get(position).getCar_price());
		vh.tv_price.setText("¥" + m + "万");
		// An empty name is replaced with "***", so the name column never renders blank.
		if (list.get(position).getName().isEmpty()||list.get(position).getName()=="") {
			vh.tv_name.setText("***");
		} else {
			vh.tv_name.setText(list.get(position).getName());
		}
		vh.tv_phone.setText(list.get(position).getLogin_mobile());
		return convertView;
	}

	class ViewHolder {
		TextView tv_time;
		TextView tv_car;
		TextView tv_price;
		TextView tv_name;
		TextView tv_phone;
		TextView tv_tuangou;
	}
}
