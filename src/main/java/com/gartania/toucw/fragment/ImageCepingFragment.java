/*
 * Shows one image page, as a support-library Fragment, for the picture named by its "img"
 * argument. Tapping it opens CepingInfoActivity with the item's id, title and num. All four values
 * come from the arguments Bundle, so the fragment has to be created with arguments set.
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
import com.gartania.toucw.activity.CepingInfoActivity;
import com.gartania.toucw.utils.API;
import com.lidroid.xutils.BitmapUtils;

public class ImageCepingFragment extends Fragment  {

	private ImageView iv;
	private String img;
	private String id;
	private String title;
	private String num;
	private BitmapUtils bitmapUtils;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_image, null);
		iv = (ImageView) view.findViewById(R.id.imageView_fragment);
		// 接收数据
		Bundle bundle = getArguments();
		// If no arguments were set, getArguments returned null and this line throws a
		// NullPointerException.
		id = bundle.getString("id");
		img = bundle.getString("img");
		title = bundle.getString("title");
		num = bundle.getString("num");
		bitmapUtils = new BitmapUtils(getActivity());
		// The path is turned into a URL by API.getSmallImageUrlLunbo, and BitmapUtils loads it
		// into iv asynchronously.
		bitmapUtils.display(iv, API.getSmallImageUrlLunbo(img));

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new  Intent(getActivity(), CepingInfoActivity.class);
				// The id is passed under the key "a", not "id".
				intent.putExtra("a", id);
				intent.putExtra("title", title);
				intent.putExtra("num", num);
				startActivity(intent);
			}
		});

		return view;
	}

}
