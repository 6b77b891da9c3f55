/*
 * A ListView that lets the list be dragged past its top edge by up to mContentMaxMoveHeight pixels
 * and passes each scroll offset to a MyScroll callback, which setMyScroll must supply before the
 * list first scrolls.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FlexiListView extends ListView{
	private MyScroll myScroll;
	private int mScrollY;
	public FlexiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlexiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlexiListView(Context context) {
		super(context);
	}
	// 向上越界时允许的最大回弹距离
	int mContentMaxMoveHeight = 800;
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		myScroll.getScroll2(scrollY);
		mScrollY = scrollY;
		// The default limit is kept unless the target offset lies above -maxOverScrollY; for
		// example, with limit 0, scrollY 0 and deltaY -50 the target -50 falls through, and the
		// limit becomes 800.
		if (scrollY + deltaY > scrollRangeY + maxOverScrollY
				|| scrollY + deltaY >= -maxOverScrollY) {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX,
					maxOverScrollY, isTouchEvent);
		}
		maxOverScrollY = mContentMaxMoveHeight;
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}
	
	/**
	 * Returns the scrollY passed to the latest overScrollBy, which is the offset before that
	 * call's delta is applied.
	 */
	public int getScrolly(){
		return mScrollY;
	}
	
	public void setMyScroll(MyScroll myScroll) {
		this.myScroll = myScroll;
	}
	
	public interface MyScroll{
		void getScroll2(int scrollY);
	}
}
