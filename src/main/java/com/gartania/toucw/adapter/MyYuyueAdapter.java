/*
 * Binds one of the user's reservations to a row showing car style, store, region, full address,
 * deadline, price in 万, contact phone and activity type. Rows whose stop date sorts before today's
 * date string are greyed out and show the expired notice. Tapping the phone number opens the
 * dialer with that number.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.MyYuyueInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class MyYuyueAdapter extends CommonAdapter<MyYuyueInfo> {

	public MyYuyueAdapter(Context context, List<MyYuyueInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);

	}

	@Override
	public void convert(ViewHolder holder, final MyYuyueInfo item) {
		TextView tv_car = holder.getView(R.id.textView_car_item_yuyue);// 车型
		TextView tv_dianpu = holder.getView(R.id.textView_dian_item_yuyue);// 预购店铺

		TextView tv_quyu = holder.getView(R.id.textView_quyu_item_yuyue);// 区域
		TextView tv_dizhi = holder.getView(R.id.textView_dizhi_item_yuyue);// 预约地址
		TextView tv_time = holder.getView(R.id.textView_time_item_yuyue);// 截至日期

		TextView tv_price = holder.getView(R.id.textView_price_item_yuyue);// 团购价格
		final TextView tv_phone = holder.getView(R.id.textView_phone_item_yuyue);// 预约电话
		TextView tv_stop = holder.getView(R.id.textView_stop_item_yuyue);// 已过期提示，过期时显示
		TextView tv_activity_type = holder
				.getView(R.id.tv_activity_type_yvyue);// 活动类型，团购或促销
		String data1 = StringUtils.getDate();
		String data2 = item.getStop_date();
		// The dates are compared as plain strings, so both must share the same fixed-width,
		// year-first format for the order to follow the calendar. A row counts as expired only
		// when today sorts after the stop date; a stop date equal to today stays active.
		if (data1.compareTo(data2) > 0) {
			tv_car.setTextColor(Color.GRAY);// 车型
			tv_dianpu.setTextColor(Color.GRAY);// 预约店铺
			tv_quyu.setTextColor(Color.GRAY);// 区域
			tv_dizhi.setTextColor(Color.GRAY);// 预约地址
			tv_time.setTextColor(Color.GRAY);// 活动截至日期
			tv_price.setTextColor(Color.GRAY);// 预约车型团购价格
			tv_phone.setTextColor(Color.GRAY);// 预约电话
			tv_stop.setVisibility(View.VISIBLE);// 已过期
		} else {
			// Every color and the notice visibility are set in both branches because rows are
			// reused; only car, store and price differ from the expired look.
			tv_car.setTextColor(Color.BLACK);// 车型
			tv_dianpu.setTextColor(Color.BLACK);// 预约店铺
			tv_quyu.setTextColor(Color.GRAY);// 区域
			tv_dizhi.setTextColor(Color.GRAY);// 预约地址
			tv_time.setTextColor(Color.GRAY);// 活动截至日期
			tv_price.setTextColor(Color.parseColor("#EE8100"));// 预约车型团购价格
			tv_phone.setTextColor(Color.GRAY);// 预约电话
			tv_stop.setVisibility(View.GONE);// 未过期隐藏文字

		}
		// Activity type "1" shows 团购; any other value shows 促销.
		if (item.getActivity_type().equals("1")) {
			tv_activity_type.setText("团购");
		} else {
			tv_activity_type.setText("促销");
		}
		tv_car.setText(item.getStyle_name());// 预约车型名字

		tv_dianpu.setText(item.getStore());// 预约店铺的名字
		tv_quyu.setText(item.getRegion_name());// 预约的区域
		// The parts are joined with no separator, in province, city, area, then place order.
		String place = item.getProvince_name() + item.getCity_name()
				+ item.getArea_name() + item.getPlace();
		tv_dizhi.setText(place);// 预约地址
		tv_time.setText(item.getStop_date());// 活动截至日期
		String money = StringUtils.saveTwoPoints(item.getCar_price(), 10000);
		tv_price.setText(money + "万"); // 活动价格
		tv_phone.setText(item.getUser_mobile());// 预约手机号码
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read from the view at tap time, and ACTION_DIAL only opens the
				// dialer prefilled with it without placing the call.
				String dianhua = tv_phone.getText().toString().trim();
				Uri telUri = Uri.parse("tel:" + dianhua);
				Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
				mContext.startActivity(returnIt);
			}
		});
	}
}
