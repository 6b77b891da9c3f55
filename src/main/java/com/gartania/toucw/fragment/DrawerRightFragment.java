/*
 * Shows the car series of one brand grouped under section titles, and opens ChoiceCarActivity for
 * a tapped row. onCreateView finds the views, reads the brand id, logo and user id, loads the
 * logo, then posts the request. In the callback, parserJson turns each key of the response's data
 * object into a group, and getList flattens the groups into one list of title and series rows.
 * setListData then attaches the adapter and the click handler to that list.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.ChoiceCarActivity;
import com.gartania.toucw.adapter.CarBrandAdapter;
import com.gartania.toucw.bean.CarBrandInfo;
import com.gartania.toucw.bean.CarBrandListInfo;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页------滑动侧边栏首页头部右侧
 */
public class DrawerRightFragment extends BaseFragment {
	private ImageView iv_logo;// 汽车品牌图标
	private ListView lv;
	/**
	 * Read in getData and sent by requestList, so getData has to run first.
	 */
	private String bid, logo, user_id;
	private CarBrandAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_right_listview, null);
		// initView has to come before getData, which loads the logo into iv_logo, and getData
		// before requestList, which sends bid and user_id.
		initView(view);
		getData();// 获取传递过来的值
		requestList();
		return view;
	}

	private void getData() {

		// Passes "0" as the fallback value for the user id.
		user_id = getParameter("userid", "0");

		Bundle bundle = getArguments();
		bid = bundle.getString("bid");
		logo = bundle.getString("logo");
		String imgUrl = API.getSmallImageUrl(logo);
		ImageTools.loadPic(imgUrl, iv_logo, R.mipmap.failure_one);
	}

	private void initView(View view) {
		iv_logo = (ImageView) view.findViewById(R.id.imageView_drawer_right_list);
		lv = (ListView) view
				.findViewById(R.id.listView_top_drawer_right_list);
	}

	/**
	 * The click position indexes straight into the flattened list because no header views are
	 * added to this ListView. Section title rows share that list, and in this code only their
	 * title and type are set.
	 */
	private void setListData(final List<DataContentInfo> list) {
		adapter = new CarBrandAdapter(getActivity(),
				list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 點擊跳轉到車型選擇界面
				Intent intent = new Intent(getActivity(),
						ChoiceCarActivity.class);
				intent.putExtra("sid", list.get(position).getId()); // id
																		// 車型id
				intent.putExtra("vehicle_rank", list.get(position)
						.getVehicle_rank()); // 品牌等级
				intent.putExtra("country_name", list.get(position)
						.getCountry_name()); // 品牌所在国家
				intent.putExtra("max_money", list.get(position)
						.getMax_money()); // 提车优惠价格上限
				intent.putExtra("min_money", list.get(position)
						.getMin_money()); // 提车优惠价格下限
				intent.putExtra("car_style_name", list.get(position)
						.getSeries_name()); // 车系
				intent.putExtra("big_img", list.get(position).getBig_img()); // 豪华版图标
				intent.putExtra("smart_displacement", list.get(position)
						.getSmart_displacement());// 商务版排量
				intent.putExtra("big_displacement", list.get(position)
						.getBig_displacement());// 豪华版排量
				startActivity(intent);
			}
		});
	}

	/**
	 * 请求数据
	 */
	public void requestList() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a_i");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("bid", bid);

		// A null result from parserJson, which comes from a JSON error, leaves the list without an
		// adapter.
		MyHttpUtils.post("http://api.carshop.example/interface/brand/band_series", map,
				new StringCallBack() {
					@Override
					public void stringCallback(String result) {
						List<CarBrandInfo> parserJson = parserJson(result);
						if (parserJson != null) {
							setListData(getList(parserJson));
						}
					}

				});
	}

	/**
	 * 解析JSON
	 * 
	 * @param jsonString
	 */
	private List<CarBrandInfo> parserJson(String jsonString) {
		// Each key of the data object becomes a group title, and its array is mapped by fastjson
		// into CarBrandListInfo entries. A missing data object or a non-array value throws
		// JSONException and yields null.
		try {
			JSONObject jsonObject = new JSONObject(jsonString).getJSONObject("data");
			Iterator<String> keys = jsonObject.keys();
			List<CarBrandInfo> list = new ArrayList<>();
			while (keys.hasNext()) {
				CarBrandInfo carBrandInfo = new CarBrandInfo();
				String next = keys.next();
				carBrandInfo.setTitle(next);
				JSONArray jsonArray = jsonObject.getJSONArray(next);
				List<CarBrandListInfo> parseArray = JSON.parseArray(
						jsonArray.toString(), CarBrandListInfo.class);
				carBrandInfo.setList(parseArray);

				list.add(carBrandInfo);
			}
			return list;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *  数据模型
	 * @param list
	 * @return
	 */
	private List<DataContentInfo> getList(List<CarBrandInfo> list) {
		// Flattens the groups into rows marked type 1 for a title and type 0 for a series: group A
		// with two series and group B with one give A, a, a, B, b, five rows in all.
		List<DataContentInfo> listContent = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			DataContentInfo dataContent = new DataContentInfo();
			String title = list.get(i).getTitle();
			dataContent.setTitle(title);
			dataContent.setType("1");
			listContent.add(dataContent);

			List<CarBrandListInfo> list2 = list.get(i).getList();
			for (int j = 0; j < list2.size(); j++) {
				DataContentInfo dataContent2 = new DataContentInfo();
				CarBrandListInfo carBrandListInfo2 = list2.get(j);
				dataContent2.setBig_displacement(carBrandListInfo2.getBig_displacement());
				dataContent2.setBig_img(carBrandListInfo2.getBig_img());
				dataContent2.setCountry_name(carBrandListInfo2.getCountry_name());
				dataContent2.setId(carBrandListInfo2.getId());
				dataContent2.setMax_money(carBrandListInfo2.getMax_money());
				dataContent2.setMin_money(carBrandListInfo2.getMin_money());
				dataContent2.setSeries_name(carBrandListInfo2.getSeries_name());
				dataContent2.setSmart_displacement(carBrandListInfo2.getSmart_displacement());
				dataContent2.setSmart_img(carBrandListInfo2.getSmart_img());
				dataContent2.setVehicle_rank(carBrandListInfo2.getVehicle_rank());
				dataContent2.setType("0");
				listContent.add(dataContent2);
			}
		}
		return listContent;
	}
}
