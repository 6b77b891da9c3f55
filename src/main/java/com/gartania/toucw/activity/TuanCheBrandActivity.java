/*
 * Shows every group-buy brand in a grid and opens a brand's car list on tap. initMyView builds the
 * grid adapter over the shared list. onCreate then calls loadData, whose callback appends the
 * parsed brands, pads the list with nulls to a multiple of five and refreshes the adapter.
 * Requests carry TAG and are cancelled in onDestroy.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.TuanCheBrandInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuanCheBrandActivity extends BaseActivity {
	private static final String TAG="TuanCheBrandActivity";
	private CommonAdapter<TuanCheBrandInfo> adapter;
	/**
	 * Backs the grid adapter; it holds brands followed by null padding cells.
	 */
	private List<TuanCheBrandInfo> list;
	private GridView gridView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "汽车品牌", "1", "", 0, false);
		loadData(null);

	}

	@Override
	public int getLayout() {
		return R.layout.activity_tuanche_brand;
	}

	@Override
	public void initMyView() {
		list = new ArrayList<>();
		gridView = (GridView) findViewById(R.id.gv_tuanChe_Brand);
		adapter=new CommonAdapter<TuanCheBrandInfo>(this, list, R.layout.item_tuanche_grid) {
			
			@Override
			public void convert(ViewHolder holder,TuanCheBrandInfo item) {
				// A null item is a padding cell added after loading. It shows the blank image, and
				// its text is cleared.
				if(item != null){
					String url = "http://img.autogroup.example/" + item.getBrand_logo();
					holder.setImageByUrl(R.id.imageView_tuanche_item_gridview, url, R.mipmap.failure2);
					holder.setText(R.id.textView_tuanche_item_gridview,item.getBrand_name());
				}else{
					ImageView view = (ImageView) holder.getView(R.id.imageView_tuanche_item_gridview);
					view.setImageResource(R.mipmap.image_white);
					holder.setText(R.id.textView_tuanche_item_gridview, "");
				}
			}
		};
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Null padding cells ignore taps; real ones pass brand_name and brand_id, the
				// extras TuanCheBrandCarActivity reads.
				if(list.get(arg2) != null){
					Intent intent=new Intent(TuanCheBrandActivity.this, TuanCheBrandCarActivity.class);
					intent.putExtra("brand_name",list.get(arg2).getBrand_name());
					intent.putExtra("brand_id",list.get(arg2).getBrand_id());
					startActivity(intent);
				}
			}
		});
	}


	@Override
	public void loadData(HashMap<String, String> params) {
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		MyOkHttpUtils.downjson("http://api.autogroup.example/interface/group/group_brand", TAG, map,new MyStringCallBack() {
			public void stringReturn(String result) {
		    JSONObject parseObject = JSON.parseObject(result);
		    // The response's data field is read as the brand array; unlike the main screen, no
		    // status is checked first.
		    JSONArray jsonArray = parseObject.getJSONArray("data");
		    List<TuanCheBrandInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), TuanCheBrandInfo.class);
		    list.addAll(parseArray);
		    // Same padding rule: 7 brands give 5 - 2 = 3 nulls for 10 cells, and a count divisible
		    // by five gives 5 and adds none.
		    int yuShu = 5 - (list.size() % 5);
			if (yuShu > 0 && yuShu != 5) {
				for (int i = 0; i < yuShu; i++) {
					list.add(null);
				}
			}
			adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	protected void onDestroy() {
	 super.onDestroy();
	 // Cancels the requests issued under TAG.
	 MyOkHttpUtils.cancleTag(TAG);

	}
}
