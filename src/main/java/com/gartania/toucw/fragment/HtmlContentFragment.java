/*
 * Base for pages that show one block of HTML text. onCreateView binds tv_text_content and calls
 * getData, which posts a_i and dhkj to the address the subclass returns from url(). On status
 * "1003", data.content is rendered into the TextView.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一页说明文字：接口返回的data.content（HTML）
 */
public abstract class HtmlContentFragment extends BaseFragment {

	/**
	 * Named after the runtime subclass, so each subclass tags its own requests and its onDestroy
	 * cancels only those.
	 */
	private final String TAG = getClass().getSimpleName();
	private TextView tv_content;

	/** 说明文字的接口地址 */
	protected abstract String url();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text_content, container, false);
		tv_content = (TextView) view.findViewById(R.id.tv_text_content);
		getData();
		return view;
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		MyOkHttpUtils.downjson(url(), TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.optString("status").equals("1003")) {
						// Html.fromHtml turns the markup into styled text for the TextView. A
						// missing data object causes a NullPointerException here.
						tv_content.setText(Html.fromHtml(json.optJSONObject("data").optString("content")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
