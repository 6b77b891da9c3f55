/*
 * Lets the user spend loyalty points on a purchase and returns the choice to the caller.
 * initMyView reads the point balance ("count") and any amount applied earlier ("used") from the
 * launching Intent. When the balance is missing or formats to 0.00, it shows an empty-state image
 * instead of the form. Each edit of the amount field recomputes the discount label, the remaining
 * balance and whether the confirm button is enabled, and installs a new button listener that sends
 * both values back with result code 1. A separate full-screen popup, toggled from the title-bar
 * action, shows the usage explanation text.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;

import java.util.HashMap;

public class AccountActivity3 extends BaseActivity {

    /**
     * Result code passed to setResult on confirm; the caller reads the "used" and "count" extras
     * from the returned Intent.
     */
    private static final int RESULT_ACCOUNT = 1;
    private TextView tv_account;
    private String titleName;
    /**
     * Raw Intent strings: count is the total points and used is the amount applied earlier (empty
     * or null on first use); the watcher parses both with Integer.valueOf.
     */
    private String count;
    private Button btn;

    private View popupWindow_view;
    private PopupWindow popupWindow_explain;

    /**
     * Tracks whether the explanation popup is showing, so showUseExplain can toggle it and a tap
     * on the popup can reset it.
     */
    private boolean flag = false;
    private String used;
    /**
     * Set by the text watcher; the confirm listener returns a result only while this is true, so
     * an overspent or empty entry is ignored.
     */
    private boolean flag_click = true;
    private ImageView img_null;
    private RelativeLayout relativeLayout1;
    private RelativeLayout rel_account_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, titleName, "2", "使用说明", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    public void initMyView() {

        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        count = intent.getStringExtra("count");
        used = intent.getStringExtra("used");

        TextView tv_account_indicate = (TextView) findViewById(R.id.tv_account_indicate);
        tv_account_indicate.setText("此代积分消费后不可返回");
        img_null = (ImageView) findViewById(R.id.img_null_indicate4);

        findViewById(R.id.tv_share).setOnClickListener(this);
        initPopup();

        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);

        rel_account_detail = (RelativeLayout) findViewById(R.id.rel_account_detail);

        final String current_count = StringUtils.saveTwoPoints(count, 1);

        // The form appears only when count is non-empty and its two-decimal form is not "0.00"; a
        // zero balance falls through to the empty-state image.
        if (! StringUtils.isEmpty(count) && ! "0.00".equals(current_count)) {

            rel_account_detail.setVisibility(View.VISIBLE);
            img_null.setVisibility(View.GONE);

            // 总积分
            final TextView tv_money = (TextView) findViewById(R.id.tv_account_count);

            if (! StringUtils.isEmpty(count)) {
                // Shows the full balance at first; the watcher replaces it with the remaining
                // balance after each edit.
                tv_money.setText("" + Integer.valueOf(count));
            }
            final TextView tv_account_yuan = (TextView) findViewById(R.id.tv_account_yuan);
            TextView tv_account_used = (TextView) findViewById(R.id.tv_account_used);

            tv_account_yuan.setText("分");
            tv_account_used.setText("可用积分（分）");
            setDrawableLeft(R.mipmap.img_jifen, tv_account_used);

            tv_account = (TextView) findViewById(R.id.tv_account);
            final EditText edit = (EditText) findViewById(R.id.edit_account);
            btn = (Button) findViewById(R.id.btn_account_ensure);

            edit.setInputType(InputType.TYPE_CLASS_NUMBER);

            // A previously applied amount is pre-filled and the button starts red; otherwise the
            // button starts grey until a non-zero amount is typed.
            if (! StringUtils.isEmpty(used)) {
                edit.setText(used);
                btn.setBackgroundResource(R.drawable.shape_denglu_red);
                btn.setTextColor(getResources().getColor(R.color.white));
            } else {
                btn.setBackgroundResource(R.drawable.shape_denglu_blank);
                btn.setTextColor(getResources().getColor(R.color.font_grey));
            }

            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    final String content = s.toString().trim();

                    // Input starting with "." is skipped entirely, leaving the labels, the button
                    // and its listener unchanged.
                    if (! content.startsWith(".")) {
                        // Points convert to money at 100 to 1, so typing 250 shows a discount of
                        // 2.5 yuan, formatted to two decimals.
                        float discount = 0;
                        if (! StringUtils.isEmpty(content)) {
                            discount = Float.valueOf(content) / 100;
                        }
                        String str_discount = String.valueOf(discount);
                        tv_account.setText("金额折扣¥" + StringUtils.saveTwoPoints(str_discount, 1));

                        // The earlier applied amount is added back because it was already taken
                        // out of count: with count 500, used 100 and input 250, the label shows
                        // 500 - 250 + 100 = 350.
                        int current_money = 0;
                        if (StringUtils.isEmpty(used)) {
                            if (! StringUtils.isEmpty(content)) {
                                current_money = Integer.valueOf(count) - Integer.valueOf(content);
                            } else {
                                current_money = Integer.valueOf(count);
                            }
                        } else {
                            if (! StringUtils.isEmpty(content)) {
                                current_money = Integer.valueOf(count) - Integer.valueOf(content) + Integer.valueOf(used);
                            } else {
                                current_money = Integer.valueOf(count) + Integer.valueOf(used);
                            }
                        }

                        tv_money.setText("" + Integer.valueOf(current_money));

                        String str = tv_account.getText().toString();

                        Sys.sys("AccountActivity1中的current_money===" +current_money);

                        // A negative remainder means more points were entered than are available,
                        // so the button turns grey and clicks are ignored.
                        if (current_money < 0) {
                            btn.setBackgroundResource(R.drawable.shape_denglu_blank);
                            btn.setTextColor(getResources().getColor(R.color.font_grey));
                            flag_click = false;
                        } else {
                            // With an earlier amount, the button stays enabled even when the field
                            // is cleared, so the user can confirm using zero points.
                            if (! StringUtils.isEmpty(used)) {
                                btn.setBackgroundResource(R.drawable.shape_denglu_red);
                                btn.setTextColor(getResources().getColor(R.color.white));
                                flag_click = true;
                            }else{
                                // With no earlier amount, an empty field or a discount label
                                // reading ¥0.00 keeps the button disabled.
                                if (! StringUtils.isEmpty(content) && ! "金额折扣¥0.00".equals(str)) {
                                    btn.setBackgroundResource(R.drawable.shape_denglu_red);
                                    btn.setTextColor(getResources().getColor(R.color.white));
                                    flag_click = true;
                                }else{
                                    btn.setBackgroundResource(R.drawable.shape_denglu_blank);
                                    btn.setTextColor(getResources().getColor(R.color.font_grey));
                                    flag_click = false;
                                }
                            }
                        }
                        // The listener is replaced on every edit so it captures the current
                        // content; the returned "count" is the remaining balance read back from
                        // the label.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flag_click) {
                                    String count = tv_money.getText().toString().trim();
                                    Intent intent = new Intent();
                                    intent.putExtra("used", content);
                                    intent.putExtra("count", count);
                                    setResult(RESULT_ACCOUNT, intent);
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
            // The earlier setText ran before the watcher was attached. Setting the text again now
            // fires afterTextChanged, which computes the totals and installs the confirm listener;
            // otherwise a pre-filled amount could not be confirmed without editing it.
            if (! StringUtils.isEmpty(used)) {
                edit.setText(used);
            }
        } else {
            rel_account_detail.setVisibility(View.GONE);
            img_null.setVisibility(View.VISIBLE);
            img_null.setImageResource(R.mipmap.img_marks_useless);
        }
    }

    /**
     * 设置图标位置为左侧
     */
    private void setDrawableLeft(int i, TextView tv) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size; without them the icon would not show.
        Drawable drawable = getResources().getDrawable(i);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void loadData(HashMap<String, String> map1) {
    }


    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindow_view = inflater.inflate(R.layout.layout_coupon_explain_pop, null);
        TextView tv = (TextView) popupWindow_view.findViewById(R.id.tv_popupwindow);
        String str = getString(R.string.marks_explain);
        tv.setText(str);
        // -1 for both sizes is MATCH_PARENT, so the popup covers the screen and any tap on it
        // dismisses it.
        popupWindow_explain = new PopupWindow(popupWindow_view, -1, -1);

        popupWindow_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow_explain.dismiss();
                flag = false;
            }
        });
    }

    private void showUseExplain() {
        if (! flag) {
            // Anchored below relativeLayout1, which initMyView assigns after initPopup but before
            // any click can arrive.
            popupWindow_explain.showAsDropDown(relativeLayout1);
            flag = true;
        } else {
            popupWindow_explain.dismiss();
            flag = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:         // 积分使用说明
                showUseExplain();
                break;
        }
    }
}
