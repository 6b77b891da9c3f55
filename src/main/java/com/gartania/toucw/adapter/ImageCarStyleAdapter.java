/*
 * Lists car-style names and marks one as selected with a visible icon and blue text. flag picks
 * the rule: 0 selects the "全部车型" entry, and any other value selects the row equal to car_style.
 * Every row sets both icon and colour explicitly, because a recycled view would otherwise keep the
 * previous row's highlight.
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

import java.util.List;

public class ImageCarStyleAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * 0 means highlight "全部车型"; any other value means match car_style.
	 */
	private int flag;
	private String car_style;

	public ImageCarStyleAdapter(List<String> list, Context context,int flag,String car_style) {
		this.list = list;
		this.context = context;  
		this.flag = flag;
		this.car_style = car_style;
		inflater = LayoutInflater.from(this.context);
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
			convertView = inflater.inflate(R.layout.item_string_textview_two,
					parent, false);
			vh.tv = (TextView) convertView.findViewById(R.id.txt_item_string_textview);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_item_string_textview);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// This branch highlights the "全部车型" entry and resets all other rows to black with the
		// icon hidden.
		if(flag==0){
			if(list.get(position).equals("全部车型")){
				vh.iv.setVisibility(View.VISIBLE);
				vh.tv.setTextColor(Color.parseColor("#126FA6"));
			}else{
				vh.iv.setVisibility(View.GONE);
				vh.tv.setTextColor(Color.BLACK);
			}
		}else{
			// With a null car_style, equals never matches, so no row is highlighted.
			if(list.get(position).equals(car_style)){
				vh.iv.setVisibility(View.VISIBLE);
				vh.tv.setTextColor(Color.parseColor("#126FA6"));
			}else{
				vh.iv.setVisibility(View.GONE);
				vh.tv.setTextColor(Color.BLACK);
			}
		}
		vh.tv.setText(list.get(position));
		return convertView;
	}

	/**
	 * Holds the text and icon of one row, stored as that view's tag.
	 */
	class ViewHolder {
		private TextView tv;
		private ImageView iv;
	}
}
