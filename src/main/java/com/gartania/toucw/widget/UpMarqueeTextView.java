package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * A one-line TextView in which each new text scrolls up from below into place.
 */
public class UpMarqueeTextView extends TextView {

	public UpMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		if (getHeight() > 0) {
			TranslateAnimation up = new TranslateAnimation(0, 0, getHeight(), 0);
			up.setDuration(500);
			startAnimation(up);
		}
	}
}
