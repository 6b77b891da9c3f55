/*
 * Binds a list of FuWuYuYueInfo bookings to rows of item_my_yuyue, one row per list element in
 * list order. getView inflates a row only when no recycled view is passed in, and caches its
 * TextViews in a ViewHolder stored as the view tag. It then sets colors, texts and a dial action
 * on every call, so a recycled row keeps nothing from its previous item.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.FuWuYuYueInfo;

import java.util.List;

class MyYuyueFuwuAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held as given, so changes to it appear at the next refresh. getCount and getView both index
	 * into it directly.
	 */
	private List<FuWuYuYueInfo> list;
	
	
	public MyYuyueFuwuAdapter(Context context, List<FuWuYuYueInfo> list) {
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
		// The position itself serves as the row id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		// A null view means no row is available for reuse. The lookups are done once here and then
		// reused through the tag.
		if (null == view) {
			holder =new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_my_yuyue, null);
			holder.tv_car =(TextView) view.findViewById(R.id.textView_car_item_yuyue);
			holder.tv_dianpu =(TextView) view.findViewById(R.id.textView_dian_item_yuyue);
			holder.tv_quyu =(TextView) view.findViewById(R.id.textView_quyu_item_yuyue);
			holder.tv_dizhi =(TextView) view.findViewById(R.id.textView_dizhi_item_yuyue);
			holder.tv_time =(TextView) view.findViewById(R.id.textView_time_item_yuyue);
			holder.tv_price =(TextView) view.findViewById(R.id.textView_price_item_yuyue);
			holder.tv_phone =(TextView) view.findViewById(R.id.textView_phone_item_yuyue);
			holder.tv_stop =(TextView) view.findViewById(R.id.textView_stop_item_yuyue);
			holder.tv_activity_type =(TextView) view.findViewById(R.id.tv_activity_type_yvyue);
			holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Colors are reset on every bind because a recycled view may have been styled for another
		// row.
		holder.tv_car.setTextColor(Color.BLACK);
		holder.tv_dianpu.setTextColor(Color.BLACK);
		holder.tv_quyu.setTextColor(Color.GRAY);
		holder.tv_dizhi.setTextColor(Color.GRAY);
		holder.tv_time.setTextColor(Color.GRAY);
		holder.tv_price.setTextColor(Color.parseColor("#EE8100"));
		holder.tv_phone.setTextColor(Color.GRAY);
		// The stop label is always hidden and the type label always reads 价格 in this list.
		holder.tv_stop.setVisibility(View.GONE);
		holder.tv_activity_type.setText("价格");
		
		holder.tv_car.setText(list.get(position).getStore()+"  "+list.get(position).getService_level());
		holder.tv_dianpu.setText(list.get(position).getStore());
		holder.tv_quyu.setText(list.get(position).getService_title());
		// Parts are joined with no separators, and a null part appears as the text "null".
		String place=list.get(position).getProvince_name()+list.get(position).getCity_name()
				+list.get(position).getArea_name()+list.get(position).getPlace();
		holder.tv_dizhi.setText(place);
		holder.tv_date.setText("营业时间：");
		holder.tv_time.setText(list.get(position).getService_start_date()+"~"+list.get(position).getService_end_date());
		// For example, a price of 80 becomes "80元".
		holder.tv_price.setText(list.get(position).getPrice()+"元");
		holder.tv_phone.setText(list.get(position).getPhone_number());
		
		final ViewHolder	 holder1=holder;
		// The listener is replaced on each bind. It reads the number from the row's text at click
		// time, so it dials the current item. ACTION_DIAL opens the dialer with the number filled
		// in but does not place the call.
		holder.tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String dianhua = holder1.tv_phone.getText().toString().trim();
				Uri telUri = Uri.parse("tel:" + dianhua);
				Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
				context.startActivity(returnIt);
			}
		});
		
		return view;
	}

/**
 * Holds one row's views so getView can skip repeated findViewById calls on recycled rows.
 */
class ViewHolder{
	private TextView tv_car;
	private TextView tv_dianpu;
	private TextView tv_quyu;
	private TextView tv_dizhi;
	private TextView tv_time;
	private TextView tv_price;
	private TextView tv_phone;
	private TextView tv_stop;
	private TextView tv_activity_type;
	private TextView tv_date;
}

}
