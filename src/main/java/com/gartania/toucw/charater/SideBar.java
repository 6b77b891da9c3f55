/*
 * Custom view that draws the index letters in equal rows and turns touches into letter choices.
 * onTouchEvent stores the touched row in choose, calls the listener when the finger reaches a new
 * row, and invalidates. onDraw then paints the chosen letter blue and the rest grey. Lifting or
 * cancelling clears the choice.
 */
package com.gartania.toucw.charater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A–Z (and #) index; touching or sliding over a letter reports it to the listener.
 */
public class SideBar extends View {
	/**
	 * Twenty-seven entries, A to Z then #; this order sets both the drawing order and the mapping
	 * from touch row to letter.
	 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Index into LETTERS of the highlighted row, or -1 when no finger is down.
	 */
	private int choose = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Multiplying by scaledDensity makes the text 12 scaled pixels, so it follows the user's
		// font-size setting.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requested size: two row heights wide and one row per letter tall. E.g. font spacing 20
		// px gives rows of 24, so the request is 48 by 648, which resolveSize then fits to the
		// parent's spec.
		int letterHeight = (int) (paint.getFontSpacing() * 1.2f);
		setMeasuredDimension(resolveSize(letterHeight * 2, widthMeasureSpec), resolveSize(letterHeight * LETTERS.length, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rows divide the real height evenly, so drawing and touch mapping follow whatever size
		// the layout gave.
		float letterHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0xFF) : Color.GRAY);
			// The baseline sits at the row top plus half the row height plus half the text size,
			// which roughly centres each letter in its row.
			canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * i + (letterHeight + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a row. E.g. height 540 gives rows of 20, so y=105 yields 5.25, truncated to 5,
		// which is F. Results outside 0 to 26 are ignored by the check below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
		} else if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		invalidate();
		// Returning true claims the whole gesture, so move and up events keep arriving after the
		// down.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
