/*
 * Drives the personal-center screen: it shows a login-dependent header, VIP level, points, coupon
 * and cash counts, order badges and a grid of shortcuts, and sends each tap either to a feature
 * screen or to LoginActivity. Its state comes from stored parameters such as isLogin, userid,
 * level and rzStatus, which network callbacks refresh and write back before the views are updated.
 * MyHandler, registered with MyApplication when the view is built, lets other screens push
 * refreshes by message code. Changing the avatar runs the camera or gallery, then a 300-pixel
 * square crop, then saves the result to file_header and uploads it on a background thread, with
 * each step chained through onActivityResult request codes.
 */
package com.gartania.toucw.fragment;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.CouponListActivity;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.activity.GoldCoinsActivity;
import com.gartania.toucw.activity.HistoryListActivity;
import com.gartania.toucw.activity.InfoCenterActivity;
import com.gartania.toucw.activity.IntegralActivity;
import com.gartania.toucw.activity.MerchantFaBuActivity;
import com.gartania.toucw.activity.MyCarActivity;
import com.gartania.toucw.activity.MyGoodsDingdanActivity;
import com.gartania.toucw.activity.MyTuangouActivity;
import com.gartania.toucw.activity.MyYuyueActivity;
import com.gartania.toucw.activity.SettingActivity;
import com.gartania.toucw.activity.ShouCangActivity;
import com.gartania.toucw.activity.ShouHuoDiZhiActivity;
import com.gartania.toucw.activity.TuiHuanHuoDingDanActivity;
import com.gartania.toucw.activity.VipActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CertificateInfo;
import com.gartania.toucw.bean.CustomerInfo;
import com.gartania.toucw.bean.PersonalGridBean;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.CameraUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ParserHomePage;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;
import com.gartania.toucw.utils.XHttpUtils;
import com.gartania.toucw.widget.CircleImageView;
import com.gartania.toucw.widget.TipNumberViewYellow;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment implements OnClickListener {

	/**
	 * Request codes 0 to 5 must stay distinct, because onActivityResult tells the camera, crop,
	 * gallery, address, settings and login results apart only by these values.
	 */
	private static final int PHOTO_CARMERA_1 = 0;// 拍照
	private static final int PHOTO_CUT_1 = 1;// 结果
	private static final int PHOTO_PICK_1 = 2;// 从相册中选择
	private static final int SHOUHUO_REQUEST = 3;
	private static final int REQUEST_SETTING = 4;
	private static final int REQUEST_LOGIN = 5;
	/**
	 * Form fields for the avatar upload, kept as instance state and filled by shangchuan; each
	 * upload overwrites the same three keys rather than adding new ones.
	 */
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * File part of the avatar upload, keyed "file" and pointing at path_header.
	 */
	Map<String, File> parems2 = new HashMap<String, File>();
	/**
	 * Cached login flag; "1" means logged in, and most tap handlers re-read it first so a login or
	 * logout made elsewhere is picked up.
	 */
	private String isLogin;
	private RelativeLayout denglu;
	private TextView tv_daijingbi, tv_youhuiquan, tv_VIP, tv_integral,
			tv_renzheng;
	private TipNumberViewYellow tagView_1;
	private TipNumberViewYellow tagView_2;
	private TipNumberViewYellow tagView_3;
	private TipNumberViewYellow tagView_4;
	private TipNumberViewYellow tagView_5;
	private PopupWindow mpopupWindow;
	private CircleImageView zhaopian;
	private LinearLayout layout_wait_receipt;
	/**
	 * Single cache file for the avatar: the camera writes the full photo here, then saveCropPic
	 * overwrites it with the cropped PNG, and shangchuan uploads it through path_header.
	 */
	private File file_header;
	private String path_header;
	private ImageView image_null_login;
	/**
	 * Static so setInfoImage can reach it without an instance; it holds the view from the most
	 * recent onCreateView, so setInfoImage must not run before the first view is built.
	 */
	private static ImageView image_message;
	private static boolean isImage;
	private String userid;
	private String bzjStatus, rzstatus;
	private TextView tv_phone;
	private String integral;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registers a new handler before building the views, so messages sent through
		// MyApplication reach the fragment instance whose view was created last.
		View view = inflater.inflate(R.layout.fragment_personal_center,
				container, false);
		MyApplication.getMyApplication().setHandler(new MyHandler());
		initView(view);
		requestPhone();
		requestRz();

		// getCouponNum sends the userid field, which only setBadgeView, run inside initView, fills
		// for a logged-in user; this call must therefore come after initView.
		if (isLogin.equals("1")) {
			getCouponNum();
		}
		return view;
	}

	/**
	 * Binds the views, sets their login-dependent state and fills the shortcut grid; the avatar
	 * cache file is resolved first because the camera and upload code rely on file_header and
	 * path_header.
	 */
	private void initView(View view) {
		File dir = StorageUtils.getOwnCacheDirectory(getActivity(), getActivity().getPackageName()
				+ "/down_picture");
		file_header = new File(dir, "img_header.jpg");
		path_header = file_header.getAbsolutePath();
		bzjStatus = SharedPreferencesUtil.getStringData(getActivity(),
				"bzjStatus", "");// 是否缴纳保证金
		rzstatus = SharedPreferencesUtil.getStringData(getActivity(),
				"rzStatus", "");
		// isLogin defaults to "" here, so the equals calls that follow never meet a null; an empty
		// value counts as logged out.
		isLogin = SharedPreferencesUtil.getStringData(getActivity(), "isLogin",
				"");

		denglu = (RelativeLayout) view
				.findViewById(R.id.denglu_personal_center);
		image_null_login = (ImageView) view
				.findViewById(R.id.image_null_login_personal_center);
		tv_daijingbi = (TextView) view.findViewById(R.id.tv_daijingbi);
		tv_youhuiquan = (TextView) view.findViewById(R.id.tv_youhuiquan);
		// setImage needs isLogin, denglu, image_null_login and the two count views already set, so
		// it cannot move above these lookups.
		setImage();
		tv_VIP = (TextView) view.findViewById(R.id.textView_VIP);
		tv_VIP.setOnClickListener(this);
		tv_integral = (TextView) view.findViewById(R.id.textView_integral);
		tv_integral.setOnClickListener(this);
		tv_renzheng = (TextView) view
				.findViewById(R.id.textView_renzheng_personal_center);

		image_message = (ImageView) view
				.findViewById(R.id.image_message_main_personal_center);
		image_message.setOnClickListener(this);
		image_null_login.setOnClickListener(this);
		RelativeLayout geRenZiLiao = (RelativeLayout) view
				.findViewById(R.id.ziliao_personal_center);
		geRenZiLiao
				.setBackgroundResource(R.mipmap.image_personal_background);
		geRenZiLiao.setOnClickListener(this);
		TextView tv_all_dingdan = (TextView) view
				.findViewById(R.id.tv_all_dingdan);
		tv_all_dingdan.setOnClickListener(this);

		zhaopian = (CircleImageView) view
				.findViewById(R.id.zhaopian_personal_center2);

		LinearLayout layout_wait_obligation = (LinearLayout) view
				.findViewById(R.id.layout_wait_obligation);
		layout_wait_obligation.setOnClickListener(this);
		LinearLayout layout_wait_delivery = (LinearLayout) view
				.findViewById(R.id.layout_wait_delivery);
		layout_wait_delivery.setOnClickListener(this);
		layout_wait_receipt = (LinearLayout) view
				.findViewById(R.id.layout_wait_receipt);
		layout_wait_receipt.setOnClickListener(this);
		LinearLayout layout_wait_pingjia = (LinearLayout) view
				.findViewById(R.id.layout_wait_pingjia);
		layout_wait_pingjia.setOnClickListener(this);
		LinearLayout layout_sales_return = (LinearLayout) view
				.findViewById(R.id.layout_sales_return);
		layout_sales_return.setOnClickListener(this);
		LinearLayout layout_daijingbi = (LinearLayout) view
				.findViewById(R.id.layout_daijingbi);
		layout_daijingbi.setOnClickListener(this);
		LinearLayout layout_youhuiquan = (LinearLayout) view
				.findViewById(R.id.layout_youhuiquan);
		layout_youhuiquan.setOnClickListener(this);

		tagView_1 = (TipNumberViewYellow) view.findViewById(R.id.tagView_1);
		tagView_2 = (TipNumberViewYellow) view.findViewById(R.id.tagView_2);
		tagView_3 = (TipNumberViewYellow) view.findViewById(R.id.tagView_3);
		tagView_4 = (TipNumberViewYellow) view.findViewById(R.id.tagView_4);
		tagView_5 = (TipNumberViewYellow) view.findViewById(R.id.tagView_5);

		// For a logged-in user with a stored image name, the name is appended to the image host
		// URL and loaded, with the default avatar used as the placeholder; every other case shows
		// the default avatar.
		if ("1".equals(isLogin)) {
			String img = getParameter("img", "");
			if (!StringUtils.isEmpty(img)) {
				ImageTools.loadPic("http://img.carportal.example/" + img,
						zhaopian, R.mipmap.image_touxiang);
			} else {
				zhaopian.setImageResource(R.mipmap.image_touxiang);
			}
		} else {
			zhaopian.setImageResource(R.mipmap.image_touxiang);
		}
		zhaopian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "0" default treats a missing flag as logged out, so the user goes to login
				// instead of the photo menu.
				isLogin = getParameter("isLogin", "0");
				if ("0".equals(isLogin)) {
					goLogin();
				} else {

					// Position 1 is the only value the camera, gallery, crop and save steps act
					// on; any other position would make those steps do nothing.
					showPopMenu(1);
				}

			}
		});

		setVip();
		integral = getParameter("integral", "");
		tv_integral.setText(" " + integral);

		tv_phone = (TextView) view.findViewById(R.id.textView_phone_personal_center);
		String phone = getParameter("login_mobile", "");
		tv_phone.setText(phone);

		setBadgeView();

		GridView gridview = (GridView) view.findViewById(R.id.gridview_personal);
		// ids and names are parallel arrays: entry i of each forms one grid cell, and the loop
		// below reads exactly 8 entries, so a new cell needs an icon, a name and a matching case
		// in the click switch.
		int[] ids = { R.mipmap.img_personal_aiche,
				R.mipmap.img_personal_yuyue,
				R.mipmap.img_personal_tuangou,
				R.mipmap.img_personal_shoucang,
				R.mipmap.img_personal_history,
				R.mipmap.img_personal_fabu,
				R.mipmap.img_personal_shouhuo,
				R.mipmap.img_personal_setting };
		String names[] = { "爱车信息", "我的预约", "团购信息", "商品收藏", "浏览历史", "商家发布", "收货地址",
				"设置中心" };
		ArrayList<PersonalGridBean> gridLists = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			PersonalGridBean bean = new PersonalGridBean();
			bean.setName(names[i]);
			bean.setResId(ids[i]);
			gridLists.add(bean);
		}
		gridview.setAdapter(new CommonAdapter<PersonalGridBean>(getActivity(), gridLists, R.layout.item_personal_img) {
			@Override
			public void convert(ViewHolder holder, final PersonalGridBean item) {
				ImageView img = holder.getView(R.id.img_personal_item);
				Sys.sys("personalfragment中的item.getresid()11===");
				img.setImageResource(item.getResId());
				Sys.sys("personalfragment中的item.getresid()22==="+item.getResId());
				img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps are dispatched on the cell's display name, so each case label must
						// match the names array exactly; a name with no case does nothing.
						switch (item.getName()) {
							case "爱车信息":
								isLogin = getParameter("isLogin", "0");
								if ("1".equals(isLogin)) {
									Intent intent_mycar = new Intent(getActivity(), MyCarActivity.class);
									startActivity(intent_mycar);
								} else if (isLogin.equals("0")) {
									goLogin();
								}
								break;
							case "我的预约":
								isLogin = getParameter("isLogin", "0");
								if ("1".equals(isLogin)) {
									Intent intent_yuyue = new Intent(getActivity(),
											MyYuyueActivity.class);
									startActivity(intent_yuyue);
								} else {
									goLogin();
								}
								break;
							case "团购信息":
								isLogin = getParameter("isLogin", "0");
								if ("1".equals(isLogin)) {
									Intent intent_tuangou = new Intent(getActivity(), MyTuangouActivity.class);
									startActivity(intent_tuangou);
								} else {
									goLogin();
								}
								break;
							case "商品收藏":
								isLogin = getParameter("isLogin", "0");
								if (isLogin.equals("1")) {
									Intent intent_shoucang = new Intent(getActivity(), ShouCangActivity.class);
									startActivity(intent_shoucang);
								} else if (isLogin.equals("0")) {
									goLogin();
								}
								break;
							case "浏览历史":
								isLogin = getParameter("isLogin", "0");
								if (isLogin.equals("1")) {
									Intent intent_history = new Intent(getActivity(), HistoryListActivity.class);
									startActivity(intent_history);
								} else if (isLogin.equals("0")) {
									goLogin();
								}
								break;
							case "商家发布":
								// All four gating values are re-read on each tap, because
								// getIntegral may have saved newer values since the view was
								// built.
								bzjStatus = getParameter("bzjStatus", "");
								isLogin = getParameter("isLogin", "0");
								rzstatus = getParameter("rzStatus", "");
								String type = getParameter("shopOrPerson", "");
								if (isLogin.equals("1")) {
									// With rzStatus "0", a user whose shopOrPerson is "1" and
									// whose bzjStatus is "0" sees the bond dialog, and everyone
									// else goes straight to MerchantFaBuActivity; any other
									// rzStatus shows the certification dialog.
									if (rzstatus.equals("0")) {
										if (type.equals("1")) {
											// 商家
											if (bzjStatus.equals("0")) {
												showBzjDialog();
											} else {
												Intent intent_fabu = new Intent(getActivity(),
														MerchantFaBuActivity.class);
												startActivity(intent_fabu);
											}
										} else {
											Intent intent_fabu = new Intent(getActivity(),
													MerchantFaBuActivity.class);
											startActivity(intent_fabu);
										}
									} else {
										PersonalCenterFragment.this.showDialog(); // 还没有通过认证
									}

								} else {
									goLogin();
								}
								break;
							case "收货地址":
								isLogin = getParameter("isLogin", "0");
								if (isLogin.equals("1")) {
									Intent intent_shouhuo = new Intent(
											getActivity(),
											ShouHuoDiZhiActivity.class);
									// Started for a result so that onActivityResult runs on return
									// and refreshes the stored user info through getIntegral.
									startActivityForResult(intent_shouhuo,
											SHOUHUO_REQUEST);
								} else {
									goLogin();
								}
								break;
							case "设置中心":
								// The only grid entry not gated on login; its result code 15 makes
								// onActivityResult ask the main fragment to reload.
								Intent intent_setting = new Intent(
										getActivity(), SettingActivity.class);
								startActivityForResult(intent_setting,
										REQUEST_SETTING);
								break;
						}

					}
				});
			}
		});
	}

	/**
	 * Fetches a service phone number and stores it as service_tel through parserPhone; this screen
	 * does not show it.
	 */
	private void requestPhone() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		MyHttpUtils.post("http://api.carportal.example/interface/common/get_phone", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				parserPhone(result);
			}
		});

	}

	/**
	 * Reloads the user profile, saves each field under its own key, then refreshes the
	 * certification badge, VIP row and points text from the saved values, so later reads of level,
	 * integral, rzStatus, bzjStatus and shopOrPerson see the new data.
	 */
	private void getIntegral() {
		// 用户等级和经验值接口
		String user_id = getParameter("userid", "");
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		MyHttpUtils.post("https://api.carportal.example/interface/Updateversion/personalinfo", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				CustomerInfo customer = ParserHomePage.parserCustomer(result);
				// A reply without data parses to null, and nothing is saved or shown.
				if (customer == null) {
					return;
				}
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "experience",
						customer.getExperience());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "integral",
						customer.getIntegral());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "level",
						customer.getLevel());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "img",
						customer.getImg());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "integral_flag",
						customer.getIntegral_flag());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "shopOrPerson",
						customer.getType());// 商家或个人
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "bzjStatus",
						customer.getIs_bond());// 保证金
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "rzStatus",
						customer.getIs_certificate());
				SharedPreferencesUtil.saveStringData(
						MyApplication.getMyApplication(), "company_type",
						customer.getCompany_type());
				// The badge is hidden only when is_certificate is exactly "0"; any other value,
				// null included, shows it.
				if ("0".equals(customer.getIs_certificate())) {
					tv_renzheng.setVisibility(View.GONE);
				} else {
					tv_renzheng.setVisibility(View.VISIBLE);
				}
				// setVip and the points text read the values saved just above, so these updates
				// must follow the saves.
				setVip();
				integral = getParameter("integral", "");
				tv_integral.setText(" " + integral);
				
			}
		});

	}

	/**
	 * A reply that is not JSON or lacks "phone" ends in the catch, and nothing is saved.
	 */
	private void parserPhone(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String phone = object.getString("phone");
			saveParameter("service_tel", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps the stored level "0" to "5" onto VIP icons image_vip_1 to image_vip_6 and matching
	 * titles; for example "2" gives image_vip_3 and " 银牌会员". Any other value leaves the VIP row as
	 * it was.
	 */
	private void setVip() {
		String level = SharedPreferencesUtil.getStringData(getActivity(),
				"level", "0");
		switch (level) {
		case "0":
			// This can run from a network callback after the fragment is detached, when
			// getActivity() would be null; isAdded() skips the update in that case.
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_1);
				// setCompoundDrawables draws a drawable only if it has bounds, so they are set to
				// its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 普通会员");
			}
			break;
		case "1":
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_2);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 铜牌会员");
			}
			break;
		case "2":
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_3);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 银牌会员");
			}
			break;
		case "3":
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_4);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 金牌会员");
			}
			break;
		case "4":
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_5);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 铂金会员");
			}
			break;
		case "5":
			if (isAdded()) {
				Drawable drawable = getActivity().getResources().getDrawable(
						R.mipmap.image_vip_6);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tv_VIP.setCompoundDrawables(drawable, null, null, null);
				tv_VIP.setText(" 钻石会员");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Re-reads the gating values and sets the certification badge; the "1" default means a missing
	 * rzStatus shows the badge.
	 */
	private void setRZHandler() {
		bzjStatus = getParameter("bzjStatus", "");
		isLogin = getParameter("isLogin", "");
		rzstatus = getParameter("rzStatus", "1");
		if ("0".equals(rzstatus)) {
			tv_renzheng.setVisibility(View.GONE);
		} else {
			tv_renzheng.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads order counts only for a logged-in user and maps them onto badges: pending to
	 * tagView_1, after_order to tagView_2, receipt to tagView_3, evaluated to tagView_4 and
	 * returnindex_count to tagView_5. It also sets the userid field, which getCouponNum later
	 * sends.
	 */
	private void setBadgeView() {
		isLogin = getParameter("isLogin", "");
		if (isLogin.equals("1")) {
			userid = getParameter("userid", "");
			Map<String, String> map = new HashMap<>();
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			map.put("user_id", userid);

			MyHttpUtils.post("https://api.carportal.example/interface/Goods_user/order_number", map,new StringCallBack() {
				@Override
				public void stringCallback(String result) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject jsonObject2 = jsonObject.getJSONObject("data");

						String apending = jsonObject2.getJSONObject("pending").getString("num");
						// A count string other than "0" shows the badge with that number, so "3"
						// displays 3; exactly "0" hides it.
						if (!apending.equals("0")) {
							tagView_1.setVisibility(View.VISIBLE);
							tagView_1.setNotifiText(Integer.valueOf(apending));

						} else {
							tagView_1.setVisibility(View.GONE);
						}
						String after_order = jsonObject2
								.getJSONObject("after_order").getString("num");
						if (!after_order.equals("0")) {
							tagView_2.setVisibility(View.VISIBLE);
							tagView_2.setNotifiText(Integer
									.valueOf(after_order));

						} else {
							tagView_2.setVisibility(View.GONE);
						}
						String receipt = jsonObject2
								.getJSONObject("receipt").getString("num");
						if (!receipt.equals("0")) {
							tagView_3.setVisibility(View.VISIBLE);
							tagView_3
									.setNotifiText(Integer.valueOf(receipt));

						} else {
							tagView_3.setVisibility(View.GONE);
						}
						String evaluated = jsonObject2
								.getJSONObject("evaluated").getString("num");
						if (!evaluated.equals("0")) {
							tagView_4.setVisibility(View.VISIBLE);
							tagView_4.setNotifiText(Integer.valueOf(evaluated));

						} else {
							tagView_4.setVisibility(View.GONE);
						}
						// optInt yields 0 when the key is absent, so a reply without
						// returnindex_count hides the fifth badge instead of throwing.
						int returnindex_count = jsonObject2.optInt("returnindex_count");
						if (returnindex_count != 0) {
							tagView_5.setVisibility(View.VISIBLE);
							tagView_5.setNotifiText(returnindex_count);
						} else {
							tagView_5.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Loads the coupon count and cash balance for userid; status "1003" marks success, and any
	 * other status leaves both texts unchanged.
	 */
	private void getCouponNum() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", userid);

		MyHttpUtils.post("https://api.carportal.example/interface/coupon/personal_coupon_num", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String status = jsonObject.getString("status");
					if (status.equals("1003")) {// 成功
						JSONObject jsonObject2 = jsonObject.getJSONObject("data");
						String coupon_number = jsonObject2.getString("coupon_number");
						Double cash_number = jsonObject2.getDouble("cash_number");
						// An empty coupon_number keeps the text already shown, which is "0" after
						// a logged-out setImage.
						if (!StringUtils.isEmpty(coupon_number)) {
							tv_youhuiquan.setText(coupon_number);
						}
						// The double is turned back into text before formatting; for example a
						// cash_number of 12.5 reaches saveTwoPoints as "12.5".
						tv_daijingbi.setText(StringUtils.saveTwoPoints(String.valueOf(cash_number), 1));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Switches the header between the logged-in block and the login prompt, and sets the count
	 * colours; logging out also resets the counts to "0.00" and "0", since no request refreshes
	 * them while logged out.
	 */
	private void setImage() {
		if (isLogin.equals("1")) {
			denglu.setVisibility(View.VISIBLE);
			image_null_login.setVisibility(View.GONE);

			tv_daijingbi.setTextColor(Color.parseColor("#EE8100"));
			tv_youhuiquan.setTextColor(Color.parseColor("#EE8100"));
		} else {
			denglu.setVisibility(View.GONE);
			image_null_login.setVisibility(View.VISIBLE);
			tv_daijingbi.setTextColor(Color.parseColor("#999999"));
			tv_youhuiquan.setTextColor(Color.parseColor("#999999"));
			tv_daijingbi.setText("0.00");
			tv_youhuiquan.setText("0");
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; the message icon, points text, VIP text and login prompt are not
		// gated on login, while the others re-read isLogin first.
		switch (v.getId()) {
		case R.id.image_message_main_personal_center:
			isImage = true;
			// Tapping the icon returns it to the normal message image, undoing the red image set
			// by setInfoImage.
			if (isImage) {
				image_message.setImageResource(R.mipmap.image_message);
			}
			Intent intent_info = new Intent(getActivity(),
					InfoCenterActivity.class);
			startActivity(intent_info);
			break;
		case R.id.ziliao_personal_center:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				Intent intent_geren = new Intent(getActivity(),
						CustomerInfoActivity.class);
				intent_geren.putExtra("login", "1");
				startActivity(intent_geren);
			} else {
				goLogin();
			}
			break;

		case R.id.textView_integral:
			Intent intent_integral = new Intent(getActivity(),
					IntegralActivity.class);
			startActivity(intent_integral);
			break;
		case R.id.textView_VIP:
			Intent intent_VIP = new Intent(getActivity(), VipActivity.class);
			startActivity(intent_VIP);
			break;
		case R.id.image_null_login_personal_center:
			goLogin();
			break;

		case R.id.tv_all_dingdan:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				// order_type selects the list tab: 1 for all orders, 2 to 5 for the four waiting
				// layouts below.
				intentDingDan(1);
			} else {
				goLogin();
			}
			break;
		case R.id.layout_wait_obligation:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				intentDingDan(2);
			} else {
				goLogin();
			}
			break;
		case R.id.layout_wait_delivery:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				intentDingDan(3);
			} else {
				goLogin();
			}
			break;
		case R.id.layout_wait_receipt:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				intentDingDan(4);
			} else {
				goLogin();
			}
			break;
		case R.id.layout_wait_pingjia:
			isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				intentDingDan(5);
			} else {
				goLogin();
			}
			break;
		case R.id.layout_sales_return:
			isLogin = getParameter("isLogin", "0");
			// Here only "0" goes to login; any other value, "1" or an empty string, opens the
			// screen.
			if (isLogin.equals("0")) {
				goLogin();
			} else {
				Intent intent_tuihuanhuo = new Intent(getActivity(),
						TuiHuanHuoDingDanActivity.class);
				startActivity(intent_tuihuanhuo);
			}
			break;
		case R.id.layout_daijingbi:
			isLogin = getParameter("isLogin", "0");
			if (isLogin.equals("0")) {
				goLogin();
			} else {
				Intent intent_tuihuanhuo = new Intent(getActivity(),
						GoldCoinsActivity.class);
				startActivity(intent_tuihuanhuo);
			}
			break;
		case R.id.layout_youhuiquan:
			isLogin = getParameter("isLogin", "0");
			if (isLogin.equals("0")) {
				goLogin();
			} else {
				Intent intent_coupon = new Intent(getActivity(),
						CouponListActivity.class);
				startActivity(intent_coupon);
			}
			break;
		}

	}

	/**
	 * Started for a result with REQUEST_LOGIN, so a successful login that returns code 13 makes
	 * onActivityResult reload the main fragment.
	 */
	private void goLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivityForResult(intent, REQUEST_LOGIN);
	}

	/**
	 * Offers to open CustomerInfoActivity or cancel; both buttons dismiss the dialog themselves.
	 */
	private void showBzjDialog() {
		final DialogShowUtils ad = new DialogShowUtils(getActivity(), true);
		ad.setTitle("头车网提示");
		ad.setMessage("尊敬的用户您尚未缴纳保证金，请交完后再来");
		ad.setPositiveButton("前往", new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_customer = new Intent(getActivity(),
						CustomerInfoActivity.class);
				startActivity(intent_customer);
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	/**
	 * Shown to a logged-in user whose rzStatus is not "0" when tapping the publish entry; the
	 * confirm button opens CustomerInfoActivity.
	 */
	private void showDialog() {
		final DialogShowUtils ad = new DialogShowUtils(getActivity(), true);
		ad.setTitle("头车网提示");
		ad.setMessage("您尚未进行认证，请到个人资料中心进行认证");
		ad.setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_customer = new Intent(getActivity(),
						CustomerInfoActivity.class);
				startActivity(intent_customer);
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});

	}

	/**
	 * Uses only the first certificate record, and only when logged in; "0" hides the badge and
	 * saves "0", and any other value shows it and saves "1", so rzStatus is stored as either "0"
	 * or "1".
	 */
	private void setRz(List<CertificateInfo> info) {
		isLogin = getParameter("isLogin", "0");
		if ("1".equals(isLogin) && info != null && !info.isEmpty()) {
			rzstatus = info.get(0).getIs_certificate();
			if ("0".equals(rzstatus)) {
				tv_renzheng.setVisibility(View.GONE);
				saveParameter("rzStatus", "0");
			} else {
				tv_renzheng.setVisibility(View.VISIBLE);
				saveParameter("rzStatus", "1");
			}
		}
	}

	private void requestRz() {
		String user_id = getParameter("userid", "");
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		MyHttpUtils.post("https://api.carportal.example/interface/User/is_certificate", map,new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				List<CertificateInfo> parserRz = parserRz(result);

				setRz(parserRz);
			}
		});

	}

	/**
	 * Returns the parsed "data" array only when status is "1003"; any other status or a JSON error
	 * gives null, which setRz ignores.
	 */
	private List<CertificateInfo> parserRz(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String status = object.getString("status");
			if ("1003".equals(status)) {
				JSONArray jsonArray = object.getJSONArray("data");

				List<CertificateInfo> parseArray = JSON.parseArray(
						jsonArray.toString(), CertificateInfo.class);
				return parseArray;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returning activity, whatever its request code, triggers getIntegral for a
		// logged-in user, so changes made in any child screen are reloaded.
		isLogin = getParameter("isLogin", "");
		if (isLogin.equals("1")) {
			getIntegral();
		}
		switch (requestCode) {
		case PHOTO_CARMERA_1:
			if (resultCode == Activity.RESULT_OK) {
				// The camera wrote its photo to file_header through EXTRA_OUTPUT, so the crop
				// starts from that file rather than from the returned intent.
				startPhotoZoom(Uri.fromFile(file_header), 300, 1);
			}
			break;
		case PHOTO_CUT_1:
			// The crop result carries the bitmap in its extras; a cancelled crop gives null data
			// and nothing changes.
			if (data != null)
				setPicToView(data, 1);
			break;
		case PHOTO_PICK_1: {
			if (data != null) {
				startPhotoZoom(data.getData(), 300, 1);
			}
			break;
		}
		case REQUEST_SETTING: {
			// Codes 15 from settings and 13 from login are the only results that reload the main
			// fragment; the cast relies on the host being HomeActivity.
			if (resultCode == 15) {
				HomeActivity activity = (HomeActivity) getActivity();
				if (activity.fragmentMain != null)
					activity.fragmentMain.request();
			}
			break;
		}
		case REQUEST_LOGIN: {
			if (resultCode == 13) {
				HomeActivity activity = (HomeActivity) getActivity();
				if (activity.fragmentMain != null)
					activity.fragmentMain.request();
			}
			break;
		}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the photo menu with camera, gallery and cancel choices; tapping the dimmed background
	 * also closes it. The window is created once and reused, with only its content view replaced
	 * on each call.
	 */
	private void showPopMenu(final int position) {

		View view = View.inflate(getActivity().getApplicationContext(),
				R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
		tv_paizhao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When checkCameraPermission returns true, a permission request is made instead of
				// opening the camera, and the user has to tap again afterwards.
				if (PermissionUtils.checkCameraPermission(getActivity())) {
					PermissionUtils.requestCameraPermission(getActivity());
				}else {
					startCamera(mpopupWindow, position);
				}
			}
		});

		tv_xiangce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow, position);
			}
		});

		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(getActivity()
				.getApplicationContext(), R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(
				getActivity().getApplicationContext(), R.anim.push_bottom_in));
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(getActivity());
			mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable, together with the focusable and outside-touchable settings,
			// lets touches outside the content and the Back key dismiss the window.
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view);
		// layout_wait_receipt only supplies a window to attach to; the full-screen popup is placed
		// at the bottom.
		mpopupWindow.showAtLocation(layout_wait_receipt, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	// 照相
	protected void startCamera(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		if (position == 1) {
			// With EXTRA_OUTPUT set, the full-size photo goes to file_header instead of a
			// thumbnail in the result, which is why the camera result code reads the file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_header));
			startActivityForResult(intent, PHOTO_CARMERA_1);
		}

	}

	// 从相册中选择
	protected void startPick(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		// Picks from the external image store; the chosen URI returns in the result data, and
		// PHOTO_PICK_1 passes it to the crop.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}

	}

	/**
	 * Shows the cropped bitmap, saves it over file_header, starts the upload and refreshes the
	 * gallery; the save comes first because shangchuan uploads whatever is in that file.
	 */
	private void setPicToView(Intent data, int position) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			Bitmap bmp = bundle.getParcelable("data");
			if (bmp != null) {
				if (position == 1) {
					zhaopian.setImageBitmap(bmp);
					saveCropPic(bmp, 1);
					shangchuan();
					CameraUtils.refreshPhoto(getActivity(), file_header);// 更新相册
				}
			}
		}
	}

	private void saveCropPic(Bitmap bmp, int position) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileOutputStream fis = null;
		// PNG is lossless, so the quality value 100 has no effect; the bytes are PNG even though
		// the file name ends in .jpg.
		bmp.compress(CompressFormat.PNG, 100, baos);
		try {
			if (position == 1) {
				fis = new FileOutputStream(file_header);
				fis.write(baos.toByteArray());
				fis.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null)
					baos.close();
				if (fis != null)
					fis.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 切割头像
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size, int position) {
		// Asks a crop activity for a square crop of size by size pixels, 300 in every call here;
		// return-data true puts the bitmap in the result's "data" extra, which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}
	}

	@SuppressLint("HandlerLeak")
	public class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// Actions are keyed on msg.arg1: 1 reloads the header after login, 6 applies the login
			// state, 2 refreshes certification, 3 updates the phone, and 4 shows a locally stored
			// avatar; other codes are ignored.
			switch (msg.arg1) {
			case 1:
				isLogin = getParameter("isLogin", "0");
				setImage();
				String phone = getParameter("login_mobile", "0");
				tv_phone.setText(phone);

				setRZHandler();
				setVip();
				integral = getParameter("integral", "");
				tv_integral.setText(" " + integral);

				String img2 = getParameter("img", "");
				ImageTools.loadPic("http://img.carportal.example/" + img2, zhaopian,
						R.mipmap.image_touxiang);

				break;
			case 6:
				isLogin = getParameter("isLogin", "0");
				if (isLogin.equals("0")) {
					setImage();
					// Logged out, every badge is hidden directly, since setBadgeView would not
					// send a request.
					tagView_1.setVisibility(View.GONE);
					tagView_2.setVisibility(View.GONE);
					tagView_3.setVisibility(View.GONE);
					tagView_4.setVisibility(View.GONE);
					tagView_5.setVisibility(View.GONE);
				} else {
					setBadgeView();
					getIntegral();
					setImage();
					getCouponNum();
				}

				break;
			case 2:
				setRZHandler();
				break;
			case 3: {
				// phone is the local declared under case 1; a switch body shares one scope, and it
				// is assigned here before use.
				phone = getParameter("login_mobile", "0");
				tv_phone.setText(phone);
				break;
			}
			case 4: {
				// Shows the avatar from a local path saved under custome_img_header, doing nothing
				// if the path is empty, the file is missing or decoding fails.
				String path = getParameter("custome_img_header", "");
				if (!StringUtils.isEmpty(path)) {
					File file = new File(path);
					if (file.exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(path);
						if (bitmap != null) {
							zhaopian.setImageBitmap(bitmap);
						}
					}
				}
				break;
			}
			default:
				break;
			}

		}
	}

	/**
	 * Uploads file_header with the user id on a new thread so the network call stays off the main
	 * thread; the reply is not read, and an IOException is only printed.
	 */
	public void shangchuan() {
		String user_id = getParameter("userid", "");
		map.put("user_id", user_id);
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");

		parems2.put("file", new File(path_header));
		new Thread() {
			public void run() {
				try {
					XHttpUtils.post("https://api.carportal.example/interface/user/personImg",
							MyHttpUtils.getParamsMap(map), parems2);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Marks unread messages by showing the red icon; onClick swaps it back when the user opens the
	 * message centre.
	 */
	public static void setInfoImage() {

		image_message.setImageResource(R.mipmap.image_message_red);
		isImage = false;
	}

	/**
	 * Opens the goods order list on the tab given by order_type, 1 to 5 as passed by onClick.
	 */
	private void intentDingDan(int order_type) {

		Intent intent = new Intent(getActivity(), MyGoodsDingdanActivity.class);
		intent.putExtra("order_type", order_type);
		startActivity(intent);
	}

	/**
	 * Only delegates to the base class; showing the fragment again reloads nothing, and refreshes
	 * come through MyHandler and onActivityResult.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
}
