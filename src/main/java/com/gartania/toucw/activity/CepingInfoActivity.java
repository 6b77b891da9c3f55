/*
 * Shows the detail page of a review in a WebView, using the id, title and comment count passed in
 * the intent. The page URL is built from the id and a font value, and the same URL is shared
 * through the share panel. Tapping the comment area opens the comment screen for this item. Share
 * results come back through onActivityResult, which forwards them to the share SDK.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * 测评详情
 */
public class CepingInfoActivity extends BaseActivity {

	private WebView wv;
	private String id;
	private TextView tv_num;
	private String num;
	private String title;
	private String url;
	private String fontSize;
	/**
	 * Reports each share outcome (cancelled, failed or succeeded) as a short toast naming the
	 * platform.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		// 取消
		@Override
		public void onCancel(SHARE_MEDIA arg0) {
			Toast.makeText(CepingInfoActivity.this, arg0 + " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}

		// 失败
		@Override
		public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			Toast.makeText(CepingInfoActivity.this, arg0 + " 分享失败啦",
					Toast.LENGTH_SHORT).show();
		}

		// 成功
		@Override
		public void onResult(SHARE_MEDIA arg0) {
			Toast.makeText(CepingInfoActivity.this, arg0 + " 分享成功啦",
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "测试详情", "2", "fenxiang", 0, false);

	}

	@Override
	public int getLayout() {
		return R.layout.activity_news;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// The item id arrives under the extra key "a" and is used both for the page URL and for
		// the comment screen.
		id = intent.getStringExtra("a");
		title = intent.getStringExtra("title");
		num = intent.getStringExtra("num");
		findViewById(R.id.tv_share).setOnClickListener(this);

		wv = (WebView) findViewById(R.id.webView_news_activity);
		wv.getSettings().setBlockNetworkImage(false);
		// The font value is appended to the detail URL as its font parameter.
		fontSize = getParameter("fontStatus", "1.125");
		tv_num = (TextView) findViewById(R.id.txt_num_activity_news);
		findViewById(R.id.linear_layout_news).setOnClickListener(this);
		// Counts above 10000 are shown in units of 万 using integer division, so 25000 shows as
		// "2万".
		if (Integer.parseInt(num) > 10000) {
			tv_num.setText((Integer.parseInt(num) / 10000) + "万");
		} else {
			tv_num.setText(num);
		}
		setFontSize();
		wv.loadUrl("http://api.autonews.example/interface/Appraisal/appraisaldetails?id="
				+ id + "&font=" + fontSize);
		// Holds the same URL that was loaded, so the shared link opens the same page.
		url = "http://api.autonews.example/interface/Appraisal/appraisaldetails?id="
				+ id + "&font=" + fontSize;
	}


	@Override
	public void loadData(HashMap<String, String> params) {

	}


	/**
	 * Maps the stored "fontStatus" value 0, 1 or 2 to a smaller, normal or larger WebView text
	 * size; any other value leaves the current size unchanged.
	 */
	private void setFontSize() {
		String data = SharedPreferencesUtil.getStringData(
				getApplicationContext(), "fontStatus", "1");
		if ("0".equals(data)) {
			wv.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		} else if ("1".equals(data)) {
			wv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		} else if ("2".equals(data)) {
			wv.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:

			myShare(title, url);
			break;
		case R.id.linear_layout_news:
			Intent intent_pinglun = new Intent(CepingInfoActivity.this,
					NewsPinglunActivity.class);
			intent_pinglun.putExtra("fields_id", id);
			intent_pinglun.putExtra("fields_value", title);
			// Comment type "4" tells the comment screen which kind of item the comment belongs to.
			intent_pinglun.putExtra("comment_type", "4");
			startActivity(intent_pinglun);
			break;
		default:
			break;
		}
	}

	public void myShare(String content, String url) {
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ, };
		// Opens the share panel with four platforms, using the title as the text and the detail
		// URL as the link.
		new ShareAction(this).setDisplayList(displaylist)
				.withText(content)
				.withTitle("头车网：测评")
				.withTargetUrl(url)
				.setListenerList(umShareListener)
				.open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK needs this result to complete platform logins and shares started from this
		// screen.
		UMShareAPI.get(CepingInfoActivity.this).onActivityResult(requestCode, resultCode, data);
	}
}
