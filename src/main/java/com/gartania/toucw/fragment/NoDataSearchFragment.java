/*
 * Shows a no-data screen whose text, when tapped, pops the fragment back stack to go back to the
 * previous screen.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartania.toucw.R;

/**
 * 无数据界面展示
 */
public class NoDataSearchFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_data, null);
        TextView tv = (TextView) view.findViewById(R.id.txt_fragment_no_data);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
