// Stand-in for xUtils 2's HttpUtils: sends the form on OkHttp and answers on the main thread.
package com.lidroid.xutils;

import java.io.IOException;

import org.apache.http.NameValuePair;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Body parameters go out as a URL-encoded form on one shared OkHttp client, with a null value sent
 * as an empty string; send returns nothing, where xUtils returns a handler.
 */
public class HttpUtils {

	private static final OkHttpClient CLIENT = new OkHttpClient();

	public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<String> callBack) {
		FormBody.Builder form = new FormBody.Builder();
		for (NameValuePair pair : params.getBodyParams()) {
			form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		Request request = new Request.Builder().url(url).method(method.name(), form.build()).build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final int code = response.code();
				final String body = response.body().string();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (code < 300) {
							callBack.onSuccess(new ResponseInfo<String>(body));
						} else {
							callBack.onFailure(new HttpException("HTTP " + code, null), body);
						}
					}
				});
			}
		});
	}
}
