// Stand-in for okhttputils' PostFormBuilder: a form POST, multipart when it carries files.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * In a multipart body the parameters follow the file parts, every file is sent as
 * application/octet-stream, and no headers or request id can be set.
 */
public class PostFormBuilder {

	private String url;
	private Object tag;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
	private boolean hasFiles;

	public PostFormBuilder url(String url) {
		this.url = url;
		return this;
	}

	public PostFormBuilder addFile(String name, String filename, File file) {
		files.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
		hasFiles = true;
		return this;
	}

	public PostFormBuilder params(Map<String, String> params) {
		this.params.putAll(params);
		return this;
	}

	public PostFormBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public RequestCall build() {
		RequestBody body;
		if (hasFiles) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				files.addFormDataPart(e.getKey(), e.getValue());
			}
			body = files.build();
		} else {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				form.add(e.getKey(), e.getValue());
			}
			body = form.build();
		}
		return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
	}
}
