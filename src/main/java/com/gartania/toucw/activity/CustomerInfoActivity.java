/*
 * Shows and edits the signed-in user's profile. At startup it fetches profile data from a remote
 * endpoint and parses it into a CustomerInfo. It then fills the rows and the avatar, and saves
 * several status values as parameters that other code reads. Tapping the avatar opens a bottom
 * popup for the camera or the gallery; both paths pass through onActivityResult into a 300-pixel
 * square crop, after which the bitmap is shown, written to one shared header file and uploaded.
 * Other rows open editing screens, and some of them trigger a profile reload when they return.
 */
package com.gartania.toucw.activity;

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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.alipay.BZJActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CustomerInfo;
import com.gartania.toucw.fragment.PersonalCenterFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CameraUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.ParserHomePage;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ta.utdid2.android.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

// 个人资料界面
public class CustomerInfoActivity extends BaseActivity {

	private RelativeLayout rel_shangjia;
	private TextView tv_renzheng;
	private RelativeLayout rel_lianxi;
	private RelativeLayout rel_chengshi;
	private RelativeLayout rel_gongsi;
	private RelativeLayout rel_baozheng;
	private TextView tv_bz;
	private RelativeLayout rel_xingming;
	private CircleImageView iv_image = null;
	private BitmapUtils bitmapUtils;
	private RelativeLayout rel_touxiang;
	/**
	 * Request code for the crop result; onActivityResult hands that result's intent to
	 * setPicToView.
	 */
	private static final int PHOTO_CUT_1 = 1;// 结果
	private static final String TAG = "CustomerInfoActivity";
	private PopupWindow mpopupWindow;
	/**
	 * The single avatar file: camera output, crop source after a photo, and write target for the
	 * cropped bitmap. path_header holds its absolute path for the upload.
	 */
	private File file;
	/**
	 * Cleared before each write attempt and set only after the write and flush succeed;
	 * setPicToView uploads only when it is true.
	 */
	private boolean cropSaved;
	/**
	 * Value 3, used both as the request code and as the result code that BZJActivity must return
	 * to trigger a reload.
	 */
	protected static final int REQUEST_BAOZHENGJIN = 3;
	protected static final int REQUEST_CHENGSHI = 5;
	private TextView tv_zhuces;
	private TextView tv_xm;
	private TextView tv_fs;
	private TextView tv_cs;

	private CustomerInfo info;
	private TextView tv_gs;
	private String path_header;
	private String is_certificate;
	private String rzStatus;
	private ImageView iv_bzj;
	private String user_id;
	HashMap<String, String> params = new HashMap<String, String>();
	HashMap<String, File> parems2 = new HashMap<String, File>();
	private String bzjStatus;
	/**
	 * Static reference to the current instance, assigned in initMyView.
	 */
	public static CustomerInfoActivity activity = null;
	/**
	 * 是否登录
	 */
	private String isLg;
	private TextView tv_rz_name;
	/**
	 * Request code 0; startCamera passes the literal 0, which matches this constant in
	 * onActivityResult.
	 */
	private static final int PHOTO_CARMERA_1 = 0;// 相机
	private static final int PHOTO_PICK_1 = 2;// 相册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "个人资料", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_customer_info;
	}

	@Override
	public void initMyView() {
		// A missing or empty login extra is treated as "0". Only "1" sends empty message 1 to the
		// application handler, and only when that handler exists.
		isLg = getIntent().getStringExtra("login");
		if (isLg == null || isLg.isEmpty()) {
			isLg = "0";
		}
		if (isLg.equals("1")) {
			Handler handler = MyApplication
					.getMyApplication().getHandler();
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
		// The avatar file lives in the app's own cache directory; its path is saved under
		// custome_img_header so it can be read back later.
		File dir = StorageUtils.getOwnCacheDirectory(this, getPackageName()
				+ "/down_picture");
		file = new File(dir, "img_header.jpg");
		path_header = file.getAbsolutePath();
		saveParameter("custome_img_header", path_header);
		bzjStatus = getParameter("bzjStatus", "0");
		user_id = getParameter("userid", "");
		activity = CustomerInfoActivity.this;
		// 商家认证
		rel_shangjia = (RelativeLayout) findViewById(R.id.shangjia);
		tv_renzheng = (TextView) findViewById(R.id.txt_renzheng);
		tv_rz_name = (TextView) findViewById(R.id.text_rz_name);
		// 保证金状态
		tv_bz = (TextView) findViewById(R.id.bz);
		iv_bzj = (ImageView) findViewById(R.id.image_view_customer_bzj);
		// 联系方式
		rel_lianxi = (RelativeLayout) findViewById(R.id.lianxi);
		rel_lianxi.setOnClickListener(this);
		// 城市
		rel_chengshi = (RelativeLayout) findViewById(R.id.chengshi);
		rel_chengshi.setOnClickListener(this);
		// 公司姓名
		rel_gongsi = (RelativeLayout) findViewById(R.id.gongsi);
		rel_gongsi.setOnClickListener(this);
		// 保证金
		rel_baozheng = (RelativeLayout) findViewById(R.id.baozheng);
		rel_baozheng.setOnClickListener(this);
		// 真实姓名
		rel_xingming = (RelativeLayout) findViewById(R.id.xingming);
		rel_xingming.setOnClickListener(this);
		// 图像
		iv_image = (CircleImageView) findViewById(R.id.main_img);
		rel_touxiang = (RelativeLayout) findViewById(R.id.touxiang);
		rel_touxiang.setOnClickListener(this);

		bitmapUtils = new BitmapUtils(this);
		// 电话
		tv_zhuces = (TextView) findViewById(R.id.zuce);
		// 姓名
		tv_xm = (TextView) findViewById(R.id.xm);
		// 手机/QQ/微信
		tv_fs = (TextView) findViewById(R.id.fs);
		// 地址
		tv_cs = (TextView) findViewById(R.id.cs);
		// 公司
		tv_gs = (TextView) findViewById(R.id.gs);

		loadData(null);
		rel_shangjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isRzWin writes labels with a leading space, such as " 未认证", so trimming is
				// needed for the cases to match. Tapping "已认证" or any unknown text does nothing.
				String trim = tv_renzheng.getText().toString().trim();
				switch (trim) {
				case "未认证":
					dialogWeiRenZheng();
					break;
				case "已认证":
					break;
				case "认证中...":
					showDialog("快驾网提示", "认证正在审核中...");
					break;
				case "认证失败":
					dialogWeiRenZheng();
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> extraParams) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		// user_id is the saved "userid" read in initMyView, or an empty string if none was saved.
		map.put("user_id", user_id);

		MyOkHttpUtils.downjson("https://api.carnet.example/interface/Updateversion/personalinfo", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						processuser(result);
					}

				});
	}

	/**
	 * 选取照片 修改头像弹出框
	 */
	private void showPopMenu(final int position) {
		// A new content view is inflated on every call, while the PopupWindow is created once and
		// reused. Only position 1 leads to a camera or gallery request.
		View view = View.inflate(getApplicationContext(),
				R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view
				.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view
				.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);

		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// If checkCameraPermission returns true, the permission is requested and the
				// camera is not opened on this tap; otherwise the camera starts.
				if (PermissionUtils.checkCameraPermission(CustomerInfoActivity.this)){
					PermissionUtils.requestCameraPermission(CustomerInfoActivity.this);
				} else {
					startCamera(mpopupWindow, position);
				}
			}
		});

		tv_xiangce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow, position);// 启动相册
			}
		});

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

		// 动画
		view.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.push_bottom_in));

		// The popup fills the screen, so taps outside the bottom panel land on the root view,
		// whose listener dismisses it.
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}

		mpopupWindow.setContentView(view);
		mpopupWindow.showAtLocation(rel_touxiang, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();
	}

	/**
	 * 启动相机
	 */
	protected void startCamera(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		// 启动相机程序
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		// 指定调用相机拍照后照片的存储路径。头像
		if (position == 1) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size, int position) {
		// The crop is fixed at 1:1. Called with size 300, it asks for 300×300 output, and
		// return-data makes the bitmap come back in the "data" extra that setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);

		if (position == 1) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}
	}

	/**
	 * -----------------------------------------启动相册
	 */
	protected void startPick(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		// The gallery returns the chosen image's URI through data.getData(), which
		// onActivityResult passes to the crop step.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		if (position == 1) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}
	}

	/**
	 * 上传图片 到本地界面
	 */
	private void setPicToView(Intent picdata, int position) {
		// Nothing happens if there are no extras or if ImageTools.comp returns null.
		Bundle extras = picdata.getExtras(); // 从Intent返回图像又保存到Bundle
		if (extras != null) {
			Bitmap bmp = extras.getParcelable("data");// 从Bundle取出Bitmap
			bmp = ImageTools.comp(bmp);
			if (bmp != null) {
				if (position == 1) {// 头像
					iv_image.setImageBitmap(bmp); // 头像
					saveCropPic(bmp, 1);
					// The upload sends the file at path_header, so it runs only after the new
					// bitmap has been written there.
					if (cropSaved) {
						shangchuan();
					}

					// 发送消息修改资料
					Message msg = Message.obtain();
					msg.arg1 = 4;
					MyApplication.getMyApplication().getHandler().sendMessage(msg);
					CameraUtils.refreshPhoto(this, file);
				}
			}
		}
	}

	/**
	 * 把裁减的图片存入，手机内存中
	 */
	private void saveCropPic(Bitmap bitmap, int position) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// 字节数组输出流
		FileOutputStream fis = null;
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

		if (position == 1) {
			// Resetting first means a failed write leaves cropSaved false, so the older file is
			// not uploaded.
			cropSaved = false;
			try {
				try {
					fis = new FileOutputStream(file);

					fis.write(baos.toByteArray());
					fis.flush();
					cropSaved = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				// Both streams are closed whether or not the write threw.
				try {
					if (baos != null) {
						baos.close();
					}
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 未认证对话框
	 * 
	 */
	protected void dialogWeiRenZheng() {
		// Offers the two certification routes, personal or company. Each button opens its screen
		// and dismisses the dialog.
		final DialogShowUtils ad = new DialogShowUtils(this, true);
		ad.setTitle("快驾网提示");
		ad.setMessage("快驾网认证选择");
		ad.setPositiveButton("个人", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerInfoActivity.this,
						ShenFenActivity.class);
				startActivity(intent);
				ad.dismiss();
			}
		});
		ad.setNegativeButton("公司", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerInfoActivity.this,
						GongSiRenActivity.class);
				startActivity(intent);
				ad.dismiss();
			}
		});
	}

	/**
	 * 解析个人资料
	 * 
	 * @param result
	 */
	private void processuser(String result) {

		// If the parser returns null, nothing is updated and the views keep their earlier values.
		info = ParserHomePage.parserCustomer(result);
		if (info != null) {
			// The phone row shows the saved login_mobile, not a field from the response.
			String sj = getParameter("login_mobile", "");
			tv_zhuces.setText(sj);
			if (info.getName().isEmpty()) {
				tv_xm.setText("未填写");
			} else {
				tv_xm.setText(info.getName());

			}
			String img = info.getImg();
			// A non-null image name is saved under "img" and loaded from the image host, with the
			// default avatar on failure. A null name shows the default avatar directly.
			if (img != null) {
				bitmapUtils = new BitmapUtils(this);
				saveParameter("img", img);
				bitmapUtils.configDefaultLoadFailedImage(R.mipmap.image_touxiang);
				bitmapUtils.display(iv_image, "http://img.carnet.example/" + info.getImg());
			} else {
				iv_image.setImageResource(R.mipmap.image_touxiang);
			}

			// 认证
			Log.e("cheng", info.getIs_certificate());
			is_certificate = info.getIs_certificate();
			// isRzWin switches on the field is_certificate, not on its argument; the two are equal
			// here because the field was just set.
			isRzWin(is_certificate);
			// 商家类别
			String type = info.getType();
			// Type "1" shows the broker label. Type "2" picks a label from company_type "1", "2"
			// or "3". Any other value leaves the label unchanged, and a null type clears it.
			if (type != null) {
				switch (type) {
				case "1":// 经纪人
					tv_rz_name.setText("经纪人");
					break;
				case "2":// 商家
					if (info.getCompany_type().equals("1")) {
						tv_rz_name.setText("4S店");
					} else if (info.getCompany_type().equals("2")) {
						tv_rz_name.setText("综合店");
					} else if (info.getCompany_type().equals("3")) {
						tv_rz_name.setText("快保店");
					}
					break;
				default:
					break;
				}
			} else {
				tv_rz_name.setText("");
			}

			// 手机 QQ 微信 至少填写一个
			if (info.getMobile() == null && info.getQq() == null
					&& info.getWechat() == null) {
				tv_fs.setText("未填写");
			} else if (!info.getMobile().isEmpty()) {
				tv_fs.setText(info.getMobile());
			} else if (!info.getQq().isEmpty()) {
				tv_fs.setText(info.getQq());
			} else if (!info.getWechat().isEmpty()) {
				tv_fs.setText(info.getWechat());
			}

			if (info.getAddress() == null) {
				tv_cs.setText("未填写");
			} else {
				tv_cs.setText(info.getAddress());
			}

			if (info.getCompany_name() == null) {
				tv_gs.setText("未填写");
			} else {
				tv_gs.setText(info.getCompany_name());
			}

			// 保证金
			if ("1".equals(info.getIs_bond())) {// 1.已缴纳
				tv_bz.setVisibility(View.INVISIBLE);
				iv_bzj.setVisibility(View.VISIBLE);
				saveParameter("bzjStatus", "1");
			} else {
				tv_bz.setVisibility(View.VISIBLE);
				iv_bzj.setVisibility(View.INVISIBLE);
				tv_bz.setText("未缴纳");
			}
			// 商家认证或者经纪人
			saveParameter("shopOrPerson", info.getType());
			// 4s店、综合店、快保店
			saveParameter("company_type", info.getCompany_type());
			// 判断是否有回访车
			saveParameter("integral_flag", info.getIntegral_flag());
		}
	}

	/**
	 * 公司的认证情况
	 * 
	 * @param isRz
	 */
	private void isRzWin(String isRz) {
		// "0" is certified, "1" uncertified, "2" pending and "3" failed; any other value changes
		// neither the label nor the saved parameters. Only case "0" writes rzStatus, so once it is
		// "0" this method never overwrites it.
		switch (is_certificate) {
		case "0":
			tv_renzheng.setText(" 已认证");
			saveParameter("rzStatus", "0");
			// 已认证 发送消息
			Message msg = Message.obtain();
			// arg1 2 tells the application handler that the account is certified.
			msg.arg1 = 2;
			MyApplication.getMyApplication().getHandler().sendMessage(msg);
			saveParameter("is_certificate", "0");
			break;
		case "1":
			tv_renzheng.setText(" 未认证");
			saveParameter("is_certificate", "1");
			break;
		case "2":
			tv_renzheng.setText(" 认证中...");
			saveParameter("is_certificate", "2");
			break;
		case "3":
			tv_renzheng.setText(" 认证失败");
			saveParameter("is_certificate", "3");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_CARMERA_1:
			// The camera returns no data when EXTRA_OUTPUT is used, so success is judged by the
			// result code alone and the crop reads file.
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file), 300, 1);
			}
			break;
		case PHOTO_CUT_1:
			// The crop and gallery results are checked for data, not for a result code; a
			// cancelled pick with no data is ignored.
			if (data != null)
				setPicToView(data, 1);
			break;
		case PHOTO_PICK_1:
			if (data != null) {
				startPhotoZoom(data.getData(), 300, 1);
			}
			break;
		case REQUEST_BAOZHENGJIN:
			// BZJActivity跳转过来的
			if (resultCode == REQUEST_BAOZHENGJIN) {
				loadData(null);
			}

			break;
		case 4:
			if (resultCode == RESULT_OK) {
				loadData(null);
			}
			break;
		// Code 5 (REQUEST_CHENGSHI) reloads whatever result the city screen returns.
		case 5:
			loadData(null);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上传头像
	 */
	public void shangchuan() {
		// This local copy shadows the field and re-reads the saved user id on every upload.
		String user_id = getParameter("userid", "");

		// params is a field, so each upload overwrites the same three keys.
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", user_id);

		File file3 = new File(path_header);
		parems2.put("file", file3);
		String filename = file3.getName();
		// The file at path_header is sent as the multipart part "file", named img_header.jpg. A
		// successful response is ignored, and a failure only shows a dialog.
		MyOkHttpUtils.uploadoneFile("https://api.carnet.example/interface/user/personImg", TAG, params,
				file3, "file", filename, new StringCallback() {

					@Override
					public void onResponse(String response, int id) {
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						showDialog("快驾网提示", "头像上传失败");
					}
				});

	}

	@Override
	public void onClick(View v) {
		// The base class's click handling runs before the row switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.touxiang:// 点击选择头像
			showPopMenu(1);
			break;
		case R.id.xingming:
			// The name and contact rows ignore taps until a profile has been parsed.
			if (info == null) {
				break;
			}
			String name = info.getName();
			// A name that is already set cannot be edited here and only shows a message; an empty
			// name opens the editor.
			if (!StringUtils.isEmpty(name)) {
				showDialog("快驾网提示", "如有修改请联系客服");
			} else {
				Intent it4 = new Intent(CustomerInfoActivity.this,
						XingMingActivity.class);
				startActivity(it4);
			}
			break;
		case R.id.lianxi:
			if (info == null) {
				break;
			}
			Intent it = new Intent(CustomerInfoActivity.this,
					LianXiActivity.class);
			it.putExtra("qq", info.getQq());
			it.putExtra("weixin", info.getWechat());
			it.putExtra("shouji", info.getMobile());
			startActivity(it);
			break;
		case R.id.chengshi:
			Intent it2 = new Intent(CustomerInfoActivity.this,
					PositionAllActivity.class);
			// The city screen runs with type "1", and its result under code 5 reloads the profile.
			it2.putExtra("type", "1");
			startActivityForResult(it2, REQUEST_CHENGSHI);
			break;
		case R.id.gongsi:
			Intent it3 = new Intent(CustomerInfoActivity.this,
					GongSiActivity.class);
			startActivity(it3);
			break;
		case R.id.baozheng:
			// Both statuses are re-read on every tap because processuser may have saved new
			// values. Only rzStatus "0" with bzjStatus "1" shows the paid message; for example,
			// rzStatus "0" with bzjStatus "0" opens BZJActivity.
			rzStatus = getParameter("rzStatus", "");
			bzjStatus = getParameter("bzjStatus", "0");
			if ("0".equals(rzStatus)) {
				if("1".equals(bzjStatus)){
					showDialog("快驾网提示", "已缴纳保证金");
				}else{
					Intent it5 = new Intent(CustomerInfoActivity.this,
							BZJActivity.class);
					startActivityForResult(it5, REQUEST_BAOZHENGJIN);
				}
				
			} else {
				Intent it6 = new Intent(CustomerInfoActivity.this,
						BZJActivity.class);
				startActivityForResult(it6, REQUEST_BAOZHENGJIN);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels in-flight requests tagged TAG, which covers both the profile load and the avatar
		// upload.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
