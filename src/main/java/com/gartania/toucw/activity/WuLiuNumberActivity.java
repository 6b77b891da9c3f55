/*
 * Collects a tracking number typed by the user. A tap on the view with id tv_share returns it to
 * the caller under "number" with result code 2 and closes the screen. The input is not checked, so
 * an empty entry comes back as an empty string, and loadData is empty, so nothing is fetched from
 * the network.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 界面说明：获取物流单号
 */
public class WuLiuNumberActivity extends BaseActivity {
    private EditText edit_wuliu_nuber;
    private static final int WULIU_NUMBER_RESULT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "物流编码", "2", "确定", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wuliu_number;
    }

    @Override
    public void initMyView() {
        edit_wuliu_nuber = (EditText) findViewById(R.id.edit_wuliubianma);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edit_wuliu_nuber.getText().toString();
                Intent intent_number = new Intent();
                intent_number.putExtra("number", number);
                setResult(WULIU_NUMBER_RESULT, intent_number);
                finish();
            }
        });

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
