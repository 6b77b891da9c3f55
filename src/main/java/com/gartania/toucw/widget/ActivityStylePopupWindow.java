package com.gartania.toucw.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.gartania.toucw.R;

/**
 * Popup for choosing the activity type. Result codes: 2 is 团购 (group buy), 3 is 促销 (promotion);
 * a tap anywhere else closes it with RESULT_CANCELED.
 */
public class ActivityStylePopupWindow extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_style);
		findViewById(R.id.btn_tuangou).setOnClickListener(this);
		findViewById(R.id.btn_cuxiao).setOnClickListener(this);
		findViewById(R.id.pop_layout).setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tuangou:
			setResult(2);
			break;
		case R.id.btn_cuxiao:
			setResult(3);
			break;
		default:
			break;
		}
		finish();
	}
}
