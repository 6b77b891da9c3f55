/*
 * Shows one carousel page for a review item, as a support-library Fragment. The image comes from
 * ad_image through API.getSmallImageUrl, falling back to failure_one when that value is missing or
 * empty. Tapping the page opens NewsActivity with the review's id and title. All values are read
 * from the arguments Bundle in onCreateView.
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
import com.gartania.toucw.activity.NewsActivity;
import com.gartania.toucw.utils.API;
import com.lidroid.xutils.BitmapUtils;

/**
 * 点评
 */
public class ImageFragmentThree extends Fragment  {

	private ImageView iv;
	private String ad_image;
	private BitmapUtils bitmapUtils;
	private String appraisal_title;
	private String appraisal_id;
	private String num;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, null);
		iv = (ImageView) view.findViewById(R.id.imageView_fragment);
		bitmapUtils = new BitmapUtils(getActivity());
		// 接收数据
		Bundle bundle = getArguments();
		// If the fragment was created without arguments, bundle is null and this throws.
		ad_image = bundle.getString("ad_image");
		appraisal_id = bundle.getString("appraisal_id");
		appraisal_title = bundle.getString("appraisal_title");
		num = bundle.getString("num");
		// null and "" are both treated as no image and show the failure_one placeholder.
		if (ad_image != null && !ad_image.isEmpty()) {
			bitmapUtils.display(iv, API.getSmallImageUrl(ad_image));
		}else {
			iv.setImageResource(R.drawable.failure_one);
		}

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new  Intent(getActivity(), NewsActivity.class);
				// The review id is sent under "a" and its title under "title", the same keys
				// ImageFragment uses for news.
				intent.putExtra("a", appraisal_id);
				intent.putExtra("title", appraisal_title);
				intent.putExtra("num", num);
				startActivity(intent);
			}
		});

		return view;
	}

}
