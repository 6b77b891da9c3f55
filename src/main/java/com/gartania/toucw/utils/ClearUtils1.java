/*
 * Reports and empties the app's internal and external cache directories. The size is found by
 * walking both trees and summing file lengths, then formatted with two decimals and a unit.
 */
package com.gartania.toucw.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存的大小与清理
 */
public class ClearUtils1 {

	public static String getTotalCacheSize(Context context) {
		// getExternalCacheDir can return null when external storage is absent, and getFolderSize
		// counts null as 0.
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		deleteDir(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		for (File child : file.listFiles()) {
			size += getFolderSize(child);
		}
		return size;
	}

	//只删除目录下的内容
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		for (File child : dir.listFiles()) {
			deleteDir(child);
			// Each child is emptied before it is deleted, because File.delete fails on a non-empty
			// directory. The two cache roots themselves are kept.
			child.delete();
		}
	}

	private static String getFormatSize(double size) {
		String[] units = { "B", "KB", "MB", "GB" };
		int i = 0;
		// Example: 1536000 bytes becomes 1500 KB, then 1.4648 MB, and prints as "1.46MB". GB is
		// the largest unit.
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
	}
}
