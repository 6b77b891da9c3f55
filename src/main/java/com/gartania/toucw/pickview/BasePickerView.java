/*
 * Builds a bottom-sheet dialog entirely in code: a bar with 取消, a title and 确定 above a row that
 * holds the pickers. Subclasses add NumberPickers with addPicker in their constructors and
 * implement onSubmit to read them. 取消 only dismisses, while 确定 dismisses and then calls onSubmit.
 * show places the window along the bottom at full width.
 */
package com.gartania.toucw.pickview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A panel shown over the bottom of the screen: a bar with 取消, a title and 确定 above a row of pickers.
 */
abstract class BasePickerView {
	final Context context;
	final Dialog dialog;
	final TextView title;
	final LinearLayout pickers;

	BasePickerView(Context context) {
		this.context = context;
		LinearLayout bar = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is assigned later in the constructor, but it is set by the time any click
				// arrives.
				dialog.dismiss();
			}
		});
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		Button submit = new Button(context);
		submit.setText("确定");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onSubmit();
			}
		});
		bar.addView(cancel);
		// Zero width with weight 1 lets the title take all the space between the two buttons.
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		bar.addView(submit);
		pickers = new LinearLayout(context);
		pickers.setGravity(Gravity.CENTER);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		panel.addView(bar);
		panel.addView(pickers);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(panel);
	}

	NumberPicker addPicker() {
		NumberPicker picker = new NumberPicker(context);
		// Blocking descendant focus keeps the picker's text field from taking focus, so values
		// change by scrolling.
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Equal weights split the row width evenly among all pickers.
		pickers.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/** Called with the picked values when 确定 is tapped. */
	abstract void onSubmit();

	/**
	 * Applies to every picker added so far, so call it after the subclass has built its pickers.
	 */
	public void setCyclic(boolean cyclic) {
		for (int i = 0; i < pickers.getChildCount(); i++) {
			((NumberPicker) pickers.getChildAt(i)).setWrapSelectorWheel(cyclic);
		}
	}

	public void show() {
		dialog.show();
		// Gravity and size are set on the window once the dialog is showing, so it spans the full
		// width at the bottom edge.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
