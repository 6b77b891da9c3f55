/*
 * Shows a web page in a WebView, chosen by the integer flag passed to newInstance. Flags 0 and 2
 * load the parameter page from API.getCanshuPeizhi with type "1" or "2", and flag 1 loads a shop
 * brief page for an address id. newInstance stores the arguments in a Bundle, initView reads them
 * back during onCreateView, and setWbView can reload the page afterwards.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.API;

public class CarPeiZhiFragment extends BaseFragment {

    private String car_id;
    private String distance;
    private WebView webView;

    private String user_address_id;
    private int flag;

    /**
     * The Bundle keys written here, including "d" for the distance, must match the keys that
     * initView reads.
     */
    public static CarPeiZhiFragment newInstance(int flag, String carId, String d,String user_address_id ) {
        CarPeiZhiFragment f = new CarPeiZhiFragment();
        Bundle args = new Bundle();
        args.putString("car_id", carId);
        args.putString("d", d);
        args.putString("user_address_id", user_address_id);
        args.putInt("flag", flag);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_carstyle_peizhi,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        flag = getArguments().getInt("flag");
        webView = (WebView) view.findViewById(R.id.webWiew_tuanche_xiangqing);
        webView.getSettings().setJavaScriptEnabled(true);
        // Any flag other than 0, 1 or 2 loads nothing, so the WebView stays blank.
        if(flag==0){
            car_id = getArguments().getString("car_id");
            distance = getArguments().getString("d");
            webView.loadUrl(API.getCanshuPeizhi(car_id, distance,"1"));
        }else if(flag==1){
            user_address_id = getArguments().getString("user_address_id");
            String url = "http://api.carportal.example/interface/shop/shop_brief?user_address_id="+user_address_id;
            webView.loadUrl(url);
        }else if(flag==2){
            car_id = getArguments().getString("car_id");
            distance = getArguments().getString("d");
            webView.loadUrl(API.getCanshuPeizhi(car_id, distance,"2"));
        }

        webView.setWebViewClient(new HelloWebViewClient());

    }

    /**
     * Works only after onCreateView has run, because webView is assigned in initView; it always
     * requests type "1".
     */
    public void setWbView(String car_id,String distance) {
        webView.loadUrl(API.getCanshuPeizhi(car_id, distance,"1"));
    }

    //设置不用系统浏览器打开,直接显示在当前WebView
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }

}
