/*
 * Shows each order coupon as one text line with its name, amount and count, and a second line with
 * its start and end times joined by "/".
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.OrderCouponBackInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class BaoXianDingDanYouHuiDapter extends CommonAdapter<OrderCouponBackInfo>{

	public BaoXianDingDanYouHuiDapter(Context context,
			List<OrderCouponBackInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder,OrderCouponBackInfo item) {
		// A null item leaves both text views as they were.
		if (item!=null) {
			String coupon_name=item.getCoupon_name();//优惠券名称
			String give_number=item.getGive_number();//优惠券数量
			String coupon_type=item.getCoupon_type();//优惠券类型
			String give_price=item.getGive_price();//优惠金额
			String give_reduce=item.getGive_reduce();//满减金额
			String start_time=item.getStart_time();//开始时间
			String end_time=item.getEnd_time();//结束时间
			
			TextView tv_bx_daijinbi=(TextView) holder.getView(R.id.tv_bx_daijinbi);
			// Type "1" shows give_reduce and type "2" shows give_price, both passed through
			// StringUtils.saveTwoPoints. For any other type the amount line is not set here,
			// though the time line still is.
			if (coupon_type.equals("1")) {
				tv_bx_daijinbi.setText(coupon_name+StringUtils.saveTwoPoints(give_reduce, 1)+"元"+" x"+give_number+"张");
			}else if (coupon_type.equals("2")) {
				tv_bx_daijinbi.setText(coupon_name+StringUtils.saveTwoPoints(give_price, 1)+"元"+"  x "+give_number+"张");
			}
			
			TextView tv_bx_djbtime=(TextView) holder.getView(R.id.tv_bx_djbtime);
			tv_bx_djbtime.setText(start_time+"/"+end_time);
		}
	}
}
