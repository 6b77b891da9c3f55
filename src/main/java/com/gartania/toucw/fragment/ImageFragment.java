/*
 * Shows one carousel image page from the "ad_image" argument, or the failure_one drawable when
 * that argument is missing or empty. Tapping it opens NewsActivity for the linked news item. Only
 * ad_image, news_id, news_title and num are read from the arguments, and they must be set before
 * the view is created.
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

public class ImageFragment extends Fragment  {

	private ImageView iv;
	private String ad_image;
	private BitmapUtils bitmapUtils;
	private String group_id;
	private String car_id;
	private String ad_type_id;
	private String ad_mobile_link;
	private String ad_type;
	private String id;
	private String num;

	private String news_id;
	private String news_title;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, null);
		iv = (ImageView) view.findViewById(R.id.imageView_fragment);
		bitmapUtils = new BitmapUtils(getActivity());
		// 接收数据
		Bundle bundle = getArguments();
		// getArguments returns null when no arguments were set, and the call on it would then
		// throw.
		ad_image = bundle.getString("ad_image");
		news_id = bundle.getString("news_id");
		news_title = bundle.getString("news_title");
		num = bundle.getString("num");
		// Both null and "" fall back to the placeholder, so a page without an image still shows a
		// picture and still responds to taps.
		if (ad_image != null && !ad_image.isEmpty()) {
			bitmapUtils.display(iv, API.getSmallImageUrlLunbo(ad_image));
		}else {
			iv.setImageResource(R.drawable.failure_one);
		}

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new  Intent(getActivity(), NewsActivity.class);
				// The news id travels under the key "a", together with its title and num.
				intent.putExtra("a", news_id);
				intent.putExtra("title", news_title);
				intent.putExtra("num", num);
				startActivity(intent);
			}
		});

		return view;
	}

}
