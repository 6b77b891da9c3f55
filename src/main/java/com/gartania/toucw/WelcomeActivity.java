/*
 * Routes the launch by the stored "isFinish" value. "0", which is also the default, calls
 * SharedPreferencesUtil.delete and opens AboutActivity, while "1" opens AppAnimActivity; both
 * cases then finish this screen. Any other stored value starts nothing.
 */
package com.gartania.toucw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartania.toucw.utils.SharedPreferencesUtil;

public class WelcomeActivity extends Activity {
    private String isFish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFish = SharedPreferencesUtil.getStringData(getApplicationContext(), "isFinish", "0");
		if("0".equals(isFish)){
			SharedPreferencesUtil.delete(getApplicationContext());
			inAbout();
			finish();
		}else if("1".equals(isFish)){
			inMain();
			finish();
		}
	}
	/*跳到主界面*/
	private void inMain(){
		Intent intent = new Intent(WelcomeActivity.this, AppAnimActivity.class);
		startActivity(intent);
	}
	/*跳到about页面*/
	private void inAbout(){
		Intent intent = new Intent(WelcomeActivity.this,AboutActivity.class);
		startActivity(intent);
	}
	
	
}
