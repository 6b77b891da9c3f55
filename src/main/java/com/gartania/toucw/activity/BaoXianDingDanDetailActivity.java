/*
 * Insurance order detail screen. initMyView reads the order id, insurance name and mobile from the
 * intent and binds the views, then onCreate sets the bar and calls loadData. loadData posts those
 * values and, on a reply with status "1003", parses data into an order bean for show. show fills
 * the status, owner, item, price and discount texts and refills the returned-coupon list, which
 * the adapter reads by reference. The request uses TAG, which onDestroy passes to cancleTag.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianDingDanYouHuiDapter;
import com.gartania.toucw.bean.BaoXianDetialChildInfo;
import com.gartania.toucw.bean.BaoXianOrderDetialInfo;
import com.gartania.toucw.bean.OrderCouponBackInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保险订单详情（extras order_id、insurance_name、mobile）：订单号、状态、车主与车辆、险种、价格与返还优惠券
 */
public class BaoXianDingDanDetailActivity extends BaseActivity {
	private static final String TAG = "BaoXianDingDanDetailActivity";
	private String order_id, insurance_name, mobile;
	private TextView tv_order_sn, tv_time, tv_status, tv_owner, tv_items, tv_price, tv_discount, tv_coupon_title;
	private ListView lv_coupon;
	/**
	 * Shared with the adapter; show clears and refills it in place instead of replacing it, so the
	 * adapter always sees the same list object.
	 */
	private List<OrderCouponBackInfo> list_back;
	private BaoXianDingDanYouHuiDapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "保险订单详情", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_baoxian_dingdan_detail;
	}

	@Override
	public void initMyView() {
		order_id = getIntent().getStringExtra("order_id");
		insurance_name = getIntent().getStringExtra("insurance_name");
		mobile = getIntent().getStringExtra("mobile");
		((TextView) findViewById(R.id.tv_bxdd_name)).setText(insurance_name);
		tv_order_sn = (TextView) findViewById(R.id.tv_bxdd_order_sn);
		tv_time = (TextView) findViewById(R.id.tv_bxdd_time);
		tv_status = (TextView) findViewById(R.id.tv_bxdd_status);
		tv_owner = (TextView) findViewById(R.id.tv_bxdd_owner);
		tv_items = (TextView) findViewById(R.id.tv_bxdd_items);
		tv_price = (TextView) findViewById(R.id.tv_bxdd_price);
		tv_discount = (TextView) findViewById(R.id.tv_bxdd_discount);
		tv_coupon_title = (TextView) findViewById(R.id.tv_bxdd_coupon_title);
		lv_coupon = (ListView) findViewById(R.id.lv_bxdd_coupon);
		list_back = new ArrayList<>();
		adapter = new BaoXianDingDanYouHuiDapter(this, list_back, R.layout.item_baoxianfuwu);
		lv_coupon.setAdapter(adapter);
		// Starts hidden; show makes it visible only when the order has at least one returned
		// coupon.
		tv_coupon_title.setVisibility(View.GONE);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("order_id", order_id);
		params.put("mobile", mobile);
		MyOkHttpUtils.downjson(API.BAOXIAN_DINGDAN_DETAIL, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject object = JSON.parseObject(result);
				// An empty reply or any status other than "1003" shows the no-detail toast and
				// leaves the texts unset.
				if (object != null && "1003".equals(object.getString("status"))) {
					show(object.getObject("data", BaoXianOrderDetialInfo.class));
				} else {
					showToast("暂无订单详情");
				}
			}
		});
	}

	private void show(BaoXianOrderDetialInfo info) {
		tv_order_sn.setText("订单号：" + info.getOrder_sn());
		tv_time.setText("下单时间：" + info.getAdd_time());
		// Payment is checked before review state: is_pay "1" shows as paid whatever examine holds.
		// Otherwise examine "1" means approved and awaiting payment, "3" means under review, and
		// any other value, null included, falls to rejected.
		String status;
		if ("1".equals(info.getIs_pay())) {
			status = "已支付，购买成功";
		} else if ("1".equals(info.getExamine())) {
			status = "审核成功，待支付";
		} else if ("3".equals(info.getExamine())) {
			status = "正在审核中";
		} else {
			status = "审核未通过";
		}
		tv_status.setText("订单状态：" + status);
		tv_owner.setText("车主：" + info.getCar_username() + "\n车牌号：" + info.getLicense_number());
		StringBuilder items = new StringBuilder();
		if (info.getList_baoxian() != null) {
			for (BaoXianDetialChildInfo child : info.getList_baoxian()) {
				items.append(child.getCategory_name()).append("  ¥").append(StringUtils.saveTwoPoints(child.getCat_price(), 1)).append("\n");
			}
		}
		// Each insurance item adds one line; trim removes the trailing newline after the last
		// item, and no items gives an empty text.
		tv_items.setText(items.toString().trim());
		// 改价为 "0" 表示未改价，显示原保费
		String price = "0".equals(info.getUpdate_price()) || StringUtils.isEmpty(info.getUpdate_price())
				? info.getInsurance_price() : info.getUpdate_price();
		// Uses update_price unless it is empty or "0", in which case insurance_price is shown. For
		// example, update_price "0" with insurance_price "3500" shows 3500.
		tv_price.setText("保费：¥" + StringUtils.saveTwoPoints(price, 1));
		tv_discount.setText("优惠：¥" + StringUtils.saveTwoPoints(info.getDiscount_price(), 1));
		list_back.clear();
		if (info.getList_back() != null) {
			list_back.addAll(info.getList_back());
		}
		tv_coupon_title.setVisibility(list_back.size() > 0 ? View.VISIBLE : View.GONE);
		// Needed after the in-place refill so the ListView redraws the coupon rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the same TAG that this screen's request was sent with.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
