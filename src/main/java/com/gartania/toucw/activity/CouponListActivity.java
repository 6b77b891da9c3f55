/*
 * Shows three coupon lists as pages of a ViewPager, one fragment per page, with three tab labels
 * whose colour and indicator view follow the selected page. A header button toggles a popup menu
 * that either opens an explanation popup or switches the screen into a delete mode, where a bottom
 * bar replaces the get-coupon button. Commands reach the fragments as short string codes through
 * pass(), which calls MyYouhuiInterface.passvalue on the fragments that implement it. Three
 * boolean flags hold each page's select-all state separately, and the select-all button's left
 * icon is redrawn from the flag of whichever page is shown.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.CouponFragment;
import com.gartania.toucw.fragment.CouponFragment1;
import com.gartania.toucw.fragment.CouponFragment2;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponListActivity extends BaseActivity {
    private TextView tv_not_use;
    private TextView tv_used;
    private TextView tv_out_of_date;
    private List<TextView> list_tv;
    private List<View>list_view;
    private TextView tv_all;
    private TextView tv_delect;
    private TextView tv_cancel;
    private TextView tv_get_coupon;
    /**
     * Select-all state of pages 0, 1 and 2. All three are cleared together whenever delete mode
     * ends, by cancel or by a confirmed deletion.
     */
    public boolean is_all = false;
    public boolean is_all_1 = false;
    public boolean is_all_2 = false;
    /**
     * Kept as fields so that later taps can dismiss the popup most recently shown.
     */
    private PopupWindow popupWindow,popupWindow_explain;
    private List<Fragment>list_fragment;
    private ViewPager vp_coupon;
    private RelativeLayout layout_delect_coupon,layout_coupon_title;
    /**
     * Kept as typed fields as well as in list_fragment, so pass() can address each page's fragment
     * directly.
     */
    private CouponFragment mFragment1 ;
    private CouponFragment1 mFragment2;
    private CouponFragment2 mFragment3;
    /**
     * True while the menu or explanation popup is taken to be showing. They are flipped by the
     * header button and by taps on the popups themselves, which lets a second tap dismiss the
     * popup instead of stacking a new one.
     */
    private boolean is_more,is_explain;
    /**
     * Only hold the cast made inside pass(); nothing else reads them.
     */
    private MyYouhuiInterface myInterface1,myInterface2,myInterface3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"优惠券","3","",R.mipmap.image_more,false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void initMyView() {
        // The header's right image opens and closes the menu popup. Its click, like the others
        // registered here, is handled in onClick below.
        findViewById(R.id.img_head_right).setOnClickListener(this);
       tv_not_use = (TextView) findViewById(R.id.tv_not_used);
        tv_not_use.setOnClickListener(this);
        tv_out_of_date = (TextView) findViewById(R.id.tv_out_of_date);
        tv_out_of_date.setOnClickListener(this);
        tv_used = (TextView) findViewById(R.id.tv_used);
        tv_used.setOnClickListener(this);
        View view_1 = findViewById(R.id.view_1_youhuiquan);
        View view_2 = findViewById(R.id.view_2_youhuiquan);
        View view_3 = findViewById(R.id.view_3_youhuiquan);
        // list_view and list_tv are indexed by page. Positions 0, 1 and 2 pair tv_not_used,
        // tv_out_of_date and tv_used with view_1, view_2 and view_3, matching both the onClick
        // mapping and the fragment order.
        list_view = new ArrayList<>();
        list_view.add(view_1);
        list_view.add(view_2);
        list_view.add(view_3);
        list_tv = new ArrayList<>();
        list_tv.add(tv_not_use);
        list_tv.add(tv_out_of_date);
        list_tv.add(tv_used);
        layout_coupon_title = (RelativeLayout) findViewById(R.id.relativeLayout1);
        layout_delect_coupon = (RelativeLayout) findViewById(R.id.layout_delect_coupon);
        tv_all = (TextView) findViewById(R.id.tv_all_delect);
        tv_all.setOnClickListener(this);
        tv_delect = (TextView) findViewById(R.id.tv_delect_coupon);
        tv_delect.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel_coupon);
        tv_cancel.setOnClickListener(this);
        tv_get_coupon = (TextView) findViewById(R.id.tv_get_coupon);
        tv_get_coupon.setOnClickListener(this);
        list_fragment = new ArrayList<>();

        // The order of insertion fixes each page index. Page 0's fragment is the one pass()
        // reaches through apply1, page 1's through apply2 and page 2's through apply3.
        mFragment1 = CouponFragment.newInstance("1");
        mFragment2 = CouponFragment1.newInstance("2");
        mFragment3 = CouponFragment2.newInstance("3");
        list_fragment.add(mFragment1);
        list_fragment.add(mFragment2);
        list_fragment.add(mFragment3);
        vp_coupon = (ViewPager) findViewById(R.id.vp_address_manage);
        vp_coupon.setAdapter(new MyAdapter(getSupportFragmentManager()));
        vp_coupon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab labels and the select-all icon in step with the page.
                setTextColor(position);
                setAllQuXuan(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps all three pages alive off screen, so fragment state such as selections survives
        // switching tabs.
        vp_coupon.setOffscreenPageLimit(3);
        setTextColor(0);

    }

    /**
     * Redraws the select-all icon from the flag of the given page, so each page shows its own
     * state. For example, after selecting all on page 1, swiping to page 0 shows the unchecked
     * icon while is_all stays false. Positions outside 0..2 leave the icon unchanged.
     */
    public void setAllQuXuan(int position) {
        switch (position) {
            case 0:
                if(is_all){
                    setImageDrawbleLefr(R.mipmap.gouwuche_quanxuan);
                }else {
                    setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
                }
                break;
            case 1:
                if(is_all_1){
                    setImageDrawbleLefr(R.mipmap.gouwuche_quanxuan);
                }else {
                    setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
                }
                break;
            case 2:
                if(is_all_2){
                    setImageDrawbleLefr(R.mipmap.gouwuche_quanxuan);
                }else {
                    setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks page selected as active: the highlight colour and a visible indicator for that index,
     * the other colour and a hidden indicator for the rest. It then moves the pager there and
     * refreshes the select-all icon. It relies on list_tv and list_view having one entry per pager
     * page.
     */
    private void setTextColor(int selected) {
        for (int j = 0; j < list_tv.size(); j++) {
            if (j == selected) {
                list_tv.get(j).setTextColor(Color.parseColor("#EE8100"));
                list_view.get(j).setVisibility(View.VISIBLE);
                // Needed for tab taps. When this is reached from onPageSelected, the pager is
                // already on j.
                vp_coupon.setCurrentItem(j);
                setAllQuXuan(j);
            } else {
                list_tv.get(j).setTextColor(Color.parseColor("#999999"));
                list_view.get(j).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 优惠券说明
     */
    @SuppressLint("InflateParams")
    private void showCoupoonExplain() {
        // A new full-size popup is built on every call and shown below the title bar. Tapping
        // anywhere on it dismisses it and clears is_explain, so the next request opens a fresh
        // one.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.layout_coupon_explain_pop, null);
        popupWindow_explain = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_explain.showAsDropDown(layout_coupon_title);
        popupWindow_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_explain.dismiss();
                is_explain = false;
            }
        });

    }

    /**
     * Builds the menu popup below the title bar. A tap on its background closes it, while its two
     * items either enter delete mode or toggle the explanation popup. The caller sets is_more
     * after this returns.
     */
    @SuppressLint("InflateParams")
    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.layout_coupon_pop, null);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(layout_coupon_title);
        popupWindow_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                is_more = false;
            }
        });
        TextView tv_delect = (TextView) popupWindow_view.findViewById(R.id.tv_delect_pop);
        tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters delete mode. The bottom bar replaces the get-coupon button, every
                // fragment is sent "1" (the same code setImage sends when unchecking select-all),
                // and the select-all icon starts unchecked.
                layout_delect_coupon.setVisibility(View.VISIBLE);
                tv_get_coupon.setVisibility(View.GONE);
                popupWindow.dismiss();
                is_more = false;
                pass("1",true,true,true);
                setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
            }
        });
        TextView tv_shuoMing_pop = (TextView) popupWindow_view.findViewById(R.id.tv_shuoMing_pop);
        tv_shuoMing_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                is_more = false;
                // Toggles the explanation popup using is_explain, mirroring how the header button
                // toggles this menu.
                if(!is_explain) {
                    showCoupoonExplain();
                    is_explain = true;
                }else {
                    popupWindow_explain.dismiss();
                    is_explain = false;
                }
            }
        });
    }
    /**
     * Sends value to each fragment whose apply flag is true and which implements
     * MyYouhuiInterface; a fragment failing either test is skipped without error. For example,
     * pass("2", false, true, false) reaches only mFragment2. The codes used in this class are 0
     * when delete mode ends, 1 on entering it or unchecking select-all, 2 on select-all, and 3, 4
     * or 5 to confirm deletion on page 0, 1 or 2.
     */
    public void pass(String value,boolean apply1,boolean apply2,boolean apply3){
        if (mFragment1 instanceof MyYouhuiInterface&&apply1) {
            String mystr = value;
            myInterface1 = (MyYouhuiInterface) mFragment1;
            myInterface1.passvalue(mystr);
        }
        if (mFragment2 instanceof MyYouhuiInterface&&apply2) {
            String mystr = value;
            myInterface2 = (MyYouhuiInterface) mFragment2;
            myInterface2.passvalue(mystr);
        }
        if (mFragment3 instanceof MyYouhuiInterface&&apply3) {
            String mystr = value;
            myInterface3 = (MyYouhuiInterface) mFragment3;
            myInterface3.passvalue(mystr);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tab taps select pages 0, 1 and 2, in the same order as list_tv.
            case R.id.tv_not_used:
                setTextColor(0);
                break;
            case R.id.tv_out_of_date:
                setTextColor(1);
                break;
            case R.id.tv_used:
                setTextColor(2);
                break;
            case R.id.tv_get_coupon:
                Intent intent = new Intent(this,CouponGetActivity.class);
                startActivity(intent);
                break;
            // Toggles select-all for the page currently shown, using that page's own flag.
            case R.id.tv_all_delect:
                int currentItem = vp_coupon.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        setImage(is_all, currentItem);
                        break;
                    case 1:
                        setImage(is_all_1, currentItem);
                        break;
                    case 2:
                        setImage(is_all_2, currentItem);
                        break;
                    default:
                        break;
                }
                break;
            // Leaves delete mode. It restores the get-coupon button, clears all three select-all
            // flags and sends "0" to every fragment.
            case R.id.tv_cancel_coupon:
                tv_get_coupon.setVisibility(View.VISIBLE);
                layout_delect_coupon.setVisibility(View.GONE);
                is_all = false;
                is_all_1 = false;
                is_all_2 = false;
                pass("0",true,true,true);
                setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
                break;
            case R.id.tv_delect_coupon:
                delectDialog();
                break;
            // Shows the menu when is_more is false, otherwise dismisses the last menu shown.
            case R.id.img_head_right:
                if(!is_more) {
                    showPopWindow();
                    is_more = true;
                }else {
                    popupWindow.dismiss();
                    is_more = false;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sets the select-all button's left icon. The explicit bounds use the drawable's minimum size,
     * and setCompoundDrawablesWithIntrinsicBounds then sizes it from its intrinsic dimensions.
     */
    private void setImageDrawbleLefr(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_all.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);// 设置左图标
    }

    /**
     * flag is the current page's select-all state before the tap. If it is false, the icon turns
     * checked, that page's fragment gets "2" and the flag becomes true; if it is true, the icon
     * turns unchecked, the fragment gets "1" and the flag becomes false. For example, on page 2
     * with is_all_2 false, the tap calls pass("2", false, false, true) and sets is_all_2.
     */
    private void setImage(boolean flag, int currentItem) {
        if (!flag) {
            setImageDrawbleLefr(R.mipmap.gouwuche_quanxuan);
            switch (currentItem) {
                case 0:
                    pass("2",true,false,false);
                    is_all = true;
                    break;
                case 1:
                    pass("2",false,true,false);
                    is_all_1 = true;
                    break;
                case 2:
                    pass("2",false,false,true);
                    is_all_2 = true;
                    break;
                default:
                    break;
            }
        } else {
            setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
            switch (currentItem) {
                case 0:
                    pass("1",true,false,false);
                    is_all = false;
                    break;
                case 1:
                    pass("1",false,true,false);
                    is_all_1 = false;
                    break;
                case 2:
                    pass("1",false,false,true);
                    is_all_2 = false;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Asks for confirmation before deleting; only the positive button acts, and the negative one
     * just closes the dialog.
     */
    private void delectDialog(){
        final DialogShowUtils ad = new DialogShowUtils(this,true);
        ad.setTitle("头车网提示");
        ad.setMessage("确定要删除吗？\n删除之后无法恢复！");
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete code depends on the page shown at confirm time. The code 3, 4 or 5
                // goes to that page's fragment only, then 0 goes to all three to end their delete
                // mode.
                int currentItem = vp_coupon.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        pass("3",true,false,false);
                        pass("0",true,true,true);
                        break;
                    case 1:
                        pass("4",false,true,false);
                        pass("0",true,true,true);
                        break;
                    case 2:
                        pass("5",false,false,true);
                        pass("0",true,true,true);
                        break;
                    default:
                        break;
                }
                // The same exit from delete mode as the cancel button.
                tv_get_coupon.setVisibility(View.VISIBLE);
                layout_delect_coupon.setVisibility(View.GONE);
                is_all = false;
                is_all_1 = false;
                is_all_2 = false;
                setImageDrawbleLefr(R.mipmap.gouwuche_weiquanxuan);
                ad.dismiss();
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Implemented by a fragment to receive the string codes sent by pass(). The activity tests for
     * it with instanceof rather than requiring it of every page.
     */
    public interface MyYouhuiInterface {
        public void passvalue(String value) ;
    }
    /**
     * Serves the three fragments built in initMyView by index, so page order equals list_fragment
     * order. The same instances are returned each time rather than new ones.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }
}
