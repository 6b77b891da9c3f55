/*
 * Shows the detail screen for one group entry identified by the group_id and car_id intent extras.
 * loadData posts group_id and the user id to the groupDetails endpoint and parses the reply into
 * xiangQing; setLayout then fills the header views and opens the first tab. Most click handlers do
 * nothing until xiangQing is set. The three tab fragments are created on first use and then only
 * hidden or shown in one container, and two parallel lists keep the tab labels and underline views
 * aligned by index. Collect, contrast and reservation requests need the stored isLogin flag to be
 * "1". Every request is sent under TAG, and onDestroy cancels them by that tag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.TuanCheXiangQingDao;
import com.gartania.toucw.fragment.CarPeiZhiFragment;
import com.gartania.toucw.fragment.TuanGouLiuChengFragment;
import com.gartania.toucw.fragment.TuanGouXuZhiFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.TuanCheUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads car_id and group_id from the launching intent, and userid, service_tel, isLogin and
 * login_mobile through getParameter.
 */
public class TuanCheXiangQingActivity extends BaseActivity {

	private static final String TAG = "TuanCheXiangQingActivity";
	/**
	 * car_id is passed to the first tab fragment, the image gallery, the reviews screen and the
	 * contrast request, while group_id keys the detail and collect requests.
	 */
	private String car_id = "";
	private String group_id = "";
	/**
	 * Formatted price taken from the details. It is set in setLayout before showFragment(1), so
	 * the first tab fragment receives it when that fragment is created.
	 */
	private String wb_price;
	private String userid = "";
	private ImageView iv;
	private ImageView image_shoucang, image_fenxiang;
	private TextView tv_paizi, tv_jiage, tv_shijian, tv_guojia, tv_youhao, tv_pnum, tv_dianhua, tv_num;
	/**
	 * True only when the details carried a non-empty main image. Tapping the big image opens the
	 * gallery only in that case, and otherwise shows a dialog.
	 */
	private boolean flage;
	private TextView tv_Car_PeiZhi;
	private TextView tv_TuanGou_XuZhi;
	private TextView tv_TuanGou_LiuCheng;
	/**
	 * Null until the detail request returns and parses, so handlers that read it check for null
	 * first.
	 */
	private TuanCheXiangQingDao xiangQing;
	private String car_name;
	/**
	 * "1" means the entry is collected. It is set from the details and then flipped by the add and
	 * delete collect replies, and it decides which of the two requests the star button sends.
	 */
	private String isCollect;
	private String isLogin;
	private TextView tv_koubei;
	private View view_1;
	private View view_2;
	private View view_3;
	/**
	 * Underline views for the three tabs, kept index-aligned with list_tv, so index 0 is the first
	 * tab in both lists.
	 */
	private List<View> list_view;
	private List<TextView> list_tv;
	/**
	 * Created lazily by showFragment and kept for the activity's life, so switching tabs reuses
	 * the same instances.
	 */
	private CarPeiZhiFragment carPeiZhiFragment;
	private TuanGouXuZhiFragment tuanGouXuZhiFragment;
	private TuanGouLiuChengFragment tuanGouLiuChengFragment;
	private TextView tv_yuyue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "团购详情", "2", "对比", 0, false);
		// The map argument is ignored, so null is enough here.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_tuanche_xiangqing;
	}

	/**
	 * Besides finding views, this fills car_id, group_id and userid, which loadData and the
	 * collect requests put into their maps. It must therefore run before those requests are sent.
	 */
	public void initMyView() {
		Intent intent = getIntent();
		car_id = intent.getStringExtra("car_id");
		group_id = intent.getStringExtra("group_id");

		userid = this.getParameter("userid", "");
		String service_tel = this.getParameter("service_tel", "");
		// Each list gets the three tabs in the same order, so setViewVisible(i) can pair
		// list_view.get(i) with list_tv.get(i).
		list_view = new ArrayList<View>();
		list_tv = new ArrayList<TextView>();
		iv = (ImageView) findViewById(R.id.imageView_tuanche_xiangqing);
		iv.setImageResource(R.mipmap.failure_one);

		tv_paizi = (TextView) findViewById(R.id.textView_paizi_xiangqing);
		tv_jiage = (TextView) findViewById(R.id.textView_jiage_xiangqing);
		tv_shijian = (TextView) findViewById(R.id.textView_shijian_xiangqing);
		tv_guojia = (TextView) findViewById(R.id.textView_guojia_xiangqing);
		tv_youhao = (TextView) findViewById(R.id.textView_youhao_xiangqing);
		image_shoucang = (ImageView) findViewById(R.id.image_shoucang_xiangqing);
		image_fenxiang = (ImageView) findViewById(R.id.image_fenxiang_xiangqing);
		tv_yuyue = (TextView) findViewById(R.id.textView_yuyue_xiangqing);
		tv_koubei = (TextView) findViewById(R.id.textView_xiangqing_koubei);
		tv_dianhua = (TextView) findViewById(R.id.textView_dianhua_xiangqing);
		// The dial handler later reads the number back from this view's text, so whatever is shown
		// here is what gets dialled.
		tv_dianhua.setText(service_tel);
		findViewById(R.id.tv_share).setOnClickListener(this);
		findViewById(R.id.linear_detail_koubei).setOnClickListener(this);
		tv_num = (TextView) findViewById(R.id.textView_num_tuanche_xiangqing);
		tv_pnum = (TextView) findViewById(R.id.textView_pnum_tuanche_xiangqing);

		tv_Car_PeiZhi = (TextView) findViewById(R.id.tv_car_peizhi);
		tv_TuanGou_XuZhi = (TextView) findViewById(R.id.tv_tuangou_xuzhi);
		tv_TuanGou_LiuCheng = (TextView) findViewById(R.id.tv_tuangou_liucheng);
		list_tv.add(tv_Car_PeiZhi);
		list_tv.add(tv_TuanGou_XuZhi);
		list_tv.add(tv_TuanGou_LiuCheng);

		view_1 = findViewById(R.id.view_1_tuangou_detial);
		view_2 = findViewById(R.id.view_2_tuangou_detial);
		view_3 = findViewById(R.id.view_3_tuangou_detial);
		list_view.add(view_1);
		list_view.add(view_2);
		list_view.add(view_3);

		tv_Car_PeiZhi.setOnClickListener(this);
		tv_TuanGou_LiuCheng.setOnClickListener(this);
		tv_TuanGou_XuZhi.setOnClickListener(this);
		iv.setOnClickListener(this);
		image_shoucang.setOnClickListener(this);
		image_fenxiang.setOnClickListener(this);
		tv_yuyue.setOnClickListener(this);
		tv_koubei.setOnClickListener(this);
		tv_dianhua.setOnClickListener(this);
	}

	/**
	 * The reply is parsed by TuanCheUtil and passed straight to setLayout. If parsing yields null,
	 * setLayout does nothing and the screen keeps its placeholder image.
	 */
	public void loadData(HashMap<String, String> map1) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("group_id", group_id);
		map.put("user_id", userid);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Group/groupDetails", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				xiangQing = TuanCheUtil.parserXiangQing(result);
				setLayout(xiangQing);
			}

		});

	}

	/**
	 * Runs once per detail reply and does nothing for a null result.
	 */
	private void setLayout(final TuanCheXiangQingDao xiangQing) {
		if (xiangQing != null) {
			isCollect = xiangQing.getCollect();
			// Chooses the filled or the outline star to match the collected state from the server.
			if (isCollect.equals("1")) {
				image_shoucang.setImageResource(R.mipmap.image_sc_blue_true);
			} else {
				image_shoucang.setImageResource(R.mipmap.image_sc_blue);
			}
			// Must come before showFragment(1), because that call creates the first fragment with
			// wb_price and the fragment is not created again later.
			wb_price = StringUtils.saveTwoPoints(xiangQing.getDetails().getGroup_purchase_price(), 10000);

			showFragment(1);
			// A null or empty image name keeps the placeholder and turns gallery access off. Any
			// other name is appended to the image host URL and loaded, with the placeholder as
			// fallback.
			if (xiangQing.getDetails().getMain_img() == null || xiangQing.getDetails().getMain_img().isEmpty()) {
				// 图片设置
				iv.setImageResource(R.mipmap.failure_one);
				flage = false;
			} else {
				ImageTools.loadPic("http://img.carapp.example/" + xiangQing.getDetails().getMain_img(), iv, R.mipmap.failure_one);
				flage = true;
			}
			car_name = xiangQing.getDetails().getStyle_name();
			tv_paizi.setText(xiangQing.getDetails().getStyle_name());
			tv_jiage.setText(wb_price + "万");
			tv_shijian.setText(xiangQing.getDetails().getStop_date());
			tv_guojia.setText(xiangQing.getDetails().getCountry_name() + " " + xiangQing.getDetails().getVehicle_rank());
			tv_youhao.setText("排量 " + xiangQing.getDetails().getSweptVolume() + "L");
			// The image count and comment count are shown as returned, inside fixed Chinese text.
			tv_num.setText("共" + xiangQing.getImgcount() + "张图片");
			tv_pnum.setText(xiangQing.getEvalue() + "评论");
		}

	}

	/**
	 * Takes 1 to 3 for the three tabs. Any other id hides every fragment and adds nothing.
	 */
	private void showFragment(int id) {
		// Skipped while the activity is finishing, since a detail reply can arrive after the user
		// has left.
		if (!isFinishing()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Hides every fragment already created, so after the switch only the requested one is
			// visible. For example, showFragment(2) hides the first fragment and then adds or
			// shows the second.
			hindFragment(transaction);
			switch (id) {
			case 1:
				if (carPeiZhiFragment != null) {
					transaction.show(carPeiZhiFragment);
				} else {

					carPeiZhiFragment = CarPeiZhiFragment.newInstance(0, car_id, wb_price, "");
					transaction.add(R.id.layout_tuanche_detail, carPeiZhiFragment);
				}
				break;
			case 2:
				if (tuanGouXuZhiFragment != null) {
					transaction.show(tuanGouXuZhiFragment);
				} else {
					tuanGouXuZhiFragment = new TuanGouXuZhiFragment();
					transaction.add(R.id.layout_tuanche_detail, tuanGouXuZhiFragment);
				}
				break;
			case 3:
				if (tuanGouLiuChengFragment != null) {
					transaction.show(tuanGouLiuChengFragment);
				} else {
					tuanGouLiuChengFragment = new TuanGouLiuChengFragment();
					transaction.add(R.id.layout_tuanche_detail, tuanGouLiuChengFragment);
				}
				break;

			default:
				break;
			}
			// Allowing state loss keeps the commit from throwing when a callback lands after the
			// activity state has been saved.
			transaction.commitAllowingStateLoss();
		}
	}

	private void hindFragment(FragmentTransaction transaction) {

		if (carPeiZhiFragment != null) {
			transaction.hide(carPeiZhiFragment);
		}
		if (tuanGouXuZhiFragment != null) {
			transaction.hide(tuanGouXuZhiFragment);
		}
		if (tuanGouLiuChengFragment != null) {
			transaction.hide(tuanGouLiuChengFragment);
		}

	}

	/**
	 * With i = 1, index 1 becomes visible in blue while indexes 0 and 2 become invisible in grey.
	 * i must be within 0 to 2, matching the list size.
	 */
	private void setViewVisible(int i) {
		for (int j = 0; j < list_view.size(); j++) {
			if (j == i) {
				list_view.get(i).setVisibility(View.VISIBLE);
				list_tv.get(i).setTextColor(Color.parseColor("#126FA6"));
			} else {
				list_view.get(j).setVisibility(View.INVISIBLE);
				list_tv.get(j).setTextColor(Color.parseColor("#999999"));
			}

		}
	}

	/**
	 * The reply goes to parserCollect, which alone updates isCollect and the star.
	 */
	private void addCollect() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", userid);
		// group_id is sent under the key car_id with type 3, whereas delete sends the same id as
		// contact_id.
		map.put("car_id", group_id);
		map.put("type", "3");
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Collect/addcollect", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				parserCollect(result);
			}

		});
	}

	/**
	 * The reply is read with optString, so a missing status gives an empty string, and then the
	 * toast, the state and the icon are left alone.
	 */
	public void delete() {
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", userid);
		map.put("type", "3");
		map.put("contact_id", group_id);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Collect/delcollect", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String status = object.optString("status");
					if (status.equals("1003")) {
						showToast("取消收藏成功");
						isCollect = "0";
						image_shoucang.setImageResource(R.mipmap.image_sc_blue);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Status 1003 with data 1 marks the entry as collected. Status 1003 with any other data, or
	 * any status other than 1003 and 2001, changes nothing. Status 2001 only shows a toast.
	 */
	private void parserCollect(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// getInt throws if status or data is missing or not numeric. The exception is caught
			// below and the screen stays as it was.
			int status = object.getInt("status");
			if (status == 1003) {
				int data = object.getInt("data");
				if (data == 1) {
					showToast("收藏成功");
					isCollect = "1";
					image_shoucang.setImageResource(R.mipmap.image_sc_blue_true);
				}
			} else if (status == 2001) {
				showToast("您已收藏");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three actions depend on the stored isLogin: "1" runs the action and "0" opens LoginActivity.
	 * Any other value does nothing.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:
			isLogin = this.getParameter("isLogin", "0");
			if (isLogin.equals("1")) {
				addDuibi();
			} else if (isLogin.equals("0")) {
				Intent intent_login = new Intent(this, LoginActivity.class);
				startActivity(intent_login);
			}
			break;
		case R.id.image_back:
			this.finish();
			break;
		case R.id.image_shoucang_xiangqing:
			isLogin = this.getParameter("isLogin", "0");
			if (isLogin.equals("1")) {
				// The constant is on the left, so a null isCollect (details not loaded) falls
				// through to addCollect.
				if ("1".equals(isCollect)) {
					delete();
				} else {
					addCollect();
				}
			} else if (isLogin.equals("0")) {
				Intent intent_login = new Intent(this, LoginActivity.class);
				startActivity(intent_login);
			}

			break;

		case R.id.image_fenxiang_xiangqing:
			// myShare reads the style name from xiangQing, so sharing is skipped until the details
			// have loaded.
			if (xiangQing != null) {
				myShare("示例应用：" + car_name, "http://www.carapp.example/");
			}
			break;
		case R.id.textView_yuyue_xiangqing:
			isLogin = this.getParameter("isLogin", "0");
			if (isLogin.equals("1")) {
				if (xiangQing != null) {
					requestTuangou();
				}
			} else if (isLogin.equals("0")) {
				Intent intent_login = new Intent(this, LoginActivity.class);
				startActivity(intent_login);
			}

			break;
		case R.id.imageView_tuanche_xiangqing:

			// The gallery is passed the endpoints it loads from, plus this car_id and the style
			// name as the title.
			if (flage) {
				if (xiangQing != null) {
					Intent intent_choice = new Intent(this, ImageNewActivity.class);
					intent_choice.putExtra("name", "car_id");
					intent_choice.putExtra("id", " ");
					intent_choice.putExtra("url_series", "http://api.carapp.example/interface/New_image/car_series_attr");
					intent_choice.putExtra("url_car_color", "http://api.carapp.example/interface/New_image/get_attr_color_image");
					intent_choice.putExtra("url_more_car", "http://api.carapp.example/interface/New_image/get_image");
					intent_choice.putExtra("title", xiangQing.getDetails().getStyle_name());
					intent_choice.putExtra("car_id", car_id);
					intent_choice.putExtra("car_num", 1);
					startActivity(intent_choice);
				}

			} else {
				showDialog("该车暂无图片");
			}
			break;
		case R.id.linear_detail_koubei:
			if (xiangQing != null) {
				Intent intent = new Intent(this, KouBeiActivity.class);
				intent.putExtra("car_id", car_id);
				intent.putExtra("car", xiangQing.getDetails().getStyle_name());
				intent.putExtra("price", xiangQing.getDetails().getGroup_purchase_price());
				intent.putExtra("time", xiangQing.getDetails().getStop_date());
				intent.putExtra("group_id", xiangQing.getDetails().getGroup_id());
				intent.putExtra("group_name", xiangQing.getDetails().getStyle_name());
				startActivity(intent);
			}
			break;
		case R.id.textView_dianhua_xiangqing:
			// ACTION_DIAL opens the dialer with the number filled in and leaves the call itself to
			// the user.
			String dianhua = tv_dianhua.getText().toString().trim();
			Uri telUri = Uri.parse("tel:" + dianhua);
			Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
			startActivity(returnIt);
			break;
		// Tab index 0, 1 and 2 match showFragment ids 1, 2 and 3.
		case R.id.tv_car_peizhi:
			setViewVisible(0);
			showFragment(1);
			break;
		case R.id.tv_tuangou_xuzhi:
			setViewVisible(1);
			showFragment(2);
			break;
		case R.id.tv_tuangou_liucheng:
			setViewVisible(2);
			showFragment(3);
			break;

		default:
			break;
		}
	}

	/**
	 * Statuses 1033, 1032 and 1003 each open DuiBiActivity with the status as an int extra. Any
	 * other status does nothing.
	 */
	public void addDuibi() {
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", userid);
		map.put("car_id", car_id);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/user/addContrast", TAG, map, new MyStringCallBack() {

			public void stringReturn(String result) {
				int status = (Integer) JSON.parseObject(result).get("status");
				// The int is turned into a string before the comparison, so for example status
				// 1032 matches "1032".
				if ("1033".equals("" + status)) {
					Intent intent_duibi = new Intent(TuanCheXiangQingActivity.this, DuiBiActivity.class);
					intent_duibi.putExtra("status", status);
					startActivity(intent_duibi);
				} else if ("1032".equals("" + status)) {
					Intent intent_duibi = new Intent(TuanCheXiangQingActivity.this, DuiBiActivity.class);
					intent_duibi.putExtra("status", status);
					startActivity(intent_duibi);
				} else if ("1003".equals("" + status)) {
					Intent intent_duibi = new Intent(TuanCheXiangQingActivity.this, DuiBiActivity.class);
					intent_duibi.putExtra("status", status);
					startActivity(intent_duibi);
				}

			}
		});

	}

	/**
	 * The dialog is not cancelable, and its single button dismisses it.
	 */
	private void showDialog(String content) {

		final DialogShowUtils ad = new DialogShowUtils(this, false);
		ad.setTitle("示例应用提示");
		ad.setMessage(content);
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	// 网络请求去预约
	private void requestTuangou() {
		// userid is read fresh from the stored parameters here rather than from the field.
		String user_id = this.getParameter("userid", null);
		// This local shadows the group_id field and takes the id from the loaded details.
		String group_id = xiangQing.getDetails().getGroup_id();
		String group_name = xiangQing.getDetails().getStyle_name();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("group_id", group_id);// 团车ID
		map.put("user_id", user_id);
		map.put("group_name", group_name);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Group/subGroup", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				parserInfo(result);
			}
		});

	}

	/**
	 * Status 1014 returns before data is read, so an already-reserved reply needs no data field.
	 */
	protected void parserInfo(String json) {
		try {
			JSONObject object = new JSONObject(json);
			int status = object.getInt("status");
			if (status == 1014) {
				showDialog("您已预约");
				return;
			}
			int string = object.getInt("data");
			// Success needs both status 1003 and data 1. For example, status 1003 with data 0
			// shows the failure dialog.
			if (status == 1003 && string == 1) {
				String str = this.getParameter("login_mobile", "") + "\n预约团购成功";
				showDialog(str);
			} else {
				showDialog("预约团购失败，请重新预约！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads userid on return to this screen, such as after LoginActivity, so later requests send
	 * the current user.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		userid = this.getParameter("userid", "");
	}

	/**
	 * Opens the share panel for WeChat, WeChat Moments, Sina Weibo and QQ, with the text, the
	 * style name as title and the target URL. xiangQing must not be null.
	 */
	public void myShare(String content, String url) {
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ };
		new ShareAction(this).setDisplayList(displaylist).withText(content).withTitle(xiangQing.getDetails().getStyle_name()).withTargetUrl(url).setListenerList(umShareListener).open();
	}

	/**
	 * Reports each share outcome in a short toast that names the platform.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(TuanCheXiangQingActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(TuanCheXiangQingActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(TuanCheXiangQingActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Passes activity results to UMShareAPI so the share SDK receives the replies from the
	 * platform apps.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Cancels pending requests sent under TAG when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}

}
