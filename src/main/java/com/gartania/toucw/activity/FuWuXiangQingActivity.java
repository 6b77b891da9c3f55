/*
 * Shows one published service offer from the Intent extra "FuWuFaBuHistory" and lets the user edit
 * it, replace its pictures and save or delete it. loadData fills the views and builds list_img:
 * the offer's pictures flagged "3", then one empty slot flagged "0". A grid tap opens a
 * camera/album menu; the picked picture is cropped, compressed, marked "1" and written to its
 * slot's file, and a replaced original's id goes into list_delect_id. Save posts those ids for
 * deletion, then sends the form and any "1" pictures. The upload reply returns through handler,
 * which closes the screen with RESULT_OK on status 1003.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ServiceSendImgAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.FuWuFaBuHistoryInfo;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.pickview.OptionsPickerView;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.XHttpUtils;
import com.gartania.toucw.widget.CustomeGridView;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 *服务详情 
 */
public class FuWuXiangQingActivity extends BaseActivity {

	/**
	 * Request codes come in a pick, camera and crop triple per image slot: slot 0 uses 0–2, slot 1
	 * uses 7–9, slot 2 10–12 and slot 3 13–15. The values 3–6 go to the text and choice screens
	 * below, so every code stays distinct inside the onActivityResult switch.
	 */
	private static final int PHOTO_PICK_1 = 0;// 相册选择
	private static final int PHOTO_CARMERA_1 = 1;// 相机
	private static final int PHOTO_CUT_1 = 2;// 裁剪
	private static final int PHOTO_PICK_2 = 7;// 相册选择
	private static final int PHOTO_CARMERA_2 = 8;// 相机
	private static final int PHOTO_CUT_2 = 9;// 裁剪
	private static final int PHOTO_PICK_3 = 10;// 相册选择
	private static final int PHOTO_CARMERA_3 = 11;// 相机
	private static final int PHOTO_CUT_3 = 12;// 裁剪
	private static final int PHOTO_PICK_4 = 13;// 相册选择
	private static final int PHOTO_CARMERA_4 = 14;// 相机
	private static final int PHOTO_CUT_4 = 15;// 裁剪
	private static final int PRICE = 3;
	private static final int NOTE = 4;
	private static final int TAO_CAN = 5;
	private static final int SERVICE_NAME = 6;

	private TextView tv_store;
	private TextView tv_address;
	private TextView tv_tel;
	private TextView tv_mobile;
	private TextView tv_service_nameList;
	private TextView tv_service_name;
	private TextView tv_level;
	private TextView tv_title;
	private TextView tv_price;
	private TextView tv_service_date;
	private TextView tv_comment;
	private TextView tv_default;

	private ImageView image_fuwu_xiangqing;
	private ImageView image_delete_service;

	private PopupWindow mpopupWindow;
	private FuWuFaBuHistoryInfo info;
	/**
	 * Id of the offer being edited, sent as service_offer_id on update and used as the id to
	 * delete.
	 */
	private String offer_id;
	private String address_id;
	private String user_id;
	/**
	 * Price as loaded with the offer; updateService sends it unless str_price has been set.
	 */
	private String price;
	/**
	 * First id of the comma-separated category list, replaced in onRestart when a new choice is
	 * stored in MyApplication.
	 */
	private String service_category_id;
	private RelativeLayout layout_service_price_fuwu_xiangqing;
	/**
	 * Stays null until PriceDingDanActivity returns a non-empty price.
	 */
	private String str_price;
	private String category_id;
	/**
	 * Both dates hold "HH:mm" text once setTime has run, and are sent as the business start and
	 * end times.
	 */
	private String start_date;
	private String end_date;
	private CustomeGridView gridView_img;
	private ServiceSendImgAdapter adapter;
	/**
	 * Image slots shown by the grid, in grid order. Flag "3" marks an original picture, "1" a new
	 * cropped one and "0" the empty slot that invites another picture.
	 */
	private List<ServiceImgInfo> list_img;
	private List<String> list_delect_id;// 记录要删除图片的ID
	/**
	 * Set to true once updateService has queued at least one new picture file, which selects the
	 * multipart upload path.
	 */
	private boolean flage;
	private OptionsPickerView pvOptions;
	private String car_num = "01";
	private int values;
	private PopupWindow pop;

	/**
	 * Cache folder holding every slot's picture file, both camera output and saved crops.
	 */
	private File dir;

	/**
	 * Receives the update reply on the main thread, whether it comes from the upload thread or
	 * from the plain post callback. fastjson parses a numeric status as an Integer, so
	 * equals(1003) matches the number 1003 but not the text "1003".
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				JSONObject obj = JSON.parseObject(result);
				Object status = obj.get("status");
				if (status.equals(1003)) {
					showToast("发布成功,等待审核");
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					showToast("发布失败，请重试");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Parameters and files for updateService, kept as fields so the background upload thread can
	 * read them after the method returns.
	 */
	Map<String, String> map = new HashMap<String, String>();
	Map<String, File> map2 = new HashMap<String, File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the views from the launching Intent; loadData needs the views and list_img that
		// initMyView creates.
		initView(true, true, "信息详情", "3", "", R.mipmap.delete, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_fuwu_xiangqing;
	}

	@Override
	public void initMyView() {
		// Picture files are kept under the app's own cache directory, in a subfolder named after
		// the package plus "/down_picture".
		dir = StorageUtils.getOwnCacheDirectory(this, getPackageName()
				+ "/down_picture");
		user_id = getParameter("userid", "");
		list_img = new ArrayList<ServiceImgInfo>();
		list_delect_id = new ArrayList<String>();
		image_delete_service = (ImageView) findViewById(R.id.img_head_right);
		image_delete_service.setOnClickListener(this);
		tv_store = (TextView) findViewById(R.id.tv_store);
		tv_address = (TextView) findViewById(R.id.tv_xiangxi_address);
		tv_tel = (TextView) findViewById(R.id.tv_address_telephone);
		tv_mobile = (TextView) findViewById(R.id.tv_address_cellPhone);
		tv_service_nameList = (TextView) findViewById(R.id.tv_service_nameList_fuwu_xiangqing);
		tv_service_name = (TextView) findViewById(R.id.tv_service_name_fuwu_xiangqing);
		tv_level = (TextView) findViewById(R.id.tv_service_level_fuwu_xiangqing);
		tv_title = (TextView) findViewById(R.id.tv_service_title_fuwu_xiangqing);
		tv_price = (TextView) findViewById(R.id.tv_service_price_fuwu_xiangqing);
		tv_service_date = (TextView) findViewById(R.id.tv_service_date_fuwu_xiangqing);
		tv_comment = (TextView) findViewById(R.id.tv_service_comment_fuwu_xiangqing);
		tv_default = (TextView) findViewById(R.id.tv_is_tacit);
		// =========监听事件===========
		findViewById(R.id.layout_service_fuwu_xiangqing)
				.setOnClickListener(this);
		findViewById(R.id.layout_service_level_fuwu_xiangqing)
				.setOnClickListener(this);
		findViewById(R.id.layout_service_title_fuwu_xiangqing)
				.setOnClickListener(this);
		layout_service_price_fuwu_xiangqing = (RelativeLayout) findViewById(R.id.layout_service_price_fuwu_xiangqing);
		layout_service_price_fuwu_xiangqing.setOnClickListener(this);
		findViewById(R.id.layout_service_date_fuwu_xiangqing)
				.setOnClickListener(this);
		findViewById(R.id.layout_service_comment_fuwu_xiangqing)
				.setOnClickListener(this);
		findViewById(R.id.tv_service_save).setOnClickListener(this);
		gridView_img = (CustomeGridView) findViewById(R.id.gv_service_history_img);
		// The adapter is given the same list_img and list_delect_id objects, so edits made here
		// reach the grid once notifyDataSetChanged is called.
		adapter = new ServiceSendImgAdapter(FuWuXiangQingActivity.this,
				list_img, R.layout.item_address_ad, list_delect_id);
		gridView_img.setAdapter(adapter);
		gridView_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is also the slot index that the camera, pick and crop steps
				// write into.
				showPopMenu(position);
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		Intent intent = getIntent();
		info = (FuWuFaBuHistoryInfo) intent
				.getSerializableExtra("FuWuFaBuHistory");
		String store = info.getStore();
		address_id = info.getAddress_id();
		String area_name = info.getArea_name();
		String city_name = info.getCity_name();
		String note = info.getNote();
		String place = info.getPlace();
		price = info.getPrice();
		String province_name = info.getProvince_name();
		end_date = info.getService_end_date();
		if (info.getServiceImgInfos() != null
				&& info.getServiceImgInfos().size() != 0) {
			for (int i = 0; i < info.getServiceImgInfos().size(); i++) {
				// Each existing picture is marked as an original and gets its own cache file; the
				// index i is appended so files made within the same time stamp stay distinct.
				info.getServiceImgInfos().get(i).setFlag("3");// 原图片
				info.getServiceImgInfos()
						.get(i)
						.setFile(
								new File(dir, "img_" + StringUtils.getTimeData() + i + ".jpg"));
				list_img.add(info.getServiceImgInfos().get(i));
			}
		}
		// The trailing empty slot (flag "0") is what the user taps to add a picture; setPicToView
		// appends a new one whenever none is left.
		list_img.add(new ServiceImgInfo(null, null, "0", new File(dir, "img_"
				+ StringUtils.getTimeData() + ".jpg"), null));// 自己添加的
		String level = info.getService_level();
		offer_id = info.getService_offer_id();
		start_date = info.getService_start_date();
		String title = info.getService_title();
		String status = info.getStatus();
		String service_nameList = intent.getStringExtra("service_nameList");
		String service_category_id_list = intent
				.getStringExtra("service_category_id_list");
		// Only the first category id is kept: for "5,8" service_category_id becomes "5", and that
		// is the one named and saved.
		service_category_id = service_category_id_list.split(",")[0];
		// 获取当前服务名称
		postServiceName(service_category_id);
		tv_store.setText(store);
		// Address reads as province + "省" + city + "市" + area + place.
		tv_address.setText(province_name + "省" + city_name + "市" + area_name
				+ place);
		tv_service_nameList.setText(service_nameList);
		tv_level.setText(level);
		tv_title.setText(title);
		tv_price.setText("¥" + price + "元");
		tv_service_date.setText(start_date + "-" + end_date);
		// A note that is empty or consists of just two quote characters leaves the comment view as
		// it is.
		if (!(note.isEmpty() || note.equals("\"\"")))
			tv_comment.setText(note);
		// tv_default is shown for every status except "0".
		if (status.equals("0")) {
			tv_default.setVisibility(View.GONE);
		} else {
			tv_default.setVisibility(View.VISIBLE);
		}
		String tel = info.getTel();
		if (StringUtils.isEmpty(tel)) {
			tv_tel.setVisibility(View.GONE);
		} else {
			tv_tel.setVisibility(View.VISIBLE);
			tv_tel.setText(tel);
		}
		String mobile = info.getMobile_phone();
		if (StringUtils.isEmpty(mobile)) {
			tv_mobile.setVisibility(View.GONE);
		} else {
			tv_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setText(mobile);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_service_fuwu_xiangqing:
			Intent intent_Choice_service = new Intent(
					FuWuXiangQingActivity.this, ChoiceServiceActivity.class);
			startActivityForResult(intent_Choice_service, SERVICE_NAME);
			break;
		case R.id.layout_service_level_fuwu_xiangqing:
			setPickerView();
			break;
		case R.id.layout_service_title_fuwu_xiangqing:
			Intent intent_title = new Intent(FuWuXiangQingActivity.this,
					ServiceTitleActivity.class);
			startActivityForResult(intent_title, TAO_CAN);
			break;
		case R.id.layout_service_price_fuwu_xiangqing:
			Intent intent_price = new Intent(FuWuXiangQingActivity.this,
					PriceDingDanActivity.class);
			startActivityForResult(intent_price, PRICE);
			break;
		case R.id.layout_service_date_fuwu_xiangqing:
			setTime();
			break;
		case R.id.layout_service_comment_fuwu_xiangqing:
			Intent intent_note = new Intent(FuWuXiangQingActivity.this,
					NoteActivity.class);
			startActivityForResult(intent_note, NOTE);
			break;
		case R.id.tv_service_save:
			String delect_id = null;
			// Joins the pending deletion ids with commas, so ["7","9"] becomes "7,9"; with none,
			// delect_id stays null and no delete request is sent.
			if (list_delect_id.size() != 0) {
				for (int i = 0; i < list_delect_id.size(); i++) {
					if (i == 0) {
						delect_id = list_delect_id.get(i);
					} else {
						delect_id += "," + list_delect_id.get(i);
					}
				}
			}
			// A single entry means only the empty slot is left, so there is no picture to publish
			// and saving stops here.
			if (list_img.size() == 1) {
				showToast("发布服务图片不能为空！");
				return;
			}
			if (delect_id != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("dhkj", "YOUR_API_TOKEN");
				map.put("id", delect_id);
				// The reply to the picture deletion is ignored; updateService starts right away
				// without waiting for it.
				MyHttpUtils.post(
						"http://api.carservice.example/interface/user/delservice_img", map,
						new StringCallBack() {
							@Override
							public void stringCallback(String result) {

							}
						});
			}
			updateService();
			break;
		case R.id.img_head_right:
			dialogDelete();
			break;
		default:
			break;
		}

	}

	private void updateService() {
		// Keeps only slots that are neither empty ("0") nor untouched originals ("3"), so only
		// pictures the user picked and cropped this time are uploaded.
		ArrayList<ServiceImgInfo> list = new ArrayList<ServiceImgInfo>();
		for (int i = 0; i < list_img.size(); i++) {
			String flag = list_img.get(i).getFlag();
			if (!(flag.equals("0") || flag.equals("3"))) {
				list.add(list_img.get(i));
			}
		}
		// Level and title are read back from their views, so whatever the picker or
		// ServiceTitleActivity last put there is what gets sent.
		String str_level = tv_level.getText().toString().trim();
		String str_title = tv_title.getText().toString().trim();
		map.put("dhkj", "YOUR_API_TOKEN");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		// Falls back to the loaded price when the price screen never returned a value.
		if (str_price == null) {
			map.put("price", price);
		} else {
			map.put("price", str_price);
		}
		map.put("service_level", str_level);
		map.put("service_start_time", start_date);// 营业开始时间
		map.put("service_end_time", end_date);// 营业结束时间
		map.put("service_category_id", service_category_id);// 服务类别ID
		map.put("note", tv_comment.getText().toString().trim());
		map.put("title", str_title);
		map.put("service_offer_id", offer_id);// 报价服务ID
		map.put("address_id", address_id);// 地址ID
		// Files are keyed "file[0]", "file[1]" and so on in the same order as the kept slots; each
		// file already holds the PNG written by saveCropPic.
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				flage = true;
				map2.put("file[" + i + "]", list.get(i).getFile());
			}
		}
		if (flage) {
			// With files, the multipart post runs on its own thread and hands the reply to handler
			// with what = 1; an IOException only prints a stack trace, so no message reaches
			// handler.
			new Thread() {// 发送图形请求
				public void run() {
					try {
						String post = XHttpUtils.post(
								"http://api.carservice.example/interface/user/updateservice",
								MyHttpUtils.getParamsMap(map), map2);
						Message message = Message.obtain();
						message.what = 1;
						message.obj = post;
						handler.sendMessage(message);
					} catch (IOException e) {
						// 打印请求失败信息
						e.printStackTrace();
					}
				};
			}.start();
		} else {
			// Without new files the form goes through MyHttpUtils, and its reply is routed to the
			// same handler case so both paths end the same way.
			MyHttpUtils.post(
					"http://api.carservice.example/interface/user/updateservice", map,
					new StringCallBack() {
						@Override
						public void stringCallback(String result) {
							System.out.println("====修改服务信息===" + result);
							Message message = Message.obtain();
							message.what = 1;
							message.obj = result;
							handler.sendMessage(message);
						}
					});
		}
	}

	/**
	 * Looks up one category by id and shows its service_name from the reply's "data" object in
	 * tv_service_name.
	 */
	private void postServiceName(String service_category_id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "YOUR_API_TOKEN");
		map.put("a_i", "a");
		map.put("service_category_id", service_category_id);
		MyHttpUtils.post(
				"http://api.carservice.example/interface/user/get_one_cat", map, new StringCallBack() {
			@Override
			public void stringCallback(String result) {
				JSONObject parseObject = JSON.parseObject(result);
				JSONObject data = parseObject.getJSONObject("data");
				String service_name = (String) data.get("service_name");
				tv_service_name.setText(service_name);
			}
		});
	}

	/**
	 * Asks first for the start time (default 9:00), then for the end time (default 22:00), storing
	 * each as zero-padded "HH:mm". Only the end dialog's listener refreshes tv_service_date, so
	 * the label changes once both times are set.
	 */
	private void setTime() {
		final TimePickerDialog dialog = new TimePickerDialog(
				FuWuXiangQingActivity.this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// Pads each part below 10 with a leading zero: 9 and 5 give "09:05", 14
						// and 30 give "14:30".
						if (hourOfDay < 10 && minute < 10) {
							start_date = "0" + hourOfDay + ":" + "0" + minute;
						} else if (hourOfDay < 10) {
							start_date = "0" + hourOfDay + ":" + minute;
						} else if (minute < 10) {
							start_date = hourOfDay + ":" + "0" + minute;
						} else
							start_date = hourOfDay + ":" + minute;
					}
				}, 9, 0, true);
		dialog.setTitle("设置营业开始时间");
		final TimePickerDialog dialog2 = new TimePickerDialog(
				FuWuXiangQingActivity.this,
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						if (hourOfDay < 10 && minute < 10) {
							end_date = "0" + hourOfDay + ":" + "0" + minute;
						} else if (hourOfDay < 10) {
							end_date = "0" + hourOfDay + ":" + minute;
						} else if (minute < 10) {
							end_date = hourOfDay + ":" + "0" + minute;
						} else
							end_date = hourOfDay + ":" + minute;
						tv_service_date.setText(start_date + "-" + end_date);
					}
				}, 22, 0, true);
		dialog2.setTitle("设置营业结束时间");
		// The start dialog is shown last so it sits on top and is answered first; the end dialog
		// stays underneath until then.
		dialog2.show();
		dialog.show();
	}

	@SuppressLint("InflateParams")
	private void setlevel() {
		values = 0;
		final String[] strings = getResources().getStringArray(
				R.array.service_level);
		View view = LayoutInflater.from(FuWuXiangQingActivity.this).inflate(
				R.layout.pop_car_leixing, null);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setFocusable(true);
		final WheelView wheel = (WheelView) view
				.findViewById(R.id.car_pop_leixing);
		Button bt = (Button) view
				.findViewById(R.id.bt_queding_pop_car_leixing);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(
				FuWuXiangQingActivity.this, strings));
		wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				car_num = "0" + (newValue + 1);
				values = newValue;
			}
		});
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_level.setText(strings[values]);
				pop.dismiss();
			}
		});
		pop.showAsDropDown(layout_service_price_fuwu_xiangqing);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Lists the levels from R.array.service_level in a single-column picker starting at the first
	 * entry; the chosen text goes into tv_level, which updateService sends as service_level.
	 */
	public void setPickerView() {
		ArrayList<String> items = new ArrayList<String>();
		String[] strings = getResources().getStringArray(R.array.service_level);
		pvOptions = new OptionsPickerView(FuWuXiangQingActivity.this);
		for (int i = 0; i < strings.length; i++) {
			items.add(strings[i]);
		}
		pvOptions.setPicker(items);
		pvOptions.setTitle("");
		pvOptions.setCyclic(false);
		pvOptions.setSelectOptions(0);
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 is the index of the chosen row in items, so it maps directly to the
				// level string.
				String tx = items.get(options1);
				tv_level.setText(tx);
			}
		});
		pvOptions.show();
	}

	/**
	 * 对话框,删除信息
	 */
	private void dialogDelete() {
		// Asks for confirmation first; only the positive button calls delete with the current
		// offer_id.
		final DialogShowUtils ad = new DialogShowUtils(
				FuWuXiangQingActivity.this, true);
		ad.setTitle("优选平台提示");
		ad.setMessage("确定要删除当前信息吗？");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(offer_id);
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

	/**
	 * Posts the offer id to the delete endpoint. Success needs both status 1003 and data equal to
	 * true, and then the screen closes with RESULT_OK.
	 */
	private void delete(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "YOUR_API_TOKEN");
		map.put("a_i", "a");
		map.put("service_offer_id", id);
		MyHttpUtils.post("http://api.carservice.example/interface/user/delservice",
				map, new StringCallBack() {
					@Override
					public void stringCallback(String result) {
						JSONObject parseObject = JSON.parseObject(result);
						Object status = parseObject.get("status");
						Object data = parseObject.get("data");
						if (status.equals(1003) && data.equals(true)) {
							showToast("删除成功");
							setResult(Activity.RESULT_OK);
							finish();
						} else if (status.equals(1032)) {
							showToast("套餐已有预约，暂不可删除");
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_PICK_1:
			if (data != null) {
				// 400 by 300 matches the 4:3 aspect ratio that startPhotoZoom requests.
				startPhotoZoom(data.getData(), 400, 300, 0);
			}
			break;
		case PHOTO_CARMERA_1:
			if (resultCode == RESULT_OK) {
				// The camera returns no data here, so the picture is read back from slot 0's file,
				// which was passed as EXTRA_OUTPUT in startCamera.
				startPhotoZoom(Uri.fromFile(list_img.get(0).getFile()), 400, 300, 0);
			}
			break;
		case PHOTO_CUT_1:
			if (data != null) {
				setPicToView(data, 0);
			}
			break;
		case PRICE:
			if (data != null) {
				String stringExtra = data.getStringExtra("price");
				// An empty price leaves both str_price and the shown price unchanged.
				if (!stringExtra.isEmpty()) {
					str_price = stringExtra;
					tv_price.setText("¥"
							+ StringUtils.saveTwoPoints(str_price, 1) + "元");
				}
			}
			break;
		case NOTE:
			if (data != null) {
				String note = data.getStringExtra("note");
				// A note over 20 characters is rejected with a toast; an empty note keeps the
				// current comment.
				if (note.length() > 20) {
					showToast("请您填写20字以内的备注信息");
					return;
				}
				if (note.length() == 0) {
				} else {
					tv_comment.setText(note);
				}
			}
			break;
		case TAO_CAN:
			if (data != null) {
				String title = data.getStringExtra("title");
				// A non-empty title is accepted only up to 6 characters; longer ones get a toast
				// and tv_title keeps its old text.
				if (!title.isEmpty()) {
					if (title.length() > 6) {
						showToast("请您填写6字以内的套餐名称");
						return;
					}
					if (title.length() == 0) {
						showToast("套餐名称不能为空");
						return;
					}
					tv_title.setText(title);
				}
			}
			break;
		case PHOTO_PICK_2:
			if (data != null) {
				startPhotoZoom(data.getData(), 400, 300, 1);
			}
			break;
		case PHOTO_CARMERA_2:
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(list_img.get(1).getFile()), 400, 300, 1);
			}
			break;
		case PHOTO_CUT_2:
			if (data != null) {
				setPicToView(data, 1);
			}
			break;
		case PHOTO_PICK_3:
			if (data != null) {
				startPhotoZoom(data.getData(), 400, 300, 2);
			}
			break;
		case PHOTO_CARMERA_3:
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(list_img.get(2).getFile()), 400, 300, 2);
			}
			break;
		case PHOTO_CUT_3:
			if (data != null) {
				setPicToView(data, 2);
			}
			break;
		case PHOTO_PICK_4:
			if (data != null) {
				startPhotoZoom(data.getData(), 400, 300, 3);
			}
			break;
		case PHOTO_CARMERA_4:
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(list_img.get(3).getFile()), 400, 300, 3);
			}
			break;
		case PHOTO_CUT_4:
			if (data != null) {
				setPicToView(data, 3);
			}
			break;
		case SERVICE_NAME:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		String service_names = MyApplication.getMyApplication()
				.getService_names();
		category_id = MyApplication.getMyApplication().getService_id();
		// The chosen services are read from MyApplication here, because the SERVICE_NAME result is
		// ignored in onActivityResult. As in onCreate, the first id is the one that is saved.
		if (category_id != null && !category_id.isEmpty()) {
			service_category_id = category_id.split(",")[0];
			postServiceName(service_category_id);
		}
		if (service_names != null && !service_names.isEmpty()) {
			tv_service_nameList.setText(service_names);
		}
	}

	/**
	 * Builds the camera/album/cancel menu for one grid slot. The PopupWindow is created once and
	 * reused, with its content replaced on every call, so the click handlers always dismiss the
	 * window that is showing.
	 */
	private void showPopMenu(final int position) {
		View view = View.inflate(this, R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
		// 拍照
		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When checkCameraPermission returns true the permission is requested and the
				// camera is not opened on this tap; otherwise the camera starts for this slot.
				if (PermissionUtils.checkCameraPermission(FuWuXiangQingActivity.this)) {
					PermissionUtils.requestCameraPermission(FuWuXiangQingActivity.this);
				} else {
					startCamera(mpopupWindow, position);
				}
			}
		});
		// 相册
		tv_xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow, position);
			}
		});
		// 取消
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});

		// Tapping anywhere on the full-screen content outside the buttons also closes the menu.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});

		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in));

		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view);
		// The menu is anchored to the bottom of the window; the grid view only supplies a window
		// token.
		mpopupWindow.showAtLocation(gridView_img, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	/**
	 * Opens the image picker for the tapped slot; only positions 0 to 3 have request codes, so a
	 * tap on any later slot opens nothing.
	 */
	protected void startPick(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		if (position == 0) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_2);
		}
		if (position == 2) {
			startActivityForResult(intent, PHOTO_PICK_3);
		}
		if (position == 3) {
			startActivityForResult(intent, PHOTO_PICK_4);
		}
	}

	protected void startCamera(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);// 自动对焦
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		// The camera writes straight into the slot's own cache file, which the matching
		// onActivityResult case then sends to cropping.
		File file = list_img.get(position).getFile();
		if (position == 0) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_1);
		}
		if (position == 1) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_2);
		}
		if (position == 2) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_3);
		}
		if (position == 3) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_4);
		}
	}

	/**
	 * 裁剪图片， 设置六个固定值，才能手动设置图片尺寸
	 * 
	 */
	private void startPhotoZoom(Uri uri, int x, int y, int position) {

		// Uses the camera app's crop action with a fixed 4:3 aspect and x by y output.
		// "return-data" makes the cropped bitmap come back in the result's extras, where
		// setPicToView reads it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", x);
		intent.putExtra("outputY", y);
		intent.putExtra("return-data", true);
		if (position == 0)
			startActivityForResult(intent, PHOTO_CUT_1);
		if (position == 1)
			startActivityForResult(intent, PHOTO_CUT_2);
		if (position == 2)
			startActivityForResult(intent, PHOTO_CUT_3);
		if (position == 3)
			startActivityForResult(intent, PHOTO_CUT_4);
	}

	/**
	 * Takes the cropped bitmap from the "data" extra, compresses it with ImageTools.comp and
	 * stores it in the slot. If the slot held an original, its id is queued for deletion on save.
	 * The slot becomes "1", and a new empty slot is appended when none is left. Example: [orig
	 * "3", empty "0"], crop into slot 1 gives [orig, new "1"] and then a fresh "0" is added;
	 * cropping into slot 0 instead queues the original's id and adds nothing.
	 */
	private void setPicToView(Intent data, int position) {

		Bundle bundle = data.getExtras();
		if (bundle != null) {
			Bitmap bmp = bundle.getParcelable("data");
			if (bmp != null) {
				Bitmap bitmap = ImageTools.comp(bmp);// 压缩
				if (bitmap != null) {
					boolean flag_null = false;
					ServiceImgInfo info = list_img.get(position);
					info.setBitmap(bitmap);
					// The id is recorded only the first time, since the flag becomes "1" right
					// after and a later re-crop of the same slot no longer matches.
					if (info.getFlag().equals("3")) {// 删除原图片
						list_delect_id.add(info.getId());
					}
					info.setFlag("1");// 新的图片标记
					for (int i = 0; i < list_img.size(); i++) {
						if (list_img.get(i).getFlag().equals("0")) {
							flag_null = true;
							break;
						}
					}
					// The search stops at the first "0" slot; the list grows only when every slot
					// is filled.
					if (!flag_null) {
						list_img.add(new ServiceImgInfo(null, null, "0",
								new File(dir, "img_"
										+ StringUtils.getTimeData() + ".jpg"), null));
					}
					adapter.notifyDataSetChanged();
					// Writing the file keeps it in step with the bitmap, because updateService
					// uploads the file rather than the bitmap.
					saveCropPic(bitmap, position);
				}
			}
		}
	}

	/**
	 * Encodes the bitmap as PNG and overwrites the slot's cache file with it. Any write error is
	 * only printed, so the file may be left empty or stale while the slot still shows the new
	 * bitmap.
	 */
	private void saveCropPic(Bitmap bmp, int position) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileOutputStream fileOut = null;
		// PNG is lossless, so the quality value 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		try {
			fileOut = new FileOutputStream(list_img.get(position).getFile());
			fileOut.write(baos.toByteArray());
			fileOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (fileOut != null) {
					fileOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
