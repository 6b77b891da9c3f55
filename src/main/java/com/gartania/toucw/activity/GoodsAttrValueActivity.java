/*
 * Shows a checkable list of values for one goods attribute, led by a "全部" row, and returns the
 * chosen values to the caller. initMyView seeds the list with that row, wires the row-tap listener
 * and reads type, type_brand_id, type_name and attr_id from the launching intent. loadData posts
 * type and type_brand_id, and parseJson appends the server's values, sizes flags to match and
 * binds the adapter. The tap listener keeps flags and isAll in step with the row highlights, and
 * the confirm click turns the checked rows into joined names, joined ids and a bracketed text
 * block, returned with result code 2.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsValueAdapter;
import com.gartania.toucw.bean.GoodsAttrValueInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品属性的值
 */
public class GoodsAttrValueActivity extends BaseActivity {
    private static final String TAG = "GoodsAttrValueActivity";
    /**
     * True while the "全部" row is the active choice; it starts true to agree with flags[0] being
     * set true in parseJson.
     */
    private boolean isAll = true;
    private String type;
    private String type_brand_id;
    private String type_name;
    private String attr_id;
    private List<GoodsAttrValueInfo> list;
    private ListView lv_attr_value;
    /**
     * One checked state per entry of list, index 0 being the "全部" row; it stays null until
     * parseJson runs.
     */
    private boolean[] flags;
    /**
     * Built by the confirm click: names joined with "、" and ids joined with ","; each keeps its
     * previous value when nothing is collected.
     */
    private String names = "";
    private String string_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, type_name, "2", "确定", 0, false);
        // Called with null because loadData builds its own parameters from the fields read from
        // the intent.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        list = new ArrayList<>();
        GoodsAttrValueInfo goodsAttrValueInfo = new GoodsAttrValueInfo();
        goodsAttrValueInfo.setAttr_name("全部");
        list.add(goodsAttrValueInfo);
        lv_attr_value = (ListView) findViewById(R.id.mlistview_1);
        findViewById(R.id.tv_share).setOnClickListener(this);
        lv_attr_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView image = (ImageView) view.findViewById(R.id.image_attr_value);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_goods_attr_value_name);
                TextView view1 = (TextView) view.findViewById(R.id.tv_value_id);
                if (position == 0) {
                    if (isAll) {
                        image.setVisibility(View.GONE);
                        tv_name.setTextColor(Color.BLACK);
                        isAll = false;
                        flags[position] = false;
                    } else {
                        image.setVisibility(View.VISIBLE);
                        tv_name.setTextColor(Color.parseColor("#F08300"));
                        flags[position] = true;
                        isAll = true;
                        for (int i = 1; i < list.size(); i++) {
                            // getChildAt counts only laid-out rows, so the adapter position is
                            // shifted by the first visible position, e.g. first visible 2 and i =
                            // 5 gives child 3; off-screen rows return null and only their flag is
                            // cleared.
                            View child = lv_attr_value.getChildAt(i - lv_attr_value.getFirstVisiblePosition());
                            if (child != null) {
                                child.findViewById(R.id.image_attr_value).setVisibility(View.GONE);
                                ((TextView) child.findViewById(R.id.tv_goods_attr_value_name)).setTextColor(Color.BLACK);
                                child.findViewById(R.id.tv_value_id).setVisibility(View.GONE);
                            }
                            flags[i] = false;
                        }
                    }
                } else {
                    if (isAll) {
                        if (!flags[position]) {
                            image.setVisibility(View.VISIBLE);
                            tv_name.setTextColor(Color.parseColor("#F08300"));
                            // The same shift applied to position 0: with first visible 2 the index
                            // is -2, getChildAt returns null, and only flags[0] changes.
                            View allRow = lv_attr_value.getChildAt(-lv_attr_value.getFirstVisiblePosition());
                            if (allRow != null) {
                                allRow.findViewById(R.id.image_attr_value).setVisibility(View.GONE);
                                ((TextView) allRow.findViewById(R.id.tv_goods_attr_value_name)).setTextColor(Color.BLACK);
                            }
                            flags[position] = true;
                            flags[0] = false;
                            isAll = false;
                        } else {
                            image.setVisibility(View.GONE);
                            tv_name.setTextColor(Color.BLACK);
                            flags[position] = false;
                        }
                    } else {
                        if (flags[position]) {
                            image.setVisibility(View.GONE);
                            tv_name.setTextColor(Color.BLACK);
                            flags[position] = false;
                        } else {
                            image.setVisibility(View.VISIBLE);
                            tv_name.setTextColor(Color.parseColor("#F08300"));
                            flags[position] = true;
                        }
                    }
                }
            }

        });
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        type_brand_id = intent.getStringExtra("type_brand_id");
        type_name = intent.getStringExtra("type_name");
        attr_id = intent.getStringExtra("attr_id");

    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        // Fixed entries sent with every request, next to type and type_brand_id from the intent.
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("type", type);
        map.put("type_brand_id", type_brand_id);
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_attr_value", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parseJson(result);
            }
        });
    }

    /**
     * Expects data.goods_attr_value. Parsed entries follow the "全部" row, so index i in list and in
     * flags names the same row.
     */
    protected void parseJson(String result) {
        com.alibaba.fastjson.JSONObject job = JSON.parseObject(result);
        com.alibaba.fastjson.JSONObject jsonObject = job.getJSONObject("data");
        JSONArray goods_attr_value = jsonObject.getJSONArray("goods_attr_value");
        List<GoodsAttrValueInfo> goodsAttrValueInfos = JSON.parseArray(goods_attr_value.toJSONString(), GoodsAttrValueInfo.class);
        list.addAll(goodsAttrValueInfos);
        // flags is reallocated to the full list size each time data arrives, so earlier checks are
        // dropped.
        flags = new boolean[list.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
        // Only the "全部" row starts checked, matching isAll = true.
        flags[0] = true;
        lv_attr_value.setAdapter(new GoodsValueAdapter(this, list));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        List<String> list_id = new ArrayList<>();
        List<String> list_name = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_share:
                int i;
                // Ids and names are read back from the adapter's row view at each checked index,
                // not from list.
                for (i = 0; flags != null && i < flags.length; i++) {
                    if (flags[i]) {
                        // A null convertView makes the adapter build a fresh row for position i,
                        // so checked rows scrolled off screen are still read.
                        View view = lv_attr_value.getAdapter().getView(i, null, lv_attr_value);
                        TextView tv_id = (TextView) view.findViewById(R.id.tv_value_id);
                        String str_id = tv_id.getText().toString().trim();
                        // Blank trimmed text is skipped, so an entry with no id adds nothing to
                        // list_id.
                        if (str_id != null && !str_id.isEmpty()) {
                            list_id.add(str_id);
                        }
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_goods_attr_value_name);
                        String str_name = tv_name.getText().toString().trim();
                        if (str_name != null && !str_name.isEmpty()) {
                            list_name.add(str_name);
                        }

                    }
                }
                // Example: checked names "红" and "蓝" give "红、蓝"; ids 3 and 7 below give "3,7".
                for (i = 0; i < list_name.size(); i++) {
                    if (i == 0) {
                        names = list_name.get(i);
                    } else {
                        names = names + "、" + list_name.get(i);
                    }
                }
                for (int j = 0; j < list_id.size(); j++) {
                    if (j == 0) {
                        string_id = list_id.get(j);
                    } else {
                        string_id = string_id + "," + list_id.get(j);
                    }
                }
                String attr_name = "{\"attr_name\":\"" + type_name + "\"} ";
                // The attr_tag and attr_id values carry a leading space inside their quotes.
                String attr_tag = "{\"attr_tag\":\" 1\"} ";
                String str_attr_id = "{\"attr_id\":\" " + attr_id + "\"} ";
                List<String> list = new ArrayList<>();
                for (i = 0; i < list_id.size(); i++) {
                    String str_id = "{\"id\":\"" + list_id.get(i) + "\"} ";
                    String attr_value = "{\"attr_value\":\"" + list_name.get(i) + "\"} ";
                    // One bracketed group per id holding five single-key objects, e.g. id 7 with
                    // value 红 gives [{"id":"7"} ,{"attr_name":…} ,{"attr_value":"红"} ,…].
                    String str = "[" + str_id + "," + attr_name + "," + attr_value + "," + attr_tag + "," + str_attr_id + "]";
                    list.add(str);

                }

                // Stays null when no id was collected, so the str_json extra is then null.
                String str_json = null;

                // Groups are joined with commas and get no outer brackets.
                for (i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        str_json = list.get(i);
                    } else {
                        str_json = str_json + "," + list.get(i);
                    }
                }

                Intent intent = new Intent(this, GoodsScreenActivity.class);
                intent.putExtra("names", names);
                intent.putExtra("str_id", string_id);
                intent.putExtra("str_json", str_json);
                // Result code 2 carries the names, str_id and str_json extras back to the
                // launching screen.
                setResult(2, intent);
                finish();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
