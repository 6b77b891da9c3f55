/*
 * Shows one page of the welcome sequence, choosing its image from the "id" argument, 0 to 3. Only
 * page 3 shows the enter button, which opens `AppAnimActivity` and closes the host activity.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartania.toucw.AppAnimActivity;
import com.gartania.toucw.R;

public class WelcomeFragment extends Fragment {

	private ImageView iv;
	private ImageView iv_in;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome, null);
		iv_in = (ImageView) view.findViewById(R.id.image_view_goin_wel);
		iv = (ImageView) view.findViewById(R.id.image_view_fragment_wel);
		// Needs a non-null arguments bundle. A missing "id" reads as 0, and values outside 0 to 3
		// keep whatever image and button visibility the layout defines.
		int id = getArguments().getInt("id");
		switch (id) {
		case 0:
			iv.setImageResource(R.mipmap.w_one);
			iv_in.setVisibility(View.GONE);
			break;
		case 1:
			iv.setImageResource(R.mipmap.w_two);
			iv_in.setVisibility(View.GONE);
			break;
		case 2:
			iv.setImageResource(R.mipmap.w_three);
			iv_in.setVisibility(View.GONE);
			break;
		case 3:
			iv.setImageResource(R.mipmap.w_four);
			iv_in.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// The listener is set on every page but can only be tapped on page 3, where the button is
		// visible.
		iv_in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AppAnimActivity.class);
				startActivity(intent);
				// Finishing the host stops the back button from returning to the welcome pages.
				getActivity().finish();
			}
		});
		return view;
	}

}
