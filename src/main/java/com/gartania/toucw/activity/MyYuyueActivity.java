/*
 * Shows the user's bookings as two pages in a ViewPager, cars then services, with two labels above
 * it acting as tabs. A swipe reports the new page through onPageSelected and a label click sets
 * the page directly, and both paths call setBt so the label style follows the visible page. Index
 * 0 pairs with tv_car and index 1 with tv_fuwu, the same order used in txt and list_Fragments.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.MyYvYueCarFragment;
import com.gartania.toucw.fragment.MyYvYueServiceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYuyueActivity extends BaseActivity {
    private TextView tv_car, tv_fuwu;
    private TextView[] txt;
    private ViewPager vp;
    /**
     * Pages in display order; MyAdapter takes both its items and its count from this list.
     */
    private List<Fragment> list_Fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "我的预约",
                "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_yuyue;
    }

    @Override
    public void initMyView() {
        tv_car = (TextView) findViewById(R.id.txt_car_my_yuyue);
        tv_fuwu = (TextView) findViewById(R.id.txt_fuwu_my_yuyue);
        txt = new TextView[]{tv_car, tv_fuwu};
        vp = (ViewPager) findViewById(R.id.vp_address_manage);
        list_Fragments = new ArrayList<>();
        list_Fragments.add(MyYvYueCarFragment.newInstance());
        list_Fragments.add(MyYvYueServiceFragment.newInstance());
        vp.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Of the three callbacks, only onPageSelected does any work, restyling the labels for the
        // page that became current.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//点击页面，变色
                setBt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tv_car.setOnClickListener(this);
        tv_fuwu.setOnClickListener(this);
        // Styles the first label as selected before the pager is put on page 0.
        setBt(0);
        vp.setCurrentItem(0);
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    /**
     * FragmentPagerAdapter calls getItem only for positions it has not yet created in the fragment
     * manager, so the pages shown are the instances held in list_Fragments.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list_Fragments.get(position);
        }

        @Override
        public int getCount() {
            return list_Fragments.size();
        }
    }

    /**
     * Gives the label at position white text on blue and every other label blue text on white. A
     * position outside 0 to 1 leaves both labels unselected.
     */
    private void setBt(int position) {
        for (int i = 0; i < txt.length; i++) {
            if (i == position) {
                txt[i].setTextColor(Color.parseColor("#ffffff"));
                txt[i].setBackgroundColor(Color.parseColor("#126FA6"));
            } else {
                txt[i].setTextColor(Color.parseColor("#126FA6"));
                txt[i].setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_car_my_yuyue:
                setBt(0);
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // calls setBt again with the same index.
                vp.setCurrentItem(0);
                break;
            case R.id.txt_fuwu_my_yuyue:
                setBt(1);
                vp.setCurrentItem(1);
                break;
        }
    }
}
