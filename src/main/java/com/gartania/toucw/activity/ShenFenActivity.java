/*
 * Lets the user supply two images, position 1 shown in zheng and saved to file1, position 2 shown
 * in fan and saved to file2, and upload them together. Tapping an image opens a bottom popup that
 * starts the camera or the gallery picker. Either result goes through a 1:1 crop, and the returned
 * bitmap is shown and written over that position's file. The confirm button uploads both files
 * only after both positions succeed. A response status of "1003" posts message 1 to the handler,
 * which opens the review dialog that restarts CustomerInfoActivity.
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenFenActivity extends BaseActivity{
	
	private ImageView fanhui;
	
	
	/**
	 * Each tap target doubles as the preview for the cropped bitmap of its position.
	 */
	private ImageView zheng,fan;
	// 身份证
	private static final int PHOTO_CARMERA_1 = 1;// 拍照 
	private static final int PHOTO_CARMERA_2 = 2;// 拍照 
	private static final int PHOTO_CUT_1 = 3;// 结果  
	private static final int PHOTO_CUT_2 = 4;// 结果  
	private static final int PHOTO_PICK_1 = 5;// 从相册中选择  
	private static final int PHOTO_PICK_2 = 6;// 从相册中选择  

	// 身份证
	private boolean xuanze_zeng = false;
	private boolean xuanze_fan = false;

	/**
	 * The camera writes its full photo here, the crop reads it, and the cropped thumbnail then
	 * overwrites it; these are the files sent by the upload.
	 */
	private File file1;
	private File file2;
	
	/**
	 * Tags the upload request so onDestroy can cancel it by the same value.
	 */
	private static final String TAG = "ShenFenActivity";
	/**
	 * Read only in initMyView, which runs the listener setup only while this is true; it is set
	 * false when an upload starts and back to true in the dialog's confirm handler.
	 */
	private boolean isQueDing=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "个人认证", "2", "确定", 0, false);
	}
	
	@Override
	public int getLayout() {
		return R.layout.activity_geren;
	}
	
	@Override
	public void initMyView() {
		// Fixed file names in an app-owned cache folder, so a new capture or crop for a position
		// always replaces the previous one.
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				getPackageName() + "/down_picture");
		file1 = new File(cacheDir, "img_renzheng_zheng.jpg");
		file2 = new File(cacheDir, "img_renzheng_fan.jpg");
		
		fanhui=(ImageView) findViewById(R.id.image_back);
		zheng=(ImageView) findViewById(R.id.sz);
		fan=(ImageView) findViewById(R.id.sf);
		if (isQueDing) {
			fanhui.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			zheng.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showPopMenu(1);
				}
			});
			
			fan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showPopMenu(2);
				}
			});
			

			// 确定按钮
			findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both positions must have a saved crop; otherwise a dialog asks for both
					// images and nothing is sent.
					if (xuanze_zeng && xuanze_fan) {
						isQueDing=false;
						shangchuan();
					}else{
						showDialog("头车网提示", "请上传“正”,“反”两面身份证图片");
					}
				}

			});
		}
	}
	
	@Override
	public void loadData(HashMap<String, String> map) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping pending messages keeps message 1 from opening the dialog on a destroyed
		// activity, and cancelling the tag drops the in-flight upload.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		MyOkHttpUtils.cancleTag(TAG);
	}
	
	/**
	 * Message 1, posted after a "1003" response, opens the review dialog; any other value is
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dialog();
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * The confirm button finishes the instance held in CustomerInfoActivity.activity, so that
	 * field must be set. It then stores is_certificate as "2" and opens a fresh
	 * CustomerInfoActivity before closing this screen.
	 */
	protected void dialog() {
		final DialogShowUtils ad = new DialogShowUtils(ShenFenActivity.this, false);
		ad.setTitle("头车网提示");
		ad.setMessage("认证正在审核中...");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CustomerInfoActivity.activity.finish();
				Intent intent = new Intent(ShenFenActivity.this, CustomerInfoActivity.class);
				isQueDing=true;
				SharedPreferencesUtil.saveStringData(ShenFenActivity.this, "is_certificate", "2");
				startActivity(intent);
				finish();
				ad.dismiss();
			}
		});
	}
	
	/**
	 * Kept as fields, so a repeated upload overwrites the same keys instead of building new maps.
	 */
	Map<String, String> params=new HashMap<String, String>();
	Map<String, File> parems2=new HashMap<String, File>();
	/**
	 * Reads userid with an empty default and passes the form fields through
	 * MyOkHttpUtils.getParams. Both files are attached as file[0] and file[1]. A network error
	 * shows a retry dialog. Only status "1003" continues to the handler; other statuses do
	 * nothing, and unparsable JSON is just printed.
	 */
	public void shangchuan(){
		String user_id = this.getParameter("userid", "");
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("user_id", user_id);
		params.put("com", "0");
		params.put("type", "1");
		parems2.put("file[0]", file1);
		parems2.put("file[1]", file2);
		OkHttpUtils.post().url("https://api.example/interface/user/certificate").addFile("file[0]", file1.getName(), file1)
		.addFile("file[1]", file2.getName(), file2).params(MyOkHttpUtils.getParams(params))
		.tag(TAG).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				showDialog("头车网提示", "上传失败，请重试");
			}
			@Override
			public void onResponse(String response, int i) {
				try {
					JSONObject  jsonObj=new JSONObject(response);
					if (jsonObj.getString("status").equals("1003")) {
						handler.sendEmptyMessage(1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Created once, on the first showPopMenu call, then reused; only its content view changes on
	 * later calls.
	 */
	private PopupWindow mpopupWindow;
	/** 
	 * 显示  popupwindow 
	 */ 
	private void showPopMenu(final int position) { 
		 final View view = View.inflate(getApplicationContext() , R.layout.share_popup_menu, null); 

		 TextView tv_paizhao=(TextView) view.findViewById(R.id.tv_pop_paizhao);
		 TextView tv_xiangce=(TextView) view.findViewById(R.id.tv_pop_xiangce);
		 TextView tv_cancle=(TextView) view.findViewById(R.id.tv_pop_cancle);
		 tv_paizhao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				// When the check returns true, the permission request is made and the camera is
				// not started on this tap.
				if (PermissionUtils.checkCameraPermission(ShenFenActivity.this)) {
					PermissionUtils.requestCameraPermission(ShenFenActivity.this);
				} else {
					startCamera(mpopupWindow,position);
				}
			}
		});
		
		 tv_xiangce.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
				startPick(mpopupWindow,position);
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

		 

		 view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in)); 
		 LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup); 
		 ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in)); 


		 if (mpopupWindow == null) { 
			 mpopupWindow = new PopupWindow(this); 
			 mpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT); 
			 mpopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT); 
			 mpopupWindow.setBackgroundDrawable(new BitmapDrawable()); 
			 mpopupWindow.setFocusable(true); 
			 mpopupWindow.setOutsideTouchable(true); 
		 } 

		 mpopupWindow.setContentView(view); 
		 mpopupWindow.showAtLocation(zheng, Gravity.BOTTOM, 0, 0); 
		 mpopupWindow.update(); 
	}
	
	/**
	 * A position other than 1 or 2 starts nothing.
	 */
	protected void startPick(PopupWindow popwindow,int position) {
		popwindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		
		if (position==1) {
			startActivityForResult(intent, PHOTO_PICK_1);
		}else if (position==2) {
			startActivityForResult(intent, PHOTO_PICK_2);
		}
	}

	/**
	 * The "output" extra makes the camera write the full image into file1 or file2, so the result
	 * needs no data; onActivityResult then crops from that file.
	 */
	protected void startCamera(PopupWindow popwindow,int position) {
		popwindow.dismiss();
		Intent intentCarmera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 照相获取图片  
		intentCarmera.putExtra("camerasensortype", 2);
		intentCarmera.putExtra("autofocus", true); // 自动对焦  
		intentCarmera.putExtra("fullScreen", false); // 不全屏  
		intentCarmera.putExtra("showActionIcons", false);
		
		// 指定拍照后照片的储存路径
		if (position==1) {
			intentCarmera.putExtra("output", Uri.fromFile(file1)); 
			startActivityForResult(intentCarmera, PHOTO_CARMERA_1);
		}else if (position==2) {
			intentCarmera.putExtra("output", Uri.fromFile(file2)); 
			startActivityForResult(intentCarmera, PHOTO_CARMERA_2);
		}
		
	}

	/**
	 * Uses the crop action with a 1:1 aspect and a size-by-size output, so 300 gives a 300x300
	 * bitmap. Because return-data is set, the crop returns the bitmap in the extras under "data",
	 * where setPicToView reads it.
	 */
	private void startPhotoZoom(Uri uri, int size, int position) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", true);

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);

		intent.putExtra("return-data", true);
		if (position==1) {
			startActivityForResult(intent, PHOTO_CUT_1);
		}else if (position==2) {
			startActivityForResult(intent, PHOTO_CUT_2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera results are used only on RESULT_OK. Crop and pick results are checked only for
		// non-null data, and a picked image's content Uri goes straight into the same crop step.
		switch (requestCode) {
		case PHOTO_CARMERA_1:
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file1), 300, 1);
			}
			break;
		case PHOTO_CARMERA_2:
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(file2), 300, 2);
			}
			break;
		case PHOTO_CUT_1:
			if (data != null) {
				setPicToView(data,1);
			}
			break;
		case PHOTO_CUT_2:
			if (data != null) {
				setPicToView(data,2);
			}
			break;
		case PHOTO_PICK_1:
			if (data != null) {
				Uri uri = data.getData();
				startPhotoZoom(uri, 300, 1);
			}
			break;
		case PHOTO_PICK_2:
			if (data != null) {
				Uri uri = data.getData();
				startPhotoZoom(uri, 300, 2);
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Takes the small bitmap from the crop extras; if the bundle or the bitmap is null, the flag
	 * stays as it was and no preview or file changes.
	 */
	private void setPicToView(Intent picdata, int position) {
		// 拿到返回值打包成 Bundle 数据返回的是 小图 缩略图
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap bmp = (Bitmap) bundle.getParcelable("data");
			if (bmp != null) {
				if (position==1) {
					zheng.setImageBitmap(bmp);
					xuanze_zeng = true;
					saveCropPic(bmp, 1);
					}else if (position==2) {
					fan.setImageBitmap(bmp);
					xuanze_fan = true;
					saveCropPic(bmp, 2);
				}
				
			}
		}
	}

	/**
	 * 保存裁剪之后的图片数据 bmp 保存的图片 int position 标识信息 1正面2反面
	 */
	private void saveCropPic(Bitmap bmp, int position) {
		
		FileOutputStream fos = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		try {
			if (position == 1) {
				fos = new FileOutputStream(file1);
				fos.write(baos.toByteArray());
				fos.flush();
			} else if (position == 2) {
				fos = new FileOutputStream(file2);
				fos.write(baos.toByteArray());
				fos.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (position == 1) {
				xuanze_zeng = false;
			} else if (position == 2) {
				xuanze_fan = false;
			}
		} finally {
			try {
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
