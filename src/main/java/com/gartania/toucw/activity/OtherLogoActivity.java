/*
 * Opens an ad link in a WebView, with the type_name extra as the title. Links load inside the
 * WebView, and the back key steps back through its history before it closes the screen.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 首页轮播中“其他”类广告：以广告名为标题，打开广告链接
 */
public class OtherLogoActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes from the type_name extra; if it is null, the title shows empty.
		initView(true, true, getIntent().getStringExtra("type_name"), "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_other_logo;
	}

	@Override
	public void initMyView() {
		String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.wv_other_logo);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// Without a url extra, the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	@Override
	public void onBackPressed() {
		// Back first steps through pages visited in the WebView; only from its first page does it
		// close the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
