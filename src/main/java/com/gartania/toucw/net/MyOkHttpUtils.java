/*
 * Sends form and multipart POST requests through one shared OkHttpClient, with every non-null
 * parameter value DES3-encrypted first. Bodies are read on OkHttp's background thread and then
 * posted to the main thread through a Handler, where they are dropped if the call was cancelled in
 * the meantime. Each request carries the caller's tag, so cancleTag can cancel both queued and
 * running calls. downjson drops failures after logging them, while uploadoneFile reports them
 * through onError.
 */
package com.gartania.toucw.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gartania.toucw.utils.DES3;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyOkHttpUtils {

	private static final String TAG = "MyOkHttpUtils";
	/**
	 * A single client is used so that its dispatcher, searched by cancleTag, sees every call made
	 * here.
	 */
	private static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

	//表单post请求，tag用于取消，结果在主线程中回调；失败时不回调
	public static void downjson(String url, String tag, HashMap<String, String> params, final MyStringCallBack callBack) {
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : getParams(params).entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e(TAG, call.request().url() + " : " + e);
			}

			@Override
			public void onResponse(final Call call, Response response) throws IOException {
				// The body is read here, off the main thread, because string() blocks and can be
				// read only once.
				final String body = response.body().string();
				if (!response.isSuccessful()) {
					Log.e(TAG, call.request().url() + " : " + response.code());
					return;
				}
				// Posting to the main looper lets callbacks touch views; the cancel check runs at
				// delivery time, since a cancel may land between the response and the run.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!call.isCanceled()) {
							callBack.stringReturn(body);
						}
					}
				});
			}
		});
	}

	//上传一个文件及表单参数
	public static void uploadoneFile(String url, String tag, HashMap<String, String> params, File file, String fileKey,
			String fileName, final StringCallback callback) {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> entry : getParams(params).entrySet()) {
			builder.addFormDataPart(entry.getKey(), entry.getValue());
		}
		// The file is sent as generic binary under fileKey, with fileName as its part file name.
		builder.addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
		Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!call.isCanceled()) {
							// Network failures reach the callback with id 0, unlike downjson,
							// which only logs them.
							callback.onError(call, e, 0);
						}
					}
				});
			}

			@Override
			public void onResponse(final Call call, Response response) throws IOException {
				final String body = response.body().string();
				if (!response.isSuccessful()) {
					// A non-success status is routed through onFailure, so the callback gets
					// onError with a message such as "HTTP 500".
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!call.isCanceled()) {
							callback.onResponse(body, 0);
						}
					}
				});
			}
		});
	}

	//取消tag对应的请求
	public static void cancleTag(String tag) {
		// Both lists are searched because a tagged call may be waiting or already in flight; tag
		// must be non-null, since equals is called on it.
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	//请求参数的值经DES3加密
	public static Map<String, String> getParams(Map<String, String> params) {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Entries with null values are left out entirely; for example {a=null, b="x"} becomes
			// only b with its encrypted value.
			if (entry.getValue() != null) {
				map.put(entry.getKey(), DES3.encode(entry.getValue()));
			}
		}
		return map;
	}
}
