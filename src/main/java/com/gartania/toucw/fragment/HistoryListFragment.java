/*
 * Shows a titled list of HotListInfo rows for browsing history in a platform Fragment.
 * onCreateView inflates the layout, then initView binds the views and creates an empty backing
 * list, and setListData attaches a DrawerTopAdatpter over that same list. requestHotList then
 * posts the saved user id and two fixed values, each passed through DES3.encode. The adapter and
 * the fragment share one hotList instance, so the list only changes on screen after
 * notifyDataSetChanged. Tapping a row shows a short toast with its position.
 */
package com.gartania.toucw.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.DrawerTopAdatpter;
import com.gartania.toucw.bean.HotListInfo;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	历史浏览界面Fragment
 */
public class HistoryListFragment extends Fragment {

	private TextView tv_title;
	private ListView lv;
	private DrawerTopAdatpter adapter;
	/**
	 * Shared by reference with the adapter; it is created in initView, so it must exist before
	 * setListData builds the adapter.
	 */
	private List<HotListInfo> hotList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so no layout params from the container are applied; the
		// fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.drawer_top_listview, null);
		initView(view);
		// initView has to run first, because setListData reads tv_title, lv and hotList, which are
		// null until then.
		setListData();
		// The request is asynchronous, so the view is returned before any response arrives.
		requestHotList();
		return view;

	}

	/**
	 * 设置listview数据
	 */
	private void setListData() {
		tv_title.setText("历史浏览");
		adapter = new DrawerTopAdatpter(getActivity(), hotList);
		lv.setAdapter(adapter);
	}
	
	/**
	 * 初始化view
	 */
	private void initView(View view) {
		hotList = new ArrayList<HotListInfo>();
		tv_title = (TextView) view.findViewById(R.id.textView_drawer_top_listview);
		lv = (ListView) view.findViewById(R.id.list_view_fragment_drawer);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the zero-based row index; for example, tapping the third row shows
				// "item2".
				Toast.makeText(getActivity(), "item" + position, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	// 请求网络（历史浏览数据）
	public void requestHotList() {
		String a = "a";
		String a_des = null;
		String key = "dhkj";
		String key_des = null;
		String userid = null;
		String userid_des = null;
		// Each value is encoded in its own try block; if encoding throws, that variable stays null
		// and the request below still goes out with it.
		try {// 进行des3加密
			a_des = DES3.encode(a);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			key_des = DES3.encode(key);
			// Falls back to "0" when no user id is stored; an exception here or in either encode
			// skips the rest of this block and leaves the later values null.
			userid = SharedPreferencesUtil.getStringData(getActivity(), "userid", "0");
			userid_des = DES3.encode(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();// 下面可以使用BasicNameValuePair
		BasicNameValuePair b1 = new BasicNameValuePair("a_i", a_des);
		BasicNameValuePair b2 = new BasicNameValuePair("dhkj", key_des);
		BasicNameValuePair b3 = new BasicNameValuePair("user_id", userid_des);

		list.add(b1);
		list.add(b2);
		list.add(b3);
		// The three pairs are sent as form body fields of the POST under the keys a_i, dhkj and
		// user_id.
		params.addBodyParameter(list);
		utils.send(HttpRequest.HttpMethod.POST, "http://api.autoportal.example/interface/User/historyBrowse", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	
	/**
	 * 解析请求到json
	 * 
	 * @param result
	 * @return
	 */
	private List<HotListInfo> parserJson(String result) {
		// Expects a JSON object with a "hot_list" array, which is turned back into text and mapped
		// by fastjson into HotListInfo objects. Input that is not a JSON object, or has no such
		// key, throws JSONException, which is caught here and yields null. For example,
		// {"hot_list":[]} gives an empty list.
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
