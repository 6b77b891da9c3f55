/*
 * Shows a car's parameter configuration page in a WebView. The "对比" button adds the car to the
 * user's comparison list through a network request, or opens login when the stored isLogin is not
 * "1". On reply status 1033, 1032 or 1003 it opens DuiBiActivity with that status.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;

import java.util.HashMap;

/**
 * 参数配置界面
 */
public class CanShuActiviy extends BaseActivity {

    private static final String TAG = "CanShuActiviy";
    private WebView wv;
    private String cid;
    private String isLogin;
    private String user_id;
    private String priceValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(true, true, "参数配置", "2", "对比", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        priceValue = intent.getStringExtra("m");
        wv = (WebView) findViewById(R.id.wb_imageTv);

        findViewById(R.id.tv_share).setOnClickListener(this);

        // The "m" extra is divided by 10000 before being passed as text. For example, "250000"
        // becomes "25.0". With no extra, "0.0" is sent, and a non-numeric extra throws
        // NumberFormatException.
        if (priceValue != null) {
            wv.loadUrl(API.getCanshuPeizhi(cid,Double.parseDouble(priceValue)/10000 +"","2"));
        }else {
            wv.loadUrl(API.getCanshuPeizhi(cid,"0.0","2"));
        }
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                //对比
                isLogin = getParameter("isLogin","0");
                if ("1".equals(isLogin)) {
                    getData();
                }else{
                    Intent intent_login = new Intent(CanShuActiviy.this,LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
        }
    }

    /**
     * 网络请求
     */
    public void getData(){
        // The request carries fixed fields dhkj and a_i, the stored user id (default "0") and the
        // car id from the intent.
        HashMap<String,String> map = new HashMap<>();
        user_id = getParameter("userid","0");
        map.put("dhkj","dhkj");
        map.put("a_i","a");
        map.put("user_id", user_id);
        map.put("car_id",cid);
        MyOkHttpUtils.downjson("http://api.carquote.example/interface/user/addContrast", TAG, map, new MyStringCallBack() {
              @Override
              public void stringReturn(String result) {
                  // The status is cast to Integer and then compared as text. Each of the three
                  // listed codes starts DuiBiActivity with the status as an int extra, and any
                  // other status does nothing.
                  int status = (Integer) JSON.parseObject(result).get("status");
                  if ("1033".equals(status+"")) {
                      Intent intent_duibi = new Intent(CanShuActiviy.this,DuiBiActivity.class);
                      intent_duibi.putExtra("status",status);
                      startActivity(intent_duibi);
                  } else if ("1032".equals(status+"")) {
                      Intent intent_duibi = new Intent(CanShuActiviy.this,DuiBiActivity.class);
                      intent_duibi.putExtra("status",status);
                      startActivity(intent_duibi);
                  } else if ("1003".equals(status+"")) {
                      Intent intent_duibi = new Intent(CanShuActiviy.this,DuiBiActivity.class);
                      intent_duibi.putExtra("status",status);
                      startActivity(intent_duibi);
                  }
              }
          }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent under TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
