/*
 * Shows one shop's car listing. It reads the car, address and series ids from the launching
 * intent, posts them to the car detail endpoint, and fills the header, name, price and discount
 * views from the JSON reply. The parsed colour image sets and ids are kept in fields, then a
 * message to mhandler builds the three pager fragments (configuration, pictures, reviews) from
 * them. Tab taps and page swipes both go through changeState, which recolours the tab labels,
 * moves the underline and selects the page. The booking button posts the stored offer, price and
 * style fields, or opens the login screen when the saved login flag is not "1".
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.DianpuCheLiangImagesInfo;
import com.gartania.toucw.fragment.CarPeiZhiFragment;
import com.gartania.toucw.fragment.DianPuImageFragment;
import com.gartania.toucw.fragment.DianpuCheXingKouBeiFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DianpuCheLiangDetailActivity extends BaseActivity {
	private static final String TAG = "DianpuCheLiangDetailActivity";
	private ImageView img_header, img_bzj;
	private TextView tv_peizhi, tv_tupian, tv_koubei, tv_yuyue,
			tv_chexing_detail_name, tv_cuxiao_mn, tv_youhui, tv_title;

	private View view_peizhi, view_tupian, view_koubei;

	private int screenwidth;
	private ViewPager vp;
	private ArrayList<Fragment> fragments;
	private DianpuFragmetnPagerAdapter pagerAdater;
	private ArrayList<DianpuCheLiangImagesInfo> imgs;
	private String car_price, car_style_id, style_name, offer_id, seller_id;
	/**
	 * Static, so these ids are shared by every instance of this activity, and each call to
	 * initMyView overwrites them with the latest intent's extras. The pager fragments also receive
	 * car_id and series_id from here.
	 */
	public static String series_id, user_address_id, car_id;
	/**
	 * Always two decimals and at least one integer digit, so 0 prints "0.00" and 15.8 prints
	 * "15.80". It is used for every price shown in units of 10000.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_chexing_detail;
	}

	@Override
	public void initMyView() {
		screenwidth = ScreenUtils.getScreenWidth(this);
		Intent intent = getIntent();
		user_address_id = intent.getStringExtra("user_address_id");
		car_id = intent.getStringExtra("car_id");
		series_id = intent.getStringExtra("series_id");
		img_header = (ImageView) findViewById(R.id.img_chexing_detail_header);
		img_header.setImageResource(R.mipmap.failure_one);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_header
				.getLayoutParams();
		params.width = screenwidth;
		// Integer division runs first, giving a 5:3 banner: width 1080 gives 216 * 3 = 648, and
		// 1082 also gives 648 because the remainder is dropped.
		params.height = screenwidth / 5 * 3;
		img_header.setLayoutParams(params);
		tv_peizhi = (TextView) findViewById(R.id.tv_chexing_detail_peizhi);
		tv_peizhi.setOnClickListener(this);
		tv_tupian = (TextView) findViewById(R.id.tv_chexing_detail_tupian);
		tv_tupian.setOnClickListener(this);
		tv_koubei = (TextView) findViewById(R.id.tv_chexing_detail_koubei);
		tv_koubei.setOnClickListener(this);
		view_peizhi = findViewById(R.id.view_chexing_detail_view1);
		view_tupian = findViewById(R.id.view_chexing_detail_view2);
		view_koubei = findViewById(R.id.view_chexing_detail_view3);
		tv_yuyue = (TextView) findViewById(R.id.tv_chexing_detail_yuyue);
		tv_yuyue.setOnClickListener(this);
		tv_chexing_detail_name = (TextView) findViewById(R.id.tv_chexing_detail_name);
		tv_cuxiao_mn = (TextView) findViewById(R.id.tv_chexing_detail_xiaoshou_mn);
		img_bzj = (ImageView) findViewById(R.id.img_chexing_detail_bzj);
		tv_youhui = (TextView) findViewById(R.id.tv_chexing_detail_youhui);
		tv_title = (TextView) findViewById(R.id.tv_action_name1);
		vp = (ViewPager) findViewById(R.id.vp_address_manage);
		fragments = new ArrayList<Fragment>();
		imgs = new ArrayList<DianpuCheLiangImagesInfo>();
	}

	@Override
	public void loadData(HashMap<String, String> extra) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_address_id", user_address_id);
		map.put("car_id", car_id);
		// The request is sent under TAG so onDestroy can cancel it, and only a reply with status
		// "1003" has its data read.
		MyOkHttpUtils.downjson("http://api.carshop.example/interface/shop/car_detail", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						try {
							JSONObject json = new JSONObject(result);
							String status = json.optString("status");
							if (status.equals("1003")) {
								JSONObject data = json.optJSONObject("data");
								if (data != null) {
									JSONObject info = data.optJSONObject("info");
									if (info != null) {
										String is_bond = info
												.optString("is_bond");
										// A missing or empty is_bond, or any value other than "0"
										// or "1", leaves the badge as it was. "0" uses INVISIBLE,
										// so the badge keeps its space in the layout.
										if (!StringUtils.isEmpty(is_bond)) {
											if ("0".equals(is_bond)) {
												img_bzj.setVisibility(View.INVISIBLE);
											} else if ("1".equals(is_bond)) {
												img_bzj.setVisibility(View.VISIBLE);
											}
										}
									}
									JSONObject car_info = data
											.optJSONObject("car_info");
									if (car_info != null) {
										car_style_id = car_info
												.optString("car_style_id");
										style_name = car_info
												.optString("style_name");
										tv_chexing_detail_name
												.setText(style_name);
										tv_title.setText(style_name);
										String imgUrl = API.getBigImageUrl(car_info
												.optString("main_img"));
										ImageTools.loadPic(imgUrl, img_header,
												R.mipmap.failure_one);
										String guidePrice = car_info
												.optString("guidePrice");
										car_price = car_info
												.optString("car_price");
										// car_price, guidePrice and min_price that are not
										// numeric text count as 0.
										// Shown in units of 10000, e.g. "158000" becomes "15.80万".
										tv_cuxiao_mn.setText(df
												.format(parsePrice(car_price)
														/ 10000) + "万");
										String min_price = car_info
												.optString("min_price");
										seller_id = car_info
												.optString("seller_id");
										offer_id = car_info
												.optString("offer_id");
										// The discount is guide price minus lowest price, both in
										// units of 10000. For example, guidePrice "200000" and
										// min_price "185000" give 20 - 18.5 = 1.5, shown as
										// "1.50万", while a zero or negative difference is shown as
										// "0.00万".
										double cheap = parsePrice(guidePrice) / 10000
												- parsePrice(min_price)
												/ 10000;
										if (cheap > 0) {
											tv_youhui.setText("优惠："
													+ df.format(cheap) + "万");
										} else {
											tv_youhui.setText("优惠："
													+ df.format(0) + "万");
										}

									}
									JSONArray attr_value = data
											.optJSONArray("attr_value");
									if (attr_value != null
											&& attr_value.length() > 0) {
										// Each attr_value object becomes one colour entry with its
										// id, colour data id, value, image names and color_count,
										// appended to imgs in reply order. Entries that are not
										// JSON objects are skipped.
										for (int m = 0; m < attr_value.length(); m++) {
											JSONObject attrObject = attr_value
													.optJSONObject(m);
											if (attrObject != null) {
												String id = attrObject
														.optString("id");
												String attr_color_data_id = attrObject
														.optString("attr_color_data_id");
												String attrValue = attrObject
														.optString("attr_value");
												JSONArray colorImgArray = attrObject
														.optJSONArray("color_img");
												ArrayList<String> colorImgs = new ArrayList<String>();
												// Image entries that are not objects are skipped,
												// and an object without "Img" adds an empty string
												// because optString returns "" for a missing key.
												if (colorImgArray != null
														&& colorImgArray
																.length() > 0) {
													for (int t = 0; t < colorImgArray
															.length(); t++) {
														JSONObject imgObject = colorImgArray
																.optJSONObject(t);
														if (imgObject != null) {
															String Img = imgObject
																	.optString("Img");
															colorImgs
																	.add(Img);
														}
													}
												}
												String color_count = attrObject
														.optString("color_count");
												DianpuCheLiangImagesInfo imageInfo = new DianpuCheLiangImagesInfo(
														id, attr_color_data_id,
														attrValue, colorImgs);
												imageInfo
														.setColor_count(color_count);
												imgs.add(imageInfo);
											}
										}
									}
									// Sent only when "data" is an object, so a reply without it
									// never builds the pager. The fragments are created in the
									// handler, after imgs, car_price and car_style_id have been
									// filled above.
									mhandler.sendEmptyMessage(0);
								}
							} else if (status.equals("1001")) {
								// Status "1001" and any other status besides "1003" only show a
								// toast, and a reply that is not JSON is only logged.
								showToast("参数异常");
							} else {
								showToast("其他异常");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping pending messages keeps the handler from adding fragments after destruction, and
		// cancelling by TAG drops the detail and booking requests still in flight.
		if (mhandler != null) {
			mhandler.removeCallbacksAndMessages(null);
		}
		MyOkHttpUtils.cancleTag(TAG);
	}

	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				// Pages are added in the order that changeState's positions assume: 0
				// configuration, 1 pictures, 2 reviews. The configuration page gets the price
				// already converted, e.g. "158000" as "15.80".
				fragments.add(CarPeiZhiFragment.newInstance(2, car_id,
						df.format(parsePrice(car_price) / 10000), ""));
				fragments.add(DianPuImageFragment.newInstance(imgs, car_id,
						series_id));
				fragments.add(DianpuCheXingKouBeiFragment
						.newInstance(car_style_id));
				pagerAdater = new DianpuFragmetnPagerAdapter(
						getSupportFragmentManager());
				vp.setAdapter(pagerAdater);
				// Swipes route through changeState, so the tab colours and underline follow the
				// visible page.
				vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						changeState(position);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

				break;

			default:
				break;
			}
		};
	};

	/**
	 * Positions outside 0 to 2 leave the tab styling unchanged but are still passed to
	 * setCurrentItem.
	 */
	public void changeState(int position) {
		switch (position) {
		case 0:
			tv_peizhi.setTextColor(Color.parseColor("#126FA6"));
			tv_tupian.setTextColor(Color.parseColor("#000000"));
			tv_koubei.setTextColor(Color.parseColor("#000000"));
			view_peizhi.setVisibility(View.VISIBLE);
			view_tupian.setVisibility(View.INVISIBLE);
			view_koubei.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tv_peizhi.setTextColor(Color.parseColor("#000000"));
			tv_tupian.setTextColor(Color.parseColor("#126FA6"));
			tv_koubei.setTextColor(Color.parseColor("#000000"));
			view_peizhi.setVisibility(View.INVISIBLE);
			view_tupian.setVisibility(View.VISIBLE);
			view_koubei.setVisibility(View.INVISIBLE);
			break;
		case 2:
			tv_peizhi.setTextColor(Color.parseColor("#000000"));
			tv_tupian.setTextColor(Color.parseColor("#000000"));
			tv_koubei.setTextColor(Color.parseColor("#126FA6"));
			view_peizhi.setVisibility(View.INVISIBLE);
			view_tupian.setVisibility(View.INVISIBLE);
			view_koubei.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		vp.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.tv_chexing_detail_yuyue:// 预约
			yuyue();
			break;
		case R.id.tv_chexing_detail_peizhi:// 配置
			changeState(0);
			break;
		case R.id.tv_chexing_detail_tupian:// 图片
			changeState(1);
			break;
		case R.id.tv_chexing_detail_koubei:// 口碑
			changeState(2);
			break;
		default:
			break;
		}
	}

	public void yuyue() {
		String stringData = SharedPreferencesUtil.getStringData(
				DianpuCheLiangDetailActivity.this, "isLogin", "0");// 1为登录，0为未登录
		HashMap<String, String> map = new HashMap<String, String>();
		String user_id = getParameter("userid", "");
		map.put("a_i", "a");
		// offer_id, car_price, car_style_id, seller_id and style_name are set only once the detail
		// reply has been parsed, so a tap before that sends them as null.
		map.put("car_offer_id", offer_id);
		map.put("car_price", car_price);
		map.put("car_style_id", car_style_id);
		map.put("dhkj", "dhkj");
		map.put("seller_id", seller_id);
		map.put("user_id", user_id);
		map.put("style_name", style_name);
		map.put("subscribe_type", "2");
		// Only a stored flag of exactly "1" sends the booking. The default "0" or any other value
		// opens LoginActivity instead.
		if ("1".equals(stringData)) {
			MyOkHttpUtils.downjson("http://api.carshop.example/interface/Updateversion/addbespeck", TAG, map,
					new MyStringCallBack() {

						@Override
						public void stringReturn(String result) {
							parser(result);
						}
					});

		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	private void parser(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// getString throws when "status" or "data" is missing, and the catch below turns that
			// into a logged stack trace with no dialog.
			String status = object.getString("status");
			if (status.equals("1003")) {
				String jiexi = object.getString("data");
				// Under status "1003", only data "1" shows the confirmation with the stored login
				// mobile. Statuses other than "1003", "2001" and "2002" show nothing.
				if (jiexi.equals("1")) {
					String login_mobile = getParameter("login_mobile", "");
					showDialog("示例应用提示",
							StringUtils.setPhone(login_mobile) + "\n预约成功");
				}
			} else if (status.equals("2001")) {
				showDialog("示例应用提示", "您已预约过了");
			} else if (status.equals("2002")) {
				showDialog("示例应用提示", "自己发布的不能预约");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 for null and for any text Double.valueOf rejects, such as "" or "abc".
	 * Double.valueOf also accepts surrounding whitespace and forms like "1e5".
	 */
	private static double parsePrice(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Serves pages straight from the activity's fragments list. It is created only after the
	 * handler has added the three fragments, so getCount is 3 by then.
	 */
	class DianpuFragmetnPagerAdapter extends FragmentPagerAdapter {

		public DianpuFragmetnPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
