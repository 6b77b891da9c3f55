/*
 * Binds each car brand to a row with its name and logo, and makes the row open the right-side
 * drawer of the hosting activity. The clicked brand's id and logo are then passed to the owning
 * LookCarFragment for the drawer's list.
 */
package com.gartania.toucw.adapter;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.LookCarFragment;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.BrandListInfo;

import java.util.List;

/**
 * LookCarFragment的Adapter
 * 
 */
public class LookCarAdapter extends CommonAdapter<BrandListInfo> {
	/**
	 * Used to find the drawer in the fragment's activity and to hand it the clicked brand, so the
	 * fragment must be attached to its activity when a row is tapped.
	 */
	private LookCarFragment fragment;

	public LookCarAdapter(Context context, List<BrandListInfo> mDatas,
			int itemLayoutId, LookCarFragment fragment) {
		super(context, mDatas, itemLayoutId);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder holder, final BrandListInfo item) {
		holder.setText(R.id.brand_name, item.getBrand_name()); // 品牌名称
		// The logo field is a relative path appended to a fixed image host prefix.
		holder.setImageByUrl(R.id.imageView_item1, "http://img.carsite.example/"
				+ item.getBrand_logo(), R.mipmap.failure_one);// 品牌图片
		LinearLayout linear = holder.getView(R.id.lookcar_linear);
		linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DrawerLayout layout = (DrawerLayout) fragment.getActivity()
						.findViewById(R.id.drawer_layout);
				layout.openDrawer(Gravity.RIGHT);
				fragment.setListViewRight(item.getId(), item.getBrand_logo());
			}
		});
	}
}
