/*
 * Fetches service offers near the latitude and longitude passed in the arguments, turns each JSON
 * entry into a DianpuFuWuInfo with nested name and rank lists, and shows them in a pull-to-refresh
 * list. newInstance stores the address id and coordinates in the arguments. onCreateView calls
 * initView, which reads them back and binds the adapter to the lists field, and then calls
 * getData. The request callback appends to that same list and notifies the adapter, so the adapter
 * must exist before getData runs. Status 1030 reveals the hint view, and unlisted statuses show a
 * toast.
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
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.adapter.DianpuFuwuAdapter;
import com.gartania.toucw.bean.DianpuFuWuInfo;
import com.gartania.toucw.bean.DianpuFuWuInfo.Name2;
import com.gartania.toucw.bean.DianpuFuWuInfo.Rank;
import com.gartania.toucw.bean.ServiceImgInfo;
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

public class DianPuFuWuFragment extends BaseFragment {
	private TextView tv_dp_tishi;
	private PullToRefreshListView listView;
	private DianpuFuwuAdapter adapter;
	/**
	 * Backing list shared with the adapter; getData only appends to it and never clears it.
	 */
	private ArrayList<DianpuFuWuInfo> lists;
	private DianPuActivity context;

	private String user_address_id;
	private String lon;
	private String lat;

	/**
	 * The argument keys here must match the ones initView reads back.
	 */
	public static DianPuFuWuFragment newInstance(String user_address_id,
			String lat, String lon) {
		DianPuFuWuFragment f = new DianPuFuWuFragment();
		Bundle args = new Bundle();
		args.putString("user_address_id", user_address_id);
		args.putString("lat", lat);
		args.putString("lon", lon);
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

	/**
	 * Must run before getData, which reads lat and lon and appends to lists and adapter.
	 */
	private void initView(View view) {
		// The cast throws ClassCastException if the host activity is not a DianPuActivity.
		context = (DianPuActivity) getActivity();
		user_address_id = getArguments().getString("user_address_id");
		lon = getArguments().getString("lon");
		lat = getArguments().getString("lat");
		tv_dp_tishi = (TextView) view.findViewById(R.id.tv_model_indicate);
		lists = new ArrayList<DianpuFuWuInfo>();
		listView = (PullToRefreshListView) view
				.findViewById(R.id.ptr_listview_only);
		// The adapter keeps this same list reference, so later additions to lists show up after
		// notifyDataSetChanged.
		adapter = new DianpuFuwuAdapter(context, lists, false);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns without sending a request when either coordinate is empty, so the list stays empty
	 * and the hint is never shown.
	 */
	private void getData() {
		// 判断非空
		if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon))
			return;
		// 封装参数
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_address_id", user_address_id);
		map.put("lat", lat);
		map.put("lon", lon);
		// 访问网络
		MyHttpUtils.post("http://api.example/interface/shop/service_list", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				// An empty response is ignored with no message to the user.
				if (!StringUtils.isEmpty(result)) {
					try {
						JSONObject json = new JSONObject(result);
						String status = json.optString("status");
						// Only status 1003 leads to parsing; the other statuses are handled in the
						// branches below.
						if ("1003".equals(status)) {
							if (json != null) {
								JSONArray data = json.optJSONArray("data");
								// An empty or missing data array adds nothing and skips the
								// adapter refresh.
								if (data != null && data.length() > 0) {
									for (int i = 0; i < data.length(); i++) {
										JSONObject json1 = data
												.optJSONObject(i);
										// Elements that are not JSON objects are skipped.
										if (json1 != null) {
											String distance = json1
													.optString("distance");
											String service_offer_id = json1
													.optString("service_offer_id");
											// This local shadows the field, so the info receives
											// the item's own user_address_id, not the one from the
											// arguments.
											String user_address_id = json1
													.optString("user_address_id");
											String place = json1
													.optString("place");
											String id = json1.optString("id");
											String user_id = json1
													.optString("user_id");
											String service_title = json1
													.optString("service_title");
											String price = json1
													.optString("price");
											String phone_number = json1
													.optString("phone_number");
											String service_image = null;
											// A missing or non-array "service_image" is treated
											// as an empty image list.
											JSONArray serviceImgArray = json1
													.optJSONArray("service_image");
											// fastjson maps each array element to a
											// ServiceImgInfo.
											List<ServiceImgInfo> serviceImgInfos = serviceImgArray == null ? new ArrayList<ServiceImgInfo>()
													: JSON.parseArray(
															serviceImgArray
																	.toString(),
															ServiceImgInfo.class);
											// Uses the first image, so
											// [{"service_img":"a.jpg"},{"service_img":"b.jpg"}]
											// gives "a.jpg". With no images it falls back to
											// optString, which yields the raw value as text, or ""
											// when the key is absent.
											if (serviceImgInfos.size() != 0) {
												service_image = serviceImgInfos
														.get(0).getService_img();
											} else {
												service_image = json1
														.optString("service_image");
											}
											String service_level = json1
													.optString("service_level");
											String service_start_date = json1
													.optString("service_start_date");
											String service_end_date = json1
													.optString("service_end_date");
											String address_id = json1
													.optString("address_id");
											String add_time = json1
													.optString("add_time");
											// This is the item's own status, distinct from the
											// response status checked above.
											String status1 = json1
													.optString("status");
											String note = json1
													.optString("note");
											String phone_mobile = json1
													.optString("phone_mobile");
											String is_bond = json1
													.optString("is_bond");
											String company_type = json1
													.optString("company_type");
											String type = json1
													.optString("type");
											String login_mobile = json1
													.optString("login_mobile");
											String longitude = json1
													.optString("longitude");
											String latitude = json1
													.optString("latitude");
											String shop_img = json1
													.optString("shop_img");
											String pro = json1.optString("pro");
											String city = json1
													.optString("city");
											String area = json1
													.optString("area");
											String store = json1
													.optString("store");
											String pros = json1
													.optString("pros");
											String citys = json1
													.optString("citys");
											String areas = json1
													.optString("areas");
											String ht = json1.optString("ht");
											// Every argument is a String, so a wrong order still
											// compiles; the order must follow the DianpuFuWuInfo
											// constructor.
											DianpuFuWuInfo info = new DianpuFuWuInfo(
													distance,
													service_offer_id,
													user_address_id, place, id,
													user_id, service_title,
													price, phone_number,
													service_image,
													service_level,
													service_start_date,
													service_end_date,
													address_id, add_time,
													status1, note,
													phone_mobile, is_bond,
													company_type, type,
													login_mobile, longitude,
													latitude, shop_img, pro,
													city, area, store, pros,
													citys, areas, ht);

											// name数组内容解析
											JSONArray name = json1
													.optJSONArray("name");
											// Names are set only for a non-empty array; otherwise
											// info's names are left as the constructor set them.
											if (name != null && name.length() > 0) {
												ArrayList<Name2> names = new ArrayList<DianpuFuWuInfo.Name2>();
												for (int k = 0; k < name
														.length(); k++) {
													JSONObject json2 = name
															.optJSONObject(k);
													String name1 = json2
															.optString("name");
													String parent_id1 = json2
															.optString("parent_id");
													// Name2 is an inner class, so it is created through
													// its enclosing info.
													Name2 name2 = info.new Name2();
													name2.setName(name1);
													name2.setParent_id(parent_id1);
													names.add(name2);
												}
												info.setNames(names);
											}
											// rank数组内容解析
											JSONArray rank = json1
													.optJSONArray("rank");
											if (rank != null && rank.length() > 0) {
												ArrayList<Rank> ranks = new ArrayList<DianpuFuWuInfo.Rank>();
												for (int j = 0; j < rank
														.length(); j++) {
													JSONObject json3 = rank
															.optJSONObject(j);
													String num2 = json3
															.optString("num");
													String rank2 = json3
															.optString("rank");
													// The Rank constructor takes rank first and num
													// second.
													Rank rank3 = info.new Rank(
															rank2, num2);
													ranks.add(rank3);
												}
												info.setRanks(ranks);
											}
											lists.add(info);
										}
									}
									// The adapter is notified once, after all entries are added.
									adapter.notifyDataSetChanged();
								}
							}
						} else if ("1001".equals(status)) {
							showToast("参数异常");
						} else if ("1030".equals(status)) {
							// 显示暂无数据
							tv_dp_tishi.setVisibility(View.VISIBLE);
						} else {
							showToast("其他异常");
						}
					} catch (JSONException e) {
						// Malformed JSON is logged, and the list stays unchanged.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
