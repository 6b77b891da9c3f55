/*
 * Shows a single image whose path comes from the "id" argument and is loaded from a fixed image
 * host. The failure_one image is used when the id is missing and is also passed to the loader as
 * its fallback.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.ImageTools;

public class LookTupianFragment extends BaseFragment {

    private ImageView iv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_tupian, null);

        iv = (ImageView) view.findViewById(R.id.imageView_look_fragment);
        String id = getArguments().getString("id");
        // A null or empty id skips the network load and shows the failure image directly.
        if (id == null || id.isEmpty()) {
            iv.setImageResource(R.mipmap.failure_one);
        } else {
            ImageTools.loadPic("http://img.carplatform.example/" + id, iv, R.mipmap.failure_one);
        }
        return view;
    }

}
