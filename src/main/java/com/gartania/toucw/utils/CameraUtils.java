/*
 * Asks the media scanner, through a broadcast, to index one image file so it shows up in gallery
 * queries.
 */
package com.gartania.toucw.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class CameraUtils {

	//通知媒体库扫描拍摄或裁剪后的图片
	public static void refreshPhoto(Context context, File file) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
