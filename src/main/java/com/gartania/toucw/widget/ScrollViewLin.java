/*
 * Extends ScrollView to forward each scroll position change to one optional listener.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to its OnScrollListener.
 */
public class ScrollViewLin extends ScrollView {
	private OnScrollListener onScrollListener;

	public ScrollViewLin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// super runs first, so the view's own scroll state is updated before the listener sees it.
		super.onScrollChanged(x, y, oldx, oldy);
		if (onScrollListener != null) {
			onScrollListener.onScrollChanged(x, y, oldx, oldy);
		}
	}

	/**
	 * Receives the new and old scroll offsets in pixels.
	 */
	public interface OnScrollListener {
		void onScrollChanged(int x, int y, int oldx, int oldy);
	}
}
