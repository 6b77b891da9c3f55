/*
 * Shop order detail screen. initMyView takes the order id and the serialized order from the
 * intent, shows the goods list and order number, and sets the status text and action buttons from
 * the order's status fields. loadData then fetches the address, time and amounts, and show fills
 * those texts; until that reply arrives, detail is null and tracking only shows a toast.
 * Cancelling posts to the server and, on success, sets the local order status to "0" and reruns
 * setStatus, so the buttons change without a reload.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.OrderDetailAdapter;
import com.gartania.toucw.bean.GoodsOrderDetailInfo;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 商城订单详情（extras oid、orderInfo，act 为订单列表的状态页）：收货信息、商品、金额，
 * 以及按订单状态给出的取消订单、订单追踪、申请售后、评价晒单
 */
public class GoodsOrderDetailActivity extends BaseActivity {
	private static final String TAG = "GoodsOrderDetailActivity";
	private String oid;
	/**
	 * Callers must pass orderInfo, because initMyView uses it without a null check.
	 */
	private GoodsOrderInfo orderInfo;
	/**
	 * Null until the detail reply arrives; the tracking click checks it first.
	 */
	private GoodsOrderDetailInfo detail;
	private TextView tv_status, tv_sn, tv_time, tv_consignee, tv_address, tv_goods_price, tv_yunfei, tv_minus, tv_pay;
	private TextView tv_quxiao, tv_zhuizong, tv_shouhou, tv_pingjia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "订单详情", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_order_detail;
	}

	@Override
	public void initMyView() {
		oid = getIntent().getStringExtra("oid");
		orderInfo = (GoodsOrderInfo) getIntent().getSerializableExtra("orderInfo");
		tv_status = (TextView) findViewById(R.id.tv_order_detail_status);
		tv_sn = (TextView) findViewById(R.id.tv_order_detail_sn);
		tv_time = (TextView) findViewById(R.id.tv_order_detail_time);
		tv_consignee = (TextView) findViewById(R.id.tv_order_detail_consignee);
		tv_address = (TextView) findViewById(R.id.tv_order_detail_address);
		tv_goods_price = (TextView) findViewById(R.id.tv_order_detail_goods_price);
		tv_yunfei = (TextView) findViewById(R.id.tv_order_detail_yunfei);
		tv_minus = (TextView) findViewById(R.id.tv_order_detail_minus);
		tv_pay = (TextView) findViewById(R.id.tv_order_detail_pay);
		tv_quxiao = (TextView) findViewById(R.id.tv_order_detail_quxiao);
		tv_zhuizong = (TextView) findViewById(R.id.tv_order_detail_zhuizong);
		tv_shouhou = (TextView) findViewById(R.id.tv_order_detail_shouhou);
		tv_pingjia = (TextView) findViewById(R.id.tv_order_detail_pingjia);
		tv_quxiao.setOnClickListener(this);
		tv_zhuizong.setOnClickListener(this);
		tv_shouhou.setOnClickListener(this);
		tv_pingjia.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.lv_order_detail_goods);
		listView.setAdapter(new OrderDetailAdapter(this, orderInfo.getShop()));
		tv_sn.setText("订单号：" + orderInfo.getOrder_sn());
		setStatus();
	}

	/**
	 * 状态文字与按钮，规则同订单列表（GoodsDingdanAdapter）
	 */
	private void setStatus() {
		String order_status = orderInfo.getOrder_status();
		String pay_status = orderInfo.getPay_status();
		String shipping_status = orderInfo.getShipping_status();
		// Every button requires order_status "1", so any other value hides all four.
		boolean valid = "1".equals(order_status);
		String status = "";
		// Checked first: when return_shop has as many entries as shop, for example 2 and 2, the
		// text reads as returns even for a cancelled order.
		if (orderInfo.getShop().size() == orderInfo.getReturn_shop().size()) {
			status = "退换货";
		} else if ("0".equals(order_status)) {
			status = "已取消";
		} else if ("0".equals(shipping_status)) {
			// An unshipped order splits on payment: pay_status "0" waits for payment, and any
			// other value waits for shipping.
			status = "0".equals(pay_status) ? "等待付款" : "等待发货";
		} else if ("1".equals(shipping_status)) {
			status = "已发货";
		} else if ("3".equals(shipping_status)) {
			status = "部分发货";
		} else if ("2".equals(shipping_status)) {
			status = "已收货";
		}
		// A shipping_status outside 0 to 3 leaves the status text empty.
		tv_status.setText(status);
		// Cancel shows for an unpaid, unshipped order; tracking for any shipping_status other than
		// "0"; after-sale once paid; and review only when paid and shipping_status is "2".
		tv_quxiao.setVisibility(valid && "0".equals(pay_status) && "0".equals(shipping_status) ? View.VISIBLE : View.GONE);
		tv_zhuizong.setVisibility(valid && !"0".equals(shipping_status) ? View.VISIBLE : View.GONE);
		tv_shouhou.setVisibility(valid && "1".equals(pay_status) ? View.VISIBLE : View.GONE);
		tv_pingjia.setVisibility(valid && "1".equals(pay_status) && "2".equals(shipping_status) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", getParameter("userid", ""));
		params.put("oid", oid);
		MyOkHttpUtils.downjson(API.ORDER_DETATIL, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject object = JSON.parseObject(result);
				if (object != null && "1003".equals(object.getString("status"))) {
					// Reads the nested key "detalis" exactly; any other status leaves detail null
					// and the amount texts unset.
					detail = object.getJSONObject("data").getObject("detalis", GoodsOrderDetailInfo.class);
					show();
				}
			}
		});
	}

	private void show() {
		// The pattern gives at least one integer digit and exactly two decimals; for example, 0.5
		// shows as 0.50.
		DecimalFormat df = new DecimalFormat("######0.00");
		double goods = StringUtils.stringToDouble(detail.getReal_total_price());
		double yunfei = StringUtils.stringToDouble(detail.getShipping_fee());
		double minus = StringUtils.stringToDouble(detail.getMinus_price());
		tv_time.setText("下单时间：" + detail.getChange_time());
		tv_consignee.setText("收货人：" + detail.getConsignee() + "  " + detail.getMobile_number());
		tv_address.setText("收货地址：" + detail.getAddress());
		tv_goods_price.setText("商品金额：¥" + df.format(goods));
		tv_yunfei.setText("运费：¥" + df.format(yunfei));
		tv_minus.setText("优惠：-¥" + df.format(minus));
		// The paid amount is computed here from the three parts, for example 100 + 10 - 15 =
		// 95.00.
		tv_pay.setText("实付款：¥" + df.format(goods + yunfei - minus));
	}

	private void quxiao() {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", getParameter("userid", ""));
		params.put("oid", oid);
		// Sent with the same TAG as the detail request.
		MyOkHttpUtils.downjson(API.QUXIAO_ORDER, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject object = JSON.parseObject(result);
				if (object != null && "1003".equals(object.getString("status"))) {
					showToast("订单已取消");
					// Setting order_status to "0" locally makes valid false in setStatus, which
					// hides all the buttons and shows the cancelled text.
					orderInfo.setOrder_status("0");
					setStatus();
				} else {
					showToast("取消订单失败，请稍后再试");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_order_detail_quxiao:
			quxiao();
			break;
		case R.id.tv_order_detail_zhuizong:
			// Tracking needs the shipping fields from the detail reply, so it waits for loadData
			// to finish.
			if (detail == null) {
				showToast("正在加载订单信息");
				break;
			}
			Intent intent_zhuizong = new Intent(this, DingDanZhuiZongActivity.class);
			intent_zhuizong.putExtra("shipping_name", detail.getShipp_name());
			intent_zhuizong.putExtra("shipping_sn", detail.getShipp_sn());
			intent_zhuizong.putExtra("shipp_code", detail.getShipp_code());
			intent_zhuizong.putExtra("goods_sn", detail.getOrder_sn());
			startActivity(intent_zhuizong);
			break;
		case R.id.tv_order_detail_shouhou:
			startList(ShouHouGuanLiListActivity.class);
			break;
		case R.id.tv_order_detail_pingjia:
			startList(PingJiaShaiDanActivity.class);
			break;
		default:
			break;
		}
	}

	private void startList(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		// Both lists go under fixed keys; the casts require the bean's lists to be Serializable,
		// otherwise a ClassCastException is thrown here.
		bundle.putSerializable("list_shop", (Serializable) orderInfo.getShop());
		bundle.putSerializable("list_return", (Serializable) orderInfo.getReturn_shop());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
