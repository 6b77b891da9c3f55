/*
 * Runs the app's home screen: an image carousel, a news list, a pull-to-refresh scroll view, a
 * left sliding menu with account entries, and an avatar the user can replace by camera or gallery
 * and upload. onCreate wires these in a fixed order: views, city label, the carousel and news
 * requests, the carousel timer thread, the menu, then the certification check. Login,
 * certification, deposit and account type are string flags in SharedPreferences, mostly compared
 * against "1" or "0". These flags decide whether a menu entry opens its screen, shows a dialog or
 * sends the user to login. A background thread advances the carousel through mMyHandler every four
 * seconds until onDestroy sets destroyed. MyHandler, registered with the application, lets other
 * screens push avatar and login updates back here.
 */
package com.gartania.toucw;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gartania.toucw.activity.CarDingdanActivity;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.activity.DiZhiActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.FaBuActivity;
import com.gartania.toucw.activity.InfoCenterActivity;
import com.gartania.toucw.activity.MyTuangouActivity;
import com.gartania.toucw.activity.MyYuyueActivity;
import com.gartania.toucw.activity.NewsActivity;
import com.gartania.toucw.activity.SettingActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.activity.TuanCheActivity;
import com.gartania.toucw.activity.ZhaoCheActivity;
import com.gartania.toucw.adapter.NewsListAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CertificateInfo;
import com.gartania.toucw.bean.NewsInfo;
import com.gartania.toucw.bean.TopImageInfo;
import com.gartania.toucw.fragment.ImageFragment;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.ParserHomePage;
import com.gartania.toucw.utils.ProgressDialogUtlis;
import com.gartania.toucw.utils.PullToRefreshUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.XHttpUtils;
import com.gartania.toucw.widget.CircleImageView;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private SlidingMenu slidingMenu;
	/**
	 * Holds the most recently created instance so the static ScreenBroadCastReceiver can reach its
	 * window.
	 */
	public static MainActivity activity;

	private ImageView iv_drawer, iv_logo;
	private LinearLayout linear_zhaoche, linear_tuanche, linear_duibi,
			linear_shoucang;
	private TextView tv_bd, tv_phone, tv_renzheng;
	private ListViewForScrollView lv;
	private NewsListAdapter adapter;
	private ViewPager vp;// 轮播控件
	private ImageFragment fragment;
	private HttpUtils httpUtils;
	private ProgressDialogUtlis pdUtils;

	private BitmapUtils bitmapUtils;
	/**
	 * Carousel entries from requestLog; MyViewPagerAdapter reports its size as the page count, so
	 * it has to stay in step with listFragment.
	 */
	private List<TopImageInfo> list;
	/**
	 * The same list object is shared with the news adapter; requestNews refills it in place, which
	 * keeps the adapter bound to it.
	 */
	private List<NewsInfo> listNews;
	private List<ImageFragment> listFragment;
	private MyViewPagerAdapter myAdapter;

	// 上拉刷新
	private ScrollView mScrollView;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	// 图片上传的部分
	private CircleImageView zhaopian;
	/**
	 * Cached copies of SharedPreferences flags; some click handlers reread them before deciding,
	 * others use whatever value was last cached.
	 */
	private String phone, isLogin, bzjStatus, shopOrPerson;
	private File file;
	/**
	 * Request codes for startActivityForResult; TAKE_PICTURE and CHOOSE_PICTURE also equal the
	 * item positions in the picker dialog, which is how a tap is mapped to an action.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CROP = 2;
	private static final int CROP_PICTURE = 3;

	private String rzstatus;
	private String userid;
	private ImageView iv_dot_one, iv_dot_two, iv_dot_three;
	private ImageView[] iv_dot;

	/**
	 * Reloads the cached account flags and redraws the certification label from the stored
	 * rzStatus without a network call; "0" shows the certified text and icon, any other value,
	 * including an empty one, shows the not-certified pair.
	 */
	private void setRZHandler() {
		userid = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"userid", "");
		bzjStatus = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"bzjStatus", "");
		shopOrPerson = SharedPreferencesUtil.getStringData(getApplicationContext(), "shopOrPerson", "");
		isLogin = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"isLogin", "");
		// 获取认证状态
		rzstatus = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"rzStatus", "");
		if ("0".equals(rzstatus)) {
			tv_renzheng.setVisibility(View.VISIBLE);
			tv_renzheng.setText("已认证");
			Drawable drawable = getResources().getDrawable(R.drawable.renzheng);
			// setCompoundDrawables draws with the drawable's own bounds, so they are first set to
			// its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置mipmap夹中图片的显示位置
			tv_renzheng.setCompoundDrawables(drawable, null, null, null); // 设置图片在左边，可改参数在上、下、右。
		} else {
			tv_renzheng.setVisibility(View.VISIBLE);
			tv_renzheng.setText("尚未认证");
			Drawable drawable = getResources()
					.getDrawable(R.drawable.norenzheng);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置mipmap夹中图片的显示位置
			tv_renzheng.setCompoundDrawables(drawable, null, null, null); // 设置图片在左边，可改参数在上、下、右。
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		iv_logo = (ImageView) findViewById(R.id.image_view_main_logo);
		// MyApplication.isOne lets the logo fade run only for the first MainActivity created in
		// the process; later instances hide the logo at once.
		if (MyApplication.isOne == 0) {
			setAni();
			MyApplication.isOne = 1;
		} else {
			iv_logo.setVisibility(View.GONE);
		}
		ScreenUtils.setScreen(this);
		// initView has to run first: it finds tv_bd used by setCity, builds the adapters the
		// requests fill, and loads the userid that requestRz sends.
		initView();
		setCity();
		requestLog();
		vpChanger();
		requestNews();
		// 上拉刷新
		ILoadingLayout startLoading = mPullToRefreshScrollView
				.getLoadingLayoutProxy(true, false);
		ILoadingLayout endLoading = mPullToRefreshScrollView
				.getLoadingLayoutProxy(false, true);
		PullToRefreshUtils.setPullToRefreshLable(startLoading, endLoading);
		// 刷新监听
		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					// Pull-down reloads the news, while GetDataTask only closes the refresh
					// indicator after three seconds, whether or not the news response has arrived.
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						requestNews();
						new GetDataTask().execute();

					}

					// Pull-up loads nothing; the indicator just runs and closes after the task's
					// delay.
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						new GetDataTask().execute();
					}

				});
		mPullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);

		mScrollView = mPullToRefreshScrollView.getRefreshableView();
		mScrollView.smoothScrollTo(0, 20);
		// initMenu creates tv_renzheng and tv_phone inside the sliding menu, so it comes before
		// requestRz, whose callback writes to tv_renzheng.
		initMenu();
		requestRz();
	}

	/**
	 * 动画效果
	 */
	private void setAni() {
		// Fades the logo from fully opaque to fully transparent over two seconds; setFillAfter
		// keeps it transparent afterwards instead of restoring it.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(2000);
		animation.setFillAfter(true);
		iv_logo.setAnimation(animation);
		animation.start();
	}

	/** Set at destroy, and ends the carousel thread that vpChanger starts. */
	private volatile boolean destroyed;

	/**
	 * 开启线程，控制ViewPager轮播
	 */
	private void vpChanger() {
		// The flag is checked only before each four second sleep, so one more tick can still be
		// posted after onDestroy sets it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!destroyed) {
					SystemClock.sleep(4000);
					// Posting through the handler moves the page change onto the main thread; this
					// thread never touches the ViewPager itself.
					mMyHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	public Handler mMyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// sendEmptyMessage leaves arg1 at 0, so every timer tick lands in case 0.
			int m = msg.arg1;
			switch (m) {
			case 0:
				// Advances one page and wraps after index 2 to match the three dots: 0 to 1, 1 to
				// 2, then 2 back to 0 without the scroll animation.
				int j = vp.getCurrentItem();
				if (j < 2) {// 可写常量，多少页
					vp.setCurrentItem(j + 1);
					setDotShow(j + 1);
				} else {
					vp.setCurrentItem(0, false);// 设置false,不会回滚的很厉害
					setDotShow(0);
				}

				break;
			}
		}
	};

	/**
	 * Fragment count from the last setViewPager call.
	 */
	int size;
	int i = 0;

	/**
	 * Builds one ImageFragment per carousel entry with image, group id and car id as arguments;
	 * listFragment is replaced on each call, and getItem reads from it by position.
	 */
	private void setViewPager(List<TopImageInfo> listInfo) {
		listFragment = new ArrayList<ImageFragment>();
		for (int i = 0; i < listInfo.size(); i++) {
			fragment = new ImageFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ad_image", listInfo.get(i).getMain_img());
			bundle.putString("group_id", listInfo.get(i).getGroup_id());
			bundle.putString("car_id", listInfo.get(i).getCar_id());
			fragment.setArguments(bundle);
			listFragment.add(fragment);
		}
		size = listFragment.size();
	}

	private void initView() {
		// Registers MyHandler with the application so other screens can send arg1 0 or 1 messages
		// that refresh the avatar and login details shown here.
		MyApplication.getMyApplication().setHandler(new MyHandler());
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		list = new ArrayList<TopImageInfo>();
		listNews = new ArrayList<NewsInfo>();
		iv_drawer = (ImageView) findViewById(R.id.imageView_drawer_main);
		vp = (ViewPager) findViewById(R.id.viewPager_main);
		linear_zhaoche = (LinearLayout) findViewById(R.id.linear_zhaoche_main);
		linear_tuanche = (LinearLayout) findViewById(R.id.linear_tuanche_main);
		linear_duibi = (LinearLayout) findViewById(R.id.linear_duibi_mian);
		linear_shoucang = (LinearLayout) findViewById(R.id.linear_shoucang_main);
		lv = (ListViewForScrollView) findViewById(R.id.listView_main);
		isLogin = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"isLogin", "");
		// The phone number is stored under the key "photo"; the same value names the local avatar
		// file.
		phone = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"photo", "");
		userid = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"userid", "");
		tv_bd = (TextView) findViewById(R.id.textView_dingwei_main);
		setDot();
		tv_bd.setOnClickListener(this);
		iv_drawer.setOnClickListener(this);
		linear_zhaoche.setOnClickListener(this);
		linear_tuanche.setOnClickListener(this);
		linear_duibi.setOnClickListener(this);
		linear_shoucang.setOnClickListener(this);
		adapter = new NewsListAdapter(this, listNews);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MainActivity.this,
						NewsActivity.class);
				// The news id travels under the extra key "a", the title under "title".
				intent.putExtra("a", listNews.get(position).getId());
				intent.putExtra("title", listNews.get(position).getNews_title());
				startActivity(intent);

			}
		});
		myAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
		vp.setAdapter(myAdapter);

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Keeps the dots in step with manual swipes; the timer path also calls setDotShow
				// itself.
				vp.setCurrentItem(position);
				setDotShow(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		// Shared handler for the home-screen buttons; the comparison and favourites entries need
		// the cached isLogin to be "1", while ZhaoCheActivity and TuanCheActivity open without
		// login.
		switch (v.getId()) {
		case R.id.textView_dingwei_main:
			Toast.makeText(getApplicationContext(), "定位……", Toast.LENGTH_SHORT)
					.show();
			diengwei3(getApplicationContext());
			break;
		case R.id.imageView_drawer_main:
			slidingMenu.showMenu();
			break;
		case R.id.linear_zhaoche_main:
			Intent intent_zhaoche = new Intent(MainActivity.this,
					ZhaoCheActivity.class);
			startActivity(intent_zhaoche);

			break;
		case R.id.linear_tuanche_main:
			Intent intent_tuanche = new Intent(MainActivity.this,
					TuanCheActivity.class);
			startActivity(intent_tuanche);

			break;
		case R.id.linear_duibi_mian:
			if ("1".equals(isLogin)) {
				Intent intent_duibi = new Intent(MainActivity.this,
						DuiBiActivity.class);
				startActivity(intent_duibi);
			} else {
				goLogin();
			}

			break;
		case R.id.linear_shoucang_main:

			if ("1".equals(isLogin)) {
				Intent intent_shoucang = new Intent(MainActivity.this,
						ShouCangActivity.class);
				startActivity(intent_shoucang);
			} else {
				goLogin();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Shows the last saved city, or the placeholder default when none has been saved.
	 */
	private void setCity() {
		String city = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "city", "定位");
		if (city != null) {
			tv_bd.setText(city);
		}
	}

	/**
	 * Starts a Baidu location client with GPS on and full address results; each fix that carries a
	 * city saves it under "city" and updates the label.
	 */
	public void diengwei3(Context context) {

		final LocationClient locationClient = new LocationClient(context);
		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(final BDLocation location) {
				// A failed fix has no city, and the label keeps what it shows.
				if (location.getCity() != null) {
					// Keeps only the text before the first "市", so a name ending in that character
					// is shown without it; a name lacking it is kept whole.
					String str_city = location.getCity().split("市")[0];
					SharedPreferencesUtil.saveStringData(getApplicationContext(),
							"city", str_city);
					tv_bd.setText(str_city);
				}
			}
		});

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS

		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
		option.setAddrType("all");
		option.setProdName("通过GPS定位"); // 设置定位条件
		locationClient.setLocOption(option); // 将option设置给locationClient

		locationClient.start(); // 发起定位

	}

	/**
	 * 首页请求
	 */

	private void requestLog() {

		// Posts the encoded fixed parameters to the carousel endpoint; a failure or a null parse
		// leaves the carousel empty, since onFailure does nothing.
		httpUtils = new HttpUtils();

		String str_one_1 = "a";
		String str_one_2 = "dhkj";

		// DES加密
		String desTest_one = null;
		String desTest_two = null;
		// If encoding throws, the stack trace is printed, the values stay null, and the request is
		// still sent.
		try {

			desTest_one = DES3.encode(str_one_1);
			desTest_two = DES3.encode(str_one_2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 请求数据
		String url = "http://api.autohub.example/interface/brand/index_logo";
		RequestParams params = new RequestParams();

		List<NameValuePair> listNmv = new ArrayList<>();
		BasicNameValuePair nmv = new BasicNameValuePair("a_i", desTest_one);
		BasicNameValuePair nmv1 = new BasicNameValuePair("dhkj", desTest_two);

		listNmv.add(nmv);
		listNmv.add(nmv1);

		params.addBodyParameter(listNmv);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						List<TopImageInfo> listInfo = ParserHomePage
								.parserLogo(arg0.result);
						if (listInfo != null) {
							// Both list.addAll and setViewPager finish before the notify, because
							// getCount reads list and getItem reads listFragment.
							list.addAll(listInfo);
							setViewPager(listInfo);
							myAdapter.notifyDataSetChanged();
						}

					}

				});
	}

	/**
	 * 首页的新闻请求
	 */
	private void requestNews() {

		// Requests news page 1 only; each success clears and refills listNews, so a pull-down
		// replaces the rows rather than appending.
		httpUtils = new HttpUtils();

		String str_one_1 = "a";
		String str_one_2 = "dhkj";
		String str_one_3 = "1";

		// DES加密
		String desTest_one = null;
		String desTest_two = null;
		String desTest_three = null;
		try {

			desTest_one = DES3.encode(str_one_1);
			desTest_two = DES3.encode(str_one_2);
			desTest_three = DES3.encode(str_one_3);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 请求数据
		String url = "http://api.autohub.example/interface/brand/index_news";
		RequestParams params = new RequestParams();

		List<NameValuePair> listNmv = new ArrayList<>();
		BasicNameValuePair nmv = new BasicNameValuePair("a_i", desTest_one);
		BasicNameValuePair nmv1 = new BasicNameValuePair("dhkj", desTest_two);
		BasicNameValuePair nmv2 = new BasicNameValuePair("page", desTest_three);

		listNmv.add(nmv);
		listNmv.add(nmv1);
		listNmv.add(nmv2);

		params.addBodyParameter(listNmv);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						List<NewsInfo> listNewsInfo = ParserHomePage
								.parserNews(arg0.result);
						if (listNewsInfo != null) {
							listNews.clear();
							listNews.addAll(listNewsInfo);
							adapter.notifyDataSetChanged();
						}

					}

				});

	}

	private void initMenu() {
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度

		int screenheight = dm.heightPixels;
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setMenu(R.layout.sliding_menu);
		// Width is two thirds of the screen in integer math, dividing first: 1080 gives 360 times
		// 2, which is 720, and 1081 also gives 720.
		slidingMenu.setBehindWidth(screenWidth / 3 * 2);
		// The menu can be dragged open only from the screen margin; the drawer icon opens it from
		// anywhere.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		slidingMenu.setShadowWidth(30);

		View view = slidingMenu.getMenu();
		initSlidingMenu(view);
	}

	private void initSlidingMenu(View view) {
		zhaopian = (CircleImageView) view
				.findViewById(R.id.zhaopian_sliding_menu);
		// Avatar source order for a logged-in user: the local file named from the phone, then the
		// remote image key, then the placeholder; a logged-out user always sees the placeholder.
		if ("1".equals(isLogin)) {
			// With phone "123" the path is the external storage root plus "/image123.jpg"; there
			// is no separator between "image" and the number.
			String path = Environment.getExternalStorageDirectory()
					.getAbsoluteFile()
					+ "/image"
					+ phone
					+ ".jpg";
			String img = SharedPreferencesUtil.getStringData(
					getApplicationContext(), "img", "");
			file = new File(path);
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

				if (bitmap != null) {

					zhaopian.setImageBitmap(bitmap);
				}
			} else if (!img.isEmpty()) {
				bitmapUtils = new BitmapUtils(MainActivity.this);

				bitmapUtils.display(zhaopian, "http://image.autohub.example/" + img,
						MyApplication.getMyApplication()
								.getBitmapDisplayConfig());
			} else {
				zhaopian.setImageResource(R.drawable.failure_one);
			}

		} else {
			zhaopian.setImageResource(R.drawable.failure_one);
		}

		zhaopian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rereads login with default "0", so a missing flag counts as logged out; a
				// logged-in user gets the photo picker.
				isLogin = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "isLogin", "0");
				if ("0".equals(isLogin)) {
					goLogin();
				} else {
					showPicturePicker(MainActivity.this, true);
				}

			}
		});

		LinearLayout linear_ziliao = (LinearLayout) view
				.findViewById(R.id.ziliao_sliding_menu);
		linear_ziliao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the cached isLogin, not a fresh read.
				if ("1".equals(isLogin)) {
					Intent intent_geren = new Intent(MainActivity.this,
							CustomerInfoActivity.class);
					intent_geren.putExtra("login", "0");
					startActivity(intent_geren);
				} else {
					goLogin();
				}

			}
		});

		LinearLayout linear_yuyue = (LinearLayout) view
				.findViewById(R.id.yuyue_sliding_menu);
		linear_yuyue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(isLogin)) {
					Intent intent_yuyue = new Intent(MainActivity.this,
							MyYuyueActivity.class);
					startActivity(intent_yuyue);
				} else {
					goLogin();
				}

			}
		});

		LinearLayout linear_fabu = (LinearLayout) view
				.findViewById(R.id.fabu_sliding_menu);
		linear_fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rereads every flag first. Login "1" and rzStatus "0" are both required; then
				// type "1" with bzjStatus "0" shows the deposit dialog, and any other type or
				// deposit value opens FaBuActivity.
				shopOrPerson = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "shopOrPerson", "");
				bzjStatus = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "bzjStatus", "");
				rzstatus = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "rzStatus", "");
				isLogin = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "isLogin", "");
				String type = SharedPreferencesUtil.getStringData(getApplicationContext(), "type", "");
				//判断是否登录
				if(isLogin.equals("1")){
					//判断是否已经认证
					if(rzstatus.equals("0")){
						//判断是个人还是店铺
						if(type.equals("1")){
							//判断保证金情况
							if(bzjStatus.equals("0")){
								//未交弹出窗口
								showBzjDialog();
							}else{
								//已交开启发布页面
								Intent intent_fabu = new Intent(MainActivity.this,FaBuActivity.class);
								startActivity(intent_fabu);
							}	
						}else{
							//直接开启发布页面
							Intent intent_fabu = new Intent(MainActivity.this,FaBuActivity.class);
							startActivity(intent_fabu);
						}
					}else{
						//未完成认证，弹出窗口
						showDialog();
					}
				}else{
					//前往登录页面
					goLogin();
				}

			}
		});
		LinearLayout linear_xiaoxi = (LinearLayout) view
				.findViewById(R.id.xiaoxi_sliding_menu);
		linear_xiaoxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(isLogin)) {
					Intent intent_info = new Intent(MainActivity.this,
							InfoCenterActivity.class);
					startActivity(intent_info);
				} else {
					goLogin();
				}

			}
		});

		LinearLayout linear_dizhi = (LinearLayout) view
				.findViewById(R.id.dizhi_sliding_menu);
		linear_dizhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(isLogin)) {
					Intent intent_dizi = new Intent(MainActivity.this,
							DiZhiActivity.class);
					startActivity(intent_dizi);
				} else {
					goLogin();
				}

			}
		});

		LinearLayout linear_shezi = (LinearLayout) view
				.findViewById(R.id.shezi_sliding_menu);
		linear_shezi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_setting = new Intent(MainActivity.this,
						SettingActivity.class);
				startActivity(intent_setting);

			}
		});

		LinearLayout linear_tuangou = (LinearLayout) view
				.findViewById(R.id.tuangou_sliding_menu);
		linear_tuangou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(isLogin)) {
					Intent intent_tuangou = new Intent(MainActivity.this,
							MyTuangouActivity.class);
					startActivity(intent_tuangou);
				} else {
					goLogin();
				}

			}
		});

		LinearLayout linear_dingdan = (LinearLayout) view
				.findViewById(R.id.dingdan_sliding_menu);
		linear_dingdan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shopOrPerson = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "shopOrPerson", "");
				bzjStatus = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "bzjStatus", "");
				rzstatus = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "rzStatus", "");
				isLogin = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "isLogin", "");
				String type = SharedPreferencesUtil.getStringData(getApplicationContext(), "type", "");
				// Unlike the publish entry, type "1" opens orders only for bzjStatus "1" and shows
				// the deposit dialog only for "0"; any other deposit value does nothing on tap.
				if ("1".equals(isLogin)) {
					if (rzstatus.isEmpty() || !rzstatus.equals("0")) {
						//未完成认证，弹出窗口
						showDialog();
					}else{
						//已经完成认证
						if("1".equals(type)){
							//判断保证金
							if(bzjStatus.equals("1")){
								//已经缴纳，前往订单列表
								Intent intent_dingdan = new Intent(
										MainActivity.this, CarDingdanActivity.class);
								startActivity(intent_dingdan);
							}else if(bzjStatus.equals("0")){
								//未缴纳，弹出窗口
								showBzjDialog();
							}
						}else{
							//前往订单列表
							Intent intent_dingdan = new Intent(
									MainActivity.this, CarDingdanActivity.class);
							startActivity(intent_dingdan);
						}
					}
				} else {
					//未登录，前往登录页面
					goLogin();
				}

			}
		});

		tv_renzheng = (TextView) view
				.findViewById(R.id.textView_renzheng_sliding_menu);
		tv_phone = (TextView) view
				.findViewById(R.id.textView_phone_sliding_menu);
		// This local phone shadows the field; an empty value is taken as logged out, so the label
		// shows the logged-out text, the certification label is hidden, and tapping the phone
		// label leads to login.
		String phone = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "photo", "");
		if (!phone.isEmpty()) {
			tv_phone.setText(phone);
		} else {
			tv_phone.setText("未登录");

			tv_renzheng.setVisibility(View.GONE);
			tv_phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isLogin = SharedPreferencesUtil.getStringData(
							getApplicationContext(), "isLogin", "0");
					if (isLogin.equals("0")) {
						goLogin();
					}
				}
			});

		}

	}

	/**
	 * Deposit-missing dialog; the positive button opens CustomerInfoActivity and the negative
	 * button just dismisses it.
	 */
	private void showBzjDialog() {
		new AlertDialog.Builder(this)
				.setTitle("易行网提示")
				.setMessage("尊敬的用户您尚未缴纳保证金，请交完后再来")
				.setPositiveButton("前往",
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent_customer = new Intent(MainActivity.this,CustomerInfoActivity.class);
								startActivity(intent_customer);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Certification-missing dialog with the same buttons, also leading to CustomerInfoActivity.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this)
				.setTitle("易行网提示")
				.setMessage("您尚未进行认证，请到个人资料中心进行认证")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent_customer = new Intent(
										MainActivity.this,
										CustomerInfoActivity.class);
								startActivity(intent_customer);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}

	private void goLogin() {
		Intent intent = new Intent(MainActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Applies the server certification result. Only an exact "0" login flag hides the label;
	 * otherwise the first record's is_certificate decides: "0" shows certified and stores "0",
	 * anything else shows not certified and stores "1". A null list leaves the label and stored
	 * value untouched.
	 */
	private void setRz(List<CertificateInfo> info) {
		// This stored value is only printed; the response overwrites it before it is used.
		rzstatus = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"rzStatus", "");
		System.out.println("是否认证==========" + rzstatus);
		if ("0".equals(isLogin)) {
			tv_renzheng.setVisibility(View.GONE);
		} else {

			if (info != null) {
				rzstatus = info.get(0).getIs_certificate();
				if ("0".equals(rzstatus)) {
					tv_renzheng.setVisibility(View.VISIBLE);
					tv_renzheng.setText("已认证");
					Drawable drawable = getResources().getDrawable(
							R.drawable.renzheng);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置mipmap夹中图片的显示位置
					tv_renzheng.setCompoundDrawables(drawable, null, null, null); // 设置图片在左边，可改参数在上、下、右。
					SharedPreferencesUtil.saveStringData(
							getApplicationContext(), "rzStatus", "0");
				} else {
					tv_renzheng.setVisibility(View.VISIBLE);
					tv_renzheng.setText("尚未认证");
					Drawable drawable = getResources().getDrawable(
							R.drawable.norenzheng);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置mipmap夹中图片的显示位置
					tv_renzheng.setCompoundDrawables(drawable, null, null, null); // 设置图片在左边，可改参数在上、下、右。
					SharedPreferencesUtil.saveStringData(
							getApplicationContext(), "rzStatus", "1");
				}
			}
		}
	}

	/**
	 * Posts the fixed a_i and dhkj values as plain strings with the cached userid through
	 * MyHttpUtils, then parses the reply and hands it to setRz; runs on create and on each
	 * restart.
	 */
	private void requestRz() {
		String url = "http://api.autohub.example/interface/User/is_certificate";
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", userid);

		MyHttpUtils.post(url, map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				List<CertificateInfo> parserRz = parserRz(result);
				setRz(parserRz);
			}
		});
	}

	private List<CertificateInfo> parserRz(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String status = object.getString("status");
			// Only status "1003" counts as success, and its data array is mapped to
			// CertificateInfo by fastjson; any other status or a JSON error returns null.
			if ("1003".equals(status)) {
				JSONArray jsonArray = object.getJSONArray("data");
				return JSON.parseArray(jsonArray.toString(),
						CertificateInfo.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 弹出照片选择框
	 * 
	 * @param context
	 *            上下文环境
	 * @param isCrop
	 *            是否裁剪
	 */
	public void showPicturePicker(Context context, boolean isCrop) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片选择方式");
		builder.setNegativeButton("取消", null);
		builder.setItems(new String[] { "拍照", "相册" },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped item's index: 0 for the camera entry and 1 for the
						// gallery entry.
						switch (which) {
						case TAKE_PICTURE:
							// 在拍照前，先创建一个文件
							creatFile();
							paizhao();
							break;
						case CHOOSE_PICTURE:
							creatFile();
							xiangche();

							break;
						}
					}
				});
		builder.create().show();
	}

	/**
	 * 拍照
	 */
	private void paizhao() {
		// The camera writes the full image into file; its TAKE_PICTURE result then sends that file
		// to the crop screen.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定存储路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	/**
	 * 从相册选择并裁剪
	 */
	private void xiangche() {
		// Asks the picker to crop to a square 80 by 80 image written to file; the CHOOSE_PICTURE
		// result then decodes that file.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CHOOSE_PICTURE);
	}

	/**
	 * 图片创建
	 */
	private void creatFile() {
		// Points file at the avatar path; an existing image is deleted, otherwise the parent
		// directories are created so the camera or cropper can write there.
		String path = Environment.getExternalStorageDirectory()
				.getAbsoluteFile() + "/image" + phone + ".jpg";
		file = new File(path);
		if (file.exists()) {
			file.delete();
		} else {
			file.getParentFile().mkdirs();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: crops the same file to 150 by 150, writes back over it, and returns under
		// CROP.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
			Intent intentCrop = new Intent();
			intentCrop.setAction("com.android.camera.action.CROP");
			intentCrop.setDataAndType(Uri.fromFile(file), "image/*");
			intentCrop.putExtra("scale", true);
			intentCrop.putExtra("aspectX", 2); // 输出是X方向的比例
			intentCrop.putExtra("aspectY", 2);
			intentCrop.putExtra("outputX", 150); // 输出X方向的像
			intentCrop.putExtra("outputY", 150);
			intentCrop.putExtra("output", Uri.fromFile(file)); // 按照输出的尺寸裁剪

			startActivityForResult(intentCrop, CROP);
		} else if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
			// If no image was written, decoding gives null and both display and upload are
			// skipped.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				zhaopian.setImageBitmap(bitmap);
				// 进行上传
				shangchuan(Environment.getExternalStorageDirectory()
						.getAbsoluteFile()
						+ "/image"
						+ phone
						+ ".jpg");
			}
		} else if (requestCode == CROP && resultCode == RESULT_OK) {
			// After cropping, the file now holds the cropped image, which is shown and uploaded.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				zhaopian.setImageBitmap(bitmap);
				// 进行上传
				shangchuan(Environment.getExternalStorageDirectory()
						.getAbsoluteFile()
						+ "/image"
						+ phone
						+ ".jpg");
			}
		}
	}

	/**
	 * 上传文件 地址，map，文件
	 */
	Map<String, String> params = new HashMap<String, String>();
	/**
	 * Upload parameters live in fields shared by every shangchuan call; each call overwrites the
	 * same keys before starting its thread.
	 */
	Map<String, File> parems2 = new HashMap<String, File>();

	/**
	 * The url argument holds the local image path, sent as the "file" part of a multipart post
	 * with the encoded user id. The post runs on a new thread to keep the network call off the
	 * main thread; the response is ignored and IO errors are only printed.
	 */
	public void shangchuan(String url) {
		String yonghuid = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "userid", "");
		String one = "a";
		String two = "dhkj";
		String desTest = null;
		String desTest1 = null;
		String desTest2 = null;

		try {
			desTest = DES3.encode(one);
			desTest1 = DES3.encode(two);
			desTest2 = DES3.encode(yonghuid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("dhkj", desTest1);
		params.put("a_i", desTest);
		params.put("user_id", desTest2);

		parems2.put("file", new File(url));

		new Thread() {
			@Override
			public void run() {
				try {
					XHttpUtils.post(
							"http://api.autohub.example/interface/user/personImg",
							params, parems2);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	protected void onResume() {

		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		JPushInterface.onPause(this);
		// Closes an open sliding menu when leaving, so returning shows the home screen.
		if(slidingMenu.isMenuShowing()){
			slidingMenu.toggle();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the carousel loop after its current sleep.
		destroyed = true;
	}

	/**
	 * Sleeps three seconds off the main thread, then ends the pull-to-refresh indicator; it loads
	 * no data and returns null.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Three dots exist, with the first shown as selected at start.
	 */
	private void setDot() {
		iv_dot_one = (ImageView) findViewById(R.id.image_view_dot_one);
		iv_dot_two = (ImageView) findViewById(R.id.image_view_dot_two);
		iv_dot_three = (ImageView) findViewById(R.id.image_view_dot_three);

		iv_dot = new ImageView[] { iv_dot_one, iv_dot_two, iv_dot_three };

		for (int i = 0; i < iv_dot.length; i++) {
			if (i == 0) {
				iv_dot[i].setImageResource(R.drawable.dot_y);
			} else {
				iv_dot[i].setImageResource(R.drawable.dot_n);
			}
		}

	}

	/**
	 * Selects the dot at num and clears the rest; a num of 3 or more leaves none selected.
	 */
	private void setDotShow(int num) {
		for (int i = 0; i < iv_dot.length; i++) {
			if (i == num) {
				iv_dot[i].setImageResource(R.drawable.dot_y);
			} else {
				iv_dot[i].setImageResource(R.drawable.dot_n);
			}
		}

	}

	/**
	 * The page count comes from list while the pages come from listFragment; requestLog's success
	 * callback fills both before notifying.
	 */
	class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return listFragment.get(position);
		}

		@Override
		public int getCount() {

			return list.size();
		}
	}

	/**
	 * Receives updates posted through the application; the case is chosen by arg1, not by what.
	 */
	public class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 0:
				// arg1 0 reloads the avatar from the local file named by the stored phone, which
				// defaults to "0" when missing.
				phone = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "photo", "0");
				String path = Environment.getExternalStorageDirectory()
						.getAbsoluteFile() + "/image" + phone + ".jpg";
				File file = new File(path);
				if (file.exists()) {

					Bitmap bitmap = BitmapFactory.decodeFile(file
							.getAbsolutePath());

					if (bitmap != null) {
						zhaopian.setImageBitmap(bitmap);
					}
				}
				break;
			case 1:
				// arg1 1 refreshes the phone label, redraws the certification label through
				// setRZHandler, and loads the remote avatar from the stored img key.
				phone = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "photo", "0");
				tv_phone.setText(phone);
				setRZHandler();

				String img2 = SharedPreferencesUtil.getStringData(
						getApplicationContext(), "img", "");
				System.out.println("===========" + phone + ":" + img2);
				BitmapUtils bitmapUtils2 = new BitmapUtils(MainActivity.this);

				bitmapUtils2.display(zhaopian, "http://image.autohub.example/" + img2,
						MyApplication.getMyApplication()
								.getBitmapDisplayConfig());

				break;

			}

		}
	}

	/**
	 * Sets the brightness of the last created MainActivity's window from the int extra "size",
	 * which defaults to 102.
	 */
	public static class ScreenBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final float f_0 = (float) 0.003921569;

			int extra = intent.getIntExtra("size", 102);
			WindowManager.LayoutParams lp = activity.getWindow()
					.getAttributes();
			// Scales the extra linearly: 102 gives about 0.4, 255 gives about 1.0, and 0 gives 0.
			lp.screenBrightness = (Float.valueOf(extra)) * f_0;
			activity.getWindow().setAttributes(lp);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-checks certification each time the activity comes back from being stopped, so changes
		// made on other screens reach the label.
		requestRz();
	}
}
