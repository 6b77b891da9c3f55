/*
 * Adapter whose mode is set by the constructor used: one sets list, the other sets groups, and
 * every method branches on list being null. In flat mode, getView shows a letter header only on
 * the first row carrying that letter, so rows with the same letter must sit next to each other.
 */
package com.gartania.toucw.charater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gartania.toucw.LookCarFragment;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.LookCarAdapter;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.List;

/**
 * The letter-indexed brand list, in one of two forms: one row per SortModel (the letter shown
 * above the first brand of each letter), or one row per letter group of brands, listed below
 * the letter, whose taps go to the LookCarFragment. Sections are the letters' char codes.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private final Context mContext;
	private List<SortModel> list;
	/**
	 * Set only by the second constructor. Each inner list must be non-empty, because its first
	 * element supplies the group's letter.
	 */
	private List<List<BrandListInfo>> groups;
	private LookCarFragment fragment;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public SortAdapter(Context mContext, List<List<BrandListInfo>> groups, LookCarFragment fragment) {
		this.mContext = mContext;
		this.groups = groups;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// When list is null, groups must be non-null, because the check falls through to it.
		return list != null ? list.size() : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (list == null) {
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
			}
			List<BrandListInfo> group = groups.get(position);
			((TextView) view.findViewById(R.id.catalog)).setText(group.get(0).getBrand_letter());
			((ListViewForScrollView) view.findViewById(R.id.lv_item)).setAdapter(new LookCarAdapter(mContext, group, R.layout.item_car_brand, fragment));
			return view;
		}
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
		}
		SortModel model = list.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		// The header shows only on the first row with its letter. E.g. with letters A, A, B, row 1
		// maps to section 65 ('A'), whose first row is 0, so row 1's header is hidden.
		catalog.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
		catalog.setText(model.getSortLetters());
		((TextView) view.findViewById(R.id.brand_name)).setText(model.getName());
		// The full logo address is the big-image base url with the model's url appended.
		ImageTools.loadPic(API.IMAGE_BIG_BASE_URL + model.getUrl(), (ImageView) view.findViewById(R.id.imageView_item1), R.mipmap.failure_one);
		return view;
	}

	@Override
	public Object[] getSections() {
		// Returns null; sections are used only as char codes through the two int methods below.
		return null;
	}

	/** Returns the first position filed under the letter whose char code is section, or -1. */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan calling getSectionForPosition for each row, so every header check in getView
		// costs time in proportion to the row count.
		for (int i = 0; i < getCount(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The first character of the upper-cased letter, as an int. E.g. "b" gives 66 and "#"
		// gives 35. An empty letter string throws StringIndexOutOfBoundsException.
		String letter = list != null ? list.get(position).getSortLetters() : groups.get(position).get(0).getBrand_letter();
		return letter.toUpperCase().charAt(0);
	}
}
