/*
 * Shows one news article in a WebView, with its read count, a share action and a link to its
 * comments. initMyView reads the article id, title and count from the intent, requests the article
 * through loadData, then sets the WebView text size. The server reply carries the page url, which
 * parser loads into the WebView and keeps for sharing. Share outcomes arrive in umShareListener,
 * and onActivityResult forwards results to the share library.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity {

    private static final String TAG = "NewsActivity";
    private WebView wv;
    /**
     * fontSize is sent to the server as the flag parameter; url is filled in by parser and reused
     * by the share action.
     */
    private String id, fontSize, url, title, num;
    private TextView tv_num;

    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    /**
     * Shows a toast naming the platform for each share outcome; on error it also logs the cause
     * when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(NewsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "新闻详情",
                "2", "分享", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    public void initMyView() {
        findViewById(R.id.tv_share).setOnClickListener(this);
        wv = (WebView) findViewById(R.id.webView_news_activity);
        // When no value is stored, 1.125 is sent as the flag in loadData.
        fontSize = getParameter("fontStatus", "1.125");
        tv_num = (TextView) findViewById(R.id.txt_num_activity_news);
        findViewById(R.id.linear_layout_news).setOnClickListener(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("a");
        title = intent.getStringExtra("title");
        num = intent.getStringExtra("num");
        // Counts above 10000 are shown in units of ten thousand using integer division, so 25600
        // shows as 2 followed by 万. A count of exactly 10000 is shown unchanged.
        if (Integer.parseInt(num) > 10000) {
            tv_num.setText((Integer.parseInt(num) / 10000) + "万");
        } else {
            tv_num.setText(num);
        }
        loadData(null);
        setFontSize();
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("bid", id);
        map.put("a_i", "a");
        map.put("flag", fontSize);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/brand/car_news", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parser(result);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                myShare(title, url);
                break;
            case R.id.linear_layout_news:
                // Opens the comment list for this article with comment_type 3, passing the id and
                // title as fields_id and fields_value.
                Intent intent_pinglun = new Intent(NewsActivity.this, NewsPinglunActivity.class);
                intent_pinglun.putExtra("fields_id", id);
                intent_pinglun.putExtra("fields_value", title);
                intent_pinglun.putExtra("comment_type", "3");
                startActivity(intent_pinglun);
                break;
        }
    }

    //解析数据
    private void parser(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // getString throws when url is absent; the catch below then leaves the page blank. An
            // empty url is not loaded either.
            url = jsonObject.getString("url");
            if (!url.isEmpty()) {
                wv.loadUrl(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置字体大小
    private void setFontSize() {
        // Maps stored fontStatus 0, 1 and 2 to smaller, normal and larger text. Any other value,
        // such as a decimal, leaves the WebView's default size.
        String status = getParameter("fontStatus", "1");
        if ("0".equals(status)) {
            wv.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else if ("1".equals(status)) {
            wv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else if ("2".equals(status)) {
            wv.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    //分享
    public void myShare(String shareContent, String url) {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ,
                };

        new ShareAction(NewsActivity.this).setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle("样例资讯：新闻")
                .withTargetUrl(url)
                .setListenerList(umShareListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share library can finish platform flows that return to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any article request still running under TAG.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
