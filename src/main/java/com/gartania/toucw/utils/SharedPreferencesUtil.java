package com.gartania.toucw.utils;

import android.content.Context;

import com.gartania.toucw.app.MyApplication;

public class SharedPreferencesUtil {

	private static final String NAME = "config";

	public static void saveStringData(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	//context may be null (a fragment's field read before it is attached): the application's preferences are the same
	public static String getStringData(Context context, String key, String defValue) {
		return (context != null ? context : MyApplication.getMyApplication()).getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	//清空全部保存的数据
	public static void delete(Context context) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}
}
