/*
 * Binds ShaixuanInfo records to rows of R.layout.item_list_zonghe, reusing rows through a
 * ViewHolder kept in the view tag. Each row shows the store, city, a composed address, stop date,
 * price, a bond badge and an activity label. Every bind attaches three click targets: the whole
 * row opens BDDingweiActivity with the item's id, the koubei text opens ShangjiaKoubeiActivity
 * with the row's details plus the adapter-wide style_name, and the phone text opens the dialer.
 * Handlers are reattached on each bind with the current position, so a recycled row does not keep
 * a handler for a previous item.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.BDDingweiActivity;
import com.gartania.toucw.activity.ShangjiaKoubeiActivity;
import com.gartania.toucw.bean.ShaixuanInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class ShaiXuanAdapter extends BaseAdapter{
	
	private Context context;
	private List<ShaixuanInfo> list;
	/**
	 * Fixed for the whole adapter and forwarded unchanged as the "fields_value" extra when a
	 * koubei link is opened.
	 */
	private String style_name;

	public ShaiXuanAdapter(Context context, List<ShaixuanInfo> list,String style_name){
		this.context = context;
		this.list = list;
		this.style_name = style_name;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;//内部类
		// Views are inflated and looked up only for a fresh row; a recycled row returns its holder
		// from the tag, so each bind overwrites every shown value.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_zonghe, null);
			holder.lin = (RelativeLayout) convertView.findViewById(R.id.relative_list_zonghe);
			holder.tv_car = (TextView) convertView.findViewById(R.id.textView_mendian_list_zonghe);
			holder.tv_city = (TextView) convertView.findViewById(R.id.textView_city_list_zonghe);
			holder.tv_dizhi = (TextView) convertView.findViewById(R.id.textView_dizhi_list_zonghe);
			holder.tv_time = (TextView) convertView.findViewById(R.id.textView_time_list_zonghe);
			holder.tv_price = (TextView) convertView.findViewById(R.id.textView_price_list_zonghe);
			holder.tv_koubei = (TextView) convertView.findViewById(R.id.koubei_list_zonghe);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.dianhua_list_zonghe);
			holder.tv_yuyue = (TextView) convertView.findViewById(R.id.yuyue_list_zonghe);
			holder.iv = (ImageView) convertView.findViewById(R.id.imageView_list_zonghe);
			holder.tv_activity = (TextView) convertView.findViewById(R.id.txt_list_zonghe_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tv_car.setText(list.get(position).getStore());
		holder.tv_city.setText(list.get(position).getCity());
		// Province, city and area are joined with the 省 and 市 suffixes added here and the place is
		// appended, so parts A, B, C, D become "A省B市CD".
		holder.tv_dizhi.setText(list.get(position).getProvince_name() +"省"+ list.get(position).getCity_name() +"市"+ list.get(position).getArea_name() + list.get(position).getPlace());
		holder. tv_time.setText(list.get(position).getStop_date());
		
		// The price text is set only when car_price is non-null, and cleared otherwise.
		if(list.get(position).getCar_price()!=null){
			double money = StringUtils.getMoney(list.get(position).getCar_price());
			holder.tv_price.setText(money +"万");
		}else{
			holder.tv_price.setText("");
		}
		
		// Only the exact string "1" shows the deposit badge; any other value, including null,
		// hides it so a recycled row does not keep it.
		if("1".equals(list.get(position).getIs_bond())){
			holder.iv.setVisibility(View.VISIBLE);
			holder.iv.setImageResource(R.drawable.baozhengjin);
		}else{
			holder.iv.setVisibility(View.GONE);
		}
		
		String type = list.get(position).getActivity_type();
		// Any activity_type other than "1", null included, gets the 促销 label.
		if("1".equals(type)){//团购
			holder.tv_activity.setText("团购");
		}else{//促销
			holder.tv_activity.setText("促销");
		}
		
		final int p = position;
		
		// Both helpers replace the views' listeners on each bind, tying them to this row's index
		// in list.
		setOnclick(holder.tv_koubei,p);//口碑
		setBD(holder.lin,p);
		
		// The number is captured when the row is bound, not at click time, so the dialer gets the
		// phone text as it was during getView.
		final String dianhua = holder.tv_phone.getText().toString().trim();
		holder.tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri telUri = Uri.parse("tel:" + dianhua);
				Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
				context.startActivity(returnIt);
			}
		});
		
		return convertView;
	}
	
	/**
	 * The item is looked up by the captured index only when the row is tapped, so the click reads
	 * whatever entry the list holds at that index then.
	 */
	private void setBD(RelativeLayout lin,final int p) {
		lin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent_bd = new Intent(context,BDDingweiActivity.class);
				intent_bd.putExtra("id", list.get(p).getId());//id
				context.startActivity(intent_bd);
			}
		});
	}

	/**
	 * The extras repeat what the row shows, except price, which is the raw car_price string rather
	 * than the formatted 万 value and may be null.
	 */
	private void setOnclick(TextView tv,final int p) {
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShangjiaKoubeiActivity.class);
				String type = list.get(p).getActivity_type();
				if("1".equals(type)){//团购
					intent.putExtra("tv_activity", "团购");
				}else{//促销
					intent.putExtra("tv_activity", "促销");
				}
				
				intent.putExtra("mendian", list.get(p).getStore());
				intent.putExtra("city", list.get(p).getCity());
				intent.putExtra("dizhi", list.get(p).getProvince_name() +"省"+ list.get(p).getCity_name() +"市"+ list.get(p).getArea_name() + list.get(p).getPlace());
				intent.putExtra("time", list.get(p).getStop_date());
				intent.putExtra("price", list.get(p).getCar_price());
				intent.putExtra("fields_value", style_name);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Holds the child views looked up once per inflated row.
	 */
	class ViewHolder{//控件组合
		RelativeLayout lin;
		TextView tv_car;
		TextView tv_city;
		TextView tv_dizhi;
		TextView tv_time;
		TextView tv_price;
		TextView tv_koubei;
		TextView tv_phone;
		TextView tv_yuyue;
		ImageView iv;
		TextView tv_activity;
	}
}
