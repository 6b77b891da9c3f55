/*
 * Lets the user take or pick a picture, crop it to a 300 by 300 square, show it and upload it,
 * then hands the server's returned path back to the caller. Tapping the image opens a bottom
 * popup. The camera writes straight into the fixed cache file tempfile1, and both camera and
 * gallery results pass through the system crop action. setPicToView shows the cropped bitmap, and
 * saveCropPic writes it back over tempfile1 and sets flag2. The confirm button calls upload, which
 * sends tempfile1 if flag2 is set or if an earlier upload left a path in the "path_return_xsz"
 * preference, and handler turns a "1003" response into the activity result.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.utils.CameraUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BXXSZActivity extends BaseActivity {
	private static final String TAG = "BXXSZActivity";
	private ImageView imgxingshizheng;
	private PopupWindow mpopupWindow;
	/**
	 * Request codes 1, 3 and 5 are kept distinct so onActivityResult can tell camera, crop and
	 * gallery results apart.
	 */
	private static final int PHOTO_CARMERA_1 = 1;
	private static final int PHOTO_CUT_1 = 3;
	private static final int PHOTO_PICK_1 = 5;
	/**
	 * One fixed file is the camera output target, the place the cropped image is saved and the
	 * file that upload sends, so each new photo overwrites the last.
	 */
	private File tempfile1;
	private String path1;
	private int flag_upload = 0;
	private String path_return;
	/**
	 * True only after a crop has been written to tempfile1 on this screen. It decides whether
	 * upload sends a fresh image, and it is echoed back to the caller as "flag".
	 */
	private boolean flag2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView(true, true, "行驶证", "2", "确定", 0, false);

	}

	@Override
	public int getLayout() {
		return R.layout.activity_xingshizheng;
	}

	@Override
	public void initMyView() {
		// The file name is constant, so every capture or crop replaces the same file in the app's
		// own cache directory.
		File dir = StorageUtils.getOwnCacheDirectory(this, getPackageName()
				+ "/down_picture");
		tempfile1 = new File(dir, "img_xingshizheng.jpg");
		path1 = tempfile1.getAbsolutePath();

		// Stores the local path so it can be read back through getParameter under
		// "path_xingshizheng".
		saveParameter("path_xingshizheng", path1);

		findViewById(R.id.tv_share).setOnClickListener(this);
		findViewById(R.id.image_back).setOnClickListener(this);
		imgxingshizheng = (ImageView) findViewById(R.id.img_bx_xingshizheng);
		imgxingshizheng.setImageResource(R.mipmap.img_xingshi);
		imgxingshizheng.setOnClickListener(this);

		String str_xsz = getIntent().getStringExtra("xsz");
		// A non-empty "xsz" extra replaces the placeholder with that picture, with the placeholder
		// used as the fallback image.
		if (!StringUtils.isEmpty(str_xsz)) {
			ImageTools.loadPic(str_xsz, imgxingshizheng,
					R.mipmap.img_xingshi);
		}

		// If an earlier upload succeeded, shows the local file at path1, not the stored server
		// path, after compressing it with ImageTools.comp.
		String path_xingshi = getParameter("path_return_xsz", "");
		if (!StringUtils.isEmpty(path_xingshi)) {
			Bitmap bmp = BitmapFactory.decodeFile(path1);
			imgxingshizheng.setImageBitmap(ImageTools.comp(bmp));
		}
	}

	@Override
	public void loadData(HashMap<String, String> paramMap) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share:
			upload();
			break;
		case R.id.img_bx_xingshizheng:
			showPopMenu();
			break;
		case R.id.image_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * These maps are fields, so their entries survive between taps. Because the only file key is
	 * "file[0]", putting it again still leaves one entry.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	HashMap<String, File> parems2 = new HashMap<String, File>();

	private void upload() {
		String tes_dhkj = "dhkj";
		params.put("dhkj", tes_dhkj);
		// A fresh crop is sent as is. Without one, the file at path1 is sent again only when an
		// earlier upload saved "path_return_xsz".
		if (flag2) {
			parems2.put("file[0]", tempfile1);
		} else {

			String path_return_xsz = getParameter("path_return_xsz", "");

			if (!StringUtils.isEmpty(path_return_xsz)) {
				tempfile1 = new File(path1);
				parems2.put("file[0]", tempfile1);
			}
		}

		// The map only decides whether to upload; the request itself always sends tempfile1 under
		// "file[0]". An empty map means no image was chosen, so the user gets a toast.
		if (parems2 != null && parems2.size() == 1) {
			String filename = tempfile1.getName();
			MyOkHttpUtils.uploadoneFile(
					"http://api.carportal.example/interface/Insurance/fileupload",
					TAG, params, tempfile1, "file[0]", filename,
					new StringCallback() {

						@Override
						public void onError(Call request, Exception e, int id) {
							showDialog("示例平台提示", "上传失败，请重试");
						}

						@Override
						public void onResponse(String response, int id) {
							// The response is handed to handler with what 0, so parsing and the
							// finish call run in handleMessage.
							Message msg = handler.obtainMessage(0, response);
							handler.sendMessage(msg);
						}
					});
		} else {
			showToast("请上传图片");
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String response = (String) msg.obj;
				JSONObject json;
				try {
					json = new JSONObject(response);
					// On status "1003", the returned "data" path is saved so a later launch can
					// show the local image and allow a resend. The result bundle then carries that
					// path as "xsz" together with flag2.
					if (json.optString("status").equals("1003")) {
						flag_upload = 1;
						path_return = json.optString("data");
						saveParameter("path_return_xsz", path_return);
						showToast("图片已上传成功！");
						new Intent();
						Intent resultIntent = new Intent();
						Bundle bundle = new Bundle();
						if (flag2) {
							bundle.putBoolean("flag", true);
						} else {
							bundle.putBoolean("flag", false);
						}
						bundle.putString("xsz", path_return);
						resultIntent.putExtras(bundle);
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
					} else {
						showToast("图片上传失败！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("图片上传失败！");
				}

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued response so handleMessage cannot call setResult or finish after
		// destruction, and cancels requests tagged with TAG.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		MyOkHttpUtils.cancleTag(TAG);
	}

	protected void startCamera(PopupWindow popwindow) {
		popwindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		// With EXTRA_OUTPUT, the camera writes the full image into tempfile1, and PHOTO_CARMERA_1
		// then crops from that file rather than from the returned Intent.
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(tempfile1));
		startActivityForResult(intent, PHOTO_CARMERA_1);
	}

	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
		intent.putExtra("crop", true);// 可裁剪

		// aspectX,aspectY是宽高的比例，这里设置正方形

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高

		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// return-data makes the crop result arrive as a bitmap in the "data" extra, which
		// setPicToView reads when PHOTO_CUT_1 returns.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_CUT_1);
	}

	protected void startPick(PopupWindow popwindow) {
		popwindow.dismiss();
		// The gallery returns the chosen image's content Uri in data.getData(), which
		// onActivityResult passes to the crop step.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PHOTO_PICK_1);
	}

	/**
	 * Takes the cropped bitmap from the "data" extra, shows its compressed copy, saves it to
	 * tempfile1 and calls CameraUtils.refreshPhoto for that file.
	 */
	private void setPicToView(Intent picdata, int flag) {

		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Bitmap bitmap_temp = ImageTools.comp(photo);
			if (photo != null) {
					imgxingshizheng.setImageBitmap(bitmap_temp);
					saveCropPic(bitmap_temp);
					CameraUtils.refreshPhoto(this, tempfile1);
				}
			}
		}

	/**
	 * Encodes the bitmap as PNG in memory and then writes the bytes to tempfile1. flag2 becomes
	 * true on success and false on any exception, with a toast. Both streams are closed in
	 * finally.
	 */
	private void saveCropPic(Bitmap bmp) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

		FileOutputStream fOut = null;
		try {

			fOut = new FileOutputStream(tempfile1);
			fOut.write(bos.toByteArray());
			fOut.flush();
			flag2 = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag2 = false;
			showToast("图片保存失败！");
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (fOut != null) {
					fOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The layout is inflated fresh on every call, while the PopupWindow is built once and only
	 * gets the new content view. A tap on the full-screen root view or on cancel dismisses it.
	 */
	private void showPopMenu() {
		// 设置PopupWindow的View
		View view = View.inflate(this.getApplicationContext(),
				R.layout.share_popup_menu, null);
		TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
		TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
		tv_paizhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// The camera starts only when the check reports the permission is present;
				// otherwise the permission is requested and the user must choose the option again.
				if (PermissionUtils.checkCameraPermission(BXXSZActivity.this)) {
					// 没有权限
					PermissionUtils
							.requestCameraPermission(BXXSZActivity.this);
				} else {
					startCamera(mpopupWindow);
				}
			}
		});
		tv_xiangce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow);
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
		// 设置PopupWindow 进入和退出时的动画效果
		view.startAnimation(AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.push_bottom_in));
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow
					.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow
					.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);

			// Setting a background drawable together with focusable and outside-touchable lets
			// back presses and outside touches close the popup.
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);

		}
		mpopupWindow.setContentView(view);
		mpopupWindow.showAtLocation(imgxingshizheng, Gravity.BOTTOM, 0, 0);
		mpopupWindow.update();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the camera branch checks resultCode, because its Intent is empty when EXTRA_OUTPUT
		// is used. The crop and gallery branches act whenever data is non-null.
		switch (requestCode) {
		case PHOTO_CARMERA_1:
			if (resultCode == Activity.RESULT_OK) {
				startPhotoZoom(Uri.fromFile(tempfile1),300);
			}
			break;
		case PHOTO_CUT_1:
			if (data != null) {
				setPicToView(data, 1);
			}
			break;
		case PHOTO_PICK_1:
			if (data != null) {
				startPhotoZoom(data.getData(),300);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
