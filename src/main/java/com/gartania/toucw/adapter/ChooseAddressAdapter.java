/*
 * Renders each ChooseAddress as a row with the store name, a default marker and a one-line address
 * built from province, city, area and place. The adapter keeps the caller's list reference, so the
 * caller changes that list and then calls notifyDataSetChanged.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.ChooseAddress;

import java.util.List;

/**
 * 地址显示适配
 */
public class ChooseAddressAdapter extends BaseAdapter{

	//数据源
	private List<ChooseAddress> list;
	//上下文
	private Context context;
	public ChooseAddressAdapter(Context context, List<ChooseAddress> list) {
		this.context=context;
		// Stores the reference as given, so later changes the caller makes to that list are what
		// getView reads.
		this.list=list;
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
		if (convertView==null) {
			holder=new ViewHolder();
			// Inflating with the parent but not attaching lets the row XML's own layout params
			// apply.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_mendian_dizhi, parent,false);
			holder.tv_store=(TextView) convertView.findViewById(R.id.tv_store);
			holder.tv_is_tacit=(TextView) convertView.findViewById(R.id.tv_is_tacit);
			holder.tv_xiangxi_address=(TextView) convertView.findViewById(R.id.tv_xiangxi_address);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		ChooseAddress address=list.get(position);
		// is_tacit "0" blanks the marker; any other value shows 已默认. The text is always set, so a
		// recycled row never keeps the previous row's marker.
		if (address.getIs_tacit().equals("0")) {
			holder.tv_is_tacit.setText("");
		}else {
			holder.tv_is_tacit.setText("已默认");
		}
		holder.tv_store.setText(address.getStore());
		// The 省 and 市 suffixes are appended here. For example, 广东, 广州, 天河区 and place "X" give
		// "广东省广州市天河区X".
		holder.tv_xiangxi_address.setText(address.getProvince_name()+"省"+address.getCity_name()+"市"+address.getArea_name()+address.getPlace());
		return convertView;
	}
	class ViewHolder{
		TextView tv_store;	// 店铺名
		TextView tv_is_tacit;// 是否默认
		TextView tv_xiangxi_address;// 详细地址
	}
}
