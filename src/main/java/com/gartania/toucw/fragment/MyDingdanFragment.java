/*
 * Paged, pull-to-refresh order list for one order state. getData posts the user id, the state as
 * act, and the current page. On status "1003" it appends the returned orders, and a true flag
 * clears the list first. Pull-down therefore returns to page 1 and replaces the list, while
 * pull-up moves to the next page and appends. The handler given to GoodsDingdanAdapter lets rows
 * request a reload, an unpaid notice, or the empty view.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsDingdanAdapter;
import com.gartania.toucw.bean.GoodsOrderInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单：state 1全部 2待付款 3待发货 4待收货 5待评价
 */
public class MyDingdanFragment extends BaseFragment {

	private static final String TAG = "MyDingdanFragment";
	private String state;
	/**
	 * 1-based page for the next request. Pull-down and handler message 1 reset it to 1, and
	 * pull-up increments it before fetching.
	 */
	private int page = 1;
	private PullToRefreshListView lv_dingdan;
	private TextView tv_dingdan_null;
	private List<GoodsOrderInfo> list = new ArrayList<>();
	private GoodsDingdanAdapter adapter;

	/**
	 * State lives only in a field, not in arguments, so a fragment the system recreates through
	 * this constructor has a null state.
	 */
	public MyDingdanFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public MyDingdanFragment(String state) {
		this.state = state;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_dingdan, container, false);
		initView(view);
		getData(true);
		return view;
	}

	private void initView(View view) {
		tv_dingdan_null = (TextView) view.findViewById(R.id.tv_dingdan_null);
		lv_dingdan = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_dingdan);
		// BOTH enables pull-down and pull-up, which feed the two callbacks below.
		lv_dingdan.setMode(PullToRefreshBase.Mode.BOTH);
		// mhandler is a field initializer, so it already exists when initView runs.
		adapter = new GoodsDingdanAdapter(getActivity(), list, state, mhandler);
		lv_dingdan.setAdapter(adapter);
		lv_dingdan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				getData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// E.g. after page 2 has loaded, pull-up sends page 3 and appends its rows.
				page++;
				getData(false);
			}
		});
	}

	private void getData(final boolean flag) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("user_id", getParameter("userid", ""));
		map.put("act", state);
		map.put("page", page + "");
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/order_list", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				// Ends the refresh indicator first, so it stops even when parsing then fails.
				lv_dingdan.onRefreshComplete();
				try {
					JSONObject json = new JSONObject(result);
					// A refresh clears the list even when the status fails, leaving an empty list
					// and the empty notice.
					if (flag) {
						list.clear();
					}
					if (json.optString("status").equals("1003")) {
						// fastjson maps each data element to GoodsOrderInfo; a missing data array
						// throws NullPointerException.
						list.addAll(JSON.parseArray(json.optJSONArray("data").toString(), GoodsOrderInfo.class));
					}
					adapter.notifyDataSetChanged();
					tv_dingdan_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Message 1 reloads from page 1. Message 2 expects a Map in obj holding order_sn and
	 * order_price and shows the unpaid notice. Message 3 shows the empty view.
	 */
	private Handler mhandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				page = 1;
				getData(true);
				break;
			case 2:
				Map<String, String> map = (Map<String, String>) msg.obj;
				showDialog("订单" + map.get("order_sn") + "尚未支付，应付金额：¥" + map.get("order_price"));
				break;
			case 3:
				tv_dingdan_null.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
		// Drops queued messages so none reach this fragment after it is destroyed.
		mhandler.removeCallbacksAndMessages(null);
	}
}
