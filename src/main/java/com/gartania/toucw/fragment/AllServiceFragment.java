/*
 * Shows one category of services in a four-column style GridView and opens a detail screen for a
 * tapped service. newInstance stores the category type in the arguments; onCreateView reads it,
 * builds the list and adapter, then posts the type as "id" to fetch the data. parseJson replaces
 * the list contents and pads it with placeholder items whose image is "xx", so the last row is
 * filled; these placeholders are drawn with a blank image and ignore taps.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.AllServiceChildActivity;
import com.gartania.toucw.bean.AllServiceInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllServiceFragment extends BaseFragment {

	private String type;
	private GridView gridView;
	private List<AllServiceInfo> list;
	private CommonAdapter<AllServiceInfo> madapter;

	/**
	 * 创建AllServiceFragment
	 * 
	 * @param type
	 * @return
	 */
	public static AllServiceFragment newInstance(String type) {
		AllServiceFragment fragment = new AllServiceFragment();
		Bundle args = new Bundle();
		// Passing type through the arguments Bundle lets it survive when the system recreates the
		// fragment.
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_service, container,
				false);
		Bundle bundle = getArguments();
		// Without arguments, type stays null and is sent as the id unchanged.
		if (bundle != null) {
			type = bundle.getString("type");
		}
		initView(view);
		getData(type);
		return view;
	}

	private void initView(View view) {
		list = new ArrayList<AllServiceInfo>();
		gridView = (GridView) view.findViewById(R.id.gv_all_service);
		// setAdapter needs list created and gridView found, which is why it runs after both.
		setAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (list.get(position) != null) {
					// Placeholder items are recognised by the image value "xx" and do not open
					// anything.
					if (!list.get(position).getService_image().equals("xx")) {
						String name = list.get(position).getService_name();// 服务项名称
						Intent intent = new Intent(getActivity(),
								AllServiceChildActivity.class);
						intent.putExtra("service_name", name);
						intent.putExtra("service_category_id",
								list.get(position).getService_category_id());
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 获取所有服务项数据
	 * 
	 * @param type
	 */
	private void getData(String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("id", type);

		MyHttpUtils.post(
				"http://api.shop.example/interface/Service/service_data",
				params, new StringCallBack() {
					@Override
					public void stringCallback(String result) {
						parseJson(result);
					}
				});
	}

	protected void parseJson(String result) {
		JSONObject jsonObject = JSON.parseObject(result);
		// When the result is not a JSON object or has no data array, the method returns and the
		// grid keeps its current contents.
		JSONArray jsonArray = jsonObject == null ? null : jsonObject
				.getJSONArray("data");
		if (jsonArray == null) {
			return;
		}
		List<AllServiceInfo> beans = JSON.parseArray(jsonArray.toJSONString(),
				AllServiceInfo.class);
		list.clear();
		list.addAll(beans);

		// 用空白占位项把列表补齐到4的倍数
		int size = list.size() % 4;
		int size12 = 4 - size;
		if (size12 > 0 && size12 != 4) {
			for (int i = 0; i < size12; i++) {
				AllServiceInfo info = new AllServiceInfo();
				info.setAdd_time("xx");
				info.setService_category_id("");
				info.setService_image("xx");
				info.setService_name("");
				list.add(info);
			}
		}
		madapter.notifyDataSetChanged();
	}

	public void setAdapter() {
		madapter = new CommonAdapter<AllServiceInfo>(getActivity(), list,
				R.layout.item_all_service) {

			@Override
			public void convert(ViewHolder helper, AllServiceInfo item) {
				// A placeholder gets the blank image_white as its fallback, while real items fall
				// back to failure2; when the URL is empty no image is set at all.
				if (list != null && item != null) {
					helper.setText(R.id.tv_service_name_all,
							item.getService_name());
					String url = API.getSmallImageUrl(item.getService_image());
					if (!StringUtils.isEmpty(url)) {
						if (item.getService_image().equals("xx")) {
							helper.setImageByUrl(R.id.image_all_service, url,
									R.mipmap.image_white);
						} else {
							helper.setImageByUrl(R.id.image_all_service, url,
									R.mipmap.failure2);
						}
					}
				}
			}

		};
		gridView.setAdapter(madapter);
	}
}
