/*
 * Static FAQ screen: all content comes from the layout, shown under a title bar with a back
 * button, and initMyView and loadData do nothing.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 常见问题
 */
public class FAQActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "常见问题", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_faq;
	}

	@Override
	public void initMyView() {

	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}
}
