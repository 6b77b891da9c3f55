/*
 * Binds coupon rows at checkout and turns each row into a picker that returns the tapped coupon to
 * the calling screen. The amount and condition depend on coupon_type, the background depends on
 * coupon_type_id, and the code line is hidden when the code is empty.
 */
package com.gartania.toucw.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

/**
 * 下单时可用的优惠券，显示方式同优惠券列表的未使用页；点选一张即带回确认订单页（extra coupon）
 */
public class UseDiscountAdapter extends CommonAdapter<CouponInfo> {

	public UseDiscountAdapter(Context context, List<CouponInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, final CouponInfo item) {
		// The listener is set on every bind so that a reused row returns its current coupon;
		// mContext is cast to Activity, so this adapter works only when it is created with an
		// Activity.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).setResult(Activity.RESULT_OK, new Intent().putExtra("coupon", item));
				((Activity) mContext).finish();
			}
		});
		holder.setText(R.id.tv_shop_store_coupon, item.getShop_name());
		// Type 1 shows reduce with a minimum-spend line, so a full value of 100 gives 满100可用; type
		// 2 shows full and blanks the condition.
		if ("1".equals(item.getCoupon_type())) {
			holder.setText(R.id.tv_money_coupon, item.getReduce());
			holder.setText(R.id.tv_condition_coupon, "满" + item.getFull() + "可用");
		} else if ("2".equals(item.getCoupon_type())) {
			holder.setText(R.id.tv_money_coupon, item.getFull());
			holder.setText(R.id.tv_condition_coupon, " ");
		}
		holder.setText(R.id.tv_type_coupon, item.getCoupon_name());
		holder.setText(R.id.tv_time_coupon, item.getStart_time() + "-" + item.getEnd_time());
		holder.setText(R.id.tv_code_coupon, item.getCoupon_code());
		holder.getView(R.id.tv_code_coupon).setVisibility(
				StringUtils.isEmpty(item.getCoupon_code()) ? View.GONE : View.VISIBLE);
		// The flag image is always hidden in this list.
		holder.getView(R.id.image_flag_coupon).setVisibility(View.GONE);
		View layout = holder.getView(R.id.item_coupon);
		if ("1".equals(item.getCoupon_type_id())) {
			layout.setBackgroundResource(R.mipmap.coupon_yellow);
		} else if ("2".equals(item.getCoupon_type_id())) {
			layout.setBackgroundResource(R.mipmap.coupon_blue);
		} else if ("3".equals(item.getCoupon_type_id())) {
			layout.setBackgroundResource(R.mipmap.coupon_pink);
		}
	}
}
