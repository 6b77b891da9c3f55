/*
 * Shows each service coupon with its name, amount, count and validity period, and leaves rows
 * whose count is zero without text.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BaoXianFuWuInfo;

import java.util.List;

public class BaoXianFuWuAdapter extends CommonAdapter<BaoXianFuWuInfo>{

	public BaoXianFuWuAdapter(Context context, List<BaoXianFuWuInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, BaoXianFuWuInfo item) {
		if (item!=null) {
			String coupon_name=item.getCoupon_name();//优惠券名称
			String start_time=item.getStart_time();//开始时间
			String end_time=item.getEnd_time();//结束时间
			String full=item.getFull();//满
			String reduce=item.getReduce();//减
			String give_number=item.getGive_number();//优惠券数量
			String coupon_type=item.getCoupon_type();//优惠券类型
			// A count of "0" or "0.00" leaves both text views unset; other spellings of zero, such
			// as "0.0", pass this check.
			if (!give_number.equals("0")&&!give_number.equals("0.00")) {
				TextView tv_bx_daijinbi=(TextView) holder.getView(R.id.tv_bx_daijinbi);
				TextView tv_bx_djbtime=(TextView) holder.getView(R.id.tv_bx_djbtime);
				// Amounts here are shown as received, without formatting. Type "1" uses reduce,
				// "2" uses full, and "3" shows the count itself followed by 元. Other types set no
				// amount text but still set the time line.
				if (coupon_type.equals("1")) {
					tv_bx_daijinbi.setText(coupon_name+reduce+"元"+" x "+give_number+"张");
				}else if (coupon_type.equals("2")) {
					tv_bx_daijinbi.setText(coupon_name+full+"元"+"  x "+give_number+"张");
				}else if (coupon_type.equals("3")) {
					tv_bx_daijinbi.setText(coupon_name+give_number+"元 ");
				}
				tv_bx_djbtime.setText(start_time+"/"+end_time);
			}
		}
	}
}
