/*
 * Fetches car styles and shows them in a list: onCreate binds the ListView, then getData posts
 * four DES3-encoded parameters with HttpUtils. On success, parserJson turns the reply's data
 * object into titled groups, getList flattens them into header and style rows, and setListData
 * hands those rows to a MyAdapter. A failed request or an unparsable reply leaves the ListView
 * without an adapter.
 */
package com.gartania.toucw.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarBrandChildAdapter;
import com.gartania.toucw.bean.ChoiceInfo;
import com.gartania.toucw.bean.ChoiceListInfo;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyOfTestActivity extends Activity {
	private HttpUtils httpUtils = new HttpUtils();

	private String sid;
	private String bid;
	private CarBrandChildAdapter adapter;
	private ListView lv_car_child;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_child_fragment);
		// initView must run first, because the response callback reaches setListData, which uses
		// lv_car_child.
		initView();
		getData();
	}

	private void initView() {
		lv_car_child = (ListView) findViewById(R.id.lv_car_child);

	}

	private void setListData(List<DataContent> list) {

		// With a null activity, clicked rows still fill MyAdapter's shared map but trigger no
		// activity call.
		MyAdapter adapter = new MyAdapter(this, list, "", "", null);
		lv_car_child.setAdapter(adapter);

	}

	private void getData() {
		String dhkj = "dhkj", s = "a";
		String values1 = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "userid", "0");
		String encodedDhkj = null, encodedAction = null, encodedUserId = null, encodedSid = null;
		// If an encode call throws, its value and the ones after it stay null, and the request is
		// still sent with them.
		try {
			encodedDhkj = DES3.encode(dhkj);
			encodedAction = DES3.encode(s);
			encodedUserId = DES3.encode("109");
			encodedSid = DES3.encode("2");
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		NameValuePair nvp1 = new BasicNameValuePair("dhkj", encodedDhkj);
		NameValuePair nvp2 = new BasicNameValuePair("a_i", encodedAction);
		NameValuePair nvp3 = new BasicNameValuePair("userid", encodedUserId);
		NameValuePair nvp4 = new BasicNameValuePair("sid", encodedSid);
		nvp.add(nvp1);
		nvp.add(nvp2);
		nvp.add(nvp3);
		nvp.add(nvp4);
		params.addBodyParameter(nvp);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.carapp.example/interface/brand/choiceCar", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<ChoiceInfo> list = parserJson(responseInfo.result);
						// parserJson returns null when the reply lacks a valid data object, and
						// then nothing is shown.
						if (list != null) {
							List<DataContent> clist = getList(list);
							setListData(clist);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});

	}

	/**
	 * Each key of data becomes one ChoiceInfo titled with that key, and its list is that key's
	 * array parsed by fastjson. Example: {"data":{"2015":[{...},{...}]}} gives one group titled
	 * 2015 with two items. A JSONException makes it return null.
	 */
	private List<ChoiceInfo> parserJson(String result) {
		JSONObject json;

		try {
			json = new JSONObject(result);
			JSONObject obj = json.getJSONObject("data");
			Iterator<String> keys = obj.keys();
			List<ChoiceInfo> lists = new ArrayList<ChoiceInfo>();
			while (keys.hasNext()) {
				ChoiceInfo info = new ChoiceInfo();
				String key = keys.next();
				info.setTitle(key);
				JSONArray array = obj.getJSONArray(key);
				List<ChoiceListInfo> list = JSON.parseArray(array.toString(),
						ChoiceListInfo.class);
				info.setList(list);
				lists.add(info);
			}
			return lists;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each group yields a type "1" header holding its title, then one type "0" row per item with
	 * the car fields copied. Groups of two and three items give seven rows, with headers at
	 * positions 0 and 3.
	 */
	private List<DataContent> getList(List<ChoiceInfo> nlist) {
		List<DataContent> list = new ArrayList<DataContent>();
		for (int i = 0; i < nlist.size(); i++) {

			DataContent mc = new DataContent();
			String key = nlist.get(i).getTitle();
			mc.setTitle(key);
			mc.setType("1");
			list.add(mc);
			List<ChoiceListInfo> nl = nlist.get(i).getList();
			for (int j = 0; j < nl.size(); j++) {
				DataContent c = new DataContent();
				ChoiceListInfo info = nl.get(j);
				c.setId(info.getId());
				c.setCar_id(info.getCar_id());
				c.setStyle_name(info.getStyle_name());
				c.setGuidePrice(info.getGuidePrice());
				c.setMaxPower(info.getMaxPower());
				c.setSweptVolume(info.getSweptVolume());
				c.setAirIntakeForm(info.getAirIntakeForm());
				c.setCarStyleId(info.getCarStyleId());
				c.setMin_price(info.getMin_price());
				c.setType("0");
				list.add(c);
			}
		}
		return list;
	}
}
