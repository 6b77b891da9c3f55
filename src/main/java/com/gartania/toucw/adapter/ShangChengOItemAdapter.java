/*
 * Backs the grid inside a shop-home row, showing every goods entry after the first two of the list
 * it receives. Short lists are padded with "暂无商品" placeholders so the grid has at least four
 * cells, and each position p is read from lists index p + 2 in getCount, getItem, getItemId and
 * getView alike.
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
import com.gartania.toucw.bean.ShangChengGoodsInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;

import java.util.ArrayList;

public class ShangChengOItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private int size;
	private ArrayList<ShangChengGoodsInfo> lists;

	public ShangChengOItemAdapter(Context context, ArrayList<ShangChengGoodsInfo> lists) {
		// Padding changes the caller's list itself: 3 entries gain 3 placeholders to reach 6,
		// giving getCount 4; lists of 6 or more are kept as they are.
		size = lists.size();
		inflater = LayoutInflater.from(context);
		this.context = context;
		if (size < 6) {
			lists.addAll(getAddInfo(6 - size));
		}
		this.lists = lists;
	}

	public ArrayList<ShangChengGoodsInfo> getAddInfo(int num) {
		ArrayList<ShangChengGoodsInfo> list = new ArrayList<>();
		for (int i = 0; i < num; i++) {
			ShangChengGoodsInfo info = new ShangChengGoodsInfo();
			info.setGoods_short_name("暂无商品");
			info.setGoods_img("");
			list.add(info);
		}
		return list;
	}

	@Override
	public int getCount() {
		return lists.size() - 2;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position + 2);
	}

	@Override
	public long getItemId(int position) {
		// The id is the index into lists, not the grid position.
		return position + 2;
	}

	static class ViewHolder {
		ImageView img;
		TextView tv_name;
		TextView tv_price;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Newly inflated views keep their child lookups in a tagged ViewHolder, so recycled views
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shangcheng_item, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.img_left1);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_shangcheng);
			holder.tv_price = (TextView) convertView.findViewById(R.id.item_shangcheng_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShangChengGoodsInfo info = lists.get(position + 2);
		String img_str = info.getGoods_img();
		String price = info.getGoods_price();
		String name = info.getGoods_short_name();
		holder.tv_name.setText(name);
		// The price line is hidden when price is null or empty.
		if (price != null && price.length() > 0) {
			holder.tv_price.setVisibility(View.VISIBLE);
			holder.tv_price.setText("¥" + price);
		} else {
			holder.tv_price.setVisibility(View.GONE);
		}
		ImageTools.loadPic(API.getSmallImageUrl(img_str), holder.img, R.mipmap.img_zanwu);
		return convertView;
	}
}
