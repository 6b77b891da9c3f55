/*
 * A screen that only shows its layout: onCreate calls initView with empty texts and false flags,
 * and its view setup and data loading do nothing.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 
 * 展示保证金界面
 * 
 *
 */

public class BZJShowActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(false, false, "", "", "", 0, false);
	}
	
	@Override
	public int getLayout() {
		return R.layout.activity_bzj_show;
	}

	@Override
	public void initMyView() {
		
	}

	@Override
	public void loadData(HashMap<String, String> paramMap) {
		
	}

}
