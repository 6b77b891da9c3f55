/*
 * Places header views above a grid's items, each header filling a whole row. setAdapter wraps the
 * caller's adapter in HeaderAdapter, which puts numColumns positions in front of the data for each
 * header and shifts data positions by that amount. In each header row, the first position returns
 * the header's full-width wrapper and the rest return invisible fillers that match the header's
 * height, so the row's height fits the header. Headers added after setAdapter still change the
 * count, since heads() is read on each call.
 */
package com.gartania.toucw.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose header views each take a whole row; a header row counts numColumns positions.
 */
public class HeaderGridView extends GridView {

	/**
	 * headers and rows are parallel: rows.get(i) is the wrapper holding headers.get(i).
	 */
	private final List<View> headers = new ArrayList<View>();

	private final List<View> rows = new ArrayList<View>();

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		headers.add(v);
		// Forcing the wrapper to the grid's inner width lets the header span the row instead of
		// one column cell; a 720-pixel grid with 10 pixels of padding on each side measures it at
		// 700.
		FrameLayout row = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
						- HeaderGridView.this.getPaddingRight();
				super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		};
		row.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		rows.add(row);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter passes through unwrapped.
		super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
	}

	private class HeaderAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		private int columns() {
			// getNumColumns can report AUTO_FIT (-1) before layout; the floor of 1 keeps the
			// arithmetic positive.
			return Math.max(1, getNumColumns());
		}

		private int heads() {
			// For example, 2 headers and 3 columns give 6 header positions, so data item 0 sits at
			// position 6.
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return heads() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < heads() ? null : adapter.getItem(position - heads());
		}

		@Override
		public long getItemId(int position) {
			return position < heads() ? -1 : adapter.getItemId(position - heads());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Header positions are disabled, so not every item is enabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= heads() && adapter.isEnabled(position - heads());
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE keeps header wrappers and fillers out of view recycling, so they are never
			// handed to the wrapped adapter as convertView.
			return position < heads() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - heads());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= heads()) {
				return adapter.getView(position - heads(), convertView, parent);
			}
			// With 3 columns, position 4 belongs to header 1, and 4 % 3 = 1 makes it a filler.
			final View header = headers.get(position / columns());
			if (position % columns() == 0) {
				return rows.get(position / columns());
			}
			View filler = new View(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// The filler copies the header's measured height and takes the width of its
					// cell.
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
			filler.setVisibility(View.INVISIBLE);
			return filler;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go straight to the wrapped adapter, so its data changes refresh the grid.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
