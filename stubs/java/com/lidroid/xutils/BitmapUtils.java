// Stand-in for xUtils 2's BitmapUtils: hands the loading on to Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Images load through the shared Universal Image Loader, which the first instance initialises; any
 * container that is not an ImageView fails the cast.
 */
public class BitmapUtils {

	private int loadFailedImage;

	public BitmapUtils(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(loadFailedImage).showImageForEmptyUri(loadFailedImage);
		if (config != null) {
			options.showImageOnLoading(config.getLoadingDrawable()).showImageOnFail(config.getLoadFailedDrawable())
					.showImageForEmptyUri(config.getLoadFailedDrawable());
		}
		ImageLoader.getInstance().displayImage(uri, (ImageView) container, options.build());
	}
}
