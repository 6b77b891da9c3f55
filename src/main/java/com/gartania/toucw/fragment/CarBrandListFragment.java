/*
 * Shows the series of one car brand as a sectioned list and opens a child fragment for the tapped
 * series. onCreateView binds the ListView, reads the user id and the brand id, then posts a
 * request whose parameters each pass through DES3.encode. The response's "data" object is parsed
 * into one CarBrandInfo per key, flattened by getList into header and item rows, and handed to a
 * new adapter. Tapping a row replaces the drawer container with a CarBrandChildFragment that
 * carries the brand id and the tapped row's id.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarBrandListAdapter;
import com.gartania.toucw.bean.CarBrandInfo;
import com.gartania.toucw.bean.CarBrandListInfo;
import com.gartania.toucw.bean.DataContentInfo;
import com.gartania.toucw.utils.DES3;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//车辆品牌的列表页面
public class CarBrandListFragment extends BaseFragment {
	
	private ListView lv;//车辆列表
	private CarBrandListAdapter adapter;
	private String user_id;
	/**
	 * Brand id from the fragment arguments; it is sent in the request and passed on to the child
	 * fragment on click.
	 */
	private String bid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_right_listview_two, null);
		initView(view);
		// getData must run before requestList, which encodes user_id and bid; the list has no
		// adapter until the response arrives, so it starts empty.
		getData();
		requestList();
		return view;
	}
	
	private void getData(){
		user_id = getParameter("userid","0");
		// Requires an arguments Bundle; getArguments() returns null when none was set, and this
		// call would then throw.
		bid = this.getArguments().getString("bid");
	}
	
	private void initView(View view){
		lv = (ListView) view.findViewById(R.id.listView_top_drawer_right_list_two);
	}
	
	private void setListData(final List<DataContentInfo> list){
		adapter = new CarBrandListAdapter(getActivity(), list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CarBrandChildFragment brandFragment = new CarBrandChildFragment();
				
				// position indexes the same flattened list the adapter shows, with header rows
				// counted among the positions.
				String sid = list.get(position).getId();
				Bundle bundle = new Bundle();
				bundle.putString("bid",CarBrandListFragment.this.bid);
				bundle.putString("sid",sid);
				brandFragment.setArguments(bundle);

				// replace removes whatever fragment is in that container, this one included, and
				// with no back-stack entry added, Back does not return to this list.
				getFragmentManager().beginTransaction()
					.replace(R.id.linear_drawer_XinXi, brandFragment).commit();
			}
		});
	}
	
	/**
	 * 联网请求
	 */
	public void requestList(){
		
		String aValue = "a";
		String dhkj = "dhkj";
		
		String da = null;
		String dda = null;
		String duser_id = null;
		String dbid = null;
		try {
			da = DES3.encode(aValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dda = DES3.encode(dhkj);
			duser_id = DES3.encode(user_id);
			dbid = DES3.encode(bid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String url = "http://api.autoguide.example/interface/brand/band_series";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair pair_a = new BasicNameValuePair("a_i", da);
		BasicNameValuePair pair_dhkj = new BasicNameValuePair("dhkj", dda);
		BasicNameValuePair pair_user_id = new BasicNameValuePair("user_id", duser_id);
		BasicNameValuePair pair_bid = new BasicNameValuePair("bid", dbid);
		list.add(pair_a);
		list.add(pair_dhkj);
		list.add(pair_user_id);
		list.add(pair_bid);
		params.addBodyParameter(list);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				
				// parserJson returns null when the body is not the expected JSON, and the list is
				// then left unchanged.
				List<CarBrandInfo> lists = parserJson(responseInfo.result);
				if(lists!=null){
					setListData(getList(lists));
				}
				
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	//解析网络数据
	private List<CarBrandInfo> parserJson(String json) {

		// Stays null if parsing fails, so the caller can tell failure apart from an empty "data"
		// object, which yields an empty list.
		List<CarBrandInfo> list = null;

		try {
			JSONObject obj = new JSONObject(json).getJSONObject("data");

			@SuppressWarnings("unchecked")
			Iterator<String> it = obj.keys();
			list = new ArrayList<CarBrandInfo>();
			while (it.hasNext()) {
				CarBrandInfo info = new CarBrandInfo();
				String key = it.next();
				// Each key of "data" becomes a section title, and its array holds that section's
				// series.
				info.setTitle(key);

				JSONArray array = obj.getJSONArray(key);
				List<CarBrandListInfo> list_child = JSON.parseArray(array.toString(), CarBrandListInfo.class);
				info.setList(list_child);
				list.add(info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}
	
	//将数据变为一个list
	private List<DataContentInfo> getList(List<CarBrandInfo> list) {
		
		// Flattens sections into rows: a header row of type "1" followed by one type "0" row per
		// series. For data {"A":[s1,s2],"B":[s3]} this gives five rows: A, s1, s2, B, s3.
		List<DataContentInfo> list_content = new ArrayList<DataContentInfo>();
		for(int i=0; i<list.size(); i++){
			DataContentInfo info_title = new DataContentInfo();
			String title = list.get(i).getTitle();
			info_title.setTitle(title);
			info_title.setType("1");
			list_content.add(info_title);
			
			List<CarBrandListInfo> list_info = list.get(i).getList();
			for(int j=0; j<list_info.size(); j++){
				DataContentInfo info_content = new DataContentInfo();
				CarBrandListInfo info = list_info.get(j);
				info_content.setBig_displacement(info.getBig_displacement());
				info_content.setBig_img(info.getBig_img());
				info_content.setCountry_name(info.getCountry_name());
				info_content.setId(info.getId());
				info_content.setMax_money(info.getMax_money());
				info_content.setMin_money(info.getMin_money());
				info_content.setSeries_name(info.getSeries_name());
				info_content.setSmart_displacement(info.getSmart_displacement());
				info_content.setSmart_img(info.getSmart_img());
				info_content.setVehicle_rank(info.getVehicle_rank());
				info_content.setType("0");
				
				list_content.add(info_content);
			}
		}
		return list_content;
	}
}
