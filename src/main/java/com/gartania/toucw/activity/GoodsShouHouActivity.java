/*
 * Shows the after-sales service screen with its title bar and fixed layout; it binds no views and
 * loads nothing.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.gartania.toucw.R;

import java.util.HashMap;

public class GoodsShouHouActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "售后服务", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_shouhou;
	}

	@Override
	public void initMyView() {
		
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		
	}

}
