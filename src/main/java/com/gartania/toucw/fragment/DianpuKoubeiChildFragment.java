/*
 * Shows one filtered page of a car style's reviews. newInstance stores the filter value and the
 * style id as arguments, and initView reads them back and binds an empty list to PinglunAdapter.
 * getData posts both values and, on status 1003, parses comment_list with fastjson and appends the
 * results to that list. It then shows or hides the no-data tip depending on whether any comments
 * have been loaded.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.PinglunAdapter;
import com.gartania.toucw.bean.PinglunInfo;
import com.gartania.toucw.bean.PinglunListInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型口碑评论列表（按筛选条件）
 */
public class DianpuKoubeiChildFragment extends BaseFragment {
	private String clickable;// 筛选条件：1全部，2满意，3一般，4不满意
	private String car_style_id;
	private PullToRefreshListView listView;
	private PinglunAdapter adapter;
	private PinglunInfo info;
	/**
	 * Backing list shared with PinglunAdapter; getData appends the parsed comments to it.
	 */
	private ArrayList<PinglunListInfo> lists;
	private TextView tv_tishi;

	public static DianpuKoubeiChildFragment newInstance(String clickable,
			String car_style_id) {
		DianpuKoubeiChildFragment f = new DianpuKoubeiChildFragment();
		Bundle args = new Bundle();
		args.putString("clickable", clickable);
		args.putString("car_style_id", car_style_id);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview, null);
		initView(view);
		getData();
		return view;
	}

	private void initView(View view) {
		clickable = getArguments().getString("clickable");
		car_style_id = getArguments().getString("car_style_id");
		tv_tishi = (TextView) view.findViewById(R.id.tv_model_indicate);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.ptr_listview_only);
		lists = new ArrayList<PinglunListInfo>();
		adapter = new PinglunAdapter(getActivity(), lists,
				R.layout.item_listview_pinglun);
		listView.setAdapter(adapter);
	}

	/**
	 * 获取车型口碑评论列表，参数为：
	 * a_i 代表自己：a; comment_type 1:车型口碑; fields_id 车型ID;
	 * clickable 筛选条件; user_id 当前用户id; dhkj 默认参数
	 */
	private void getData() {
		// Reads the stored "userid" value with an empty default, the same key the parent page
		// uses.
		String user_id = getParameter("userid", "");
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("comment_type", "1");
		map.put("fields_id", car_style_id);
		// Sends this page's own filter value, while the parent page always sends 1.
		map.put("clickable", clickable);
		map.put("user_id", user_id);
		MyHttpUtils.post("http://api.carportal.example/interface/comment/comment_list",
				map, new StringCallBack() {

					@Override
					public void stringCallback(String result) {
						if (!StringUtils.isEmpty(result)) {
							try {
								JSONObject json;
								json = new JSONObject(result);
								String status = json.optString("status");
								if ("1003".equals(status)) {// 数据获取成功
									if (json != null) {
										String y_ratio = json
												.optString("y_ratio");// 满意度
										String n_ratio = json
												.optString("n_ratio");// 不满意度
										String ratio = json
												.optString("ratio");// 一般
										String message = json
												.optString("message");// 状态说明
										info = new PinglunInfo();
										info.setY_ratio(y_ratio);
										info.setN_ratio(n_ratio);
										info.setRatio(ratio);
										info.setStatus(status);
										info.setMessage(message);
										// getJSONArray throws JSONException when comment_list is
										// missing or is not an array. The catch then prints the
										// trace, and lists and the tip stay as they were.
										JSONArray jsonArray = json.getJSONArray("comment_list");//评论集合
										// fastjson maps each comment object onto PinglunListInfo
										// fields, and the whole batch is appended to lists.
										List<PinglunListInfo> parseArray = JSON.parseArray(jsonArray.toString(), PinglunListInfo.class);
										lists.addAll(parseArray);
										info.setComment_list(lists);
										// Decided from the total loaded so far. For example, an
										// empty comment_list on the first load leaves the size at
										// 0 and shows the tip.
										if(lists.size()>0){
											tv_tishi.setVisibility(View.GONE);
										}else{
											tv_tishi.setVisibility(View.VISIBLE);
										}
										adapter.notifyDataSetChanged();
									}
								} else if ("1001".equals(status)) {
									showToast("参数异常");
								} else if ("1030".equals(status)) {
									// Status 1030 shows the no-data tip but, unlike the dealer
									// quote page, leaves the list visible.
									tv_tishi.setVisibility(View.VISIBLE);
								} else {
									showToast("其他异常");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
}
