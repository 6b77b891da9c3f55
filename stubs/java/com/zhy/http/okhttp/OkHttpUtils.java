// Stand-in for okhttputils' OkHttpUtils: builds requests that run on OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Only form POST requests can be built, all on one default OkHttpClient.
 */
public class OkHttpUtils {

	private static final OkHttpUtils INSTANCE = new OkHttpUtils();

	private final OkHttpClient okHttpClient = new OkHttpClient();

	public static OkHttpUtils getInstance() {
		return INSTANCE;
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	public void cancelTag(Object tag) {
		for (Call call : okHttpClient.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : okHttpClient.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}
}
