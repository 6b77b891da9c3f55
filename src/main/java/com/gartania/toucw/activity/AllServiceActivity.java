/*
 * Shows all services split into three pages of the same AllServiceFragment, each created with a
 * different category id string, under three tab titles with underline views. initMyView builds the
 * views, fragments and adapter in one pass. Tab clicks and page swipes both call setView, which
 * highlights the tab at the selected index. All three lists are filled in the same order, so index
 * 0, 1 and 2 refer to the same page in each.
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
import com.gartania.toucw.fragment.AllServiceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部服务的act
 */
public class AllServiceActivity extends BaseActivity {

    /**
     * 汽车美容的分类id
     */
    private static final String CAR_MEIRONG = "5,1";
    /**
     * 维修保养的分类id
     */
    private static final String WEIXIU_BAOYANG = "3,2";
    /**
     * 功能升级的分类id
     */
    private static final String GONGNENG_SHENGJI = "4";
    private List<Fragment> list_fragment; //viewpager 碎片集合
    private List<View> list_view; //三个View的集合
    private List<TextView> list_tv; //服务类型的tv 用来改变字体颜色
    private ViewPager viewPager; //画廊
    private MyAdapter viewPageAdapter; //画廊适配器
    private View view_1, view_2, view_3; //viewpager布局相关
    private TextView tv_car_meirong, tv_weixiu_baoyang, tv_gongneng_shengji; //汽车美容 维修保养 功能升级tv

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "全部服务", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_service;
    }

    @Override
    public void initMyView() {
        list_view = new ArrayList<>();
        view_1 = findViewById(R.id.view_1_all_service);
        view_2 = findViewById(R.id.view_2_all_service);
        view_3 = findViewById(R.id.view_3_all_service);
        list_view.add(view_1);
        list_view.add(view_2);
        list_view.add(view_3); //view的集合
        list_fragment = new ArrayList<Fragment>();
        // The category id string is passed on as written, so a value such as "5,1" reaches the
        // fragment as one string holding two ids.
        list_fragment.add(AllServiceFragment.newInstance(CAR_MEIRONG)); //同一个fragment不同 参数
        list_fragment.add(AllServiceFragment.newInstance(WEIXIU_BAOYANG)); //维修保养
        list_fragment.add(AllServiceFragment.newInstance(GONGNENG_SHENGJI)); //功能升级
        list_tv = new ArrayList<>();
        tv_car_meirong = (TextView) findViewById(R.id.tv_car_meirong);
        tv_car_meirong.setOnClickListener(this);
        tv_weixiu_baoyang = (TextView) findViewById(R.id.tv_weixiu_baoyang);
        tv_weixiu_baoyang.setOnClickListener(this);
        tv_gongneng_shengji = (TextView) findViewById(R.id.tv_gongneng_shengji);
        tv_gongneng_shengji.setOnClickListener(this);
        list_tv.add(tv_car_meirong);
        list_tv.add(tv_weixiu_baoyang);
        list_tv.add(tv_gongneng_shengji); //三个服务类型的tv集合
        viewPager = (ViewPager) findViewById(R.id.vp_address_manage);
        viewPageAdapter = new MyAdapter(getSupportFragmentManager(), list_fragment); //画廊设置适配器
        viewPager.setAdapter(viewPageAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setView(position); // 画廊每切换一页 顶部ui切换
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only three pages, any limit of 2 or more keeps every page attached, so switching
        // tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(3); // 缓存3个fragment
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * 设置view与tv的显示
     *
     * @param index 选中的页
     */
    protected void setView(int index) {
        for (int i = 0; i < list_fragment.size(); i++) { //fragment、view、tv三个集合大小相同
            if (index == i) {
                list_view.get(i).setVisibility(View.VISIBLE);
                list_tv.get(i).setTextColor(Color.parseColor("#126FA6")); //顶部颜色改变
            } else {
                list_view.get(i).setVisibility(View.INVISIBLE);
                // Unselected tabs are black here. Example: setView(2) shows view_3 and colors
                // tv_gongneng_shengji #126FA6, hides view_1 and view_2 and sets their titles to
                // #000000.
                list_tv.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab ids map to page indexes 0, 1 and 2 in the order the fragments were added; setView
        // runs before the pager moves, and onPageSelected repeats it when the page changes.
        switch (v.getId()) {
            case R.id.tv_car_meirong:
                setView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_weixiu_baoyang:
                setView(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_gongneng_shengji:
                setView(2);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    //viewpager适配器
    class MyAdapter extends FragmentPagerAdapter {
        /**
         * Refers to the activity's fragment list as passed in, so page order follows that list.
         */
        private List<Fragment> list;

        public MyAdapter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            list = list_fragment;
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
