/*
 * Runs a home-screen fragment that shows a pull-to-refresh grid of recommendations, and above it a
 * header with a banner pager, a rotating news line, service shortcuts, and fixed-size quote,
 * group-buy and shop sections. Creating the view registers a connectivity receiver, starts a
 * location client and builds the header. Several events end in request(), which parses one JSON
 * response into shared lists, pads or trims them to fixed counts and notifies their adapters: a
 * location fix, a change in connectivity, a city or login result, or a pull-down. A pull-up
 * instead appends another page of recommendations through getTuijian and handleTuijian. Timer
 * ticks and refresh gestures post numbered messages to a handler that holds the fragment only
 * weakly, and onDestroy tears all of these sources down.
 */
package com.gartania.toucw;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gartania.toucw.activity.AddCarActivity;
import com.gartania.toucw.activity.AllServiceActivity;
import com.gartania.toucw.activity.AllServiceChildActivity;
import com.gartania.toucw.activity.BaoXianMainAcitvity;
import com.gartania.toucw.activity.CarDetailsActivity;
import com.gartania.toucw.activity.CarNewsActivity;
import com.gartania.toucw.activity.CepingInfoActivity;
import com.gartania.toucw.activity.DuiBiActivity;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.activity.InfoCenterActivity;
import com.gartania.toucw.activity.MyCarActivity;
import com.gartania.toucw.activity.NewsActivity;
import com.gartania.toucw.activity.OtherLogoActivity;
import com.gartania.toucw.activity.PositionAllActivity;
import com.gartania.toucw.activity.SearchActivity;
import com.gartania.toucw.activity.ServiceActivity;
import com.gartania.toucw.activity.TuanCheActivity;
import com.gartania.toucw.activity.TuanCheXiangQingActivity;
import com.gartania.toucw.activity.WeiZhangChaXunActivity;
import com.gartania.toucw.adapter.HeaderShangchengAdapter;
import com.gartania.toucw.adapter.MainBaoJiaAdapter;
import com.gartania.toucw.adapter.MainTGTJAdapter;
import com.gartania.toucw.adapter.TuijianAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.MainBaojiaInfo;
import com.gartania.toucw.bean.MainTuKuInfo;
import com.gartania.toucw.bean.MainTuanGouInfo;
import com.gartania.toucw.bean.NewsInfo;
import com.gartania.toucw.bean.OtherInfo;
import com.gartania.toucw.bean.TuijianBean;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.gartania.toucw.pulltorefresh.library.PullToRefreshHeadGridView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.gartania.toucw.widget.MyGridView;
import com.gartania.toucw.widget.UpMarqueeTextView;
import com.lidroid.xutils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for the location label, search, car card and every header
 * shortcut; onClick dispatches on the view id.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code for the city picker; onActivityResult reacts to it only together with result
	 * code 12.
	 */
	public static final int REQUEST_MAINDINGWEI = 11;
	/**
	 * Request code for the login screen opened from the car card; onActivityResult reacts to it
	 * only together with result code 13.
	 */
	private static final int REQUEST_MAINLOGIN = 12;
	/**
	 * Also used as the request tag passed to MyOkHttpUtils, so onDestroy can cancel every request
	 * this fragment started by that one tag.
	 */
	private static final String TAG = "MAINFRAGMENT";
	/**
	 * Shown when the response has no car entry and hidden when one car is present; request()
	 * toggles it against the car name, description and image.
	 */
	public TextView tv_addcar;
	/**
	 * Shows one news title at a time; settext replaces the text and its click target on each timer
	 * tick.
	 */
	private UpMarqueeTextView mMarqueeTextView;
	/**
	 * Receives the weather brief from the response followed by a fixed suffix.
	 */
	private TextView tv_syxc;
	// 头部布局的控件

	private TextView tv_main_carname;// 车的名字
	private TextView tv_main_carshuoming;// 车的说明
	private ImageView img_main_car;// 车的图片
	public TextView tv_dingwei;// 定位的功能
	/**
	 * Written by the location listener, setDingwei and request(); request() re-reads it from
	 * preferences before each call, so the stored value is the one that counts.
	 */
	private String city;// 定位的城市名称

	// 两张图片，一张是推送信息，一张是添加车，有车就显示图，没车就显示添加车
	private static ImageView img_head_tuisong;
	/**
	 * Becomes true once a response contains a car; the car card then opens the car list instead of
	 * the add-car screen.
	 */
	private boolean img_flag;

	/**
	 * Banner items flattened from the index_log groups; a size of 0, 1 or more than 1 picks the
	 * placeholder image, a single static image, or the looping pager.
	 */
	private ArrayList<OtherInfo> listLogo;// 一组展示图片的集合
	// 自动轮路
	private Timer timer;// 自动轮路的线程
	private TimerTask task;// 自动轮路的任务对象
	/**
	 * Position of the next news item to show; settext wraps it back to 0 after the last item.
	 */
	private int index = 0;// 展示的新闻的位置

	// 新闻的集合
	private ArrayList<NewsInfo> news;
	/**
	 * Guards timer.schedule so the task is scheduled only once; scheduling the same TimerTask
	 * again would throw IllegalStateException.
	 */
	private boolean flag_timer;

	// 下面的猜你喜欢控件
	private PullToRefreshHeadGridView ptr_gridview;
	private TuijianAdapter adapter;// 猜你喜欢的适配器
	private ArrayList<TuijianBean> lists;// 猜你喜欢的集合
	/**
	 * Sent as the page parameter by getTuijian; pull-down resets it to 1 and each pull-up adds one
	 * before fetching.
	 */
	private int page = 1;// 首先设置为一页的情况请求数据
	/**
	 * Static flag toggled together with the message icon: onClick sets it and setImage clears it.
	 */
	private static boolean isImage;

	private MyGridView gv_baojia_main;// 展示的报价gridview
	private MainBaoJiaAdapter bjAdapter;
	private ArrayList<MainBaojiaInfo> baojias;

	// 展示团购推荐listview展示
	private ListViewForScrollView listview_tgtj;
	private MainTGTJAdapter tjAdapter;
	private ArrayList<MainTuanGouInfo> tuangous;

	// 轮播图
	private ViewPager viewPager;
	private LinearLayout dot_layout;
	private ImageView image_null;
	/**
	 * Screen width in pixels, used for the banner width and to derive vpheight.
	 */
	private int screenwidth;
	/**
	 * Banner height computed as screen width / 15 * 4 with integer division.
	 */
	private int vpheight;
	/**
	 * Registered in onCreateView and unregistered in onDestroy; each connected broadcast it
	 * receives triggers a full request().
	 */
	private MainNetWorkReceiver receiver;

	// 服务的集合
	private ArrayList<String> services;

	/**
	 * Header shop items, padded or trimmed to exactly 8 whenever index_shop is present in a
	 * response.
	 */
	private ArrayList<TuijianBean> headershops;

	/**
	 * Image categories parsed from index_img, refilled only when index_log is also present.
	 */
	private ArrayList<MainTuKuInfo> tukus;

	// 天气的图片
	private ImageView img_main_weather;

	// 已经在轮路中了
	private boolean isLunBoOne;

	/**
	 * Last weather brief received; compared against one exact string to choose the weather icon.
	 */
	private String weather1;

	private HeaderShangchengAdapter scAdapter;

	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs the
	 * fragment; every delayed or cross-thread UI step goes through it.
	 */
	private SecureHandler handler = new SecureHandler(this);

	/**
	 * Kept so that onDestroy can stop location updates.
	 */
	private LocationClient locationClient;

	/**
	 * The location label is bound first because the location listener started next writes to it.
	 * The receiver and location client are both started before initView builds the lists and
	 * adapters they eventually refresh.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		tv_dingwei = view.findViewById(R.id.tv_main_dingwei);
		tv_dingwei.setOnClickListener(this);
		// 注册广播接收者，当网络发生改变的时候再次后请求数据
		registerMReceiver();

		diengwei3(getActivity());// 传入上下文，开启定位线程

		initView(view);

		return view;
	}

	/**
	 * 开启定位
	 * 
	 * @param context
	 *            上下文
	 */
	public void diengwei3(Context context) {
		// Creates a new client on every call. The listener stores latitude and longitude as
		// strings, then either saves a city and posts message 2 so the data request runs through
		// the handler, or falls back to a default city without requesting anything.
		locationClient = new LocationClient(context); // 声明LocationClient类
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// getCity may return null or empty when the fix carries no address; lat and lon
				// are still saved in that case.
				city = location.getCity();// 城市名称
				String lat = location.getLatitude() + "";// 纬度
				String lon = location.getLongitude() + "";// 经度

				SharedPreferencesUtil.saveStringData(getActivity(), "lat", lat);// 保存
				SharedPreferencesUtil.saveStringData(getActivity(), "lon", lon);// 保存

				// 得到城市
				if (!StringUtils.isEmpty(city)) {
					// Keeps only the text before the first 市 character, so a city name ending in 市
					// is stored without that suffix, while the label below still shows the full
					// name; a name without 市 is stored whole.
					String str_city = city.split("市")[0];
					SharedPreferencesUtil
							.saveStringData(getActivity(), "city", str_city);
					tv_dingwei.setText(city);

					// 发起数据请求
					handler.sendEmptyMessage(2);
				} else {
					// Fallback when no city is known; unlike the branch above, no request is
					// posted here.
					SharedPreferencesUtil.saveStringData(getActivity(), "city",
							"北京");
					tv_dingwei.setText("北京");
				}
			}
		});

		// Asks for GPS, the bd09ll coordinate type and full address data. start() begins
		// delivering results to the listener registered above, until onDestroy calls stop().
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		option.setProdName("通过GPS定位"); // 设置产品线名称
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 重新设置定位
	 */
	public void setDingwei() {
		// Reads back the city saved by the picker or the location listener, with "" if none is
		// saved. This version has any 市 suffix removed by the listener.
		city = SharedPreferencesUtil.getStringData(getActivity(), "city", "");
		tv_dingwei.setText(city);
	}

	/**
	 * 汉字转拼音
	 */
	@SuppressLint("DefaultLocale")
	public String hzpy(String cityName) {
		// Concatenates the first pinyin reading of each character, lowercased and without its tone
		// digit. For example 北京 yields BEI3 and JING1, which become "beijing". Characters that
		// have no pinyin reading return null from PinyinHelper and are skipped, so a Latin-only
		// name gives "".
		String pinyin = "";
		// 创建汉语拼音处理类
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 输出设置，大小写，音标方式
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);

		for (int i = 0; i < cityName.length(); i++) {
			char c = cityName.charAt(i);
			try {
				// 转换为全拼的方法，得到字符串数组，有的汉字为多音字，第一个为常用
				String[] vals = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (vals != null) {
					// 去掉末尾的声调数字
					int length = vals[0].length();
					// The tone format appends one digit to each reading, so cutting the last
					// character turns "BEI3" into "bei" after lowercasing.
					pinyin += vals[0].toLowerCase().substring(0, length - 1);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// Only a bad output-format combination lands here; that character is then skipped
				// and the loop continues.
				e.printStackTrace();
			}
		}
		return pinyin;
	}

	private void initView(View view) {
		// 根据屏幕宽度计算 viewpager的高度
		screenwidth = ScreenUtils.getScreenWidth(getActivity());
		vpheight = (screenwidth / 15) * 4;

		// These collections are allocated once here; later code clears and refills them in place
		// rather than reassigning the fields, then notifies the adapters built on them.
		lists = new ArrayList<TuijianBean>();
		news = new ArrayList<NewsInfo>();
		listLogo = new ArrayList<OtherInfo>();
		services = new ArrayList<String>();
		headershops = new ArrayList<TuijianBean>();
		baojias = new ArrayList<MainBaojiaInfo>();
		tuangous = new ArrayList<MainTuanGouInfo>();
		tukus = new ArrayList<MainTuKuInfo>();

		img_main_weather = view.findViewById(R.id.img_main_weather);

		RelativeLayout rel_main_aiche = view.findViewById(R.id.rel_main_aiche);
		rel_main_aiche.setOnClickListener(this);
		tv_main_carname = view.findViewById(R.id.tv_main_carname);// 车的信息
		tv_main_carshuoming = view.findViewById(R.id.tv_main_carshuoming);// 车的说明
		img_main_car = view.findViewById(R.id.img_main_car);// 车的图片
		tv_addcar = view.findViewById(R.id.tv_main_addcar);// 添加车
		ImageView img_sousuo = view.findViewById(R.id.img_main_suosuo);
		img_sousuo.setOnClickListener(this);
		tv_syxc = view.findViewById(R.id.tv_main_syxc);

		ptr_gridview = view.findViewById(R.id.ptr_gridview_main);// 猜你喜欢的集合

		// Overwrites the static reference, so setImage always targets the icon of the latest
		// created view.
		img_head_tuisong = view.findViewById(R.id.img_head_tuisong);
		img_head_tuisong.setOnClickListener(this);
		// 设置适配器
		adapter = new TuijianAdapter(getActivity(), lists, R.layout.item_tuijian);

		// BOTH enables pull-down, handled as a full reload, and pull-up, handled as the next
		// recommendation page.
		ptr_gridview.setMode(PullToRefreshBase.Mode.BOTH);

		// Must run before setLinstener, which registers a page listener on the viewPager found
		// inside the header.
		initHeader();

		setLinstener();// 设置轮路
		ptr_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// A tap opens goods details only when the cell has a title view whose text
						// differs from the placeholder used for padded items, so padding cells do
						// nothing. The tapped position is reduced by 2 before indexing lists.
						TextView tv = view
								.findViewById(R.id.tv_item_tuijian_title);
						if (tv != null && !tv.getText().toString().equals("暂无")) {
							Intent intent = new Intent(getActivity(),
									GoodsDetailActivity.class);
							intent.putExtra("goods_id", lists.get(position - 2)
									.getGoods_id());
							getActivity().startActivity(intent);
						}

					}
				});

		ptr_gridview.setOverScrollMode(View.OVER_SCROLL_NEVER);

		ptr_gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down restarts paging at 1 and posts message 5, which reruns the full
				// request and then ends the refresh animation.
				page = 1;
				handler.sendEmptyMessage(5);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up advances the page before posting message 6, so the first pull-up fetches
				// page 2.
				page++;
				handler.sendEmptyMessage(6);
			}

		});
		ptr_gridview.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * 停止刷新
	 */
	private void stopRefresh() {
		// Each call uses its own one-shot worker thread. The worker waits one second and then
		// posts message 0, which completes the pull-to-refresh animation whether or not the data
		// has arrived. shutdown() still lets the queued task run. If the thread is interrupted
		// during the sleep, message 0 is never sent.
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		executorService.shutdown();
	}

	private void goLogin() {
		// Opens login without expecting a result, unlike the car card, which uses
		// REQUEST_MAINLOGIN so it can reload afterwards.
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	private void initHeader() {
		// Inflated without a parent because it is attached later as the header of the
		// recommendation grid; every control and adapter below lives inside this header view.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.header_main_fragment, null);
		ImageView img_xcfw = view.findViewById(R.id.img_xiche);
		img_xcfw.setImageResource(R.mipmap.xiche);
		ImageView img_byfw = view.findViewById(R.id.img_main_baoyang);
		img_byfw.setImageResource(R.mipmap.baoyang);
		ImageView img_wxfw = view.findViewById(R.id.img_main_weixiu);
		img_wxfw.setImageResource(R.mipmap.weixiu);
		ImageView img_qctg = view.findViewById(R.id.img_main_qctg);
		img_qctg.setImageResource(R.mipmap.qictuangou);
		// 精品服务
		ImageView img_xc = view.findViewById(R.id.img_main_xiche);
		img_xc.setImageResource(R.mipmap.mainxiche);
		ImageView img_tm = view.findViewById(R.id.img_main_tiemo);
		img_tm.setImageResource(R.mipmap.maintiemo);
		ImageView img_qx = view.findViewById(R.id.img_main_neishi);
		img_qx.setImageResource(R.mipmap.mainqingxi);
		ImageView img_lt = view.findViewById(R.id.tv_main_luntai);
		img_lt.setImageResource(R.mipmap.mainluntai);
		ImageView img_daohang = view.findViewById(R.id.img_main_daohang);
		img_daohang.setImageResource(R.mipmap.qcdb);

		ImageView img_wzcx = view.findViewById(R.id.img_main_wzcx);
		img_wzcx.setImageResource(R.mipmap.mainwzcx);
		ImageView img_qczx = view.findViewById(R.id.img_main_qczx);
		img_qczx.setImageResource(R.mipmap.mainqczx);
		ImageView img_tcbx = view.findViewById(R.id.img_main_tcbx);
		img_tcbx.setImageResource(R.mipmap.maintcbx);
		ImageView img_qbfw = view.findViewById(R.id.img_main_qbfw);
		img_qbfw.setImageResource(R.mipmap.mainqbfw);

		ImageView img_dala = view.findViewById(R.id.img_main_dala);
		img_dala.setImageResource(R.mipmap.maindala);
		ImageView img_jygl = view.findViewById(R.id.img_main_jygl);
		img_jygl.setImageResource(R.mipmap.mainjygl);

		ImageView img_maint_tczx = view.findViewById(R.id.img_maint_tczx);
		img_maint_tczx.setImageResource(R.mipmap.maintczx);

		// All shortcuts share this fragment as their listener; onClick tells them apart by view
		// id.
		img_xcfw.setOnClickListener(this);
		img_byfw.setOnClickListener(this);
		img_wxfw.setOnClickListener(this);
		img_qctg.setOnClickListener(this);
		img_xc.setOnClickListener(this);
		img_tm.setOnClickListener(this);
		img_qx.setOnClickListener(this);
		img_lt.setOnClickListener(this);
		img_daohang.setOnClickListener(this);
		img_wzcx.setOnClickListener(this);
		img_qczx.setOnClickListener(this);
		img_tcbx.setOnClickListener(this);
		img_qbfw.setOnClickListener(this);
		img_dala.setOnClickListener(this);
		img_jygl.setOnClickListener(this);

		// A TimerTask runs on the timer's own thread, so it only posts message 3 and leaves the
		// marquee update to the handler.
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(3);
			}
		};

		mMarqueeTextView = view.findViewById(R.id.main_paomadeng);
		RelativeLayout relative_mainfragment1 = view
				.findViewById(R.id.relative_mainfragment1);// 查看更多报价单
		RelativeLayout rel_baojia_main = view.findViewById(R.id.rel_baojia_main);// 查看更多报价单
		RelativeLayout rel_tuangoutuijian_main = view
				.findViewById(R.id.rel_tuangoutuijian_main);
		relative_mainfragment1.setOnClickListener(this);
		rel_baojia_main.setOnClickListener(this);
		rel_tuangoutuijian_main.setOnClickListener(this);

		viewPager = view.findViewById(R.id.viewpager_mian);
		// The cast requires the pager's parent in the layout to be a RelativeLayout, or a
		// ClassCastException is thrown here.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager
				.getLayoutParams();
		lp.width = screenwidth;
		lp.height = vpheight;
		viewPager.setLayoutParams(lp);

		RelativeLayout rel = view.findViewById(R.id.rel_main_vp);
		// Likewise requires the container's parent to be a LinearLayout.
		LinearLayout.LayoutParams lp_linear = (LinearLayout.LayoutParams) rel
				.getLayoutParams();
		lp_linear.width = screenwidth;
		lp_linear.height = vpheight;
		rel.setLayoutParams(lp_linear);

		dot_layout = view.findViewById(R.id.dot_layout_main);
		image_null = view.findViewById(R.id.image_null_main);

		// listLogo was allocated empty just before this header was built, so the placeholder is
		// always shown at first, until a response fills the banner.
		if (listLogo.size() == 0 || listLogo == null) {
			image_null.setVisibility(View.VISIBLE);
			image_null.setImageResource(R.mipmap.failure_one);
			viewPager.setVisibility(View.GONE);
			dot_layout.setVisibility(View.GONE);
		}

		MyGridView gv_main_tctj = view.findViewById(R.id.gv_main_tctj);
		// The adapter is bound to headershops, which request() keeps at exactly 8 entries.
		scAdapter = new HeaderShangchengAdapter(getActivity(), headershops);
		gv_main_tctj.setAdapter(scAdapter);

		gv_baojia_main = view.findViewById(R.id.gv_baojia_main);
		bjAdapter = new MainBaoJiaAdapter(getActivity(), baojias,
				R.layout.item_main_sjbj);
		gv_baojia_main.setAdapter(bjAdapter);
		gv_baojia_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Padded quote entries carry the placeholder title, so tapping them is ignored.
				// Real entries are indexed by position directly, since this grid has no header.
				TextView tv = view.findViewById(R.id.item_tv_main_title);
				if (!tv.getText().toString().equals("暂无")) {
					Intent intent = new Intent(getActivity(),
							CarDetailsActivity.class);
					intent.putExtra("car_id", baojias.get(position).getCar_id());
					intent.putExtra("style_name", baojias.get(position)
							.getStyle_name());
					intent.putExtra("min_price", baojias.get(position)
							.getMin_price());
					intent.putExtra("sid", baojias.get(position).getMin_price());
					getActivity().startActivity(intent);
				}
			}
		});
		// The group-buy list is bound to tuangous, which request() keeps at exactly 3 entries.
		listview_tgtj = view.findViewById(R.id.listview_tuigoutuijian_main);
		tjAdapter = new MainTGTJAdapter(getActivity(), tuangous,
				R.layout.item_main_tuijian);
		listview_tgtj.setAdapter(tjAdapter);
		listview_tgtj.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Same placeholder check as the quote grid; real entries pass their style id as
				// car_id along with the group id.
				TextView tv = view.findViewById(R.id.item_tgtj_title);
				if (!tv.getText().toString().equals("暂无")) {
					Intent intent = new Intent(getActivity(),
							TuanCheXiangQingActivity.class);
					intent.putExtra("car_id", tuangous.get(position)
							.getCar_style_id());
					intent.putExtra("group_id", tuangous.get(position)
							.getGroup_id());
					getActivity().startActivity(intent);
				}

			}
		});

		// Two columns pair recommendations into rows, which is why handleTuijian pads each
		// odd-sized page with one placeholder.
		HeaderGridView lv = ptr_gridview.getRefreshableView();
		lv.setNumColumns(2);
		// 添加头并加载适配器
		lv.addHeaderView(view);

		ptr_gridview.setAdapter(adapter);
	}

	/**
	 * Shows the item at index, then advances index with wraparound; the click listener captures
	 * that item's id, title and num. With 3 news items and index 2, the third title is shown,
	 * index becomes 3 and is reset to 0. The early reset also covers a list that shrank between
	 * ticks.
	 */
	private void settext() {
		if (news.isEmpty()) {
			return;
		}
		if (index >= news.size()) {
			index = 0;
		}

		String text = news.get(index).getNews_title().toString();
		final String id = news.get(index).getId();
		final String title = news.get(index).getNews_title();
		final String num = news.get(index).getNum();

		index++;
		// 如果大于等于长度，当前是最后一条，要从头开始获取文字内容
		if (index > news.size() - 1) {
			index = 0;
		}
		mMarqueeTextView.setText(text);
		// A new listener replaces the old one on every tick, so a tap always opens the title
		// currently displayed.
		mMarqueeTextView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				Intent intent_news = new Intent(getActivity(), NewsActivity.class);
				intent_news.putExtra("a", id);
				intent_news.putExtra("title", title);
				intent_news.putExtra("num", num);
				startActivity(intent_news);
			}
		});

	}

	/**
	 * 请求接口的数据
	 */
	@SuppressLint("DefaultLocale")
	public void request() {
		/**
		 * 请求数据服务器，请求如下的数据：index_news 新闻 index_img 图库
		 * index_recommend 猜你喜欢 index_shop 推荐分类 service 服务内容 mycar
		 * 添加车的内容 ...
		 * 
		 * 要求城市，用户id
		 */
		String user_id;
		// Builds the form parameters. The city comes from preferences with a default when none is
		// stored, and user_id is "" when no user id has been saved.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		// 获取城市：从缓存中取，没有则默认北京
		city = SharedPreferencesUtil.getStringData(getActivity(), "city", "北京");
		user_id = SharedPreferencesUtil.getStringData(getActivity(), "userid", "");

		map.put("region_name", city);
		// The server receives both the Chinese region name and its toneless pinyin, for example
		// "beijing".
		String cityPinyin = hzpy(city);
		map.put("city", cityPinyin);
		map.put("user_id", user_id);

		// The callback ignores empty results and parses sections only when status is "1003"; any
		// key absent from the response leaves the matching list and views as they were.
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/updateversion/index", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				if (!StringUtils.isEmpty(result)) {
					try {
						JSONObject json = new JSONObject(result);
						String status = json.optString("status");
						if ("1003".equals(status)) {
							// 解析新闻的信息
							JSONArray index_news = json.optJSONArray("index_news");
							if (index_news != null) {
								// The list is cleared only when the array is present, so a
								// response without index_news keeps the previous titles rotating.
								news.clear();
								for (int i = 0; i < index_news.length(); i++) {
									JSONObject json1 = index_news.optJSONObject(i);
									String id = json1.optString("id");
									String news_title = json1.optString("news_title");
									String news_sort_content = json1
											.optString("news_sort_content");
									String news_souce = json1.optString("news_souce");
									String news_img = json1.optString("news_img");
									String add_time = json1.optString("add_time");
									String num = json1.optString("num");
									NewsInfo news1 = new NewsInfo(id, news_title,
											news_sort_content, news_souce, news_img,
											add_time, num);
									news.add(news1);
								}
								// The first news load starts the ticker with no delay and a 5000
								// ms period; later loads only change the list that the running
								// task reads through settext.
								if (!flag_timer) {
									timer.schedule(task, 0, 5000);
									flag_timer = true;
								}
							}
							// 解析推荐店铺
							JSONArray index_shop = json.optJSONArray("index_shop");
							if (index_shop != null) {
								headershops.clear();
								for (int i = 0; i < index_shop.length(); i++) {
									JSONObject json1 = index_shop.optJSONObject(i);
									String cat_id = json1.optString("cat_id");
									String sale_number = json1.optString("sale_number");
									String comment_number = json1
											.optString("comment_number");
									String goods_id = json1.optString("goods_id");
									String goods_short_name = json1
											.optString("goods_short_name");
									String goods_name = json1.optString("goods_name");
									String goods_price = json1.optString("goods_price");
									String goods_img = json1.optString("goods_img");
									String master_id = json1.optString("master_id");
									String percentage = json1.optString("percentage");
									TuijianBean info = new TuijianBean(cat_id,
											sale_number, comment_number, goods_id,
											goods_name, goods_price, goods_img, master_id, percentage,
											goods_short_name);
									headershops.add(info);
								}

								// 先判断是否大于
								if (headershops.size() < 8) {
									ArrayList<TuijianBean> padShops = new ArrayList<TuijianBean>();
									int size = headershops.size();
									// 计算要添加的个数给展示
									if (size < 8) {
										for (int i = 0; i < (8 - size); i++) {
											TuijianBean info = new TuijianBean();
											info.setCat_id("    ");
											info.setGoods_name("暂无");
											info.setComment_number("");
											info.setGoods_img("");
											info.setGoods_price("");
											info.setGoods_short_name("");
											info.setMaster_id("");
											info.setPercentage("");
											info.setGoods_id("");
											info.setSale_number("");
											padShops.add(info);
										}
									}
									headershops.addAll(padShops);

								} else if (headershops.size() > 8) {
									ArrayList<TuijianBean> topShops = new ArrayList<TuijianBean>();
									for (int i = 0; i < 8; i++) {
										topShops.add(headershops.get(i));
									}
									headershops.clear();
									headershops.addAll(topShops);
								}
							}
							// 获取到服务的id
							JSONArray service = json.optJSONArray("service");
							// 存储服务的集合中
							if (service != null) {
								// Order matters: onClick reads ids by position for the fixed
								// service buttons.
								services.clear();
								for (int i = 0; i < service.length(); i++) {
									JSONObject json1 = service.optJSONObject(i);
									String id = json1.optString("id");
									services.add(id);
								}
							}
							// 获取到添加车的信息
							JSONArray mycar = json.optJSONArray("mycar");
							// Only the first car entry is used. A non-empty array shows that car,
							// while an empty array or a missing key restores the add-car state. A
							// non-object first element changes nothing.
							if (mycar != null) {
								if (mycar.length() > 0) {
									JSONObject json1 = mycar.optJSONObject(0);
									if (json1 != null) {
										String brand_name = json1
												.optString("brand_name");
										String style_name = json1
												.optString("style_name");
										String main_img = json1
												.optString("brand_logo");
										tv_addcar.setVisibility(View.GONE);
										tv_main_carname.setVisibility(View.VISIBLE);
										tv_main_carname.setText(brand_name);
										tv_main_carshuoming
												.setVisibility(View.VISIBLE);
										tv_main_carshuoming.setText(style_name);
										// The brand logo goes through API.getBigImageUrl, with
										// failure2 as the fallback image.
										ImageTools.loadPic(
												API.getBigImageUrl(main_img),
												img_main_car, R.mipmap.failure2);
										img_flag = true;
									}
								} else {
									tv_addcar.setVisibility(View.VISIBLE);
									tv_main_carname.setVisibility(View.GONE);
									tv_main_carshuoming.setVisibility(View.GONE);
									img_main_car.setImageResource(R.mipmap.mainaddcar);
								}
							} else {
								tv_addcar.setVisibility(View.VISIBLE);
								tv_main_carname.setVisibility(View.GONE);
								tv_main_carshuoming.setVisibility(View.GONE);
								img_main_car.setImageResource(R.mipmap.mainaddcar);
							}
							// 天气：
							JSONObject weather = json.optJSONObject("weather");
							// Both branches set the same text; only the icon differs, and it
							// depends on an exact match with one brief value. A response without
							// weather leaves the previous text and icon.
							if (weather != null) {
								weather1 = weather.optString("brf");
								if (weather1.equals("适宜")) {
									tv_syxc.setText(weather1 + "洗车");
									img_main_weather
											.setImageResource(R.mipmap.mainweather);
								} else {
									tv_syxc.setText(weather1 + "洗车");
									img_main_weather.setImageResource(R.mipmap.mainyin);
								}
							}
							// 解析报价单
							JSONArray index_offer = json.optJSONArray("index_offer");
							if (index_offer != null) {
								baojias.clear();
								for (int i = 0; i < index_offer.length(); i++) {
									JSONObject json1 = index_offer.optJSONObject(i);
									String user_id = json1.optString("user_id");
									String style_name = json1.optString("style_name");
									String num = json1.optString("num");
									String car_id = json1.optString("car_id");
									String type = json1.optString("type");
									String company_type = json1
											.optString("company_type");
									String min_price = json1.optString("min_price");
									String main_img = json1.optString("main_img");
									MainBaojiaInfo bjinfo = new MainBaojiaInfo(user_id,
											style_name, num, car_id, type,
											company_type, min_price, main_img);
									baojias.add(bjinfo);
								}
								// 解析完成判断集合的个数，不足补齐，多余截取
								if (baojias.size() < 4) {
									ArrayList<MainBaojiaInfo> padBaojia = new ArrayList<MainBaojiaInfo>();
									int size = baojias.size();
									// 计算要添加的个数给展示
									if (size < 4) {
										for (int i = 0; i < (4 - size); i++) {
											MainBaojiaInfo info = new MainBaojiaInfo();
											info.setMain_img("    ");
											info.setStyle_name("暂无");
											padBaojia.add(info);
										}
									}
									baojias.addAll(padBaojia);

								} else if (baojias.size() > 4) {
									ArrayList<MainBaojiaInfo> topBaojia = new ArrayList<MainBaojiaInfo>();
									for (int i = 0; i < 4; i++) {
										topBaojia.add(baojias.get(i));
									}
									baojias.clear();
									baojias.addAll(topBaojia);
								}
							}
							// 解析团购推荐

							JSONArray index_group = json
									.optJSONArray("index_group");
							if (index_group != null) {
								tuangous.clear();
								for (int i = 0; i < index_group.length(); i++) {
									JSONObject json1 = index_group.optJSONObject(i);
									String id = json1.optString("id");
									String group_id = json1.optString("group_id");
									String car_style_id = json1
											.optString("car_style_id");
									String region_name = json1
											.optString("region_name");
									String guidePrice = json1.optString("guideprice");
									String man_max_price = json1
											.optString("man_max_price");
									String main_img = json1.optString("main_img");
									String style_name = json1.optString("style_name");
									String group_purchase_price = json1
											.optString("group_purchase_price");
									String start_date = json1.optString("start_date");
									String stop_date = json1.optString("stop_date");
									MainTuanGouInfo tginfo = new MainTuanGouInfo(id,
											group_id, car_style_id, region_name,
											guidePrice, man_max_price, main_img,
											style_name, group_purchase_price,
											start_date, stop_date);
									tuangous.add(tginfo);
								}

								// Keeps the group-buy list at exactly 3 rows. The placeholder rows
								// use "0" for every price field, presumably so price formatting
								// does not meet empty strings.
								if (tuangous.size() < 3) {
									ArrayList<MainTuanGouInfo> padTuangou = new ArrayList<MainTuanGouInfo>();
									int size = tuangous.size();
									// 计算要添加的个数给展示
									if (size < 3) {
										for (int i = 0; i < (3 - size); i++) {
											MainTuanGouInfo info = new MainTuanGouInfo();
											info.setStyle_name("暂无");
											info.setMain_img("     ");
											info.setCar_style_id("    ");
											info.setGroup_id("    ");
											info.setGroup_purchase_price("0");
											info.setGuidePrice("0");
											info.setId("    ");
											info.setMain_img("    ");
											info.setMan_max_price("0");
											info.setRegion_name("    ");
											padTuangou.add(info);
										}
									}
									tuangous.addAll(padTuangou);

								} else if (tuangous.size() > 3) {
									ArrayList<MainTuanGouInfo> topTuangou = new ArrayList<MainTuanGouInfo>();
									for (int i = 0; i < 3; i++) {
										topTuangou.add(tuangous.get(i));
									}
									tuangous.clear();
									tuangous.addAll(topTuangou);

								}
							}
							// 解析轮播图：当"index_log"不为null时解析，并一同解析猜你喜欢和图库
							if (!json.isNull("index_log")) {
								JSONObject logObject = json.optJSONObject("index_log");
								// Cleared even when index_log is not an object, which leaves the
								// banner empty and falls through to the placeholder.
								listLogo.clear();
								if (logObject != null) {
									// Each group is an array of arrays that is flattened in order:
									// group, news, appraisal, other. That order is the order of
									// the banner pages.
									if (!logObject.isNull("group")) {
										JSONArray groupArray = logObject
												.optJSONArray("group");
										for (int i = 0; i < groupArray.length(); i++) {
											JSONArray array = groupArray
													.optJSONArray(i);
											for (int j = 0; j < array.length(); j++) {
												OtherInfo info = new OtherInfo();
												JSONObject jsonObject = array
														.optJSONObject(j);
												info.setId(jsonObject
														.optString("id"));
												// Type "1" marks a group-buy banner; on click, its
												// ad_mobile_link is sent as group_id and its id as
												// car_id.
												info.setAd_type("1");
												info.setType_name(jsonObject
														.optString("type_name"));
												info.setAd_mobile_link(jsonObject
														.optString("ad_mobile_link"));
												info.setAd_image(jsonObject
														.optString("ad_image"));
												listLogo.add(info);
											}
										}
									}
									if (!logObject.isNull("news")) {
										JSONArray newsArray = logObject
												.optJSONArray("news");
										for (int i = 0; i < newsArray.length(); i++) {
											JSONArray array = newsArray
													.optJSONArray(i);
											for (int j = 0; j < array.length(); j++) {
												OtherInfo info = new OtherInfo();
												JSONObject jsonObject = array
														.optJSONObject(j);
												info.setNum(jsonObject
														.optString("num"));
												// Type "2" marks a news banner that opens the news
												// screen with its news id, title and num.
												info.setAd_type("2");
												info.setNews_title(jsonObject
														.optString("news_title"));
												info.setNews_id(jsonObject
														.optString("news_id"));
												info.setAd_image(jsonObject
														.optString("ad_image"));
												listLogo.add(info);
											}
										}
									}
									if (!logObject.isNull("appraisal")) {
										JSONArray appraisalArray = logObject
												.optJSONArray("appraisal");
										for (int i = 0; i < appraisalArray.length(); i++) {
											JSONArray array = appraisalArray
													.optJSONArray(i);
											for (int j = 0; j < array.length(); j++) {
												OtherInfo info = new OtherInfo();
												JSONObject jsonObject = array
														.optJSONObject(j);
												info.setAppraisal_id(jsonObject
														.optString("appraisal_id"));
												// Type "3" marks a review banner that opens the
												// review screen with its appraisal id, title and
												// num.
												info.setAd_type("3");
												info.setAppraisal_title(jsonObject
														.optString("appraisal_title"));
												info.setNum(jsonObject
														.optString("num"));
												info.setAd_image(jsonObject
														.optString("ad_image"));
												listLogo.add(info);
											}
										}
									}
									if (!logObject.isNull("other")) {
										JSONArray otherArray = logObject
												.optJSONArray("other");
										for (int i = 0; i < otherArray.length(); i++) {
											JSONArray array = otherArray
													.optJSONArray(i);
											for (int j = 0; j < array.length(); j++) {
												OtherInfo info = new OtherInfo();
												JSONObject jsonObject = array
														.optJSONObject(j);
												info.setId(jsonObject
														.optString("id"));
												// Type "4" falls through to the final branch of both
												// click handlers.
												info.setAd_type("4");
												info.setType_name(jsonObject
														.optString("type_name"));
												info.setAd_mobile_link(jsonObject
														.optString("ad_mobile_link"));
												info.setAd_image(jsonObject
														.optString("ad_image"));
												listLogo.add(info);
											}
										}
									}
								}
								// 解析猜你喜欢
								JSONArray index_recommend = json
										.optJSONArray("index_recommend");
								if (index_recommend != null) {
									lists.clear();
									for (int i = 0; i < index_recommend.length(); i++) {
										JSONObject json1 = index_recommend
												.optJSONObject(i);
										String cat_id = json1.optString("cat_id");
										String sale_number = json1
												.optString("sale_number");
										String comment_number = json1
												.optString("comment_number");
										String goods_name = json1
												.optString("goods_name");
										String goods_id = json1.optString("goods_id");
										String goods_price = json1
												.optString("goods_price");
										String goods_img = json1
												.optString("goods_img");
										String master_id = json1
												.optString("master_id");
										String percentage = json1
												.optString("percentage");
										String goods_short_name = json1
												.optString("goods_short_name");
										TuijianBean bean = new TuijianBean(cat_id,
												sale_number, comment_number,
												goods_id, goods_name, goods_price,
												goods_img, master_id, percentage,
												goods_short_name);
										// Only the first two recommendations are kept, so the
										// first page shows at most one row; more items come from
										// pull-up paging.
										if (i < 2) {
											lists.add(bean);
										}
									}

									// 先判断是否大于
									if (lists.size() < 2) {
										ArrayList<TuijianBean> padLists = new ArrayList<TuijianBean>();
										int size = lists.size();
										// 计算要添加的个数给展示
										if (size < 2) {
											for (int i = 0; i < (2 - size); i++) {
												TuijianBean info = new TuijianBean();
												info.setGoods_img("    ");
												info.setGoods_name("暂无");
												padLists.add(info);
											}
										}
										lists.addAll(padLists);

									} else if (lists.size() > 2) {
										ArrayList<TuijianBean> toptuijian = new ArrayList<TuijianBean>();
										for (int i = 0; i < 3; i++) {
											toptuijian.add(lists.get(i));
										}
										lists.clear();
										lists.addAll(toptuijian);
									}
								}
								// 解析图库
								JSONArray index_img = json.optJSONArray("index_img");
								// Replaced only in this branch.
								if (index_img != null) {
									tukus.clear();
									for (int i = 0; i < index_img.length(); i++) {
										JSONObject json1 = index_img.optJSONObject(i);
										String id = json1.optString("image_cat_id");
										String cat_name = json1.optString("cat_name");
										String img_link = json1.optString("img_link");
										MainTuKuInfo info = new MainTuKuInfo(id, cat_name, img_link);
										tukus.add(info);
									}
								}
							}
							// 刷新这个页面图 控件的展示：只有一张图片的时候不显示点
							if (listLogo.size() == 0 || listLogo == null) {
								image_null.setVisibility(View.VISIBLE);
								image_null.setImageResource(R.mipmap.failure_one);
								viewPager.setVisibility(View.GONE);
								dot_layout.setVisibility(View.GONE);
							}
							if (listLogo.size() == 1) {
								image_null.setVisibility(View.VISIBLE);
								image_null.setImageResource(R.mipmap.failure_one);
								viewPager.setVisibility(View.GONE);
								dot_layout.setVisibility(View.GONE);
								// Loads the single banner by prefixing its ad_image with a fixed
								// image host, in place of the failure image just set.
								BitmapUtils bitmapUtils = new BitmapUtils(
										getActivity());
								bitmapUtils.display(image_null, "http://img.carapp.example/"
								+ listLogo.get(0).getAd_image(),
										MyApplication.getMyApplication()
												.getBitmapDisplayConfig());
								final OtherInfo ad = listLogo.get(0);
								image_null.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									// Types 1 to 3 open the same screens as the pager; any other
									// type, including 4, only shows a short toast.
									String add_type = ad.getAd_type();
									if (add_type.equals("1")) {
										Intent intent = new Intent(
												getActivity(),
												TuanCheXiangQingActivity.class);
										intent.putExtra("group_id",
												ad.getAd_mobile_link());
										intent.putExtra("car_id", ad.getId());
										startActivity(intent);
									} else if (add_type.equals("2")) {
										Intent intent_news = new Intent(
												getActivity(),
												NewsActivity.class);
										intent_news.putExtra("a",
												ad.getNews_id());
										intent_news.putExtra("title",
												ad.getNews_title());
										intent_news.putExtra("num", ad.getNum());
										startActivity(intent_news);
									} else if (add_type.equals("3")) {
										Intent intent_appraisal = new Intent(
												getActivity(),
												CepingInfoActivity.class);
										intent_appraisal.putExtra("a",
												ad.getAppraisal_id());
										intent_appraisal.putExtra("title",
												ad.getAppraisal_title());
										intent_appraisal.putExtra("num",
												ad.getNum());
										startActivity(intent_appraisal);
									} else {
										Toast.makeText(getActivity(),
												"传递参数错误", Toast.LENGTH_SHORT).show();
									}
									}
								});
							} else {
								initData();
							}
						}
						// 刷新适配器
						adapter.notifyDataSetChanged();
						// Notification runs after every parsed response, even when the status
						// check failed and no list changed.
						tjAdapter.notifyDataSetChanged();
						bjAdapter.notifyDataSetChanged();
						scAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						// A JSON error in mid-parse leaves the sections already parsed in place,
						// and skips the adapter notifications that follow.
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 请求接口的数据 猜你喜欢的集合
	 */
	public void getTuijian(int page) {

		// Fetches one page of recommendations; the raw result is handed to the handler as message
		// 4, so parsing and appending happen in handleTuijian.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("page", page + "");
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/updateversion/index_shop", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				// 刷新集合的数据：猜你喜欢
				Message msg = Message.obtain();
				msg.obj = result;
				msg.what = 4;
				handler.sendMessage(msg);
			}
		});
	}

	public void handleTuijian(String result) {
		// Appends the parsed page to lists instead of replacing it. An odd count gets one
		// placeholder so the two-column rows stay full; for example, 5 items become 6. An empty or
		// unparsable page adds nothing.
		ArrayList<TuijianBean> liste = new ArrayList<TuijianBean>();
		liste = parseTuijian(result);
		//若果集合大小为单数 则添加一个默认值为 暂无
		if(liste.size() % 2 !=0){
			TuijianBean info = new TuijianBean();
			info.setGoods_img("    ");
			info.setGoods_name("暂无");
			liste.add(info);
		}
		
		lists.addAll(liste);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 解析请求回来来的集合
	 */
	public ArrayList<TuijianBean> parseTuijian(String result) {
		// Returns an empty list when the status is not "1003", when index_shop is missing, or when
		// parsing fails; it never returns null.
		ArrayList<TuijianBean> list = new ArrayList<TuijianBean>();
		try {
			JSONObject json = new JSONObject(result);
			if (json != null) {
				String status = json.optString("status");
				if ("1003".equals(status)) {
					JSONArray index_shop = json.optJSONArray("index_shop");
					if (index_shop != null) {
						for (int i = 0; i < index_shop.length(); i++) {
							JSONObject json1 = index_shop.optJSONObject(i);
							String cat_id = json1.optString("cat_id");
							String sale_number = json1.optString("sale_number");
							String comment_number = json1
									.optString("comment_number");
							String goods_name = json1.optString("goods_name");
							String goods_id = json1.optString("goods_id");

							String goods_price = json1.optString("goods_price");
							String goods_img = json1.optString("goods_img");
							String master_id = json1.optString("master_id");
							String percentage = json1.optString("percentage");
							String goods_short_name = json1
									.optString("goods_short_name");
							TuijianBean bean = new TuijianBean(cat_id,
									sale_number, comment_number, goods_id,
									goods_name, goods_price, goods_img,
									master_id, percentage, goods_short_name);
							list.add(bean);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		// Each case either opens a screen or switches the host activity's tab; shortcuts that
		// depend on services or login do nothing, or open login, when those are missing.
		switch (v.getId()) {
		case R.id.tv_main_dingwei:// 定位
			Intent intent_dingwei = new Intent(getActivity(),
					PositionAllActivity.class);
			intent_dingwei.putExtra("type", "0");
			// Started from the fragment so the result reaches this fragment's onActivityResult,
			// where result code 12 reloads for the chosen city.
			startActivityForResult(intent_dingwei, REQUEST_MAINDINGWEI);
			break;
		case R.id.img_head_tuisong:// 推送
			// The header icon switches to mainmessage when the message center opens; the static
			// setImage switches it back and clears the flag.
			isImage = true;
			if (isImage) {
				img_head_tuisong.setImageResource(R.mipmap.mainmessage);
			}
			Intent intent_message = new Intent(getActivity(),
					InfoCenterActivity.class);
			startActivity(intent_message);
			break;
		case R.id.img_main_suosuo:// 搜索
			Intent intent_ss = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent_ss);
			break;
		case R.id.rel_main_aiche:// 爱车
			// Only the stored value "1" counts as logged in; a missing value defaults to "".
			String isLogin = SharedPreferencesUtil.getStringData(
					getActivity(), "isLogin", "");
			if (isLogin.equals("1")) {
				// img_flag is set once a response has shown a car, so the card leads to the car
				// list; until then it leads to adding a car.
				if (img_flag) {
					Intent intent_carlist = new Intent(getActivity(),
							MyCarActivity.class);
					startActivity(intent_carlist);
				} else {
					Intent intent_addcar = new Intent(getActivity(),
							AddCarActivity.class);
					startActivity(intent_addcar);
				}
			} else {
				Intent intent_addcar = new Intent(getActivity(),
						LoginActivity.class);
				// Result code 13 from login triggers a fresh request, so the car card reflects the
				// new user.
				startActivityForResult(intent_addcar, REQUEST_MAINLOGIN);
			}
			break;
		case R.id.img_xiche:
			// 洗车服务：1：洗车，2：保养，3：维修
			Intent intent_xiche_service = new Intent(getActivity(),
					ServiceActivity.class);
			intent_xiche_service.putExtra("type", "1");
			startActivity(intent_xiche_service);
			break;
		case R.id.img_main_baoyang:
			// 洗车服务：1：洗车，2：保养，3：维修
			Intent intent_baoyang = new Intent(getActivity(),
					ServiceActivity.class);
			intent_baoyang.putExtra("type", "2");
			startActivity(intent_baoyang);
			break;
		case R.id.img_main_weixiu:
			// 洗车服务：1：洗车，2：保养，3：维修
			Intent intent_weixiu = new Intent(getActivity(),
					ServiceActivity.class);
			intent_weixiu.putExtra("type", "3");
			startActivity(intent_weixiu);
			break;
		case R.id.img_main_qctg:
			// 汽车团购
			Intent intent_qctg = new Intent(getActivity(), TuanCheActivity.class);
			startActivity(intent_qctg);
			break;
		case R.id.img_main_xiche:
			// Each of these six buttons uses a fixed index into services and does nothing until
			// the response has supplied enough ids. With 3 ids, for example, only the first three
			// buttons respond.
			if (services.size() > 0) {
				Intent intent_xiche = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_xiche.putExtra("service_name", "洗车");
				intent_xiche.putExtra("service_category_id", services.get(0));
				startActivity(intent_xiche);
			}
			break;
		case R.id.img_main_tiemo:
			if (services.size() > 1) {
				Intent intent_timo = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_timo.putExtra("service_name", "贴膜");
				intent_timo.putExtra("service_category_id", services.get(1));
				startActivity(intent_timo);
			}
			break;
		case R.id.img_main_neishi:
			if (services.size() > 2) {
				Intent intent_qingxi = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_qingxi.putExtra("service_name", "内饰清洗");
				intent_qingxi.putExtra("service_category_id", services.get(2));
				startActivity(intent_qingxi);
			}
			break;
		case R.id.img_main_dala:
			if (services.size() > 3) {
				Intent intent_dala = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_dala.putExtra("service_name", "打蜡");
				intent_dala.putExtra("service_category_id", services.get(3));
				startActivity(intent_dala);
			}
			break;
		case R.id.img_main_jygl:
			if (services.size() > 4) {
				Intent intent_jygl = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_jygl.putExtra("service_name", "换机油机滤");
				intent_jygl.putExtra("service_category_id", services.get(4));
				startActivity(intent_jygl);
			}
			break;
		case R.id.tv_main_luntai:
			if (services.size() > 5) {
				Intent intent_luntai = new Intent(getActivity(),
						AllServiceChildActivity.class);
				intent_luntai.putExtra("service_name", "换轮胎");
				intent_luntai.putExtra("service_category_id", services.get(5));
				startActivity(intent_luntai);
			}
			break;
		case R.id.img_main_daohang:
			// Opens comparison only when at least one service id has loaded and the stored login
			// flag is "1"; otherwise it opens login, with no result expected.
			if (services.size() > 0) {
				String isLogin1 = SharedPreferencesUtil.getStringData(
						getActivity(), "isLogin", "0");
				if (isLogin1.equals("1")) {
					Intent intent_duibi = new Intent(getActivity(),
							DuiBiActivity.class);
					startActivity(intent_duibi);
				} else {
					goLogin();
				}
			}
			break;
		case R.id.img_main_wzcx:// 违章查询
			Intent intent_weizhang = new Intent(getActivity(),
					WeiZhangChaXunActivity.class);
			startActivity(intent_weizhang);
			break;
		case R.id.img_main_qczx:// 汽车资讯
			Intent intent_zx = new Intent(getActivity(), CarNewsActivity.class);
			startActivity(intent_zx);
			break;
		case R.id.img_main_tcbx:// 保险
			Intent intent_bx = new Intent(getActivity(),
					BaoXianMainAcitvity.class);
			startActivity(intent_bx);
			break;
		case R.id.img_main_qbfw:// 全部服务
			Intent intent_qbfw = new Intent(getActivity(), AllServiceActivity.class);
			startActivity(intent_qbfw);
			break;
		case R.id.relative_mainfragment1:// 展示更多报价单
			// Requires the host to be HomeActivity, or the cast throws. Index 3 is passed both to
			// showFragment and to showButton so the tab and its button stay in step.
			HomeActivity homeActivity2 = (HomeActivity) getActivity();
			homeActivity2.showFragment(3);
			homeActivity2.showButton(3);
			break;
		case R.id.rel_tuangoutuijian_main:
			Intent intent_tuangou = new Intent(getActivity(), TuanCheActivity.class);
			getActivity().startActivity(intent_tuangou);
			break;
		case R.id.rel_baojia_main:
			// Same contract as above, with index 2.
			HomeActivity homeActivity3 = (HomeActivity) getActivity();
			homeActivity3.showFragment(2);
			homeActivity3.showButton(2);
			break;
		}

	}

	/**
	 * Requires a view to have been created, since it dereferences the static icon set by initView.
	 */
	public static void setImage() {
		img_head_tuisong.setImageResource(R.mipmap.main_message);
		isImage = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// City changes and logins both reload the page. setDingwei refreshes the label first, and
		// request() then reads the city from preferences.
		super.onActivityResult(requestCode, resultCode, data);

		// 选择城市后重新定位
		if (requestCode == REQUEST_MAINDINGWEI && resultCode == 12) {
			setDingwei();
			//重新请求数据
			request();

		} else if (requestCode == REQUEST_MAINLOGIN && resultCode == 13) {
			// 登录后重新请求数据
			request();
		}
	}

	// 轮路图
	private void setLinstener() {

		// The dots follow both swipes and the auto-advance triggered by message 1.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.e("Activity", "position: " + position);
				updateIntroAndDot();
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

	// 填充数据 首先轮路
	private void initData() {
		// Builds the dots first so updateIntroAndDot has children to mark. It installs a new
		// adapter on every call and starts at page 1000, so the user can also swipe backwards.
		// With 3 banners, 1000 % 3 = 1, so the second banner is shown first.
		if (listLogo.size() > 1) {
			image_null.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			dot_layout.setVisibility(View.VISIBLE);
			initDots();
			ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(
					listLogo, getActivity());
			viewPager.setAdapter(mViewPagerAdapter);
			viewPager.setCurrentItem(1000);
			// Message 1 reposts itself every 3000 ms, so starting it more than once would speed up
			// the rotation; the flag allows one chain per fragment.
			if (!isLunBoOne) {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
				isLunBoOne = true;
			}

			// 更新指示点
			updateIntroAndDot();
		} else {
			image_null.setVisibility(View.VISIBLE);
			image_null.setImageResource(R.mipmap.failure_one);
			viewPager.setVisibility(View.GONE);
			dot_layout.setVisibility(View.GONE);
		}
	}

	// 轮路的变化
	private void updateIntroAndDot() {
		// Maps the endless page number back to a banner index, for example page 1002 with 4
		// banners gives dot 2. Requires listLogo to be non-empty.
		int currentPage = viewPager.getCurrentItem() % listLogo.size();
		for (int i = 0; i < dot_layout.getChildCount(); i++) {
			dot_layout.getChildAt(i).setEnabled(i == currentPage);
		}
	}

	// 初始化dots
	private void initDots() {
		// Creates one 20 by 20 pixel dot per banner, with a 5-pixel gap before each dot after the
		// first. The selector_dot drawable draws the enabled dot differently, and
		// updateIntroAndDot enables exactly one dot. Dots are added only while the fragment is
		// attached.
		dot_layout.removeAllViews();
		if (!isDetached()) {
			for (int i = 0; i < listLogo.size(); i++) {
				View view = new View(getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						20, 20);
				if (i != 0) {
					params.leftMargin = 5;
				}
				view.setLayoutParams(params);
				view.setBackgroundResource(R.drawable.selector_dot);
				dot_layout.addView(view);
			}
		}
	}

	/**
	 * Reports Integer.MAX_VALUE pages and maps each page to a banner by position % size, which
	 * makes the banner appear to loop forever. It keeps the list it is given, so later changes to
	 * that list affect pages created afterwards.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private Context mContext;
		private List<OtherInfo> mList;

		public ViewPagerAdapter(List<OtherInfo> list, Context context) {
			mContext = context;
			mList = list;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by the inflated view itself, which instantiateItem returns as
			// the key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflates a fresh view for every position; destroyItem removes it again, so only the
			// pages the pager keeps alive stay in the container.
			View view = View.inflate(mContext, R.layout.adapter_ad, null);
			ImageView imageView = view.findViewById(R.id.image);
			final OtherInfo ad = mList.get(position % mList.size());

			BitmapUtils bitmapUtils = new BitmapUtils(mContext);
			bitmapUtils.display(imageView,"http://img.carapp.example/" + ad.getAd_image(),
					MyApplication.getMyApplication().getBitmapDisplayConfig());

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String add_type = ad.getAd_type();
					// A click is ignored only when the link is exactly "#"; a null link passes the
					// check. Types 1 to 3 open their detail screens, and any other type opens the
					// generic screen with the type name and the link as url.
					if (ad.getAd_mobile_link() == null
							|| !ad.getAd_mobile_link().equals("#")) {
						if (add_type.equals("1")) {
							Intent intent = new Intent(getActivity(),
									TuanCheXiangQingActivity.class);
							intent.putExtra("group_id",
									ad.getAd_mobile_link());
							intent.putExtra("car_id", ad.getId());
							startActivity(intent);
						} else if (add_type.equals("2")) {
							Intent intent_news = new Intent(getActivity(),
									NewsActivity.class);
							intent_news.putExtra("a", ad.getNews_id());
							intent_news.putExtra("title", ad.getNews_title());
							intent_news.putExtra("num", ad.getNum());
							startActivity(intent_news);
						} else if (add_type.equals("3")) {
							Intent intent_appraisal = new Intent(getActivity(),
									CepingInfoActivity.class);
							intent_appraisal.putExtra("a", ad.getAppraisal_id());
							intent_appraisal.putExtra("title",
									ad.getAppraisal_title());
							intent_appraisal.putExtra("num", ad.getNum());
							startActivity(intent_appraisal);
						} else {
							Intent intent_other = new Intent(getActivity(),
									OtherLogoActivity.class);
							intent_other.putExtra("type_name",
									ad.getType_name());
							intent_other.putExtra("url",
									ad.getAd_mobile_link());
							startActivity(intent_other);
						}
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Holds the fragment through a WeakReference so pending and delayed messages do not keep it
	 * reachable; messages arriving after it has been collected are dropped.
	 */
	private static class SecureHandler extends Handler{
		private final WeakReference<MainFragment> mFragment;
		public SecureHandler(MainFragment fragment){
			mFragment = new WeakReference<MainFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			MainFragment fragment = mFragment.get();
			if (fragment != null){
				switch (msg.what) {
					case 0:// 停止刷新猜你喜欢
						fragment.ptr_gridview.onRefreshComplete();
						break;
					// Advances the pager by one and reposts itself, so the loop keeps running
					// until onDestroy removes all messages.
					case 1:
						// 切换到下一页面
						fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
						// 继续发送空消息，3秒后再切换下一页，循环轮播
						fragment.handler.sendEmptyMessageDelayed(1, 3000);
						break;
					case 2:
						//第一次进入主页、点击定位刷新后 重新请求数据、
						fragment.request();
						break;
					case 3:
						// 设置新闻的展示
						fragment.settext();
						break;
					case 4:
						//猜你喜欢
						fragment.handleTuijian(msg.obj.toString());
						break;
					// The refresh animation ends about one second after this message, whether or
					// not the response has arrived.
					case 5://猜你喜欢的下拉刷新
						fragment.request();
						fragment.stopRefresh();
						break;
					case 6://猜你喜欢的上拉加载
						// Uses the page value already incremented by the pull-up listener.
						fragment.getTuijian(fragment.page);
						fragment.stopRefresh();
						break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Removes every pending message, including the auto-scroll chain. It also cancels the news
		// timer, stops location, cancels requests tagged with TAG, and unregisters the receiver
		// registered in onCreateView.
		super.onDestroy();
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		if (timer != null) {
			timer.cancel();
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		MyOkHttpUtils.cancleTag(TAG); //停止请求
		getActivity().unregisterReceiver(receiver);
	}

	// 注册
	public void registerMReceiver() {
		// 注册receiver
		receiver = new MainNetWorkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(receiver, filter);
	}

	public class MainNetWorkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the mobile and Wi-Fi network types are checked; when either reports connected,
			// the page reloads and the pull-to-refresh animation is scheduled to end.
			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if ((mobNetInfo != null && mobNetInfo.isConnected())
					|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
				// 刷新主页面的数据
				request();
				// 停止刷新
				stopRefresh();
			}
		}
	}
}
