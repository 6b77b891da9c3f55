/*
 * Shows the user's orders as five tabs, each backed by one MyDingdanFragment built with a type
 * string from "1" to "5", all sharing one container. initMyView gathers the five tab labels into
 * list_tv in display order, clears any fragments the manager restored, then opens the tab given by
 * the order_type extra. Clicks pass a zero-based index to setTextColor and the matching one-based
 * number to showFragment, so index equals number minus one throughout. Fragments are created on
 * first selection and afterwards only hidden and shown, so each keeps its view while the activity
 * lives. Leaving by the back icon or the back key starts the home screen.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.fragment.MyDingdanFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoodsDingdanActivity extends BaseActivity {

    /**
     * The five tab labels in click order; the label at position j pairs with showFragment(j + 1).
     */
    private List<TextView> list_tv;
    /**
     * One fragment per tab, null until that tab is first shown.
     */
    private MyDingdanFragment fragment1, fragment2, fragment3, fragment4, fragment5;
    private TextView tv_all_DingDan, tv_wait_FuKuan, tv_wait_FaHuo, tv_wait_ShouHuo, tv_wait_PingJia;
    /**
     * Set to the running instance in initMyView and cleared in onDestroy only if it still points
     * here, so destroying an older instance cannot wipe a newer one.
     */
    static MyGoodsDingdanActivity allGoodsOrderactivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true,
                "我的订单", "1", "", 0, true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_goods_dingdan;
    }

    @Override
    public void initMyView() {
        Intent intent = this.getIntent();
        // Defaults to 1, the first tab; a value outside 1 to 5 makes showFragment add nothing and
        // leaves every label black.
        int order_type = intent.getIntExtra("order_type", 1);
        list_tv = new ArrayList<>();
        allGoodsOrderactivity = this;
        findViewById(R.id.image_back).setOnClickListener(this);
        tv_all_DingDan = (TextView) findViewById(R.id.tv_all_DingDan);
        tv_wait_FuKuan = (TextView) findViewById(R.id.tv_wait_FuKuan);
        tv_wait_FaHuo = (TextView) findViewById(R.id.tv_wait_FaHuo);
        tv_wait_ShouHuo = (TextView) findViewById(R.id.tv_wait_ShouHuo);
        tv_wait_PingJia = (TextView) findViewById(R.id.tv_wait_PingJia);
        list_tv.add(tv_all_DingDan);
        list_tv.add(tv_wait_FuKuan);
        list_tv.add(tv_wait_FaHuo);
        list_tv.add(tv_wait_ShouHuo);
        list_tv.add(tv_wait_PingJia);
        tv_all_DingDan.setOnClickListener(this);
        tv_wait_FuKuan.setOnClickListener(this);
        tv_wait_FaHuo.setOnClickListener(this);
        tv_wait_ShouHuo.setOnClickListener(this);
        tv_wait_PingJia.setOnClickListener(this);

        // Restored order lists come back without their state and without these fields, so they are
        // removed and showFragment adds fresh ones.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            restored.remove(old);
        }
        // commitNow applies the removals at once, so they are done before showFragment queues its
        // own transaction.
        restored.commitNow();
        //添加Fragment
        showFragment(order_type);
        // Converts the one-based order type to the zero-based label index; for example, order_type
        // 3 highlights list_tv position 2.
        setTextColor(order_type - 1);
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    /**
     * Builds one transaction that hides every existing tab fragment, then shows the requested one
     * or creates and adds it on first use. Valid values of i are 1 to 5; any other value only
     * hides. Does nothing once the activity is finishing.
     */
    private void showFragment(int i) {
        if (this.isFinishing()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding first leaves only one tab visible, since all five fragments sit in
        // layout_dingdan_fragment.
        hindFragment(ft);
        switch (i) {
            case 1:
                if (fragment1 != null) {
                    ft.show(fragment1);
                } else {
                    // The string passed is the tab number, the same value as i.
                    fragment1 = new MyDingdanFragment("1");
                    ft.add(R.id.layout_dingdan_fragment, fragment1);
                }
                break;
            case 2:
                if (fragment2 != null) {
                    ft.show(fragment2);
                } else {
                    fragment2 = new MyDingdanFragment("2");
                    ft.add(R.id.layout_dingdan_fragment, fragment2);
                }
                break;
            case 3:
                if (fragment3 != null) {
                    ft.show(fragment3);
                } else {
                    fragment3 = new MyDingdanFragment("3");
                    ft.add(R.id.layout_dingdan_fragment, fragment3);
                }
                break;
            case 4:
                if (fragment4 != null) {
                    ft.show(fragment4);
                } else {
                    fragment4 = new MyDingdanFragment("4");
                    ft.add(R.id.layout_dingdan_fragment, fragment4);
                }
                break;
            case 5:
                if (fragment5 != null) {
                    ft.show(fragment5);
                } else {
                    fragment5 = new MyDingdanFragment("5");
                    ft.add(R.id.layout_dingdan_fragment, fragment5);
                }
                break;
        }
        // commit is asynchronous, so the change is applied on a later pass of the main thread
        // rather than here.
        ft.commit();
    }

    /**
     * Adds a hide for each fragment that exists; null ones are skipped because those tabs were
     * never added.
     */
    private void hindFragment(FragmentTransaction ft) {
        if (fragment1 != null) {
            ft.hide(fragment1);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
        if (fragment3 != null) {
            ft.hide(fragment3);
        }
        if (fragment4 != null) {
            ft.hide(fragment4);
        }
        if (fragment5 != null) {
            ft.hide(fragment5);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back icon opens the home screen and finishes this one, instead of returning to
            // the previous screen.
            case R.id.image_back:
                Intent intent = new Intent(MyGoodsDingdanActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_all_DingDan:
                setTextColor(0);
                showFragment(1);
                break;
            case R.id.tv_wait_FuKuan:
                setTextColor(1);
                showFragment(2);
                break;
            case R.id.tv_wait_FaHuo:
                setTextColor(2);
                showFragment(3);
                break;
            case R.id.tv_wait_ShouHuo:
                setTextColor(3);
                showFragment(4);
                break;
            case R.id.tv_wait_PingJia:
                setTextColor(4);
                showFragment(5);
                break;
        }
    }

    /**
     * Colors the label at index selected orange and all the others black; the index runs 0 to 4 in
     * list_tv order.
     */
    private void setTextColor(int selected) {
        for (int j = 0; j < list_tv.size(); j++) {
            if (j == selected) {
                list_tv.get(j).setTextColor(Color.parseColor("#EE8100"));
            } else {
                list_tv.get(j).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (allGoodsOrderactivity == this) {
            allGoodsOrderactivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity as usual, and the home screen is then started on top of
        // what remains.
        super.onBackPressed();
        Intent intent = new Intent(MyGoodsDingdanActivity.this, HomeActivity.class);
        startActivity(intent);
    }
}
