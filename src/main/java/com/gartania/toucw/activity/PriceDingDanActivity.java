/*
 * Edits a price and returns it to the caller under the "price" extra with result code 8. It shares
 * PriceActivity's layout and flow, but first sets the unit label to "元". The back arrow goes
 * through toNext and the back key repeats its steps, so both return the current trimmed text and
 * close the screen.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

public class PriceDingDanActivity extends BaseActivity {
	private EditText edit_price;
	private Intent intent;
	private TextView tv_danwei;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "价格填写", "1", "", 0, true);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_price;
	}

	@Override
	public void initMyView() {
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		// The label is set in code because the shared layout serves both price screens.
		tv_danwei.setText("元");
		edit_price = (EditText) findViewById(R.id.editText_price);
		intent=new Intent(PriceDingDanActivity.this, ShangJiaFaBuActivity.class);
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toNext();
			}
		});
		StringUtils.setPricePoint(edit_price);
		edit_price.addTextChangedListener(new TextWatcher() {
			// The watcher's own Intent hides the activity's field, so results set while typing use
			// a separate Intent from the one toNext and onBackPressed fill.
			Intent intent=new Intent(PriceDingDanActivity.this, ShangJiaFaBuActivity.class);
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				String price_str = edit_price.getText().toString().trim();
				intent.putExtra("price",price_str);
				setResult(8, intent);
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> map) {}
	
	private void toNext(){
		String price_str = edit_price.getText().toString().trim();
		intent.putExtra("price",price_str);
		// The last setResult before finish wins, so the value returned is the text at the moment
		// of leaving.
		setResult(8, intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public void onBackPressed() {
		String price_str = edit_price.getText().toString().trim();
		intent.putExtra("price",price_str);
		setResult(8, intent);
		finish();
	}

}
