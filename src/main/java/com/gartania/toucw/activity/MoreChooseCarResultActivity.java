/*
 * Shows search results for the min, max and level extras sent by the car search screen.
 * setGridView reads those extras, requests the result list through MyOkHttpUtils and binds
 * list_choose to the grid; the response's data array is parsed into MoreChooseInfo items that are
 * appended to list_choose. Three header tabs switch between list_choose in server order and sorted
 * copies by max or min money. flage tells the item click handler which of the three lists the grid
 * shows, so a tapped position is looked up in the matching list.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.MoreChooseCarAdapter;
import com.gartania.toucw.bean.MoreChooseInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChooseCarResultActivity extends BaseActivity {

    private static final String TAG = "MoreChooseCarResultActivity";

    private TextView tv_changxiao;
    private TextView tv_gaojia;
    private TextView tv_dijia;
    private String min;
    private String max;
    private GridView gv;
    private String level;
    /**
     * 1 means list_choose, 2 means list_high and 3 means list_below; it must change together with
     * the adapter set on gv, or item clicks would read a different list from the one shown.
     */
    private int flage = 1;// 点击标志
    private List<MoreChooseInfo> list_choose;
    private List<MoreChooseInfo> list_high;
    private List<MoreChooseInfo> list_below;
    private MoreChooseCarAdapter chooseCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "选车结果", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_car_result;
    }

    @Override
    public void initMyView() {

        list_choose = new ArrayList<MoreChooseInfo>();

        tv_changxiao = (TextView) findViewById(R.id.choose_car_bigsale);
        tv_changxiao.setOnClickListener(this);
        tv_gaojia = (TextView) findViewById(R.id.choose_car_highprice);
        tv_gaojia.setOnClickListener(this);
        tv_dijia = (TextView) findViewById(R.id.choose_car_belowprice);
        tv_dijia.setOnClickListener(this);
        gv = (GridView) findViewById(R.id.choose_car_gv);
        setGridView();
        setLinster();

    }

    @Override
    public void loadData(HashMap<String, String> map) {

        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("dhkj", "dhkj");
        // min, max and level are null until setGridView reads them from the intent, so that read
        // must come before this call.
        map2.put("min", min);
        map2.put("max", max);
        map2.put("level", level);
        String url = "http://api.carshop.example/interface/more/result_order";
        MyOkHttpUtils.downjson(url, TAG, map2, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // A null result means the JSON could not be parsed, and nothing is added;
                // otherwise the items are appended to list_choose and chooseCarAdapter is told to
                // redraw.
                List<MoreChooseInfo> list = parserJson(result);
                if (list != null) {
                    list_choose.addAll(list);
                    chooseCarAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    private void setLinster() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the list the current adapter was built on, which flage names.
                if (1 == flage) {
                    sendData(list_choose, position);
                } else if (2 == flage) {
                    sendData(list_high, position);
                } else if (3 == flage) {
                    sendData(list_below, position);
                }
            }
        });
    }

    private void setGridView() {
        Intent intent = getIntent();
        min = intent.getStringExtra("min");
        max = intent.getStringExtra("max");
        level = intent.getStringExtra("level");
        loadData(null);

        // Starts on the default tab: flage is 1 and setButton(2) colors tv_changxiao.
        flage = 1;
        setButton(2);
        chooseCarAdapter = new MoreChooseCarAdapter(
                MoreChooseCarResultActivity.this, list_choose,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    private void sendData(List<MoreChooseInfo> list, int position) {
        Intent intent = new Intent(MoreChooseCarResultActivity.this,
                ChoiceCarActivity.class);
        // The series name goes under the key car_style_name; every other key matches its getter.
        intent.putExtra("sid", list.get(position).getId());
        intent.putExtra("vehicle_rank", list.get(position).getVehicle_rank());
        intent.putExtra("country_name", list.get(position).getCountry_name());
        intent.putExtra("max_money", list.get(position).getMax_money());
        intent.putExtra("min_money", list.get(position).getMin_money());
        intent.putExtra("car_style_name", list.get(position).getSeries_name());
        intent.putExtra("big_img", list.get(position).getBig_img());

        startActivity(intent);
    }

    /**
     * 解析json数据
     */
    private List<MoreChooseInfo> parserJson(String json) {


        // Stays null when the response is not a JSON object or lacks a data array, since
        // JSONException is caught here.
        List<MoreChooseInfo> list = null;
        try {

            JSONObject mJSONObject = new JSONObject(json);
            JSONArray jsonArray = mJSONObject.getJSONArray("data");

            list = JSON.parseArray(jsonArray.toString(),
                    MoreChooseInfo.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 点击到畅销车型
            case R.id.choose_car_bigsale:
                // Rebuilds the adapter over list_choose, which keeps the server order because the
                // sorts below work on copies.
                flage = 1;
                setButton(2);
                chooseCarAdapter = new MoreChooseCarAdapter(
                        MoreChooseCarResultActivity.this, list_choose,
                        R.layout.item_choose_car);
                gv.setAdapter(chooseCarAdapter);
                break;
            // 点击到高价车型
            case R.id.choose_car_highprice:
                flage = 2;
                setButton(0);
                highToBelow();
                break;
            // 点击到低价车型
            case R.id.choose_car_belowprice:
                flage = 3;
                setButton(1);
                belowToHigh();
                break;
        }
    }

    private void setButton(int num) {
        // Index order is tv_gaojia 0, tv_dijia 1 and tv_changxiao 2, so num picks the tab drawn in
        // the highlight color, and the other two turn gray.
        TextView[] tv = new TextView[]{tv_gaojia, tv_dijia, tv_changxiao};
        for (int i = 0; i < 3; i++) {
            if (i == num) {
                tv[i].setTextColor(Color.parseColor("#126FA6"));
            } else {
                tv[i].setTextColor(Color.GRAY);
            }

        }
    }

    /**
     * 高到低的价格
     */
    private void highToBelow() {
        // Sorts a copy of list_choose as it stands at this click, so the default tab keeps its
        // order.
        list_high = new ArrayList<MoreChooseInfo>();
        list_high.addAll(list_choose);
        Collections.sort(list_high, new Comparator<MoreChooseInfo>() {

            @Override
            public int compare(MoreChooseInfo lhs, MoreChooseInfo rhs) {

                // Orders by max money descending, with null counted as 0, so 30, null and 12.5
                // sort as 30, 12.5, null. Ties return 0 and keep their relative order because
                // Collections.sort is stable. A non-numeric value makes parseDouble throw out of
                // the sort.
                String max_moneyRhs = lhs.getMax_money();
                String max_moneyLhs = rhs.getMax_money();

                if (max_moneyRhs == null) {
                    max_moneyRhs = "0";
                }
                if (max_moneyLhs == null) {
                    max_moneyLhs = "0";
                }

                double max_money1 = Double.parseDouble(max_moneyRhs);
                double max_money2 = Double.parseDouble(max_moneyLhs);

                if (max_money1 > max_money2) {
                    return -1;
                } else if (max_money1 < max_money2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        chooseCarAdapter = new MoreChooseCarAdapter(
                MoreChooseCarResultActivity.this, list_high,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    /**
     * 低到高的价格
     */
    private void belowToHigh() {
        list_below = new ArrayList<MoreChooseInfo>();
        list_below.addAll(list_choose);
        Collections.sort(list_below, new Comparator<MoreChooseInfo>() {

            @Override
            public int compare(MoreChooseInfo lhs, MoreChooseInfo rhs) {

                // Orders by min money ascending, with null counted as 0, so 8, null and 3 become
                // null, 3, 8.
                String mim_moneyRhs = lhs.getMin_money();
                String min_moneyLhs = rhs.getMin_money();

                if (mim_moneyRhs == null) {
                    mim_moneyRhs = "0";
                }
                if (min_moneyLhs == null) {
                    min_moneyLhs = "0";
                }

                double min_money1 = Double.parseDouble(mim_moneyRhs);
                double min_money2 = Double.parseDouble(min_moneyLhs);

                if (min_money1 > min_money2) {
                    return 1;
                } else if (min_money1 < min_money2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        chooseCarAdapter = new MoreChooseCarAdapter(
                MoreChooseCarResultActivity.this, list_below,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels requests started under TAG, the tag that loadData passed to downjson.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
