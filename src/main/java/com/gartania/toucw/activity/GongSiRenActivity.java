/*
 * Collects a company certification: the user picks a store type, photographs or chooses a
 * business-license picture, crops it and submits it. Tapping a type image sets com_2. Tapping the
 * license image (only after a type is set) opens a popup that leads to the camera or gallery.
 * onActivityResult then chains to the crop screen and to setPicToView, which shows the bitmap,
 * writes it into file and sets xuznze. The submit button locks input through isQueDing and calls
 * shangchuan, whose worker thread posts message 1 or 2 to handler; handler unlocks input and shows
 * the outcome.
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
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.XHttpUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GongSiRenActivity extends BaseActivity {

	/* 请求码 */
	private static final int PHOTO_PICK_1 = 0; // 相册
	private static final int PHOTO_CARMERA_1 = 1; // 相机
	private static final int PHOTO_CUT_1 = 2; // 结果

	private PopupWindow mpopupWindow;
	private ImageView img_zhizhao, img_si,img_zh,image_kuaibao;
	private String com_2;

	/**
	 * One cache file shared by every step: the camera writes the full photo here, the crop screen
	 * reads it by Uri, saveCropPic overwrites it with the cropped PNG, and shangchuan uploads it.
	 */
	private File file;
	/**
	 * Becomes true only after a cropped bitmap has been shown and written to file; the submit
	 * button refuses to upload until then.
	 */
	private boolean xuznze=false;
	private ProgressBar progressBar;
	/**
	 * True while idle. It is set false when an upload starts, and onClick then ignores the type
	 * selectors, the license image and submit until handler sets it back.
	 */
	private boolean  isQueDing=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "公司认证", "2", "确定", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_gongsi;
	}

	@Override
	public void initMyView() {
		File dir = StorageUtils.getOwnCacheDirectory(this, this.getPackageName() + "/down_picture");
		file = new File(dir, "img_company.jpg");

		saveParameter("x", "0");
		img_zhizhao = (ImageView) findViewById(R.id.gz);
		img_zhizhao.setOnClickListener(this);

		img_si= (ImageView) findViewById(R.id.si);
		img_si.setOnClickListener(this);
		img_zh= (ImageView) findViewById(R.id.zh);
		img_zh.setOnClickListener(this);
		image_kuaibao= (ImageView) findViewById(R.id.image_kuaibao);
		image_kuaibao.setOnClickListener(this);
		progressBar= (ProgressBar) findViewById(R.id.progressBar_gongsi);
		findViewById(R.id.tv_share).setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	private void dialog() {
		final DialogShowUtils ad = new DialogShowUtils(this, false);
		ad.setTitle("示例网提示");
		ad.setMessage("认证正在审核中...");
		ad.setPositiveButton("确定",
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// Finishes the CustomerInfoActivity instance held in its static field and
						// opens a fresh one, after storing is_certificate as "2", then closes this
						// screen.
						CustomerInfoActivity.activity.finish();
						Intent intent = new Intent(GongSiRenActivity.this,
								CustomerInfoActivity.class);
						SharedPreferencesUtil.saveStringData(GongSiRenActivity.this, "is_certificate", "2");
						startActivity(intent);
						finish();
						ad.dismiss();
					}
				});
	}

	public void  shangchuan(){
		// The user id comes from stored parameters and falls back to "" when none is saved.
		String user_id=getParameter("userid", "");
		params.put("a_i","a");
		params.put("dhkj","dhkj");
		params.put("user_id",user_id);
		// com_2 is "1", "2" or "3" here, because a license photo can only be picked after a type
		// is chosen, and submit needs that photo.
		params.put("com",com_2);
		params.put("type","2");
		parems2.put("file", file);
		// The POST runs off the main thread; results come back only as handler messages, so views
		// are touched on the main thread.
		new Thread(){
			@Override
			public void run() {
				try {
					String data = XHttpUtils.post(
							"http://api.carportal.example/interface/user/certificate",
							MyHttpUtils.getParamsMap(params), parems2);
					try {
						JSONObject j=new JSONObject(data);
						// Only status "1003" counts as success (message 1). Any other status, a
						// missing status key, unparsable JSON or an IOException sends message 2.
						if(j.getString("status").equals("1003")){
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(2);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}.start();
	}

	/**
	 * These maps are reused on every upload; each call overwrites the same keys rather than
	 * building new maps.
	 */
	Map<String,String> params = new HashMap<>();
	Map<String,File> parems2 =new HashMap<>();
	private boolean destroyed;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (handler != null) {
			// Drops queued messages. A worker thread that finishes later can still post, which is
			// why handleMessage checks destroyed first.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (destroyed) return;
			switch (msg.what) {
				case 1:
					isQueDing=true;
					progressBar.setVisibility(View.GONE);
					dialog();
					break;
				case 2:
					isQueDing=true;
					progressBar.setVisibility(View.GONE);
					showDialog("示例网提示", "由于网络原因上传失败，请重试！");
					break;
			}
		}
	};

	/**
	 * 弹出菜单
	 *
	 * @param position
	 */
	private void showPopMenu(final int position) {
		View contentView = View.inflate(getApplicationContext(), R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) contentView.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) contentView.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_pop_cancle);

		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When the check returns true, a camera permission request is made and the camera
				// is not started on this tap.
				if (PermissionUtils.checkCameraPermission(GongSiRenActivity.this)) {
					PermissionUtils.requestCameraPermission(GongSiRenActivity.this);
				} else {
					startCamera(mpopupWindow, position);
				}
			}
		});
		tv_xiangce.setOnClickListener(new View.OnClickListener() {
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
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
		contentView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));

		// The popup is built once and reused; only its content view is replaced on each call. Its
		// full-screen size lets a tap on the backdrop dismiss it.
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(-1);// ViewGroup.LayoutParams.MATCH_PARENT
			mpopupWindow.setHeight(-1);// ViewGroup.LayoutParams.MATCH_PARENT
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}

		mpopupWindow.setContentView(contentView);
		mpopupWindow.showAtLocation(img_zhizhao, Gravity.BOTTOM, 0, 0);

		mpopupWindow.update();
	}

	/**
	 * 开始选取照片，结果在onActivityResult中处理
	 */
	protected void startPick(PopupWindow popwindow, int position) {
		popwindow.dismiss();
		Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
		pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Only position 1 launches the gallery; any other value does nothing.
		if (position == 1)
			startActivityForResult(pickIntent, PHOTO_PICK_1);
	}

	/**
	 * 开始拍照
	 */
	protected void startCamera(PopupWindow popwindow, int position) {

		popwindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true); // 自动对焦
		intent.putExtra("fullScreen", false); // 非全屏
		intent.putExtra("showActionIcons", false);
		if (position == 1) {
			// EXTRA_OUTPUT makes the camera write into file. That is why the camera result is
			// checked by resultCode and file is cropped, instead of reading returned data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, PHOTO_CARMERA_1);
		}

	}


	/**
	 * 裁剪照片
	 *
	 * @param uri
	 * @param size
	 */
	private void startPhotoZoom(Uri uri, int size, int postion) {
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
		// With return-data the crop result arrives as a bitmap under the "data" extra, which
		// setPicToView reads; size 300 with a 1:1 aspect gives a 300x300 image.
		intent.putExtra("return-data", true);
		if (postion == 1)
			startActivityForResult(intent, PHOTO_CUT_1);
	}

	/**
	 * 相机或相册返回的结果
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results crop the returned Uri, camera results crop file when RESULT_OK, and crop
		// results go to setPicToView. Gallery and crop are gated on non-null data, so a cancel
		// with no data stops the chain.
		switch (requestCode) {
			case PHOTO_PICK_1:
				if (data != null)
					startPhotoZoom(data.getData(), 300, 1);
				break;
			case PHOTO_CARMERA_1:
				if (resultCode == RESULT_OK)
					startPhotoZoom(Uri.fromFile(file), 300, 1);
				break;
			case PHOTO_CUT_1:
				if (data != null)
					setPicToView(data, 1);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示裁剪后的图片并保存到本地
	 *
	 * @param picdata
	 */
	private void setPicToView(Intent picdata, int postion) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap bitmap;
			Bitmap photo = extras.getParcelable("data");
			// If ImageTools.comp yields null, nothing is shown or saved and xuznze keeps its
			// previous value.
			bitmap =ImageTools.comp(photo);
			if (bitmap != null) {
				if (postion == 1) {
					img_zhizhao.setImageBitmap(bitmap);
					saveCropPic(bitmap, 1);
					xuznze=true;
				}

			}
		}
	}

	/**
	 * 把bitmap 写入本地SD盘
	 *
	 * @param pic
	 * @param postion
	 */
	private void saveCropPic(Bitmap pic, int postion) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		FileOutputStream fis = null;
		// PNG is lossless, so the quality value 100 has no effect on the output.
		pic.compress(Bitmap.CompressFormat.PNG, 100, baos);
		try {
			if (postion == 1) {
				fis = new FileOutputStream(file);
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


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// The three type images act as one exclusive choice: each sets its own selected icon,
			// resets the other two, and stores "1", "2" or "3" in com_2.
			case R.id.si:
				if(isQueDing){
					img_si.setImageResource(R.mipmap.siai);
					img_zh.setImageResource(R.mipmap.zhh);
					image_kuaibao.setImageResource(R.mipmap.image_kuaibao_false);
					com_2 = "1";

				}
				break;
			case R.id.zh:
				if(isQueDing){
					img_si.setImageResource(R.mipmap.siss);
					img_zh.setImageResource(R.mipmap.zhong);
					image_kuaibao.setImageResource(R.mipmap.image_kuaibao_false);
					com_2 = "2";

				}
				break;
			case R.id.image_kuaibao:
				if(isQueDing){
					img_si.setImageResource(R.mipmap.siss);
					img_zh.setImageResource(R.mipmap.zhh);
					image_kuaibao.setImageResource(R.mipmap.image_kuaibao_true);
					com_2 = "3";
				}
				break;
			case R.id.gz:
				if(isQueDing){
					// A type must be chosen before a license photo can be picked; otherwise only a
					// toast is shown.
					if(com_2==null||com_2.isEmpty()){
						showToast("请选择门店类型");

					}else{
						showPopMenu(1);
					}
				}

				break;
			case R.id.tv_share:
				// Ignores submit while an upload is in flight, so a second tap cannot start a
				// parallel upload.
				if(!isQueDing) break;
				if(xuznze){
					isQueDing=false;
					progressBar.setVisibility(View.VISIBLE);
					shangchuan();

				}else{
					showDialog("示例网提示", "请上传营业执照图片");
				}


				break;
		}
	}
}
