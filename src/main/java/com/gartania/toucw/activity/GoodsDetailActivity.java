/*
 * Shows one product's detail screen and lets the user pick attributes, set a quantity, collect the
 * item, add it to the cart and share it. getData fetches the details by goods_id, and parseJson
 * fills the shared fields (detailInfo, list_exist, list_all_type, list_img, list_zp, goods_number,
 * enabled) and the views, then posts message 3 so the detail tab opens. Attribute taps in
 * GoodsDetailAdapter come back as MyHandler messages 1 and 2. These build the selectattr JSON and
 * call getOtherAttr, whose reply parseJsonOther uses to rewrite those same fields, including
 * goods_id, so later cart, collect and share calls use the chosen variant. Logged-in users ("1")
 * add to the cart through the server; logged-out users ("0") add to the local t_gwc table. Every
 * request carries TAG so onDestroy can cancel the ones still pending.
 */
package com.gartania.toucw.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsDetailAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.GiveAwayGoodsInfo;
import com.gartania.toucw.bean.GoodsDetailInfo;
import com.gartania.toucw.bean.GoodsTypeInfo;
import com.gartania.toucw.db.GouWuCheDbHelper;
import com.gartania.toucw.fragment.GoodsDetailImageFragment;
import com.gartania.toucw.fragment.GoodsShouHouFragment;
import com.gartania.toucw.fragment.GoodsShuoMingFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.net.NetWorkUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.gartania.toucw.widget.TipNumberViewYellow;
import com.gartania.toucw.widget.WordWrapView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 * 
 * @Describe 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
	// 详情，说明，售后
	private GoodsDetailImageFragment imageFragment;
	/**
	 * The three tab fragments are created lazily in showFragment and from then on only hidden or
	 * shown in the layout_zhanwei container; they are never re-added.
	 */
	private GoodsShuoMingFragment shuoMingFragment;
	private GoodsShouHouFragment shouHouFragment;
	/**
	 * Rebuilt on every showFragment call and committed at its end.
	 */
	private FragmentTransaction transaction;
	/**
	 * Non-empty image paths from the last parse; ImageViewPager appends each path to the image
	 * host.
	 */
	private List<String> list_img;
	private ImageViewPager imageAdapter;
	/**
	 * Holds one indicator dot per image, and only when there are two or more images.
	 */
	private LinearLayout dot_layout;
	private ViewPager viewPager;
	// 商品ID,用户ID,用户是否已登录
	private String goods_id;
	/**
	 * Read in initMyView and re-read from preferences in onRestart, so a login made on another
	 * screen is seen when the user returns.
	 */
	private String user_id;
	protected static final String Item = null;
	/**
	 * Compared only with "1" and "0"; any other value takes neither the logged-in nor the
	 * logged-out branch.
	 */
	private String isLogin;
	// 商品数量,商品名称
	private String goods_number;
	/**
	 * Purchase limit; tv_add overwrites it from detailInfo when details are loaded.
	 */
	private String limit_number;
	/**
	 * Quantity shown in tv_number; stays at 1 or more and is reset to 1 when parseJsonOther
	 * receives an "arr" section.
	 */
	private int number = 1;
	private String goods_name;
	/**
	 * Built from the last entry of the "arr" array in the most recent reply; setText, the cart
	 * paths and tv_add all read it.
	 */
	private GoodsDetailInfo detailInfo;
	// 标题,规格, listview,结算显示商品的数量
	private TextView tv_huo;
	private ListViewForScrollView listview;
	private GoodsDetailAdapter adapter;
	private TipNumberViewYellow badgeView;
	// 收藏
	private ImageView image_SC;
	/**
	 * Flipped in onClick before the server answers, so it follows the icon, not the server state.
	 */
	private boolean isCollect;
	// 详情，说明，售后
	private TextView tv_xiangQing, tv_shuoMing, tv_shouhou;
	// 设置商品名称价格等,折扣
	private TextView tv_goods_name, tv_goods_price, tv_discount, tv_market_price;
	private RelativeLayout layout_price;
	// 评论
	private RelativeLayout layout_pinglun;
	private TextView tv_pingLun;
	// 设置商品数量加减
	private TextView tv_cut, tv_number, tv_add;
	// 赠品
	private RelativeLayout layout_gift;
	private TextView tv_giveaway_name;
	private List<GiveAwayGoodsInfo> list_zp;
	// 是否下架
	private String enabled;
	private TextView tv_enabled;
	// 缺省显示图片
	private ImageView image_null;
	// 商家ID(评论)
	private String master_id;
	// listview属性
	private List<List<GoodsTypeInfo>> list_exist = new ArrayList<List<GoodsTypeInfo>>();
	// listview所有属性
	private List<List<GoodsTypeInfo>> list_all_type;
	// listview属性名称，属性名称
	private List<String> list_xuanzhong = new ArrayList<String>();
	private List<String> list_string = new ArrayList<String>();

	/**
	 * JSON text such as {"selectattr":[{"颜色":"红"},{"尺码":""}]} that MyHandler builds for
	 * getOtherAttr.
	 */
	private String selectattr;
	// 加入购物车
	private TextView tv_add_GouWuChe;
	// 收藏与取消收藏
	private TextView tv_shoucang;
	/**
	 * The value "0" is treated as not collected; any other value shows the collected icon.
	 */
	private String collect_id;
	private GouWuCheDbHelper helper;
	private NetWorkUtils netUtils;

	/**
	 * Receives messages 1 and 2 from the adapter and 3 from parseJson; it is static and holds a
	 * weak reference, so queued messages do not keep the activity alive.
	 */
	private MyHandler handler = new MyHandler(this);
	private static final String TAG="GoodsDetailActivity";
	private String shareUrl;
	/**
	 * Static scratch map that message 2 reuses, clearing it after each entry is turned into JSON.
	 */
	private static Map<String, String> map_str = new HashMap<String,String>();    //定义map，保存商品属性 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued handler messages so none of cases 1–3 touches views after destruction.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// 取消本页面发出的所有网络请求
		MyOkHttpUtils.cancleTag(TAG);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData and the getData started from the view setup both send requests at once, and
		// their replies can arrive in either order.
		initView(true, true, "商品详情", "2", "分享", 0, false);
		// 获取库存与限购数量
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_detail;
	}
	/**
	 * 获取它的控件和添加事件
	 */
	@Override
	public void initMyView() {
		// 申请运行时权限
		String[] mPermissionList = new String[] {
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CALL_PHONE,
				Manifest.permission.READ_LOGS,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.SET_DEBUG_APP,
				Manifest.permission.SYSTEM_ALERT_WINDOW,
				Manifest.permission.GET_ACCOUNTS };
		// 开始提交请求权限
		ActivityCompat.requestPermissions(this, mPermissionList, 100);

		helper=new GouWuCheDbHelper(this);
		netUtils=new NetWorkUtils(this);
		// Defaults to logged-out ("0") and an empty user id when nothing is stored.
		isLogin = getParameter("isLogin", "0");
		user_id = getParameter("userid", "");
		// 接受到的商品ID
		Intent intent = getIntent();
		// goods_id can be null here; loadData then sends nothing, but getData and addHistory still
		// send the request.
		goods_id = intent.getStringExtra("goods_id");
		// Browsing history is recorded only for logged-in users.
		if (isLogin.equals("1")) {
			addHistory();
		}
		listview = (ListViewForScrollView) findViewById(R.id.lv_type_Detail);
		tv_huo = (TextView) findViewById(R.id.tv_huo);
		tv_shoucang = (TextView) findViewById(R.id.tv_goods_SC);

		findViewById(R.id.tv_share).setOnClickListener(this);
		findViewById(R.id.layout_SC).setOnClickListener(this);
		tv_add_GouWuChe = (TextView) findViewById(R.id.tv_add_GouWuChe);
		findViewById(R.id.layout_GouWuChe).setOnClickListener(this);

		image_SC = (ImageView) findViewById(R.id.image_SC);

		tv_xiangQing = (TextView) findViewById(R.id.textView_xiangqing);
		tv_shuoMing = (TextView) findViewById(R.id.textView_shuoming);
		tv_shouhou = (TextView) findViewById(R.id.textView_shouhou);

		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_cut = (TextView) findViewById(R.id.tv_cut);
		tv_number = (TextView) findViewById(R.id.tv_number);

		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name_detail);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price_detail);
		tv_discount = (TextView) findViewById(R.id.tv_discount);
		tv_market_price = (TextView) findViewById(R.id.tv_market_price);
		layout_gift = (RelativeLayout) findViewById(R.id.layout_gift);
		tv_giveaway_name = (TextView) findViewById(R.id.tv_gift_detail);
		layout_pinglun = (RelativeLayout) findViewById(R.id.layout_pinglun);
		tv_pingLun = (TextView) findViewById(R.id.textView_pinglun);
		tv_enabled = (TextView) findViewById(R.id.tv_enabled);
		layout_price = (RelativeLayout) findViewById(R.id.layout_price);
		// 无图片时显示的缺省图
		image_null = (ImageView) findViewById(R.id.image_null);
		image_null.setImageResource(R.mipmap.img_zanwu);

		// 显示轮播图片
		viewPager = (ViewPager) findViewById(R.id.viewpager_goods_detail);
		// The same screen width is used for both the pager and the placeholder, which makes both
		// square.
		int width = ScreenUtils.getScreenWidth(this);
		//viewpager设置宽高
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		//设置缺省图片的宽高
		image_null.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		//轮播指示点
		dot_layout = (LinearLayout) findViewById(R.id.dot_layout_detail);

		getData();

		tv_add_GouWuChe.setOnClickListener(this);
		tv_xiangQing.setOnClickListener(this);
		tv_shuoMing.setOnClickListener(this);
		tv_shouhou.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tv_cut.setOnClickListener(this);
		layout_gift.setOnClickListener(this);
		layout_pinglun.setOnClickListener(this);
		badgeView = (TipNumberViewYellow) findViewById(R.id.tagView_cat_number);

		// 监听viewpager滑动事件
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// 当前页对应的指示点设为选中
				for (int i = 0; i < dot_layout.getChildCount(); i++) {
					if (arg0 == i) {
						dot_layout.getChildAt(i).setEnabled(true);
					} else {
						dot_layout.getChildAt(i).setEnabled(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> map2) {
		// Refreshes stock and limit in the background; tv_add and tv_cut call it again, but each
		// click uses the values already held, not this reply's.
		if (goods_id != null) {
			// 判断是否有货
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("dhkj", "dhkj");
			map.put("goods_id", goods_id);
			MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/return_goods_number", TAG, map,
					new MyStringCallBack() {

						@Override
						public void stringReturn(String result) {
							try {
								JSONObject object = new JSONObject(result)
										.optJSONObject("data");
								// Overwrites the values parseJson set, so the stock check in
								// tv_add uses whichever reply came in last.
								goods_number = object.optString("goods_number");
								limit_number = object.optString("limit_number");
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		}
	}

	/**
	 * 切换显示详情、说明、售后页面
	 * 
	 * @param id
	 */
	private void showFragment(int id) {
		// Skips the fragment transaction once the activity is finishing.
		if (this.isFinishing()) {
			return;
		}
		transaction = getSupportFragmentManager().beginTransaction();
		// 将所有fragment 隐藏起来，然后直到用户点击了响应的页面在完成添加
		hindFragment(transaction);
		switch (id) {
		case 1:
			if (imageFragment != null) {
				transaction.show(imageFragment);
			} else {
				// 商品详情
				imageFragment = GoodsDetailImageFragment.newInstance(master_id);
				transaction.add(R.id.layout_zhanwei, imageFragment);
			}
			break;
		case 2:
			if (shuoMingFragment != null) {
				transaction.show(shuoMingFragment);
			} else {
				// 商品说明
				shuoMingFragment = GoodsShuoMingFragment
						.newInstance(master_id);
				transaction.add(R.id.layout_zhanwei, shuoMingFragment);
			}
			break;
		case 3:
			if (shouHouFragment != null) {
				transaction.show(shouHouFragment);
			} else {
				// 服务售后
				shouHouFragment = new GoodsShouHouFragment();
				transaction.add(R.id.layout_zhanwei, shouHouFragment);
			}
			break;
		default:
			break;
		}
		// Allows state loss because this can run from handler message 3 after a network reply,
		// possibly after the state has been saved.
		transaction.commitAllowingStateLoss();
	}
	/**
	 * 购物车数量
	 */
	public void getCat_Num() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Takes the user id straight from preferences rather than the user_id field.
		String re_user_id= SharedPreferencesUtil.getStringData(this,"userid", "");
		map.put("dhkj", "dhkj");
		map.put("user_id", re_user_id);
		map.put("goods_id", goods_id);
		MyOkHttpUtils
				.downjson("http://api.shop.example/interface/Goods_index/goods_details",
						TAG, map,
						new MyStringCallBack() {

							@Override
							public void stringReturn(String result) {
								try {
									JSONObject json = new JSONObject(result);
									// Updates the badge only on status 1003; a zero count hides
									// it.
									if (json.optString("status").equals("1003")) {
										JSONObject obj = json
												.optJSONObject("data");
										String cart_number = obj
												.optString("cart_number");

										int int_cart_number = Integer
												.valueOf(cart_number);
										if (int_cart_number != 0) {
											badgeView
													.setVisibility(View.VISIBLE);
											badgeView
													.setNotifiText(Integer.valueOf(int_cart_number)
															.intValue());
										} else {
											badgeView.setVisibility(View.GONE);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						});
	}

	private void hindFragment(FragmentTransaction transaction) {
		// Hides every fragment created so far, so after the transaction only the chosen one is
		// visible.
		if (imageFragment != null) {
			transaction.hide(imageFragment);
		}
		if (shuoMingFragment != null) {
			transaction.hide(shuoMingFragment);
		}
		if (shouHouFragment != null) {
			transaction.hide(shouHouFragment);
		}
	}

	/**
	 * 获取各种商品的详情
	 */
	private void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("goods_id", goods_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_details", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						// 解析json
						parseJson(result);
						// 获取评论数量
						getCommentNumber();
						try {
							JSONObject obj = new JSONObject(result);
							String status = obj.optString("status");
							// setText needs detailInfo and goods_number, which exist only after a
							// 1003 parse.
							if (status.equals("1003")) {
								setText();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	protected void setText() {
		// 商品是否有货
		if (goods_number.equals("0")) {
			tv_huo.setText("(无货)");
		} else {
			tv_huo.setText("件 (有货)");
		}
		// 商品当前选择规格
		goods_name = detailInfo.getGoods_name();
		List<List<String>> list_attr = detailInfo.getList_attr();
		for (int i = 0; i < list_attr.size(); i++) {
			goods_name = goods_name + " " + list_attr.get(i).get(1);
		}
		tv_goods_name.setText(goods_name);
		// 设置售价
		tv_goods_price.setText("¥" + detailInfo.getGoods_price());
		// 折扣 == 促销金额/原价
		double goods_price = Double.valueOf(detailInfo.getGoods_price());
		double market_price = Double.valueOf(detailInfo.getMarket_price());

		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		// Discount in tenths: price 80 and market price 100 give 0.8 × 10 = 8.0, shown as "8.0折";
		// 59 over 99 gives 5.9595…, formatted to one decimal as "6.0".
		double discount = (goods_price / market_price) * 10;

		tv_discount.setText(decimalFormat.format(discount)
				+ "折");
		// 原价格加删除线
		tv_market_price.setText("¥" + detailInfo.getMarket_price());
		// setFlags replaces the paint's flags with strike-through alone.
		tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	protected void parseJson(String result) {
		// 解析json
		try {
			// status状态码。1003获取成功
			JSONObject parseObject = new JSONObject(result);
			String status = parseObject.optString("status");
			// Any other status leaves every field and view as it was.
			if (status.equals("1003")) {
				JSONObject object = parseObject.optJSONObject("data");

				// 获取赠品信息
				list_zp = new ArrayList<GiveAwayGoodsInfo>();
				List<GiveAwayGoodsInfo> parseArray = JSON.parseArray(object
						.optJSONArray("zp").toString(),
						GiveAwayGoodsInfo.class);
				list_zp.addAll(parseArray);
				if (list_zp.size() != 0) {
					layout_gift.setVisibility(View.VISIBLE);
					tv_giveaway_name.setText(list_zp.get(0).getZp_goods_name());
				} else {
					layout_gift.setVisibility(View.GONE);
				}

				// 图片轮播
				list_img = new ArrayList<String>();
				JSONArray array = object.optJSONArray("image");
				for (int i = 0; i < array.length(); i++) {
					String img = array.getString(i);
					// Empty image strings are skipped, so list_img holds only paths that can be
					// loaded.
					if (!img.isEmpty()) {
						list_img.add(img);
					}
				}

				// 商品当前可选属性
				list_exist.clear();
				JSONArray array2 = object.optJSONArray("attr");
				for (int i = 0; i < array2.length(); i++) {
					List<GoodsTypeInfo> list_type = new ArrayList<GoodsTypeInfo>();
					JSONArray jsonArray = array2.getJSONArray(i);
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jsonObject = jsonArray.optJSONObject(j);
						String attr_id = jsonObject.optString("attr_id");
						String attr_value = jsonObject.optString("attr_value");
						String attr_name = jsonObject.optString("attr_name");
						GoodsTypeInfo typeInfo = new GoodsTypeInfo(attr_id,
								attr_value, attr_name);
						list_type.add(typeInfo);
					}
					list_exist.add(list_type);
				}
				// 商品所有属性
				list_all_type = new ArrayList<List<GoodsTypeInfo>>();
				JSONArray array3 = object.optJSONArray("all");
				for (int i = 0; i < array3.length(); i++) {
					List<GoodsTypeInfo> list_type = new ArrayList<GoodsTypeInfo>();
					JSONArray jsonArray = array3.optJSONArray(i);
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jsonObject = jsonArray.optJSONObject(j);
						String attr_id = jsonObject.optString("attr_id");
						String attr_value = jsonObject.optString("attr_value");
						String attr_name = jsonObject.optString("attr_name");
						GoodsTypeInfo typeInfo = new GoodsTypeInfo(attr_id,
								attr_value, attr_name);
						list_type.add(typeInfo);
					}
					list_all_type.add(list_type);
				}

				// 商品当前选择的属性
				JSONArray array4 = object.optJSONArray("arr");
				// Each entry overwrites master_id, collect_id, goods_number, enabled and
				// detailInfo, so the last entry of "arr" is the one kept.
				for (int i = 0; i < array4.length(); i++) {
					JSONObject object2 = array4.optJSONObject(i);
					master_id = object2.optString("master_id");
					String market_price = object2.optString("market_price");
					collect_id = object2.optString("collect_id");
					// This local goods_id shadows the field; the field keeps the id the screen was
					// opened with.
					String goods_id = object2.optString("goods_id");
					String goods_master_id = object2
							.optString("goods_master_id");
					String goods_name = object2.optString("goods_name");
					String goods_price = object2.optString("goods_price");
					goods_number = object2.optString("goods_number");
					String goods_img = object2.optString("goods_img");
					String attr_value = object2.optString("attr_value");
					String attr_name = object2.optString("attr_name");
					String limit_number = object2.optString("limit_number");
					enabled = object2.optString("enabled");
					// 是否下架
					if (enabled.equals("1")) {
						// 上架
						tv_enabled.setVisibility(View.GONE);
						layout_price.setVisibility(View.VISIBLE);
						tv_add_GouWuChe.setBackgroundColor(Color
								.parseColor("#EE8100"));
					} else if (enabled.equals("0")) {
						// 下架
						tv_enabled.setVisibility(View.VISIBLE);
						layout_price.setVisibility(View.GONE);
						tv_add_GouWuChe.setBackgroundColor(Color
								.parseColor("#DBDBDB"));
					}

					JSONArray jsonArray = object2.optJSONArray("attr");
					List<List<String>> list_attr = new ArrayList<List<String>>();
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONArray optJSONArray = jsonArray.optJSONArray(j);
						List<String> list_str = new ArrayList<String>();
						for (int k = 0; k < optJSONArray.length(); k++) {
							String string = optJSONArray.optString(k);
							list_str.add(string);
						}
						list_attr.add(list_str);
					}
					detailInfo = new GoodsDetailInfo(master_id, market_price,
							collect_id, goods_id, goods_master_id, goods_name,
							goods_price, goods_number, goods_img, attr_value,
							attr_name, limit_number, list_attr, enabled);
				}
				int cart_num = 0;
				// Logged in, the count and collection state come from the reply; logged out, the
				// count is the sum of the local cart table.
				if (isLogin.equals("1")) {
					// 购物车数量
					String cart_number = object.optString("cart_number");
					cart_num = Integer.valueOf(cart_number);
					// 商品收藏
					if (collect_id.equals("0")) {
						image_SC.setImageResource(R.mipmap.image_xin_ccc);
						tv_shoucang.setText("收藏");
						isCollect = false;
					} else {
						image_SC.setImageResource(R.mipmap.image_xin);
						tv_shoucang.setText("已收藏");
						isCollect = true;
					}
				} else if (isLogin.equals("0")) {
					cart_num = getBendiNumber();
				}
				// 显示购物车数量
				if (cart_num != 0) {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setNotifiText(Integer.valueOf(cart_num)
							.intValue());
				} else {
					badgeView.setVisibility(View.GONE);
				}

				// Appends each attribute pair's name (index 0) and value (index 1) to the
				// selection lists; this runs once per getData, so the lists start empty.
				for (int i = 0; i < detailInfo.getList_attr().size(); i++) {
					list_xuanzhong.add(detailInfo.getList_attr().get(i).get(1));
					list_string.add((detailInfo.getList_attr().get(i).get(0)));
				}
				// 显示商品属性
				adapter = new GoodsDetailAdapter(this, list_exist,
						list_all_type, list_xuanzhong, handler);
				listview.setAdapter(adapter);
				initImageView();
				// Queued rather than called directly, so the detail tab opens after this callback
				// has finished.
				handler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addHistory() {
		// 添加浏览记录
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("goods_id", goods_id);
		// The reply is ignored.
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/addbrowse", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {

					}
				});
	}

	/**
	 * Turns a one-entry map into text such as {"尺码":""} for the selectattr array.
	 */
	public static String mapToJson(Map<String, String> map){  
        Gson gson = new Gson();  
        return gson.toJson(map);  
    }  

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_GouWuChe:
			// 购物车
			Intent intent_gouwuche = new Intent(this, GouWuCheActivity.class);
			startActivity(intent_gouwuche);
			break;
		case R.id.layout_SC:
			// Collecting needs a login; logged-out users are sent to the login screen.
			if (isLogin.equals("1")) {
				if (goods_id != null) {
					// 未收藏时添加收藏
					if (!isCollect) {
						image_SC.setImageResource(R.mipmap.image_xin);
						tv_shoucang.setText("已收藏");
						isCollect = true;
						// 添加收藏
						addCollect();
					} else {
						image_SC.setImageResource(R.mipmap.image_xin_ccc);
						tv_shoucang.setText("收藏");
						isCollect = false;
						// 取消收藏
						deleteCollect();
					}
				}
			} else if (isLogin.equals("0")) {
				goLogin();
			}
			break;
		case R.id.tv_add_GouWuChe:
			// 添加购物车
			if (netUtils.isConnected()) {
				// An empty enabled means no detail reply has been parsed yet, which the toast
				// reports as a network problem.
				if (StringUtils.isEmpty(enabled)) {
					showToast("请检查您的网络设置");
					return;
				} else {
					if (enabled.equals("0")) {
						// 不能选购
						return;
					} else if (enabled.equals("1")) {
						// 可以选购
						List<String> list_name = new ArrayList<String>();
						// Takes every group's name and removes the names already chosen; e.g.
						// groups [颜色, 尺码] with list_string [颜色] leave "尺码", and the toast asks for
						// it.
						for (int i = 0; i < list_all_type.size(); i++) {
							list_name.add(list_all_type.get(i).get(0).getAttr_name());
						}
						String str_name = null;
						list_name.removeAll(list_string);

						// 判断规格是否已选择齐全
						if (list_name.size() != 0) {
							for (int i = 0; i < list_name.size(); i++) {
								if (i == 0) {
									str_name = list_name.get(i);
								} else {
									str_name = str_name + " " + list_name.get(i);
								}
							}
						}
						if (str_name != null) {
							// 商品属性不全
							Toast.makeText(this, "请选择商品的  " + str_name, Toast.LENGTH_SHORT).show();
						} else {
							if (isLogin.equals("0")) {
								// 未登录
								addGouWucheDb();
							} else if (isLogin.equals("1")) {
								// 已登录
								addGouWuChe();
							}
						} 
					}
				}
			}
			break;
		case R.id.layout_gift:
			// 选购赠品
			Intent intent_gift = new Intent(this, GiftListActivity.class);
			Bundle bundle = new Bundle();
			// Passes the current gift list to the gift screen; the result that comes back is only
			// forwarded to the share SDK.
			bundle.putSerializable("list_zp", (Serializable) list_zp);
			intent_gift.putExtras(bundle);
			startActivityForResult(intent_gift, 0);
			break;
		case R.id.tv_cut:
			// Never goes below 1.
			if (number > 1) {
				loadData(null);
				number--;
				tv_number.setText(number + "" + "");
			}
			break;
		case R.id.tv_add:
			// Stock a and limit b count as 0 when empty, and the quantity can rise up to the
			// smaller bound that is non-zero. For example a=5, b=3 caps it at 3; a=2, b=5 caps it
			// at 2; a=0, b=4 caps it at 4; a=7, b=0 caps it at 7. When both are 0 the equal-values
			// branch shows a limit of 0.
			loadData(null);
			if (detailInfo != null) {
				limit_number = detailInfo.getLimit_number();
			}
			int a = 0;
			if (!StringUtils.isEmpty(goods_number)) {
				a = Integer.valueOf(goods_number);
			}
			int b = 0;
			if (!StringUtils.isEmpty(limit_number)) {
				b = Integer.valueOf(limit_number);
			}
			// 限购数量
			if (a == 0 && b != 0) {
				// 库存为0,限购有数量
				if (number < b) {
					number++;
					tv_number.setText(number + "" + "");
				} else {
					Toast.makeText(this, "当前商品限购" + limit_number + "件", Toast.LENGTH_SHORT)
							.show();
				}

			} else if (a != 0 && b == 0) {
				// 库存有数量,限购没数量
				if (number < a) {
					number++;
					tv_number.setText(number + "" + "");
				} else {
					Toast.makeText(this, "当前商品库存不足", Toast.LENGTH_SHORT).show();
				}

			} else if ((a > b) || (a == b)) {
				// 库存大于限购数量,或者是库存等于限购数量
				if (number < b) {
					number++;
					tv_number.setText(number + "" + "");
				} else {
					Toast.makeText(this, "当前商品限购" + limit_number + "件", Toast.LENGTH_SHORT)
							.show();
				}

			} else if ((a < b)) {
				// 库存小于限购数量
				if (number < a) {
					number++;
					tv_number.setText(number + "" + "");
				} else {
					Toast.makeText(this, "当前商品库存不足", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.layout_pinglun:
			// 商品评论
			Intent intent = new Intent(this, GoodsPingLunActivity.class);
			intent.putExtra("master_id", master_id);
			startActivity(intent);
			break;
		case R.id.textView_xiangqing:
			showFragment(1);

			// The chosen tab's text turns orange and the other two turn black.
			tv_xiangQing.setTextColor(Color.parseColor("#EE8100"));
			tv_shuoMing.setTextColor(Color.BLACK);
			tv_shouhou.setTextColor(Color.BLACK);
			break;
		case R.id.textView_shuoming:
			showFragment(2);

			tv_xiangQing.setTextColor(Color.BLACK);
			tv_shuoMing.setTextColor(Color.parseColor("#EE8100"));
			tv_shouhou.setTextColor(Color.BLACK);

			break;
		case R.id.textView_shouhou:
			showFragment(3);

			tv_xiangQing.setTextColor(Color.BLACK);
			tv_shuoMing.setTextColor(Color.BLACK);
			tv_shouhou.setTextColor(Color.parseColor("#EE8100"));
			break;
		case R.id.tv_share:
			// 分享商品页面链接
			shareUrl="http://www.shop.example/home/item/item?gid="+goods_id;
			Sys.sys("goodsdetailactivity中的分享7========");
			myShare(goods_name,shareUrl);
			Sys.sys("goodsdetailactivity中的分享1========");
			break;
		default:
			break;
		}
	}
	public void goLogin() {
		// 去登录
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
	}
	/**
	 * 商品评论数量
	 */
	private void getCommentNumber() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		// Asks for page 1 with rating level "0", using the master_id from the latest parse.
		map.put("master_id", master_id);
		map.put("rating_level", "0");
		map.put("page", "1");
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/goods_comment", TAG,
				map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.optString("status");
							if (status.equals("1003")) {
								JSONObject object = jsonObject
										.optJSONObject("data");
								String comment_total = object
										.optString("comment_total");
								// Only the total from the reply is shown.
								tv_pingLun.setText("评价（" + comment_total + "）");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * 更新购物车数量
	 */
	public void changeNumber() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("goods_id", goods_id);
		MyOkHttpUtils
				.downjson("http://api.shop.example/interface/Goods_index/goods_details",
						TAG, map,
						new MyStringCallBack() {

							@Override
							public void stringReturn(String result) {
								try {
									// Reads cart_number from data without looking at the status.
									JSONObject json = new JSONObject(result);
									JSONObject obj = json
											.optJSONObject("data");
									String cart_number = obj
											.optString("cart_number");
									int int_cart_number = Integer
											.valueOf(cart_number);
									if (int_cart_number != 0) {
										badgeView.setVisibility(View.VISIBLE);
										badgeView
												.setNotifiText(Integer.valueOf(int_cart_number)
														.intValue());
									} else {
										badgeView.setVisibility(View.GONE);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}

	public void addGouWucheDb() {
		//查看本地数据库中是否有该商品，
		//1）没有直接插入数据库
		//2)如果存在，则商品数量加上所选数量
		boolean flag_goods_id = false;
		String cart_number=""; // 购物车数量
		// Scans the whole table and stops at the first row whose goods_id matches.
		final SQLiteDatabase db1 = helper.getReadableDatabase();
		String sql = "select * from t_gwc";
		Cursor cursor = db1.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String goodsid = cursor.getString(cursor
					.getColumnIndex("goods_id"));// 当前所选的商品ID
			if (goods_id.equals(goodsid)) {
				flag_goods_id = true;
				cart_number = cursor.getString(cursor
						.getColumnIndex("cart_number"));// 数量
				break;
			}
		}
		cursor.close();
		final SQLiteDatabase db = helper.getWritableDatabase();
		if (flag_goods_id) {
			// 数据库中有数据，数量加上所选数量
			int int_cart_number = Integer.valueOf(cart_number);
			ContentValues value = new ContentValues();
			value.put("cart_number", int_cart_number + number);
			db.update("t_gwc", value, "goods_id=?", new String[] { goods_id });
			Toast.makeText(getApplicationContext(), "添加" + number + "件商品到购物车中", Toast.LENGTH_SHORT)
					.show();

			// The badge shows the total across all rows, not just this product.
			badgeView.setVisibility(View.VISIBLE);
			badgeView.setNotifiText(getBendiNumber());

		} else {
			// 数据库中没有数据，添加数据
			
			String zp_goods_ids="";
			String zp_goods_names="";
			// Joins the gift ids and names with commas, e.g. ids 11 and 12 give "11,12," and the
			// trailing comma is then cut off to give "11,12".
			for (int i = 0; i < list_zp.size(); i++) {
				GiveAwayGoodsInfo info = list_zp.get(i);
				zp_goods_ids = zp_goods_ids+ info.getZp_goods_id()+",";
				zp_goods_names = zp_goods_names+ info.getZp_goods_name()+",";
			}
			Sys.sys("goodsdetailactivity中的zp_goods_ids 和goods_names==="+zp_goods_ids+"    "+zp_goods_names);

			// 去掉末尾的逗号
			if (zp_goods_ids.length() > 0) {
				zp_goods_ids = zp_goods_ids.substring(0,zp_goods_ids.length() - 1);
			}
			if (zp_goods_names.length() > 0) {
				zp_goods_names = zp_goods_names.substring(0,zp_goods_names.length() - 1);
			}

			ContentValues value = new ContentValues();
			String img= "";
			// Stores the first image, or "" when there are none.
			if (list_img.size() > 0) {
				img=list_img.get(0); // 获取第一张图片
			}
			value.put("goods_img", img);
			value.put("goods_name", goods_name);
			value.put("goods_number", goods_number);
			value.put("goods_price", detailInfo.getGoods_price());
			value.put("goods_id", goods_id);
			value.put("limit_number", detailInfo.getLimit_number());
			value.put("cart_number", number);
			// Gift columns are written only when there is at least one gift.
			if (zp_goods_ids != null && zp_goods_ids.length() > 0) {
				value.put("zp_goods_ids", zp_goods_ids);
			}
			if (zp_goods_names != null && zp_goods_names.length() > 0) {
				value.put("zp_goods_names", zp_goods_names);
			}
			int num = (int) db.insert("t_gwc", null, value);
			// insert returns -1 on failure, in which case no toast appears and the badge is not
			// changed.
			if (num != -1) {
				Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
				int cart_num = getBendiNumber();
				Sys.sys("goodsdetailactivity中的本地购物车中的数量是----"+cart_num);
				badgeView.setVisibility(View.VISIBLE);
				badgeView.setNotifiText(Integer.valueOf(cart_num).intValue());
			}
		}
	}

	public int getBendiNumber() {
		final SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from t_gwc";
		Cursor cursor = db.rawQuery(sql, null);
		int number = 0;
		// Adds up cart_number over every row; an empty table gives 0.
		while (cursor.moveToNext()) {
			String cart_number = cursor.getString(cursor.getColumnIndex("cart_number"));
			int int_cart_number = Integer.valueOf(cart_number);
			number = number + int_cart_number;
		}
		cursor.close();
		// Closes the database after reading.
		db.close();
		return number;
	}
	/**
	 * 商品加入购物车
	 */
	public void addGouWuChe() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("number", number + "");
		map.put("goods_name", goods_name);
		// Without a goods_id it returns before any request is sent.
		if (!StringUtils.isEmpty(goods_id)) {
			map.put("goods_id", goods_id);
		} else{
			return;
		}
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_cart/add_cart", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							String status = obj.optString("status");
							// Status 1003 shows success and refreshes the badge through
							// changeNumber; 1034 and 3002 each show their own failure toast; any
							// other status shows nothing.
							if (status.equals("1003")) {
								Toast.makeText(GoodsDetailActivity.this, "添加购物车成功", Toast.LENGTH_SHORT).show();
								// 更改购物车数量
								changeNumber();

							} else if (status.equals("1034")) {
								Toast.makeText(GoodsDetailActivity.this, "添加购物车失败，请检查您的网络", Toast.LENGTH_SHORT).show();

							} else if (status.equals("3002")) {
								Toast.makeText(GoodsDetailActivity.this, "添加购物车失败，大于100条不得添加", Toast.LENGTH_SHORT).show();

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	private void deleteCollect() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("goods_id", goods_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_collect/delcollect", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						// Only a reply whose status equals the integer 1003 updates the label; the
						// icon was already switched in onClick.
						Object status = JSON.parseObject(result).get("status");
						if (status.equals(1003)) {
							Toast.makeText(GoodsDetailActivity.this, "取消收藏",
									Toast.LENGTH_SHORT).show();
							tv_shoucang.setText("收藏");
						}

					}
				});
	}

	private void addCollect() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("goods_id", goods_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_collect/addcollect", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						Object status = JSON.parseObject(result).get("status");
						if (status.equals(1003)) {
							Toast.makeText(GoodsDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT)
									.show();
							tv_shoucang.setText("已收藏");
						}

					}
				});
	}

	private void getOtherAttr() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("master_id", master_id);
		// selectattr is set by MyHandler just before this call.
		map.put("selectattr", selectattr);
		map.put("user_id", user_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/other_attr", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						// Parses the reply and then refreshes the name, price and stock labels
						// from the new detailInfo.
						parseJsonOther(result);
						setText();

					}
				});
	}

	protected void parseJsonOther(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject object = jsonObject.optJSONObject("data");

			// list_exist is always rebuilt; the other sections below change only when their key is
			// present and not null, and otherwise keep the values from the earlier parse.
			list_exist.clear();
			JSONArray array2 = object.optJSONArray("attr");
			for (int i = 0; i < array2.length(); i++) {
				List<GoodsTypeInfo> list_type = new ArrayList<GoodsTypeInfo>();
				JSONArray jsonArray = array2.getJSONArray(i);
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject2 = jsonArray.optJSONObject(j);
					String attr_id = jsonObject2.optString("attr_id");
					String attr_value = jsonObject2.optString("attr_value");
					String attr_name = jsonObject2.optString("attr_name");
					GoodsTypeInfo typeInfo = new GoodsTypeInfo(attr_id,
							attr_value, attr_name);
					list_type.add(typeInfo);
				}
				list_exist.add(list_type);
			}

			if (!object.isNull("image")) {
				list_img = new ArrayList<String>();
				JSONArray array = object.optJSONArray("image");
				for (int i = 0; i < array.length(); i++) {
					String img = array.getString(i);
					if (!img.isEmpty()) {
						list_img.add(img);
					}
				}
			}

			if (!object.isNull("goods_id")) {
				// Replacing the field makes later cart, collect, share and history calls use the
				// selected variant's id.
				goods_id = object.optString("goods_id");
			}
			if (!object.isNull("zp")) {
				// 获取赠品信息
				list_zp = new ArrayList<GiveAwayGoodsInfo>();
				List<GiveAwayGoodsInfo> parseArray = JSON.parseArray(object
						.optJSONArray("zp").toString(),
						GiveAwayGoodsInfo.class);
				list_zp.addAll(parseArray);
				if (list_zp.size() != 0) {
					layout_gift.setVisibility(View.VISIBLE);
					tv_giveaway_name.setText(list_zp.get(0).getZp_goods_name());
				} else {
					layout_gift.setVisibility(View.GONE);
				}
			}

			if (!object.isNull("arr")) {
				JSONArray array4 = object.optJSONArray("arr");
				for (int i = 0; i < array4.length(); i++) {
					JSONObject object2 = array4.optJSONObject(i);
					master_id = object2.optString("master_id");
					// 获取评论数量
					getCommentNumber();
					String market_price = object2.optString("market_price");
					collect_id = object2.optString("collect_id");
					String goods_id = object2.optString("goods_id");
					String goods_master_id = object2
							.optString("goods_master_id");
					String goods_name = object2.optString("goods_name");
					String goods_price = object2.optString("goods_price");
					goods_number = object2.optString("goods_number");
					String goods_img = object2.optString("goods_img");
					String attr_value = object2.optString("attr_value");
					String attr_name = object2.optString("attr_name");
					String limit_number = object2.optString("limit_number");
					enabled = object2.optString("enabled");
					// 是否下架
					if (enabled.equals("1")) {
						// 上架
						tv_enabled.setVisibility(View.GONE);
						layout_price.setVisibility(View.VISIBLE);
						tv_add_GouWuChe.setBackgroundColor(Color
								.parseColor("#EE8100"));
					} else if (enabled.equals("0")) {
						// 下架
						tv_enabled.setVisibility(View.VISIBLE);
						layout_price.setVisibility(View.GONE);
						tv_add_GouWuChe.setBackgroundColor(Color
								.parseColor("#DBDBDB"));
					}

					JSONArray jsonArray = object2.optJSONArray("attr");
					List<List<String>> list_attr = new ArrayList<List<String>>();
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONArray optJSONArray = jsonArray.optJSONArray(j);
						List<String> list_str = new ArrayList<String>();
						for (int k = 0; k < optJSONArray.length(); k++) {
							String string = optJSONArray.optString(k);
							list_str.add(string);
						}
						list_attr.add(list_str);
					}
					// 商品收藏
					if (isLogin.equals("1")) {
						if (collect_id.equals("0")) {
							image_SC.setImageResource(R.mipmap.image_xin_ccc);
							tv_shoucang.setText("收藏");
							isCollect = false;
						} else {
							image_SC.setImageResource(R.mipmap.image_xin);
							tv_shoucang.setText("已收藏");
							isCollect = true;
						}
					}
					detailInfo = new GoodsDetailInfo(master_id, market_price,
							collect_id, goods_id, goods_master_id, goods_name,
							goods_price, goods_number, goods_img, attr_value,
							attr_name, limit_number, list_attr, enabled);
				}
				// A new variant starts again at quantity 1.
				number = 1;
				tv_number.setText(number + "" + "");
			}

			// list_all_type and list_xuanzhong are reused unchanged; only list_exist was
			// refreshed.
			adapter = new GoodsDetailAdapter(this, list_exist, list_all_type,
					list_xuanzhong, handler);
			listview.setAdapter(adapter);
			initImageView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initImageView() {
		// A new adapter each time, whose constructor also rebuilds the dots.
		imageAdapter = new ImageViewPager(list_img);
		viewPager.setAdapter(imageAdapter);
		// An empty list shows the placeholder image instead of the pager.
		if (list_img.size() != 0 && list_img != null) {
			image_null.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
		} else {
			image_null.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
		}
	}

	/**
	 * viewpager中图片的适配器
	 */
	public class ImageViewPager extends PagerAdapter {
		/**
		 * One ImageView per path is created up front and reused as that page.
		 */
		private List<ImageView> list;
		private List<String> list_img;

		// 已传递进来的图片资源路径List
		public ImageViewPager(List<String> list_str) {
			// 初始化路径
			list = new ArrayList<ImageView>();
			list_img = list_str;
			// Removes the previous adapter's dots before adding new ones.
			dot_layout.removeAllViews();
			// 初始化节点
			for (int i = 0; i < list_str.size(); i++) {
				ImageView imageView = new ImageView(GoodsDetailActivity.this);
				// 添加路径
				list.add(imageView);

				// A single image hides the dot row, and INVISIBLE still keeps its space; no dot is
				// added in that case.
				if (list_str.size() == 1) {
					dot_layout.setVisibility(View.INVISIBLE);
				} else {
					dot_layout.setVisibility(View.VISIBLE);
					// 初始化节点
					ImageView img_dot = new ImageView(GoodsDetailActivity.this);
					// 给每个节点设置margin
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
					// 给每个节点添加左侧的margin
					params.leftMargin = 5;
					img_dot.setLayoutParams(params);
					// 设置selector图片背景
					img_dot.setBackgroundResource(R.drawable.selector_dot);
					// The first dot starts enabled, matching page 0.
					if (i == 0) {
						img_dot.setEnabled(true);
					} else {
						img_dot.setEnabled(false);
					}
					// 将图片加入到线性布局中
					dot_layout.addView(img_dot);
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its ImageView.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = list.get(position);
			// 图片展示效果
			imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 铺满窗口
			// Loads the host plus the relative path with a 500 ms fade, showing img_zanwu as the
			// placeholder.
			ImageLoader.getInstance().displayImage("http://img.shop.example/"
					+ list_img.get(position), imageView, MyApplication
					.getDisplayImageOptions(R.mipmap.img_zanwu,
							new FadeInBitmapDisplayer(500)));

			container.addView(imageView);
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the ImageView stays in the list for reuse.
			container.removeView(list.get(position));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-read because the user may have logged in on the screen that goLogin opens; only the
		// cart count is refreshed here, not the collection state.
		isLogin = SharedPreferencesUtil.getStringData(this, "isLogin", "0");
		user_id = SharedPreferencesUtil.getStringData(this, "userid", "");
		if (isLogin.equals("1")) {
			// 更新购物车数量
			getCat_Num();
		}
	}

	private static class MyHandler extends Handler {
		private WeakReference<Context> reference;

		public MyHandler(Context context) {
			reference = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// Does nothing once the activity has been collected.
			final GoodsDetailActivity activity = (GoodsDetailActivity) reference.get();
			if (activity != null) {
				switch (msg.what) {
				case 1:
					// 选中状态
					List<String> list_json2 = new ArrayList<String>();
					// A single tap sends its attr_value and attr_name. The map is reused as
					// {name:value}, and each other group is added with "". For example, with
					// groups [颜色, 尺码], tapping 红 gives {"selectattr":[{"颜色":"红"},{"尺码":""} ]}, and
					// the selection lists become just [红] and [颜色].
					Map<String, String> map = (Map<String, String>) msg.obj;
					String attr_value = map.get("attr_value");
					String attr_name = map.get("attr_name");
					map.clear();
					map.put(attr_name, attr_value);
					list_json2.add(mapToJson(map));
					// 显示筛选添加到json中
					List<String> list_name = new ArrayList<String>();
					for (int i = 0; i < activity.list_all_type.size(); i++) {
						list_name.add(activity.list_all_type.get(i).get(0).getAttr_name());
					}
					activity.list_xuanzhong.clear();
					activity.list_xuanzhong.add(attr_value);
					activity.list_string.clear();
					activity.list_string.add(attr_name);
					list_name.removeAll(activity.list_string);
					for (int i = 0; i < list_name.size(); i++) {
						map.clear();
						map.put(list_name.get(i), "");
						list_json2.add(mapToJson(map));
					}

					String json2 = null;
					for (int i = 0; i < list_json2.size(); i++) {
						if (i == 0) {
							json2 = list_json2.get(i);
						} else {
							json2 = json2 + "," + list_json2.get(i);
						}
					}
					activity.selectattr = " {\"selectattr\":[" + json2 + " ]}  ";
					activity.getOtherAttr();
					break;
				case 2:
					activity.list_xuanzhong.clear();
					activity.list_string.clear();

					List<String> list_json = new ArrayList<String>();
					map_str.clear();// 清空map_str,也就是商品属性
					// Walks only the list rows that are currently laid out; a TextView tagged
					// "yellow" is a chosen value.
					for (int i = 0; i < activity.listview.getChildCount(); i++) {
						View view = activity.listview.getChildAt(i);
						WordWrapView view2 = (WordWrapView) view.findViewById(R.id.view_wordwrap);

						for (int j = 0; j < view2.getChildCount(); j++) {
							TextView tv = (TextView) view2.getChildAt(j);
							String string = tv.getText().toString();
							if (tv.getTag().equals("yellow")) {
								activity.list_xuanzhong.add(string);
								for (int k = 0; k < activity.list_all_type.size(); k++) {
									for (int k2 = 0; k2 < activity.list_all_type.get(k).size(); k2++) {
										// The chosen value is matched against every group, so a
										// value that appears in two groups adds an entry for each
										// group.
										if (activity.list_all_type.get(k).get(k2).getAttr_value().equals(string)) {
											String name = activity.list_all_type.get(k).get(k2).getAttr_name();
											activity.list_string.add(name);
											map_str.put(name, string);
											String mapToJson = mapToJson(map_str);
											list_json.add(mapToJson);
											map_str.clear();
										}
									}
								}
							}
						}
					}

					// 显示筛选
					List<String> list_name2 = new ArrayList<String>();
					for (int i = 0; i < activity.list_all_type.size(); i++) {
						list_name2.add(activity.list_all_type.get(i).get(0).getAttr_name());
					}
					// Groups with no chosen value are added with an empty value, in the same way
					// as in case 1.
					list_name2.removeAll(activity.list_string);
					map_str.clear();
					for (int k = 0; k < list_name2.size(); k++) {
						map_str.put(list_name2.get(k), "");
						list_json.add(mapToJson(map_str));
					}

					String json = null;
					for (int j = 0; j < list_json.size(); j++) {
						if (j == 0) {
							json = list_json.get(j);
						} else {
							json = json + "," + list_json.get(j);
						}
					}

					activity.selectattr = " {\"selectattr\":[" + json + " ]}  ";
					activity.getOtherAttr();
					break;
				case 3:// 消息为3时，显示商品详情页
					// Opens the detail tab after parseJson has finished.
					activity.showFragment(1);// 显示第一个view
					break;
				}
			}

		}
	}

	public void  myShare(String content,String url){
		//设置分享
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ,
		};
		// Offers four platforms, with the product name as text, a fixed title and the product
		// link.
		new ShareAction(GoodsDetailActivity.this).setDisplayList( displaylist )
				.withText( content )
				.withTitle("示例商城：商品详情")
				.withTargetUrl( url )
				.setListenerList(umShareListener).open();
	}
	/**
	 * Each share outcome is reported to the user with the platform's name in a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(GoodsDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(GoodsDetailActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(GoodsDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the results so that the share SDK can finish its login and share callbacks.
		UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
	}
}
