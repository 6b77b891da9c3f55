/*
 * Lets each row be swiped left to reveal a menu of buttons. setAdapter wraps the caller's adapter
 * so each view sits in a MenuRow, which lays the menu past the content's right edge and slides
 * both left by its offset. track follows every gesture from both the intercept and the touch
 * paths: a down picks the row and closes any other open row, a horizontal move past the touch slop
 * starts a swipe, and a vertical one first drops the row so the list scrolls. On release the row
 * snaps open if more than half the menu is showing. openRow holds the one open row, and getView
 * resets recycled rows to closed.
 */
package com.gartania.toucw.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows, swiped left, show the items of the menu its SwipeMenuCreator builds;
 * tapping an item closes the row and calls the OnMenuItemClickListener with position and index.
 */
public class SwipeMenuListView extends ListView {
	/**
	 * System drag threshold in pixels; smaller moves do not start a swipe or cancel one.
	 */
	private final int touchSlop;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	/**
	 * touchRow is the row under the current gesture, null when there is none or the gesture turned
	 * vertical; openRow is the single row left open, if any.
	 */
	private MenuRow touchRow, openRow;
	private float downX, downY;
	/**
	 * The row's offset at the down event, so dragging an open row continues from where it was.
	 */
	private int startOffset;
	private boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Tracking during intercept catches swipes that start over clickable children; returning
		// true takes the rest of the gesture from them.
		return track(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Kept so that only the event that starts the swipe sends the cancel below.
		boolean wasSwiping = swiping;
		if (track(ev)) {
			if (!wasSwiping) {
				// A cancel copy makes ListView drop the press or scroll it began for this gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** Follows a horizontal swipe over a row; returns true while the swipe is being handled here. */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Off any row, pointToPosition gives -1 and getChildAt gives null, so touchRow becomes
			// null.
			View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touchRow = child instanceof MenuRow ? (MenuRow) child : null;
			// Touching another row or empty space closes the open row at once.
			if (openRow != null && openRow != touchRow) {
				openRow.setOffset(0);
				openRow = null;
			}
			startOffset = touchRow == null ? 0 : touchRow.offset;
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Moving vertically past the slop before any horizontal swipe drops the row, so the
			// list scrolls instead.
			if (!swiping && touchRow != null && Math.abs(ev.getY() - downY) > touchSlop) {
				touchRow = null;
			}
			if (!swiping && touchRow != null && Math.abs(dx) > touchSlop) {
				swiping = true;
				// Keeps the parent from taking the gesture while the row is being swiped.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (swiping) {
				// The offset grows as the finger moves left; from 0, dx of -60 gives 60, and
				// setOffset clamps it to the menu width.
				touchRow.setOffset(startOffset - (int) dx);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// With a 200-pixel menu, an offset of 120 is past half and opens to 200, while 80
			// closes to 0.
			boolean open = touchRow.offset > touchRow.menuView.getWidth() / 2;
			touchRow.setOffset(open ? touchRow.menuView.getWidth() : 0);
			openRow = open ? touchRow : null;
			return true;
		default:
			// Other actions, such as extra pointers, report whether a swipe is under way.
			return swiping;
		}
	}

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/** A row: the adapter's view, with the menu laid out past its right edge. */
	private class MenuRow extends ViewGroup {
		final LinearLayout menuView;
		View content;
		SwipeMenu menu;
		int position;
		int offset;

		MenuRow(Context context) {
			super(context);
			menuView = new LinearLayout(context);
			addView(menuView);
		}

		void setContent(View view) {
			// A recycled content view that the adapter returns again stays in place.
			if (view == content) {
				return;
			}
			if (content != null) {
				removeView(content);
			}
			content = view;
			// Adapter views without layout params get default ones so measureChild can read them.
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			addView(view, 0);
		}

		void setMenu(final SwipeMenu menu) {
			this.menu = menu;
			menuView.removeAllViews();
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				View item = items.get(i).createView();
				// Each button takes its item's width and the full row height.
				menuView.addView(item, new LinearLayout.LayoutParams(items.get(i).getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap closes this row and clears openRow before calling the listener
						// with the row's current position.
						setOffset(0);
						openRow = null;
						if (onMenuItemClickListener != null) {
							onMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
			}
		}

		void setOffset(int offset) {
			// Clamped to 0 to menu width; the relayout moves content and menu.
			this.offset = Math.max(0, Math.min(menuView.getWidth(), offset));
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
			int height = content.getMeasuredHeight();
			// The menu is measured at its natural width and exactly the content's height, so the
			// buttons fill the row height.
			menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = r - l;
			// For a 720-pixel row, offset 200 and a 200-pixel menu, content spans -200 to 520 and
			// the menu 520 to 720.
			content.layout(-offset, 0, width - offset, b - t);
			menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), b - t);
		}
	}

	/** Wraps the caller's adapter, putting each of its views into a MenuRow. */
	private class MenuAdapter implements ListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Any convertView is a MenuRow, because the list recycles only views made by this
			// adapter.
			MenuRow row = (MenuRow) convertView;
			if (row == null) {
				row = new MenuRow(getContext());
			}
			// The row's previous content is passed as convertView so the caller's adapter can
			// reuse it.
			row.setContent(adapter.getView(position, row.content, parent));
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// The menu is built once per row object and kept through recycling, so the same rows
			// do not get a menu per position.
			if (row.menu == null && menuCreator != null) {
				SwipeMenu menu = new SwipeMenu();
				menuCreator.create(menu);
				row.setMenu(menu);
			}
			row.position = position;
			// A recycled row now shows another position, so it stops being the open row and starts
			// closed.
			if (row == openRow) {
				openRow = null;
			}
			row.offset = 0;
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
