/*
 * Binds coupons that the user can claim, using CommonAdapter and its ViewHolder with the same
 * coupon ids as CouponAdapter plus a claim button. The user id is read once in the constructor
 * through getParameter, so it reflects the value stored when the adapter was created. Tapping the
 * claim button posts the coupon id and the user id. On success, the item's receive_flag is set to
 * 1 and the button is greyed with its vertical label, which is the same look a bind gives a coupon
 * that is already claimed.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponGetAdapter extends CommonAdapter<CouponInfo> {
	private static final String TAG = "CouponGetAdapter";
	private String user_id;

	public CouponGetAdapter(Context context, List<CouponInfo> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		user_id = getParameter("userid", "");
	}

	@Override
	public void convert(ViewHolder holder, final CouponInfo item) {
		final String coupon_type = item.getCoupon_type();// 优惠券类型
		String coupon_code = item.getCoupon_code();
		String end_time = item.getEnd_time();// 优惠券结束时间
		String start_time = item.getStart_time();// 优惠券开始时间
		String full = item.getFull();// 满多少
		String coupon_name = item.getCoupon_name();
		// 满减/打折
		String reduce = item.getReduce();
		String coupon_type_id = item.getCoupon_type_id();
		final int receive_flag = item.getReceive_flag();// 领取优惠券的状态
		TextView tv_shop_store = holder
				.getView(R.id.tv_shop_store_coupon);
		final TextView tv_condition = holder.getView(R.id.tv_condition_coupon);
		TextView tv_money = holder.getView(R.id.tv_money_coupon);
		TextView tv_type = holder.getView(R.id.tv_type_coupon);
		TextView tv_time = holder.getView(R.id.tv_time_coupon);
		TextView tv_code = holder.getView(R.id.tv_code_coupon);
		final TextView tv_get_coupon = holder.getView(R.id.tv_get_coupon_item);
		RelativeLayout layout = holder.getView(R.id.item_coupon);

		tv_get_coupon.setVisibility(View.VISIBLE);
		tv_shop_store.setText(item.getShop_name());
		if (coupon_type.equals("1")) {
			tv_money.setText(reduce);
			tv_condition.setText("满" + full + "可用");
		} else if (coupon_type.equals("2")) {
			tv_money.setText(full);
			tv_condition.setText(" ");
		}
		tv_type.setText(coupon_name);
		tv_time.setText(start_time + "-" + end_time);
		tv_code.setText(coupon_code);
		// An unknown coupon_type_id falls back to pink, so a recycled card never keeps the
		// previous row's background.
		if (coupon_type_id.equals("1")) {
			// yellow
			layout.setBackgroundResource(R.mipmap.coupon_yellow);
		} else if (coupon_type_id.equals("2")) {
			// blue
			layout.setBackgroundResource(R.mipmap.coupon_blue);
		} else if (coupon_type_id.equals("3")) {
			// pink
			layout.setBackgroundResource(R.mipmap.coupon_pink);
		} else {
			// pink
			layout.setBackgroundResource(R.mipmap.coupon_pink);
		}
		// receive_flag 1 (claimed) greys the button and sets its vertical label, while 0 colours
		// it orange and keeps the layout's own label. Any other value leaves the recycled colour
		// in place.
		if (receive_flag == 1) {
			tv_get_coupon.setTextColor(Color.parseColor("#999999"));
			tv_get_coupon.setText("立\n即\n领\n取");
		} else if (receive_flag == 0) {
			tv_get_coupon.setTextColor(Color.parseColor("#EE8100"));
		}

		// The listener is set whatever receive_flag is, so a claimed coupon can still be posted;
		// the server's 1036 reply then shows 已领取.
		tv_get_coupon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("dhkj", "dhkj");
				map.put("a_i", "a");
				map.put("insurance_coupon_id", item.getInsurance_coupon_id());
				map.put("user_id", user_id);
				// 领取优惠券
				MyOkHttpUtils.downjson(
						"http://api.carsite.example/interface/coupon/receive_coupon", TAG, map,
						new MyStringCallBack() {

							@Override
							public void stringReturn(String result) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									// 1036（已领取）
									// 1037（数量不足）
									// 1003（领取成功）
									String status = jsonObject
											.getString("status");
									// Statuses other than the three listed give no feedback.
									// Malformed JSON or a missing status field throws
									// JSONException, which is only logged.
									switch (status) {
									case "1036":// 已领取
										showToast("已领取");
										break;
									case "1037":// 数量不足
										showToast("数量不足");
										break;
									case "1003":// 领取成功
										showToast("领取成功");
										item.setReceive_flag(1);
										// Success greys this button and remembers the claim,
										// matching the receive_flag 1 look.
										tv_get_coupon.setTextColor(Color
												.parseColor("#999999"));
										tv_get_coupon.setText("立\n即\n领\n取");
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
	}
}
