/*
 * Shows a published car offer received in the launching intent, lets the user edit its car model,
 * price, activity type, region, stop date and image, and then saves or deletes it over the
 * network. initMyView binds the views, sets up the date picker and calls jieShou, which fills
 * every field from the Fabu object. Edits come back through onActivityResult, keyed by the request
 * codes, and through the static setD, which reads the chosen car from MyApplication's map into the
 * static fields. upXinXi builds the form and posts it in one of two ways. If no new image was
 * cropped, it uses MyOkHttpUtils. Otherwise a background thread uploads the cropped file and hands
 * the reply to handler.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.Fabu;
import com.gartania.toucw.fragment.CarBrandFragment;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.XHttpUtils;
import com.gartania.toucw.widget.ActivityStylePopupWindow;
import com.gartania.toucw.widget.RegionNamePopupWindow;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 信息详情界面
 *
 */
public class XinXiXiangQingActivity extends BaseActivity {
	/**
	 * Listing passed in under "FaBuDetail"; jieShou dereferences it at once, so the activity needs
	 * this extra to start.
	 */
	private Fabu info;

	// 以下为控件ID
	private TextView tv_shop_name;// 店铺名
	private TextView tv_address_id;// 店铺地址
	private TextView tv_tel;// 固定电话
	private TextView tv_mobile;// 手机电话
	private TextView tv_default;// 是否默认
	/**
	 * Static so the static setD can write the chosen car name; onDestroy clears it only when the
	 * drawer belongs to this instance.
	 */
	private static TextView tv_car_style_name;// 汽车名字
	private TextView tv_car_parice;// 汽车价格
	private TextView tv_region_name;// 投放地区
	private TextView tv_stop_date;// 截止时间
	private TextView tv_activity_type;// 活动类型

	private ImageView image_shangjia_fabu;// 图片
	private Button btn_baocun;// 保存按钮

	// 以下为网络资料
	private static String sid;
	/**
	 * Seeded from the listing in jieShou and overwritten by setD; upXinXi sends sid, car_id and
	 * bid as series_id, car_style_id and manufacturer_id.
	 */
	private static String car_id;
	private static String bid;

	// 以下string为该页面所用各种数据
	private String province_name;
	private String city_name;
	/**
	 * Offer id that identifies this listing for both delete and save.
	 */
	private String str_car_offer_id;
	/**
	 * Null until the price screen returns a value in units of ten thousand; upXinXi then converts
	 * it back into str_car_price.
	 */
	private String str_price;
	private String str_car_price;
	private String user_id;
	private String activity_type;
	private String str_store;
	private String str_tel;
	private String str_mobile;
	/**
	 * Address id of the listing, sent unchanged as address_id.
	 */
	private String ID;

	/**
	 * Single fixed path shared by the camera output, the crop save and the upload, so each new
	 * photo overwrites the previous one.
	 */
	private File file;// 截图路径
	private String offer_img;// 原图片路径
	/**
	 * Kept as fields and reused across saves, so each save overwrites the same keys; map2 only
	 * ever holds the "file" entry.
	 */
	HashMap<String, String> map = new HashMap<>();
	HashMap<String, File> map2 = new HashMap<>();

	private TimePickerView pvTime;// 时间
	private PopupWindow mpopupWindow;// 提示的
	/**
	 * Set only after a crop has been shown and written to file; it chooses the upload path in
	 * upXinXi and is never reset.
	 */
	private boolean isImage;// 判断是否选择了图片
	/**
	 * Checked by handler so a late upload reply cannot toast or finish after the page is gone.
	 */
	private boolean destroyed;// 页面是否已销毁

	// 打开或关闭的Layout
	private static DrawerLayout drawerLayout;

	// 各种请求码
	private static final int PHOTO_PICK_1 = 0;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to route each
	 * returning screen.
	 */
	private static final int PHOTO_CARMERA_1 = 1;
	private static final int PHOTO_CUT_1 = 2;
	private static final int PRICE_INTENT = 3;
	private static final int ACTIVITY_TYPE = 4;
	private static final int REGION_NAME_INTENT = 5;
	/**
	 * Also used as the MyOkHttpUtils request tag, so onDestroy can cancel every call this page
	 * started.
	 */
	private static final String TAG = "XinXiXiangQingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化头部
		initView(true, true, "信息详情", "2", "删除", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_xinxixiangqing;
	}

	@Override
	public void initMyView() {

		// An empty string is the fallback when no user id was stored; it is sent as user_id on
		// save.
		user_id = getParameter("userid", "");

		// Fixed name inside the app's cache directory; the camera writes here and saveCropPic
		// overwrites it with the cropped bitmap.
		File dir = StorageUtils.getOwnCacheDirectory(XinXiXiangQingActivity.this, getPackageName() + "/down_picture");
		file = new File(dir, "img_shangjiafabu_detail.jpg");

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_layout);

		// 删除
		findViewById(R.id.tv_share).setOnClickListener(this);
		// 保存
		btn_baocun = (Button) findViewById(R.id.btn_baocun);
		btn_baocun.setOnClickListener(this);

		tv_shop_name = (TextView) findViewById(R.id.tv_store);
		tv_address_id = (TextView) findViewById(R.id.tv_xiangxi_address);
		tv_tel = (TextView) findViewById(R.id.tv_address_telephone);
		tv_mobile = (TextView) findViewById(R.id.tv_address_cellPhone);
		tv_default = (TextView) findViewById(R.id.tv_is_tacit);
		tv_activity_type = (TextView) findViewById(R.id.tv_activity_type);
		tv_car_parice = (TextView) findViewById(R.id.tv_car_parice);
		tv_car_style_name = (TextView) findViewById(R.id.tv_car_style_name);
		tv_region_name = (TextView) findViewById(R.id.tv_region_name);
		tv_stop_date = (TextView) findViewById(R.id.tv_stop_date);

		// 汽车名
		findViewById(R.id.linear_car_name_XinXi).setOnClickListener(this);
		// 活动类型
		findViewById(R.id.relative_activity_type_XinXi).setOnClickListener(this);
		// 汽车价格
		findViewById(R.id.relative_car_price_XinXi).setOnClickListener(this);
		// 投放地区
		findViewById(R.id.relative_region_name_XinXi).setOnClickListener(this);
		// 截止时间
		findViewById(R.id.relative_stop_date_XinXi).setOnClickListener(this);
		// 图片
		image_shangjia_fabu = (ImageView) findViewById(R.id.image_shangjia_fabu1);
		image_shangjia_fabu.setOnClickListener(this);

		// Date-only picker; it starts on today and cannot wrap past the ends of its ranges.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		// 默认显示当前时间
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// The chosen date and now go through the same StringUtils format-and-parse round
				// trip, so they are compared at the precision that format keeps; an earlier date
				// is rejected and the label keeps its old value.
				String str_date = StringUtils.getTime(date);// 选择的时间
				String str_now_date = StringUtils.getTime(new Date());// 当前时间

				Date timeDate = StringUtils.getTimeDate(str_date);
				Date timeDate2 = StringUtils.getTimeDate(str_now_date);

				// 选择的日期不能早于当前日期
				if (timeDate.before(timeDate2)) {
					showToast("请选择有效日期");
				} else {
					tv_stop_date.setText(str_date);
				}

			}
		});

		// Must run after the views above are found, because it writes into them.
		jieShou();

	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Setting the flag and removing queued messages keeps a finished upload from acting on a
		// destroyed page.
		destroyed = true;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		// 释放静态持有的控件，避免泄漏本页面
		if (drawerLayout != null && drawerLayout.getContext() == this) {
			// The static fields are cleared only when they belong to this instance, so an older
			// instance being destroyed cannot wipe the views of a newer one.
			drawerLayout = null;
			tv_car_style_name = null;
		}

		// 取消所有网络请求
		MyOkHttpUtils.cancleTag(TAG);
	}

	// 接受数据
	private void jieShou() {
		// A missing extra leaves info null and the next line throws.
		info = (Fabu) getIntent().getSerializableExtra("FaBuDetail");

		province_name = info.getProvince_name();
		String str_plcae = info.getPlace();
		str_car_price = info.getCar_price();
		String str_stop_date = info.getStop_date();
		String str_car_style_name = info.getCar_style_name();
		city_name = info.getCity_name();
		String str_area_name = info.getArea_name();
		String str_region_name = info.getRegion_name();
		str_car_offer_id = info.getCar_offer_id();
		String activity_type = info.getActivity_type(); //活动类型
		bid = info.getManufacturer_id();
		car_id = info.getCar_style_id();
		sid = info.getSeries_id();
		
		ID = info.getUser_address_id();
		str_store = info.getStore();
		str_tel = info.getTel();
		str_mobile = info.getMobile_phone();

		// 活动类型
		if (activity_type.equals("1")) {
			// "1" is shown as group buy and any other value as promotion; upXinXi maps the label
			// text back to "1" or "2".
			tv_activity_type.setText("团购");
		} else {
			tv_activity_type.setText("促销");
		}

		// Province and city get fixed 省/市 suffixes; area and street place are appended as they
		// are.
		tv_address_id.setText(province_name + "省" + city_name + "市" + str_area_name + str_plcae);
		// The stored price is passed with divisor 10000 and shown with a 万 suffix; prices returned
		// by the price screen use divisor 1 because they are already in that unit.
		tv_car_parice.setText(StringUtils.saveTwoPoints(str_car_price, 10000) + "万");
		tv_car_style_name.setText(str_car_style_name);
		tv_region_name.setText(str_region_name);
		tv_shop_name.setText(str_store);
		tv_stop_date.setText(str_stop_date);

		// 固话
		if (StringUtils.isEmpty(str_tel)) {
			// Empty phone numbers hide their rows instead of showing blank text.
			tv_tel.setVisibility(View.GONE);
		} else {
			tv_tel.setText(str_tel);
		}

		// 手机
		if (StringUtils.isEmpty(str_mobile)) {
			tv_mobile.setVisibility(View.GONE);
		} else {
			tv_mobile.setText(str_mobile);
		}

		// 默认店铺
		if (info.getIs_tacit().equals("0")) {
			// Only "0" hides the default-store marker; any other value shows it.
			tv_default.setVisibility(View.GONE);
		} else {
			tv_default.setVisibility(View.VISIBLE);
		}

		offer_img = info.getOffer_image();
		// 获取图片
		if (!StringUtils.isEmpty(offer_img)) {
			// Without a stored image name nothing is loaded and the layout's own image stays in
			// place.
			ImageTools.loadPic(API.getBigImageUrl(offer_img), image_shangjia_fabu, R.mipmap.add_image_2);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 删除
		case R.id.tv_share:
			dialog();
			break;
		// 图片
		case R.id.image_shangjia_fabu1:
			showPopMenu(1);
			break;
		// 车名
		case R.id.linear_car_name_XinXi:
			// A fresh CarBrandFragment replaces the drawer content on every tap; the commit is
			// skipped while the activity is finishing.
			drawerLayout.openDrawer(Gravity.RIGHT);
			CarBrandFragment brandFragment = new CarBrandFragment();
			if (!isFinishing()) {
				getSupportFragmentManager().beginTransaction().replace(R.id.linear_drawer_XinXi, brandFragment).commit();
			}

			break;
		// 指导价格
		case R.id.relative_car_price_XinXi:
			Intent intent_price = new Intent(getApplication(), PriceActivity.class);
			startActivityForResult(intent_price, PRICE_INTENT);
			break;
		// 活动类型
		case R.id.relative_activity_type_XinXi:
			Intent intent_style = new Intent(getApplication(), ActivityStylePopupWindow.class);
			startActivityForResult(intent_style, ACTIVITY_TYPE);
			break;
		// 截止时间
		case R.id.relative_stop_date_XinXi:
			pvTime.show();
			break;
		// 投放地区
		case R.id.relative_region_name_XinXi:
			Intent intent_Region_name = new Intent(getApplication(), RegionNamePopupWindow.class);
			// The current city is passed so the region screen can offer it.
			intent_Region_name.putExtra("city_name", city_name);
			startActivityForResult(intent_Region_name, REGION_NAME_INTENT);
			break;
		// 保存
		case R.id.btn_baocun:
			upXinXi();
			break;
		}
	}

	private void dialog() {

		DialogShowUtils ad = new DialogShowUtils(XinXiXiangQingActivity.this,true);
		ad.setTitle("示例平台提示");
		ad.setMessage("确定要删除当前信息吗？");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion uses the offer id read in jieShou; the dialog closes right after the
				// request is queued.
				delet(str_car_offer_id);
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});

	}

	// 删除
	private void delet(String car_offer_id) {

		// Local map, separate from the field map used by save, so deleting does not disturb the
		// save parameters.
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("car_offer_id", car_offer_id);

		MyOkHttpUtils.downjson("http://api.carshop.example/interface/brand/del_business_content", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				int status = (int) JSON.parseObject(result).get("status");

				// 1003 returns RESULT_OK and closes the page; 1032 means the car has customer
				// bookings; any other status is ignored without feedback.
				switch (status) {
				case 1003:
					setResult(RESULT_OK);
					finish();
					showToast("删除成功");
					break;
				case 1032:
					showToast("此款车辆有客户预约，不得删除");
					break;
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 从相册返回的数据
		case PHOTO_PICK_1:
			// A null intent means the picker was cancelled; otherwise the picked image goes
			// straight to cropping.
			if (data != null) {
				startPhotoZoom(data.getData(), 400, 300, 1);
			}
			break;
		// 点相机返回的数据
		case PHOTO_CARMERA_1:
			// The camera wrote into file through EXTRA_OUTPUT, so the crop reads from that path
			// instead of the returned intent.
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file), 400, 300, 1);
			}
			break;
		// 裁剪后返回的数据
		case PHOTO_CUT_1:
			if (data != null) {
				// The cropped bitmap arrives inside the intent extras because the crop was started
				// with return-data.
				setPicToView(data, 1);
			}
			break;

		// 价格
		case PRICE_INTENT:
			if (data != null) {
				String stringExtra = data.getStringExtra("price");
				// An empty price is ignored, leaving any earlier choice in str_price.
				if (!stringExtra.isEmpty()) {
					str_price = stringExtra;
					tv_car_parice.setText(StringUtils.saveTwoPoints(str_price, 1) + "万");
				}
			}
			break;

		// 活动类型
		case ACTIVITY_TYPE:
			// Result 2 means group buy and 3 means promotion; any other code, such as a cancel,
			// leaves the label unchanged.
			if (resultCode == 2) {
				tv_activity_type.setText("团购");
			} else if (resultCode == 3) {
				tv_activity_type.setText("促销");
			}
			break;

		// 投放地区
		case REGION_NAME_INTENT:
			// Result 5 means nationwide; result 6 carries the chosen region name in the returned
			// intent.
			if (resultCode == 5) {
				tv_region_name.setText("全国");
			} else if (resultCode == 6) {
				String str_region_name = data.getStringExtra("region_name");
				tv_region_name.setText(str_region_name);
			}
			break;

		}

	}

	private void upXinXi() {
		if (str_price != null) {
			// Converts the ten-thousand unit back to a whole number, truncating: "15.6" becomes
			// 15.6 × 10000 = 156000, sent as "156000". Without a new price the listing's original
			// value is sent.
			str_car_price = (int) (Float.parseFloat(str_price) * 10000) + "";
		}

		String end_time = tv_stop_date.getText().toString().trim();
		String address_id = ID;

		String car_style_name = tv_car_style_name.getText().toString().trim();
		String phone = getParameter("login_mobile", "");
		String region_name = tv_region_name.getText().toString().trim();
		String manufacturer_id = bid;
		String car_style_id = car_id;
		String series_id = sid;
		String activity_name = "";
		// The activity type is read back from the label text, so only the exact group-buy label
		// yields "1".
		if (tv_activity_type.getText().toString().trim().equals("团购")) {
			activity_type = "1";
		} else {
			activity_type = "2";
		}

		if (str_car_price == null || end_time == null || car_style_name == null || phone == null || region_name == null || activity_type == null) {
			showToast("保存信息不能为空！");
		} else {
			// Fills the shared field map; because it is reused, a later save overwrites these same
			// keys.
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			map.put("price", str_car_price);
			map.put("end_time", end_time);
			map.put("address_id", address_id);
			map.put("car_style_name", car_style_name);
			map.put("phone", phone);
			map.put("region_name", region_name);
			map.put("user_id", user_id);
			map.put("manufacturer_id", manufacturer_id);
			map.put("car_style_id", car_style_id);
			map.put("series_id", series_id);
			map.put("activity_type", activity_type);
			map.put("activity_name", activity_name);
			map.put("car_offer_id", str_car_offer_id);
			// 未作替换的图片
			if (!isImage) {
				// Image unchanged: the existing image name is sent and the form posts through
				// MyOkHttpUtils; a "data" value of 1 means saved and 0 means failed.
				map.put("img", offer_img);
				MyOkHttpUtils.downjson("http://api.carshop.example/interface/brand/save_offer", TAG, map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						Object receiveOptType = JSON.parseObject(result).get("data");
						if (receiveOptType.equals(1)) {
							showToast("保存成功");
							setResult(RESULT_OK);
							finish();
						} else if (receiveOptType.equals(0)) {
							showToast("保存失败");
						}
					}
				});
			} else {
				// A new image replaces the name with an empty string and is uploaded as the "file"
				// part from map2.
				map.put("img", "");
			}

			// The file entry is added on both paths, but only the threaded upload below sends
			// map2.
			map2.put("file", file);

			if (isImage) {
				// XHttpUtils.post returns the reply directly, so the upload runs on a worker
				// thread and only the result goes to the main thread.
				new Thread() {
					public void run() {
						try {
							String post = XHttpUtils.post("http://api.carshop.example/interface/brand/save_offer", MyHttpUtils.getParamsMap(map), map2);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = post;
							// The reply is passed to the handler so the toast and finish() run on
							// the main thread. On an IOException a failure message is sent
							// instead.
							handler.sendMessage(msg);
						} catch (IOException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(2);
						}
					};
				}.start();
			}
		}

	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 2:
				showToast("保存失败");
				break;
			case 1:
				String string = (String) msg.obj;
				// Same success rule as the direct save: "data" 1 saves and closes, 0 reports
				// failure, anything else does nothing.
				Object receiveOptType = JSON.parseObject(string).get("data");
				if (receiveOptType.equals(1)) {
					showToast("保存成功");
					setResult(RESULT_OK);
					finish();
				} else if (receiveOptType.equals(0)) {
					showToast("保存失败");
				}
				break;
			default:
				break;
			}

		}
	};

	// 从车名返回得到车名的对应信息
	public static void setD() {
		// Closes the car drawer, then copies the selection from MyApplication's map; an empty map
		// keeps the current car and ids.
		drawerLayout.closeDrawer(Gravity.RIGHT);
		Map<String, String> map = MyApplication.getMap();
		if (!map.isEmpty()) {
			// 车的name
			String string = map.get("style_name");
			// 车的sid
			sid = map.get("sid");
			// 车的id
			car_id = map.get("car_id");
			// 车的bid
			bid = map.get("bid");
			tv_car_style_name.setText(string);
		}
	}

	// ========================以下为图片选择的代码==============================//
	/**
	 * 提示按钮弹出
	 */
	private void showPopMenu(final int position) {
		// A new menu view is inflated on every call, while the PopupWindow is built once and
		// reused with the new content.
		View view = View.inflate(this, R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When checkCameraPermission returns true the permission is requested and the
				// camera is not opened on this tap; otherwise the camera starts.
				if (PermissionUtils.checkCameraPermission(XinXiXiangQingActivity.this)) {
					PermissionUtils.requestCameraPermission(XinXiXiangQingActivity.this);
				} else {
					startCamera(mpopupWindow, position);
				}
			}
		});

		tv_xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow, position);
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});

		// The menu fills the screen, so a tap on its root view outside the buttons closes it.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击空白处关闭弹窗
				mpopupWindow.dismiss();
			}
		});

		// 动画效果
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
		// A background drawable plus focusable and outside-touchable settings let taps outside the
		// popup dismiss it.
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// 下面两行代码保证在非PopupWindow区域可以点击消失
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view);
		mpopupWindow.showAtLocation(image_shangjia_fabu, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();

	}

	// 开启图库
	protected void startPick(PopupWindow mpopupWindow, int position) {
		mpopupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Only position 1 is handled; other values leave the window closed and start nothing.
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}

	}

	protected void startCamera(PopupWindow mpopupWindow, int position) {
		mpopupWindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true); // 自动对焦
		intent.putExtra("fullScreen", false); // 不全屏
		intent.putExtra("showActionIcons", false);
		if (position == 1) {
			// The photo is written to file rather than returned as a thumbnail, so the full image
			// can be cropped.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_1);
		}
	}

	private void startPhotoZoom(Uri uri, int x, int y, int position) {
		// Asks a crop activity for a 400×300 bitmap returned in the "data" extra, which
		// setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", x);
		intent.putExtra("outputY", y);
		intent.putExtra("return-data", true);
		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}
	}

	// 判断裁剪后保存 然后压缩设置图片
	private void setPicToView(Intent intent, int position) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The crop result is read from the "data" extra; if there are no extras, nothing
			// changes and isImage stays as it was.
			Bitmap bmp = extras.getParcelable("data");
			// 压缩图片
			Bitmap bitmap = ImageTools.comp(bmp);
			if (bitmap != null) {
				// 选择来源为1
				if (position == 1) {
					// Shows the compressed bitmap, writes it to file for the upload and marks that
					// a new image exists.
					image_shangjia_fabu.setImageBitmap(bitmap);
					// 保存图片到文件
					saveCropPic(bitmap, 1);
					// 保存成功为true
					isImage = true;
				}
			}
		}
	}

	// 保存裁剪之后的图片数据
	@SuppressWarnings("resource")
	private void saveCropPic(Bitmap bmp, int position) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is encoded as PNG into memory first, then written to the shared file that the
		// upload sends.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		FileOutputStream fos = null;
		if (position == 1) {
			try {
				// Overwrites the shared file; a write error is only printed, and isImage is still
				// set by the caller.
				fos = new FileOutputStream(file);
				fos.write(baos.toByteArray());
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
