/*
 * Shows the hot-sales ranking as a list and opens the car-purchase screen for a tapped entry.
 * onCreateView builds the views in initView and binds a DrawerTopAdatpter over the shared hotList
 * in setListData. requestHotList then posts two encoded fixed values. On success, parserJson turns
 * the response's "hot_list" array into HotListInfo items, which are appended to hotList before the
 * adapter is notified. The click handler reads hotList by row position, so the list and the
 * adapter must hold the same items in the same order.
 */
package com.gartania.toucw.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.ChoiceCarActivity;
import com.gartania.toucw.adapter.DrawerTopAdatpter;
import com.gartania.toucw.bean.HotListInfo;
import com.gartania.toucw.utils.DES3;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热销排行
 */
public class HotListFragment extends Fragment {

	private TextView tv_title;
	private ListView lv;
	private DrawerTopAdatpter adapter;
	/**
	 * The same instance the adapter displays; it is only changed in place with addAll, so the
	 * adapter keeps seeing the current contents.
	 */
	private List<HotListInfo> hotList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_top_listview, null);
		initView(view);
		setListData();
		// Asynchronous; rows appear later, when onSuccess adds them.
		requestHotList();
		return view;

	}

	/**
	 * 设置listview数据
	 */
	private void setListData() {
		tv_title.setText("热销排行");
		adapter = new DrawerTopAdatpter(getActivity(), hotList);
		lv.setAdapter(adapter);
	}
	
	/**
	 * 初始化view
	 */
	private void initView(View view) {
		hotList = new ArrayList<HotListInfo>();
		tv_title = (TextView) view.findViewById(R.id.textView_drawer_top_listview);
		lv = (ListView) view.findViewById(R.id.list_view_fragment_drawer);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到购车界面
				Intent intent = new Intent(getActivity(), ChoiceCarActivity.class);
				// position indexes hotList directly, which matches the tapped row because the
				// adapter was built on this same list.
				intent.putExtra("sid", hotList.get(position).getSid());
				intent.putExtra("vehicle_rank", hotList.get(position).getVehicle_rank());
				intent.putExtra("country_name", hotList.get(position).getCountry_name());
				intent.putExtra("max_money", hotList.get(position).getMax_money());
				intent.putExtra("min_money", hotList.get(position).getMin_money());
				intent.putExtra("car_style_name", hotList.get(position).getCar_style_name());
				intent.putExtra("big_img", hotList.get(position).getBig_img());
				startActivity(intent);
			}
		});
	}
	
	
	// 请求网络（热销排行数据）
	public void requestHotList() {
		String a = "a";
		String a_des = null;
		String key = "dhkj";
		String key_des = null;
		// If either encode throws, that value stays null and the POST is still sent with it.
		try {// 进行des3加密
			a_des = DES3.encode(a);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			key_des = DES3.encode(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();// 下面可以使用BasicNameValuePair
		BasicNameValuePair b1 = new BasicNameValuePair("a_i", a_des);
		BasicNameValuePair b2 = new BasicNameValuePair("dhkj", key_des);
		list.add(b1);
		list.add(b2);
		// Sent as form body fields a_i and dhkj.
		params.addBodyParameter(list);
		utils.send(HttpRequest.HttpMethod.POST, "http://api.autoportal.example/interface/hot_sale/hot_list", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// 解析json ,用以更新adapter
				List<HotListInfo> tempList = parserJson(responseInfo.result);
				if (tempList != null) {
					// Appends rather than replaces; if ten items arrive and the request runs
					// again, the list holds twenty.
					hotList.addAll(tempList);
				}
				// Runs even when nothing was added; in that case it only redraws the current rows.
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	
	/**
	 * 解析请求到json
	 * 
	 * @param result
	 * @return
	 */
	private List<HotListInfo> parserJson(String result) {
		// This local shadows the field and stays null if JSONException is thrown, which makes the
		// method return null.
		List<HotListInfo> hotList = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = object.getJSONArray("hot_list");
			hotList = JSON.parseArray(array.toString(),HotListInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotList;
	}
}
