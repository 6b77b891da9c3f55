/*
 * Single text field for the traffic-violation query. The "data" extra ("1", "2" or "3") picks
 * plate number, engine number or frame number as the title and hint. Both the title-bar back arrow
 * and the back key return the trimmed text to the caller, with a result code equal to that same
 * extra parsed as an int, so the caller can tell which field came back.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 描述:违章查询中需要用到的编辑界面
 */
public class QueryNumberActivity extends BaseActivity {

    private EditText et;
    private String str_title;
    private String extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, str_title, "1", "", 0,true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_et_wzcx;
    }

    @Override
    public void initMyView() {
        et = (EditText) findViewById(R.id.et_wzcx_activity);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QueryNumberActivity.this, WeiZhangChaXunActivity.class);
                intent.putExtra("data", getString());
                // extra must hold a number; for example "2" yields result code 2 while "data"
                // carries the typed text.
                setResult(Integer.parseInt(extra), intent);
                finish();
            }
        });
        Intent intent = getIntent();
        // Read after the back listener is attached, which works because the listener only uses
        // extra when it is tapped.
        extra = intent.getStringExtra("data");
        if ("1".equals(extra)) {
            str_title = "车牌号";
            et.setHint("请输入车牌号");
        } else if ("2".equals(extra)) {
            str_title = "发动机号";
            et.setHint("请输入发动机号");
        } else if ("3".equals(extra)) {
            str_title = "车架号";
            et.setHint("请输入车架号");
        }
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    //得到输入框中的信息
    private String getString() {
        return et.getText().toString().trim();
    }

    //按返回键之前的操作
    @Override
    public void onBackPressed() {
        // Same result as the back arrow, so either way of leaving hands the text back.
        Intent intent = new Intent(this, WeiZhangChaXunActivity.class);
        intent.putExtra("data", getString());
        setResult(Integer.parseInt(extra), intent);
        finish();
    }
}
