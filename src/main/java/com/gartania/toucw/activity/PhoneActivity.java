/*
 * Edits a contact phone number and returns it to the caller as result code 1, with the trimmed
 * text in the "phone" extra. The result is set after every edit, on the back button or key, and in
 * onDestroy, so the latest text is returned however the screen closes.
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

public class PhoneActivity extends BaseActivity {
    private EditText edit_phone;
    private String phone_str;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "联系电话", "1", "", 0, true);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_edittext;
    }

    @Override
    public void loadData(HashMap<String, String> hashMap_values) {

    }

    @Override
    public void initMyView() {
        findViewById(R.id.image_back).setOnClickListener(PhoneActivity.this);
        edit_phone = (EditText) findViewById(R.id.editText_phone);
        intent = new Intent(this, ShangJiaFaBuActivity.class);
        edit_phone.addTextChangedListener(new TextWatcher() {
            // This field shadows the activity's intent, so results set while typing carry this
            // Intent. toNext and onBackPressed then replace that result with the activity's
            // Intent, which holds the same extra.
            Intent intent = new Intent(PhoneActivity.this, ShangJiaFaBuActivity.class);

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone_str = edit_phone.getText().toString().trim();
                intent.putExtra("phone", phone_str);
                // Setting the result on each change keeps it current if the screen closes some
                // other way.
                setResult(1, intent);
            }
        });

    }

    private void toNext() {
        phone_str = edit_phone.getText().toString().trim();
        intent.putExtra("phone", phone_str);
        setResult(1, intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phone_str = edit_phone.getText().toString().trim();
        intent.putExtra("phone", phone_str);
        setResult(1, intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the result is set before finish; super is not
        // called.
        phone_str = edit_phone.getText().toString().trim();
        intent.putExtra("phone", phone_str);
        setResult(1, intent);
        this.finish();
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
