/*
 * Loads web images into ImageViews through the shared ImageLoader. It also shrinks bitmaps by
 * re-encoding and subsampling them, and clears an ImageView's drawable.
 */
package com.gartania.toucw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.gartania.toucw.app.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.ByteArrayOutputStream;

public class ImageTools {

	//加载网络图片，加载中和失败时显示resId
	public static void loadPic(String url, ImageView imageView, int resId) {
		// resId is passed to MyApplication's display options, which decide what shows while
		// loading and on failure.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getDisplayImageOptions(resId, new SimpleBitmapDisplayer()));
	}

	//压缩图片到480*800以内
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The image is re-encoded as full-quality JPEG so the bytes can be decoded again with a
		// sample size.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and decodes no
		// pixels.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inJustDecodeBounds = false;
		// Example: 1920×1080 gives max(1920/480, 1080/800) = max(4, 1) = 4, so the result is
		// 480×270. The outer max keeps small images at sample size 1.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth / 480, options.outHeight / 800));
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	//释放ImageView持有的图片
	public static void releaseImageView(ImageView imageView) {
		imageView.setImageDrawable(null);
	}
}
