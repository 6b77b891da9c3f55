package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh-and-load layout, taking its pull-down colours as colour values.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setColorScheme(int... colors) {
		setColorSchemeColors(colors);
	}
}
