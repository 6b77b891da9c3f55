/*
 * Tabbed screen for wash, maintenance and repair services. A ViewPager holds three
 * XiCheFuWuFragment pages created with "1", "2" and "3", and the "type" extra from the launching
 * intent picks the starting page and the initial title. Tab taps move the pager, and each page
 * change calls selectNav, which recolours the three tab labels, shows the matching underline view
 * and sets the title. setBao shows the merchant publishing entry only when the stored login values
 * pass its three checks.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.XiCheFuWuFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述:附加服务中的洗车、保养、维修服务界面
 */
public class ServiceActivity extends BaseActivity {

    private TextView tv_xiche;
    private TextView tv_baoyang;
    private TextView tv_weixiu;
    private View view1;
    private View view2;
    private View view3;
    private ViewPager vp_xiche;
    /**
     * Three fragments built up front; MyAdapter hands out these same instances by position.
     */
    private ArrayList<Fragment> lists;
    private MyAdapter vp_adapter;
    private TextView tv_title;
    private String title;
    /**
     * Intent extra, "1" to "3", mapped to a page index at the end of initMyView.
     */
    private String type;
    private TextView tv_shangjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,title,"1","",0,false);
        setBao();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if("1".equals(type)){
            title = "洗车服务";
        }else if("2".equals(type)){
            title = "保养服务";
        }else if("3".equals(type)){
            title = "维修服务";
        }
        view1 = findViewById(R.id.fuwu_view1);
        view2 = findViewById(R.id.fuwu_view2);
        view3  = findViewById(R.id.fuwu_view3);
        vp_xiche = (ViewPager) findViewById(R.id.vp_address_manage);
        lists = new ArrayList<>();
        lists.add(XiCheFuWuFragment.newInstance("1"));
        lists.add(XiCheFuWuFragment.newInstance("2"));
        lists.add(XiCheFuWuFragment.newInstance("3"));
        vp_adapter = new MyAdapter(getSupportFragmentManager());
        // A limit of 3 covers both neighbours of any page, so none of the three fragments is torn
        // down while swiping.
        vp_xiche.setOffscreenPageLimit(3);
        vp_xiche.setAdapter(vp_adapter);
        vp_xiche.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps tab colours, underline and title in step with swipes as well as with tab
                // taps.
                selectNav(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        tv_xiche = (TextView) findViewById(R.id.txt_xiche_service_activity);
        tv_baoyang = (TextView) findViewById(R.id.txt_baoyang_service_activity);
        tv_weixiu = (TextView) findViewById(R.id.txt_weixiu_service_activity);
        tv_title = (TextView) findViewById(R.id.tv_action_name1);
        tv_shangjia = (TextView) findViewById(R.id.txt_shangjia_service_activity);

        tv_xiche.setOnClickListener(this);
        tv_baoyang.setOnClickListener(this);
        tv_weixiu.setOnClickListener(this);
        tv_shangjia.setOnClickListener(this);

        // Converts the one-based type to a zero-based page: "2" opens page 1, maintenance.
        vp_xiche.setCurrentItem(Integer.valueOf(type) - 1);
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    private void setBao() {
        String isLogin = getParameter("isLogin", "0");
        String rzstatus = getParameter("rzStatus", "");
        // This local type is the stored shopOrPerson value, and it hides the intent-extra field of
        // the same name within this method.
        String type = getParameter("shopOrPerson", "");
        // All three must match: logged in ("1"), rzStatus "0" and shopOrPerson "2". Otherwise the
        // view keeps the visibility set in its layout.
        if(isLogin.equals("1") && rzstatus.equals("0") && type.equals("2")){
            tv_shangjia.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_xiche_service_activity:
                // Sets the title directly; selectNav also sets it when the page actually changes.
                tv_title.setText("洗车服务");
                vp_xiche.setCurrentItem(0);
                break;
            case R.id.txt_baoyang_service_activity:
                tv_title.setText("保养服务");
                vp_xiche.setCurrentItem(1);
                break;
            case R.id.txt_weixiu_service_activity:
                tv_title.setText("维修服务");
                vp_xiche.setCurrentItem(2);
                break;
            case R.id.txt_shangjia_service_activity:
                Intent intent = new Intent(this,FuWuFaBuActivity.class);
                startActivity(intent);
                break;
        }
    }

    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance instead of creating a new one, so each position
            // always gets the fragment made in initMyView.
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }

    //设置导航栏的选中状态
    public void selectNav(int num) {
        // num is the page index from 0 to 2, and any other value changes nothing. The selected tab
        // gets #126FA6 and the others get #cccccc.
        switch (num) {
            case 0:
                tv_xiche.setTextColor(Color.parseColor("#126FA6"));
                tv_baoyang.setTextColor(Color.parseColor("#cccccc"));
                tv_weixiu.setTextColor(Color.parseColor("#cccccc"));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                tv_title.setText("洗车服务");
                break;
            case 1:
                tv_xiche.setTextColor(Color.parseColor("#cccccc"));
                tv_baoyang.setTextColor(Color.parseColor("#126FA6"));
                tv_weixiu.setTextColor(Color.parseColor("#cccccc"));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                tv_title.setText("保养服务");
                break;
            case 2:
                tv_xiche.setTextColor(Color.parseColor("#cccccc"));
                tv_baoyang.setTextColor(Color.parseColor("#cccccc"));
                tv_weixiu.setTextColor(Color.parseColor("#126FA6"));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                tv_title.setText("维修服务");
                break;
        }
    }
}
