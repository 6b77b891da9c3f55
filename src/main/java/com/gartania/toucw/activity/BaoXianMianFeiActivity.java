/*
 * Shows a free car-insurance quote screen: a list header holds the car price field, a registration
 * date picker and two expandable groups of chips for compulsory and commercial cover, and the list
 * below shows per-company quotes. loadData fetches the insurance categories once, along with a
 * default quote list. Each price edit or chip change calls getDataPrice, which posts the chosen
 * compulsory id, the comma-joined commercial ids and the price. Both callbacks refill the shared
 * priceInfos list shown by the adapter, and priceRequestId lets only the newest request's reply
 * change that list. Flags "1" and "0" on each category item mark selected and unselected chips.
 */
package com.gartania.toucw.activity;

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

public class BaoXianMianFeiActivity extends BaseActivity {

    private static final String TAG = "BaoXianMianFeiActivity";

    private ListView mListView;
    //车的图片
    private ImageView image_baoxian_top;
    //车的价格
    public EditText ed_car_price;
    //车上牌照时间
    private TextView tv_car_time;
    //交强险
    private TextView tv_JiaoQiangXian;
    private TextView tv_ShangYeXian;
    private ImageView image_MianFeiXian;
    //交强险布局
    private WordWrapView viewGroup_JiaoQiangXian;
    //商业险布局
    private WordWrapView viewGroup_ShangYeXian;
    private TextView tv_youhui_price;
    //交强险消息集合
    private List<JiaoQiangXianInfo> jiaoQiangXianInfos;
    //商业险消息
    private List<ShangYeXianInfo> shangYeXianInfos;
    //保险报价集合
    private List<BaoXianPriceInfo> priceInfos;
    private BaoXianMainAdapter adapter;
    private TimePickerView pvTime;
    /**
     * Passed unchanged to BaoXianMainAdapter in initMyView.
     */
    private String type = "2";
    /**
     * True while the compulsory chip group is shown; clickJiaoqiang flips it and rebuilds the
     * chips each time the group opens.
     */
    private boolean iSJiaoQiang;
    /**
     * True while the commercial chip group is shown; clickShangye flips it and rebuilds the chips
     * each time the group opens.
     */
    private boolean iSShangYe;
    /**
     * Set after the first category reply has filled both category lists, so later loadData calls
     * neither append the same items again nor reset the user's selection.
     */
    private boolean isGetBaoXian;
    //价格请求序号，只处理最新一次请求的返回
    private int priceRequestId;


    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "车友网免费车险", "1", "", 0, false);
        // Passes no params; loadData builds its own request and fills the quote list with the
        // server's default offers until a price is typed.
        loadData(null);
    }

    @Override
    public void initMyView() {
        priceInfos = new ArrayList<BaoXianPriceInfo>();
        jiaoQiangXianInfos = new ArrayList<JiaoQiangXianInfo>();
        shangYeXianInfos = new ArrayList<ShangYeXianInfo>();
        mListView = (ListView) findViewById(R.id.mlistview_1);
        View view_top = LayoutInflater.from(this).inflate(R.layout.head_baoxian_top, null);
        image_baoxian_top = (ImageView) view_top.findViewById(R.id.image_baoxian_top);
        image_baoxian_top.setImageResource(R.mipmap.image_baoxian_top);
        image_baoxian_top.setVisibility(View.GONE);
        ed_car_price = (EditText) view_top.findViewById(R.id.ed_baoxian_carPrice);
        tv_car_time = (TextView) view_top.findViewById(R.id.tv_baoxian_carTime);
        tv_car_time.setOnClickListener(this);
        // Date picker for the registration date; onClick opens it when the date text is tapped.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调  
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only a date strictly before the current moment is written to the date field; any
                // other date shows a toast and keeps the previous text.
                if (date.before(new Date())) {
                    tv_car_time.setText(StringUtils.getTime(date));
                } else {
                    showToast("请选择有效日期");
                }
            }
        });
        tv_youhui_price = (TextView) view_top.findViewById(R.id.tv_baoxian_main_youhui_price);
        tv_JiaoQiangXian = (TextView) view_top.findViewById(R.id.tv_baoxian_main_JiaoQiangXian);
        tv_JiaoQiangXian.setOnClickListener(this);
        viewGroup_JiaoQiangXian = (WordWrapView) view_top.findViewById(R.id.view_wordwrap_main_JiaoQiangXian);
        viewGroup_ShangYeXian = (WordWrapView) view_top.findViewById(R.id.view_wordwrap_main_ShangYeXian);
        tv_ShangYeXian = (TextView) view_top.findViewById(R.id.tv_baoxian_main_ShangYeXian);
        tv_ShangYeXian.setOnClickListener(this);
        image_MianFeiXian = (ImageView) view_top.findViewById(R.id.image_MianFeiXian);
        image_MianFeiXian.setVisibility(View.GONE);
        ed_car_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_price = ed_car_price.getText().toString();
                // Clearing the price resets the label and bumps priceRequestId so any quote reply
                // still in flight is dropped, then reloads the default quotes. Any other text
                // starts a new quote request, one per edit.
                if (StringUtils.isEmpty(str_price)) {
                    tv_youhui_price.setText("获取优惠价格");
                    tv_youhui_price.setTextColor(Color.parseColor("#999999"));
                    priceRequestId++;
                    loadData(null);
                } else {
                    getDataPrice(str_price);
                }
            }
        });
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        mListView.addHeaderView(view_top);
        // Both network callbacks refill priceInfos in place with clear and addAll, then call
        // notifyDataSetChanged on this adapter.
        adapter = new BaoXianMainAdapter(BaoXianMianFeiActivity.this, priceInfos, R.layout.item_baoxian_main, type);
        mListView.setAdapter(adapter);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        //保险界面消息
        final int requestId = priceRequestId;
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.autoportal.example/interface/Insurance/category", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                JSONObject jsonObject = JSON.parseObject(result).getJSONObject("data");
                // Categories are parsed only on the first reply. The first compulsory item starts
                // selected, so three items get flags "1", "0", "0", and every commercial item
                // starts selected.
                if (!isGetBaoXian) {
                    //交强险消息
                    JSONArray jsonArray = jsonObject.getJSONArray("compulsory_insurance");
                    List<JiaoQiangXianInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), JiaoQiangXianInfo.class);
                    jiaoQiangXianInfos.addAll(parseArray);
                    int i = 0;
                    for (; i < jiaoQiangXianInfos.size(); i++) {
                        if (i == 0) {
                            jiaoQiangXianInfos.get(i).setFlag("1");
                        } else {
                            jiaoQiangXianInfos.get(i).setFlag("0");
                        }
                    }
                    //商业险消息
                    JSONArray jsonArray2 = jsonObject.getJSONArray("commercial_insurance");
                    List<ShangYeXianInfo> parseArray2 = JSON.parseArray(jsonArray2.toJSONString(), ShangYeXianInfo.class);
                    shangYeXianInfos.addAll(parseArray2);
                    for (int j = 0; j < shangYeXianInfos.size(); j++) {
                        shangYeXianInfos.get(j).setFlag("1");
                    }
                    isGetBaoXian = true;
                }
                //保险报价
                if (requestId != priceRequestId) {
                    return;
                }
                JSONArray jsonArray3 = jsonObject.getJSONArray("company_insurance");
                List<BaoXianPriceInfo> parseArray3 = JSON.parseArray(jsonArray3.toJSONString(), BaoXianPriceInfo.class);
                // Replaces the list rather than appending to it, so the list always mirrors the
                // latest reply.
                priceInfos.clear();
                priceInfos.addAll(parseArray3);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Styles a chip: flag "0" gets the grey tick icon and plain background, and any other value
     * gets the coloured tick and yellow background. flag must not be null, since equals is called
     * on it.
     */
    private void setTextViewColor(TextView textView, String flag) {
        if (flag.equals("0")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_dui_hui);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_rec_little);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.img_dui);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setBackgroundResource(R.drawable.shape_yellow_little);
        }
    }

    //从网上获取价格，获取优惠，根据每次操作进入
    private void getDataPrice(String price) {
        // The pre-increment gives this request a new id and makes every earlier pending reply
        // stale.
        final int requestId = ++priceRequestId;
        String compulsory_id = null;
        //获取交强险id
        for (int i = 0; i < jiaoQiangXianInfos.size(); i++) {
            if (jiaoQiangXianInfos.get(i).getFlag().equals("1")) {
                compulsory_id = jiaoQiangXianInfos.get(i).getCompulsory_id();
            }
        }
        String commercial_id = "";
        List<String> list_id = new ArrayList<>();
        //获取所有商业险的id，需要id形式为"xxx,xxx,xxx"
        for (int i = 0; i < shangYeXianInfos.size(); i++) {
            if (shangYeXianInfos.get(i).getFlag().equals("1")) {
                list_id.add(shangYeXianInfos.get(i).getCommercial_id());
            }
        }
        // Joins the ids in list order, so selected ids 3, 5 and 8 give "3,5,8"; with none
        // selected, commercial_id stays the empty string.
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
        map.put("car_price", price);
        MyOkHttpUtils.downjson("http://api.autoportal.example/interface/Insurance/insurance_offer", TAG, map, new MyStringCallBack() {

            //获取相应价格
            @Override
            public void stringReturn(String result) {
                // A reply to an older request is ignored, so quotes for an earlier price or
                // selection never replace newer ones when replies arrive out of order.
                if (requestId != priceRequestId) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                JSONArray jsonArray3 = jsonObject2.getJSONArray("company_insurance");
                List<BaoXianPriceInfo> parseArray3 = JSON.parseArray(jsonArray3.toJSONString(), BaoXianPriceInfo.class);
                priceInfos.clear();
                priceInfos.addAll(parseArray3);
                // An empty quote list puts the label back to its placeholder and still refreshes
                // the list so the old rows disappear.
                if (priceInfos.isEmpty()) {
                    tv_youhui_price.setText("获取优惠价格");
                    tv_youhui_price.setTextColor(Color.parseColor("#999999"));
                    adapter.notifyDataSetChanged();
                    return;
                }
                String label = "保险优惠价格";
                // The headline uses the first company's bx_price. For example, bx_price 1200 gives
                // "保险优惠价格1200元": characters 0 to 6, the six label characters, are black, and
                // characters 6 to the end, the amount plus 元, are orange.
                String text = label + priceInfos.get(0).getBx_price() + "元";
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, label.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ee8100")), label.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_youhui_price.setText(style);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //点击交强险
    private void clickJiaoqiang() {
        // Each opening clears and recreates the chips from jiaoQiangXianInfos, so they always
        // match the current flags.
        if (!iSJiaoQiang) {
            iSJiaoQiang = true;
            viewGroup_JiaoQiangXian.setVisibility(View.VISIBLE);
            viewGroup_JiaoQiangXian.removeAllViews();
            //动态添加到wordwrapview
            for (int i = 0; i < jiaoQiangXianInfos.size(); i++) {
                final JiaoQiangXianInfo info = jiaoQiangXianInfos.get(i);
                // position is also the chip's child index in the group, because removeAllViews ran
                // first and the chips are added in list order. The click handler relies on this to
                // restyle the other chips via getChildAt.
                final int position = i;
                final TextView textView = new TextView(this);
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
                        // Single choice: tapping the selected chip does nothing. Tapping another
                        // chip selects it, clears all the others and requests new quotes, but only
                        // when a price has been entered.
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
                            //点击后，刷新价格
                            String price = ed_car_price.getText().toString();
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

    //点击商业险
    private void clickShangye() {
        // Each opening clears and recreates the chips from shangYeXianInfos, so they always match
        // the current flags.
        if (!iSShangYe) {
            iSShangYe = true;
            viewGroup_ShangYeXian.setVisibility(View.VISIBLE);
            viewGroup_ShangYeXian.removeAllViews();
            for (int i = 0; i < shangYeXianInfos.size(); i++) {
                final ShangYeXianInfo info = shangYeXianInfos.get(i);
                final TextView textView = new TextView(this);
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
                        // Multiple choice: each tap toggles only this item. The quote is refreshed
                        // after both selecting and deselecting, as long as a price is present.
                        if (info.getFlag().equals("0")) {
                            info.setFlag("1");
                            setTextViewColor((TextView) v, "1");
                        } else {
                            info.setFlag("0");
                            setTextViewColor((TextView) v, "0");
                        }
                        //刷新价格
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes taps from the header views that initMyView registered with this activity as
        // listener; other ids get only the superclass handling.
        switch (v.getId()) {
            case R.id.tv_baoxian_carTime:
                pvTime.show();
                break;
            case R.id.tv_baoxian_main_JiaoQiangXian:
                clickJiaoqiang();
                break;
            case R.id.tv_baoxian_main_ShangYeXian:
                clickShangye();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests issued under this screen's TAG when the activity is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
