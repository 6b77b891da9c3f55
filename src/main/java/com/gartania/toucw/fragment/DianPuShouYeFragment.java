/*
 * Builds a shop home page: a header with an auto-scrolling image carousel, the shop logo and name,
 * above a list of hot recommended offers. initView sizes the pager from the screen width, adds the
 * header, sets the adapter and then calls getData. The request callback fills lunbos and hotinfos
 * and sets the logo and title. It then either shows a single static image or calls initData to
 * build the carousel. initData starts a Handler loop that advances the pager every 3000 ms,
 * guarded by isLunBoOne, and onDestroy removes pending messages to end it. The pager adapter
 * reports Integer.MAX_VALUE pages and maps each position by modulo, so scrolling appears endless.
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
import com.gartania.toucw.adapter.DianpuShouyeAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.DianpuHotInfo;
import com.gartania.toucw.bean.LunboDianpuInfo;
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

public class DianPuShouYeFragment extends BaseFragment {
	private PullToRefreshListView mlistView;
	private MyPagerAdapter pagerAdapter;
	private ImageView imgnull;
	private ViewPager vp;

	/**
	 * Three fifths of the screen width, divided first in integers: 1080 gives 216*3 = 648, and
	 * 1079 gives 215*3 = 645.
	 */
	private int vpheight;
	private int screenwidth;
	private LinearLayout linearindicate;
	/**
	 * Set once the auto-advance message chain has started, so a second initData does not start a
	 * parallel loop.
	 */
	private boolean isLunBoOne;

	private ArrayList<LunboDianpuInfo> lunbos;
	private ArrayList<DianpuHotInfo> hotinfos;
	private TextView tv_title;
	private ImageView img_log;

	/**
	 * Static, so every instance's initView overwrites it, and getData sends the latest value.
	 */
	public static String user_address_id;

	public static DianPuShouYeFragment newInstance(String user_address_id,
			String flag) {
		DianPuShouYeFragment f = new DianPuShouYeFragment();
		Bundle args = new Bundle();
		args.putString("user_address_id", user_address_id);
		args.putString("flag", flag);
		f.setArguments(args);
		return f;
	}

	private DianpuShouyeAdapter madapter;
	private DianPuActivity context;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		context = (DianPuActivity) getActivity();
		// Computed before initHeader, which uses screenwidth and vpheight to size the pager.
		screenwidth = ScreenUtils.getScreenWidth(context);
		vpheight = screenwidth / 5 * 3;
		user_address_id = getArguments().getString("user_address_id");
		mlistView = (PullToRefreshListView) view
				.findViewById(R.id.ptr_listview_only);
		// Pulling is disabled; the pull-to-refresh list is used only as a plain list with a
		// header.
		mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
		lunbos = new ArrayList<LunboDianpuInfo>();
		hotinfos = new ArrayList<DianpuHotInfo>();
		madapter = new DianpuShouyeAdapter(getActivity(), hotinfos);
		// 创建头部
		initHeader();
		// The header is added before the adapter is set; on older Android versions, addHeaderView
		// after setAdapter throws.
		mlistView.setAdapter(madapter);
		getData();
	}

	public void initHeader() {
		View view1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.header_dianpu_shouye, null);
		imgnull = (ImageView) view1.findViewById(R.id.image_null_dianpu);
		linearindicate = (LinearLayout) view1
				.findViewById(R.id.dot_layout_dianpu);
		vp = (ViewPager) view1.findViewById(R.id.vp_dianpu_shouye);
		// 设置viewpager的宽高
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vp
				.getLayoutParams();
		lp.width = screenwidth;
		lp.height = vpheight;
		vp.setLayoutParams(lp);

		// 设置viewpager父布局的宽高
		RelativeLayout rel = (RelativeLayout) view1
				.findViewById(R.id.rel_viewpager_parent);
		// This cast likewise requires rel's parent to be a LinearLayout.
		LinearLayout.LayoutParams lp_linear = (LinearLayout.LayoutParams) rel
				.getLayoutParams();
		lp_linear.width = screenwidth;
		lp_linear.height = vpheight;
		rel.setLayoutParams(lp_linear);

		img_log = (ImageView) view1.findViewById(R.id.img_dianpu_log);
		tv_title = (TextView) view1.findViewById(R.id.tv_dianpu_title);

		// 添加到列表中去
		ListView lv = mlistView.getRefreshableView();
		lv.addHeaderView(view1);
		// Dots are refreshed on each page change, whether swiped by the user or advanced by the
		// handler.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateIntroAndDot();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Appends to lunbos and hotinfos without clearing them, so each call adds to what is already
	 * there.
	 */
	public void getData() {
		// 封装参数
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_address_id", user_address_id);
		MyHttpUtils.post("http://api.example/interface/shop/index", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				if (!StringUtils.isEmpty(result)) {
					try {
						JSONObject json = new JSONObject(result);
						if (json != null) {
							String status = json.optString("status");
							if ("1003".equals(status)) {
								JSONObject data = json.optJSONObject("data");
								if (data != null) {
									// 获取轮播图数据
									JSONArray shop_img = data
											.optJSONArray("shop_img");
									if (shop_img != null && shop_img.length() > 0) {
										for (int i = 0; i < shop_img.length(); i++) {
											JSONObject json1 = shop_img
													.optJSONObject(i);
											String id = json1.optString("id");
											String shop_id = json1
													.optString("shop_id");
											String image = json1
													.optString("image");
											String add_time = json1
													.optString("add_time");
											String image_id = json1
													.optString("image_id");
											LunboDianpuInfo info = new LunboDianpuInfo(
													id, shop_id, image,
													add_time, image_id);
											lunbos.add(info);
										}
									}

									// 解析info数据
									JSONObject info = data
											.optJSONObject("info");
									if (info != null) {
										String store = info.optString("store");
										String imgUrl = info
												.optString("shop_img");
										// The logo URL is converted by API.getBigImageUrl before
										// loading, with ic_launcher as the placeholder.
										imgUrl = API.getBigImageUrl(imgUrl);
										// 加载图片
										ImageTools.loadPic(imgUrl, img_log,
												R.mipmap.ic_launcher);
										tv_title.setText(store);
									}
									// 获取hot_recommend数据
									JSONArray hot_recommend = data
											.optJSONArray("hot_recommend");
									if (hot_recommend != null
											&& hot_recommend.length() > 0) {
										for (int j = 0; j < hot_recommend
												.length(); j++) {
											JSONObject json2 = hot_recommend
													.optJSONObject(j);
											String offer_id = json2
													.optString("offer_id");
											String seller_id = json2
													.optString("seller_id");
											String seller_name = json2
													.optString("seller_name");
											String seller_mobile = json2
													.optString("seller_mobile");
											String phone_mobile = json2
													.optString("phone_mobile");
											String car_style_name = json2
													.optString("car_style_name");
											String car_style_id = json2
													.optString("car_style_id");
											String car_price = json2
													.optString("car_price");
											String cheap_price = json2
													.optString("cheap_price");
											String offer_image = json2
													.optString("offer_image");
											String stop_date = json2
													.optString("stop_date");
											String address_id = json2
													.optString("address_id");
											DianpuHotInfo info3 = new DianpuHotInfo(
													offer_id, seller_id,
													seller_name, seller_mobile,
													phone_mobile,
													car_style_name,
													car_style_id, car_price,
													cheap_price, offer_image,
													stop_date, address_id);
											hotinfos.add(info3);
										}
										// Notified only when hot_recommend is non-empty.
										madapter.notifyDataSetChanged();
									}

									// 轮播图判断
									if (lunbos.size() == 1) {
										imgnull.setVisibility(View.VISIBLE);
										vp.setVisibility(View.GONE);
										linearindicate
												.setVisibility(View.GONE);
										String imgUrl = lunbos.get(0)
												.getImage();
										// 加载图片
										ImageTools.loadPic(imgUrl, imgnull,
												R.mipmap.img_zanwu);
									} else {
										initData();
									}
								}
							} else if ("1001".equals(status)) {

							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/********************** 初始化数据 ****************************/
	private void initData() {
		// Returns if the fragment is detached, since the dots and adapter need the activity.
		if (getActivity() == null) {
			return;
		}
		if (lunbos.size() > 1) {
			imgnull.setVisibility(View.GONE);
			vp.setVisibility(View.VISIBLE);
			linearindicate.setVisibility(View.VISIBLE);
			//动态生成指示点
			initDots();
			pagerAdapter = new MyPagerAdapter(lunbos, getActivity());
			vp.setAdapter(pagerAdapter);
			//设置viewPager滚动选项
			vp.setCurrentItem(1000);
			// Sends the first message of the handler loop; later messages re-post themselves.
			if(!isLunBoOne){
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
				isLunBoOne = true;
			}
			// Syncs the dots to the starting item, because setCurrentItem before the listener
			// fires may not trigger onPageSelected here.
			updateIntroAndDot();//初始化小点的显示
		}else{
			//显示暂无图片
			imgnull.setVisibility(View.VISIBLE);
			vp.setVisibility(View.GONE);
			linearindicate.setVisibility(View.GONE);
		}
	}

	//更新指示点
	private void updateIntroAndDot() {
		//把当前图片index转换焦点
		int currentPage = vp.getCurrentItem() % lunbos.size();
		//遍历点容器 修改显示
		for (int i = 0; i < linearindicate.getChildCount(); i++) {
			// Only the dot for the current page is enabled, and selector_dot draws enabled and
			// disabled dots differently.
			linearindicate.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	/********************** 动态生成指示小图标 ****************************/
	private void initDots() {
		// Clearing first keeps repeated calls from stacking extra dots.
		linearindicate.removeAllViews();
		for (int i = 0; i < lunbos.size(); i++) {
			View view = new View(getActivity());
			//指定宽高布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			//不是第0个添加间距
			if (i != 0) {
				params.leftMargin = 5;
			}
			view.setLayoutParams(params);
			//设置指示点背景
			view.setBackgroundResource(R.drawable.selector_dot);
			//添加到点的容器中
			linearindicate.addView(view);
		}
	}
	/********************** Handler ****************************/
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					vp.setCurrentItem(vp.getCurrentItem() + 1);// 更新图片
					handler.sendEmptyMessageDelayed(1, 3000);
					break;
			}
		}
	};


	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除所有的消息和回调，避免内存泄漏
		if (handler != null) {
			// A null token removes every pending message and callback on this handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/********************** 内部类 Adapter ****************************/
	class MyPagerAdapter extends PagerAdapter {
		private ArrayList<LunboDianpuInfo> mList;
		private Context mContext;

		public MyPagerAdapter(ArrayList<LunboDianpuInfo> list, Context context) {
			mContext = context;
			mList = list;
		}

		@Override
		public int getCount() {
			// A huge count combined with the modulo in instantiateItem lets the pager scroll in
			// either direction almost without end.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 将布局实例化为View
			View view = LayoutInflater.from(context).inflate(
					R.layout.adapter_ad, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			// Wraps the virtual position, e.g. position 1004 with 3 images shows image 2.
			LunboDianpuInfo ad = mList.get(position % mList.size());
			// A new BitmapUtils is built for each page created.
			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(imageView, ad.getImage(), MyApplication
					.getMyApplication().getBitmapDisplayConfig());
			// 添加到容器当中
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view instantiateItem returned; isViewFromObject matches by identity
			// because the view is its own key.
			container.removeView((View) object);
		}
	}
}
