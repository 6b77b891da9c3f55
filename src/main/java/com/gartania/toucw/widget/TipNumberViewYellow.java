/*
 * A round yellow badge with white 10sp centred text showing a count.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A yellow round badge showing a count; counts above 99 show as "99+".
 */
public class TipNumberViewYellow extends TextView {

	public TipNumberViewYellow(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		// The background is an oval, so it looks round only when the view is square.
		background.setColor(Color.rgb(0xFF, 0xC1, 0x07));
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
	}

	public void setNotifiText(int text) {
		// Example: 5 shows "5" and 150 shows "99+". Zero and negative numbers are shown as they
		// are.
		setText(text > 99 ? "99+" : String.valueOf(text));
	}
}
