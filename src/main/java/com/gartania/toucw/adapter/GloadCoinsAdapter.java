/*
 * Lists coin records from a list of GloadCoinInfo, with each row showing an amount, a name and a
 * time. Row views are reused through a ViewHolder stored in the view's tag. The amount's sign and
 * color are chosen from the record's status string, and name and time are copied as they are.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GloadCoinInfo;

import java.util.ArrayList;

public class GloadCoinsAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<GloadCoinInfo> mlists;
	private LayoutInflater minflater;

	public GloadCoinsAdapter(Context context, ArrayList<GloadCoinInfo> lists) {

		mcontext = context;
		mlists = lists;
		minflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return mlists.size();
	}

	@Override
	public Object getItem(int position) {
		return mlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = minflater.inflate(R.layout.item_gloadcoins, null);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_gloadcoin_money);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_gloadcoin_name);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_gloadcoin_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mlists != null && mlists.size() > 0) {
			GloadCoinInfo info = mlists.get(position);
			String name = info.getCash_name();
			String time = info.getAdd_time();
			String money = info.getCash_number();

			String status = info.getStatus();
			// Status "1" gives a minus prefix and "2" gives a plus prefix, each with its own
			// color. For any other status the amount view keeps what the reused row last showed.
			if ("1".equals(status)) {
				holder.tv_money.setTextColor(Color.parseColor("#EDA457"));
				holder.tv_money.setText("-" + money);
			} else if ("2".equals(status)) {
				holder.tv_money.setTextColor(Color.parseColor("#126FA6"));
				holder.tv_money.setText("+" + money);
			}

			// A null name or time likewise leaves the previous text in place on a reused view.
			if (name != null)
				holder.tv_name.setText(name);
			if (time != null)
				holder.tv_time.setText(time);

		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_money;
		TextView tv_name;
		TextView tv_time;
	}

}
