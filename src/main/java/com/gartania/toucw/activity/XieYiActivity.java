/*
 * Shows a fixed agreement page: the activity_xieyi layout supplies the content and initView sets
 * the title bar, while initMyView and loadData are empty, so nothing is bound or fetched.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 协议页面
 *
 */
public class XieYiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"示例平台协议","1","",0,false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void initMyView() {

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
