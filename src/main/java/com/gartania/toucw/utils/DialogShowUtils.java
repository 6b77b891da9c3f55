/*
 * Builds a title-less Dialog from a layout and shows it straight from the constructor. Callers
 * then fill in the title and message and reveal buttons through the setters, acting on a dialog
 * already on screen. Each button's visibility is turned on only by its setter.
 */
package com.gartania.toucw.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gartania.toucw.R;

/**
 * 提示框：构造时显示，按钮设置后才出现
 */
public class DialogShowUtils {

	private Dialog dialog;
	private TextView tv_title;
	private TextView tv_message;
	private Button btn_positive;
	private Button btn_negative;

	/**
	 * cancelable decides whether the back key closes the dialog.
	 */
	public DialogShowUtils(Context context, boolean cancelable) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_show_utils);
		dialog.setCancelable(cancelable);
		tv_title = (TextView) dialog.findViewById(R.id.tv_title_dialog_show);
		tv_message = (TextView) dialog.findViewById(R.id.tv_message_dialog_show);
		btn_positive = (Button) dialog.findViewById(R.id.btn_positive_dialog_show);
		btn_negative = (Button) dialog.findViewById(R.id.btn_negative_dialog_show);
		// The dialog is visible before any setter runs, so every later call changes what is
		// already showing.
		dialog.show();
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		btn_positive.setText(text);
		// The listener is used as given, so after a click the dialog stays open unless the
		// listener calls dismiss.
		btn_positive.setOnClickListener(listener);
		// Only a button passed to one of these setters is made VISIBLE here.
		btn_positive.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		btn_negative.setText(text);
		btn_negative.setOnClickListener(listener);
		btn_negative.setVisibility(View.VISIBLE);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
