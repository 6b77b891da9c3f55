/*
 * Shows a grid of goods handed in through the arguments Bundle. newInstance stores the list under
 * "list", and onCreateView reads it back from there before binding OtherGoodsGvAdapter to the
 * grid.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.OtherGoodsGvAdapter;
import com.gartania.toucw.bean.GoodsCategoryChildInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类：一个大类下的小类
 */
public class GoodsCategoryFragment extends BaseFragment {

	private List<GoodsCategoryChildInfo.GoodsInfo> list;

	public static GoodsCategoryFragment newInstance(List<GoodsCategoryChildInfo.GoodsInfo> list) {
		GoodsCategoryFragment f = new GoodsCategoryFragment();
		Bundle args = new Bundle();
		// The cast needs a List whose runtime type is Serializable, such as ArrayList; any other
		// implementation throws ClassCastException here.
		args.putSerializable("list", (Serializable) list);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments rather than set straight on a field by newInstance, so the list
		// is still there when the system recreates the fragment.
		list = (List<GoodsCategoryChildInfo.GoodsInfo>) getArguments().getSerializable("list");
		View view = inflater.inflate(R.layout.fragment_goods_category, container, false);
		GridView gv_category = (GridView) view.findViewById(R.id.gv_goods_category);
		gv_category.setAdapter(new OtherGoodsGvAdapter(getActivity(), list, R.layout.item_grid_view_remen, "1"));
		return view;
	}
}
