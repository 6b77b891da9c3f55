/*
 * Sends one blocking multipart form POST with string fields and file parts, and returns the
 * response body as text.
 */
package com.gartania.toucw.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步的表单+文件上传，须在子线程中调用
 */
public class XHttpUtils {

	/**
	 * A single static client is shared by every call, so calls reuse its connection pool.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.addFormDataPart(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			File file = entry.getValue();
			// Every file is sent as application/octet-stream, under its own file name.
			builder.addFormDataPart(entry.getKey(), file.getName(),
					RequestBody.create(MediaType.parse("application/octet-stream"), file));
		}
		// execute blocks until the response arrives, which is why callers must stay off the main
		// thread.
		Response response = client.newCall(new Request.Builder().url(url).post(builder.build()).build()).execute();
		// Reading the body also closes the response. On a non-2xx status the body text is dropped
		// and only the code is reported.
		String body = response.body().string();
		if (!response.isSuccessful()) {
			throw new IOException("HTTP " + response.code());
		}
		return body;
	}
}
