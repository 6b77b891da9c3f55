/*
 * A single text box for entering the current kilometre count, which is returned to the caller with
 * result code 1 as the km_number extra. The result is set again after every edit, and on the back
 * key, the back image and onDestroy, so the caller receives the latest trimmed text however the
 * screen is left.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 编辑行驶公里数
 */

public class LogBookActivity extends BaseActivity {
    private EditText et_log_book;
    /**
     * One intent object is reused for every setResult call, so each call replaces km_number on the
     * same result.
     */
    private Intent intent;
    private String km_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "当前公里数", "1", "", 0, true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edittext;
    }

    @Override
    public void initMyView() {
        et_log_book = (EditText) findViewById(R.id.editText_phone);
        et_log_book.setHint("请输入当前公里数");
        findViewById(R.id.image_back).setOnClickListener(this);
        // MyCarXinXiActivity is only the component of the result intent; this intent is handed to
        // setResult and never started.
        intent = new Intent(LogBookActivity.this, MyCarXinXiActivity.class);
        et_log_book.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updating the result on every edit keeps the returned value current, even if the
                // screen closes without going through toNext or the back key.
                km_number = et_log_book.getText().toString().trim();
                intent.putExtra("km_number", km_number);
                setResult(1, intent);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Called from the back image: stores the final text as the result and closes the screen.
     */
    private void toNext() {
        km_number = et_log_book.getText().toString().trim();
        intent.putExtra("km_number", km_number);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        km_number = et_log_book.getText().toString().trim();
        intent.putExtra("km_number", km_number);
        setResult(1, intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the result is set before finish().
        km_number = et_log_book.getText().toString().trim();
        intent.putExtra("km_number", km_number);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_back:
                toNext();
                break;
        }
    }

}
