/*
 * Shows the all-brands car finder: a brand list grouped by initial letter, under a header with
 * shortcuts, a fixed grid of eight match categories and a grid of hot brands. requestBrandList
 * gets the hot brands and the letter groups in one request and refills both adapters' lists in
 * place. It runs when the view is created and again whenever a network broadcast finds mobile or
 * Wi-Fi connected. Tapping a hot brand opens the right drawer with a DrawerRightFragment for it,
 * and the letter bar scrolls the list. The favourites and history shortcuts send the user to login
 * when the stored isLogin flag is "0".
 */
package com.gartania.toucw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.activity.ChooseCarResultActivity;
import com.gartania.toucw.activity.HistoryListActivity;
import com.gartania.toucw.activity.HotListActivity;
import com.gartania.toucw.activity.MoreCarActivity;
import com.gartania.toucw.activity.SearchActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.bean.BrandHotListInfo;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.bean.PiPeiInfo;
import com.gartania.toucw.charater.SideBar;
import com.gartania.toucw.charater.SortAdapter;
import com.gartania.toucw.fragment.DrawerRightFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.net.NetWorkUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部找车
 */
public class LookCarFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "LookCarFragment";
	private SideBar slideBar;
	private TextView tv_shoucang;
	private TextView tv_lisi;
	private TextView tv_paihang;
	private TextView tv_morepipei;
	private DrawerLayout drawer;
	private MyGridView gv_pipei;
	private MyGridView gv_remen;
	private ListView listView;
	private SortAdapter adapter;
	/**
	 * One inner list per letter that has brands, in A to Z order. Letters with no brands get no
	 * entry, so an index is not a letter offset.
	 */
	private List<List<BrandListInfo>> list_all;
	private List<BrandHotListInfo> list_arr_hot;
	private String isLogin;
	private ArrayList<PiPeiInfo> list_pipei;
	private CommonAdapter<PiPeiInfo> pipeiAdapter;
	private CommonAdapter<BrandHotListInfo> hotAdapter;
	private NetWorkUtils netUtils;
	/**
	 * Registered in onCreateView and unregistered in onDestroy.
	 */
	private LookCarNetWorkReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zhaoche_pingpai, null);
		// The receiver is registered on the hosting activity, so it needs that activity's
		// unregister in onDestroy.
		registerMReceiver();
		initView(view);
		requestBrandList();
		return view;
	}

	private void initView(View view) {
		netUtils = new NetWorkUtils(getActivity());
		view.findViewById(R.id.sousuo_zhaoche).setOnClickListener(this);
		drawer = (DrawerLayout) view.findViewById(R.id.drawer_layout);
		listView = (ListView) view.findViewById(R.id.country_lvcountry);
		list_all = new ArrayList<>();
		// list_all is filled in place later and never reassigned, so this adapter keeps working on
		// the same list object.
		adapter = new SortAdapter(getActivity(), list_all, this);
		list_arr_hot = new ArrayList<>();
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lookcar, null);
		tv_shoucang = (TextView) header.findViewById(R.id.textView_shoucan_zhaoche);
		tv_shoucang.setOnClickListener(this);// 我的收藏
		tv_lisi = (TextView) header.findViewById(R.id.textView_lishi_zhaoche);
		tv_lisi.setOnClickListener(this);// 浏览历史记录
		tv_paihang = (TextView) header.findViewById(R.id.textView_paihang_zhaoche);
		tv_paihang.setOnClickListener(this);// 热门车型排行榜
		gv_pipei = (MyGridView) header.findViewById(R.id.gv_lookcar_pipei);
		// Fixed categories with ids "1" to "8"; the grid has no header, so a click position
		// indexes this list directly.
		list_pipei = getPiPeis();
		pipeiAdapter = new CommonAdapter<PiPeiInfo>(getActivity(), list_pipei, R.layout.textiview) {
			@Override
			public void convert(ViewHolder holder, PiPeiInfo item) {
				holder.setText(R.id.tv_lookcar_pipei, item.getName());
			}
		};
		gv_pipei.setAdapter(pipeiAdapter);
		gv_pipei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PiPeiInfo info = list_pipei.get(position);
				String id1 = info.getId();
				// Passes the category id, for example "4" for the SUV entry, to the result screen.
				Intent intent_wu = new Intent(getActivity(), ChooseCarResultActivity.class);
				intent_wu.putExtra("id", id1);
				startActivity(intent_wu);
			}
		});

		tv_morepipei = (TextView) header.findViewById(R.id.textView_more_pipei_zhaoche);
		tv_morepipei.setOnClickListener(this);// 更多排行按钮

		gv_remen = (MyGridView) header.findViewById(R.id.gv_lookcar_remen);
		// Replaces the list created above; hotAdapter is built on this one, so requestBrandList
		// must refill this object.
		list_arr_hot = new ArrayList<>();
		hotAdapter = new CommonAdapter<BrandHotListInfo>(getActivity(), list_arr_hot, R.layout.item_grid_view_remen) {
			@Override
			public void convert(ViewHolder holder, BrandHotListInfo item) {
				// brand_logo is relative, so the image host is put in front of it, and failure_one
				// is given as the fallback image.
				String url = "http://img.carapp.example/" + item.getBrand_logo();
				holder.setImageByUrl(R.id.imageView_pinpai_item_gridview, url, R.mipmap.failure_one);

				holder.setText(R.id.textView_pinpai_item_gridview, item.getBrand_name());

			}
		};
		gv_remen.setAdapter(hotAdapter);
		gv_remen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the drawer, then swaps in a fragment for the tapped brand, passing the raw
				// relative logo.
				drawer.openDrawer(Gravity.RIGHT);// 打开右侧抽屉
				setListViewRight(list_arr_hot.get(position).getId(), list_arr_hot.get(position).getBrand_logo());

			}
		});

		slideBar = (SideBar) view.findViewById(R.id.sidrbar);

		// The header is added before setAdapter, which older Android versions require. This header
		// is also why list positions are shifted by one.
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		slideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Returns -1 when no brand starts with the letter, and the list is then left where
				// it is. For example, adapter position 3 selects list row 4.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position + 1);// 列表带有头部视图，需要加1
				}
			}
		});
	}

	/**
	 * Builds a new list on each call, and the order of adds sets the grid order.
	 */
	public ArrayList<PiPeiInfo> getPiPeis() {

		ArrayList<PiPeiInfo> list_piipei_zhaoche = new ArrayList<>();
		PiPeiInfo info1 = new PiPeiInfo("1", "小型车");
		PiPeiInfo info2 = new PiPeiInfo("2", "紧凑型");
		PiPeiInfo info3 = new PiPeiInfo("3", "中型车");
		PiPeiInfo info4 = new PiPeiInfo("4", "SUV");
		PiPeiInfo info5 = new PiPeiInfo("5", "5万以下");
		PiPeiInfo info6 = new PiPeiInfo("6", "5-8万");
		PiPeiInfo info7 = new PiPeiInfo("7", "8-12万");
		PiPeiInfo info8 = new PiPeiInfo("8", "12-18万");
		list_piipei_zhaoche.add(info1);
		list_piipei_zhaoche.add(info2);
		list_piipei_zhaoche.add(info3);
		list_piipei_zhaoche.add(info4);
		list_piipei_zhaoche.add(info5);
		list_piipei_zhaoche.add(info6);
		list_piipei_zhaoche.add(info7);
		list_piipei_zhaoche.add(info8);

		return list_piipei_zhaoche;
	}

	/**
	 * Each tap builds a new DrawerRightFragment with "bid" and "logo" arguments, and replace drops
	 * whichever brand fragment was shown before.
	 */
	public void setListViewRight(String bid, String logo) {
		DrawerRightFragment drawerRightFragment = new DrawerRightFragment();
		Bundle bundle = new Bundle();
		bundle.putString("bid", bid);
		bundle.putString("logo", logo);
		drawerRightFragment.setArguments(bundle);

		// 获取子fragment的管理器
		getChildFragmentManager().beginTransaction().replace(R.id.linearLayout_drawer, drawerRightFragment).commit();

	}

	/**
	 * Can run several times, at creation and on each connectivity broadcast, and each run fully
	 * rebuilds both lists. All requests share TAG, so onDestroy cancels them.
	 */
	public void requestBrandList() {
		HashMap<String, String> pamars = new HashMap<>();
		pamars.put("dhkj", "dhkj");
		pamars.put("a_i", "a");
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/brand/brand_all_list", TAG, pamars, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				try {
					// An empty reply leaves the current lists and adapters untouched.
					if (!StringUtils.isEmpty(result)) {
						JSONObject object = new JSONObject(result);
						// A missing "arr_hot" throws and skips everything below. A missing
						// "brand_list" still leaves the hot brands updated.
						List<BrandHotListInfo> list_arr_ho = JSON.parseArray(object.getJSONArray("arr_hot").toString(), BrandHotListInfo.class);

						// Clear and addAll keep the same list object that hotAdapter was built on.
						list_arr_hot.clear();
						list_arr_hot.addAll(list_arr_ho);
						hotAdapter.notifyDataSetChanged();

						JSONObject jsonObject = object.getJSONObject("brand_list");
						Iterator<String> keys = jsonObject.keys();


						// The keys are copied into a list so that each letter can be tested with
						// contains.
						List<String> listkeys = new ArrayList<String>();
						while (keys.hasNext()) {
							String key = keys.next();
							listkeys.add(key);
						}

						list_all.clear();
						//获取A-Z序列
						for (char i = 'A'; i <= 'Z'; i++) {
							List<BrandListInfo> list_brand_list = new ArrayList<>();
							if (listkeys.contains(i + "")) {
								JSONArray brand0 = jsonObject.optJSONArray(i + "");
								// optString returns "" for a missing field, so a partial brand
								// entry still yields a BrandListInfo.
								for (int j = 0; j < brand0.length(); j++) {
									JSONObject j1 = brand0.optJSONObject(j);
									String id = j1.optString("id");
									String brand_name = j1.optString("brand_name");
									String brand_letter = j1.optString("brand_letter");
									String brand_logo = j1.optString("brand_logo");
									BrandListInfo info = new BrandListInfo(id, brand_name, brand_letter, brand_logo);
									list_brand_list.add(info);
								}
								list_all.add(list_brand_list);
							}
						}
						// Notified once after the whole A to Z rebuild.
						adapter.notifyDataSetChanged();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_shoucan_zhaoche:
				// Read on each click; a stored value other than "1" or "0" makes the click do
				// nothing.
				isLogin = SharedPreferencesUtil.getStringData(getActivity(), "isLogin", "0");
				if (isLogin.equals("1")) {//查看用户是否已经登录
					Intent intent_shoucang = new Intent(getActivity(), ShouCangActivity.class);
					startActivity(intent_shoucang);
				} else if (isLogin.equals("0")) {//未登录提示去登录
					Intent intent_login = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent_login);
				}

				break;
			case R.id.textView_lishi_zhaoche:
				isLogin = SharedPreferencesUtil.getStringData(getActivity(), "isLogin", "0");
				if (isLogin.equals("1")) {//查看用户是否已经登录
					Intent intent_history = new Intent(getActivity(), HistoryListActivity.class);
					startActivity(intent_history);
				} else if (isLogin.equals("0")) {//未登录提示去登录
					Intent intent_login = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent_login);
				}

				break;
			case R.id.textView_paihang_zhaoche:
				Intent intent_hotlist = new Intent(getActivity(), HotListActivity.class);
				startActivity(intent_hotlist);
				break;

			case R.id.textView_more_pipei_zhaoche:
				Intent intent_more = new Intent(getActivity(), MoreCarActivity.class);
				startActivity(intent_more);
				break;

			case R.id.sousuo_zhaoche://点击搜索栏
				Intent intent_search = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent_search);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
		// Pairs with registerMReceiver in onCreateView. It needs the fragment still attached,
		// since it goes through getActivity.
		getActivity().unregisterReceiver(receiver);
	}

	public void registerMReceiver() {

		receiver = new LookCarNetWorkReceiver();
		IntentFilter mFilter = new IntentFilter();
		// Three actions are registered, and one network change can deliver more than one of them,
		// each starting a request.
		mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		mFilter.addAction("android.net.wifi.STATE_CHANGE");
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(receiver, mFilter);

	}

	public class LookCarNetWorkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Each type is looked up separately, and either being connected is enough to reload.
			NetworkInfo mobNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// 设备可能没有移动网络或WiFi，对应的NetworkInfo为null
			if ((mobNetInfo != null && mobNetInfo.isConnected())
					|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {//网络连接
				//当网络状态发生改变时联网请求列表数据
				requestBrandList();
			}

		}
	}

}
