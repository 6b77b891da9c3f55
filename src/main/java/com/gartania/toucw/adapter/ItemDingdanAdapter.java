/*
 * Fills a ListView with the shop items of one goods order, using two row layouts: a goods row with
 * name, price and a small image, and a giveaway row with name and quantity. getItemViewType picks
 * the layout from each item's giveaway flag. getView then inflates a new row or reuses one, keeps
 * its views in a holder stored as the view tag, and fills it.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ItemDingdanAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsOrderInfo.ShopInfo> list;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public ItemDingdanAdapter(Context context, List<GoodsOrderInfo.ShopInfo> shop) {
		this.context = context;
		this.list = shop;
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
		return position;
	}

	/**
	 * Items whose giveaway flag is "1" get type 1, the giveaway row; "0" and any other value give
	 * type 0, the goods row.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if (list.get(position).getIs_giveaway().equals("0")) {
			type = 0;
		} else if (list.get(position).getIs_giveaway().equals("1")) {
			type = 1;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is read once and drives all three switches, so the holder that is created or
		// fetched always matches the layout bound below.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolderTwo holderTwo = null;
		if (convertView == null) {
			switch (type) {
			case 0:
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_dingdan_list_goods,
						parent, false);
				holder.tv_goodsname = (TextView) convertView
						.findViewById(R.id.text_goods_name_dingdan);
				holder.img = (ImageView) convertView
						.findViewById(R.id.image_goods_dingdan3);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.text_goods_price_dinadan);
				convertView.setTag(holder);
				break;
			case 1:
				holderTwo = new ViewHolderTwo();
				convertView = inflater.inflate(R.layout.item_giveaway_order,
						parent, false);
				holderTwo.tv_giveaway_name = (TextView) convertView
						.findViewById(R.id.tv_giveaway_name);
				holderTwo.tv_num = (TextView) convertView
						.findViewById(R.id.tv_giveaway_num);
				convertView.setTag(holderTwo);
				break;
			}
		} else {
			// A recycled view comes from the pool of the same type, so its tag holds the holder
			// class for that type.
			switch (type) {
			case 0:
				holder = (ViewHolder) convertView.getTag();
				break;
			case 1:
				holderTwo = (ViewHolderTwo) convertView.getTag();
				break;
			}
		}
		switch (type) {
		case 0:
			holder.tv_goodsname.setText(list.get(position).getGoods_slave_name());
			// The price string is shown unchanged after a yuan sign, e.g. "59.00" displays as
			// ¥59.00.
			holder.tv_price.setText("¥"+list.get(position).getGoods_price());
			String url = API.getSmallImageUrl(list.get(position).getImg());
			ImageTools.loadPic(url, holder.img, R.mipmap.failure_one);
			break;
		case 1:
			holderTwo.tv_giveaway_name.setText(list.get(position).getGoods_slave_name());
			holderTwo.tv_num.setText("x"+list.get(position).getNum());
			// Giveaway names are limited to one line ending in an ellipsis on every bind, whether
			// the row is new or reused.
			holderTwo.tv_giveaway_name.setSingleLine();
			holderTwo.tv_giveaway_name.setEllipsize(TextUtils.TruncateAt.END);
			break;
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_goodsname;// 购物车商品名称
		ImageView img;// 购物车商品照片
		TextView tv_price;// 购物车商品价格
	}

	class ViewHolderTwo {
		TextView tv_giveaway_name;// 赠品名称
		TextView tv_num;// 赠品数量
	}
}
