/*
 * Binds a list of HotListInfo entries to drawer rows, each showing a logo, a series name, a
 * vehicle rank and a price range. getView inflates drawer_top_two only for a new row view and
 * caches its child views in a ViewHolder stored as the view's tag. On every bind it refills those
 * views from the item at that position. The list is kept by reference, so changes made to it by
 * the caller are seen by getCount and getView.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.HotListInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DrawerTopAdatpter extends BaseAdapter {
	private List<HotListInfo> list;
	private Context context;
	private BitmapUtils bitmapUtils;
	private LayoutInflater inflater;

	public DrawerTopAdatpter(Context context, List<HotListInfo> list) {
		super();
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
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
		// The row id is just the position, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Only a fresh row view needs inflating and view lookups; a recycled one already carries
		// its holder in its tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.drawer_top_two, parent,
					false);
			vh.iv =
					(ImageView) convertView
							.findViewById(R.id.iv_logo_two);
			vh.tv_car =
					(TextView) convertView
							.findViewById(R.id.tv_series_name_two);
			vh.tv_price =
					(TextView) convertView
							.findViewById(R.id.tv_price_two);
			vh.tv_leixing =
					(TextView) convertView
							.findViewById(R.id.tv_vehicle_rank);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The placeholder is set before loading so that a recycled row does not keep the previous
		// item's logo while the new picture is fetched.
		vh.iv.setImageResource(R.mipmap.img_zanwu);
		String url = API.getSmallImageUrl(list.get(position).getSmart_img());
		ImageTools.loadPic(url, vh.iv, R.mipmap.failure_one);
		vh.tv_car.setText(list.get(position).getSeries_name());
		vh.tv_leixing.setText(list.get(position).getVehicle_rank());
		// Both ends of the range pass through StringUtils.saveTwoPoints with 10000, and the text
		// then joins them as min, dash, max, each followed by the unit character.
		String min_money = StringUtils.saveTwoPoints(list.get(position).getMin_money(),10000);
		String max_money=StringUtils.saveTwoPoints(list.get(position).getMax_money(), 10000);
		vh.tv_price.setText(min_money + "万-"+max_money+"万");
		return convertView;
	}

	static class ViewHolder {
		private ImageView iv;
		private TextView tv_car;
		private TextView tv_price;
		private TextView tv_leixing;
	}

}
