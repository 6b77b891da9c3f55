/*
 * Builds the goods filter screen, whose list starts with a local brand row, then a price row when
 * the server sends one, then the server's attribute rows. Tapping a row opens a picker for result,
 * and the returned name and id are written into that row's views. Results with code 2 also carry a
 * JSON fragment, which is stored per row in row_json. Confirming reads the brand id and price from
 * the on-screen rows and joins the fragments into a condition string. It then returns the whole
 * parameter map to the caller under "map_screen" with RESULT_OK.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsAttrAdapter;
import com.gartania.toucw.bean.GoodsAttrInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品列表的筛选
 * 
 */
public class GoodsScreenActivity extends BaseActivity {
	/**
	 * Also used as the network request tag, so onDestroy can cancel this screen's pending request.
	 */
	private static final String TAG = "GoodsScreenActivity";

	private ListView lv_screen;
	private TextView tv_clear_screen;
	private List<GoodsAttrInfo> list;
	private String cat_brand_id;
	private String type;
	private String cat_id;
	/**
	 * Set only when the server returns a non-empty price array; the price row then sits at adapter
	 * position 1, right after the brand row.
	 */
	private boolean isPriceNull;
	/**
	 * Adapter position of the last tapped row; onActivityResult uses it to find the row to update
	 * and as the row_json key.
	 */
	private int tog;
	
	/**
	 * Snapshot of row_json's values, joined with commas in getScreenData to form the condition
	 * array body.
	 */
	private List<String> list_json = new ArrayList<String>();
	/**
	 * Being a TreeMap, it keeps fragments ordered by row position rather than by the order the
	 * user picked them.
	 */
	private Map<Integer, String> row_json = new TreeMap<Integer, String>();// 每个属性行最新的条件
	private Intent intent_attr_value;
	private String order_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "筛选", "2", "确定", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_screen;
	}

	@Override
	public void initMyView() {
		list = new ArrayList<GoodsAttrInfo>();
		tv_clear_screen = (TextView) findViewById(R.id.tv_clear_screen);
		tv_clear_screen.setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		lv_screen = (ListView) findViewById(R.id.lv_screen);
		lv_screen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				tog = position;
				String attr_name = list.get(position).getAttr_name();
				String goods_type_id = list.get(position).getGoods_type_id();
				// Position 0 is always the brand row added in loadData; it sends cat_id to the
				// brand picker rather than the row's own goods_type_id.
				if (position == 0) {
					intent_attr_value = new Intent(GoodsScreenActivity.this,
							GoodsScreenBrandActivity.class);
					intent_attr_value.putExtra("type", "2");
					intent_attr_value.putExtra("type_brand_id", cat_id);
					intent_attr_value.putExtra("type_name", attr_name);
				} else if (attr_name.equals("价格")) {
					intent_attr_value = new Intent(GoodsScreenActivity.this,
							GoodsScreenPriceActivity.class);
					intent_attr_value.putExtra("type", "1");
					intent_attr_value.putExtra("type_brand_id", goods_type_id);
					intent_attr_value.putExtra("type_name", attr_name);
				} else {
					intent_attr_value = new Intent(GoodsScreenActivity.this,
							GoodsAttrValueActivity.class);
					intent_attr_value.putExtra("type", "1");
					intent_attr_value.putExtra("type_brand_id", goods_type_id);
					intent_attr_value.putExtra("type_name", attr_name);
					intent_attr_value.putExtra("attr_id", list.get(position)
							.getAttr_id());
				}
				// Every picker is opened with request code 1, so onActivityResult branches on the
				// result code instead.
				startActivityForResult(intent_attr_value, 1);
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// cat_brand_id only labels the local brand row, while cat_id is what the server request
		// and the returned map use.
		Intent intent = getIntent();
		cat_brand_id = intent.getStringExtra("cat_brand_id");
		type = intent.getStringExtra("type");
		order_value = intent.getStringExtra("order_value");
		cat_id = intent.getStringExtra("cat_id");
		

		// The brand row is added before the request goes out, which guarantees it is at position 0
		// ahead of the price and attribute rows.
		GoodsAttrInfo attrInfo = new GoodsAttrInfo();
		attrInfo.setAttr_name("品牌");
		attrInfo.setGoods_type_id(cat_brand_id);
		list.add(attrInfo);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("type", "1");
		map.put("cat_brand_id", cat_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_attr", TAG, map,
				new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});
	}

	protected void parseJson(String result) {

		// Expects a "data" object holding both "goods_attr" and "goods_attr_price" arrays.
		JSONObject jsonObject = JSON.parseObject(result);
		JSONObject jsonObject2 = jsonObject.getJSONObject("data");
		JSONArray jsonArray = jsonObject2.getJSONArray("goods_attr");
		JSONArray jsonArrayPrice = jsonObject2.getJSONArray("goods_attr_price");

		// Only the first price entry becomes a row; e.g. a response with two price entries and
		// three attributes yields brand, price, then three attribute rows.
		if (jsonArrayPrice.size() != 0) {
			isPriceNull = true;

			JSONObject jsonObjectPrice = jsonArrayPrice.getJSONObject(0);

			GoodsAttrInfo attrInfo = new GoodsAttrInfo();
			attrInfo.setAttr_name(jsonObjectPrice.getString("attr_name"));
			attrInfo.setGoods_type_id(jsonObjectPrice
					.getString("goods_type_id"));

			list.add(attrInfo);
		}

		List<GoodsAttrInfo> parseArray = JSON.parseArray(
				jsonArray.toJSONString(), GoodsAttrInfo.class);
		list.addAll(parseArray);
		lv_screen.setAdapter(new GoodsAttrAdapter(this, list));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_clear_screen:
			// Resets the value text of each row view the ListView currently holds to 全部 (all), and
			// drops every stored condition fragment.
			for (int i = 0; i < lv_screen.getChildCount(); i++) {
				TextView tv_goods_attr_value = ((TextView) lv_screen
						.getChildAt(i).findViewById(R.id.tv_goods_attr_value));
				tv_goods_attr_value.setText("全部");
			}
			list_json = new ArrayList<String>();
			row_json.clear();
			break;

		case R.id.tv_share:
			getScreenData();
			break;
		}
	}

	private void getScreenData() {
		String price = "";
		// Subtracting the first visible position turns adapter position 1 into a child index; if
		// the price row is scrolled off, the result is null and price stays empty.
		View row_price = lv_screen.getChildAt(1 - lv_screen.getFirstVisiblePosition());
		if (isPriceNull && row_price != null) {
			TextView tv_price = (TextView) row_price
					.findViewById(R.id.tv_goods_attr_value);
			// 全部 means no price was chosen, so an empty price is sent.
			if (!tv_price.getText().toString().equals("全部")) {
				price = tv_price.getText().toString();
			} else {
				price = "";
			}
		}
		View row_brand = lv_screen.getChildAt(0 - lv_screen.getFirstVisiblePosition());
		

		String str_json = null;

		// E.g. fragments ["a","b"] join to "a,b"; with no fragments str_json stays null.
		if (list_json != null) {
			for (int i = 0; i < list_json.size(); i++) {
				if (i == 0) {
					str_json = list_json.get(i);
				} else {
					str_json = str_json + "," + list_json.get(i);
				}
			}
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("type", "1");
		map.put("cat_brand_id", cat_id);
		map.put("order_value", order_value);
		String brand = "" ;
		if (row_brand != null) {
			TextView tv_brand = (TextView) row_brand.findViewById(R.id.tv_goods_attr_value);
			TextView tv_attr_id = (TextView) row_brand.findViewById(R.id.tv_goods_attr_id);
			// The brand id comes from the row's id view filled in onActivityResult, and is sent
			// only when it is non-empty and the row does not read 全部.
			if (!tv_attr_id.getText().toString().isEmpty()&&!tv_brand.getText().toString().equals("全部")) {
				brand = tv_attr_id.getText().toString();
			}
		}
		map.put("brand", brand);
		map.put("price", price);
		// Example: fragments a and b give {"info":[a,b]}; none gives an empty info array.
		if (str_json==null) {
			map.put("condition", "{\"info\":[]}");
		}else{
			map.put("condition", "{\"info\":["+str_json+"]}");
		}
		
		Intent intent = new Intent(this, GoodsListActivity.class);
		Bundle bundle=new Bundle();
		// The HashMap is Serializable, so the cast holds; the caller reads it back under
		// "map_screen".
		bundle.putSerializable("map_screen", (Serializable) map);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 carries a display name and an id, as the brand picker returns; code 2 also
		// carries a JSON fragment.
		switch (resultCode) {
		case 1:
			if (data != null) {

				String str_name = data.getStringExtra("names");
				String str_id = data.getStringExtra("str_id");
				// Converts the tapped adapter position into a child index of the currently visible
				// rows.
				View view = lv_screen.getChildAt(tog - lv_screen.getFirstVisiblePosition());
				TextView tv_attr_name = ((TextView) view
						.findViewById(R.id.tv_goods_attr_value));
				TextView tv_attr_id = ((TextView) view
						.findViewById(R.id.tv_goods_attr_id));

				// An empty or missing name leaves the row's current text and id unchanged.
				if (str_name != null&&!str_name.isEmpty()) {
					tv_attr_name.setText(str_name);
					tv_attr_id.setText(str_id);
				}
			}
			break;
		case 2:
			if (data != null) {

				String str_name = data.getStringExtra("names");
				String str_id = data.getStringExtra("str_id");
				View view = lv_screen.getChildAt(tog - lv_screen.getFirstVisiblePosition());
				TextView tv_attr_name = ((TextView) view
						.findViewById(R.id.tv_goods_attr_value));
				TextView tv_attr_id = ((TextView) view
						.findViewById(R.id.tv_goods_attr_id));

				if (str_name != null&&!str_name.isEmpty()) {
					tv_attr_name.setText(str_name);
					tv_attr_id.setText(str_id);
				}
				String string =data.getStringExtra("str_json");
				// One fragment per attribute row: choosing the same attribute again replaces its
				// fragment.
				row_json.put(tog, string);
				// E.g. picking row 3 and then row 2 gives list order 2, 3, because the TreeMap
				// sorts by row.
				list_json = new ArrayList<String>(row_json.values());
			}
			break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still tagged with TAG, so parseJson does not run after the screen is
		// gone.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
