/*
 * Loads the full car brand list and shows it grouped by initial letter. initView creates list_all
 * and the adapter over it, so it must run before getData, whose response callback clears list_all,
 * refills it in place and calls notifyDataSetChanged. The Handler given to the constructor is
 * passed into the adapter, and its pending messages are dropped in onDestroy.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarNewsBrandAdapter;
import com.gartania.toucw.bean.BrandListInfo;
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

public class CarNewsBrandFragment extends BaseFragment {
	private ListView listView;
	private List<List<BrandListInfo>> list_all;
	private CarNewsBrandAdapter adapter;
	private Handler handler;
	
	
	@SuppressLint("ValidFragment")
	public CarNewsBrandFragment(Handler mHandler) {
		handler = mHandler;
	}
	public CarNewsBrandFragment(){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.car_brand_fragment, container, false);
		initView(view);
		getData();
		return view;
	}
	
	private void getData(){
		String url="http://api.autoguide.example/interface/brand/brand_all_list";
		Map<String, String> map=new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		MyHttpUtils.post(url, map, new StringCallBack() {
			
			@Override
			public void stringCallback(String json) {
				try {
					JSONObject obj = new JSONObject(json);
					JSONObject obj2 = obj.getJSONObject("brand_list");
					// Keys are collected first so that each letter can be tested with contains
					// below.
					Iterator it  = obj2.keys();
					List<String> list=new ArrayList<String>();
					while(it.hasNext()){
						String key = (String) it.next();
						list.add(key);
					}
					// list_all is the adapter's own list, so it is emptied and refilled rather
					// than replaced.
					list_all.clear();
					// Walking A to Z puts groups in alphabetical order whatever the key order.
					// Letters with no key are skipped, and keys that are not a single uppercase
					// letter are ignored. For keys B, A and Z, list_all becomes three lists, in
					// the order A, B, Z.
					for(char i='A';i<='Z';i++){
						List<BrandListInfo> list_brand_list=new ArrayList<BrandListInfo>();
						if(list.contains(i+"")){
							JSONArray brand_array=obj2.optJSONArray(i+"");
							for (int j = 0; j < brand_array.length(); j++) {
								JSONObject obj3 = brand_array.optJSONObject(j);
								// optString yields an empty string for a missing field instead of
								// throwing.
								String id = obj3.optString("id");
								String brand_name = obj3.optString("brand_name");
								String brand_letter = obj3.optString("brand_letter");
								String brand_logo = obj3.optString("brand_logo");
								BrandListInfo info=new BrandListInfo(id, brand_name, brand_letter, brand_logo);
								list_brand_list.add(info);
							}
							list_all.add(list_brand_list);
						}
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	
	
	private void initView(View view){
		list_all=new ArrayList<List<BrandListInfo>>();
		listView=(ListView) view.findViewById(R.id.lv_PinPai_XinXi);
		adapter=new CarNewsBrandAdapter(getActivity(), list_all,handler);
		listView.setAdapter(adapter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// handler is null when the no-argument constructor was used. The null token removes every
		// pending message and callback on that handler, not only those from this fragment.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
	}
}
