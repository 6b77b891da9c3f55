/*
 * Lists the car series in the user's browsing history, each row with a name, rank, price range and
 * delete button. Tapping delete removes the row from the shared list at once, posts a delete
 * request carrying user_id and the series id, refreshes the list and calls turnToNormal on the
 * owning QQListview. The server's reply is not read, so the row stays removed locally whatever the
 * request returns.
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
import com.gartania.toucw.bean.CarBrandListInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.QQListview;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览历史
 */
public class HistoryAdapter extends BaseAdapter {
	private List<CarBrandListInfo> list;
	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * The list view these rows belong to. It is kept only so that turnToNormal can be called on it
	 * after a delete.
	 */
	private QQListview lv;
	/**
	 * Sent as user_id with every delete request.
	 */
	private String user_id;

	public HistoryAdapter(Context context, List<CarBrandListInfo> list,
			QQListview lv, String user_id) {
		this.context = context;
		this.list = list;
		this.lv = lv;
		this.user_id = user_id;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_history, parent, false);
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.tv_series_name = (TextView) convertView
					.findViewById(R.id.tv_series_name);
			holder.tv_vehicle_rank = (TextView) convertView
					.findViewById(R.id.tv_vehicle_rank);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarBrandListInfo cbi = list.get(position);
		holder.tv_series_name.setText(cbi.getSeries_name());
		holder.tv_vehicle_rank.setText(cbi.getVehicle_rank());
		double m = StringUtils.getMoney(cbi.getMin_money());
		double mm = StringUtils.getMoney(cbi.getMax_money());
		// Shows min and max as doubles joined by "-". For example, 10.0 and 15.5 give
		// "10.0-15.5万".
		holder.tv_price.setText(m + "-" + mm + "万");
		// The listener is rebound on every getView, so a recycled row acts on the item and
		// position it currently shows, not the one it showed before.
		setClick(holder.tv_delete, list.get(position), position);

		return convertView;
	}

	private void setClick(TextView tv_delete,
			final CarBrandListInfo carBrandListInfo, final int position) {
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the position captured at bind time. notifyDataSetChanged below rebinds the
				// visible rows so their listeners pick up the shifted positions.
				list.remove(position);
				// The id was captured with the item, so the request still names the removed series
				// even though the list has already shifted.
				delect(carBrandListInfo.getId());
				notifyDataSetChanged();
				lv.turnToNormal();
			}
		});
	}

	/**
	 * Sends type "1" and the series id as series_id, alongside the fixed a_i and dhkj values. The
	 * empty callback discards the response, so nothing is retried or restored on failure.
	 */
	protected void delect(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("type", "1");
		map.put("series_id", id);
		MyHttpUtils.post("http://api.carshop.example/interface/user/delhistoryBrowse", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {

			}
		});
	}

	class ViewHolder {
		ImageView iv_logo;
		TextView tv_series_name;
		TextView tv_vehicle_rank;
		TextView tv_price;
		TextView tv_delete;
	}

}
