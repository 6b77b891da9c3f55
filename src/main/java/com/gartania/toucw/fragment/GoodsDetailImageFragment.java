/*
 * Loads a goods item's detail HTML into a WebView. getData posts dhkj and the master_id argument
 * under TAG. On status "1003" it loads data.content into the WebView, and onDestroy cancels any
 * request still carrying that tag.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：图文详情
 */
public class GoodsDetailImageFragment extends BaseFragment {

	private static final String TAG = "GoodsDetailImageFragment";
	private WebView webView;

	public static GoodsDetailImageFragment newInstance(String master_id) {
		GoodsDetailImageFragment f = new GoodsDetailImageFragment();
		Bundle args = new Bundle();
		args.putString("master_id", master_id);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_detail_image, container, false);
		webView = (WebView) view.findViewById(R.id.wb_goods_detail_image);
		// Runs after webView is found, because the callback writes into it.
		getData();
		return view;
	}

	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("master_id", getArguments().getString("master_id"));
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_detail_photo", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// Only status "1003" is handled; any other status leaves the page empty.
					if (json.optString("status").equals("1003")) {
						// If data is missing, optJSONObject returns null and this line throws
						// NullPointerException, which the JSONException catch does not cover.
						String content = json.optJSONObject("data").optString("content");
						// Relative image paths inside the HTML resolve against
						// API.IMAGE_BIG_BASE_URL.
						webView.loadDataWithBaseURL(API.IMAGE_BIG_BASE_URL, content, "text/html", "utf-8", null);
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
