/*
 * Lists CouponInfo coupons for CouponListActivity, with a selection marker on each row that is
 * driven by the item's flag_del string. The constructor resets every flag to "0", so markers stay
 * hidden and rows unclickable until something sets flags to "1" or "2". Tapping a selectable row
 * toggles its flag between "1" and "2" and rebinds the list. It then scans for any remaining "1"
 * and tells the activity, through is_all, is_all_1 or is_all_2 and setAllQuXuan, whether the whole
 * tab is selected. The act string picks which of those activity fields is touched and which card
 * background is drawn.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.CouponListActivity;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.utils.StringUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private List<CouponInfo> list;
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Tab code "1", "2" or "3". It selects the card background and which select-all field and
	 * setAllQuXuan index (0, 1 or 2) a tap updates.
	 */
	private String act;

	public CouponAdapter(Context context, List<CouponInfo> list, String act) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
		this.act = act;
		initFalse();
	}

	/**
	 * Sets every item's flag_del to "0", which hides all markers and makes the rows unclickable; a
	 * null or empty list is skipped. The items in the caller's list are changed directly.
	 */
	public void initFalse() {
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setFlag_del("0");
			}
		}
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_coupon, parent, false);
			holder.tv_shop_store = (TextView) convertView.findViewById(R.id.tv_shop_store_coupon);
			holder.tv_condition = (TextView) convertView.findViewById(R.id.tv_condition_coupon);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money_coupon);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type_coupon);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_coupon);
			holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code_coupon);
			holder.image_flag = (ImageView) convertView.findViewById(R.id.image_flag_coupon);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_coupon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// When the list has items, position always lies within it, because getCount returns the
		// list size.
		if (null != list && list.size() > 0) {
			final CouponInfo info = list.get(position);

			final String coupon_type = info.getCoupon_type();// 优惠券类型
			final String coupon_code = info.getCoupon_code();
			final String end_time = info.getEnd_time();// 优惠券结束时间
			final String start_time = info.getStart_time();// 优惠券开始时间
			final String full = info.getFull();// 满多少
			final String coupon_name = info.getCoupon_name();
			// is_del is captured at bind time, and the click listener compares against this
			// snapshot. That stays consistent because each toggle calls notifyDataSetChanged,
			// which rebinds the row with a fresh snapshot and listener.
			final String is_del = info.getFlag_del();// 选择状态
			// 满减/打折
			String reduce = info.getReduce();
			final String coupon_type_id = info.getCoupon_type_id();
			holder.tv_shop_store.setText(info.getShop_name());

			// flag_del "0" hides the marker, "1" shows it unselected and "2" shows it selected.
			// Rows left at "0" have their click listener cleared.
			if (!StringUtils.isEmpty(is_del)) {
				if ("0".equals(is_del)) {
					holder.image_flag.setVisibility(View.GONE);
					// Clearing the listener matters for recycled views, which may still carry the
					// listener of a row that was selectable.
					convertView.setOnClickListener(null);
					convertView.setClickable(false);
				} else {
					holder.image_flag.setVisibility(View.VISIBLE);
					if ("1".equals(is_del)) {
						holder.image_flag.setImageResource(R.mipmap.gouwuche_weiquanxuan);
					} else if ("2".equals(is_del)) {
						holder.image_flag.setImageResource(R.mipmap.gouwuche_quanxuan);
					}
					final ViewHolder clickHolder = holder;
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (is_del.equals("1")) {
								clickHolder.image_flag.setImageResource(R.mipmap.gouwuche_quanxuan);
								info.setFlag_del("2");
								notifyDataSetChanged();
							} else if (is_del.equals("2")) {
								clickHolder.image_flag.setImageResource(R.mipmap.gouwuche_weiquanxuan);
								info.setFlag_del("1");
								notifyDataSetChanged();
							}

							// flag becomes true when any coupon is still unselected ("1"). For
							// example, flags 2, 2, 1 mean not all are selected, while 2, 2, 0
							// count as all selected because rows at "0" are ignored.
							boolean flag = false;
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getFlag_del().equals("1")) {
									flag = true;
									break;
								}
							}
							// mContext must be a CouponListActivity at this point. act chooses the
							// field and the setAllQuXuan index, and an act outside "1" to "3"
							// updates nothing.
							if (flag) {
								// 不全选
								if (act.equals("1")) {
									((CouponListActivity) mContext).is_all = false;
									((CouponListActivity) mContext).setAllQuXuan(0);
								} else if (act.equals("2")) {
									((CouponListActivity) mContext).is_all_1 = false;
									((CouponListActivity) mContext).setAllQuXuan(1);
								} else if (act.equals("3")) {
									((CouponListActivity) mContext).is_all_2 = false;
									((CouponListActivity) mContext).setAllQuXuan(2);
								}
							} else {
								// 全选
								if (act.equals("1")) {
									((CouponListActivity) mContext).is_all = true;
									((CouponListActivity) mContext).setAllQuXuan(0);
								} else if (act.equals("2")) {
									((CouponListActivity) mContext).is_all_1 = true;
									((CouponListActivity) mContext).setAllQuXuan(1);
								} else if (act.equals("3")) {
									((CouponListActivity) mContext).is_all_2 = true;
									((CouponListActivity) mContext).setAllQuXuan(2);
								}
							}
						}
					});
				}
			}
			// Type "1" shows the reduce amount with a 满…可用 spend condition, and type "2" shows
			// full alone with a blank condition. Any other type leaves the text the recycled view
			// already had.
			if (coupon_type.equals("1")) {
				holder.tv_money.setText(reduce);
				holder.tv_condition.setText("满" + full + "可用");
			} else if (coupon_type.equals("2")) {
				holder.tv_money.setText(full);
				holder.tv_condition.setText(" ");
			}
			holder.tv_type.setText(coupon_name);
			holder.tv_time.setText(start_time + "-" + end_time);
			// The code line is hidden when the coupon has none and is shown again explicitly,
			// because the view may have been hidden while bound to another coupon.
			if (StringUtils.isEmpty(coupon_code)) {
				holder.tv_code.setVisibility(View.GONE);
			} else {
				holder.tv_code.setVisibility(View.VISIBLE);
				holder.tv_code.setText(coupon_code);
			}
			if (!StringUtils.isEmpty(act)) {
				// Active coupons (act "1") are coloured by coupon_type_id; an id outside "1" to
				// "3" keeps whatever background the recycled view had.
				if (act.equals("1")) {
					if (coupon_type_id.equals("1")) {
						// yellow
						holder.layout.setBackgroundResource(R.mipmap.coupon_yellow);
					} else if (coupon_type_id.equals("2")) {
						// blue
						holder.layout.setBackgroundResource(R.mipmap.coupon_blue);
					} else if (coupon_type_id.equals("3")) {
						// pink
						holder.layout.setBackgroundResource(R.mipmap.coupon_pink);
					}
				} else if (act.equals("2")) {
					// 已过期
					holder.layout.setBackgroundResource(R.mipmap.coupon_out_of_date);
				} else if (act.equals("3")) {
					holder.layout.setBackgroundResource(R.mipmap.coupon_grey);
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's subviews in the row tag so that recycled views skip findViewById.
	 */
	class ViewHolder {
		TextView tv_shop_store;// 全称：商家店面
		TextView tv_condition;// 使用条件
		TextView tv_money;// 满减/打折的幅度
		TextView tv_type;
		TextView tv_time;
		TextView tv_code;
		ImageView image_flag;
		RelativeLayout layout;
	}
}
