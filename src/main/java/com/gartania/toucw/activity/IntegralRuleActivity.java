/*
 * Opens a WebView screen that loads the points-rule page with JavaScript enabled and keeps any
 * link navigation inside the same view.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartania.toucw.R;

import java.util.HashMap;

public class IntegralRuleActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "头车分", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_webview;
	}

	@Override
	public void initMyView() {
		webView = (WebView) findViewById(R.id.wb_imageTv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://api.carshop.example/interface/User2_2_0/score_number");
		// The client is set after loadUrl but still governs every later link click.
		webView.setWebViewClient(new HelloWebViewClient());

	}

	/** 页面内的链接仍在本 WebView 中打开 **/
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the url here and returning true keeps clicked links in this WebView instead
			// of handing them to another app.
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {
	}

}
