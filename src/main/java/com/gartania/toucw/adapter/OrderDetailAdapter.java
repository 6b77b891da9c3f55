/*
 * Lists the shop items of an order on its detail screen, using two row layouts: goods rows with
 * name, quantity, price and a small image, and giveaway rows with name and quantity.
 * getItemViewType chooses the layout from the giveaway flag. getView then inflates a new row or
 * reuses one, keeps its views in a holder set as the view tag, and fills it.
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

/**
 * 订单详情的Adapter
 * 
 */
public class OrderDetailAdapter extends BaseAdapter {

	private Context context;
	private List<GoodsOrderInfo.ShopInfo> list;
	private BitmapUtils bitmapUtil;
	private LayoutInflater inflater;

	public OrderDetailAdapter(Context context, List<GoodsOrderInfo.ShopInfo> list_shop) {
		this.context = context;
		this.list = list_shop;
		bitmapUtil = new BitmapUtils(this.context);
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
	 * Flag "1" maps to the giveaway row (type 1); "0" and any other value map to the goods row
	 * (type 0).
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
		int type = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolderTwo holderTwo = null;
		// A null convertView means no row of this type is free to reuse, so the layout for the
		// type is inflated and its holder is built and stored as the tag.
		if (convertView == null) {
			switch (type) {
			case 0:
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_order_detail,
						parent, false);
				holder.tv_goods_name = (TextView) convertView
						.findViewById(R.id.tv_goods_name_order_detail);
				holder.tv_goods_number = (TextView) convertView
						.findViewById(R.id.tv_goods_number_order_detail);
				holder.tv_goods_price = (TextView) convertView
						.findViewById(R.id.tv_goods_price_order_detail);
				holder.img = (ImageView) convertView
						.findViewById(R.id.image_goods_dingdan4);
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
			// Reused views come from the pool of the same type, so the tag holds the matching
			// holder class.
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
			holder.tv_goods_name.setText(list.get(position).getGoods_slave_name());
			holder.tv_goods_number
					.setText("数量（" + list.get(position).getNum() + "）");
			holder.tv_goods_price.setText("¥" + list.get(position).getGoods_price());
			String url = API.getSmallImageUrl(list.get(position).getImg());
			ImageTools.loadPic(url, holder.img, R.mipmap.failure_one);
			break;
		case 1:
			holderTwo.tv_giveaway_name.setText(list.get(position).getGoods_slave_name());
			// The giveaway quantity gets an x prefix, e.g. 2 shows as x2, and the name is limited
			// to one line with a trailing ellipsis.
			holderTwo.tv_num.setText("x"+list.get(position).getNum());
			holderTwo.tv_giveaway_name.setSingleLine();
			holderTwo.tv_giveaway_name.setEllipsize(TextUtils.TruncateAt.END);
			break;
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;// 商品图片
		TextView tv_goods_name;// 商品名称
		TextView tv_goods_price;// 商品价格
		TextView tv_goods_number;// 商品的购买数量
	}

	class ViewHolderTwo {
		TextView tv_giveaway_name;// 赠品名称
		TextView tv_num;// 赠品数量
	}
}
