/*
 * Binds a group-buy recommendation to a row with its title, image and group-buy price in 万. A
 * price-drop box is shown only when the guide price is above the group-buy price.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.MainTuanGouInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 首页上的团购推荐
 * 
 * 
 */
public class MainTGTJAdapter extends CommonAdapter<MainTuanGouInfo> {
	public MainTGTJAdapter(Context context, List<MainTuanGouInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);

	}

	@Override
	public void convert(ViewHolder holder, MainTuanGouInfo item) {
		LinearLayout linear = holder.getView(R.id.linear_main_zj);
		String img = item.getMain_img();
		String price = item.getGroup_purchase_price();
		String title = item.getStyle_name();
		String guideprice = item.getGuidePrice();
		// Hidden by default so a reused row does not keep an old drop box; it becomes visible only
		// in the positive-difference branch below.
		linear.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(price)) {
			holder.setText(R.id.item_tv_price_tgtj, "¥"
					+ StringUtils.saveTwoPoints(price, 10000) + "万");
			if (!StringUtils.isEmpty(guideprice)) {
				float fl_guideprice = Float.valueOf(guideprice);// 指导价
				float fl_price = Float.valueOf(price);// 四店的实际支持价格
				// The difference uses the raw values, e.g. guide "150000" and price "120000" give
				// 30000.0, passed as "30000.0" with divisor 10000 to saveTwoPoints. A zero or
				// negative difference keeps the box hidden, and both strings must parse as floats
				// or Float.valueOf throws NumberFormatException.
				float cha = fl_guideprice - fl_price;
				if (cha > 0) {
					linear.setVisibility(View.VISIBLE);
					holder.setText(R.id.tv_mian_zhijiang, StringUtils
							.saveTwoPoints(cha + "", 10000)
							+ "万");
				} else {
					linear.setVisibility(View.GONE);
				}
			}
		}
		if(!StringUtils.isEmpty(title)){
			holder.setText(R.id.item_tgtj_title, title);
		}
		holder.setImageByUrl(R.id.img_item_tgtj, API.getBigImageUrl(img),
				R.mipmap.tcmoren);
	}
}
