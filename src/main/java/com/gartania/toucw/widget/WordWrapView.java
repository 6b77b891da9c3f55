/*
 * Lays out children left to right and wraps to a new row when the next one would pass the right
 * padding. Spacing goes around and between children. Measuring and layout share place(), which
 * either only sums the height or also positions the children.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one does not fit.
 */
public class WordWrapView extends ViewGroup {
	private final int spacing;

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 10dp gap, in pixels, between children, rows and edges.
		spacing = (int) (10 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Children are measured at most as wide as this view and at any height.
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// place runs without layout here to get the needed height, and resolveSize then fits it to
		// the parent's limits.
		setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(r - l, true);
	}

	/** Places the visible children in rows within width and returns the height they take. */
	private int place(int width, boolean layout) {
		int x = getPaddingLeft() + spacing, y = getPaddingTop() + spacing, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// A row wraps only once it holds a child, so a child wider than the row gets its own
			// row instead of wrapping forever. Example: width 300, spacing 10, children 100 wide
			// go at x 10 and 120, then 120+100+10 = 230 and 330 > 300, so the third wraps.
			if (x > getPaddingLeft() + spacing && x + w > width - getPaddingRight()) {
				x = getPaddingLeft() + spacing;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// Adds the last row's height, the bottom spacing and the padding.
		return y + rowHeight + spacing + getPaddingBottom();
	}
}
