/*
 * Small screen helpers: read the screen width in pixels, apply a saved brightness to an Activity
 * window, and put an icon at the left of a TextView.
 */
package com.gartania.toucw.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.TextView;

public class ScreenUtils {

	//屏幕宽度（像素）
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	//按设置中保存的亮度设置界面亮度
	public static void setScreen(Context context) {
		// If nothing is saved under "screen", the window keeps its current brightness.
		String screen = SharedPreferencesUtil.getStringData(context, "screen", "");
		if (!StringUtils.isEmpty(screen)) {
			// context must be an Activity, or the cast throws.
			WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			// The saved value is scaled by 1/255, so "255" gives 1.0 (full) and "128" about 0.5.
			// Non-numeric text throws NumberFormatException.
			lp.screenBrightness = Float.valueOf(screen) * (1f / 255f);
			((Activity) context).getWindow().setAttributes(lp);
		}
	}

	//在文字左边显示图片
	public static void setDrawable(Context context, int resId, TextView textView) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}
}
