/*
 * Lists the group-buy offers of one brand, whose id and name arrive as intent extras. The name
 * titles the screen, and initMyView stores the id and binds the list adapter. loadData sends the
 * id, and its callback appends the returned offers and refreshes the list. A tap checks the
 * offer's stop date against today before it opens the detail screen with the offer's group and car
 * ids.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.TuanCheAdapter;
import com.gartania.toucw.bean.TuanCheDao;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 团车某品牌下的车型列表
 */
public class TuanCheBrandCarActivity extends BaseActivity {
	private static final String TAG = "TuanCheBrandCarActivity";
	private ListView listView;
	private String brand_id;
	private List<TuanCheDao> list;
	private TuanCheAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String brand_name = this.getIntent().getStringExtra("brand_name");
		initView(true, true, brand_name, "1", "", 0, false);
		// loadData sends brand_id, which initMyView assigns; before that it is still null.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_tuanche_brand_car;
	}

	@Override
	public void initMyView() {
		list = new ArrayList<TuanCheDao>();
		brand_id = getIntent().getStringExtra("brand_id");
		listView = (ListView) findViewById(R.id.lv_tuanche_brand_car);
		adapter= new TuanCheAdapter(this, list, R.layout.item_main_tuijian);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				//当前日期
				Calendar cal = Calendar.getInstance();;
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DATE);
				// The month is zero-based, so one is added; the string has no time, so an offer
				// stopping today is not before it and still opens.
				String today=year+"-"+(month+1)+"-"+day;
				 
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); 
				// This list has no header, so the click position indexes list directly.
				String stop_date=list.get(arg2).getStop_date();//过期时间

				java.util.Date data1;
				try {
					data1 = format.parse(today);
					java.util.Date date2 = format.parse(stop_date);
					if(date2.before(data1)){
						showToast("团购已过期");
					}else {
						Intent intent = new Intent(TuanCheBrandCarActivity.this,TuanCheXiangQingActivity.class);
						intent.putExtra("group_id", list.get(arg2).getGroup_id());
						intent.putExtra("car_id", list.get(arg2).getCar_id());
						startActivity(intent);
				}
				}catch (ParseException e) {
					// A stop date that fails to parse leaves the tap with no effect beyond the
					// printed trace.
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("brand_id", brand_id);
		MyOkHttpUtils.downjson("http://api.autogroup.example/interface/group/group_brand_car", TAG, map,
				new MyStringCallBack() {
			public void stringReturn(String result) {
				JSONObject parseObject = JSON.parseObject(result);
				JSONArray jsonArray = parseObject.getJSONArray("data");
				List<TuanCheDao> parseArray = JSON.parseArray(
						jsonArray.toJSONString(), TuanCheDao.class);
				// Appends, so results accumulate across responses.
				list.addAll(parseArray);
				adapter.notifyDataSetChanged();

			}
		});
	}

	@Override
	protected void onDestroy() {
	 super.onDestroy();
	 MyOkHttpUtils.cancleTag(TAG);

	}

}
