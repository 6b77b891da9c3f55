/*
 * Full-screen pager over a list of image URLs from the launching intent. One LookTupianFragment is
 * built per URL and receives the URL as its "id" argument. The pager opens at the "num" index and
 * shows a counter of the page number plus one over the "sum" extra.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.LookTupianFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看更多图片界面
 *
 */
public class LookMoreTupianActivity extends BaseActivity {

    /**
     * Reassigned for every URL in initData, so afterwards it holds only the last fragment built.
     */
    private LookTupianFragment fragment;
    private ViewPager vp;
    private TextView tv_num;
    private TextView tv_sum;
    /**
     * Built once, in URL order; the adapter serves pages straight from this list.
     */
    private List<LookTupianFragment> list;
    private List<String> listString = new ArrayList<>();
    private int currentIndex;
    private int sum;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false , false , "" , "" , "" , 0 , false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_look_tupian;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        ArrayList<String> extra = intent.getStringArrayListExtra("url");
        currentIndex = intent.getIntExtra("num", 0);
        // The total shown comes from this extra, not from the list size, so the counter shows
        // whatever the caller passed.
        sum = intent.getIntExtra("sum", 0);
        listString.addAll(extra);
        vp = (ViewPager) findViewById(R.id.viewpager_look_tupian);
        tv_num = (TextView) findViewById(R.id.textView_num_look_fragment);
        tv_sum = (TextView) findViewById(R.id.textView_sum_look_fragment);

        findViewById(R.id.imageView_back_look_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: for a sum of 5, selecting position 2 shows "3" and
                // "/5".
                tv_num.setText((position + 1) + "");
                tv_sum.setText("/" + sum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // initData must run before the adapter is set, because getCount and getItem read the list
        // it fills.
        initData();
        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.setCurrentItem(currentIndex);
        // The counter is set here for the starting page, and later page changes update it in
        // onPageSelected; for example, num 0 shows "1".
        tv_num.setText((currentIndex + 1) + "");
        tv_sum.setText("/" + sum);

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    private void initData() {
        list = new ArrayList<LookTupianFragment>();
        for (int i = 0; i < listString.size(); i++) {
            fragment = new LookTupianFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", listString.get(i));
            fragment.setArguments(bundle);
            list.add(fragment);
        }
    }

    /**
     * Returns the fragments built ahead of time in list rather than creating them on demand.
     */
    private class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

}
