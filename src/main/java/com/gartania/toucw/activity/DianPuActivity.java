/*
 * Shows a shop's pages in a ViewPager, with a row of tab labels above it. initMyView reads the
 * shop id, type, company type and coordinates from the launching Intent. It builds three or four
 * page fragments according to type and company_type, hides the tab that has no page and clears
 * that tab's flag, then attaches an adapter over the fragment list. Page swipes and tab clicks
 * both go through changeState, which maps a page position to a tab index, highlights it with
 * setColor and moves the pager. A delayed handler message unlocks the back key shortly after
 * setup.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.CarPeiZhiFragment;
import com.gartania.toucw.fragment.DianPuFuWuFragment;
import com.gartania.toucw.fragment.DianPuShouYeFragment;
import com.gartania.toucw.fragment.DianpuBaojiaFragment;
import com.gartania.toucw.fragment.DianpuKuaiBaoFragment;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 类用途：商家店铺
 */
public class DianPuActivity extends BaseActivity {
    private TextView tv_sy, tv_bj, tv_fw, tv_jj,tv_js;
    private ViewPager vp;

    private DianPuShouYeFragment shouyeFragment;
    private DianpuBaojiaFragment baojiaFragment;
    private DianPuFuWuFragment fuwuFragment;
    private CarPeiZhiFragment jianjieFragment;
    private DianpuKuaiBaoFragment kuaibaoFragment;

    private DianpuPagerAdapter adapter;
    /**
     * Tab labels in display order, indexes 0 to 3; setColor highlights by this index, which does
     * not always equal the page position. tv_js opens another screen rather than a page, so it is
     * left out.
     */
    private ArrayList<TextView> list_tv;

    /**
     * Pages in pager order, filled once in initMyView before the adapter is set. It stays empty
     * when type is empty or matches no branch, which leaves a pager with no pages.
     */
    private ArrayList<Fragment> mfragments;

    private String user_address_id;
    private String type;
    private String company_type;
    private String lat, lon;

    /**是否可以点击返回键*/
    private boolean isResume;

    /**允许显示不同的状态，默认显示4个fragment*/
    private boolean flag_fw = true;
    /**
     * Both flags stay true for the four-page layout. Type 1 clears flag_fw, and type 2 with
     * company_type 3 clears flag_bj; changeState reads both to map positions to tabs.
     */
    private boolean flag_bj = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 初始化View */
        initView(false, false, "", "", "", 0, false);
    }

    @Override
    public int getLayout() {

        return R.layout.activity_dianpu;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        // 公司id
        user_address_id = intent.getStringExtra("user_address_id");
        // 公司的type
        type = intent.getStringExtra("type");
        // 公司类型
        company_type = intent.getStringExtra("company_type");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");

        findViewById(R.id.img_dianpu_back).setOnClickListener(this);
        tv_sy = (TextView) findViewById(R.id.tv_dianpu_shouye);
        tv_sy.setOnClickListener(this);
        tv_bj = (TextView) findViewById(R.id.tv_dianpu_baojia);
        tv_bj.setOnClickListener(this);
        tv_fw = (TextView) findViewById(R.id.tv_dianpu_fuwu);
        tv_fw.setOnClickListener(this);
        tv_jj = (TextView) findViewById(R.id.tv_dianpu_jianjie);
        tv_jj.setOnClickListener(this);
        tv_js = (TextView) findViewById(R.id.tv_dianpu_jieshao);
        tv_js.setOnClickListener(this);
        list_tv = new ArrayList<>();
        list_tv.add(tv_sy);
        list_tv.add(tv_bj);
        list_tv.add(tv_fw);
        list_tv.add(tv_jj);
        vp = (ViewPager) findViewById(R.id.vp_address_manage);
        /** 设置ViewPager的缓存页面 */
        vp.setOffscreenPageLimit(4);
        mfragments = new ArrayList<>();
        if (!StringUtils.isEmpty(type)) {
            // 加载不同Viewpager
            if (type.equals("1")) {
                // Type 1 gets home, quote and configuration pages; the service tab has no page, so
                // it is hidden.
                shouyeFragment = DianPuShouYeFragment.newInstance(
                        user_address_id, "0");
                baojiaFragment = DianpuBaojiaFragment
                        .newInstance(user_address_id);
                jianjieFragment = CarPeiZhiFragment.newInstance(1, "", "",
                        user_address_id);
                mfragments.add(shouyeFragment);
                mfragments.add(baojiaFragment);
                mfragments.add(jianjieFragment);
                tv_fw.setVisibility(View.GONE);
                flag_fw = false;
            } else if (type.equals("2")) {
                // For type 2 the layout depends on company_type: 1 or 2 give all four pages, while
                // 3 puts the bulletin page first, keeps service and configuration, and drops the
                // quote page. Any other value adds no pages.
                if (!StringUtils.isEmpty(company_type)) {
                    if (company_type.equals("1") || company_type.equals("2")) {
                        shouyeFragment = DianPuShouYeFragment.newInstance(
                                user_address_id, "0");
                        baojiaFragment = DianpuBaojiaFragment
                                .newInstance(user_address_id);
                        fuwuFragment = DianPuFuWuFragment.newInstance(
                                user_address_id, lat, lon);
                        jianjieFragment = CarPeiZhiFragment.newInstance(1, "",
                                "", user_address_id);
                        mfragments.add(shouyeFragment);
                        mfragments.add(baojiaFragment);
                        mfragments.add(fuwuFragment);
                        mfragments.add(jianjieFragment);

                    } else if (company_type.equals("3")) {
                        kuaibaoFragment = DianpuKuaiBaoFragment.newInstance(
                                user_address_id, lat, lon);
                        fuwuFragment = DianPuFuWuFragment.newInstance(
                                user_address_id, lat, lon);
                        jianjieFragment = CarPeiZhiFragment.newInstance(1, "",
                                "", user_address_id);
                        mfragments.add(kuaibaoFragment);
                        mfragments.add(fuwuFragment);
                        mfragments.add(jianjieFragment);
                        tv_bj.setVisibility(View.GONE);
                        flag_bj = false;
                    }
                }
            }
        }
        // The adapter reads mfragments on every call, so the list must be complete before this
        // point.
        adapter = new DianpuPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                changeState(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The back key stays blocked until the handler receives MSG_INIT_COMPLETE, MSG_DELAYED
        // milliseconds later.
        isResume = false;

        handler.sendEmptyMessageDelayed(MSG_INIT_COMPLETE, MSG_DELAYED);
    }

    /**
     * Message code and delay in milliseconds used to unlock the back key after setup.
     */
    public static final int MSG_INIT_COMPLETE = 3;
    public static final int MSG_DELAYED = 200;

    /**
     * Created with no Looper argument while the activity is constructed, so it delivers on that
     * thread's looper. onDestroy removes its pending messages so a late message does not arrive
     * after the activity is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_COMPLETE:
                    isResume = true;
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    /**
     * Colors the tab at the given list index black and every other tab gray; an index outside 0 to
     * 3 leaves all tabs gray.
     */
    public void setColor(int position) {
        for (int i = 0; i < list_tv.size(); i++) {
            if (i == position) {
                list_tv.get(i).setTextColor(Color.parseColor("#000000"));
            } else {
                list_tv.get(i).setTextColor(Color.parseColor("#808080"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Translates a page position into a tab index, because a hidden tab shifts the mapping. Type 1
     * (flag_fw false) has home, quote and configuration, so position 2 highlights tab 3. Company
     * type 3 (flag_bj false) has bulletin, service and configuration, so position 1 highlights tab
     * 2 and position 2 highlights tab 3, while position 0 still highlights tab 0.
     */
    public void changeState(int position) {
        switch (position) {
            case 0:
                setColor(0);
                break;
            case 1:
                if (flag_bj) {
                    if (flag_fw) {
                        setColor(1);
                    } else {
                        setColor(1);
                    }
                } else {
                    if (flag_fw) {
                        setColor(2);
                    }
                }
                break;
            case 2:
                if (flag_bj) {
                    if (flag_fw) {
                        setColor(2);
                    } else {
                        setColor(3);
                    }
                } else {
                    if (flag_fw) {
                        setColor(3);
                    }
                }
                break;
            case 3:
                if (flag_bj) {
                    if (flag_fw) {
                        setColor(3);
                    } else {
                        setColor(3);
                    }
                } else {
                    if (flag_fw) {
                        setColor(3);
                    }
                }
                break;

            default:
                break;
        }
        // When the page actually changes, the pager calls onPageSelected, which re-enters here
        // with the same position; the second call changes nothing.
        vp.setCurrentItem(position);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_dianpu_back:
                finish();
                break;
            case R.id.tv_dianpu_shouye:
                changeState(0);
                break;
            case R.id.tv_dianpu_baojia:
                changeState(1);
                break;
            // The service page sits at position 2 when the quote tab is shown and at position 1
            // when that tab is gone.
            case R.id.tv_dianpu_fuwu:
                if (tv_bj.getVisibility() == View.VISIBLE) {
                    changeState(2);
                } else if (tv_bj.getVisibility() == View.GONE) {
                    changeState(1);
                }
                break;
            // Position 3 exists only in the four-page layout. With three pages, ViewPager clamps
            // it to the last page, the configuration page, and the resulting onPageSelected(2)
            // highlights tab 3.
            case R.id.tv_dianpu_jianjie:
                changeState(3);
                break;
            case R.id.tv_dianpu_jieshao:
                /**跳转到公司介绍界面*/
                Intent intent = new Intent(this, GongsiJIeShaoActivity.class);
                // Only the shop id is passed on to the introduction screen.
                intent.putExtra("user_address_id", user_address_id);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Serves fragments straight from mfragments. FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so getItem is normally asked for a position only the first time it is
     * shown.
     */
    class DianpuPagerAdapter extends FragmentPagerAdapter {
        public DianpuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mfragments.get(position);
        }

        @Override
        public int getCount() {
            return mfragments.size();
        }
    }

    /**
     * Before the unlock, the back key returns false without calling finish or the superclass.
     * Afterwards it finishes the activity and still passes the event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isResume)// 防止没有加载完成就响应返回键
                return false;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
