/*
 * Shows the user's store address and store logo, and lets the logo be replaced and uploaded. On
 * creation the views are bound and the address list is fetched for the stored user id. The entry
 * whose is_tacit is "1" fills the address card, or else the first entry does, and its id is kept
 * in address_id and saved as user_address_id. Tapping the logo opens a camera-or-gallery popup,
 * and the chosen image goes through the system crop activity at 300x300. The cropped bitmap is
 * shown, written as PNG to the cached file, and the commit button then posts that file with
 * DES3-encoded ids on a background thread, with the status sent back through mHandler. Adding or
 * editing an address returns with request code 3, which reloads the list.
 */
package com.gartania.toucw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.DiZhixiangqingActivity;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.XHttpUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv_add_address, tv_address, tv_name, tv_is_tacit;
	private ImageView image_logo;
	private LinearLayout layout_address;
	private ChooseAddress addressInfo;
	/**
	 * Request codes 0 to 2 chain the logo steps (pick or capture, then crop); code 3 is used
	 * separately for the address editor.
	 */
	private static final int PHOTO_PICK_1 = 0;
	private static final int PHOTO_CARMERA_1 = 1;
	private static final int PHOTO_CUT_1 = 2;
	/**
	 * One file serves three roles: camera output target, crop input after capture, and the upload
	 * body written by saveCropPic.
	 */
	private File file;
	/**
	 * Becomes true only after a cropped bitmap has been shown and saved; the commit button checks
	 * it before uploading.
	 */
	private boolean isLogo = false;
	private Button btn_commit;
	/**
	 * address_id stays null until setAddress runs, and the logo click refuses to open the popup
	 * while it is empty.
	 */
	private String user_id, address_id;
	private TextView tv_mobile, tv_tel;
	/**
	 * Built on the first showPopMenu call and reused afterwards, with only its content view
	 * replaced.
	 */
	private PopupWindow mpopupWindow;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any status message the upload thread posted but the handler has not yet delivered,
		// so it does not arrive after the fragment is gone.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_address_manage, null);
		// initView must come first: it reads user_id, which getData sends, and it binds the views
		// the response callback writes to.
		initView(view);
		getData();
		return view;
	}

	private void getData() {
		// Starts with an empty ChooseAddress so the address card click handler has an object to
		// read before any response arrives.
		addressInfo = new ChooseAddress();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		MyHttpUtils.post("http://api.shop.example/interface/updateversion/addresslist", map,
				new StringCallBack() {
					@Override
					public void stringCallback(String result) {
						JSONObject jsonObject = JSON.parseObject(result);
						String status = jsonObject.getString("status");
						// With status "1003" the data array is parsed; for entries with is_tacit
						// "0","1","0" the second one is shown, and if none is "1" the first one is
						// shown.
						if (status.equals("1003")) {
							JSONArray jsonArray = jsonObject
									.getJSONArray("data");// 地址列表数组
							List<ChooseAddress> list = JSON.parseArray(
									jsonArray.toJSONString(),
									ChooseAddress.class);
							boolean isDefault = false;
							for (int i = 0; i < list.size(); i++) {
								// 如果是默认地址
								if (list.get(i).getIs_tacit().equals("1")) {
									setAddress(list.get(i));
									isDefault = true;
									break;
								}
							}
							if (!isDefault) {
								setAddress(list.get(0));
							}
						} else if (status.equals("1030")) {
							tv_add_address.setVisibility(View.VISIBLE);
							layout_address.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * 设置地址信息
	 * 
	 * @param chooseAddress
	 */
	protected void setAddress(ChooseAddress chooseAddress) {
		this.addressInfo = chooseAddress;
		address_id = addressInfo.getUser_address_id();
		// Besides filling the card, this records the id used by the logo click check and by
		// shangchuan.
		saveParameter("user_address_id", address_id);
		tv_add_address.setVisibility(View.GONE);
		layout_address.setVisibility(View.VISIBLE);
		tv_name.setText(addressInfo.getStore());
		// Province and city get the 省 and 市 suffixes added, while area name and place are appended
		// as they are.
		tv_address.setText(addressInfo.getProvince_name() + "省"
				+ addressInfo.getCity_name() + "市" + addressInfo.getArea_name()
				+ addressInfo.getPlace());
		// Only the exact value "0" hides the default badge; any other value shows it.
		if (addressInfo.getIs_tacit().equals("0")) {
			tv_is_tacit.setVisibility(View.GONE);
		} else {
			tv_is_tacit.setVisibility(View.VISIBLE);
		}
		String mobile = addressInfo.getMobile_phone();
		String tel = addressInfo.getTel();
		// Each phone view is hidden when its value is empty, so a missing number leaves no blank
		// row.
		if (StringUtils.isEmpty(mobile)) {
			tv_mobile.setVisibility(View.GONE);
		} else {
			tv_mobile.setVisibility(View.VISIBLE);
			tv_mobile.setText(mobile);
		}
		if (StringUtils.isEmpty(tel)) {
			tv_tel.setVisibility(View.GONE);
		} else {
			tv_tel.setVisibility(View.VISIBLE);
			tv_tel.setText(tel);
		}

		// R.mipmap.image_add_logo is passed as the image to fall back on for the logo.
		ImageTools.loadPic(
				API.getBigImageUrl(addressInfo.getShop_img()),
				image_logo, R.mipmap.image_add_logo);

	}

	private void initView(View view) {
		// The path is the same on every run, so each new capture or crop overwrites the previous
		// logo file.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(),
				getActivity().getPackageName() + "/down_picture");
		file = new File(cacheDir, "img_address_logo.jpg");
		user_id = getParameter("userid", "");
		tv_add_address = (TextView) view.findViewById(R.id.tv_address_add);
		tv_address = (TextView) view.findViewById(R.id.tv_xiangxi_address);
		tv_name = (TextView) view.findViewById(R.id.tv_store);
		tv_is_tacit = (TextView) view.findViewById(R.id.tv_is_tacit);
		layout_address = (LinearLayout) view
				.findViewById(R.id.layout_mendian_address);
		image_logo = (ImageView) view.findViewById(R.id.image_mendian_logo);
		btn_commit = (Button) view.findViewById(R.id.btn_commit_logo);
		tv_mobile = (TextView) view.findViewById(R.id.tv_address_cellPhone);
		tv_tel = (TextView) view.findViewById(R.id.tv_address_telephone);

		layout_address.setOnClickListener(this);
		tv_add_address.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		image_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isEmpty(address_id)) {
					showToast("请先填写地址");
				} else {
					showPopMenu(1);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Adding and editing both open DiZhixiangqingActivity with request code 3; editing passes
		// every field of the current address, with its user_address_id under the key "ID".
		switch (v.getId()) {
		case R.id.tv_address_add:
			Intent intent_add_address = new Intent(getActivity(),
					DiZhixiangqingActivity.class);
			startActivityForResult(intent_add_address, 3);
			break;
		case R.id.layout_mendian_address:
			Intent intent_xiugai = new Intent(getActivity(),
					DiZhixiangqingActivity.class);
			String store = addressInfo.getStore();
			String store_id = addressInfo.getUser_address_id();
			String city = addressInfo.getCity();
			String province = addressInfo.getProvince();
			String area = addressInfo.getArea();
			String username = addressInfo.getUsername();
			String province_name = addressInfo.getProvince_name();
			String city_name = addressInfo.getCity_name();
			String area_name = addressInfo.getArea_name();
			String place = addressInfo.getPlace();
			String is_tacit = addressInfo.getIs_tacit();
			String mobile = addressInfo.getMobile_phone();
			String tel = addressInfo.getTel();
			intent_xiugai.putExtra("store", store);
			intent_xiugai.putExtra("ID", store_id);
			intent_xiugai.putExtra("city", city);
			intent_xiugai.putExtra("province", province);
			intent_xiugai.putExtra("area", area);
			intent_xiugai.putExtra("username", username);
			intent_xiugai.putExtra("province_name", province_name);
			intent_xiugai.putExtra("city_name", city_name);
			intent_xiugai.putExtra("area_name", area_name);
			intent_xiugai.putExtra("place", place);
			intent_xiugai.putExtra("is_tacit", is_tacit);
			intent_xiugai.putExtra("mobile", mobile);
			intent_xiugai.putExtra("tel", tel);
			startActivityForResult(intent_xiugai, 3);
			break;
		case R.id.btn_commit_logo:
			// The upload runs only after a crop has been saved; before that only a toast is shown.
			if (isLogo) {
				shangchuan();
			} else {
				showToast("请上传图片");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Both maps are fields reused by every upload, so each call overwrites the same keys.
	 */
	Map<String, String> params = new HashMap<String, String>();
	Map<String, File> parems2 = new HashMap<String, File>();
	/**
	 * A Handler built without a Looper binds to the thread that creates the fragment, so
	 * handleMessage runs there and can show toasts; message 1 carries the status string, and only
	 * "1003" gives the success toast.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String status = (String) msg.obj;
				if (status.equals("1003")) {
					showToast("上传成功");
				}
				break;

			default:
				break;
			}
		}

	};

	public void shangchuan() {
		String a_i = "a";
		String dhkj = "dhkj";
		String a = null;
		String dhkj2 = null;
		String user_address_id = null;
		try {
			// des加密
			a = DES3.encode(a_i);
			dhkj2 = DES3.encode(dhkj);
			user_address_id = DES3.encode(addressInfo.getUser_address_id());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// DES加密后的参数
		params.put("a_i", a);
		params.put("dhkj", dhkj2);
		params.put("user_address_id", user_address_id);
		parems2.put("file", file);

		// XHttpUtils.post returns the response body directly, so it runs on a new thread; the
		// parsed status is handed back as message 1, and any exception is only printed and no
		// message is sent.
		new Thread() {
			public void run() {
				try {
					String result = XHttpUtils.post(
							"http://api.shop.example/interface/updateversion/add_shopimg",
							params, parems2);
					JSONObject jsonObject = JSON.parseObject(result);
					String status = jsonObject.getString("status");
					Message msg = new Message();
					msg.obj = status;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 上传图片，选择照相还是从图库里面取图片
	 * 
	 * @param position
	 */
	private void showPopMenu(final int position) {
		View view = View.inflate(getActivity(), R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// 检查相机权限，需要时先请求权限
				boolean isGran = PermissionUtils.checkCameraPermission(getActivity());
				if(isGran){
					PermissionUtils.requestCameraPermission(getActivity());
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

		// Tapping the dimmed area around the menu closes it as well.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});

		// 给popwindow添加动画效果
		Animation showAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in);
		view.startAnimation(showAnimation);

		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_in));

		// A background drawable is set together with focusable and outside-touchable, so touches
		// outside the content dismiss the window.
		if (mpopupWindow == null) {
			// 创建一个popWindow
			mpopupWindow = new PopupWindow(getActivity());
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 最好设置下面两句代码。
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view);
		// 显示在最底层
		mpopupWindow.showAtLocation(image_logo, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	/**
	 * 从图库选择图片
	 */
	protected void startPick(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		// Opens the gallery for images; the result comes back as PHOTO_PICK_1 with the chosen
		// image's Uri in the intent data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}
	}

	/**
	 * 照相
	 */
	protected void startCamera(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		// The photo is written to file through EXTRA_OUTPUT, so onActivityResult checks resultCode
		// and reads the file rather than the returned intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		if (position == 1) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_1);
		}
	}

	/**
	 * 截取图片
	 * 
	 * @param uri
	 * @param position
	 */
	private void startPhotoZoom(Uri uri, int outputXY, int position) {
		// 调用系统的拉伸功能
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 和下面对应
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputXY);
		intent.putExtra("outputY", outputXY);
		// return-data true makes the crop activity return the bitmap in the result extras under
		// "data", which is where setPicToView reads it.
		intent.putExtra("return-data", true);
		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pick leads to crop of the picked Uri, a capture leads to crop of file, crop leads to
		// setPicToView, and code 3 with RESULT_OK refetches the address list.
		switch (requestCode) {
		// 如果是直接从相册获取
		case PHOTO_PICK_1:
			// A cancelled pick or crop returns null data, so each of those steps stops there.
			if (data != null) {
				startPhotoZoom(data.getData(), 300, 1);
			}
			break;
		// 如果是调用相机拍照时
		case PHOTO_CARMERA_1:
			if (resultCode == Activity.RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file), 300, 1);
			}
			break;
		// 取得裁剪后的图片
		case PHOTO_CUT_1:
			if (data != null) {
				setPicToView(data, 1);
			}
			break;
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				getData();
			}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 把裁剪的图片显示出来
	 * 
	 * @param picdata
	 * @param position
	 */
	private void setPicToView(Intent picdata, int position) {
		// The cropped bitmap is shown, saved to file, and the commit button is restyled to mark
		// the upload as ready.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap bmp = extras.getParcelable("data");
			if (bmp != null && position == 1) {
				image_logo.setImageBitmap(bmp);
				saveCropPic(bmp, 1);
				isLogo = true;
				btn_commit.setBackgroundResource(R.drawable.shape_denglu_blue);
				btn_commit.setTextColor(Color.parseColor("#ffffff"));
			}
		}
	}

	/**
	 * 把裁剪的图片保存起来
	 * 
	 * @param mit
	 * @param position
	 */
	private void saveCropPic(Bitmap mit, int position) {
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; the whole image is buffered
		// in memory before it is written.
		mit.compress(Bitmap.CompressFormat.PNG, 100, baos);
		try {
			if (position == 1) {
				// Overwrites file, replacing the full camera capture with the cropped image that
				// shangchuan uploads.
				fos = new FileOutputStream(file);
				fos.write(baos.toByteArray());
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed even when the write throws; a close failure is only printed.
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
