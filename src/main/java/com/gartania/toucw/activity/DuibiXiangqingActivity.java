/*
 * Loads the car comparison page from the server into a WebView with JavaScript enabled, passing
 * the intent's id string as the id query parameter.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.API;

import java.util.HashMap;

/**
 * 车型对比结果：id 为选中车款的 car_style_id，以逗号分隔（2 到 4 款），对比表由服务器页面给出
 */
public class DuibiXiangqingActivity extends BaseActivity {
	private WebView webView;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "车型对比", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_duibi_xiangqing;
	}

	@Override
	public void initMyView() {
		id = getIntent().getStringExtra("id");
		webView = (WebView) findViewById(R.id.wv_duibi_xiangqing);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the url here and returning true keeps every followed link inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		// The id is appended as it is, without encoding; for example, id "12,34" gives
		// "?id=12,34".
		webView.loadUrl(API.START_DUIBI + "?id=" + id);
	}
}
