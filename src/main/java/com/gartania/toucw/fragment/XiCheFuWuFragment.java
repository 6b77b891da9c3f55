/*
 * Lists nearby services of the type given by `title`, using the latitude and longitude stored as
 * parameters. `initView` calls `dingwei`, which reads the coordinates and calls `request` for page
 * 1. Each reply is parsed by `parser`, merged into `lists` (replaced on refresh, appended on
 * load-more), sorted by distance with `px`, and shown through the adapter. Pull gestures change
 * `page` and call `request` again. A background task posts message 1 after one second so
 * `mhandler` ends the refresh animation whether or not the reply has arrived.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.FuwuDetailsActivity;
import com.gartania.toucw.activity.ServiceActivity;
import com.gartania.toucw.adapter.ServiceFuwuAdapter;
import com.gartania.toucw.bean.ServiceFuwuInfo;
import com.gartania.toucw.bean.ServiceFuwuOutInfo;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车服务Fragment
 */
public class XiCheFuWuFragment extends BaseFragment {

	private PullToRefreshListView listview;
	private ServiceFuwuAdapter adapter;
	private List<ServiceFuwuOutInfo> lists;

	private String title;
	/**
	 * Page number sent with each request. Pull-down resets it to 1 and pull-up increments it
	 * before requesting.
	 */
	private int page = 1;
	/**
	 * Stays 0.0 unless `dingwei` finds a stored value, and is sent as text such as "0.0".
	 */
	private double lat;
	private double lon;
	private TextView tv_fuji;
	private View view1;
	private TextView tv_nodata;
	private ServiceActivity mcontext;

	/**
	 * The title is stored in the arguments and later used as the "type" parameter of the service
	 * request.
	 */
	public static XiCheFuWuFragment newInstance(String title) {
		XiCheFuWuFragment f = new XiCheFuWuFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		f.setArguments(args);
		return f;
	}

	// 下拉上拉模式切换的同步
	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {
		// Runs on the looper the handler was created on, so `onRefreshComplete` is called from
		// there rather than from the executor thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listview.onRefreshComplete(); // 刷新完成
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xichefw, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// Throws `ClassCastException` if the host activity is not a `ServiceActivity`.
		mcontext = (ServiceActivity) getActivity();
		title = getArguments().getString("title");
		view1 = view.findViewById(R.id.view_xiche_fuwu5);
		tv_fuji = (TextView) view.findViewById(R.id.txt_content_service_activity);
		tv_nodata = (TextView) view.findViewById(R.id.tv_xcfw_nodata);
		listview = (PullToRefreshListView) view.findViewById(R.id.ptr_xichefuwu);
		lists = new ArrayList<ServiceFuwuOutInfo>();
		// Coordinates are set here, before the adapter is built, so the adapter receives them as
		// strings, e.g. "0.0" when none are stored.
		dingwei(title); // 读取经纬度并请求数据

		adapter = new ServiceFuwuAdapter(mcontext, lists, R.layout.item_service_adapter, String.valueOf(lat),
				String.valueOf(lon));
		listview.setAdapter(adapter);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent_details = new Intent(getActivity(), FuwuDetailsActivity.class);
				// Positions are shifted by one because the pull-to-refresh list counts its refresh
				// header as row 0.
				intent_details.putExtra("lat", lists.get(position - 1).getFuwuInfo().getLatitude());
				intent_details.putExtra("lon", lists.get(position - 1).getFuwuInfo().getLongitude());
				intent_details.putExtra("service_offer_id", lists.get(position - 1).getFuwuInfo().getService_offer_id());
				startActivity(intent_details);
			}
		});

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				/* 下拉刷新业务代码 */
				page = 1;
				request(title, true);
				// A single-thread executor sleeps one second, then posts message 1. `shutdown`
				// still lets that queued task run.
				ExecutorService executorService = Executors.newSingleThreadExecutor();
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							mhandler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				executorService.shutdown();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				/* 上拉加载业务代码 */
				page++;
				request(title, false);
				ExecutorService executorService = Executors.newSingleThreadExecutor();
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							mhandler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				executorService.shutdown();
			}
		});

	}

	private void request(String type, final boolean flag) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("lat", lat + "");
		map.put("lon", lon + "");
		map.put("type", type);
		map.put("page", page + "");
		MyHttpUtils.post("http://api.toucw.com/interface/Service/service_list", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				// An empty reply is ignored, leaving the list and the views as they were.
				if (!StringUtils.isEmpty(result)) {
					List<ServiceFuwuOutInfo> parsed = parser(result);
					// `null` means the JSON failed to parse. The current rows are kept rather than
					// cleared.
					if (parsed == null)
						return;
					// `flag` true (first load or pull-down) replaces the rows, false (pull-up)
					// appends. The whole list is then sorted again, so new rows fall in among the
					// old ones by distance.
					if (flag) {
						lists.clear();
						lists.addAll(parsed);
					} else
						lists.addAll(parsed);
					if (lists != null) {
						px(lists);
						// 判断lists的数据个数小于1的时候，显示没有数据来提示数据为空，否则进行隐藏
						if (lists.size() < 1) {
							tv_nodata.setVisibility(View.VISIBLE);
							tv_fuji.setVisibility(View.GONE);
							view1.setVisibility(View.GONE);
						} else {
							tv_nodata.setVisibility(View.GONE);
							tv_fuji.setVisibility(View.VISIBLE);
							view1.setVisibility(View.VISIBLE);
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	public void dingwei(String type) {
		String strlat = getParameter("lat", "");
		String strlon = getParameter("lon", "");
		if (!StringUtils.isEmpty(strlat)) {
			// `Double.valueOf` throws `NumberFormatException` if the stored text is not numeric.
			lat = Double.valueOf(strlat);
		}
		if (!StringUtils.isEmpty(strlon)) {
			lon = Double.valueOf(strlon);
		}
		request(type, true);
	}

	/**
	 * fragment销毁时，移除handler引用，防止内存泄漏
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mhandler != null) {
			// Drops any pending message 1 so the refresh view is not touched after the fragment is
			// destroyed.
			mhandler.removeCallbacksAndMessages(null);
		}
	}

	// 解析
	private List<ServiceFuwuOutInfo> parser(String string) {
		List<ServiceFuwuOutInfo> list;
		try {
			list = new ArrayList<ServiceFuwuOutInfo>();
			JSONObject object = new JSONObject(string);
			String status = object.getString("status");
			// Any status other than "1003" returns an empty list, not `null`, so a refresh then
			// clears the rows and shows the no-data text.
			if (status.equals("1003")) {
				JSONArray dataArray = object.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					ServiceFuwuOutInfo outinfo = new ServiceFuwuOutInfo();
					JSONObject itemObject = dataArray.getJSONObject(i);
					// Each element keeps the service object under key "0", with "service_name" and
					// "star" beside it.
					JSONObject jsonObject = itemObject.getJSONObject("0");
					ServiceFuwuInfo info = JSON.parseObject(jsonObject.toString(), ServiceFuwuInfo.class);
					JSONArray jsonArray = jsonObject.getJSONArray("service_image");
					List<ServiceImgInfo> list2 = JSON.parseArray(jsonArray.toString(), ServiceImgInfo.class);
					// Only the first image is kept, and only when the list of images is non-empty.
					if (list2.size() != 0)
						info.setService_image(list2.get(0).getService_img());
					outinfo.setFuwuInfo(info);
					List<String> list_string = new ArrayList<String>();
					JSONArray array = itemObject.getJSONArray("service_name");
					for (int j = 0; j < array.length(); j++) {
						String string2 = array.getString(j);
						list_string.add(string2);
					}
					outinfo.setList(list_string);
					// `optInt` gives 0 when "star" is missing or is not a number.
					int string2 = itemObject.optInt("star");
					outinfo.setStar(string2);
					list.add(outinfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	// 排序----从小到大
	private void px(List<ServiceFuwuOutInfo> info) {
		Collections.sort(info, new Comparator<ServiceFuwuOutInfo>() {
			public int compare(ServiceFuwuOutInfo lhs, ServiceFuwuOutInfo rhs) {
				String distance = lhs.getFuwuInfo().getDistance();
				String distance1 = rhs.getFuwuInfo().getDistance();
				// A missing distance counts as 0 and sorts first. For example, a row at "1.5"
				// against a null row compares 1.5 > 0, giving 1. A non-numeric distance throws
				// `NumberFormatException`.
				if (distance == null) {
					distance = "0";
				}
				if (distance1 == null) {
					distance1 = "0";
				}
				double double1 = Double.parseDouble(distance);
				double double2 = Double.parseDouble(distance1);
				return double1 > double2 ? 1 : double1 < double2 ? -1 : 0;
			}
		});
	}

}
