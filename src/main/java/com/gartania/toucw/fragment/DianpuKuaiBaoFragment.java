/*
 * Shows a shop's service list under a header that holds a banner carousel, a shop logo and a
 * title, all filled from one POST request. newInstance stores the address id and coordinates in
 * the arguments, and onCreateView reads them back in initView, builds the header, attaches the
 * adapter and calls getData. The response callback has parse refill the shared lunbos and hotinfos
 * lists. It then either pins a single banner image or hands over to initData, which builds the
 * dots and pager and starts the handler loop. The pager reports an endless count and maps each
 * position onto lunbos by modulo, and onDestroy clears the handler's queued messages.
 */
package com.gartania.toucw.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.adapter.DianpuFuwuAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.DianpuFuWuInfo;
import com.gartania.toucw.bean.IdAndImageInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺-快报
 */
public class DianpuKuaiBaoFragment extends BaseFragment {
	/**
	 * Pull-to-refresh list whose inner ListView carries the header; pulling is switched off in
	 * initView.
	 */
	private PullToRefreshListView mlistView;
	/**
	 * Service rows shown by madapter; the adapter is built on this same list, so parse refills it
	 * in place and the callback only has to notify.
	 */
	private ArrayList<DianpuFuWuInfo> hotinfos;
	/**
	 * Banner entries shared by the header, the dots and MyPagerAdapter, which keeps a reference to
	 * this list instead of copying it.
	 */
	private ArrayList<IdAndImageInfo> lunbos;
	private DianPuActivity mcontext;
	private DianpuFuwuAdapter madapter;
	private ViewPager vp;
	private LinearLayout linearindicate;
	private MyPagerAdapter pagerAdapter;
	/**
	 * Set once the auto-advance loop has started, so later initData calls do not queue a second
	 * message chain that would advance pages twice as often.
	 */
	private boolean isLunBoOne;
	private ImageView imgnull;
	private String user_address_id;
	private String lon;
	private String lat;
	private ImageView img_log;
	private TextView tv_title;
	private int screenwidth;
	/**
	 * Banner height in pixels, three fifths of the screen width; see initView.
	 */
	private int vpheight;

	/**
	 * Packs the address id and coordinates into the arguments bundle; initView reads them back
	 * with getArguments, so the fragment needs to be created this way.
	 */
	public static DianpuKuaiBaoFragment newInstance(String user_address_id,
			String lat, String lon) {
		DianpuKuaiBaoFragment f = new DianpuKuaiBaoFragment();
		Bundle args = new Bundle();
		args.putString("user_address_id", user_address_id);
		args.putString("lat", lat);
		args.putString("lon", lon);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_listview, null);
		initView(view);

		return view;

	}

	/**
	 * Order matters here: the screen width is read before initHeader sizes the banner, and the
	 * header is added before setAdapter, which older ListView versions require.
	 */
	private void initView(View view) {
		mcontext = (DianPuActivity) getActivity();
		screenwidth = ScreenUtils.getScreenWidth(getActivity());
		// Divides before multiplying, so integer truncation happens first: a 1080 px screen gives
		// 1080 / 5 = 216, times 3 = 648, and a 1084 px screen also gives 648.
		vpheight = screenwidth / 5 * 3;
		user_address_id = getArguments().getString("user_address_id");
		lat = getArguments().getString("lat");
		lon = getArguments().getString("lon");
		mlistView = (PullToRefreshListView) view
				.findViewById(R.id.ptr_listview_only);
		// Pulling is disabled, so the list is loaded only by the getData call below.
		mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
		lunbos = new ArrayList<IdAndImageInfo>();
		hotinfos = new ArrayList<DianpuFuWuInfo>();
		madapter = new DianpuFuwuAdapter(mcontext, hotinfos, false);
		initHeader();
		mlistView.setAdapter(madapter);
		getData();
	}

	/**
	 * Posts the address id and coordinates with a fixed dhkj field. The callback parses only
	 * status 1003, shows separate toasts for 1001 and 1030 and a generic toast for any other
	 * non-empty status. Empty responses and JSON errors leave the screen unchanged.
	 */
	public void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("user_address_id", user_address_id);
		map.put("lon", lon);
		map.put("lat", lat);
		MyHttpUtils.post("http://api.carshop.example/interface/shop/server_index", map,
				new StringCallBack() {

					@Override
					public void stringCallback(String result) {
						if (!StringUtils.isEmpty(result)) {
							try {
								JSONObject json = new JSONObject(result);
								if (json != null) {
									String status = json.optString("status");
									if (!StringUtils.isEmpty(status)) {
										if (status.equals("1003")) {
											parse(json);
											madapter.notifyDataSetChanged();
											// With exactly one banner the pager is skipped and the
											// image goes into the static imgnull view; zero or
											// several banners go to initData, which shows the
											// pager only for more than one.
											if (lunbos.size() == 1) {
												imgnull.setVisibility(View.VISIBLE);
												vp.setVisibility(View.GONE);
												linearindicate
														.setVisibility(View.GONE);
												String imgUrl = lunbos.get(0)
														.getImage();
												ImageTools.loadPic(imgUrl,
														imgnull,
														R.mipmap.img_zanwu);
											} else {
												initData();
											}

										} else if (status.equals("1001")) {
											showToast("参数异常");
										} else if (status.equals("1030")) {
											showToast("数据为空");
										} else {
											showToast("其他异常");
										}
									}

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}

				});

	}

	/**
	 * Each list is cleared only when its new array is non-empty, so an absent or empty img or
	 * content array leaves the previous entries in place.
	 */
	protected void parse(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			JSONArray img = data.optJSONArray("img");
			if (img != null) {
				if (img.length() > 0) {
					lunbos.clear();
					for (int i = 0; i < img.length(); i++) {
						JSONObject json1 = img.optJSONObject(i);
						if (json1 != null) {
							String id = json1.optString("id");
							String image = json1.optString("image");

							IdAndImageInfo info1 = new IdAndImageInfo(id,
									image);
							lunbos.add(info1);
						}
					}
				}

			}

			JSONArray content = data.optJSONArray("content");
			if (content != null) {
				if (content.length() > 0) {
					hotinfos.clear();
					for (int i = 0; i < content.length(); i++) {
						JSONObject json2 = content.optJSONObject(i);
						if (json2 != null) {
							String distance = json2.optString("distance");
							String service_offer_id = json2
									.optString("service_offer_id");
							String user_address_id = json2
									.optString("user_address_id");
							String place = json2.optString("place");
							String id = json2.optString("id");
							String user_id = json2.optString("user_id");
							String service_title = json2
									.optString("service_title");
							String price = json2.optString("price");
							String phone_number = json2
									.optString("phone_number");
							String service_image = json2
									.optString("service_image");
							String service_level = json2
									.optString("service_level");
							String service_start_date = json2
									.optString("service_start_date");
							String service_end_date = json2
									.optString("service_end_date");
							String address_id = json2.optString("address_id");
							String add_time = json2.optString("add_time");
							String status = json2.optString("status");
							String note = json2.optString("note");
							String phone_mobile = json2
									.optString("phone_mobile");
							String is_bond = json2.optString("is_bond");
							String company_type = json2
									.optString("company_type");
							String type = json2.optString("type");
							String login_mobile = json2
									.optString("login_mobile");
							String longitude = json2.optString("longitude");
							String latitude = json2.optString("latitude");
							String shop_img = json2.optString("shop_img");
							// The logo here and the title below are set from each content item in
							// turn, so the last item with a non-empty value decides what the
							// header shows.
							if (!StringUtils.isEmpty(shop_img)) {
								String imgUrl = API.getSmallImageUrl(shop_img);
								ImageTools.loadPic(imgUrl, img_log,
										R.mipmap.img_zanwu);
							}

							String pro = json2.optString("pro");
							String city = json2.optString("city");
							String area = json2.optString("area");
							String store = json2.optString("store");
							if (!StringUtils.isEmpty(store)) {
								tv_title.setText(store);
							}
							String pros = json2.optString("pros");
							String citys = json2.optString("citys");
							String areas = json2.optString("areas");
							String ht = json2.optString("ht");

							DianpuFuWuInfo info = new DianpuFuWuInfo(
									service_offer_id, user_address_id, place,
									id, user_id, service_title, price,
									phone_number, service_image, service_level,
									service_start_date, service_end_date,
									address_id, add_time, status, note,
									phone_mobile, is_bond, company_type, type,
									login_mobile, longitude, latitude,
									shop_img, pro, city, area, store, pros,
									citys, areas, ht);
							info.setDistance(distance);

							JSONArray name = json2.optJSONArray("name");
							if (name != null) {
								if (name.length() > 0) {

									ArrayList<DianpuFuWuInfo.Name2> names = new ArrayList<DianpuFuWuInfo.Name2>();
									for (int k = 0; k < name.length(); k++) {
										JSONObject json3 = name.optJSONObject(k);
										String name1 = json3.optString("name");
										String parent_id1 = json3
												.optString("parent_id");
										// Name2 and Rank are inner classes, so they are created
										// through the owning info instance.
										DianpuFuWuInfo.Name2 name2 = info.new Name2();
										name2.setName(name1);
										name2.setParent_id(parent_id1);
										names.add(name2);
									}

									info.setNames(names);

								}

							}
							JSONArray rank = json2.optJSONArray("rank");

							if (rank != null) {
								if (rank.length() > 0) {

									ArrayList<DianpuFuWuInfo.Rank> ranks = new ArrayList<DianpuFuWuInfo.Rank>();
									for (int j = 0; j < rank.length(); j++) {
										JSONObject json3 = rank.optJSONObject(j);
										String num2 = json3.optString("num");
										String rank2 = json3.optString("rank");
										DianpuFuWuInfo.Rank rank3 = info.new Rank(
												rank2, num2);
										ranks.add(rank3);
									}

									info.setRanks(ranks);

								}

							}

							hotinfos.add(info);
						}
					}
				}

			}

		}

	}

	/**
	 * Inflates the header and forces both the pager and its RelativeLayout parent to screenwidth
	 * by vpheight. The two casts rely on the pager sitting in a RelativeLayout and that parent
	 * sitting in a LinearLayout.
	 */
	public void initHeader() {
		View view1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.header_dianpu_shouye, null);

		imgnull = (ImageView) view1.findViewById(R.id.image_null_dianpu);
		linearindicate = (LinearLayout) view1
				.findViewById(R.id.dot_layout_dianpu);
		vp = (ViewPager) view1.findViewById(R.id.vp_dianpu_shouye);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vp
				.getLayoutParams();
		lp.width = screenwidth;
		lp.height = vpheight;
		vp.setLayoutParams(lp);

		RelativeLayout rel = (RelativeLayout) view1
				.findViewById(R.id.rel_viewpager_parent);
		LinearLayout.LayoutParams lp_linear = (LinearLayout.LayoutParams) rel
				.getLayoutParams();
		lp_linear.width = screenwidth;
		lp_linear.height = vpheight;
		rel.setLayoutParams(lp_linear);

		img_log = (ImageView) view1.findViewById(R.id.img_dianpu_log);
		tv_title = (TextView) view1.findViewById(R.id.tv_dianpu_title);
		ListView lv = mlistView.getRefreshableView();
		lv.addHeaderView(view1);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each page change, from a swipe or from the handler, moves the highlighted dot.
				updateIntroAndDot();
			}
		});

	}

	/**
	 * 更新当前选中点
	 */
	private void updateIntroAndDot() {
		// 获取选中页
		int currentPage = vp.getCurrentItem() % lunbos.size();
		// The position modulo the banner count gives the dot index: item 1000 with 3 banners gives
		// 1000 % 3 = 1, so the second dot is enabled and the selector drawable shows it as
		// selected.
		for (int i = 0; i < linearindicate.getChildCount(); i++) {
			// 只有选中页对应的点为enabled,由状态选择器显示
			linearindicate.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	/**
	 * 初始化指示点显示
	 */
	private void initDots() {
		// Old dots are removed first so a reload does not append to them; one 20 by 20 px dot is
		// then added per banner, each spaced 5 px from the one before.
		linearindicate.removeAllViews();
		// 添加点
		for (int i = 0; i < lunbos.size(); i++) {
			// 页点
			View view = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					20, 20);
			if (i != 0) {
				// 第0个没有左边距
				params.leftMargin = 5;
			}
			view.setLayoutParams(params);
			// 选择器
			view.setBackgroundResource(R.drawable.selector_dot);
			linearindicate.addView(view);
		}

	}

	/**
	 * Message 1 moves the pager one page forward and requeues itself after 3000 ms, so once
	 * started the carousel advances every three seconds until onDestroy clears the queue.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 1:
				// 播放到下一个页面
				vp.setCurrentItem(vp.getCurrentItem() + 1);
				// 重复发消息
				handler.sendEmptyMessageDelayed(1, 3000);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Returns early when the fragment is no longer attached, since the network callback can arrive
	 * after that and getActivity is needed for the dots and adapter.
	 */
	private void initData() {
		if (getActivity() == null) {
			return;
		}
		if (lunbos.size() > 1) {
			imgnull.setVisibility(View.GONE);
			vp.setVisibility(View.VISIBLE);
			linearindicate.setVisibility(View.VISIBLE);

			initDots();

			// A new adapter is set on each load so the pager rebuilds its pages from the refreshed
			// lunbos. Starting at item 1000 leaves room to swipe backwards through the endless
			// count, and the handler chain is started only on the first load.
			pagerAdapter = new MyPagerAdapter(lunbos, getActivity());
			vp.setAdapter(pagerAdapter);

			// 设置初始条目
			vp.setCurrentItem(1000);
			if (!isLunBoOne) {

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
				isLunBoOne = true;
			}

			// Highlights the dot for the start item right away instead of waiting for the first
			// page change.
			updateIntroAndDot();
		} else {
			imgnull.setVisibility(View.VISIBLE);
			vp.setVisibility(View.GONE);
			linearindicate.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing every queued message ends the three-second loop, which would otherwise keep
		// driving the pager after the fragment is destroyed.
		if (handler != null) {
			// 移除所有的消息和任务
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Endless pager over the shared banner list: the count is Integer.MAX_VALUE and each position
	 * is reduced modulo the list size, so position 1001 with 3 banners shows banner 1001 % 3 = 2.
	 */
	class MyPagerAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<IdAndImageInfo> mList;

		public MyPagerAdapter(ArrayList<IdAndImageInfo> list, Context context) {
			mContext = context;
			mList = list;

		}

		@Override
		public int getCount() {

			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(getActivity(), R.layout.adapter_ad, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);

			IdAndImageInfo ad = mList.get(position % mList.size());
			// A new BitmapUtils is created for each page, using the app-wide display config.
			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(imageView, ad.getImage(), MyApplication
					.getMyApplication().getBitmapDisplayConfig());

			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages that leave the pager's retained range are removed, so only a few page views
			// exist at a time despite the huge count.
			container.removeView((View) object);
		}

	}

}
