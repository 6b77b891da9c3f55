/*
 * Fetches a hot-sale ranking from a remote JSON service and lists it, opening ChoiceCarActivity
 * for the tapped row. initMyView creates hotList and hands that same list object to the adapter.
 * loadData's callback therefore appends parsed items to hotList and then only has to call
 * notifyDataSetChanged. The request is tagged with the same string as TAG, which onDestroy passes
 * to cancleTag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.DrawerTopAdatpter;
import com.gartania.toucw.bean.HotListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热销排行activity;
 */
public class HotListActivity extends BaseActivity {
	private static final String TAG = "HotListActivity";
	private List<HotListInfo> hotList;

	private ListView lv;
	private DrawerTopAdatpter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView(true, true, "热销排行", "1", "", 0, false);
		// loadData's callback writes into hotList and adapter, so both must already exist when the
		// response arrives.
		this.loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_model_list;
	}

	@Override
	public void initMyView() {
		hotList = new ArrayList<HotListInfo>();
		lv = (ListView) findViewById(R.id.mlistview_1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(HotListActivity.this,
						ChoiceCarActivity.class);

				// position indexes hotList directly, which lines up because hotList is the list
				// given to the adapter.
				intent.putExtra("sid", hotList.get(position).getSid());
				intent.putExtra("vehicle_rank", hotList.get(position)
						.getVehicle_rank());
				intent.putExtra("country_name", hotList.get(position)
						.getCountry_name());
				intent.putExtra("max_money", hotList.get(position).getMax_money());
				intent.putExtra("min_money", hotList.get(position).getMin_money());
				intent.putExtra("car_style_name",
						hotList.get(position).getCar_style_name());
				intent.putExtra("big_img", hotList.get(position).getBig_img());
				intent.putExtra("smart_displacement",
						hotList.get(position).getSmart_displacement());
				intent.putExtra("big_displacement", hotList.get(position)
						.getBig_displacement());

				startActivity(intent);
			}
		});

		adapter = new DrawerTopAdatpter(HotListActivity.this, hotList);
		lv.setAdapter(adapter);

	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// The params argument is ignored; every call sends these two fixed form fields.
		HashMap<String,String> map=new HashMap<>();
		map.put("a_i","a");
		map.put("dhkj","acme");
		MyOkHttpUtils.downjson("http://api.acme.example/interface/hot_sale/hot_list", "HotListActivity", map,new MyStringCallBack(){
			@Override
			public void stringReturn(String myreturn) {
				List<HotListInfo> list=parserJson(myreturn);
				// A null list means the response could not be parsed, so nothing changes;
				// otherwise items are appended after any already loaded rather than replacing
				// them.
				if (list!=null){
					hotList.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Reads the hot_list array out of the response object and maps its elements to HotListInfo
	 * with fastjson. A missing key or malformed text throws JSONException, which is printed and
	 * makes the method return null.
	 */
	private List<HotListInfo> parserJson(String s){
		List<HotListInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(s);
			JSONArray jarry = jsonObject.getJSONArray("hot_list");
			list = JSON.parseArray(jarry.toString(),HotListInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same tag that loadData passed to downjson.
		MyOkHttpUtils.cancleTag(TAG);
	}

}
