/*
 * Shows an insurance quote screen: a list of per-company prices, with a header for car price,
 * registration date and two groups of selectable options, and a footer with three tabbed WebViews.
 * On start, loadData fetches the category endpoint, fills the compulsory and commercial option
 * lists once, and shows the initial company prices. After that, each non-empty car price edit, and
 * each selection change while a price is entered, calls getDataPrice. It posts the selected ids
 * and price to the offer endpoint and replaces priceInfos. The shared counter priceRequestSeq lets
 * every callback discard responses that a newer request has superseded, and the "1"/"0" flags on
 * the option beans hold the selection state that the chips are rebuilt from.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianMainAdapter;
import com.gartania.toucw.bean.BaoXianPriceInfo;
import com.gartania.toucw.bean.JiaoQiangXianInfo;
import com.gartania.toucw.bean.ShangYeXianInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.WordWrapView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaoXianMainAcitvity extends BaseActivity {
    private static final String TAG = "BaoXianMainAcitvity";
    /**
     * Passed unchanged to the adapter when it is constructed; nothing in this class changes it.
     */
    private String type = "1";

    private BaoXianMainAdapter adapter;
    private ListView mListView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged picks up the new rows.
     */
    private List<BaoXianPriceInfo> priceInfos;
    /**
     * Filled once from compulsory_insurance; flag "1" marks the single selected entry.
     */
    private List<JiaoQiangXianInfo> jiaoQiangXianInfos;
    /**
     * Filled once from commercial_insurance; any number of entries may carry flag "1", including
     * none.
     */
    private List<ShangYeXianInfo> shangYeXianInfos;
    public EditText ed_car_price;
    private TextView tv_car_time, tv_youhui_price, tv_JiaoQiangXian,
            tv_ShangYeXian;
    private ImageView image_MianFeiXian;
    private WordWrapView viewGroup_JiaoQiangXian, viewGroup_ShangYeXian;
    private TimePickerView pvTime;
    /**
     * list_tv, list_view and list_web are parallel: index i in each belongs to the same footer
     * tab, and setView relies on that alignment.
     */
    private List<TextView> list_tv;
    private List<View> list_view;
    private List<WebView> list_web;
    /**
     * Whether each option group is currently expanded; each tap on the group title flips it.
     */
    private boolean iSJiaoQiang, iSShangYe;
    /**
     * Set after the first category response so later loadData calls do not append the option lists
     * a second time.
     */
    private boolean isGetBaoXian;
    /**
     * Request generation counter. getDataPrice increments it and captures the new value; loadData
     * captures it without incrementing. A callback whose captured value differs from the current
     * one is stale. Example: typing "12" then "123" starts offer requests 1 and 2; if response 1
     * arrives after request 2 was sent, 1 != 2 and it is ignored.
     */
    private int priceRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "头车网车险", "2", "进度查询", 0, false);
        // loadData never reads its params argument, so null is fine here.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        priceInfos = new ArrayList<>();
        jiaoQiangXianInfos = new ArrayList<>();
        shangYeXianInfos = new ArrayList<>();
        mListView = (ListView) findViewById(R.id.mlistview_1);
        TextView tv_chaxun = (TextView) findViewById(R.id.tv_share);
        tv_chaxun.setTextColor(Color.parseColor("#126FA6"));
        tv_chaxun.setTextSize(15);
        tv_chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaoXianMainAcitvity.this, BaoXianChaXunActivity.class);
                startActivity(intent);
            }
        });

        View view_top = LayoutInflater.from(this).inflate(R.layout.head_baoxian_top, null);
        ed_car_price = (EditText) view_top.findViewById(R.id.ed_baoxian_carPrice);
        tv_car_time = (TextView) view_top.findViewById(R.id.tv_baoxian_carTime);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // 选择的时间在当前时间之前才可以
                if (date.before(new Date())) {
                    tv_car_time.setText(StringUtils.getTime(date));
                } else {
                    showToast("请选择有效日期");
                }
            }
        });

        tv_car_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        tv_youhui_price = (TextView) view_top.findViewById(R.id.tv_baoxian_main_youhui_price);
        tv_JiaoQiangXian = (TextView) view_top.findViewById(R.id.tv_baoxian_main_JiaoQiangXian);
        viewGroup_JiaoQiangXian = (WordWrapView) view_top.findViewById(R.id.view_wordwrap_main_JiaoQiangXian);
        viewGroup_ShangYeXian = (WordWrapView) view_top.findViewById(R.id.view_wordwrap_main_ShangYeXian);

        tv_JiaoQiangXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening rebuilds the chips from the current flags, so earlier selections and the
                // defaults set by loadData are shown; closing only hides the group and keeps the
                // flags.
                if (!iSJiaoQiang) {
                    iSJiaoQiang = true;
                    viewGroup_JiaoQiangXian.setVisibility(View.VISIBLE);
                    // Clearing first keeps child index j equal to list index j, which the click
                    // handler below depends on when it recolors siblings via getChildAt.
                    viewGroup_JiaoQiangXian.removeAllViews();
                    for (int i = 0; i < jiaoQiangXianInfos.size(); i++) {
                        final JiaoQiangXianInfo info = jiaoQiangXianInfos.get(i);
                        final int position = i;
                        final TextView textView = new TextView(BaoXianMainAcitvity.this);
                        textView.setText(info.getInsurance_config_name());
                        if (info.getFlag().equals("1")) {
                            setTextViewColor(textView, "1");
                        } else {
                            setTextViewColor(textView, "0");
                        }
                        viewGroup_JiaoQiangXian.addView(textView);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single-choice behaviour: tapping the already selected entry does
                                // nothing, so one entry stays selected once one has been chosen.
                                if (info.getFlag().equals("0")) {

                                    for (int j = 0; j < jiaoQiangXianInfos.size(); j++) {
                                        if (j == position) {
                                            jiaoQiangXianInfos.get(j).setFlag("1");
                                            setTextViewColor((TextView) viewGroup_JiaoQiangXian.getChildAt(j), "1");
                                        } else {
                                            jiaoQiangXianInfos.get(j).setFlag("0");
                                            setTextViewColor((TextView) viewGroup_JiaoQiangXian.getChildAt(j), "0");
                                        }
                                    }

                                    String price = ed_car_price.getText().toString();

                                    // No quote is requested without a car price; the new selection
                                    // is still picked up by the next getDataPrice.
                                    if (!StringUtils.isEmpty(price)) {
                                        getDataPrice(ed_car_price.getText().toString());
                                    }
                                }
                            }
                        });
                    }
                } else {
                    iSJiaoQiang = false;
                    viewGroup_JiaoQiangXian.setVisibility(View.GONE);
                }

            }
        });

        tv_ShangYeXian = (TextView) view_top.findViewById(R.id.tv_baoxian_main_ShangYeXian);
        tv_ShangYeXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iSShangYe) {
                    iSShangYe = true;
                    viewGroup_ShangYeXian.setVisibility(View.VISIBLE);
                    viewGroup_ShangYeXian.removeAllViews();
                    for (int i = 0; i < shangYeXianInfos.size(); i++) {
                        final ShangYeXianInfo info = shangYeXianInfos.get(i);
                        TextView textView = new TextView(BaoXianMainAcitvity.this);
                        textView.setText(info.getInsurance_category());
                        if (info.getFlag().equals("1")) {
                            setTextViewColor(textView, "1");
                        } else {
                            setTextViewColor(textView, "0");
                        }
                        viewGroup_ShangYeXian.addView(textView);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles only this entry, so several can be selected; deselecting
                                // every entry is allowed and yields an empty commercial_id.
                                if (info.getFlag().equals("0")) {
                                    info.setFlag("1");
                                    setTextViewColor((TextView) v, "1");
                                } else {
                                    info.setFlag("0");
                                    setTextViewColor((TextView) v, "0");

                                }
                                String price = ed_car_price.getText().toString();
                                if (!StringUtils.isEmpty(price)) {
                                    getDataPrice(ed_car_price.getText().toString());
                                }
                            }
                        });
                    }
                } else {
                    iSShangYe = false;
                    viewGroup_ShangYeXian.setVisibility(View.GONE);
                }
            }
        });

        image_MianFeiXian = (ImageView) view_top.findViewById(R.id.image_MianFeiXian);
        image_MianFeiXian.setImageResource(R.mipmap.image_mianfei_baoxian);
        image_MianFeiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BaoXianMainAcitvity.this, BaoXianMianFeiActivity.class);
                startActivity(intent);
            }
        });

        ed_car_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each keystroke, sends a new offer request; an emptied
                // field instead restores the placeholder label and reloads the default list.
                String str_price = ed_car_price.getText().toString();
                if (StringUtils.isEmpty(str_price)) {
                    tv_youhui_price.setText("获取优惠价格");
                    tv_youhui_price.setTextColor(Color.parseColor("#999999"));
                    // Bumping the counter invalidates any offer request still in flight, so a late
                    // quote cannot overwrite the reset; loadData then captures this new value, so
                    // its company list is accepted.
                    priceRequestSeq++;
                    loadData(null);
                } else {
                    getDataPrice(str_price);
                }
            }
        });

        View view_footer = LayoutInflater.from(this).inflate(R.layout.footer_baoxian, null);
        list_tv = new ArrayList<>();
        list_view = new ArrayList<>();
        list_web = new ArrayList<>();
        TextView tv_chexian = (TextView) view_footer.findViewById(R.id.tv_baoxian_chexian);
        TextView tv_liucheng = (TextView) view_footer.findViewById(R.id.tv_baoxian_liucheng);
        TextView tv_fuwu = (TextView) view_footer.findViewById(R.id.tv_baoxian_fuwu);

        View view_1 = view_footer.findViewById(R.id.view_1_baoxian);
        View view_2 = view_footer.findViewById(R.id.view_2_baoxian);
        View view_3 = view_footer.findViewById(R.id.view_3_baoxian);

        WebView web_1 = (WebView) view_footer.findViewById(R.id.web_1);
        WebView web_2 = (WebView) view_footer.findViewById(R.id.web_2);
        WebView web_3 = (WebView) view_footer.findViewById(R.id.web_3);
        list_web.add(web_1);
        list_web.add(web_2);
        list_web.add(web_3);
        // Each WebView gets JavaScript and the in-app client; index 0 loads flag=1, index 1 flag=3
        // and index 2 flag=2, so tab order is not flag order.
        for (int i = 0; i < list_web.size(); i++) {
            list_web.get(i).getSettings().setJavaScriptEnabled(true);
            if (i == 0) {
                list_web.get(i).loadUrl("http://api.insurer.example/interface/Insurance/insurance_process?flag=1");
            } else if (i == 1) {
                list_web.get(i).loadUrl("http://api.insurer.example/interface/Insurance/insurance_process?flag=3");
            } else {
                list_web.get(i).loadUrl("http://api.insurer.example/interface/Insurance/insurance_process?flag=2");
            }
            list_web.get(i).setWebViewClient(new HelloWebViewClient());
        }

        list_view.add(view_1);
        list_view.add(view_2);
        list_view.add(view_3);
        list_tv.add(tv_chexian);
        list_tv.add(tv_liucheng);
        list_tv.add(tv_fuwu);
        // The first tab is shown initially.
        setView(0);
        for (int j = 0; j < list_tv.size(); j++) {
            final int index = j;
            list_tv.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setView(index);
                }
            });
        }

        // Header and footer are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(view_top);
        mListView.addFooterView(view_footer);
        adapter = new BaoXianMainAdapter(this, priceInfos, R.layout.item_baoxian_main, type);
        mListView.setAdapter(adapter);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // Captured without incrementing, so a getDataPrice started before this response arrives
        // makes it stale.
        final int requestSeq = priceRequestSeq;
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.insurer.example/interface/Insurance/category", "BaoXianMainAcitvity", map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                JSONObject jsonObject = JSON.parseObject(result).getJSONObject("data");
                // The option lists are only appended on the first response; addAll on a later one
                // would duplicate every entry.
                if (!isGetBaoXian) {
                    JSONArray jsonArray = jsonObject.getJSONArray("compulsory_insurance");
                    List<JiaoQiangXianInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), JiaoQiangXianInfo.class);
                    jiaoQiangXianInfos.addAll(parseArray);
                    // Defaults: only the first compulsory entry is selected, while every
                    // commercial entry is selected below.
                    for (int i = 0; i < jiaoQiangXianInfos.size(); i++) {
                        if (i == 0) {
                            jiaoQiangXianInfos.get(i).setFlag("1");
                        } else {
                            jiaoQiangXianInfos.get(i).setFlag("0");
                        }
                    }

                    JSONArray jsonArray2 = jsonObject.getJSONArray("commercial_insurance");
                    List<ShangYeXianInfo> parseArray2 = JSON.parseArray(jsonArray2.toJSONString(), ShangYeXianInfo.class);
                    shangYeXianInfos.addAll(parseArray2);
                    for (int i = 0; i < shangYeXianInfos.size(); i++) {
                        shangYeXianInfos.get(i).setFlag("1");
                    }
                    isGetBaoXian = true;
                }
                // The stale check comes after filling the option lists, so they are populated even
                // when this response's prices are dropped because getDataPrice was called in the
                // meantime.
                if (requestSeq != priceRequestSeq) {
                    return;
                }

                // Replaces the visible company prices in place with the category endpoint's
                // default list.
                JSONArray jsonArray3 = jsonObject.getJSONArray("company_insurance");
                List<BaoXianPriceInfo> parseArray3 = JSON.parseArray(jsonArray3.toJSONString(), BaoXianPriceInfo.class);
                priceInfos.clear();
                priceInfos.addAll(parseArray3);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Highlights the selected tab and shows its indicator and WebView. Other indicators become
     * INVISIBLE and keep their space, while other WebViews become GONE so only one takes height.
     * The valid range is 0 to 2.
     */
    private void setView(int selected) {
        for (int i = 0; i < list_tv.size(); i++) {
            if (i == selected) {
                list_tv.get(i).setTextColor(Color.parseColor("#126FA6"));
                list_view.get(i).setVisibility(View.VISIBLE);
                list_web.get(i).setVisibility(View.VISIBLE);
            } else {
                list_tv.get(i).setTextColor(Color.parseColor("#999999"));
                list_view.get(i).setVisibility(View.INVISIBLE);
                list_web.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flag "0" gives the unchecked icon and plain background; any other value, including "1",
     * gives the checked icon and highlighted background.
     */
    private void setTextViewColor(TextView textView, String flag) {
        if (flag.equals("0")) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.img_dui_hui);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_rec_little);
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.img_dui);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_yellow_little);
        }
    }

    private void getDataPrice(String carPrice) {
        // Pre-increment so this request owns a value no earlier request had.
        final int requestSeq = ++priceRequestSeq;

        // Stays null if no compulsory entry is flagged, for example before the category response
        // has arrived; if several were flagged, the last one would win.
        String compulsory_id = null;
        for (int i = 0; i < jiaoQiangXianInfos.size(); i++) {
            if (jiaoQiangXianInfos.get(i).getFlag().equals("1")) {
                compulsory_id = jiaoQiangXianInfos.get(i).getCompulsory_id();
            }
        }

        String commercial_id = "";
        List<String> list_id = new ArrayList<>();
        for (int i = 0; i < shangYeXianInfos.size(); i++) {
            if (shangYeXianInfos.get(i).getFlag().equals("1")) {
                list_id.add(shangYeXianInfos.get(i).getCommercial_id());
            }
        }

        // Joins the selected ids with commas in list order: ids 3, 5 and 8 give "3,5,8", a single
        // id gives just that id, and none gives an empty string.
        for (int i = 0; i < list_id.size(); i++) {
            if (i == 0) {
                commercial_id = list_id.get(i);
            } else {
                commercial_id = commercial_id + "," + list_id.get(i);
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("compulsory_id", compulsory_id);
        map.put("commercial_id", commercial_id);
        map.put("car_price", carPrice);
        MyOkHttpUtils.downjson("http://api.insurer.example/interface/Insurance/insurance_offer", "BaoXianMainAcitvity", map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // Drops the response if another getDataPrice call or an emptied price field has
                // moved the counter on.
                if (requestSeq != priceRequestSeq) {
                    return;
                }
                JSONObject parseObject = JSON.parseObject(result);
                // Only status 1003 updates the screen; any other status leaves the previous prices
                // and label untouched.
                if (parseObject.getString("status").equals("1003")) {
                    JSONArray jsonArray3 = parseObject.getJSONObject("data").getJSONArray("company_insurance");
                    List<BaoXianPriceInfo> parseArray3 = JSON.parseArray(jsonArray3.toJSONString(), BaoXianPriceInfo.class);
                    priceInfos.clear();
                    priceInfos.addAll(parseArray3);
                    // An empty result resets the label to the placeholder instead of reading index
                    // 0.
                    if (priceInfos.isEmpty()) {
                        tv_youhui_price.setText("获取优惠价格");
                        tv_youhui_price.setTextColor(Color.parseColor("#999999"));
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    String prefix = "保险优惠价格";
                    // The label shows the first company's bx_price.
                    String text = prefix + priceInfos.get(0).getBx_price()
                            + "元";

                    SpannableStringBuilder style = new SpannableStringBuilder(
                            text);
                    // Prefix black, remainder orange. For bx_price 3200 the text is the
                    // six-character prefix plus "3200元", 11 characters in all; span 0–6 is black
                    // and 6–11 orange.
                    style.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                            prefix.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#ee8100")),
                            prefix.length(), text.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_youhui_price.setText(style);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Keeps link navigation inside the same WebView. It loads the URL itself and returns true to
     * tell WebView the host handled it, rather than handing the link to another app.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the extra from the Intent returned by getIntent.
        String stringExtra = getIntent().getStringExtra("commit_win");
        if (stringExtra != null && stringExtra.equals("commit_win")) {
            // Emptying the field fires the TextWatcher, which resets the label, bumps
            // priceRequestSeq and calls loadData before the explicit call below.
            ed_car_price.setText("");
            tv_car_time.setText("请输入车辆登记日期");
            loadData(null);
            cleanMessage();
        }
    }

    /**
     * Overwrites each stored key with an empty string via saveParameter; this runs on restart
     * after a commit and when the activity is destroyed.
     */
    private void cleanMessage() {
        saveParameter("cz_name", "");
        saveParameter("cz_chepai", "");
        saveParameter("cz_chejia", "");
        saveParameter("cz_fdj", "");
        saveParameter("cz_zuowei", "");
        saveParameter("cz_chuci", "");
        saveParameter("cz_gouzhijia", "");
        saveParameter("cz_xingshi", "");
        saveParameter("cz_shengshi", "");

        saveParameter("path_return_sfz", "");
        saveParameter("path_return_xsz", "");
        saveParameter("path_return_shangye", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanMessage();
        // Uses the same tag string passed to both downjson calls in this class.
        MyOkHttpUtils.cancleTag("BaoXianMainAcitvity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates to the superclass.
        super.onNewIntent(intent);
    }
}
