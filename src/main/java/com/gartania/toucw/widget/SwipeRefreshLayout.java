/*
 * Adds pull-up load-more to the support SwipeRefreshLayout. A drag up at the end of a child
 * ListView adds a ProgressBar footer and calls the listener once. Loading stays on until
 * setLoading(false) removes the footer. The ListView is found on demand, and the loading flag
 * guards against repeat calls.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A pull-down refresh layout that also loads more: pulling up at the end of its list shows a
 * loading footer and calls the OnLoadListener until setLoading(false).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
	private final int touchSlop;
	/**
	 * One ProgressBar is reused as the footer, and it is added or removed as loading changes.
	 */
	private final ProgressBar footer;
	private OnLoadListener onLoadListener;
	/**
	 * Filled in lazily by canLoad from this layout's children.
	 */
	private ListView listView;
	private boolean loading;
	private float downY;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		footer = new ProgressBar(context);
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	public void setColorSchemeResourcesBottom(int... colorResIds) {
		// Only the first colour resource is used, and it tints the footer's spinner.
		footer.getIndeterminateDrawable().setColorFilter(getResources().getColor(colorResIds[0]), PorterDuff.Mode.SRC_IN);
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		// Before canLoad has found the list, only the flag changes and no footer is added.
		if (listView == null) {
			return;
		}
		if (loading) {
			listView.addFooterView(footer);
		} else {
			listView.removeFooterView(footer);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop && canLoad()) {
			setLoading(true);
			// setLoading(true) runs first, so canLoad is false for later MOVE events and onLoad
			// fires only once per load.
			onLoadListener.onLoad();
		}
		return super.dispatchTouchEvent(ev);
	}

	/** True when nothing is loading and the list's last row is fully shown. */
	private boolean canLoad() {
		if (listView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				// If several children are ListViews, the last one wins.
				if (getChildAt(i) instanceof ListView) {
					listView = (ListView) getChildAt(i);
				}
			}
		}
		if (loading || onLoadListener == null || listView == null || listView.getAdapter() == null || listView.getChildCount() == 0) {
			return false;
		}
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// Example: with 20 adapter items, loading starts only when position 19 is visible and its
		// bottom sits within the list's bottom padding.
		return listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
