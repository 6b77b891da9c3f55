/*
 * Shows a result screen built from a JSON string passed in the fragment arguments under "data".
 * onCreateView inflates the layout, then parserIn turns the string into a WzcxSumInfo, then init
 * wires the views, so parsing always finishes before the list gets its adapter. A JSONException
 * during parsing yields null, which leaves the list without an adapter.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.WZCXinfo;
import com.gartania.toucw.bean.WzcxSumInfo;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaveDataFragment extends  BaseFragment{
	
	private ListViewForScrollView lv;
	private TextView	tv;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.fragment_have_data, null);
		Bundle bundle = getArguments();
		// getArguments() must have been set by whoever created this fragment; the "data" key
		// carries the raw response text.
		String data = bundle.getString("data");
		final WzcxSumInfo result = parserIn(data);
		
		init(view,result);
		
		return view;
	}
	
	private void init(View view,WzcxSumInfo result){
		tv = (TextView)view.findViewById(R.id.txt_fragment_have_data);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the text pops the back stack, returning to the fragment shown before
				// this one.
				getFragmentManager().popBackStack();
			}
		});
		lv =(ListViewForScrollView) view.findViewById(R.id.lv_have_data);
		if (result != null) {
			lv.setAdapter(new MyAdapter(getActivity(),result.getList()));
		}
	}
	
	/**
	 * Reads four string fields and the "list" array from the "result" object; any missing key
	 * throws JSONException, which is caught so the method returns null rather than a partly filled
	 * object.
	 */
	private WzcxSumInfo parserIn(String jsonString) {
		WzcxSumInfo wzcxinfo = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject result =jsonObject.getJSONObject("result");
			wzcxinfo = new WzcxSumInfo();
			wzcxinfo.setLsprefix(result.getString("lsprefix"));
			wzcxinfo.setLsnum(result.getString("lsnum"));
			wzcxinfo.setCarorg(result.getString("carorg"));
			wzcxinfo.setUsercarid(result.getString("usercarid"));

			JSONArray list_w = result.getJSONArray("list");
			// The array is serialized back to text and handed to fastjson, which maps each element
			// to a WZCXinfo.
			List<WZCXinfo> list = JSON.parseArray(list_w.toString(),
					WZCXinfo.class);
			wzcxinfo.setList(list);
			
		} catch (JSONException e) {
			e.printStackTrace();
			wzcxinfo = null;
		}
		return wzcxinfo;
	}
	
	
}
