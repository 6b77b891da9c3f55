/*
 * Shows tracking for one shipped order. The carrier name, tracking number, carrier code and goods
 * serial come from the launching intent, and a list footer shows the serial, carrier name and
 * tracking number. The carrier code and tracking number are posted to the shipping endpoint.
 * parseInfo then turns the reply's "data" array into time and text entries, and the adapter is
 * refreshed in place.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.DingDanZhuiZongAdapter;
import com.gartania.toucw.bean.WuLiuInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingDanZhuiZongActivity extends BaseActivity {
	private TextView tv_dingdan_number, tv_wuliuname, tv_wuliu_number;
	private ListView listView;
	private DingDanZhuiZongAdapter adapter;
	private ArrayList<WuLiuInfo> infos;
	private String shipping_name, shipping_sn, shipp_code, goods_sn;
	private static final String TAG = "DingDanZhuiZongActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "订单追踪", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.dingdan_zhuizong;
	}

	@SuppressLint("InflateParams")
	@Override
	public void initMyView() {
		Intent intent = getIntent();
		shipping_name = intent.getStringExtra("shipping_name");
		shipping_sn = intent.getStringExtra("shipping_sn");
		shipp_code = intent.getStringExtra("shipp_code");
		goods_sn = intent.getStringExtra("goods_sn");
		infos = new ArrayList<WuLiuInfo>();
		listView = (ListView) findViewById(R.id.dingdan_zhuizong_listview);
		adapter = new DingDanZhuiZongAdapter(this, infos);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_dingdanzhuizong_footer, null);
		tv_dingdan_number = (TextView) view
				.findViewById(R.id.tv_dingdan_number);
		tv_wuliuname = (TextView) view.findViewById(R.id.wuliu_name);
		tv_wuliu_number = (TextView) view.findViewById(R.id.tv_yundan_number);
		tv_dingdan_number.setText(goods_sn);
		tv_wuliuname.setText(shipping_name);
		tv_wuliu_number.setText(shipping_sn);
		// The footer is added before setAdapter because ListView before API level 19 rejects
		// footers added after an adapter is set.
		listView.addFooterView(view);
		listView.setAdapter(adapter);
	}

	@Override
	public void loadData(HashMap<String, String> extra) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("com", shipp_code);
		map.put("muti", "0");
		map.put("show", "0");
		map.put("order", "desc");
		map.put("nu", shipping_sn);
		// The request asks for descending order, and the list shows entries in the order the reply
		// gives them.
		MyOkHttpUtils.downjson("http://api.carshop.example/interface/Goods_user/goods_shipping", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						// The adapter holds a reference to infos, so the list is cleared and
						// refilled in place rather than replaced. A reply that fails to parse
						// leaves it empty.
						infos.clear();
						infos.addAll(parseInfo(result));
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Returns an empty list when the reply is not JSON or has no "data" array. A missing "time" or
	 * "context" becomes an empty string.
	 */
	public ArrayList<WuLiuInfo> parseInfo(String json) {
		ArrayList<WuLiuInfo> list = new ArrayList<WuLiuInfo>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					String time = object.optString("time");
					String context = object.optString("context");
					WuLiuInfo info = new WuLiuInfo(time, context);
					list.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any tracking request still in flight under TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}

}
