/*
 * Binds a list of MyTuangouInfo records to rows of R.layout.item_my_tuangou, reusing inflated rows
 * through a ViewHolder stored as the view tag. Each bind fills in the image, style name, price and
 * stop date, and puts the service phone number from SharedPreferences on the row. When the stop
 * date is earlier than today, the row turns grey and shows a top badge. Tapping the phone text
 * opens the dialer with that number. The adapter reads the list it was given directly, so changes
 * to that list appear on the next bind.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.MyTuangouInfo;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyTuangouAdapter extends BaseAdapter{
	
	private Context context;
	private List<MyTuangouInfo> list;
	private BitmapUtils bitmapUtils;

	public MyTuangouAdapter(Context context, List<MyTuangouInfo> list){
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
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
		// The row id is just the position, so ids shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;//内部类
		// Views are inflated and looked up only for a fresh row; a recycled row returns its holder
		// from the tag, so every field below is set on each bind to replace values left from an
		// earlier item.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_tuangou, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.imageView_item_tuangou);
			holder.iv_top = (ImageView) convertView.findViewById(R.id.imageView_top_tuangou);
			holder.tv_car = (TextView) convertView.findViewById(R.id.textView_car_item_tuangou);
			holder.tv_price = (TextView) convertView.findViewById(R.id.textView_price_item_tuangou);
			holder.tv_time = (TextView) convertView.findViewById(R.id.textView_time_item_tuangou);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.textView_phone_item_tuangou);
			holder.tv_tuangou = (TextView) convertView.findViewById(R.id.textView_tuangou_item_tuangou);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//设置客服电话
		String service_tel = SharedPreferencesUtil.getStringData(context, "service_tel", "");
		// Every row gets the same number from the "service_tel" preference, and it is empty when
		// the key is not stored.
		holder.tv_phone.setText(service_tel);
		
		// A null or empty image name shows the failure_one drawable instead of loading a URL.
		if(list.get(position).getMain_img()!=null&&!list.get(position).getMain_img().isEmpty()){
			bitmapUtils.display(holder.iv, "http://img.cars.example/"+list.get(position).getMain_img());
		}else{
			holder.iv.setImageResource(R.drawable.failure_one);
		}

		//过期判断
		Calendar cal = Calendar.getInstance();//获取（年.月份.号数）
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);//系统从0开始
		int day = cal.get(Calendar.DATE);
		// Calendar months start at 0, so 1 is added; the string is not zero-padded (month index 2,
		// day 5 gives "-3-5"), which lenient SimpleDateFormat still parses, and parsing it yields
		// today at midnight so the comparison is by day only.
		String today = year+"-"+(month+1)+"-"+day;
		String stop_date = list.get(position).getStop_date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date1;
		try {
			date1 = sdf.parse(today);
			Date date = sdf.parse(stop_date);
			// Only a stop date strictly before today counts as expired; a stop date equal to today
			// keeps the active colors.
			if(date.before(date1)){
				holder.tv_car.setTextColor(Color.GRAY);
				holder.tv_price.setTextColor(Color.GRAY);
				holder.tv_time.setTextColor(Color.GRAY);
				holder.tv_tuangou.setTextColor(Color.GRAY);
				holder.tv_phone.setTextColor(Color.GRAY);
				holder.iv_top.setVisibility(View.VISIBLE);
			}else{
				// Active rows restore the full palette and hide the badge, which a recycled
				// expired row may have shown.
				holder.tv_car.setTextColor(Color.BLACK);
				holder.tv_price.setTextColor(Color.parseColor("#EE8100"));
				holder.tv_time.setTextColor(Color.GRAY);
				holder.tv_tuangou.setTextColor(Color.parseColor("#126FA6"));
				holder.tv_phone.setTextColor(Color.BLACK);
				holder.iv_top.setVisibility(View.GONE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		holder.tv_car.setText(list.get(position).getStyle_name());
		
		// The double is concatenated as-is between ￥ and 万, so a value of 12.0 prints "￥12.0万".
		double money = StringUtils.getMoney(list.get(position).getGroup_purchase_price());
		holder.tv_price.setText("￥" + money + "万");
		
		holder.tv_time.setText(list.get(position).getStop_date());
		
		// The listener is replaced on every bind and reads the text at click time, so it dials
		// whatever number the row shows then.
		holder.tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String dianhua = holder.tv_phone.getText().toString().trim();
				Uri telUri = Uri.parse("tel:" + dianhua);
				Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
				context.startActivity(returnIt);
			}
		});
		
		return convertView;
	}
	
		/**
		 * Holds the child views looked up once per inflated row.
		 */
		class ViewHolder{//控件组合
			private ImageView iv;
			private ImageView iv_top;
			private TextView tv_car;
			private TextView tv_price;
			private TextView tv_time;
			private TextView tv_phone;
			private TextView tv_tuangou;
		}
}
