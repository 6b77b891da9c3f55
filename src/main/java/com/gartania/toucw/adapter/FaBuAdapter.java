/*
 * Fills item_fabu rows from a list of Fabu postings, showing store, car style, price, region, full
 * address, stop date and phone numbers. On each bind, getView first compares the posting's stop
 * date with today to choose grey colors with the stop label shown, or the normal colors. It then
 * sets the texts and finally decides which phone views, and the divider between them, are visible.
 * Because rows are recycled, every bind sets colors and visibility explicitly instead of relying
 * on the inflated defaults.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.Fabu;
import com.gartania.toucw.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FaBuAdapter extends BaseAdapter {
	private Context context;
	private List<Fabu> list_fabu;
	private LayoutInflater inflater;
	public FaBuAdapter(Context context,List<Fabu> list_fabu){
		this.context=context;
		this.list_fabu=list_fabu;
		inflater=LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		return list_fabu.size();
	}

	@Override
	public Object getItem(int position) {
		return list_fabu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView=inflater.inflate(R.layout.item_fabu, parent, false);
			holder.text_shop_name=(TextView) convertView.findViewById(R.id.text_shop_name);
			holder.text_car_style_name=(TextView) convertView.findViewById(R.id.text_car_style_name);
			holder.text_Region_name=(TextView) convertView.findViewById(R.id.text_Region_name);
			holder.text_xianxidizhi=(TextView) convertView.findViewById(R.id.text_xianxidizhi);
			holder.text_stop_date=(TextView) convertView.findViewById(R.id.text_stop_date);
			holder.text_car_price_FaBu=(TextView) convertView.findViewById(R.id.text_car_price_FaBu);
			holder.text_tel_FaBu=(TextView) convertView.findViewById(R.id.textView_tel_FaBu);
			holder.text_activity_type=(TextView) convertView.findViewById(R.id.tv_activity_name);
			holder.tv_stop=(TextView) convertView.findViewById(R.id.tv_stop_fabu);
			holder.tv_mobile=(TextView) convertView.findViewById(R.id.textView_mobile_FaBu);
			holder.view_fabu=convertView.findViewById(R.id.view_fabu);
			// These are captured once at inflation, before any bind changes them, so the active
			// branch can restore the layout's own colors after a reused row was greyed.
			holder.activity_type_color=holder.text_activity_type.getTextColors();
			holder.region_name_color=holder.text_Region_name.getTextColors();
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
			Fabu fabu=list_fabu.get(position);
			/*
			 * 判断活动是否失效
			 */
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR); // 获取年
			int month = cal.get(Calendar.MONTH); // 获取月
			int day = cal.get(Calendar.DATE); // 获取日
			// Calendar.MONTH is zero-based, hence the +1; for example, index 2 gives "3". The
			// yyyy-MM-dd parse below accepts unpadded month and day, so today becomes midnight of
			// the current date.
			String today=year+"-"+(month+1)+"-"+day;
			String stop_date=fabu.getStop_date();
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
			Date nowDate;
			Date stopDate;
			try {
				nowDate=dateFormat.parse(today);
				stopDate=dateFormat.parse(stop_date);
				// Both dates resolve to midnight, so a stop date equal to today is not before now
				// and the posting still counts as active; it turns grey only from the following
				// day.
				if(stopDate.before(nowDate)){//截止日期在现在之前
					holder.text_activity_type.setTextColor(Color.GRAY);
					holder.text_shop_name.setTextColor(Color.GRAY);
					holder.text_car_style_name.setTextColor(Color.GRAY);
					holder.text_car_price_FaBu.setTextColor(Color.GRAY);
					holder.text_tel_FaBu.setTextColor(Color.GRAY);
					holder.text_Region_name.setTextColor(Color.GRAY);
					holder.tv_mobile.setTextColor(Color.GRAY);
					holder.tv_stop.setVisibility(View.VISIBLE);
				}else{
					// Restores the captured layout colors for these two views, while the others
					// get fixed colors, undoing any grey left on a recycled row.
					holder.text_activity_type.setTextColor(holder.activity_type_color);
					holder.text_Region_name.setTextColor(holder.region_name_color);
					holder.text_shop_name.setTextColor(Color.BLACK);
					holder.text_car_style_name.setTextColor(Color.BLACK);
					holder.text_car_price_FaBu.setTextColor(Color.parseColor("#EE8100"));
					holder.text_tel_FaBu.setTextColor(Color.BLACK);
					holder.tv_mobile.setTextColor(Color.BLACK);
					holder.tv_stop.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			if(fabu.getActivity_type().equals("1")){//活动类型  1:团购   其他:促销
				holder.text_activity_type.setText("团购");
			}else{
				holder.text_activity_type.setText("促销");
			}
			holder.text_shop_name.setText(fabu.getStore());//店名
			holder.text_car_style_name.setText(fabu.getCar_style_name());//车款名称
			// The price passes through StringUtils.saveTwoPoints with 10000 and gets the unit
			// character appended, the same way as the drawer price range.
			holder.text_car_price_FaBu.setText(StringUtils.saveTwoPoints(fabu.getCar_price(),10000)+"万");//车款价格
			// The address is built by plain concatenation, with the province and city suffix
			// characters inserted after those names.
			holder.text_xianxidizhi.setText(fabu.getProvince_name()+"省"+fabu.getCity_name()+"市"+fabu.getArea_name()+fabu.getPlace());//门店具体所在地
			holder.text_stop_date.setText(fabu.getStop_date());//截止日期
			holder.text_tel_FaBu.setText(fabu.getUser_mobile());//发布人电话
			holder.text_Region_name.setText(fabu.getRegion_name());//大区名称
			/*
			 * 电话:不存在则隐藏电话号码和num前面的线条
			 */
			String tel=fabu.getTel();
			holder.text_tel_FaBu.setText(tel);
			// All three views are made visible first because a recycled row may have had them
			// hidden; the checks below then hide only what this posting lacks.
			holder.text_tel_FaBu.setVisibility(View.VISIBLE);
			holder.tv_mobile.setVisibility(View.VISIBLE);
			holder.view_fabu.setVisibility(View.VISIBLE);
			// An empty landline hides both the number and the divider line.
			if(StringUtils.isEmpty(tel)){
				holder.text_tel_FaBu.setVisibility(View.GONE);
				holder.view_fabu.setVisibility(View.GONE);
			}
			/*
			 * 移动电话
			 */
			String mobile_phone=fabu.getMobile_phone();
			holder.tv_mobile.setText(mobile_phone);
			// An empty mobile also hides the divider, so the divider stays visible only when both
			// numbers are present.
			if(StringUtils.isEmpty(mobile_phone)){
				holder.tv_mobile.setVisibility(View.GONE);
				holder.view_fabu.setVisibility(View.GONE);
			}
		return convertView;
	}
	class ViewHolder{
		TextView text_shop_name,text_car_style_name,text_xianxidizhi,text_stop_date,text_car_price_FaBu,text_tel_FaBu,text_Region_name,text_activity_type,tv_stop,tv_mobile;
		View view_fabu;
		/**
		 * These hold the original text colors of the activity type and region views from the
		 * inflated layout.
		 */
		ColorStateList activity_type_color,region_name_color;
	}
}
