/*
 * Three-column year, month and day picker backed by one Calendar; the Type argument is not read.
 * Months are shown 1 to 12 while Calendar counts them from 0, hence the plus and minus one.
 * Changing the year or month resizes the day column to that month's length, and 确定 writes the
 * picks into the calendar and reports its date.
 */
package com.gartania.toucw.pickview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker (year, month, day); 确定 reports the picked date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
	private final NumberPicker year, month, day;
	/**
	 * Holds the date last set; onSubmit changes only its year, month and day, so its time of day
	 * is kept.
	 */
	private final Calendar calendar = Calendar.getInstance();
	private OnTimeSelectListener onTimeSelectListener;

	public enum Type {
		YEAR_MONTH_DAY
	}

	public TimePickerView(Context context, Type type) {
		super(context);
		year = addPicker();
		// Years can be picked from 1900 to 2100.
		year.setMinValue(1900);
		year.setMaxValue(2100);
		month = addPicker();
		month.setMinValue(1);
		month.setMaxValue(12);
		day = addPicker();
		day.setMinValue(1);
		year.setOnValueChangedListener(this);
		month.setOnValueChangedListener(this);
		// Starts at the current date.
		setTime(new Date());
	}

	public void setTime(Date date) {
		calendar.setTime(date);
		year.setValue(calendar.get(Calendar.YEAR));
		month.setValue(calendar.get(Calendar.MONTH) + 1);
		// The day maximum is set before the value, so a day such as 31 is not clamped by the
		// picker's previous maximum.
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
		this.onTimeSelectListener = onTimeSelectListener;
	}

	/** Keeps the day within the picked month. */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A cleared calendar on day 1 of the picked month gives that month's length; a leap-year
		// February gives 29 and April gives 30. A lower maximum also clamps the current day.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	void onSubmit() {
		// The month goes back to Calendar's 0-based count.
		calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
		if (onTimeSelectListener != null) {
			onTimeSelectListener.onTimeSelect(calendar.getTime());
		}
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}
}
