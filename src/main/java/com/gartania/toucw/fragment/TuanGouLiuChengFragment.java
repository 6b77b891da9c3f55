package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购详情：团购流程
 */
public class TuanGouLiuChengFragment extends BaseFragment {

	private static final String TAG = "TuanGouLiuChengFragment";
	private TextView tv_content;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text_content, container, false);
		tv_content = (TextView) view.findViewById(R.id.tv_text_content);
		getData();
		return view;
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/group/group2", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.optString("status").equals("1003")) {
						tv_content.setText(Html.fromHtml(json.optJSONObject("data").optString("content")));
					}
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
