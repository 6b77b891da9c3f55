/*
 * Builds each row of the shop home from a list of goods: entry 0 supplies the row heading, entry 1
 * the featured product in the large block, and entries from 2 on fill a nested grid through
 * ShangChengOItemAdapter. Taps on the block or a grid cell open GoodsDetailActivity with that
 * product's goods_id.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.ShangChengGoodsInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ShangChengAdpter extends CommonAdapter<ArrayList<ShangChengGoodsInfo>> {

	public ShangChengAdpter(Context context, List<ArrayList<ShangChengGoodsInfo>> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, final ArrayList<ShangChengGoodsInfo> item) {
		// Every row list needs at least two entries, since entries 0 and 1 are read directly.
		ShangChengGoodsInfo info = item.get(0);
		final RelativeLayout relative = holder.getView(R.id.relative_first);
		MyGridView gridView = holder.getView(R.id.gv_words);
		holder.setText(R.id.item_textView, info.getGoods_short_name());
		holder.setText(R.id.item_name, item.get(1).getGoods_short_name());
		holder.setText(R.id.item_price, "¥" + item.get(1).getGoods_price());
		holder.setImageByUrl(R.id.img_first, API.getSmallImageUrl(item.get(1).getGoods_img()), R.mipmap.img_zanwu);
		// The new adapter pads this same list in place to six entries, so later binds of the row
		// find it already padded.
		ShangChengOItemAdapter adapter = new ShangChengOItemAdapter(mContext, item);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid position p maps to list index p + 2; padded placeholders never set a
				// goods_id, and the check skips entries whose id is null or empty.
				String goods_id = item.get(position + 2).getGoods_id();
				if (goods_id != null && goods_id.length() > 0) {
					Intent intent = new Intent(mContext, GoodsDetailActivity.class);
					intent.putExtra("goods_id", goods_id);
					mContext.startActivity(intent);
				}

			}
		});
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String goods_id = item.get(1).getGoods_id();
				Intent intent = new Intent(mContext, GoodsDetailActivity.class);
				intent.putExtra("goods_id", goods_id);
				mContext.startActivity(intent);
			}
		});
	}
}
