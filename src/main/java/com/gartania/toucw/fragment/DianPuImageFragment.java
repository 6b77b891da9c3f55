/*
 * Displays a list of vehicle images handed in through the arguments, with no network request.
 * newInstance packs the list, car_id and series_id. initView unpacks them and gives the list to
 * the adapter. The two ids go into static fields, so they hold the values of whichever instance
 * ran initView last.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.DianpuCheLiangDetailActivity;
import com.gartania.toucw.adapter.DianpuChexingImageAdapter;
import com.gartania.toucw.bean.DianpuCheLiangImagesInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class DianPuImageFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private ArrayList<DianpuCheLiangImagesInfo> imgs;
    private DianpuChexingImageAdapter adapter;
    // 车辆id 与series_id
    public static String car_id;
    public static String series_id;
    private DianpuCheLiangDetailActivity mcontext;

    public static DianPuImageFragment newInstance(ArrayList<DianpuCheLiangImagesInfo> imgs, String car_id, String series_id) {
        DianPuImageFragment f = new DianPuImageFragment();
        Bundle args = new Bundle();
        // The list goes in as Serializable, so its elements must be serializable too.
        args.putSerializable("imgs", imgs);
        // Stored with putSerializable but read with getString, which works because the stored
        // object is a String.
        args.putSerializable("car_id", car_id);
        args.putSerializable("series_id", series_id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mcontext = (DianpuCheLiangDetailActivity) getActivity();
        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        // 得到上一个页面传递的集合值
        imgs = (ArrayList<DianpuCheLiangImagesInfo>) getArguments().getSerializable("imgs");
        // 得到car_id
        car_id = getArguments().getString("car_id");
        // series_id
        series_id = getArguments().getString("series_id");
        // adapter
        adapter = new DianpuChexingImageAdapter(mcontext, imgs);
        listView.setAdapter(adapter);

    }

}
