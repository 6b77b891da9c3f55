/*
 * Lists the car styles of one series in titled sections and reports the tapped style to the
 * Handler given by the caller. getData reads the stored user id, runs four values through
 * DES3.encode and posts them. The response's "data" object is parsed into ChoiceInfo groups,
 * flattened by getList into header and item rows, and shown through a new adapter that also
 * receives the series and brand ids. A tap sends a message with what 2 and a map of the style's id
 * and name; CarNewsSeriesFragment uses what 1, so the receiving handler can tell the two
 * selections apart.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.CarNewsCarTypeAdapter;
import com.gartania.toucw.bean.ChoiceInfo;
import com.gartania.toucw.bean.ChoiceListInfo;
import com.gartania.toucw.bean.DataContentChildInfo;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarNewsCarTypeFragment extends BaseFragment {
	private ListView lv_car_child;// 车型列表
	private CarNewsCarTypeAdapter adapter;
	private HttpUtils httpUtils = new HttpUtils();

	private String sid;
	private String bid;
	/**
	 * Receives the selection messages; it is null when the no-argument constructor was used.
	 */
	private Handler handler;

	public CarNewsCarTypeFragment() {
	}

	@SuppressLint("ValidFragment")
	public CarNewsCarTypeFragment(String brand_id, String series_id,
			Handler mHandler) {
		sid = series_id;
		bid = brand_id;
		handler = mHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.car_child_fragment, container,
				false);
		// The ListView has no adapter until the response arrives, so it starts empty.
		lv_car_child = (ListView) view.findViewById(R.id.lv_car_child);
		getData();
		return view;
	}

	private void setListView(final List<DataContentChildInfo> list) {
		adapter = new CarNewsCarTypeAdapter(getActivity(), list, sid, bid);
		lv_car_child.setAdapter(adapter);
		lv_car_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The map carries the tapped row's id as "cid" and its style name as "cid_name".
				// Positions index the flattened list, headers included.
				Map<String, String> map = new HashMap<String, String>();
				map.put("cid", list.get(position).getId());
				map.put("cid_name", list.get(position).getStyle_name());
				Message message = new Message();
				message.obj = map;
				message.what = 2;
				handler.sendMessage(message);
			}
		});
	}

	private void getData() {
		String dhkj = "dhkj";
		String aValue = "a";
		// Falls back to "0" when no user id is stored.
		String user_id = SharedPreferencesUtil.getStringData(getActivity(),
				"userid", "0");
		String encodedDhkj = null;
		String encodedA = null;
		String encodedUserId = null;
		String encodedSid = null;
		try {
			encodedDhkj = DES3.encode(dhkj);
			encodedA = DES3.encode(aValue);
			encodedUserId = DES3.encode(user_id);
			// sid comes only from the three-argument constructor; bid is not sent in this request
			// and is used only by the adapter.
			encodedSid = DES3.encode(sid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair pair_dhkj = new BasicNameValuePair("dhkj", encodedDhkj);
		BasicNameValuePair pair_a = new BasicNameValuePair("a_i", encodedA);
		BasicNameValuePair pair_userid = new BasicNameValuePair("userid", encodedUserId);
		BasicNameValuePair pair_sid = new BasicNameValuePair("sid", encodedSid);
		list.add(pair_dhkj);
		list.add(pair_a);
		list.add(pair_userid);
		list.add(pair_sid);
		params.addBodyParameter(list);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://api.autoguide.example/interface/brand/choiceCar", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null result means the body was not the expected JSON, and the list is
						// then left without an adapter.
						List<ChoiceInfo> mlist = parserJson(responseInfo.result);
						if (mlist != null) {
							setListView(getList(mlist));
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	private List<ChoiceInfo> parserJson(String json) {
		List<ChoiceInfo> list = null;

		try {
			// Each key of "data" becomes a section title, and its array is bound to ChoiceListInfo
			// by field name.
			JSONObject obj = new JSONObject(json).getJSONObject("data");

			@SuppressWarnings("unchecked")
			Iterator<String> it = obj.keys();
			list = new ArrayList<ChoiceInfo>();
			while (it.hasNext()) {
				ChoiceInfo info = new ChoiceInfo();

				String key = it.next();
				info.setTitle(key);

				JSONArray array = obj.getJSONArray(key);
				List<ChoiceListInfo> list_choice = JSON.parseArray(
						array.toString(), ChoiceListInfo.class);
				info.setList(list_choice);
				list.add(info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// null tells the success callback to skip the update, while an empty "data" object
			// gives an empty, non-null list.
			list = null;
		}

		return list;
	}

	private List<DataContentChildInfo> getList(List<ChoiceInfo> list) {
		// Each section adds a header row typed "1" and then its styles typed "0". For data
		// {"X":[c1],"Y":[c2,c3]} the result is five rows: X, c1, Y, c2, c3.
		List<DataContentChildInfo> list_content = new ArrayList<DataContentChildInfo>();
		for (int i = 0; i < list.size(); i++) {
			DataContentChildInfo info_title = new DataContentChildInfo();
			String title = list.get(i).getTitle();
			info_title.setTitle(title);
			info_title.setType("1");
			list_content.add(info_title);

			List<ChoiceListInfo> list_info = list.get(i).getList();
			for (int j = 0; j < list_info.size(); j++) {
				DataContentChildInfo info_content = new DataContentChildInfo();

				ChoiceListInfo info = list_info.get(j);
				info_content.setId(info.getId());
				info_content.setCar_id(info.getCar_id());
				info_content.setStyle_name(info.getStyle_name());
				info_content.setGuidePrice(info.getGuidePrice());
				info_content.setMaxPower(info.getMaxPower());
				info_content.setSweptVolume(info.getSweptVolume());
				info_content.setAirIntakeForm(info.getAirIntakeForm());
				info_content.setCarStyleId(info.getCarStyleId());
				info_content.setMin_price(info.getMin_price());
				info_content.setType("0");
				list_content.add(info_content);
			}
		}
		return list_content;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// handler is null when the no-argument constructor was used. The null token clears every
		// pending message and callback on it.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
