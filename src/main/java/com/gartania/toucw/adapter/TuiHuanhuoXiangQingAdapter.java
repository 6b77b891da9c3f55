/*
 * Lists the goods on the return or exchange detail screen, one row per goods line with its name,
 * quantity, price and thumbnail. The constructor accepts only TuiHuoTuiKuanXiangQingActivity,
 * which also serves as the context for starting GoodsDetailActivity when a row is tapped.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.activity.TuiHuoTuiKuanXiangQingActivity;
import com.gartania.toucw.bean.TuiHuanHuoXiangQingBean;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;

import java.util.ArrayList;

public class TuiHuanhuoXiangQingAdapter extends CommonAdapter<TuiHuanHuoXiangQingBean> {

	private Context context;

	public TuiHuanhuoXiangQingAdapter(TuiHuoTuiKuanXiangQingActivity context,
			ArrayList<TuiHuanHuoXiangQingBean> lists, int itemTuihuanhuodetail) {
		super(context, lists, itemTuihuanhuodetail);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, TuiHuanHuoXiangQingBean item) {

		String name = item.getSlave_goods_name();
		String price = item.getGoods_price();
		String num = item.getNumber();
		String img = item.getImg();
		final String id = item.getGoods_slave_id();

		TextView tv_name = (TextView) holder.getView(R.id.tv_goods_name_back_goods);
		TextView tv_num = (TextView) holder.getView(R.id.tv_goods_number_back_goods);
		TextView tv_price = (TextView) holder.getView(R.id.tv_goods_price_back_goods);
		LinearLayout linear = (LinearLayout) holder.getView(R.id.linear_buju_goods);
		ImageView imgView = (ImageView) holder.getView(R.id.image_goods_dingdan);
		
		tv_name.setText(name);
		// Example: a number of "2" shows as 数量（2）; the price gets a ¥ prefix and is not
		// reformatted.
		tv_num.setText("数量（" + num + "）");
		tv_price.setText("¥" + price);
		ImageTools.loadPic(API.getSmallImageUrl(img), imgView, R.mipmap.failure_one);
		
		linear.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsDetailActivity.class);
				// The line's goods_slave_id is what gets passed under the goods_id extra.
				intent.putExtra("goods_id", id);
				context.startActivity(intent);
			}
		});
	}
}
