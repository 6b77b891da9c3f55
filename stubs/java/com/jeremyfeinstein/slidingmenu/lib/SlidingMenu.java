// Stand-in for SlidingMenu: a menu behind the window's content, shown by sliding the content
// aside (showMenu/toggle); no drag gestures and no shadow.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Mode, touch mode, shadow and slide style are ignored and there are no drag gestures; showMenu
 * and toggle move the content by the behind width at once rather than sliding it.
 */
public class SlidingMenu extends RelativeLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_WINDOW = 0;

	private View menu;
	private View content;
	private int behindWidth = LayoutParams.MATCH_PARENT;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
	}

	public void setMenu(int res) {
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		menu.setVisibility(View.INVISIBLE);
		addView(menu, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return menu;
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		menu.getLayoutParams().width = width;
		requestLayout();
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidth(int width) {
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return showing;
	}

	public void showMenu() {
		showing = true;
		menu.setVisibility(View.VISIBLE);
		content.setTranslationX(behindWidth);
	}

	private void showContent() {
		showing = false;
		menu.setVisibility(View.INVISIBLE);
		content.setTranslationX(0);
	}

	public void toggle() {
		if (showing) {
			showContent();
		} else {
			showMenu();
		}
	}
}
