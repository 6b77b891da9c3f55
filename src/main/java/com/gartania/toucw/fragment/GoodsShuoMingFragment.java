/*
 * Lists a goods item's parameters as name and value rows. The adapter is bound once to the list
 * field. getData fetches by master_id, and on status "1003" it refills that same list in place and
 * notifies the adapter. tv_param_null then shows whenever the list is empty. Requests carry TAG so
 * onDestroy can cancel them.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.GoodsTypeInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：规格参数
 */
public class GoodsShuoMingFragment extends BaseFragment {

	private static final String TAG = "GoodsShuoMingFragment";
	private TextView tv_param_null;
	/**
	 * Created once and shared with the adapter, so it must be changed in place with clear and
	 * addAll; assigning a new list would detach the adapter from it.
	 */
	private List<GoodsTypeInfo> list = new ArrayList<>();
	private CommonAdapter<GoodsTypeInfo> adapter;

	public static GoodsShuoMingFragment newInstance(String master_id) {
		GoodsShuoMingFragment f = new GoodsShuoMingFragment();
		Bundle args = new Bundle();
		args.putString("master_id", master_id);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_shuoming, container, false);
		tv_param_null = (TextView) view.findViewById(R.id.tv_param_null);
		ListView lv_param = (ListView) view.findViewById(R.id.lv_goods_param);
		adapter = new CommonAdapter<GoodsTypeInfo>(getActivity(), list, R.layout.item_goods_param) {
			@Override
			public void convert(ViewHolder holder, GoodsTypeInfo item) {
				holder.setText(R.id.tv_param_name, item.getAttr_name());
				holder.setText(R.id.tv_param_value, item.getAttr_value());
			}
		};
		lv_param.setAdapter(adapter);
		// Called only after the adapter and tv_param_null exist, because the callback uses both.
		getData();
		return view;
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("master_id", getArguments().getString("master_id"));
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/get_param", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.optString("status").equals("1003")) {
						// Cleared only on success, so a response with another status keeps the
						// earlier rows.
						list.clear();
						// The org.json array is turned back into text so fastjson can map each
						// element to GoodsTypeInfo. A missing data array gives null here and a
						// NullPointerException.
						list.addAll(JSON.parseArray(json.optJSONArray("data").toString(), GoodsTypeInfo.class));
						adapter.notifyDataSetChanged();
					}
					// Sits outside the status check, so a failed first response also shows the
					// empty notice.
					tv_param_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
