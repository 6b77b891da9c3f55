/*
 * Lists the series of one brand in titled sections and reports the tapped series to the Handler
 * given by the caller. onCreateView reads the user id, binds the ListView and posts the brand id
 * and user id through MyHttpUtils as a plain map. The response's "data" object is parsed into
 * CarBrandInfo groups, flattened by getList into header and item rows, and shown through a new
 * adapter. A tap sends a message with what 1 and a map holding the series id and name.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarNewsSeriesAdapter;
import com.gartania.toucw.bean.CarBrandInfo;
import com.gartania.toucw.bean.CarBrandListInfo;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarNewsSeriesFragment extends BaseFragment {
	private ListView lv; // 车辆列表
	private CarNewsSeriesAdapter adapter;
	private String user_id;
	private String bid;
	private Handler handler;

	@SuppressLint("ValidFragment")
	public CarNewsSeriesFragment(String brand_id, Handler mHandler) {
		bid = brand_id;
		handler = mHandler;
	}

	public CarNewsSeriesFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_right_listview_two, null);
		// Read before requestList, which puts user_id into the request map.
		user_id = getParameter("userid", "0");
		initView(view);
		requestList();
		return view;
	}

	private void initView(View view) {
		lv = (ListView) view
				.findViewById(R.id.listView_top_drawer_right_list_two);
	}

	private void setListData(final List<DataContentInfo> list) {
		adapter = new CarNewsSeriesAdapter(getActivity(), list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("sid", list.get(position).getId());
				map.put("sid_name", list.get(position).getSeries_name());
				Message message = new Message();
				message.obj = map;
				// what 1 marks a series choice; CarNewsCarTypeFragment uses 2 for a style choice.
				message.what = 1;
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 联网请求
	 */
	public void requestList() {

		final String url = "http://api.autoguide.example/interface/brand/band_series";
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		map.put("bid", bid);

		MyHttpUtils.post(url, map, new StringCallBack() {

			@Override
			public void stringCallback(String json) {
				// null means parsing failed, so the list keeps its previous adapter, if any.
				List<CarBrandInfo> lists = parserJson(json);
				if (lists != null) {
					setListData(getList(lists));
				}
			}
		});
	}

	// 解析网络数据
	private List<CarBrandInfo> parserJson(String json) {

		List<CarBrandInfo> list = null;

		try {
			// A body without a "data" object throws JSONException, and the method then returns
			// null.
			JSONObject obj = new JSONObject(json).getJSONObject("data");

			@SuppressWarnings("unchecked")
			Iterator<String> it = obj.keys();
			list = new ArrayList<CarBrandInfo>();
			while (it.hasNext()) {
				CarBrandInfo info = new CarBrandInfo();
				String key = it.next();
				info.setTitle(key);

				JSONArray array = obj.getJSONArray(key);
				List<CarBrandListInfo> list_child = JSON.parseArray(
						array.toString(), CarBrandListInfo.class);
				info.setList(list_child);
				list.add(info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}

	// 将数据变为一个list
	private List<DataContentInfo> getList(List<CarBrandInfo> list) {

		// Each section adds one header row typed "1" followed by its series typed "0". Two
		// sections of two series each give six rows, and positions in this list are the positions
		// that clicks report.
		List<DataContentInfo> list_content = new ArrayList<DataContentInfo>();
		for (int i = 0; i < list.size(); i++) {
			DataContentInfo info_title = new DataContentInfo();
			String title = list.get(i).getTitle();
			info_title.setTitle(title);
			info_title.setType("1");
			list_content.add(info_title);

			List<CarBrandListInfo> list_info = list.get(i).getList();
			for (int j = 0; j < list_info.size(); j++) {
				DataContentInfo info_content = new DataContentInfo();
				CarBrandListInfo info = list_info.get(j);
				info_content.setBig_displacement(info.getBig_displacement());
				info_content.setBig_img(info.getBig_img());
				info_content.setCountry_name(info.getCountry_name());
				info_content.setId(info.getId());
				info_content.setMax_money(info.getMax_money());
				info_content.setMin_money(info.getMin_money());
				info_content.setSeries_name(info.getSeries_name());
				info_content.setSmart_displacement(info
						.getSmart_displacement());
				info_content.setSmart_img(info.getSmart_img());
				info_content.setVehicle_rank(info.getVehicle_rank());
				info_content.setType("0");

				list_content.add(info_content);
			}
		}
		return list_content;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// handler is null when the no-argument constructor was used. Passing null removes every
		// pending message and callback on it.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
