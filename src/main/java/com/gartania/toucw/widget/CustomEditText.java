/*
 * Lets an EditText's own text scroll vertically inside a scrolling parent by keeping the parent
 * from stealing the drag.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose own text scrolls when it sits inside a ScrollView.
 */
public class CustomEditText extends EditText {

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Applies only when the text can actually scroll, so short text leaves the parent
		// scrolling as usual.
		if (canScrollVertically(1) || canScrollVertically(-1)) {
			// Parents are blocked for the gesture and released on UP or CANCEL.
			getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
					&& event.getAction() != MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(event);
	}
}
