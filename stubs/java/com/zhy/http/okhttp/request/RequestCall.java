// Stand-in for okhttputils' RequestCall: runs the request on OkHttp, answers on the main thread.
package com.zhy.http.okhttp.request;

import java.io.IOException;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every callback gets id 0, a response outside 200–299 becomes onError with an IOException, and a
 * cancelled call is never reported.
 */
public class RequestCall {

	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	public void execute(final StringCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				if (call.isCanceled()) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(call, e, 0);
					}
				});
			}

			@Override
			public void onResponse(final Call call, Response response) throws IOException {
				final int code = response.code();
				final String body = response.body().string();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (call.isCanceled()) {
							return;
						}
						if (code < 200 || code >= 300) {
							callback.onError(call, new IOException("request failed, response code " + code), 0);
						} else {
							callback.onResponse(body, 0);
						}
					}
				});
			}
		});
	}
}
