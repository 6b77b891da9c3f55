/*
 * Shows a selectable value list with a leading 全部 (all) entry, followed by values loaded from the
 * server for the given type and id. Taps toggle a per-row flag and highlight: choosing a value
 * clears 全部, and choosing 全部 clears all values. On confirm, the checked rows' names are joined
 * with "、" and their ids with commas. Both strings are returned with result code 1.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsBrandAdapter;
import com.gartania.toucw.bean.GoodsBrandInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品筛选的列表页面
 * 
 */
public class GoodsScreenBrandActivity extends BaseActivity {
	private static final String TAG = "GoodsScreenBrandActivity";
	private List<GoodsBrandInfo> list;
	private ListView lv_attr_value;
	private String type;
	private String type_brand_id;
	/**
	 * One flag per list entry, with index 0 being the 全部 row; it is allocated only once the server
	 * response has been parsed.
	 */
	private boolean[] flags;
	/**
	 * True while the 全部 row is the active choice; it decides whether tapping a value must also
	 * clear 全部.
	 */
	private boolean isAll = true;
	private boolean isValue = false;
	private String type_name;
	private String names = "";
	private String string_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, type_name, "2", "确定", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_model_list;
	}

	@Override
	public void initMyView() {
		// The 全部 entry has no id and is added first, so it always occupies position 0.
		list = new ArrayList<GoodsBrandInfo>();
		GoodsBrandInfo brandInfo = new GoodsBrandInfo();
		brandInfo.setBrand_name("全部");
		list.add(brandInfo);
		lv_attr_value = (ListView) findViewById(R.id.mlistview_1);
		findViewById(R.id.tv_share).setOnClickListener(this);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		type_brand_id = intent.getStringExtra("type_brand_id");
		type_name = intent.getStringExtra("type_name");

		lv_attr_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView image = (ImageView) view
						.findViewById(R.id.image_attr_value);
				TextView tv_name = (TextView) view
						.findViewById(R.id.tv_goods_attr_value_name);
				TextView tv_id = (TextView) view
						.findViewById(R.id.tv_value_id);

				if (position == 0) {
					// Tapping 全部 while it is selected deselects it, leaving nothing checked.
					if (isAll) {
						image.setVisibility(View.GONE);
						tv_name.setTextColor(Color.BLACK);
						tv_id.setVisibility(View.GONE);
						isAll = false;
						flags[position] = false;
					} else {
						// Selecting 全部 clears the flag of every other row. Only rows with a
						// current child view get their highlight reset, since getChildAt returns
						// null for off-screen positions.
						image.setVisibility(View.VISIBLE);
						tv_name.setTextColor(Color.parseColor("#F08300"));
						tv_id.setVisibility(View.INVISIBLE);
						flags[position] = true;
						for (int i = 1; i < list.size(); i++) {
							View child = parent.getChildAt(i - parent.getFirstVisiblePosition());
							if (child != null) {
								child.findViewById(R.id.image_attr_value)
										.setVisibility(View.GONE);
								((TextView) child.findViewById(
										R.id.tv_goods_attr_value_name))
										.setTextColor(Color.BLACK);
								child.findViewById(R.id.tv_value_id)
										.setVisibility(View.GONE);
							}
							isAll = true;
							flags[i] = false;
						}
					}
				} else {
					// While 全部 is selected, tapping an unselected value checks it and unchecks the
					// 全部 row. With firstVisible 0, that row is child 0.
					if (isAll) {
						if (!flags[position]) {
							image.setVisibility(View.VISIBLE);
							tv_id.setVisibility(View.INVISIBLE);
							tv_name.setTextColor(Color.parseColor("#F08300"));
							View allRow = parent.getChildAt(-parent.getFirstVisiblePosition());
							if (allRow != null) {
								allRow.findViewById(R.id.image_attr_value)
										.setVisibility(View.GONE);
								((TextView) allRow.findViewById(
										R.id.tv_goods_attr_value_name))
										.setTextColor(Color.BLACK);
								allRow.findViewById(R.id.tv_value_id)
										.setVisibility(View.GONE);
							}
							flags[position] = true;
							flags[0] = false;
							isValue = true;
							isAll = false;
						} else {
							image.setVisibility(View.GONE);
							tv_name.setTextColor(Color.BLACK);
							tv_id.setVisibility(View.GONE);
							isValue = false;
							flags[position] = false;
						}
					} else {
						// With 全部 not selected, a value tap is a plain toggle of that row.
						if (flags[position]) {
							image.setVisibility(View.GONE);
							tv_name.setTextColor(Color.BLACK);
							tv_id.setVisibility(View.GONE);
							isValue = false;
							flags[position] = false;
						} else {
							image.setVisibility(View.VISIBLE);
							tv_id.setVisibility(View.INVISIBLE);
							tv_name.setTextColor(Color.parseColor("#F08300"));
							isValue = true;
							flags[position] = true;
						}
					}
				}
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> params) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("type", type);
		map.put("type_brand_id", type_brand_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_attr_value", TAG, map,
				new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});
	}

	protected void parseJson(String result) {
		JSONObject jsonObject = JSON.parseObject(result);
		JSONObject jsonObject2 = jsonObject.getJSONObject("data");
		JSONArray jsonArray = jsonObject2.getJSONArray("goods_attr_value");
		List<GoodsBrandInfo> parseArray = JSON.parseArray(
				jsonArray.toJSONString(), GoodsBrandInfo.class);
		list.addAll(parseArray);
		// Sized after the server values are appended, so each entry has a flag; initially only 全部
		// is checked.
		flags = new boolean[list.size()];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = false;
		}
		flags[0] = true;
		lv_attr_value.setAdapter(new GoodsBrandAdapter(this, list));
	}

	@Override
	public void onClick(View v) {
		List<String> list_id = new ArrayList<String>();
		List<String> list_name = new ArrayList<String>();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:

			// The null check means confirming before the response arrives returns empty names and
			// ids.
			for (int i = 0; flags != null && i < flags.length; i++) {
				if (flags[i] == true) {
					// Builds a fresh row view from the adapter instead of reading on-screen
					// children, so checked rows that are scrolled off are still read.
					View view = lv_attr_value.getAdapter().getView(i, null, lv_attr_value);
					TextView tv_id = ((TextView) view
							.findViewById(R.id.tv_value_id));
					String str_id = tv_id.getText().toString().trim();
					// Rows with an empty id contribute their name but no id.
					if (str_id != null && !str_id.isEmpty()) {
						list_id.add(str_id);
					}

					TextView tv_name = ((TextView) view
							.findViewById(R.id.tv_goods_attr_value_name));
					String str_name = tv_name.getText().toString().trim();

					if (str_name != null && !str_name.isEmpty()) {
						list_name.add(str_name);
					}
				}
			}

			// E.g. names ["A","B"] become "A、B"; no checked rows leave names as an empty string.
			for (int i = 0; i < list_name.size(); i++) {
				if (i == 0) {
					names = list_name.get(i);
				} else {
					names = names + "、" + list_name.get(i);
				}
			}

			// E.g. ids "7" and "9" become "7,9".
			for (int j = 0; j < list_id.size(); j++) {
				if (j == 0) {
					string_id = list_id.get(j);
				} else {
					string_id = string_id + "," + list_id.get(j);
				}
			}
			Intent intent = new Intent(this, GoodsScreenActivity.class);
			intent.putExtra("names", names);
			intent.putExtra("str_id", string_id);
			// Result code 1 is handled by the case 1 branch of the filter screen's
			// onActivityResult.
			setResult(1, intent);
			finish();

			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still pending under this screen's tag.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
