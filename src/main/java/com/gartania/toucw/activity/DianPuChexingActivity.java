/*
 * Lists a shop's car models for one series. initMyView reads the shop id and series id from the
 * Intent into static fields and binds an adapter to an empty list. onCreate then calls loadData,
 * which posts both ids to the shop series endpoint and flattens the grouped reply into that same
 * list. Requests carry TAG so onDestroy can cancel them by tag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.DianPuChexingAdapter;
import com.gartania.toucw.bean.DianpuCheliangInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 类用途：车型列表-店铺
 */
public class DianPuChexingActivity extends BaseActivity {
    private static final String TAG = "DianPuChexingActivity";
    private ArrayList<DianpuCheliangInfo> mlists;
    private DianPuChexingAdapter madapter;
    private ListView mlistview;
    /**
     * Static, so these values are shared by every instance and remain after the screen closes;
     * each launch overwrites them in initMyView.
     */
    public static String user_address_id;
    public static String series_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 初始化View */
        initView(true, true, "车型", "1", "", 0, false);
        /** 加载数据 */
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        user_address_id = intent.getStringExtra("user_address_id");
        series_id = intent.getStringExtra("series_id");

        mlistview = (ListView) findViewById(R.id.mlistview_1);
        mlists = new ArrayList<>();
        // The adapter is given mlists itself, so loadData adds to this list and notifies the
        // adapter instead of replacing the list.
        madapter = new DianPuChexingAdapter(this, mlists,
                R.layout.item_dianpu_chexing, series_id);
        mlistview.setAdapter(madapter);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // The params argument is not used; the request is built only from the two static ids read
        // in initMyView.
        String url = "http://api.carshop.example/interface/shop/offer_series";
        HashMap<String, String> map = new HashMap<> ();
        map.put("dhkj", "dhkj");
        map.put("user_address_id", user_address_id);
        map.put("series_id", series_id);
        MyOkHttpUtils.downjson(url, TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json != null) {
                        String status = json.optString("status");
                        // Status 1003 means the reply carries data and 1001 means a parameter
                        // error. Any other status shows a generic error toast and adds nothing.
                        if (status.equals("1003")) {
                            // 有数据
                            JSONArray data = json.optJSONArray("data");
                            // Each data entry is a group: a series_param_name heading plus a
                            // car_info array of the cars under it.
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject json1 = data.optJSONObject(i);
                                    if (json1 != null) {
                                        // 盒子
                                        String series_param_name = json1
                                                .optString("series_param_name");
                                        // car_info数组
                                        JSONArray car_info = json1
                                                .optJSONArray("car_info");
                                        // Cars of one group are gathered here and appended after
                                        // its loop, so a group's cars stay together and in reply
                                        // order.
                                        ArrayList<DianpuCheliangInfo> list0 = new ArrayList<DianpuCheliangInfo>();
                                        if (car_info != null
                                                && car_info.length() > 0) {
                                            for (int j = 0; j < car_info
                                                    .length(); j++) {
                                                JSONObject json2 = car_info
                                                        .optJSONObject(j);
                                                String car_id = json2
                                                        .optString("car_id");
                                                String style_name = json2
                                                        .optString("style_name");
                                                String par_value = json2
                                                        .optString("par_value");
                                                String carStyleId = json2
                                                        .optString("carStyleId");
                                                String main_img = json2
                                                        .optString("main_img");
                                                String guidePrice = json2
                                                        .optString("guidePrice");
                                                String min_price = json2
                                                        .optString("min_price");
                                                String offer_id = json2
                                                        .optString("offer_id");
                                                String user_name = json2
                                                        .optString("user_name");
                                                String user_mobile = json2
                                                        .optString("user_mobile");
                                                String phone_mobile = json2
                                                        .optString("phone_mobile");
                                                String address_id = json2
                                                        .optString("address_id");
                                                String user_id = json2
                                                        .optString("user_id");
                                                String sweptVolume = json2
                                                        .optString("sweptVolume");
                                                String maxPower = json2
                                                        .optString("maxPower");
                                                String airIntakeForm = json2
                                                        .optString("airIntakeForm");

                                                // optString yields an empty string for any key the
                                                // reply lacks, so a partial car entry still builds
                                                // an item instead of throwing.
                                                DianpuCheliangInfo info = new DianpuCheliangInfo(
                                                        car_id, style_name,
                                                        par_value, carStyleId,
                                                        main_img, guidePrice,
                                                        min_price, offer_id,
                                                        user_name,
                                                        user_mobile,
                                                        phone_mobile,
                                                        address_id, user_id,
                                                        sweptVolume, maxPower,
                                                        airIntakeForm);
                                                // 盒子信息
                                                if (j == 0) {
                                                    // Only the first car of each group carries the group
                                                    // name, which marks where a group starts. For groups
                                                    // of 3 and 2 cars, items 0 and 3 of the five added
                                                    // get a name.
                                                    info.setSeries_param_name(series_param_name);
                                                }
                                                list0.add(info);
                                            }
                                            // Results are appended to whatever mlists already
                                            // holds; nothing clears the list first.
                                            mlists.addAll(list0);
                                        }
                                        // Runs once per group entry, even when that group's
                                        // car_info is empty or missing.
                                        madapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else if (status.equals("1001")) {
                            showToast("参数异常");
                        } else {
                            showToast("其他异常");
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints the stack trace: no toast is shown and the list
                    // keeps its earlier contents.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests started under TAG so they are not left running for this closed screen.
        MyOkHttpUtils.cancleTag(TAG);
    }

}
