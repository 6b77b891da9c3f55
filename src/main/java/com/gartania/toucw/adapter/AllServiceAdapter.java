/*
 * Supplies grid cells for AllServiceInfo items, each showing a service name and an image loaded
 * through xUtils BitmapUtils from the URL built by API.getSmallImageUrl. Each new cell is sized
 * from the screen width so that four fit across. The context must be an AllServiceActivity,
 * because getView casts it to read the display metrics.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.AllServiceActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.AllServiceInfo;
import com.gartania.toucw.utils.API;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class AllServiceAdapter extends BaseAdapter {

	private Context context;
	private List<AllServiceInfo> list;
	private BitmapUtils bitmapUtils;

	public AllServiceAdapter(Context context, List<AllServiceInfo> list) {
		this.context = context;
		this.list = list;
		// A single BitmapUtils is reused for every cell's image load.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Display metrics are fetched on every getView call. The cast throws ClassCastException if
		// the adapter was built with any other kind of Context.
		DisplayMetrics metric = new DisplayMetrics();
		((AllServiceActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_all_service, null);
			// Size is set only when a cell is first inflated; recycled cells keep it. With a width
			// of 1080 px, cells are 1080/4 − 2 = 268 px wide and 1080/4 = 270 px tall.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					(width / 4) - 2, width / 4));

			holder = new ViewHolder();
			holder.tv_service_name = (TextView) convertView
					.findViewById(R.id.tv_service_name_all);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image_all_service);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AllServiceInfo info = list.get(position);
		holder.tv_service_name.setText(info.getService_name());
		// The display config comes from the application object, so every cell shares the same
		// loading and failure images and settings.
		bitmapUtils.display(holder.image,
				API.getSmallImageUrl(info.getService_image()), MyApplication
						.getMyApplication().getBitmapDisplayConfig());

		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView tv_service_name;
	}

}
