/*
 * Thin wrappers over MyOkHttpUtils: post sends an untagged form request and forwards its body to a
 * StringCallBack, and getParamsMap returns the encrypted parameter map.
 */
package com.gartania.toucw.net;

import java.util.HashMap;
import java.util.Map;

public class MyHttpUtils {

	//post请求，结果在主线程中回调
	public static void post(String url, Map<String, String> params, final StringCallBack callBack) {
		// The params are copied into a HashMap because downjson takes one; the null tag means
		// cancleTag never matches these requests.
		MyOkHttpUtils.downjson(url, null, new HashMap<String, String>(params), new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				callBack.stringCallback(result);
			}
		});
	}

	//加密后的请求参数
	public static Map<String, String> getParamsMap(Map<String, String> params) {
		return MyOkHttpUtils.getParams(params);
	}
}
