/*
 * Lets the user pick one insurance company from a grid filled from a server and hands the choice
 * back to the calling screen. initMyView reads the preselected insurance_id from the intent and
 * binds the adapter to the shared list. loadData fetches the companies, appends them to that list,
 * and fills in the offer id and name for the preselected id. A grid tap overwrites the three
 * selection fields and repaints the item backgrounds. The confirm view copies those fields into a
 * result intent and finishes.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianNamesAdapter;
import com.gartania.toucw.bean.BaoXianPriceInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保险公司选项
 * 
 */
public class BaoXianGongSisActivity extends BaseActivity {

	private ArrayList<BaoXianPriceInfo> list;// 保险报价主表信息实体类
	private MyGridView gv;// 保险的列表
	private BaoXianNamesAdapter adapter;// gridview的適配器
	private String insurance_id, insurance_offer_id;// 选中的保险公司的id和报价的id
	private String insurance_name;// 选择的保险公司的名字
	private static final String TAG = "BaoXianGongSisActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "保险公司", "2", "确定", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_baoxians;
	}

	@Override
	public void initMyView() {
		insurance_id = getIntent().getStringExtra("insurance_id");
		list = new ArrayList<>();
		gv = (MyGridView) this.findViewById(R.id.mgridview_4);
		// The adapter holds this same list object, so the later addAll followed by
		// notifyDataSetChanged is what makes the fetched rows appear.
		adapter = new BaoXianNamesAdapter(this, list, insurance_id);
		gv.setAdapter(adapter);
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// gridview的点击事件

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						BaoXianPriceInfo info = list.get(position);
						insurance_id = info.getInsurance_id();
						insurance_offer_id = info.getOff_id();
						insurance_name = info.getInsurance_name();

						// Walks every position and reads the grid child at the same index, giving
						// the tapped item the red check background and every other item the white
						// one.
						for (int i = 0; i < list.size(); i++) {
							TextView tv = (TextView) gv.getChildAt(i)
									.findViewById(R.id.tv_tab);
							if (i == position) {
								tv.setBackgroundResource(R.mipmap.image_red_dui);
							} else {
								tv.setBackgroundResource(R.mipmap.image_white);
							}
						}

					}
				});
		findViewById(R.id.tv_share).setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("dhkj", "dhkj");
		// The request is tagged with the same string as TAG, so the cancleTag call in onDestroy
		// refers to this request.
		MyOkHttpUtils.downjson("http://api.insurance-app.example/interface/Insurance/select_insurance", "BaoXianGongSisActivity", data, new MyStringCallBack() {
			
			@Override
			public void stringReturn(String result) {
				JSONObject ja = JSON.parseObject(result);
				String status = ja.getString("status");
				JSONArray data = ja.getJSONArray("data");
				// Only status "1003" is handled; any other status leaves the list, the grid and
				// the current selection unchanged.
				if (status.equals("1003")) {
					List<BaoXianPriceInfo> list2 = JSON.parseArray(data.toJSONString() , BaoXianPriceInfo.class);
					// Appends rather than replaces, so calling loadData a second time would list
					// each company twice.
					list.addAll(list2);
					// 找到当前选中保险公司对应的报价id和名字
					for (int i = 0; i < list.size(); i++) {
						BaoXianPriceInfo info = list.get(i);
						String insurance_id1 = info.getInsurance_id();
						String insurance_offer_id1 = info.getOff_id();
						String insurance_name1 = info.getInsurance_name();
						if (insurance_id.equals(insurance_id1)) {
							insurance_offer_id = insurance_offer_id1;
							insurance_name = insurance_name1;
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}				
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base handling runs first, then this switch covers only the confirm view.
		super.onClick(v);
		int id = v.getId();
		switch (id) {
			case R.id.tv_share:
				// 选择 保险公司
				Intent mIntent = new Intent(this, BaoXianDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("insurance_id", insurance_id);
				b.putString("insurance_offer_id", insurance_offer_id);
				b.putString("insurance_name", insurance_name);
				mIntent.putExtras(b);
				// The intent is only carried back as the result and is not started; the caller
				// reads the three strings under these same keys.
				setResult(Activity.RESULT_OK, mIntent);
				finish();
				break;
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}

}
