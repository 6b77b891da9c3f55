/*
 * An activity shown as a popup that offers a nationwide choice and the city passed in the
 * "city_name" extra, and returns the pick to its caller as a result code.
 */
package com.gartania.toucw.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gartania.toucw.R;

public class RegionNamePopupWindow extends Activity implements View.OnClickListener {
	private Button btn_quanguo, btn_shi;
	private RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_style);

		btn_quanguo = (Button) findViewById(R.id.btn_tuangou);
		btn_shi = (Button) findViewById(R.id.btn_cuxiao);
		btn_quanguo.setText("全国");
		String str_city_name = getIntent().getStringExtra("city_name");
		btn_shi.setText(str_city_name);
		layout = (RelativeLayout) findViewById(R.id.pop_layout);
		// Tapping the surrounding layout dismisses the popup with result 4, which is distinct from
		// both buttons.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(4);
				finish();
			}
		});
		btn_quanguo.setOnClickListener(this);
		btn_shi.setOnClickListener(this);

	}
	
	/**
	 * A touch that no child view consumes closes the activity without calling setResult, so the
	 * caller gets the default cancelled result.
	 */
	public boolean onTouchEvent(MotionEvent event) {  
	    finish();// 这里不管单击是什么，都关闭Activity  
	    return true;  
	} 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tuangou:
			setResult(5);
			break;
		// Result 6 carries the trimmed city text under "region_name", while result 5 for the
		// nationwide button carries no data.
		case R.id.btn_cuxiao:
			Intent intent = new Intent();
			String region_name = btn_shi.getText().toString().trim();
			intent.putExtra("region_name", region_name);
			setResult(6, intent);
			break;
		default:
			break;
		}
		// Every branch, including unknown ids, closes the popup.
		finish();
	}

}
