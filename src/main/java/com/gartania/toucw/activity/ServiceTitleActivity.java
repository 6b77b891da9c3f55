/*
 * Edits a package name and returns it to the caller under the "title" extra with result code 3.
 * One Intent is kept for the whole screen. Each text change, the back arrow, the back key and
 * onDestroy all write the current trimmed text into it and set it as the result, so every way of
 * leaving reports the latest text.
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
 * 套餐名称编辑界面
 */
public class ServiceTitleActivity extends BaseActivity {

    private EditText et_service_title;
    /**
     * Reused for every result; putExtra overwrites the previous "title" each time.
     */
    private Intent intent;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"套餐名称","1","",0,true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_title;
    }

    @Override
    public void initMyView() {
        et_service_title = (EditText) findViewById(R.id.et_service_title);
        intent = new Intent(this, FuWuXiangQingActivity.class);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNext();
            }
        });
        et_service_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                title = et_service_title.getText().toString().trim();
                intent.putExtra("title",title);
                // Setting the result on every edit means the caller gets the text even if the
                // screen closes without toNext or onBackPressed.
                setResult(3,intent);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    private void toNext() {
        title = et_service_title.getText().toString().trim();
        intent.putExtra("title",title);
        setResult(3,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the final trimmed text into the shared intent once more as the screen is
        // destroyed.
        title = et_service_title.getText().toString().trim();
        intent.putExtra("title",title);
        setResult(3,intent);
    }

    @Override
    public void onBackPressed() {
        // Same steps as toNext; both finish only after the result is set.
        title = et_service_title.getText().toString().trim();
        intent.putExtra("title",title);
        setResult(3,intent);
        finish();
    }
}
