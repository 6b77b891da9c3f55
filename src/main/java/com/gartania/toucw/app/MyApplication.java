/*
 * Application subclass that registers itself as a static singleton when the process starts. It
 * configures two image loaders, Universal Image Loader globally and an xUtils BitmapDisplayConfig,
 * with the same placeholder drawable. It also holds process-wide state in memory: a static flag, a
 * static string map, a main-thread Handler and two service strings.
 */
package com.gartania.toucw.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.gartania.toucw.R;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

	// 0：本进程还没有播放过启动动画
	public static int isOne = 0;
	/**
	 * Set in onCreate; getMyApplication returns null if it is called before that has run.
	 */
	private static MyApplication myApplication;
	// 最近一次选车的结果（sid, car_id, style_name, bid）
	private static Map<String, String> map = new HashMap<String, String>();
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread; setHandler can
	 * replace it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private BitmapDisplayConfig bitmapDisplayConfig;
	private String service_id;
	private String service_names;

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		// ImageLoader must be initialised before any display call, hence this runs here at process
		// start; the default options it installs use failure_one as the placeholder.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(getDisplayImageOptions(R.mipmap.failure_one, new SimpleBitmapDisplayer()))
				.build());
		bitmapDisplayConfig = new BitmapDisplayConfig();
		bitmapDisplayConfig.setLoadingDrawable(getResources().getDrawable(R.mipmap.failure_one));
		bitmapDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.mipmap.failure_one));
	}

	public static MyApplication getMyApplication() {
		return myApplication;
	}

	/**
	 * Shows resId while loading, for an empty URI and on failure, and caches in both memory and
	 * disk. RGB_565 stores 2 bytes per pixel, so a 100x100 bitmap takes 20,000 bytes instead of
	 * 40,000 with ARGB_8888.
	 */
	public static DisplayImageOptions getDisplayImageOptions(int resId, BitmapDisplayer displayer) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(displayer)
				.build();
	}

	public BitmapDisplayConfig getBitmapDisplayConfig() {
		return bitmapDisplayConfig;
	}

	public static Map<String, String> getMap() {
		return map;
	}

	/**
	 * The cast is unchecked and is erased at compile time, so a caller expecting a Handler subtype
	 * that the stored handler is not gets a ClassCastException at its own assignment.
	 */
	@SuppressWarnings("unchecked")
	public <H extends Handler> H getHandler() {
		return (H) handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_names() {
		return service_names;
	}

	public void setService_names(String service_names) {
		this.service_names = service_names;
	}
}
