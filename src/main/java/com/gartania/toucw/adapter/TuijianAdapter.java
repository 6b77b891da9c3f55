/*
 * Binds recommended goods rows with an image, name, price and positive-rating percentage, using a
 * FragmentActivity as the context.
 */
package com.gartania.toucw.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TuijianBean;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;

public class TuijianAdapter extends CommonAdapter<TuijianBean> {

	public TuijianAdapter(FragmentActivity activity, ArrayList<TuijianBean> lists2,
			int itemTuijian) {
		super(activity, lists2,itemTuijian);
	}

	@Override
	public void convert(ViewHolder holder, TuijianBean item) {
		String goods_img = item.getGoods_img();
		String goods_name = item.getGoods_name();
		String goods_price = item.getGoods_price();
		String percentage = item.getPercentage();
		TextView tv_title = holder.getView(R.id.tv_item_tuijian_title);
		TextView tv_money = holder.getView(R.id.tv_item_tuijian_money);
		TextView tv_haoping = holder.getView(R.id.tv_item_tuijian_haoping);
		ImageView imageView = holder.getView(R.id.img_item_tuijian);
		
		// The image URL is a fixed image host followed by goods_img as given, and
		// R.mipmap.img_zanwu is passed as the fallback.
		ImageTools.loadPic("http://img.youjia.example/" + goods_img, imageView, R.mipmap.img_zanwu);
		
		// Empty fields clear the view's current text.
		if (!StringUtils.isEmpty(goods_name)) {
			tv_title.setText(goods_name);
		} else {
			tv_title.setText("");
		}
		// Example: a price of "120" shows as ¥120; the value is not reformatted.
		if (!StringUtils.isEmpty(goods_price)) {
			tv_money.setText("¥"+goods_price);
		} else {
			tv_money.setText("");
		}
		// Example: a percentage of "95" shows as 95%好评.
		if (!StringUtils.isEmpty(percentage)) {
			tv_haoping.setText(percentage+"%好评");
		} else {
			tv_haoping.setText("");
		}
	}
	
}
