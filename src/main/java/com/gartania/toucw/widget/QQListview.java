package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView in which a row swiped left slides over to show its last child (a delete button laid
 * out past the row's right edge); turnToNormal slides it back.
 */
public class QQListview extends ListView {
	private final int touchSlop;
	private float downX, downY;
	private View openRow;

	public QQListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (-dx > touchSlop && -dx > Math.abs(ev.getY() - downY)) {
				turnToNormal();
				View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
				if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
					ViewGroup group = (ViewGroup) row;
					group.scrollTo(group.getChildAt(group.getChildCount() - 1).getWidth(), 0);
					openRow = group;
				}
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(ev);
	}

	public void turnToNormal() {
		if (openRow != null) {
			openRow.scrollTo(0, 0);
			openRow = null;
		}
	}
}
