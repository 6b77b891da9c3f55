/*
 * Fills a goods-category GridView with one cell per entry and opens GoodsListActivity when a cell
 * is tapped. The type passed at construction sets the mode for every cell: "2" shows and sends the
 * brand name and id, while any other value uses the category name and id.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.GoodsListActivity;
import com.gartania.toucw.bean.GoodsCategoryChildInfo;
import com.gartania.toucw.utils.API;

import java.util.List;

/**
 * GoodsFragment的GridView的Adapter
 * 
 * 
 */
public class OtherGoodsGvAdapter extends CommonAdapter<GoodsCategoryChildInfo.GoodsInfo> {
	/**
	 * Fixed for the adapter's lifetime and compared with "2" both when binding the text and when
	 * building the click intent.
	 */
	private String type;

	public OtherGoodsGvAdapter(Context context, List<GoodsCategoryChildInfo.GoodsInfo> mDatas,
			int itemLayoutId, String type) {
		super(context, mDatas, itemLayoutId);
		this.type = type;
	}

	@Override
	public void convert(ViewHolder holder, final GoodsCategoryChildInfo.GoodsInfo item) {
		TextView tv_name = holder.getView(R.id.textView_pinpai_item_gridview);
		if (type.equals("2")) {
			tv_name.setText(item.getBrand_name());
		} else {
			tv_name.setText(item.getCat_name());
		}
		holder.setImageByUrl(R.id.imageView_pinpai_item_gridview,
				API.getBigImageUrl(item.getCat_img()),
				R.mipmap.failure2);
		// The listener is attached to the whole cell and replaced on each bind, so a reused cell
		// opens the item it currently shows.
		View convertView = holder.getConvertView();
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_goods = new Intent(mContext,
						GoodsListActivity.class);
				// The receiving screen gets the mode as "2" or "1", the matching id under
				// cat_brand_id, and the name as title; isSouS is "2" in both modes.
				if (type.equals("2")) {// 品牌
					intent_goods.putExtra("type", "2");
					intent_goods.putExtra("cat_brand_id", item.getBrand_id());
					intent_goods.putExtra("title", item.getBrand_name());
				} else {//配件、机油
					intent_goods.putExtra("type", "1");
					intent_goods.putExtra("cat_brand_id", item.getCat_id());
					intent_goods.putExtra("title", item.getCat_name());
				}
				intent_goods.putExtra("isSouS", "2");
				mContext.startActivity(intent_goods);
			}
		});
	}
}
