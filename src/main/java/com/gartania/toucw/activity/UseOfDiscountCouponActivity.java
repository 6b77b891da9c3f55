/*
 * Lists the coupons that the caller passes in under the "Coupons" extra as a serialized ArrayList
 * of CouponInfo. When coupons exist, it adds a header notice and shows them in the list; otherwise
 * it shows an empty-state image. The title-bar view tv_share toggles a full-screen popup with the
 * coupon usage explanation, and flag records whether that popup is showing.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.UseDiscountAdapter;
import com.gartania.toucw.bean.CouponInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券的列表
 */
public class UseOfDiscountCouponActivity extends BaseActivity {
    private ImageView img_null;
    private ArrayList<CouponInfo> mlists;
    private PopupWindow popupWindow_explain;
    private View popupWindow_view;
    /**
     * True while the explanation popup is showing. Both the toggle and the tap-to-dismiss handler
     * keep it in sync, so the next toggle opens or closes correctly.
     */
    private boolean flag = false;
    private RelativeLayout relativeLayout1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "优惠券", "2", "使用说明", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        mlists = new ArrayList<CouponInfo>();
        // The popup is built before the click listener is registered, so showUseExplain always has
        // a window to show.
        initPopup();

        img_null = (ImageView) findViewById(R.id.img_null_indicate4);
        img_null.setImageResource(R.mipmap.img_zanwu);
        ListView listView = (ListView) findViewById(R.id.mlistview_1);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);

        // Clicks go to this activity's onClick override, which dispatches on the view id.
        findViewById(R.id.tv_share).setOnClickListener(this);

        Intent intent = getIntent();
        ArrayList<CouponInfo> list = (ArrayList<CouponInfo>) intent.getExtras()
                .getSerializable("Coupons");
        // The list comes entirely from the intent extras, and loadData fetches nothing.
        mlists.addAll(list);
        if (mlists != null && mlists.size() > 0) {
            img_null.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            TextView tv = new TextView(this);
            tv.setText("此优惠券消费后不可返回");
            tv.setTextColor(getResources().getColor(R.color.font_grey));
            tv.setPadding(20, 20, 0, 10);
            tv.setBackgroundColor(getResources().getColor(R.color.backgroud_color));
            // The header is added before setAdapter, which older ListView versions require.
            listView.addHeaderView(tv);
            listView.setAdapter(new UseDiscountAdapter(this, mlists, R.layout.item_coupon));
        } else {
            img_null.setVisibility(View.VISIBLE);
            // Replaces the img_zanwu image set earlier with the empty-coupon image.
            img_null.setImageResource(R.mipmap.img_coupon_useless);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(HashMap<String, String> requestParams) {
    }

    private void initPopup() {
        popupWindow_view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_coupon_explain_pop, null);
        TextView tv = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow);
        String s = getString(R.string.use_coupon_explain);
        tv.setText(s);
        // Fills the screen, and tapping anywhere on its content view dismisses it and clears flag.
        popupWindow_explain = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_explain.dismiss();
                flag = false;
            }
        });
    }

    private void showUseExplain() {
        if (!flag) {
            // Shown as a drop-down anchored under relativeLayout1.
            popupWindow_explain.showAsDropDown(relativeLayout1);
            flag = true;
        } else {
            popupWindow_explain.dismiss();
            flag = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and then the explanation toggle is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                showUseExplain();
                break;
        }
    }
}
