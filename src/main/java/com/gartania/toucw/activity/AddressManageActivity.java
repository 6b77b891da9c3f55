/*
 * Shows the store address management screen as a two-page ViewPager, an address page and an ad
 * page, each with a clickable tab title and an underline view. onCreate calls loadData, which
 * requests the user's address list; the response callback picks an address id, saves it and sends
 * message 1 to the handler. Only then does the handler build both fragments, passing that id to
 * the ad fragment, attach the adapter and open the page given by the "position" intent extra. Tab
 * clicks, page swipes and the handler all go through setViewVisible to keep the tab highlight in
 * step with the pager.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.fragment.AddressAdFragment;
import com.gartania.toucw.fragment.AddressManageFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址管理act
 */
public class AddressManageActivity extends BaseActivity {

    private static final String TAG = "AddressManageActivity";
    /**
     * Underline views and tab titles share indexes with the pager pages: index 0 is the address
     * page and index 1 the ad page, and setViewVisible relies on this order.
     */
    private List<View> list_view;
    private List<TextView> list_tv;
    private View view_1, view_2;
    private TextView tv_address, tv_GuangGao;
    private List<Fragment> list_fragment;
    private AddressManageFragment addressManageFragment;
    private AddressAdFragment adFragment;
    private ViewPager viewPager;
    /**
     * Address id chosen from the list response; it is passed to the ad fragment and stored through
     * saveParameter under "user_address_id". The status 1030 branch does not set it.
     */
    private String user_address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "门店地址管理", "1", "", 0, false);
        // No pages are created here; the pager stays empty until the address request answers and
        // the handler builds the fragments.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initMyView() {
        list_view = new ArrayList<>();
        list_tv = new ArrayList<>();
        list_fragment = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.vp_address_manage);
        tv_address = (TextView) findViewById(R.id.tv_address_manage);
        tv_address.setOnClickListener(this);
        tv_GuangGao = (TextView) findViewById(R.id.tv_ad_manage);
        tv_GuangGao.setOnClickListener(this);
        view_1 = findViewById(R.id.view_1_address_manage);
        view_2 = findViewById(R.id.view_2_address_manage);
        list_view.add(view_1);
        list_view.add(view_2);
        list_tv.add(tv_address);
        list_tv.add(tv_GuangGao);
        // Keeps the tab highlight in sync when the user swipes instead of tapping a tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                    setViewVisible(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void loadData(HashMap<String, String> params) {
        // Falls back to an empty string when no user id has been stored, and the request is still
        // sent with it.
        String user_id = SharedPreferencesUtil.getStringData(this, "userid", "");

        HashMap<String,String> map=new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id",user_id);// 用户id

        MyOkHttpUtils.downjson("http://api.carservice.example/interface/updateversion/addresslist", TAG, map,
                new MyStringCallBack(){
                    @Override
                    public void stringReturn(String result) {

                        JSONObject jsonObject= JSON.parseObject(result);
                        String status=jsonObject.getString("status");
                        // 1003 carries an address list; the first entry whose is_tacit equals "1"
                        // wins. Example: for entries with is_tacit 0, 1, 1 the second entry's id
                        // is saved and the loop stops there.
                        if (status.equals("1003")){
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            List<ChooseAddress> data= JSON.parseArray(jsonArray.toString(),ChooseAddress.class);
                            boolean isshow=false;
                                for (int i = 0; i < data.size(); i++) {
                                    ChooseAddress bean=data.get(i);
                                    if (bean.getIs_tacit().equals("1")){
                                        user_address_id=data.get(i).getUser_address_id();
                                        isshow=true;
                                        saveParameter("user_address_id",user_address_id);
                                        Message message=Message.obtain();
                                        message.what=1;
                                        handler.sendMessage(message);
                                        break;
                                    }
                                }
                            // No entry was flagged, so the id of the entry at index 0 is used
                            // instead.
                            if (!isshow){
                                user_address_id=data.get(0).getUser_address_id();
                                saveParameter("user_address_id",user_address_id);
                                Message message=Message.obtain();
                                message.what=1;
                                handler.sendMessage(message);
                            }
                        }else if (status.equals("1030")){
                            Message message=Message.obtain();
                            message.what=1;
                            handler.sendMessage(message);
                        }
                    }
                });

    }
    /**
     * Page setup runs here rather than in the network callback; the no-argument Handler is created
     * during activity construction and so delivers on that thread's looper.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    addressManageFragment=new AddressManageFragment();
                    adFragment=AddressAdFragment.newInstance(user_address_id);
                    // The address fragment must be added at index 0 and the ad fragment at index 1
                    // to match the tab lists.
                    list_fragment.add(addressManageFragment);
                    list_fragment.add(adFragment);
                    viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),list_fragment));
                    // The caller chooses the opening page with the "position" extra; the default 0
                    // opens the address page.
                    int position=getIntent().getIntExtra("position",0);
                    setViewVisible(position);
                    viewPager.setCurrentItem(position);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab updates the highlight first and then moves the pager; when the page actually
        // changes, onPageSelected repeats the same update.
        switch (v.getId()) {
            case R.id.tv_address_manage:
                setViewVisible(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_ad_manage:
                setViewVisible(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    //viewpager适配器
    class MyAdapter extends FragmentPagerAdapter{
        /**
         * Keeps the list it was given, which is the activity's own fragment list, so getCount
         * reports that list's size.
         */
        private List<Fragment> list;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list=list;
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

    /**
     * Shows the underline and sets blue text for the tab at position, and hides the others with
     * gray text. Example: position 1 shows view_2 and colors tv_GuangGao #126FA6, while view_1 is
     * hidden and tv_address gets #999999. A position outside 0..1 matches no tab and leaves both
     * unselected.
     */
    private void setViewVisible(int position) {
        for (int i = 0; i < list_view.size(); i++) {
            if (i == position) {
                list_view.get(position).setVisibility(View.VISIBLE);
                list_tv.get(position).setTextColor(Color.parseColor("#126FA6"));
            } else {
                list_view.get(i).setVisibility(View.INVISIBLE);
                list_tv.get(i).setTextColor(Color.parseColor("#999999"));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so fragments are not added once the activity is gone, then
        // cancels the address request tagged with TAG.
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        MyOkHttpUtils.cancleTag(TAG);
    }
}
