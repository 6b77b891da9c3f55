/*
 * Shows the detail of one return, exchange or refund record. initMyView reads goods_back_order_id
 * and returnway from the launching intent, picks the title from returnway, hides the money row for
 * exchanges, builds the goods list, and then requests return_goods_details. parse fills the goods
 * list from the "data" array. It takes the order number, return number, time, description, price
 * and status from the first item only, and maps the status code to a label and the visibility of
 * the status image. Requests are tagged with TAG and cancelled in onDestroy.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.TuiHuanhuoXiangQingAdapter;
import com.gartania.toucw.bean.TuiHuanHuoXiangQingBean;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiHuoTuiKuanXiangQingActivity extends BaseActivity {
    private static final String TAG = "TuiHuoTuiKuanXiangQingActivity";

    private ListViewForScrollView listView;
    private TuiHuanhuoXiangQingAdapter adapter;
    private ArrayList<TuiHuanHuoXiangQingBean> lists;

    /**
     * Taken from the launching intent and sent to the server as the record to look up.
     */
    private String goods_back_order_id;
    /**
     * Selects the title: "1" is return and refund, "2" is exchange, "3" is refund only. Any other
     * value leaves titleName unset.
     */
    private String returnway;

    private String titleName;

    private RelativeLayout relative_tuihuanhuoxiangqing_money;

    private TextView tv_dingdan_num, tv_tuihuo_num, tv_time, tv_money, edit_shuoming, tv_zhuangtai;
    private ImageView img_zhuangtai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, titleName, "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.tuihuanhuoxiangqing;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        goods_back_order_id = intent.getStringExtra("goods_back_order_id");
        returnway = intent.getStringExtra("returnway");

        relative_tuihuanhuoxiangqing_money = (RelativeLayout) findViewById(R.id.relative_tuihuanhuoxiangqing_money);
        img_zhuangtai = (ImageView) findViewById(R.id.imag_);
        listView = (ListViewForScrollView) findViewById(R.id.tuihuanhuo_listView);
        tv_dingdan_num = (TextView) findViewById(R.id.thhxq_tv_thnumber1);
        tv_tuihuo_num = (TextView) findViewById(R.id.thhxq_tv_thnumber2);
        tv_time = (TextView) findViewById(R.id.thhxq_tv_thnumber3);
        tv_money = (TextView) findViewById(R.id.thhxq_tv_price);
        edit_shuoming = (TextView) findViewById(R.id.thhxq_eidt_shuoming);
        tv_zhuangtai = (TextView) findViewById(R.id.thhxq_tv_chuli);

        lists = new ArrayList<TuiHuanHuoXiangQingBean>();
        adapter = new TuiHuanhuoXiangQingAdapter(this, lists, R.layout.item_tuihuanhuodetail);
        listView.setAdapter(adapter);

        // For an exchange ("2") the money row is hidden, because no amount is shown for that case.
        if (returnway.equals("1")) {
            titleName = "退货退款详情";
        } else if (returnway.equals("2")) {
            titleName = "订单换货详情";
            relative_tuihuanhuoxiangqing_money.setVisibility(View.GONE);
        } else if (returnway.equals("3")) {
            titleName = "订单退款详情";
        }

        // Loads only after the views and adapter exist, since parse writes into both.
        loadData(null);
    }

    @Override
    public void loadData(HashMap<String, String> requestParams) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The user id comes from SharedPreferences under "userid", with an empty string when
        // absent.
        String user_id = SharedPreferencesUtil.getStringData(this, "userid", "");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("act", "0");
        map.put("status", "0");
        map.put("time", "0");
        map.put("page", "0");
        map.put("goods_back_order_id", goods_back_order_id);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/return_goods_details", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parse(result);
            }
        });
    }

    /**
     * Expects {"data":[{...},...]} with one object per returned goods line. The list and the
     * header fields are updated only from a successfully parsed body.
     */
    public void parse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json != null) {
                JSONArray data = json.optJSONArray("data");
                // Items are collected first and then swapped into lists in one step, so the
                // adapter never sees a half-built list.
                ArrayList<TuiHuanHuoXiangQingBean> items = new ArrayList<TuiHuanHuoXiangQingBean>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);

                        String id = item.optString("id");
                        String order_sn = item.optString("order_sn");
                        String back_sn = item.optString("back_sn");
                        String status = item.optString("status");
                        String return_way = item.optString("return_way");
                        String back_way = item.optString("back_way");
                        String change_time = item.optString("change_time");
                        String return_time = item.optString("return_time");
                        String back_desc = item.optString("back_desc");
                        String bid = item.optString("bid");
                        String goods_slave_id = item.optString("goods_slave_id");
                        String slave_goods_name = item.optString("slave_goods_name");
                        String number = item.optString("number");
                        String sum_price = item.optString("sum_price");
                        String goods_price = item.optString("goods_price");
                        String goods_thumb_img = item.optString("goods_thumb_img");
                        String img = item.optString("img");

                        TuiHuanHuoXiangQingBean info = new TuiHuanHuoXiangQingBean(id, order_sn, back_sn, status,
                                return_way, back_way, change_time, return_time, back_desc, bid, goods_slave_id, slave_goods_name,
                                number, sum_price, goods_price, goods_thumb_img, img);
                        items.add(info);
                    }
                    // Runs only when "data" is an array. Otherwise the previously shown rows stay
                    // as they were.
                    lists.clear();
                    lists.addAll(items);
                    adapter.notifyDataSetChanged();
                }
                // Nothing to show when the server returned no items
                if (items.isEmpty()) {
                    return;
                }
                // Order-level fields for the header are read from the first item only.
                TuiHuanHuoXiangQingBean info = items.get(0);
                String str_order_sn = info.getOrder_sn();
                String str_back_sn = info.getBack_sn();
                String str_change_time = info.getChange_time();
                String str_back_desc = info.getBack_desc();
                String str_status = info.getStatus();
                // The money label shows goods_price, not sum_price. A goods_price of "25.00" is
                // displayed as "¥25.00".
                String str_sumprice = info.getGoods_price();

                tv_dingdan_num.setText(str_order_sn);
                tv_tuihuo_num.setText(str_back_sn);
                tv_time.setText(str_change_time);
                tv_money.setText("¥" + str_sumprice);
                edit_shuoming.setText(str_back_desc);

                // Maps the status code to a label. Only "5" shows the status image. A code with no
                // branch, for example "3", shows the error text followed by that raw code.
                if (str_status.equals("1")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("已完成");
                } else if (str_status.equals("2")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("审核中");
                } else if (str_status.equals("4")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("退款中");
                } else if (str_status.equals("5")) {
                    img_zhuangtai.setVisibility(View.VISIBLE);
                    tv_zhuangtai.setText("审核成功");
                } else if (str_status.equals("6")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("买家发货");
                } else if (str_status.equals("7")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("卖家收货");
                } else if (str_status.equals("8")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("换货中");
                } else if (str_status.equals("9")) {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("验货失败");
                } else {
                    img_zhuangtai.setVisibility(View.INVISIBLE);
                    tv_zhuangtai.setText("返回数据错误，返回状态" + str_status);
                }
            }

        } catch (JSONException e) {
            // On malformed JSON, both the list and the header keep their previous contents.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any detail request still in flight so its callback does not touch views after
        // destroy.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
