/*
 * Runs a form that publishes a merchant service. It loads the user's addresses and shows the
 * default one, or else the first. It collects a service level, package title, price, opening
 * hours, note, service category and photos. Photos pass through gallery or camera, then the system
 * cropper, then compression, and each is written into its slot's file. On save, the form fields go
 * into `map` and the filled slot files go into `map2`. A background thread posts both, and
 * `mHandler` turns the reply into a toast or a finish. Saving depends on state set earlier: `ID`
 * and `shop_img` from `setAddress`, `is_shopImageAd` from `getShopAD`, and `str_price` from the
 * price screen.
 */
package com.gartania.toucw.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ServiceSendImgAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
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

public class FuWuFaBuActivity extends BaseActivity {

	private static final String TAG = "FuWuFaBuActivity";
	/**
	 * `tv_level`, `tv_title` and `tv_comment` are read back in `setFaBu` as the submitted level,
	 * title and note, so their text is form state. `tv_date` is display only, and the submitted
	 * hours come from `start_time` and `end_time`.
	 */
	private TextView tv_date, tv_comment, tv_level, tv_title, tv_save, tv_store, tv_tel, tv_mobile, tv_address, tv_nameList,
	        tv_service_name, tv_default, tv_price;
	/**
	 * The address last applied by `setAddress`, which is either the default from `loadData` or the
	 * first in the list.
	 */
	private ChooseAddress addressInfo;
	private RelativeLayout layout_address, layout_null_address, layout_service_price_fuwu_fabu;
	/**
	 * `str_price` is set only by a non-empty result from the price screen and stays null until
	 * then, which blocks saving. `str_level` and `str_title` are reloaded from their TextViews on
	 * each save.
	 */
	private String str_title, str_level, str_price;
	/**
	 * `ID` is the `user_address_id` of the shown address. It is null until `setAddress` runs, and
	 * a null `ID` makes `setFaBu` refuse to save. `user_id` is sent with the address list request
	 * and the publish request.
	 */
	private String user_id, ID;
	private String car_num = "01";
	/**
	 * Hours are kept as zero-padded "HH:mm" strings. They are sent unchanged as
	 * `service_start_time` and `service_end_time` even if the user never opens the time dialogs.
	 */
	private String start_time = "09:00";
	private String end_time = "22:00";
	/**
	 * Created on the first `showPopMenu` call and reused afterwards; each call only swaps its
	 * content view.
	 */
	private PopupWindow mpopupWindow;
	private CustomeGridView gridView_img;
	private ServiceSendImgAdapter adapter;
	/**
	 * Photo slots. Flag "0" marks the single empty slot, kept last. Flag "1" marks a slot holding
	 * a cropped bitmap whose file has been written. Each slot owns a timestamp-named file in `dir`
	 * from the moment it is created.
	 */
	private ArrayList<ServiceImgInfo> list_img;
	/**
	 * Assigned only `true`, by `setFaBu`, when at least one filled slot is put into `map2`.
	 */
	private boolean flage ;
	private File dir;
	private List<ChooseAddress> list;
	private OptionsPickerView pvOptions;
	private PopupWindow pop;
	private View view_namelist;
	/**
	 * Comma-separated category ids taken from `MyApplication` in `onRestart` and sent whole as
	 * `service_category_id`.
	 */
	private String service_category_id;
	/**
	 * Static, so it is shared by every instance of this screen. It is set just before the upload
	 * thread starts and cleared on status 2003, 1003 or 1001, on an IOException in the thread, and
	 * in onDestroy. Any other status leaves it set, so save is refused until the activity is
	 * destroyed.
	 */
	private static boolean is_commit = false;
	/**
	 * Store logo of the shown address. When it is empty, `setFaBu` stops and prompts for a logo.
	 */
	private String shop_img;
	private int values;

	/**
	 * Request codes 0 to 16. Each photo slot 0 to 3 has its own pick, camera and crop code.
	 * `onActivityResult` tells these apart from the form screens (`PRICE`, `NOTE`, `TAO_CAN`,
	 * `ADDRESS`) by these values alone.
	 */
	private static final int PHOTO_PICK_1 = 0;// 相册调用
	private static final int PHOTO_CARMERA_1 = 1;// 调用照相机
	private static final int PHOTO_CUT_1 = 2;// 结果
	private static final int TAO_CAN = 5;
	private static final int PRICE = 3;
	private static final int NOTE = 4;
	private static final int ADDRESS = 7;
	private static final int SERVICE_NAME = 6;

	private static final int PHOTO_PICK_2 = 8;// 相册调用
	private static final int PHOTO_CARMERA_2 = 9;// 调用照相机
	private static final int PHOTO_CUT_2 = 10;// 结果

	private static final int PHOTO_PICK_3 = 11;// 相册调用
	private static final int PHOTO_CARMERA_3 = 12;// 调用照相机
	private static final int PHOTO_CUT_3 = 13;// 结果

	private static final int PHOTO_PICK_4 = 14;// 相册调用
	private static final int PHOTO_CARMERA_4 = 15;// 调用照相机
	private static final int PHOTO_CUT_4 = 16;// 结果
	private static final int TAKE_PHOTO_REQUEST_CODE = 1;
	/**
	 * True only when the last shop ad list reply for an address had status "1003". Saving with
	 * images requires it.
	 */
	private boolean is_shopImageAd = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued upload reply so `handleMessage` never toasts or finishes after
		// destruction. The static `is_commit` is reset for the next instance, and pending address,
		// ad and category requests tagged with `TAG` are cancelled.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		is_commit = false;
		MyOkHttpUtils.cancleTag(TAG);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "商家服务发布", "1", "", 0, false);
		// Starts the address fetch. `loadData` ignores its map argument and builds its own
		// request.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_fuwu_fabu;
	}

	@Override
	public void initMyView() {
		// Cache directory that holds one image file per photo slot.
		dir = StorageUtils.getOwnCacheDirectory(FuWuFaBuActivity.this, getPackageName() + "/down_picture");

		view_namelist = findViewById(R.id.view_namelist);
		list = new ArrayList<ChooseAddress>();
		user_id = getParameter("userid", "");
		tv_store = (TextView) findViewById(R.id.tv_store);
		tv_address = (TextView) findViewById(R.id.tv_xiangxi_address);
		tv_tel = (TextView) findViewById(R.id.tv_address_telephone);
		tv_mobile = (TextView) findViewById(R.id.tv_address_cellPhone);
		tv_nameList = (TextView) findViewById(R.id.tv_service_nameList_fuwu_fabu);
		tv_service_name = (TextView) findViewById(R.id.tv_service_name_fuwu_fabu);
		tv_level = (TextView) findViewById(R.id.tv_service_level_fuwu_fabu);
		tv_title = (TextView) findViewById(R.id.tv_service_title_fuwu_fabu);
		tv_price = (TextView) findViewById(R.id.tv_service_price_fuwu_fabu);
		tv_date = (TextView) findViewById(R.id.tv_service_date_fuwu_fabu);
		tv_comment = (TextView) findViewById(R.id.tv_service_comment_fuwu_fabu);
		layout_address = (RelativeLayout) findViewById(R.id.layout_address);
		layout_null_address = (RelativeLayout) findViewById(R.id.layout_null_address);
		tv_default = (TextView) findViewById(R.id.tv_is_tacit);
		tv_save = (TextView) findViewById(R.id.tv_service_save_fabu);
		tv_save.setOnClickListener(this);
		findViewById(R.id.layout_service_fuwu_fabu).setOnClickListener(this);
		findViewById(R.id.layout_service_level_fuwu_fabu).setOnClickListener(this);
		findViewById(R.id.layout_service_title_fuwu_fabu).setOnClickListener(this);
		layout_service_price_fuwu_fabu = (RelativeLayout) findViewById(R.id.layout_service_price_fuwu_fabu);
		layout_service_price_fuwu_fabu.setOnClickListener(this);
		findViewById(R.id.layout_service_date_fuwu_fabu).setOnClickListener(this);
		findViewById(R.id.layout_service_comment_fuwu_fabu).setOnClickListener(this);
		findViewById(R.id.layout_Address_fuwu_fabu).setOnClickListener(this);

		// 设置GridView
		list_img = new ArrayList<ServiceImgInfo>();
		// Starts with one empty slot (flag "0") whose target file is already named, so the camera
		// can write straight into it.
		list_img.add(new ServiceImgInfo(null, null, "0", new File(dir, "img_" + StringUtils.getTimeData() + ".jpg"), null));
		adapter = new ServiceSendImgAdapter(this, list_img, R.layout.item_address_ad, new ArrayList<String>());
		gridView_img = (CustomeGridView) findViewById(R.id.gv_service_img);
		gridView_img.setAdapter(adapter);
		// Any cell, filled or empty, opens the photo menu for that position. Choosing a photo for
		// a filled slot replaces its image and file.
		gridView_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				showPopMenu(position);
			}
		});

	}

	@Override
	public void loadData(HashMap<String, String> map2) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		MyOkHttpUtils.downjson("http://api.carportal.example/interface/updateversion/addresslist", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				// Cleared on every reply, so a reload after the address screen replaces the list
				// rather than appending to it.
				list.clear();
				JSONObject jsonObject = JSON.parseObject(result);
				if (jsonObject.getString("status").equals("1003")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					List<ChooseAddress> parseArray = JSON.parseArray(jsonArray.toString(), ChooseAddress.class);
					list.addAll(parseArray);
					boolean isDefault = false;

					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getIs_tacit().equals("1")) {
							setAddress(list.get(i));
							isDefault = true;
							break;
						}
					}
					if (!isDefault) {
						setAddress(list.get(0));
					}
				} else {
					layout_null_address.setVisibility(View.VISIBLE);
					layout_address.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_Address_fuwu_fabu:// 选择地址
				Intent intent_address = new Intent(FuWuFaBuActivity.this, AddressManageActivity.class);
				startActivityForResult(intent_address, ADDRESS);
				break;
			case R.id.layout_service_fuwu_fabu:// 服务类型
				Intent intent_Choice_service = new Intent(FuWuFaBuActivity.this, ChoiceServiceActivity.class);
				startActivityForResult(intent_Choice_service, SERVICE_NAME);
				break;
			case R.id.layout_service_level_fuwu_fabu: // 服务等级
				setPickerView();
				break;
			case R.id.layout_service_title_fuwu_fabu: // 套餐名称
				Intent intent_title = new Intent(FuWuFaBuActivity.this, ServiceTitleActivity.class);
				startActivityForResult(intent_title, TAO_CAN);

				break;
			case R.id.layout_service_price_fuwu_fabu: // 参考价
				Intent intent_price = new Intent(FuWuFaBuActivity.this, PriceDingDanActivity.class);
				startActivityForResult(intent_price, PRICE);
				break;
			case R.id.layout_service_date_fuwu_fabu: // 营业时间
				setTime();
				// `setTime` only shows the dialogs, so this writes the current hours before the
				// user picks anything. The end-time listener refreshes the text again later.
				tv_date.setText(start_time + "-" + end_time);// 修改营业时间
				break;
			case R.id.layout_service_comment_fuwu_fabu: // 服务备注
				Intent intent_note = new Intent(FuWuFaBuActivity.this, NoteActivity.class);
				startActivityForResult(intent_note, NOTE);
				break;
			case R.id.tv_service_save_fabu: // 服务保存
				// A second tap while an upload is in flight is refused here, because `is_commit`
				// is set before the upload thread starts.
				if (!is_commit) {
					setFaBu();
				} else {
					showToast("请勿重复操作");
				}
				break;

		}
	}

	// 上传数据服务器端
	private void setFaBu() {
		// This local list of filled slots hides the address `list` field inside this method.
		ArrayList<ServiceImgInfo> list = new ArrayList<ServiceImgInfo>();
		for (int i = 0; i < list_img.size(); i++) {
			if (!list_img.get(i).getFlag().equals("0")) {
				list.add(list_img.get(i));
			}
		}
		str_level = tv_level.getText().toString().trim();
		str_title = tv_title.getText().toString().trim();
		String str_note = tv_comment.getText().toString().trim();
		// Only the note is optional. `str_price` and `ID` stay null until their screens or the
		// address load have supplied them.
		if (str_price == null || str_level.isEmpty() || start_time == null || end_time == null || ID == null
		        || str_title.length() == 0) {
			showToast("保存失败，除备注外其他信息不能为空");
		} else {
			// `map` is a field reused across save attempts. Each attempt overwrites the same keys
			// rather than starting from an empty map.
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			map.put("user_id", user_id);
			map.put("price", str_price);
			map.put("service_level", str_level);
			map.put("service_start_time", start_time);
			map.put("service_end_time", end_time);
			map.put("address_id", ID);
			map.put("service_category_id", service_category_id);
			if (str_note == null) {
				map.put("note", null);
			} else {
				map.put("note", str_note);
			}
			map.put("title", str_title);
			// Slot indexes in `map2` follow the filtered list, not grid positions, so the keys run
			// `file[0]`, `file[1]` and so on without gaps.
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					flage = true;
					map2.put("file[" + i + "]", list.get(i).getFile());
				}
			}

			// Checks run in order: images first, then the store logo, then at least one shop ad.
			// The first failure shows its message and nothing is posted.
			if (flage) {
				if (StringUtils.isEmpty(shop_img)) {
					// The position extra (0 for logo, 1 for ad) is passed to the address manager.
					// Returning from it reloads addresses under `ADDRESS`.
					intentAddress("请上传门店LOGO！", 0);
				} else if (!is_shopImageAd) {
					intentAddress("请上传至少一张门店广告！", 1);
				} else {
					// Set before the thread starts so the guard in `onClick` blocks a repeat tap
					// at once.
					is_commit = true;
					new Thread() {
						@Override
						public void run() {
							try {
								// Blocking multipart post run off the main thread. Its reply goes
								// to `mHandler` as `what` 1 because toasts and `finish` must run
								// on the main thread.
								String post = XHttpUtils.post("http://api.carportal.example/interface/user/addservice",
								        MyHttpUtils.getParamsMap(map), map2);
								// 返回的字符串
								Message msg = Message.obtain();
								msg.obj = post;
								msg.what = 1;
								mHandler.sendMessage(msg);
							} catch (IOException e) {
								e.printStackTrace();
								is_commit = false;
							}
						}
					}.start();
				}
			} else {
				showToast("请上传图片");
			}

		}
	}

	/**
	 * Shows a prompt whose confirm button opens the address manager with the given position. Its
	 * result triggers the same reload as choosing an address.
	 */
	private void intentAddress(String message, final int position) {
		final DialogShowUtils dialog = new DialogShowUtils(FuWuFaBuActivity.this, false);
		dialog.setTitle("头车网提示");
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FuWuFaBuActivity.this, AddressManageActivity.class);
				intent.putExtra("position", position);
				startActivityForResult(intent, ADDRESS);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shared by `setFaBu` and its upload thread: `map` holds text fields and `map2` maps `file[i]`
	 * keys to slot files.
	 */
	Map<String, String> map = new HashMap<String, String>();
	Map<String, File> map2 = new HashMap<String, File>();

	/**
	 * Makes the given address current. It updates the views and sets `ID` and `shop_img`, then
	 * starts a fresh shop ad check for that address.
	 */
	protected void setAddress(ChooseAddress chooseAddress) {
		addressInfo = chooseAddress;

		layout_null_address.setVisibility(View.GONE);
		layout_address.setVisibility(View.VISIBLE);
		tv_store.setText(addressInfo.getStore());
		// Built as province + "省" + city + "市" + area + place.
		tv_address.setText(addressInfo.getProvince_name() + "省" + addressInfo.getCity_name() + "市" + addressInfo.getArea_name()
		        + addressInfo.getPlace());
		ID = addressInfo.getUser_address_id();
		// 判断是否是默认地址
		if (addressInfo.getIs_tacit().equals("0")) {
			tv_default.setVisibility(View.GONE);
		} else {
			tv_default.setVisibility(View.VISIBLE);
		}
		String tel = addressInfo.getTel();
		// Each phone number row is hidden when its value is empty.
		if (StringUtils.isEmpty(tel)) {
			tv_tel.setVisibility(View.GONE);
		} else {
			tv_tel.setVisibility(View.VISIBLE);
			tv_tel.setText(tel);
		}

		String mobile = addressInfo.getMobile_phone();
		if (StringUtils.isEmpty(mobile)) {
			tv_mobile.setVisibility(View.GONE);
		} else {
			tv_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setText(mobile);
		}
		shop_img = addressInfo.getShop_img();
		getShopAD(addressInfo.getUser_address_id());

	}

	/**
	 * Asynchronous. Until the reply arrives, `is_shopImageAd` keeps the result for the previous
	 * address, and a save in between uses that value.
	 */
	public void getShopAD(String user_address_id) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_address_id", user_address_id);
		MyOkHttpUtils.downjson("http://api.carportal.example/interface/updateversion/shopad_list", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				String status = jsonObject.getString("status");
				if (status.equals("1003")) {
					is_shopImageAd = true;
				} else {
					is_shopImageAd = false;
				}
			}
		});
	}

	/**
	 * Builds a start dialog and an end dialog in 24-hour mode. The end dialog is shown first, so
	 * the start dialog opens on top of it and is answered first.
	 */
	private void setTime() {
		TimePickerDialog.OnTimeSetListener listener1 = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Pads hour and minute to two digits: 9:05 gives "09:05", 8:45 gives "08:45",
				// 14:07 gives "14:07" and 14:30 gives "14:30".
				if (hourOfDay < 10 && minute < 10) {
					start_time = "0" + hourOfDay + ":" + "0" + minute;
				} else if (hourOfDay < 10) {
					start_time = "0" + hourOfDay + ":" + minute;
				} else if (minute < 10) {
					start_time = hourOfDay + ":" + "0" + minute;
				} else {
					start_time = hourOfDay + ":" + minute;
				}

			}
		};
		// The dialogs open at the fixed 9:00 and 22:00, not at the currently chosen hours.
		TimePickerDialog startTime = new TimePickerDialog(FuWuFaBuActivity.this, listener1, 9, 0, true);
		startTime.setTitle("设置营业开始时间");
		TimePickerDialog.OnTimeSetListener listener2 = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				if (hourOfDay < 10 && minute < 10) {
					end_time = "0" + hourOfDay + ":" + "0" + minute;
				} else if (hourOfDay < 10) {
					end_time = "0" + hourOfDay + ":" + minute;
				} else if (minute < 10) {
					end_time = hourOfDay + ":" + "0" + minute;
				} else {
					end_time = hourOfDay + ":" + minute;
				}
				// Only this listener refreshes the text, so a start time picked without an end
				// time is not shown until an end time is set.
				tv_date.setText(start_time + "-" + end_time);// 修改服务展示界面
			}
		};
		TimePickerDialog endTime = new TimePickerDialog(FuWuFaBuActivity.this, listener2, 22, 0, true);
		endTime.setTitle("设置营业结束时间");
		endTime.show();
		startTime.show();

	}

	/**
	 * Created on the main thread, so `handleMessage` runs there. It handles only `what` 1, the
	 * upload reply, and ignores an empty reply.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String data = (String) msg.obj;
					if (!StringUtils.isEmpty(data)) {
						JSONObject parseObject = JSON.parseObject(data);
						Log.i("返回数据", "返回数据" + data);
						String status = parseObject.getString("status");
						// "2003" means the service was already published, "1003" means accepted
						// and pending review, and "1001" means a parameter error. Only "1003"
						// reports `RESULT_OK` and closes the screen.
						if (status.equals("2003")) {
							is_commit = false;
							Toast.makeText(FuWuFaBuActivity.this, "已发布过该服务", Toast.LENGTH_SHORT).show();
						} else if (status.equals("1003")) {
							is_commit = false;
							Toast.makeText(FuWuFaBuActivity.this, "发布成功，等待审核", Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
							finish();
						} else if (status.equals("1001")) {
							Toast.makeText(FuWuFaBuActivity.this, "参数异常", Toast.LENGTH_SHORT).show();
							is_commit = false;
						}
					}
					break;
			}
		}
	};

	/**
	 * Builds a new single-column picker from the `service_level` string array, starting on the
	 * first item. The chosen string goes into `tv_level`, which `setFaBu` submits as
	 * `service_level`.
	 */
	public void setPickerView() {
		// 选项1
		ArrayList<String> options1Items = new ArrayList<String>();
		String[] strings = getResources().getStringArray(R.array.service_level);
		pvOptions = new OptionsPickerView(this);
		for (int i = 0; i < strings.length; i++) {
			options1Items.add(strings[i]);
		}
		pvOptions.setPicker(options1Items);
		pvOptions.setTitle("");
		pvOptions.setCyclic(false);
		// 设置默认选中的项目
		pvOptions.setSelectOptions(0);
		// 监听确定选择按钮
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				String tx = options1Items.get(options1);

				tv_level.setText(tx);
			}
		});
		pvOptions.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PHOTO_PICK_1:
				if (data != null) {
					startPhotoZoom(data.getData(), 400, 300, 0); // 400,300是裁剪输出的大小
				}// 启动图像裁剪
				break;
			case PHOTO_CARMERA_1:
				// The camera wrote its picture into slot 0's file via EXTRA_OUTPUT, so cropping
				// reads from that file. Nothing is cropped when the capture was cancelled.
				if (resultCode == RESULT_OK) {
					startPhotoZoom(Uri.fromFile(list_img.get(0).getFile()), 400, 300, 0);
				}
				break;
			case PHOTO_CUT_1:
				if (data != null) {
					setPicToView(data, 0);
				}
				break;
			case PRICE: // 参考价
				if (data != null) {
					// The raw string is stored for submission, while the view shows it formatted
					// with "元" appended.
					String stringExtra = data.getStringExtra("price");
					if (!stringExtra.isEmpty()) {
						str_price = stringExtra;
						tv_price.setText(StringUtils.saveTwoPoints(stringExtra, 1) + "元");// 修改参考价
					}
				}

				break;
			case NOTE: // 服务备注
				if (data != null) {
					String note = data.getStringExtra("note");
					// A note over 20 characters is refused and the previous text kept. An empty
					// note leaves the text unchanged.
					if (note.length() > 20) {
						showToast("请您填写20字以内的备注信息");
					} else if (note.length() != 0) {
						tv_comment.setText(note);
					}
				}

				break;
			case ADDRESS:// 选择地址
				// Runs on any result, including cancel. `loadData` picks the default address
				// again, and its `setAddress` call also refreshes the ad flag for the new `ID`.
				loadData(null);
				getShopAD(ID);
				break;
			case TAO_CAN: // 套餐名称
				if (data != null) {
					String title = data.getStringExtra("title");
					// Empty titles and titles over 6 characters are refused with a toast;
					// otherwise the title replaces the shown one.
					if (title.isEmpty()) {
						showToast("套餐名称不能为空");
					} else {
						if (title.length() > 6) {
							showToast("请您填写6字以内的套餐名称");
						} else if (title.length() == 0) {
							showToast("套餐名称不能为空");
						} else {
							tv_title.setText(title);
						}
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
			case PHOTO_CUT_4:// 处理结果
				if (data != null) {
					setPicToView(data, 3);
				}
				break;
		}
	}

	/**
	 * Looks up one category and writes `data.service_name` from the reply into `tv_service_name`.
	 */
	private void postServiceName(String service_category_id) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("service_category_id", service_category_id);
		MyOkHttpUtils.downjson("http://api.carportal.example/interface/user/get_one_cat", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject parseObject = JSON.parseObject(result);
				JSONObject jsonObject = parseObject.getJSONObject("data");
				String service_name = (String) jsonObject.get("service_name");
				tv_service_name.setText(service_name);

			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		String service_names = MyApplication.getMyApplication().getService_names();
		service_category_id = MyApplication.getMyApplication().getService_id();
		if (service_category_id != null && !service_category_id.isEmpty()) {
			String[] split = service_category_id.split(",");
			String string = split[0];
			postServiceName(string);
		}

		if (service_names != null && !service_names.isEmpty()) {
			tv_nameList.setVisibility(View.VISIBLE);
			view_namelist.setVisibility(View.GONE);
			tv_nameList.setText(service_names);
		}
		if (tv_nameList.getText().toString().isEmpty()) {
			tv_nameList.setVisibility(View.GONE);
			view_namelist.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获得照片的pop主菜单
	 */
	private void showPopMenu(final int position) {

		// A new menu view is inflated each time, and its listeners capture this call's `position`.
		View view = View.inflate(this, R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When `checkCameraPermission` returns true, a permission request is made instead,
				// and the camera is not started on this tap.
				if (PermissionUtils.checkCameraPermission(FuWuFaBuActivity.this)) {
					PermissionUtils.requestCameraPermission(FuWuFaBuActivity.this);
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
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(FuWuFaBuActivity.this);
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view);
		mpopupWindow.showAtLocation(gridView_img, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	/**
	 * 调用系统的相册
	 * 
	 * @param popwindow
	 */

	protected void startPick(PopupWindow popwindow, int position) {

		// Maps slot positions 0 to 3 to `PHOTO_PICK_1` to `PHOTO_PICK_4`, so the gallery result
		// comes back tagged with its slot.
		popwindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		if (position == 0)
			startActivityForResult(intent, PHOTO_PICK_1);
		if (position == 1)
			startActivityForResult(intent, PHOTO_PICK_2);
		if (position == 2)
			startActivityForResult(intent, PHOTO_PICK_3);
		if (position == 3)
			startActivityForResult(intent, PHOTO_PICK_4);
	}

	/**
	 * 调用系统的照相机
	 * 
	 * @param popwindow
	 */
	protected void startCamera(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 0x02); // 调用前置摄像头
		intent.putExtra("autofocus", true); // 自动对焦
		intent.putExtra("fullScreen", false); // 不全屏
		intent.putExtra("showActionIcons", false);
		// The camera writes into the slot's own file through `EXTRA_OUTPUT`. `onActivityResult`
		// then crops from that file rather than from the returned intent.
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
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int x, int y, int position) {

		// 调用系统自带的图片裁剪
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Asks the system cropper for a 4:3 crop scaled to `x` by `y` (400 by 300 from every
		// caller). The crop result code carries the slot position.
		intent.setDataAndType(uri, "image/*");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);

		// outputX,outputY 是剪切图片的宽高
		intent.putExtra("outputX", x);
		intent.putExtra("outputY", y);
		// `return-data` makes the cropper return the bitmap in the result extras under "data",
		// which is where `setPicToView` reads it.
		intent.putExtra("return-data", true);
		if (position == 0) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}
		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_2);
		}
		if (position == 2) {
			startActivityForResult(intent, PHOTO_CUT_3);
		}
		if (position == 3) {
			startActivityForResult(intent, PHOTO_CUT_4);
		}

	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata, int position) {
		// Compresses the cropped bitmap with `ImageTools.comp`, stores it in the slot and marks
		// the slot filled, then writes it to the slot's file. Missing extras, a missing bitmap or
		// a null compression result leave the slot as it was.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");

			if (photo != null) {
				Bitmap comp = ImageTools.comp(photo);
				if (comp != null) {
					// Read before `setFlag` changes it, since the flag decides whether a new empty
					// slot is appended.
					boolean wasEmpty = "0".equals(list_img.get(position).getFlag());
					list_img.get(position).setBitmap(comp);
					list_img.get(position).setFlag("1");
					// The filled slot gets flag "1" and, if it was empty, a fresh empty slot is
					// appended, so the empty slot stays last. Slot positions above 3 have no request
					// codes, so startPick, startCamera and startPhotoZoom start nothing for them.
					if (wasEmpty) {
						list_img.add(new ServiceImgInfo(null, null, "0", new File(dir, "img_" + StringUtils.getTimeData() + ".jpg"),
						        null));
					}
					adapter.notifyDataSetChanged();
					// Overwrites the slot file, including a full camera picture, so the uploaded
					// file is the cropped, compressed image.
					saveCropPic(comp, position);
				}

			}
		}
	}

	/**
	 * 保存照片到本地
	 * 
	 * @param comp
	 */
	private void saveCropPic(Bitmap comp, int position) {
		// Encodes the whole bitmap in memory, then writes it to the slot's file. Any failure is
		// only printed, and the file keeps whatever it held before.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		comp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(list_img.get(position).getFile());
			fos.write(baos.toByteArray());
			fos.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Both streams are closed in `finally`, whether or not the write succeeded.
				if (baos != null)
					baos.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
