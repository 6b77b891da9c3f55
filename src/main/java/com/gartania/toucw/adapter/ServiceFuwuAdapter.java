/*
 * Fills each row of a shop-service list from a ServiceFuwuOutInfo: shop name, distance, package
 * title, joined wash types, price, short date, image, star rating and a deposit badge. The lat and
 * lon given to the constructor are stored only to be forwarded, with the row's shop ids, when the
 * row's shop area is tapped to open DianPuActivity. Tapping the badge opens BZJShowActivity.
 * splitTime and getString are helpers called only from convert.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.BZJShowActivity;
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.bean.ServiceFuwuOutInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class ServiceFuwuAdapter extends CommonAdapter<ServiceFuwuOutInfo> {
	private String lat;
	private String lon;

	public ServiceFuwuAdapter(Context context, List<ServiceFuwuOutInfo> mDatas, int itemLayoutId, String lat, String lon) {
		super(context, mDatas, itemLayoutId);
		this.lat = lat;
		this.lon = lon;
	}

	// 截取订单时间
	private String splitTime(String time) {
		// Keeps the date before the space and drops its first two characters, so "yyyy-MM-dd
		// HH:mm" becomes "yy-MM-dd".
		return time.split(" ")[0].substring(2);
	}

	// 拼接洗车类型
	private String getString(List<String> list) {

		String string = new String();
		// Joins with "、", e.g. ["a","b","c"] gives "a、b、c"; an empty list would reach list.get(-1)
		// and throw, so convert only calls this for non-empty lists.
		if (list.size() == 1) {
			string = list.get(0);

		} else {
			for (int i = 0; i < list.size() - 1; i++) {

				string = string + list.get(i) + "、";
			}
			string = string + list.get(list.size() - 1);
		}

		return string;
	}

	private void setLinster(ImageView image) {
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BZJShowActivity.class);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public void convert(ViewHolder holder, final ServiceFuwuOutInfo item) {
		if (item != null) {
			holder.setText(R.id.txt_title_item_service, item.getFuwuInfo().getStore());// 商铺名称
			String distance = item.getFuwuInfo().getDistance();
			// Without a distance the km text is not set at all.
			if (distance != null) {
				holder.setText(R.id.txt_km_item_service, StringUtils.saveTwoPoints(distance, 1000) + "km");// 店铺距离用户位置距离
			}
			holder.setText(R.id.txt_taocan_item_service, item.getFuwuInfo().getService_title());// 套餐名称
			List<String> list2 = item.getList();
			if (!list2.isEmpty()) {
				holder.setText(R.id.txt_xiche_item_service, getString(list2));// 洗车名称
			}
			holder.setText(R.id.txt_price_item_service, "¥" + item.getFuwuInfo().getPrice() + "元");// 套餐价格
			holder.setText(R.id.txt_time_item_service, splitTime(item.getFuwuInfo().getAdd_time()));// 套餐添加时间
			holder.setImageByUrl(R.id.image_item_service, item.getFuwuInfo().getService_image(), R.mipmap.failure_one);// 套餐图片

			RatingBar rb = holder.getView(R.id.ratingBar_item_service);
			// Star must be a numeric string; Float.valueOf throws on anything else, including
			// null.
			rb.setRating(Float.valueOf(item.getStar()));// 套餐评星星

			ImageView iv_bao = holder.getView(R.id.image_bao_item_service);
			// Only "1" shows the badge; INVISIBLE rather than GONE keeps its space in the layout.
			// getIs_bond must not return null.
			if (item.getFuwuInfo().getIs_bond().equals("1")) {
				iv_bao.setVisibility(View.VISIBLE);
			} else {
				iv_bao.setVisibility(View.INVISIBLE);
			}
			setLinster(iv_bao);
			((TextView) holder.getView(R.id.tv_xichefuwu_dianpu_4)).setCompoundDrawablePadding(5);

			RelativeLayout rel = (RelativeLayout) holder.getView(R.id.rel_fuwu_jinrudp5);
			rel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, DianPuActivity.class);
					intent.putExtra("user_address_id", item.getFuwuInfo().getUser_address_id());
					intent.putExtra("company_type", item.getFuwuInfo().getCompany_type());
					intent.putExtra("type", item.getFuwuInfo().getType());
					intent.putExtra("lat", lat);
					intent.putExtra("lon", lon);
					mContext.startActivity(intent);

				}
			});
		}
	}
}
