/*
 * Single-column picker: setPicker labels each item with its String.valueOf text and uses the
 * values 0 to n-1, so the picked value is the item's index. 确定 reports that index as the first
 * listener argument, with 0 for the other two.
 */
package com.gartania.toucw.pickview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A picker of one option from a list; 确定 reports the picked index to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
	private final NumberPicker picker;
	private OnOptionsSelectListener onOptionsSelectListener;

	public OptionsPickerView(Context context) {
		super(context);
		picker = addPicker();
	}

	public void setPicker(ArrayList<T> optionsItems) {
		String[] names = new String[optionsItems.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = String.valueOf(optionsItems.get(i));
		}
		// Clearing the old labels first keeps the picker from pairing the new range with labels of
		// the old length.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		// For example, three items give the range 0 to 2.
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	/**
	 * option1 is an index into the list last passed to setPicker.
	 */
	public void setSelectOptions(int option1) {
		picker.setValue(option1);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
		this.onOptionsSelectListener = onOptionsSelectListener;
	}

	@Override
	void onSubmit() {
		if (onOptionsSelectListener != null) {
			onOptionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0);
		}
	}

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}
}
