/*
 * Holds the settings of one swipe-menu button and builds a centred TextView from them in
 * createView; SwipeMenuListView uses getWidth as that view's layout width. Fields left unset keep
 * Java defaults, so an item without setWidth gets zero width and a null title shows no text.
 */
package com.gartania.toucw.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a SwipeMenu: its title, title size (sp) and colour, background and width (px).
 */
public class SwipeMenuItem {
	private final Context context;
	private String title;
	private int titleColor;
	private int titleSize;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	int getWidth() {
		return width;
	}

	/** Builds the button shown in the row. */
	TextView createView() {
		TextView view = new TextView(context);
		view.setText(title);
		view.setTextColor(titleColor);
		// titleSize is read as sp; an unset size is 0.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
		// A null background clears any background.
		view.setBackgroundDrawable(background);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
