/*
 * Draws the text list in the picture filter drawer and marks the selected entry with a colour and
 * a tick icon, matching either by position or by text as set at construction.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;

import java.util.List;

/**
 * 图片筛选抽屉的文字列表。标出已选项：给了 text 且 flag 不为 0 时是等于 text 的项，否则是第 flag 项
 */
public class TextAdapterTwo extends CommonAdapter<String> {
	private int flag;
	private String text;

	public TextAdapterTwo(List<String> mDatas, Context context, int flag) {
		// The short constructor passes null text, so it always selects by the position given in
		// flag.
		this(context, mDatas, R.layout.item_string_textview_two, flag, null);
	}

	public TextAdapterTwo(Context context, List<String> mDatas, int itemLayoutId, int flag,
			String text) {
		super(context, mDatas, itemLayoutId);
		this.flag = flag;
		this.text = text;
	}

	@Override
	public void convert(ViewHolder holder, String item) {
		// With null text and flag 2, row 2 is marked; with text "SUV" and flag 1, every row whose
		// item equals "SUV" is marked; with flag 0, row 0 is marked whatever the text.
		boolean checked = text == null || flag == 0 ? holder.getPosition() == flag : item.equals(text);
		TextView tv = holder.getView(R.id.txt_item_string_textview);
		tv.setText(item);
		tv.setTextColor(checked ? Color.parseColor("#126FA6") : Color.BLACK);
		holder.getView(R.id.iv_item_string_textview).setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
