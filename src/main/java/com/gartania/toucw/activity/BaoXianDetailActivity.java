/*
 * Shows one priced offer and turns it into an order. loadData asks the server for the offer's
 * categories and their child options. getJiaoqiang moves the entry named 交强险 out of that list into
 * the header, and handler message 0 recomputes the totals from the children whose flag is "1". The
 * choice can change through the 交强险 popup, or through a new insurance_id picked in
 * BaoXianGongSisActivity, which triggers a full reload. For purchase_way "1" the discount list
 * holds server coupons refreshed against the payable total; for "2" it holds one entry built from
 * the commercial total. Submitting needs owner details from BaoXianCheZhuListActivity, and a check
 * request must answer status 1003 before message 1 posts the order.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianDetailAdapter;
import com.gartania.toucw.adapter.BaoXianFuWuAdapter;
import com.gartania.toucw.adapter.PopupAdapter;
import com.gartania.toucw.bean.BaoXianBean;
import com.gartania.toucw.bean.BaoXianFuWuInfo;
import com.gartania.toucw.bean.BaoXianInfo;
import com.gartania.toucw.bean.CarUserInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state shared by the network callbacks, the handler and the popup. The flag strings on
 * the BaoXianBean children in lists and jiaoqiang record which options are chosen, and they are
 * edited in place. The same objects are read again when totals are computed and when the order ids
 * are collected.
 */
@SuppressLint("HandlerLeak")
public class BaoXianDetailActivity extends BaseActivity {
    private ImageView img_back;
    private TextView tv_bx_year;
    private TextView tv_commit;
    public TextView tv_jiaoqiang_money;
    private TextView tv_insurance_name;
    private ListView listView;
    private ListViewForScrollView listView_header;
    private BaoXianDetailAdapter adapter;
    private BaoXianFuWuAdapter fufuAdapter;
    /**
     * Category rows backing adapter. After getJiaoqiang runs, the 交强险 entry is no longer in this
     * list, so getTotalPrice and the adapter only see the other categories.
     */
    private ArrayList<BaoXianInfo> lists;
    /**
     * The 交强险 category removed from lists by getJiaoqiang, or null when the last response had no
     * such entry. The popup, CreateDingdan and the header all read its children.
     */
    private BaoXianInfo jiaoqiang;
    public TextView tv_bx_money;
    public TextView tv_zuoshu;
    public TextView tv_shangbaomoney;
    public TextView tv_bxheader_yingfu_money;
    public TextView tv_bxheader_jiesheng_money;
    private RelativeLayout rel_zengsong;
    private RelativeLayout rel_jiaoqing_range;
    private RelativeLayout rel_baoxiangongsi;
    private RelativeLayout layout_choice_chezhu;
    /*车牌*/
    public TextView tv_chepai;
    private PopupWindow popupWindow;
    /**
     * Payable total: the commercial sum from getTotalPrice plus the 交强险 price parsed from
     * tv_jiaoqiang_money. Sent as "payable" and used as the coupon query amount.
     */
    private double totalPrice;
    /**
     * Commercial sum alone, without 交强险. Sent as "total_p", and as "d_price" when purchase_way is
     * "2".
     */
    private double money_heji;
    /**
     * Index of the row last tapped in the 交强险 popup. It is overwritten on every tap before use, so
     * the initial 1 is only read if nothing has been tapped.
     */
    private int position_pop = 1;
    /**
     * Items shown in the header's second list. They are coupons parsed from the server for
     * purchase_way "1", or a single locally built entry for "2". The list is shared with
     * fufuAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<BaoXianFuWuInfo> fuwus;
    private String mypurchase_way;
    private String myinsurance_offer_id;
    private String mycar_price;
    private String myinsurance_id;
    /**
     * Comma-joined coupon_id values from the latest coupon response, e.g. ids 7 and 9 give "7,9".
     * An empty string means no coupons, and CreateDingdan then sends "0".
     */
    private String mycouponid = "";
    /**
     * Holds the order parameters between CreateDingdan and the check callback, which forwards them
     * to handler message 1.
     */
    private HashMap<String, String> map2;
    private ProgressBar progressBar;
    private String insurance_name;
    /**
     * Owner chosen in BaoXianCheZhuListActivity. It is null until that screen returns data, and
     * CreateDingdan reads it without a null check, so onClick guards the submit.
     */
    private CarUserInfo carUserInfo;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int REQUEST_BAOXIAN = 0;
    private static final int REQUEST_CHEZHU = 1;
    /**
     * Summed coupon value. For coupon_type "1" each coupon adds reduce × give_number, e.g. reduce
     * "50" and give_number "2" add 100; for type "2" it adds full × give_number.
     */
    private float price_jiesheng;
    /**
     * Prices of the selected children in the categories named 第三方责任险 and 车辆损失险. These are fields,
     * so a value stays from an earlier getTotalPrice call when that category is absent from lists.
     */
    private double price_disanfang = 0.0;
    private double price_clss = 0.0;
    private static final String TAG = "BaoXianDetailActivity";
    /**
     * Validity range from the offer response, copied onto the single discount entry built for
     * purchase_way "2".
     */
    private String d_end;
    private String d_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData starts the offer request as soon as the views exist. Its result arrives on the
        // callback and ends in handler message 0.
        initView(false, false, "", "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_baoxiandetail;
    }

    @Override
    @SuppressLint("InflateParams")
    public void initMyView() {
        // getExtras is used without a null check, so the launching Intent must carry a bundle with
        // these keys. car_price is read through getSerializable and cast to String.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mypurchase_way = bundle.getString("purchase_way");
        myinsurance_offer_id = bundle.getString("insurance_offer_id");
        mycar_price = (String) bundle.getSerializable("car_price");
        myinsurance_id = bundle.getString("insurance_id");
        insurance_name = bundle.getString("insurance_name");
        // Double.valueOf throws NumberFormatException if car_price is not numeric. The value is
        // stored times 10000, e.g. "12.5" gives 125000.0 before StringUtils.saveTwoPoints formats
        // it.
        if (!StringUtils.isEmpty(mycar_price)) {
            saveParameter("cz_gouzhijia", StringUtils.saveTwoPoints((Double.valueOf(mycar_price) * 10000) + "", 1));
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_bx_year = (TextView) findViewById(R.id.tv_bx_year);
        tv_bx_year.setVisibility(View.GONE);
        tv_commit = (TextView) findViewById(R.id.tv_bx_shenqing);
        tv_commit.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.image_back);
        img_back.setOnClickListener(this);
        TextView tv_title1 = (TextView) findViewById(R.id.tv_action_name1);
        tv_title1.setText(insurance_name);
        TextView tv_title2 = (TextView) findViewById(R.id.tv_share);
        tv_title2.setVisibility(View.INVISIBLE);
        tv_bx_money = (TextView) findViewById(R.id.tv_bx_money);
        listView = (ListView) findViewById(R.id.mlistview_1);
        lists = new ArrayList<>();
        // Every price and choice control lives in this header view, which is added to listView
        // before the adapter is set, so it scrolls together with the category rows.
        View view_header = LayoutInflater.from(this).inflate(R.layout.header_bx_detail, null);
        tv_zuoshu = (TextView) view_header.findViewById(R.id.tv_zuoshu);
        tv_bxheader_yingfu_money = (TextView) view_header.findViewById(R.id.tv_bxheader_yingfu_money);
        tv_bxheader_jiesheng_money = (TextView) view_header.findViewById(R.id.tv_bxheader_jiesheng_money);
        tv_jiaoqiang_money = (TextView) view_header.findViewById(R.id.tv_jiaoqiang_money);
        tv_shangbaomoney = (TextView) view_header.findViewById(R.id.tv_shangbaomoney);
        tv_insurance_name = (TextView) view_header.findViewById(R.id.tv_another_bx_name);
        tv_insurance_name.setText(insurance_name + " ");
        rel_zengsong = (RelativeLayout) view_header.findViewById(R.id.rel_zengsong);
        rel_zengsong.setOnClickListener(this);
        rel_jiaoqing_range = (RelativeLayout) view_header.findViewById(R.id.rel_jiaoqing_range);
        rel_jiaoqing_range.setOnClickListener(this);
        rel_baoxiangongsi = (RelativeLayout) view_header.findViewById(R.id.rel_baoxiangongsi);
        tv_chepai = (TextView) view_header.findViewById(R.id.tv_chepai_choice);
        layout_choice_chezhu = (RelativeLayout) view_header.findViewById(R.id.layout_choice_chezhu);
        layout_choice_chezhu.setOnClickListener(this);
        rel_baoxiangongsi.setOnClickListener(this);
        listView_header = (ListViewForScrollView) view_header.findViewById(R.id.listView_baoxianheader);
        fuwus = new ArrayList<>();
        // fuwus and fufuAdapter share one list. Later code mutates fuwus and only calls
        // notifyDataSetChanged.
        fufuAdapter = new BaoXianFuWuAdapter(this, fuwus, R.layout.item_baoxianfuwu);
        listView_header.setAdapter(fufuAdapter);
        listView.addHeaderView(view_header);
        adapter = new BaoXianDetailAdapter(this, lists, R.layout.item_bxdetail, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData(HashMap<String, String> map2) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("insurance_offer_id", myinsurance_offer_id);
        map.put("insurance_id", myinsurance_id);
        map.put("car_price", mycar_price);
        map.put("purchase_way", mypurchase_way);
        Sys.sys("baoxiandetailactivity中的map===" + map);
        MyOkHttpUtils.downjson("http://api.carinsure.example/interface/insurance/confirm_insurance_offer",
                TAG, map, new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Parsing happens only when status is "1003" and data is an
                                // object. Any other response leaves lists, coupons and totals as
                                // they were.
                                if (json.optString("status").equals("1003")) {
                                    JSONObject data = json.optJSONObject("data");
                                    if (data != null) {
                                        JSONArray insurance_info = data.optJSONArray("insurance_info");
                                        ArrayList<BaoXianInfo> listbxinfo = new ArrayList<BaoXianInfo>();
                                        if (insurance_info != null) {
                                            // lists is cleared only when the array has entries. A
                                            // missing or empty insurance_info keeps the previous
                                            // rows, and getJiaoqiang then runs on them again.
                                            if (insurance_info.length() > 0) {
                                                lists.clear();
                                                for (int i2 = 0; i2 < insurance_info.length(); i2++) {
                                                    JSONObject json1 = insurance_info.optJSONObject(i2);
                                                    BaoXianInfo info = new BaoXianInfo();
                                                    String name = json1.optString("name");
                                                    int flag = json1.optInt("flag");
                                                    info.setFlag(flag);
                                                    info.setName(name);
                                                    JSONArray child = json1.optJSONArray("child");
                                                    ArrayList<BaoXianBean> listbean = new ArrayList<>();
                                                    if (child != null) {
                                                        if (child.length() > 0) {
                                                            for (int i = 0; i < child.length(); i++) {
                                                                JSONObject json2 = child.optJSONObject(i);
                                                                String id = json2.optString("id");
                                                                String insurance_id = json2.optString("insurance_id");
                                                                String insurance_name = json2.optString("insurance_name");
                                                                String insurance_cat_id = json2.optString("insurance_cat_id");
                                                                String insurance_cat_name = json2.optString("insurance_cat_name");
                                                                String insurance_child_id = json2.optString("insurance_child_id");
                                                                String insurance_child_name = json2.optString("insurance_child_name");
                                                                String insurance_amount_id = json2.optString("insurance_amount_id");
                                                                String insurance_amount_min = json2.optString("insurance_amount_min");
                                                                String insurance_amount_max = json2.optString("insurance_amount_max");
                                                                String insurance_price = json2.optString("insurance_price");
                                                                String rebate = json2.optString("rebate");
                                                                String straight_price = json2.optString("straight_price");
                                                                String rebate_money = json2.optString("rebate_money");
                                                                String other_discount = json2.optString("other_discount");
                                                                String people = json2.optString("people");
                                                                String add_time = json2.optString("add_time");
                                                                String add_peration = json2.optString("add_peration");
                                                                String status1 = json2.optString("status");
                                                                String computing_method = json2.optString("computing_method");
                                                                String type = json2.optString("type");
                                                                // Child flag "1" marks the selected option.
                                                                // getJiaoqiang, getTotalPrice, CreateDingdan and the
                                                                // popup all key off this string.
                                                                String flag1 = json2.optString("flag");  //当前选中的被设置为1
                                                                String totle = json2.optString("totle");
                                                                BaoXianBean bean = new BaoXianBean(id, insurance_id, insurance_name, insurance_cat_id, insurance_cat_name, insurance_child_id, insurance_child_name, insurance_amount_id,
                                                                        insurance_amount_min, insurance_amount_max, insurance_price, rebate, straight_price, rebate_money, other_discount, people, add_time, add_peration, status1, computing_method, type, flag1, totle);
                                                                listbean.add(bean);
                                                            }
                                                        }
                                                    }
                                                    info.setLists(listbean);
                                                    listbxinfo.add(info);
                                                }
                                            }
                                        }
                                        // getJiaoqiang has to run before notifyDataSetChanged, so
                                        // the 交强险 entry is already gone from lists when the
                                        // adapter redraws.
                                        lists.addAll(listbxinfo);
                                        getJiaoqiang(lists);
                                        adapter.notifyDataSetChanged();
                                        // Coupons are read only for purchase_way "1". The list,
                                        // the saving and the id string are reset even when the
                                        // response has no coupon array, so earlier coupons never
                                        // carry over.
                                        if (mypurchase_way.equals("1")) {
                                            fuwus.clear();
                                            price_jiesheng = 0;
                                            mycouponid = "";
                                            JSONArray coupon = data.optJSONArray("coupon");
                                            if (coupon != null) {
                                                if (coupon.length() > 0) {
                                                    for (int j = 0; j < coupon.length(); j++) {
                                                        JSONObject json2 = coupon.optJSONObject(j);
                                                        String aid = json2.optString("aid");
                                                        String insurance_coupon_id = json2.optString("insurance_coupon_id");
                                                        String give_number = json2.optString("give_number");
                                                        String coupon_name = json2.optString("coupon_name");
                                                        String coupon_id = json2.optString("coupon_id");
                                                        // The comma goes after every id except the last, so
                                                        // three ids a, b, c give "a,b,c".
                                                        if (j == coupon.length() - 1) {
                                                            mycouponid = mycouponid + coupon_id;
                                                        } else {
                                                            mycouponid = mycouponid + coupon_id + ",";
                                                        }
                                                        String start_time = json2.optString("start_time");
                                                        String end_time = json2.optString("end_time");
                                                        String coupon_type = json2.optString("coupon_type");
                                                        String full = json2.optString("full");
                                                        String reduce = json2.optString("reduce");
                                                        BaoXianFuWuInfo info = new BaoXianFuWuInfo(aid, insurance_coupon_id, give_number, coupon_name, coupon_id, start_time, end_time, coupon_type, full, reduce);
                                                        fuwus.add(info);
                                                        if ("1".equals(coupon_type)) {
                                                            // Float.valueOf and Integer.valueOf throw
                                                            // NumberFormatException on non-numeric reduce, full
                                                            // or give_number, which the JSONException handler
                                                            // does not catch.
                                                            price_jiesheng += Float.valueOf(reduce) * Integer.valueOf(give_number);
                                                        } else if ("2".equals(coupon_type)) {
                                                            price_jiesheng += Float.valueOf(full) * Integer.valueOf(give_number);
                                                        }
                                                    }
                                                    if (mypurchase_way.equals("1")) {
                                                        tv_bxheader_jiesheng_money.setText("¥" + StringUtils.saveTwoPoints(price_jiesheng + "", 1));
                                                    } else if (mypurchase_way.equals("2")) {
                                                        tv_bxheader_jiesheng_money.setText("¥" + "0.0");
                                                    }
                                                    fufuAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        // getString, unlike optString, throws JSONException when
                                        // the key is missing. The catch below then skips the
                                        // message, so the totals are not recomputed for that
                                        // response.
                                        d_start = data.getString("d_start");
                                        d_end = data.getString("d_end");
                                        // Message 0 recomputes every total from the flags just
                                        // parsed and, for purchase_way "1", queries the coupons
                                        // again.
                                        handler.sendEmptyMessage(0);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /*获取优惠信息*/
    public void getRefreshFuwu(String price2) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("insurance_price", price2);
        MyOkHttpUtils.downjson("http://api.carinsure.example/interface/Insurance/coupon", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String status = json.optString("status");
                        if (status.equals("1003")) {
                            JSONArray data = json.optJSONArray("data");
                            if (data != null) {
                                if (data.length() > 0) {
                                    fuwus.clear();
                                    // Reset before summing, so a repeated query replaces the
                                    // previous saving instead of adding to it.
                                    price_jiesheng=0.0f;
                                    mycouponid = "";
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject json1 = data.optJSONObject(i);
                                        String aid = json1.optString("aid");
                                        String insurance_coupon_id = json1.optString("insurance_coupon_id");
                                        String give_number = json1.optString("give_number");
                                        String coupon_name = json1.optString("coupon_name");
                                        String coupon_id = json1.optString("coupon_id");
                                        // The separator is put before every id except the first,
                                        // which gives the same "a,b,c" form as loadData.
                                        mycouponid = mycouponid + (i == 0 ? "" : ",") + coupon_id;
                                        String start_time = json1.optString("start_time");
                                        String end_time = json1.optString("end_time");
                                        String coupon_type = json1.optString("coupon_type");
                                        String full = json1.optString("full");
                                        String reduce = json1.optString("reduce");
                                        BaoXianFuWuInfo info = new BaoXianFuWuInfo(aid, insurance_coupon_id, give_number, coupon_name, coupon_id, start_time, end_time, coupon_type, full, reduce);
                                        fuwus.add(info);
                                        if ("1".equals(coupon_type)) {
                                            price_jiesheng += Float.valueOf(reduce)*Integer.valueOf(give_number);
                                        } else if ("2".equals(coupon_type)) {
                                            price_jiesheng += Float.valueOf(full)*Integer.valueOf(give_number);
                                        }
                                        // The label is rewritten after each coupon, so once the
                                        // loop ends it shows the full sum.
                                        if (mypurchase_way.equals("1")) {
                                            tv_bxheader_jiesheng_money.setText("¥" + StringUtils.saveTwoPoints(price_jiesheng + "", 1));
                                        } else if (mypurchase_way.equals("2")) {
                                            tv_bxheader_jiesheng_money.setText("¥" + "0.0");
                                        }
                                    }
                                    fufuAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (status.equals("1030")) {
                            // price_jiesheng is not reset on this path.
                            fuwus.clear();
                            mycouponid = "";
                            fufuAdapter.notifyDataSetChanged();
                            tv_bxheader_jiesheng_money.setText("¥" + "0.0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取交强险的保额
     */
    public ArrayList<BaoXianInfo> getJiaoqiang(ArrayList<BaoXianInfo> list) {
        jiaoqiang = null;
        tv_jiaoqiang_money.setText("0元");
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Reads the lists field rather than the parameter. The only caller passes
                    // lists, so both are the same object.
                    BaoXianInfo info = lists.get(i);
                    if (info.getName().equals("交强险")) {
                        jiaoqiang = info;
                        // Removing while looping is safe here because the loop breaks right after.
                        list.remove(info);
                        break;
                    }
                }
            }
        }
        if (jiaoqiang != null) {
            ArrayList<BaoXianBean> beans = jiaoqiang.getLists();
            // "jiao_zuowei" is saved before leaving for BaoXianGongSisActivity and after a popup
            // choice, so a reload keeps the user's 交强险 choice by name instead of the server's
            // flag. clearParams empties it.
            String flag_jqzw = SharedPreferencesUtil.getStringData(this, "jiao_zuowei", "");
            if (StringUtils.isEmpty(flag_jqzw)) {
                for (int i = 0; i < beans.size(); i++) {
                    BaoXianBean bean = beans.get(i);
                    String insurance_child_name = bean.getInsurance_child_name();
                    if (bean.getFlag().equals("1")) {
                        String money = bean.getInsurance_price();
                        tv_zuoshu.setText(insurance_child_name);
                        tv_jiaoqiang_money.setText(StringUtils.saveTwoPoints(money, 1) + "元");
                        return list;
                    }
                }
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    BaoXianBean bean = beans.get(i);
                    String insurance_child_name = bean.getInsurance_child_name().trim();
                    if (flag_jqzw.equals(insurance_child_name)) {
                        String money = bean.getInsurance_price();
                        tv_zuoshu.setText(insurance_child_name);
                        tv_jiaoqiang_money.setText(StringUtils.saveTwoPoints(money, 1) + "元");
                        return list;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs on the thread that creates the activity. Message 0 recomputes totals and discounts.
     * Message 1 carries the order map from the check callback and posts the order. onDestroy
     * removes pending messages so neither runs after the screen is gone.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    // money_heji keeps the commercial sum, and totalPrice then grows by the 交强险
                    // price.
                    totalPrice = getTotalPrice();
                    money_heji = totalPrice;
                    String str = money_heji + "";
                    String str_money = StringUtils.saveTwoPoints(str, 1);
                    tv_shangbaomoney.setText(str_money + "元");
                    String price_jiaoqiang = tv_jiaoqiang_money.getText().toString();
                    // The 交強险 price is read back from its label by dropping the last character,
                    // the "元" suffix. For example, "950.00元" gives "950.00", and a total of 3000
                    // becomes 3950. Every writer of tv_jiaoqiang_money must therefore end the text
                    // with exactly one trailing character.
                    String price2 = (String) price_jiaoqiang.subSequence(0, price_jiaoqiang.length() - 1);
                    // For purchase_way "2" the discount list becomes a single "代金币" entry whose
                    // give_number holds the formatted commercial total, with coupon_type "3" and
                    // the offer's d_start and d_end. When the total formats to "0.00" the list is
                    // emptied. The shown saving is always "¥0.0" here.
                    if (mypurchase_way.equals("2")) {
                        if (!str_money.equals("0.00")) {
                            BaoXianFuWuInfo info = new BaoXianFuWuInfo();
                            info.setGive_number(str_money + "");
                            info.setCoupon_type("3");
                            info.setStart_time(d_start);
                            info.setEnd_time(d_end);
                            info.setCoupon_name("代金币");
                            fuwus.clear();
                            fuwus.add(info);
                        }else {
                            fuwus.clear();
                        }
                        fufuAdapter.notifyDataSetChanged();
                        tv_bxheader_jiesheng_money.setText("¥" + "0.0");
                    }
                    totalPrice = totalPrice + Double.valueOf(price2);
                    tv_bx_money.setText("¥" + StringUtils.saveTwoPoints(totalPrice + "", 1));
                    // Only purchase_way "1" re-queries coupons, using the new payable amount. The
                    // coupon callback may change price_jiesheng after this message has finished.
                    if(mypurchase_way.equals("1")){
                        getRefreshFuwu(StringUtils.saveTwoPoints(totalPrice + "", 1));
                    }
                    tv_bxheader_yingfu_money.setText("¥" + StringUtils.saveTwoPoints(totalPrice + "", 1));
                    break;
                case 1:
                    HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                    // Runs only after check_order answered 1003. On 1003 it opens
                    // BaoXianMainAcitvity with the "commit_win" extra, clears the stored
                    // parameters and closes this screen; on 1001 it asks for correct owner
                    // details; any other status gets no feedback.
                    MyOkHttpUtils.downjson("https://api.carinsure.example/interface/Insurance/order_insurance", TAG, map, new MyStringCallBack() {
                        @Override
                        public void stringReturn(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    String status = json.optString("status");
                                    if ("1003".equals(status)) {
                                        showToast("您的申请已经提交成功");
                                        Intent intent = new Intent(BaoXianDetailActivity.this, BaoXianMainAcitvity.class);
                                        intent.putExtra("commit_win","commit_win");
                                        startActivity(intent);
                                        clearParams();
                                        finish();
                                    } else if ("1001".equals(status)) {
                                        showToast("请正确填写您的车主信息");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Builds the order request and first runs the check request; the order itself is posted from
     * handler message 1. The offer ids are the first 交强险 child flagged "1", then every flagged
     * child of each category whose own flag is 1, all joined by commas. With no selection at all,
     * the offer id received at start or from the last company choice is sent instead. carUserInfo
     * must be non-null; onClick ensures that.
     */
    public void CreateDingdan() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        String offer_id = "";
        List<String> list_offer_id = new ArrayList<>();
        ArrayList<BaoXianBean> beans = jiaoqiang != null ? jiaoqiang.getLists() : new ArrayList<BaoXianBean>();
        for (int i = 0; i < beans.size(); i++) {
            BaoXianBean bean = beans.get(i);
            String flag = bean.getFlag();
            if (flag.equals("1")) {
                list_offer_id.add(bean.getId());
                break;
            }
        }
        // A category's children only count when the category itself has flag 1, even if some child
        // is flagged "1".
        for (int i = 0; i < lists.size(); i++) {
            BaoXianInfo baoXianInfo = lists.get(i);
            int flag2 = baoXianInfo.getFlag();
            if (flag2 == 1) {
                for (int j = 0; j < baoXianInfo.getLists().size(); j++) {
                    String flag = baoXianInfo.getLists().get(j).getFlag();
                    String insurance_cat_id = baoXianInfo.getLists().get(j).getId();
                    if (flag.equals("1")) {
                        list_offer_id.add(insurance_cat_id);
                    }
                }
            }
        }
        for (int i = 0; i < list_offer_id.size(); i++) {
            if (i == 0) {
                offer_id = list_offer_id.get(i);
            } else {
                offer_id = offer_id + "," + list_offer_id.get(i);
            }
        }
        if (!StringUtils.isEmpty(offer_id)) {
            myinsurance_offer_id = offer_id;
        }
        map.put("insurance_offer_id", myinsurance_offer_id);
        map.put("insurance_id", myinsurance_id);
        map.put("car_price", mycar_price);
        map.put("purchase_way", mypurchase_way);
        map.put("payable", "" + StringUtils.saveTwoPoints(totalPrice + "", 1));
        map.put("save", "" + StringUtils.saveTwoPoints(price_jiesheng + "", 1));
        map.put("total_p", "" + StringUtils.saveTwoPoints(money_heji + "", 1));
        map.put("user_name", carUserInfo.getUser_name());
        map.put("user_img", carUserInfo.getUser_img());
        map.put("car_number", carUserInfo.getCar_number());
        map.put("car_province", carUserInfo.getCar_province());
        map.put("frame", carUserInfo.getFrame());
        map.put("engine", carUserInfo.getEngine());
        map.put("seat", carUserInfo.getSeat());
        map.put("first_time", carUserInfo.getFirst_time());
        map.put("car_img", carUserInfo.getCar_img());
        map.put("bus_ins", carUserInfo.getBus_ins());
        map.put("car_number", carUserInfo.getCar_number());
        map.put("car_number", carUserInfo.getCar_number());
        String userid = SharedPreferencesUtil.getStringData(this, "userid", "");
        if (!StringUtils.isEmpty(userid)) {
            map.put("user_id", userid);
        }
        // The "2" path sends the commercial sum as d_price and no coupon. The "1" path sends
        // d_price "0" and the joined coupon ids, or "0" when there are none.
        if (mypurchase_way.equals("2")) {
            map.put("d_price", money_heji + "");
        } else if (mypurchase_way.equals("1")) {
            map.put("d_price", "0");
        }
        if (mypurchase_way.equals("1")) {
            if (!StringUtils.isEmpty(mycouponid)) {
                map.put("coupon_id", mycouponid);
            } else {
                map.put("coupon_id", "0");
            }
        } else if (mypurchase_way.equals("2")) {
            map.put("coupon_id", "0");
        }
        map2 = new HashMap<String, String>();
        map2 = map;
        // The progress bar is hidden as soon as the check response arrives, whatever its status.
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("dhkj", "dhkj");
        map1.put("insurance_id", myinsurance_id);
        map1.put("car_pro", carUserInfo.getCar_province());
        map1.put("car_number", carUserInfo.getCar_number());
        MyOkHttpUtils.downjson("https://api.carinsure.example/interface/Insurance/check_order", TAG, map1, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                progressBar.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String status = json.optString("status");
                        // Status 1003 forwards the saved map to handler message 1. Status 1034
                        // only shows a toast, and any other status or an empty body ends silently.
                        if ("1003".equals(status)) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = map2;
                            handler.sendMessage(msg);
                        } else if ("1034".equals(status)) {
                            showToast("对不起，这辆车已经下过订单,请修改您的车主信息");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_bx_shenqing: //提交订单
                // The placeholder text set in onActivityResult ends with a space, so the trim is
                // what makes this comparison match.
                String str = tv_chepai.getText().toString().trim();
                if (carUserInfo == null || str.equals("请添加车主信息")) {
                    showToast("请添加车主信息");
                } else {
                    CreateDingdan();
                }
                break;
            case R.id.image_back:
                clearParams();
                finish();
                break;
            case R.id.layout_choice_chezhu:
                Intent intent_choice_chezhu = new Intent(BaoXianDetailActivity.this, BaoXianCheZhuListActivity.class);
                startActivityForResult(intent_choice_chezhu, REQUEST_CHEZHU);
                break;
            case R.id.rel_zengsong:
                if (listView_header.getVisibility() == View.VISIBLE) {
                    listView_header.setVisibility(View.GONE);
                } else {
                    listView_header.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_baoxiangongsi: //点击保险公司
                // Saves the current 交强险 choice by name before leaving. When the new offer loads,
                // getJiaoqiang re-selects the child with that name.
                if (tv_zuoshu != null) {
                    String zuowei = tv_zuoshu.getText().toString().trim();
                    saveParameter("jiao_zuowei", zuowei);
                }
                Intent intent_bx = new Intent(BaoXianDetailActivity.this, BaoXianGongSisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("insurance_id", myinsurance_id);
                intent_bx.putExtras(bundle);
                startActivityForResult(intent_bx, REQUEST_BAOXIAN);
                break;
            case R.id.rel_jiaoqing_range: //点击交强险的保额区间
                ArrayList<String> list = new ArrayList<String>();
                // Without a 交强险 entry there is nothing to pick, so no popup opens.
                if (jiaoqiang == null) {
                    break;
                }
                for (int i = 0; i < jiaoqiang.getLists().size(); i++) {
                    BaoXianBean bean = jiaoqiang.getLists().get(i);
                    list.add(bean.getInsurance_child_name());
                }
                if (list != null) {
                    if (list.size() > 0) {
                        showPopUp(list);
                    }
                }
                break;
        }
    }

    /**
     * Empties each stored owner and image parameter, the stored car price and "jiao_zuowei"
     * through saveParameter. It runs on back navigation and after a successful order, so the next
     * visit starts without these values.
     */
    public void clearParams() {
        saveParameter("cz_name", "");
        saveParameter("cz_shengshi", "");
        saveParameter("cz_chepai", "");
        saveParameter("cz_chejia", "");
        saveParameter("cz_fdj", "");
        saveParameter("cz_zuowei", "");
        saveParameter("cz_chuci", "");
        saveParameter("cz_gouzhijia", "");
        saveParameter("path_return_syx", "");
        saveParameter("path_return_sfz", "");
        saveParameter("path_return_xsz", "");
        saveParameter("cz_sfz_zheng", "");
        saveParameter("cz_sfz_fan", "");
        saveParameter("path_xingshizheng", "");
        saveParameter("img_shangye_path", "");
        saveParameter("flag_visible_sfz", "");
        saveParameter("flag_visible_syx", "");
        saveParameter("flag_visible_xsz", "");
        saveParameter("jiao_zuowei", "");
    }

    @SuppressLint("InflateParams")
    public void showPopUp(ArrayList<String> list) {
        View popupWindow_view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_bxliebiao, null);
        popupWindow = new PopupWindow(popupWindow_view, 250, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside touchability, so a tap outside can
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(rel_jiaoqing_range);
        ListView listView = (ListView) popupWindow_view.findViewById(R.id.pop_listview_bx);
        listView.setAdapter(new PopupAdapter(jiaoqiang, this, list));
        final int count1 = list.size();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position_pop = position;
                for (int i = 0; i < count1; i++) {
                    // getChildAt only covers the rows on screen, so the index is shifted by the
                    // first visible position, and rows that are not laid out give null and are
                    // skipped for recoloring.
                    View child = parent.getChildAt(i - parent.getFirstVisiblePosition());
                    TextView tv = child != null ? (TextView) child.findViewById(R.id.tv_pop_baoxian) : null;
                    if (i == position_pop) {
                        if (tv != null) {
                            tv.setTextColor(Color.parseColor("#EDA457"));
                        }
                        String price = jiaoqiang.getLists().get(position_pop).getTotle();
                        // The price shown here comes from totle, while getJiaoqiang shows
                        // insurance_price. Either way the text must end in "元", because message 0
                        // strips the last character.
                        tv_jiaoqiang_money.setText(StringUtils.saveTwoPoints(price, 1) + "元");
                        String zuowei = jiaoqiang.getLists().get(position_pop).getInsurance_child_name();
                        // All sibling flags are reset, so exactly one 交强险 child is flagged "1".
                        // CreateDingdan sends only the first flagged one.
                        for (int j = 0; j < jiaoqiang.getLists().size(); j++) {
                            if (position_pop == j) {
                                jiaoqiang.getLists().get(j).setFlag("1");
                            } else {
                                jiaoqiang.getLists().get(j).setFlag("0");
                            }
                        }
                        tv_zuoshu.setText(zuowei);
                        saveParameter("jiao_zuowei", zuowei);
                    } else if (tv != null) {
                        tv.setTextColor(Color.parseColor("#000000"));
                    }
                }
                popupWindow.dismiss();
                // The recompute must follow the price label update, because message 0 parses that
                // label.
                handler.sendEmptyMessage(0);
            }

        });
    }

    /**
     * Sums the commercial premium from lists. The first pass stores the selected totle of 第三方责任险
     * and of 车辆损失险, so the second pass can use them whatever order the categories arrive in. In
     * the second pass each child flagged "1" adds its totle, except in 不计免赔特约险, which adds 20% of
     * both stored prices, and 无过责任险, which adds 20% of the third-party price. For example, 1000
     * and 2000 selected with 不计免赔特约险 give 1000 + 2000 + 600 = 3600. totle must parse as a double.
     */
    public double getTotalPrice() {
        double zongprice = 0;
        for (int i = 1; i < lists.size() + 1; i++) {
            ArrayList<BaoXianBean> beans = lists.get(i - 1).getLists();
            String name = lists.get(i - 1).getName();
            // Every "0" child resets the stored price and the first "1" child sets it and stops,
            // so a category with nothing selected ends at 0.
            for (int j = 0; j < beans.size(); j++) {//取第三方责任险选中项的价格
                BaoXianBean bean = beans.get(j);
                String flag = bean.getFlag();
                if (name.equals("第三方责任险")) {
                    if (flag.equals("0")) {
                        price_disanfang = 0;
                    } else if (flag.equals("1")) {
                        String price = bean.getTotle();
                        price_disanfang = Double.valueOf(price);
                        break;
                    }
                }
            }
            for (int j = 0; j < beans.size(); j++) {//取车辆损失险选中项的价格
                BaoXianBean bean = beans.get(j);
                String flag = bean.getFlag();
                if (name.equals("车辆损失险")) {
                    if (flag.equals("0")) {
                        price_clss = 0;
                    } else if (flag.equals("1")) {
                        String price = bean.getTotle();
                        price_clss = Double.valueOf(price);
                        break;
                    }
                }
            }
        }
        for (int i = 1; i < lists.size() + 1; i++) {
            ArrayList<BaoXianBean> beans = lists.get(i - 1).getLists();
            String name = lists.get(i - 1).getName();
            for (int j = 0; j < beans.size(); j++) {
                BaoXianBean bean = beans.get(j);
                if (bean.getFlag().equals("1")) {
                    if (name.equals("不计免赔特约险")) {
                        double price_buji = (price_disanfang + price_clss) * 0.2;
                        zongprice += price_buji;
                    } else if (name.equals("无过责任险")) {
                        double price_buji = price_disanfang * 0.2;
                        zongprice += price_buji;
                    }else{
                        String price = bean.getTotle();
                        price = (String) price.subSequence(0, price.length());
                        zongprice += Double.valueOf(price);
                    }
                }
            }
        }
        return zongprice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BAOXIAN:
                if (data != null) {
                    // New insurance_id and offer id replace the current ones, and loadData
                    // rebuilds the whole offer from them.
                    myinsurance_id = data.getStringExtra("insurance_id");
                    myinsurance_offer_id = data.getStringExtra("insurance_offer_id");
                    insurance_name = data.getStringExtra("insurance_name");
                    tv_insurance_name.setText(insurance_name + " ");

                    TextView tv_action_name = (TextView) findViewById(R.id.tv_action_name1);
                    tv_action_name.setText(insurance_name);
                    loadData(null);
                }
                break;
            case REQUEST_CHEZHU:
                if (data != null) {
                    // getExtras is used without a null check, so the owner screen must return a
                    // bundle holding a serializable "CarUser".
                    carUserInfo = (CarUserInfo) data.getExtras().getSerializable("CarUser");
                    tv_chepai.setText(carUserInfo.getCar_province() + " " + carUserInfo.getCar_number() + " ");

                } else {
                    if (SharedPreferencesUtil.getStringData(this, "CarUser_size", "0").equals("0")) {
                        // The trailing space does not matter, because onClick trims before
                        // comparing with the placeholder.
                        tv_chepai.setText("请添加车主信息 ");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled the same way as the back image: stored parameters are cleared before
        // finishing. The repeat check keeps a held key from acting twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clearParams();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // "CarUser_size" is reset so a later owner result with no data can show the placeholder
        // again.
        saveParameter("CarUser_size", "0");
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }
        // Requests tagged with TAG are cancelled, so offer, coupon and order callbacks do not
        // touch this screen's views after it is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
