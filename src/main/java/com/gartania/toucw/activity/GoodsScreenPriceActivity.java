/*
 * Lets the user pick a price filter for a goods search and returns the choice to the calling
 * screen. The choice is either one row from a server-supplied list of price ranges or a typed
 * start and end price. initMyView seeds the list with a 全部 row and reads type and type_brand_id
 * from the Intent; loadData posts them, and parseJson appends the returned ranges, builds one
 * selection flag per row and attaches the adapter. Row clicks and edits to either price field
 * rewrite the flags array and restyle the visible rows, and the confirm button turns the flags and
 * fields into result extras.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsPriceAdapter;
import com.gartania.toucw.bean.GoodsPriceInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsScreenPriceActivity extends BaseActivity {

	private ListView lv_goods_price;
	private List<GoodsPriceInfo> list;
	private EditText et_goods_price_start;
	private EditText et_goods_price_end;
	/**
	 * One entry per row of list, true where that row is selected; it stays null until parseJson
	 * runs, which is why both text watchers and onClick check for null first.
	 */
	private boolean[] flags;
	private String type;
	private String type_brand_id;
	/**
	 * names and string_id hold the result strings that onClick builds before finishing.
	 */
	private String names="";
	private String string_id="";
	private static final String TAG="GoodsScreenPriceActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "价格", "2", "确定", 0, false);
		// The argument is unused; the request is built from type and type_brand_id.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_price;
	}

	@Override
	public void initMyView() {

		// Index 0 is the 全部 row, so server rows start at index 1 and flags[0] stands for no
		// specific range.
		list = new ArrayList<GoodsPriceInfo>();
		GoodsPriceInfo goodsPriceInfo=new GoodsPriceInfo();
		goodsPriceInfo.setAttr_name("全部");
		list.add(goodsPriceInfo);
		
		lv_goods_price = (ListView) findViewById(R.id.lv_goods_price);
		findViewById(R.id.tv_share).setOnClickListener(this);

		et_goods_price_start = (EditText) findViewById(R.id.et_goods_price_start);
		et_goods_price_end = (EditText) findViewById(R.id.et_goods_price_end);

		// Single selection: the tapped row is highlighted and flagged, every other flag is
		// cleared, and the visible rows among them are reset to black with the check image hidden.
		// Clicks can only arrive once parseJson has set the adapter, and by then flags exists.
		lv_goods_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageView image=(ImageView) view.findViewById(R.id.image_attr_value);
				TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
				TextView view1=(TextView) view.findViewById(R.id.tv_value_id);
				tv_name.setTextColor(Color.parseColor("#F08300"));
				image.setVisibility(View.VISIBLE);

				flags[position] = true;
				for (int i = 0; i < flags.length; i++) {
					if (i != position) {
						flags[i] = false;
						for (int j = 0; j < list.size(); j++) {
							if (!flags[j]) {
								// getChildAt indexes visible children only, so the adapter
								// position is shifted by the first visible position; rows scrolled
								// out of view give null and are skipped.
								View view2 = lv_goods_price.getChildAt(j - lv_goods_price.getFirstVisiblePosition());
								if (view2 == null) continue;
								ImageView image2 = (ImageView) view2.findViewById(R.id.image_attr_value);
								TextView tv_name2=(TextView) view2.findViewById(R.id.tv_goods_attr_value_name);
								tv_name2.setTextColor(android.graphics.Color.BLACK);
								image2.setVisibility(View.GONE);
							}
						}
					}
				}
			}

		});
		et_goods_price_end.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Until the list has loaded there are no flags to update.
				if (flags == null) return;
				String str_start=et_goods_price_start.getText().toString();
				String str_end=et_goods_price_end.getText().toString();
				// When both bounds are filled, a typed range replaces any list choice, so every
				// flag is cleared; when either field is empty, the selection falls back to the 全部
				// row at index 0.
				if(str_end.length()!=0 && str_start.length()!=0){
					for(int i=0;i<list.size();i++){
						flags[i]=false;
						View view = lv_goods_price.getChildAt(i - lv_goods_price.getFirstVisiblePosition());
						if (view == null) continue;
						ImageView image = (ImageView) view.findViewById(R.id.image_attr_value);
						TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
						tv_name.setTextColor(android.graphics.Color.BLACK);
						image.setVisibility(View.GONE);
					}
				}else{
					for (int i = 0; i < list.size(); i++) {
						if(i==0){
							flags[i] = true;
						}else{
							flags[i]=false;
						}
						for (int j = 0; j < flags.length; j++) {
							View view = lv_goods_price.getChildAt(i - lv_goods_price.getFirstVisiblePosition());
							if (view == null) continue;
							ImageView image = (ImageView) view.findViewById(R.id.image_attr_value);
							TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
							if (flags[i]) {
								tv_name.setTextColor(android.graphics.Color.parseColor("#F08300"));
								image.setVisibility(View.VISIBLE);
							} else {
								tv_name.setTextColor(android.graphics.Color.BLACK);
								image.setVisibility(View.GONE);
							}
						}

					}
				}
			}
		});

		// Same logic as the end-price watcher, so editing either field leaves the selection in the
		// same state.
		et_goods_price_start.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (flags == null) return;
				String str_start=et_goods_price_start.getText().toString();
				String str_end=et_goods_price_end.getText().toString();
				if(str_end.length()!=0 && str_start.length()!=0){
					for(int i=0;i<list.size();i++){
						flags[i]=false;
						View view = lv_goods_price.getChildAt(i - lv_goods_price.getFirstVisiblePosition());
						if (view == null) continue;
						ImageView image = (ImageView) view.findViewById(R.id.image_attr_value);
						TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
						tv_name.setTextColor(android.graphics.Color.BLACK);
						image.setVisibility(View.GONE);
					}
				}else{
					for (int i = 0; i < list.size(); i++) {
						if(i==0){
							flags[i] = true;
						}else{
							flags[i]=false;
						}
						for (int j = 0; j < flags.length; j++) {
							View view = lv_goods_price.getChildAt(i - lv_goods_price.getFirstVisiblePosition());
							if (view == null) continue;
							ImageView image = (ImageView) view.findViewById(R.id.image_attr_value);
							TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
							if (flags[i]) {
								tv_name.setTextColor(android.graphics.Color.parseColor("#F08300"));
								image.setVisibility(View.VISIBLE);
							} else {
								tv_name.setTextColor(android.graphics.Color.BLACK);
								image.setVisibility(View.GONE);
							}
						}

					}
				}
			}

		});


		// loadData sends these two values, so they must come from the launching screen's extras.
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		type_brand_id= intent.getStringExtra("type_brand_id");
	}

	@Override
	public void loadData(HashMap<String, String> map2) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("type", type);
		map.put("type_brand_id", type_brand_id);
		
		// The response arrives in stringReturn and goes to parseJson; the request carries TAG so
		// onDestroy can cancel it.
		MyOkHttpUtils.downjson("http://api.carsite.example/interface/Goods_index/goods_attr_value", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String json) {
				parseJson(json);
			}
		});
	}

	/**
	 * Expects an object whose data.goods_attr_value_price is an array. Rows are appended after the
	 * 全部 entry, flags is sized to the full list, and only index 0 starts selected, so the default
	 * is all prices. For example, 4 server rows give a 5-row list and flags
	 * {true,false,false,false,false}.
	 */
	protected void parseJson(String json) {
		JSONObject jsonObject = JSON.parseObject(json);

		JSONObject data = jsonObject.getJSONObject("data");
		JSONArray jsonArray = data.getJSONArray("goods_attr_value_price");
		List<GoodsPriceInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), GoodsPriceInfo.class);
		list.addAll(parseArray);

		flags=new boolean[list.size()];
		for (int i = 0; i < flags.length; i++) {
			flags[i] = false;
		}
		flags[0]=true;
		// The adapter is set last, so no row click can happen before flags exists.
		lv_goods_price.setAdapter(new GoodsPriceAdapter(this, list));
	}

	
	@Override
	public void onClick(View v) {
		List<String> list_id=new ArrayList<String>();
		List<String> list_name=new ArrayList<String>();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:
			// For each flagged row, a fresh row view is built from the adapter to read its id and
			// name text; blank values are left out.
			for (int i = 0; flags != null && i < flags.length; i++) {
				if(flags[i]==true){
					View view = lv_goods_price.getAdapter().getView(i, null, lv_goods_price);
					TextView tv_id=(TextView) view.findViewById(R.id.tv_value_id);
					String str_id = tv_id.getText().toString().trim();
					if(str_id!=null && !str_id.isEmpty()){
						list_id.add(str_id);
					}
					TextView tv_name=(TextView) view.findViewById(R.id.tv_goods_attr_value_name);
					String str_name = tv_name.getText().toString().trim();
					if(str_name!=null && !str_name.isEmpty()){
						list_name.add(str_name);
					}
				}
			}
			// Names are joined with 、 and ids with commas, so names A and B become A、B. The click
			// handler and watchers flag at most one row, so this usually yields one entry or none.
			for (int i = 0; i < list_name.size(); i++) {
				if(i==0){
					names=list_name.get(i);
				}else{
					names=names+"、"+list_name.get(i);
				}
			}
			for (int j = 0; j < list_id.size(); j++) {
				if(j==0){
					string_id=list_id.get(j);
				}else{
					string_id=string_id+","+list_id.get(j);
				}
			}
			String string = et_goods_price_start.getText().toString();
			String string2 = et_goods_price_end.getText().toString();
			// When no flagged row gave a name, as after typing both prices, the typed range is
			// used; for example, 10 and 20 give 10-20.
			if(names.length()==0){
				names=string+"-"+string2;
			}
			Intent intent=new Intent(this, GoodsScreenActivity.class);
			intent.putExtra("names", names);
			intent.putExtra("str_id", string_id);
			// Result code 1 with the names and str_id extras goes back to the caller, then the
			// screen closes.
			setResult(1, intent);
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests sent under TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
	
}
