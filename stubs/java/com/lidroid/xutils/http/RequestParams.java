// Stand-in for xUtils 2's RequestParams: the form fields of a request, in the order added.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}
}
