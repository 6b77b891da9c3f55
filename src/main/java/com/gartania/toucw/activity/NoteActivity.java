/*
 * Edits a free-text note and hands it back to the caller as result code 2, with the trimmed text
 * in the "note" extra. The result is set again after every edit, on the back button or key, and in
 * onDestroy, so the caller gets the latest text whichever way the screen closes.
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

public class NoteActivity extends BaseActivity {
    private EditText et_note;
    private String note;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "备注", "1", "", 0, true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_note;
    }

    @Override
    public void initMyView() {
        et_note = (EditText) findViewById(R.id.et_note);
        findViewById(R.id.image_back).setOnClickListener(this);
        // One Intent is reused for every result, and each putExtra replaces the previous "note"
        // value.
        intent = new Intent(this, FuWuXiangQingActivity.class);
        et_note.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the result on every change keeps it current even if the screen closes
                // without toNext or onBackPressed.
                note = et_note.getText().toString().trim();
                intent.putExtra("note", note);
                setResult(2, intent);
            }
        });

    }

    @Override
    public void loadData(HashMap<String, String> hashMap_values) {

    }

    private void toNext() {
        note = et_note.getText().toString().trim();
        intent.putExtra("note", note);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        note = et_note.getText().toString().trim();
        intent.putExtra("note", note);
        setResult(2, intent);
    }

    /**
     * Replaces the default back handling so the result is set before finish; super is not called.
     */
    @Override
    public void onBackPressed() {
        note = et_note.getText().toString().trim();
        intent.putExtra("note", note);
        setResult(2, intent);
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
