/*
 * Edits an engine number and hands it back, trimmed, as the extra "engine" with result code 4. The
 * result intent is built once in initMyView and updated on each text change, back press, back-icon
 * tap and destroy, so the latest text is stored however the screen closes.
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

public class EngineActivity extends BaseActivity
{
    private EditText et_engine;
    private String engine;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView(true, true, "发动机号", "1", "", 0, true);

    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_edittext;
    }

    @Override
    public void initMyView()
    {

        et_engine = (EditText) findViewById(R.id.editText_phone);
        et_engine.setHint("请输入发动机号");
        findViewById(R.id.image_back).setOnClickListener(this);
        // Used only to carry the result data; MyCarXinXiActivity is never started from here.
        intent = new Intent(this, MyCarXinXiActivity.class);
        et_engine.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                engine = et_engine.getText().toString().trim();
                intent.putExtra("engine", engine);
                setResult(4, intent);
            }
        });
    }

    private void toNext()
    {
        engine = et_engine.getText().toString().trim();
        intent.putExtra("engine", engine);
        setResult(4, intent);
        finish();
    }

    @Override
    public void loadData(HashMap<String, String> map)
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        engine = et_engine.getText().toString().trim();
        intent.putExtra("engine", engine);
        setResult(4, intent);
    }

    @Override
    public void onBackPressed()
    {
        engine = et_engine.getText().toString().trim();
        intent.putExtra("engine", engine);
        setResult(4, intent);
        finish();
    }

    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            // The back icon takes the same path as the back button: store the result, then finish.
            case R.id.image_back:
                toNext();
                break;
        }
    }
}
