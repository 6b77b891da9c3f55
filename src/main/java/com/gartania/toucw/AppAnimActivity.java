/*
 * Launch screen that plays the frame animation only while the app-wide isOne flag is 0, then opens
 * HomeActivity and finishes itself; once isOne is 1 it goes straight to HomeActivity.
 */
package com.gartania.toucw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.utils.MyAnimationDrawable;

/**
 * 
 * 动画界面
 */

public class AppAnimActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_anim_layout);
		ImageView imageView = (ImageView) findViewById(R.id.img_app_anim);
		if(MyApplication.isOne==0){
			MyAnimationDrawable.animateRawManuallyFromXML(R.drawable.animation_main, imageView, new Runnable() {
				@Override
				public void run() {
				}
			}, new Runnable() {
				@Override
				public void run() {
					// Setting isOne before leaving means later starts of this screen in the same
					// process take the else branch and skip the animation.
					MyApplication.isOne=1;
					Intent intent = new Intent(AppAnimActivity.this, HomeActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}else {
			imageView.setVisibility(View.GONE);
			startActivity(new Intent(AppAnimActivity.this, HomeActivity.class));
			finish();
		}
		
	}
	
}
