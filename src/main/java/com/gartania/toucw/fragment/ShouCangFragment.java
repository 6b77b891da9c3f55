/*
 * An Activity, not a Fragment, that requests the user's collection list when it is created.
 * onCreate calls initView and setListData, whose bodies are empty, and then requestCollect.
 * requestCollect posts the saved user id, two fixed values and type "1" through MyHttpUtils, and
 * passes the response text to parserJson. Unlike the fragments, it sends these values as they are,
 * without DES3 encoding.
 */
package com.gartania.toucw.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.bean.HotListInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	收藏Fragment
 */
public class ShouCangFragment extends Activity{

	private TextView tv_car;
	private TextView tv_tuangou;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first, because Android throws SuperNotCalledException if an Activity's
		// onCreate does not call through to super.
		super.onCreate(savedInstanceState);

		initView();
		setListData();
		requestCollect();

	}

	/**
	 * 设置listview数据
	 */
	private void setListData() {
	}
	
	/**
	 * 初始化view
	 */
	private void initView() {
	}

	// 请求网络（收藏列表数据）
		public void requestCollect() {
			String a = "a";
			String key = "dhkj";
			// Falls back to an empty string when no user id is stored, so the request is still
			// sent.
			String user_id = SharedPreferencesUtil.getStringData(this, "userid", "");
			String type = "1";
			Map<String, String> param = new HashMap<>();
			param.put("a_i", a);
			param.put("dhkj", key);
			param.put("user_id", user_id);
			param.put("type", type);

			// The callback gets the response body as a String.
			MyHttpUtils.post("http://api.autoportal.example/interface/Collect/collect_list", param, new StringCallBack() {
				@Override
				public void stringCallback(String result) {
					// 解析json
					parserJson(result);
				}
			});
		}


	/**
	 * Same parsing as the list fragments: it reads the "hot_list" array into HotListInfo objects
	 * and returns null when JSONException is thrown.
	 */
	private List<HotListInfo> parserJson(String result) {
		List<HotListInfo> hotList = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = object.getJSONArray("hot_list");
			hotList = JSON.parseArray(array.toString(),HotListInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotList;
	}
}
