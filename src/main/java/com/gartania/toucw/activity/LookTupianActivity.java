/*
 * Shows a swipeable pager of the images handed over in the launching Intent, starting at the
 * tapped one, with a "current/total" counter. initMyView reads the "url" list, the start index
 * "num" and the count "sum", and builds one LookTupianFragment per image up front. MyAdapter
 * serves those prebuilt fragments by position. The page listener keeps the counter in step as the
 * user swipes.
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

public class LookTupianActivity extends BaseActivity {

    private ViewPager vp;
    /**
     * Prebuilt pages, in the same order as listString; MyAdapter reads this list directly, so it
     * must be filled before the adapter is set on the pager.
     */
    private List<LookTupianFragment> list;
    private TextView tv_num;
    private TextView tv_sum;
    private LookTupianFragment fragment;
    private MyAdapter adapter;
    private int i;
    private int sum;
    private List<String> listString = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(false, false, "", "", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_look_tupian;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        ArrayList<String> arrayList = intent.getStringArrayListExtra("url");
        // i是当前选中的图片位置；sum是总图片数
        i = intent.getIntExtra("num", 0);
        sum = intent.getIntExtra("sum", 0);

        // The "url" extra must hold at least sum entries, because the loop below calls
        // listString.get(i) for every index below sum.
        listString.addAll(arrayList);

        vp = (ViewPager) findViewById(R.id.viewpager_look_tupian);
        tv_num = (TextView) findViewById(R.id.textView_num_look_fragment);
        tv_sum = (TextView) findViewById(R.id.textView_sum_look_fragment);
        list = new ArrayList<>();
        // This loop's i hides the field i, so the field keeps the start position. Each fragment
        // gets its own URL as "id" plus its index and the total. With sum 0 no pages are built.
        for (int i = 0; i < sum; i++) {
            fragment = new LookTupianFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", listString.get(i));
            bundle.putInt("num", i);
            bundle.putInt("sum", sum);
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        findViewById(R.id.imageView_back_look_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // 把点击的图片设置为当前位置 i
        vp.setCurrentItem(i);

        // The counter is one-based: with num 2 and sum 5 it shows "3" and "/5".
        tv_num.setText("" + (i + 1));
        tv_sum.setText("/" + sum);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, hence the +1. sum never changes after initMyView, so
                // tv_sum is only re-set to the same text.
                tv_num.setText("" + (position + 1));
                tv_sum.setText("/" + sum);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void loadData(HashMap<String, String> data) {

    }

    /**
     * 内部类
     * ViewPager的适配器
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
