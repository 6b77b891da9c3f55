/*
 * Shows the app's version name, read from the package manager, under a title bar with a back
 * button; it loads nothing from the network.
 */
package com.gartania.toucw.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.gartania.toucw.R;

import java.util.HashMap;

/**
 * 关于我们：平台介绍与当前版本号
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "关于我们", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_about_us;
	}

	@Override
	public void initMyView() {
		TextView tv_version = (TextView) findViewById(R.id.tv_about_us_version);
		try {
			// Looks up this app's own package; if the lookup fails, the stack trace is printed and
			// the version text keeps whatever the layout had.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tv_version.setText("当前版本：" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}
}
