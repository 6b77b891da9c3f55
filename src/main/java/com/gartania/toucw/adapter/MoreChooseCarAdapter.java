/*
 * Reuses ChooseCarAdapter's binding unchanged; only the layout the caller supplies can make these
 * rows differ.
 */
package com.gartania.toucw.adapter;

import android.content.Context;

import com.gartania.toucw.bean.MoreChooseInfo;

import java.util.List;

/**
 * 更多条件选车结果，行与条件选车相同
 */
public class MoreChooseCarAdapter extends ChooseCarAdapter {

	public MoreChooseCarAdapter(Context context, List<MoreChooseInfo> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}
}
