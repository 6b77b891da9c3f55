/*
 * Shows service entries in a RecyclerView, each row with a title, a price and a summary that joins
 * the service level with its category names. A background image marks flagged entries. Row taps
 * are forwarded to an optional OnItemClickListener registered through setOnItemClickListener.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class MYRecyclerAdapter extends
		RecyclerView.Adapter<MYRecyclerAdapter.ViewHolder> {
	private List<ServiceDetialInfo> list;
	private Context mContext;

	public MYRecyclerAdapter(List<ServiceDetialInfo> l, Context context) {
		this.list = l;
		this.mContext = context;
	}

	/**
	 * Callback for row taps; it receives the tapped row view and the position captured when that
	 * row was bound.
	 */
	public interface OnItemClickListener {
		public void onItemClickListener(View v, int position);
	}

	private OnItemClickListener onItemClickListener;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(mContext).inflate(
				R.layout.item_service_detial, parent, false);
		return new ViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Flag "1" gives the highlighted image background; every other value sets white, which
		// also clears the highlight from a reused row.
		if (list.get(position).getFlag().equals("1")) {
			holder.layout.setBackgroundResource(R.mipmap.image_service_background);
		} else {
			holder.layout.setBackgroundResource(R.color.white);
		}
		holder.tv_service_title.setText(list.get(position).getService_title());
		holder.tv_service_price.setText("¥" + list.get(position).getPrice());
		// The summary starts with the service level, and each non-empty category name is appended
		// after a "、" separator; for example level "A" with names "B", "" and "C" yields A、B、C.
		String service_info = list.get(position).getService_level();
		List<ServiceTitleInfo> list_service_name = list.get(position)
				.getList_service_name();
		if (list_service_name != null && list_service_name.size() != 0) {
			for (int i = 0; i < list_service_name.size(); i++) {
				ServiceTitleInfo serviceTitleInfo = list_service_name.get(i);
				String name = serviceTitleInfo.getService_category_name();
				if (!StringUtils.isEmpty(name)) {
					service_info = service_info + "、" + name;
				}
			}
		}
		holder.tv_service_info.setText(service_info);
		holder.layout.setEnabled(true);
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener field is read at click time, so a listener set after binding still
				// gets clicks; with none set, taps do nothing.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClickListener(v, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_service_price;
		TextView tv_service_info;
		TextView tv_service_title;
		RelativeLayout layout;

		public ViewHolder(View itemView) {
			super(itemView);
			layout = (RelativeLayout) itemView.findViewById(R.id.item_service);
			tv_service_title = (TextView) itemView
					.findViewById(R.id.tv_service_detail_title);
			tv_service_info = (TextView) itemView
					.findViewById(R.id.tv_service_detail_info);
			tv_service_price = (TextView) itemView
					.findViewById(R.id.tv_service_detail_price);
		}
	}

}
