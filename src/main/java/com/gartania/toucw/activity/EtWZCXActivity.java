/*
 * Shows one text field whose title and hint depend on the "data" extra ("1", "2" or "3"). It
 * returns the trimmed input as "data" when either the back icon or the system back button is
 * pressed. The result code is that same extra parsed as an int, so the caller can tell which field
 * was edited.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.ScreenUtils;

public class EtWZCXActivity extends Activity{

	private TextView tv_title;
	private ImageView iv_back;
	private EditText et;
	private String extra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_et_wzcx);
		
		ScreenUtils.setScreen(this);
		
		initView();
		getData();
		
	}

	/**  
	 * 获取标题情况  
	 */
	private void getData() {
		extra = getIntent().getStringExtra("data");
		// Any other value leaves the layout's default title and hint.
		if("1".equals(extra)){
			tv_title.setText("车牌号");
			et.setHint("请输入车牌号");
		}else if("2".equals(extra)){
			tv_title.setText("发动机号");
			et.setHint("请输入发动机号");
		}else if("3".equals(extra)){
			tv_title.setText("车架号");
			et.setHint("请输入车架号");
		}
	}

	/**  
	 * 获取输入框的字符串  
	 */
	private String getString() {
		// Trimmed input, so a field of spaces alone returns an empty string.
		return et.getText().toString().trim();
	}

	/**  
	 * 初始化控件  
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.txt_title_et_activity);
		iv_back = (ImageView) findViewById(R.id.iv_back_et_activity);
		et = (EditText) findViewById(R.id.et_wzcx_activity);
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EtWZCXActivity.this, WeiZhangChaXunActivity.class);
				intent.putExtra("data", getString());
				// Requires extra to be numeric; for example, "2" gives result code 2. The Intent's
				// target class has no effect on the result.
				setResult(Integer.parseInt(extra), intent);
				finish();
				
			}
		});
	}
	@Override
	public void onBackPressed() {
		// Same result path as the back icon, so both exits return the input.
		Intent intent = new Intent(EtWZCXActivity.this, WeiZhangChaXunActivity.class);
		intent.putExtra("data", getString());
		setResult(Integer.parseInt(extra), intent);
		finish();
	}
}
