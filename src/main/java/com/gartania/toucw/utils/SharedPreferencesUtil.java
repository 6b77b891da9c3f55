package com.gartania.toucw.utils;

import android.content.Context;

public class SharedPreferencesUtil {

	private static final String NAME = "config";

	public static void saveStringData(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getStringData(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	//清空全部保存的数据
	public static void delete(Context context) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}
}
