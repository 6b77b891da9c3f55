/*
 * Shows the activity_xianxiajiana layout when the activity is created and has no other behaviour.
 */
package com.gartania.toucw.alipay;

import android.app.Activity;
import android.os.Bundle;

import com.gartania.toucw.R;

public class XianXiaJiaNaAcitivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xianxiajiana);
	}

}
