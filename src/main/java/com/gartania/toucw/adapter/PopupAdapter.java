/*
 * Shows insurance options as plain strings and colours the chosen one, reading that choice from a
 * separate BaoXianInfo rather than from the strings themselves.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BaoXianInfo;

import java.util.List;

/**
 * 保险选项的弹出列表，当前选中（flag 为 "1"）的选项显示为黄色
 */
public class PopupAdapter extends CommonAdapter<String> {
	private BaoXianInfo info;

	public PopupAdapter(BaoXianInfo info, Context context, List<String> mDatas) {
		super(context, mDatas, R.layout.item_pop_baoxian);
		this.info = info;
	}

	@Override
	public void convert(ViewHolder holder, String item) {
		TextView tv = holder.getView(R.id.tv_pop_baoxian);
		tv.setText(item);
		// The row position indexes info.getLists(), so that list must match mDatas in order and be
		// at least as long.
		boolean checked = "1".equals(info.getLists().get(holder.getPosition()).getFlag());
		tv.setTextColor(checked ? Color.parseColor("#EDA457") : Color.BLACK);
	}
}
