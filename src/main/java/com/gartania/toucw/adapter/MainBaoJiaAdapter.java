/*
 * Binds a real-time quote entry to a row: car style title, starting price, image, and a seller
 * label derived from the quote type and the company type.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.MainBaojiaInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 首页上的实时报价
 * 
 */
public class MainBaoJiaAdapter extends CommonAdapter<MainBaojiaInfo> {

	public MainBaoJiaAdapter(Context context, List<MainBaojiaInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);

	}

	@Override
	public void convert(ViewHolder holder, MainBaojiaInfo item) {
		TextView tv_4s = holder.getView(R.id.item_4s_main);
		String img = item.getMain_img();
		String type = item.getType();
		String start_price = item.getMin_price();
		String title = item.getStyle_name();
		String company_type = item.getCompany_type();
		// Cleared first so a reused row shows no label when the type is empty or matches no case.
		// Type "1" shows 个人, and type "2" shows 4S店 or 综合店 for company type "1" or "2".
		tv_4s.setText("");
		if (!StringUtils.isEmpty(type)) {
			if (type.equals("1")) {//个人报价的显示
				tv_4s.setText("个人");
			} else if (type.equals("2")) {
				if (company_type.equals("1")) {//公司车型
					tv_4s.setText("4S店");
				} else if (company_type.equals("2")) {//综合店铺
					tv_4s.setText("综合店");
				}
			}
		}
		if (!StringUtils.isEmpty(start_price)) {
			// The minimum price and the divisor 10000 go to StringUtils.saveTwoPoints, and the
			// result is shown between a yuan sign and the 万 unit.
			holder.setText(
					R.id.item_tv_price_start,
					"¥"
							+ StringUtils
									.saveTwoPoints(start_price, 10000) + "万");
		}
		if (!StringUtils.isEmpty(title)) {
			holder.setText(R.id.item_tv_main_title, title);
		}
		holder.setImageByUrl(R.id.item_img_main_sjbj, API.getBigImageUrl(img),
				R.mipmap.tcmoren);
	}
}
