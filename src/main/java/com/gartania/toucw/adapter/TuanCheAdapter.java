/*
 * Fills each group-buy car row: image, model name, group price and guide-price saving, both in
 * units of 10,000 shown with two decimals. A row whose stop date is earlier than today is greyed
 * out and shows its stopped label.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TuanCheDao;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class TuanCheAdapter extends CommonAdapter<TuanCheDao> {

	public TuanCheAdapter(Context context, List<TuanCheDao> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, TuanCheDao item) {
		holder.setImageByUrl(R.id.img_item_tgtj, API.getSmallImageUrl(item.getMain_img()), R.mipmap.failure_one);
		holder.setText(R.id.item_tgtj_title, item.getStyle_name());
		TextView txt_pinpai = (TextView) holder.getView(R.id.item_tgtj_title);
		TextView txt_jiage = (TextView) holder.getView(R.id.item_tv_price_tgtj);
		TextView tv_stop = (TextView) holder.getView(R.id.tv_tuanche_stop);
		TextView tv_cankao = (TextView) holder.getView(R.id.item_tv_jiage_cankao);

		TextView tv_mian_zhijiang = (TextView) holder.getView(R.id.tv_mian_zhijiang);
		LinearLayout linear_main_zj = (LinearLayout) holder.getView(R.id.linear_main_zj);

		// The pattern forces two decimals and at least one integer digit, so 0.5 prints as "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");

		// Prices must be numeric strings; e.g. 125000 becomes 12.5 and is shown as "¥12.50万".
		double money = (Double.valueOf(item.getGroup_purchase_price()) / 10000);

		txt_jiage.setText("¥" + df.format(money) + "万");

		double guide_money = Double.valueOf(item.getGuideprice()) / 10000;
		double a = guide_money - money;

		// The saving shows only when the guide price is higher: guide 130000 against group 125000
		// gives "0.50万"; an equal or lower guide price hides it.
		if (a > 0) {
			linear_main_zj.setVisibility(View.VISIBLE);
			tv_mian_zhijiang.setText(df.format(a) + "万");
		} else {
			linear_main_zj.setVisibility(View.GONE);
		}

		String data1 = StringUtils.getDate();
		String data2 = item.getStop_date();
		// Dates are compared as strings, which orders them correctly only when both share one
		// zero-padded format; a later today means the sale has ended.
		if (data1.compareTo(data2) > 0) {
			int color_font_grey = mContext.getResources().getColor(R.color.font_grey);
			txt_pinpai.setTextColor(color_font_grey);
			txt_jiage.setTextColor(color_font_grey);
			tv_cankao.setTextColor(color_font_grey);
			tv_stop.setVisibility(View.VISIBLE);
		} else {

			txt_pinpai.setTextColor(Color.BLACK);
			tv_cankao.setTextColor(Color.BLACK);
			txt_jiage.setTextColor(mContext.getResources().getColor(R.color.yellow));
			tv_stop.setVisibility(View.GONE);
		}

	}

}
