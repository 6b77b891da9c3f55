/*
 * Shows one carousel page on the group-purchase screen. It loads ad_image through
 * API.getSmallImageUrl, or shows the failure_one drawable when that value is missing or empty.
 * Tapping the page opens TuanCheXiangQingActivity for the linked group and car. All values come
 * from the arguments Bundle, which must be set before the view is created.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.TuanCheXiangQingActivity;
import com.gartania.toucw.utils.API;
import com.lidroid.xutils.BitmapUtils;

/**
 * 团车界面轮播图
 */
public class ImageFragmentTwo extends Fragment  {

	private ImageView iv;
	private String ad_image;
	private BitmapUtils bitmapUtils;
	private String group_id;
	private String car_id;
	private String ad_type_id;
	private String ad_mobile_link;
	private String ad_type;
	private String id;
	private String news_title;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, null);
		iv = (ImageView) view.findViewById(R.id.imageView_fragment);
		bitmapUtils = new BitmapUtils(getActivity());
		// 接收数据
		Bundle bundle = getArguments();
		// Throws if no arguments were set, because getArguments then returned null.
		id = bundle.getString("id");
		ad_type = bundle.getString("ad_type");
		ad_mobile_link = bundle.getString("ad_mobile_link");
		ad_type_id = bundle.getString("ad_type_id");
		ad_image = bundle.getString("ad_image");
		// An empty string counts as no image, just like null.
		if (ad_image != null && !ad_image.isEmpty()) {
			bitmapUtils.display(iv, API.getSmallImageUrl(ad_image));
		}else {
			iv.setImageResource(R.drawable.failure_one);
		}

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new  Intent(getActivity(), TuanCheXiangQingActivity.class);
		        // The key names change on the way out: the "ad_mobile_link" argument is sent as
		        // "group_id", and the "id" argument is sent as "car_id".
		        intent.putExtra("group_id",ad_mobile_link);
		        intent.putExtra("car_id",id);
		        startActivity(intent);
			}
		});

		return view;
	}

}
