/*
 * Edits a plate number and hands it back to the caller with result code 2, under the
 * "plate_number" extra. A single Intent, created in initMyView, is refreshed with the latest
 * trimmed text and set as the result after every edit, on the back arrow, on the back key and in
 * onDestroy. The caller therefore sees the current text whichever way the screen is left.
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

public class PlateNumberActivity extends BaseActivity {
	private EditText et_plate_number;
	private Intent intent;
	private String plate_number;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "车牌号码", "1", "", 0, true);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_edittext;
	}

	@Override
	public void initMyView() {
		
		et_plate_number = (EditText) findViewById(R.id.editText_phone);
		et_plate_number.setHint("请输入车牌号码");
		findViewById(R.id.image_back).setOnClickListener(this);
		// Every setResult call below reuses this one Intent, so initMyView must run before any of
		// them.
		intent=new Intent(PlateNumberActivity.this, MyCarXinXiActivity.class);
		et_plate_number.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Because the result is updated on every keystroke, an exit that skips toNext
				// still returns what was typed.
				plate_number=et_plate_number.getText().toString().trim();
				intent.putExtra("plate_number", plate_number);
				setResult(2, intent);
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> map) {}
	
	private void toNext(){
		plate_number=et_plate_number.getText().toString().trim();
		intent.putExtra("plate_number", plate_number);
		setResult(2, intent);
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		plate_number=et_plate_number.getText().toString().trim();
		intent.putExtra("plate_number", plate_number);
		setResult(2, intent);
	}
	@Override
	public void onBackPressed() {
		// This repeats toNext's steps rather than calling it, but the outcome is the same: code 2
		// with the trimmed text, then finish.
		plate_number=et_plate_number.getText().toString().trim();
		intent.putExtra("plate_number", plate_number);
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
