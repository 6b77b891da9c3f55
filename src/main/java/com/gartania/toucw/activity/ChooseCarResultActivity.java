/*
 * Shows cars matching the options passed in as the intent's id and lets the user re-order them
 * with three tabs. setGridView starts the mate_list request and binds the unsorted
 * list_choose_car; the reply is appended there and then re-sorted if a price tab is active. flage
 * records the active tab: 1 for unsorted, 2 for highest max price first, 3 for lowest min price
 * first. Each sort builds a fresh copy, so list_choose_car keeps the server order. Item clicks
 * resolve the position against the list matching flage and open ChoiceCarActivity with that car's
 * details.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ChooseCarAdapter;
import com.gartania.toucw.bean.MoreChooseInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ZhaoCheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：选车结果
 */
public class ChooseCarResultActivity extends BaseActivity {
    private static final String TAG = "ChooseCarResultActivity";
    private TextView tv_changxiao;
    private TextView tv_gaojia;
    private TextView tv_dijia;
    private GridView gv;
    /**
     * Cars in the order the server returned them; the sorts never reorder this list.
     */
    private List<MoreChooseInfo> list_choose_car;
    /**
     * Sorted copies rebuilt from list_choose_car on each high- or low-price sort; each stays null
     * until its first sort.
     */
    private List<MoreChooseInfo> list_high;
    private List<MoreChooseInfo> list_below;
    private ChooseCarAdapter chooseCarAdapter;
    /**
     * Active tab: DEFAULT_FLAGE (1) for the unsorted list, 2 for the high-price order, 3 for the
     * low-price order. It also decides which list an item click reads.
     */
    private int flage = DEFAULT_FLAGE;
    private static final int DEFAULT_FLAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "选车结果", "1", "",
                0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_car_result;
    }

    @Override
    public void initMyView() {
        list_choose_car = new ArrayList<MoreChooseInfo>();
        tv_changxiao = (TextView) findViewById(R.id.choose_car_bigsale);
        tv_changxiao.setOnClickListener(this);
        tv_gaojia = (TextView) findViewById(R.id.choose_car_highprice);
        tv_gaojia.setOnClickListener(this);
        tv_dijia = (TextView) findViewById(R.id.choose_car_belowprice);
        tv_dijia.setOnClickListener(this);
        gv = (GridView) findViewById(R.id.choose_car_gv);
        // setGridView must come after the views are found, since it highlights the tabs and binds
        // gv.
        setGridView();
        setLinster();
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // params must be non-null and hold options; the only caller, setGridView, passes the
        // intent's id under that key.
        String options = params.get("options");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("options", options);
        MyOkHttpUtils.downjson(
                "http://api.carservice.example/interface/Brand/mate_list", TAG, map,
                new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        List<MoreChooseInfo> chooseCar = ZhaoCheUtil
                                .parserChooseCar(result);
                        // A null parse result adds nothing, but the grid is still refreshed or
                        // re-sorted.
                        if (chooseCar != null)
                            list_choose_car.addAll(chooseCar);
                        // If a price tab was picked before the reply arrived, the sorted copy is
                        // rebuilt from the new data so the grid shows it in that order.
                        if (2 == flage) {
                            highToBelow();
                        } else if (3 == flage) {
                            belowToHigh();
                        } else {
                            chooseCarAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void setLinster() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The grid is bound to a different list per tab, so the position must be looked up
                // in that same list. If flage matches none of the three values, nothing opens.
                if (DEFAULT_FLAGE == flage) {
                    sendData(list_choose_car,position);
                } else if (2 == flage) {
                    sendData(list_high,position);
                } else if (3 == flage) {
                    sendData(list_below,position);
                }

            }
        });
    }

    /**
     * 功能：向下一个界面传值
     * @param list
     * @param position
     */
    private void sendData(List<MoreChooseInfo> list, int position) {
        // Copies the chosen car's fields into extras; the series name goes under car_style_name
        // and the small image under smart.
        Intent it = new Intent(this,ChoiceCarActivity.class);
        it.putExtra("sid", list.get(position).getId());
        it.putExtra("vehicle_rank", list.get(position).getVehicle_rank());
        it.putExtra("country_name", list.get(position).getCountry_name());
        it.putExtra("max_money", list.get(position).getMax_money());
        it.putExtra("min_money", list.get(position).getMin_money());
        it.putExtra("car_style_name", list.get(position).getSeries_name());
        it.putExtra("big_img", list.get(position).getBig_img());
        it.putExtra("smart_displacement", list.get(position).getSmart_displacement());
        it.putExtra("big_displacement", list.get(position).getBig_displacement());
        it.putExtra("smart", list.get(position).getSmart_img());
        startActivity(it);
    }

    private void setGridView() {
        String intentId = getIntent().getStringExtra("id");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("options", intentId);
        //加载数据
        loadData(map);
        // Starts on the unsorted tab: setButton(2) highlights the bigsale tab, which is the third
        // entry in setButton's array.
        flage = DEFAULT_FLAGE;
        setButton(2);
        chooseCarAdapter = new ChooseCarAdapter(this, list_choose_car,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 长销
            case R.id.choose_car_bigsale:
                flage = DEFAULT_FLAGE;
                setButton(2);
                // A new adapter over the original list restores server order, since the price
                // sorts only reordered copies.
                chooseCarAdapter = new ChooseCarAdapter(this, list_choose_car,
                        R.layout.item_choose_car);
                gv.setAdapter(chooseCarAdapter);
                break;
            // 高价
            case R.id.choose_car_highprice:
                flage = 2;
                setButton(0);
                highToBelow();
                break;
            // 低价
            case R.id.choose_car_belowprice:
                flage = 3;
                setButton(1);
                belowToHigh();
                break;
            default:
                break;
        }

    }

    // 设置按钮点击效果
    private void setButton(int num) {
        // Index order here is high price, low price, bigsale, so num 0, 1 and 2 highlight those
        // tabs. The chosen tab gets the accent color and the others turn gray.
        TextView[] tv = {tv_gaojia, tv_dijia, tv_changxiao};
        for (int i = 0; i < 3; i++) {
            if (i == num) {
                tv[i].setTextColor(Color.parseColor("#126FA6"));
            } else {
                tv[i].setTextColor(Color.GRAY);
            }
        }
    }

    // 高价降序
    private void highToBelow() {
        // Sorts a copy descending by max_money. A null price counts as 0, and a non-numeric one
        // makes Double.parseDouble throw NumberFormatException. Example: 30.5, null and 12 end up
        // as 30.5, 12, then the null one.
        list_high = new ArrayList<MoreChooseInfo>();
        list_high.addAll(list_choose_car);
        Collections.sort(list_high, new Comparator<MoreChooseInfo>() {
            @Override
            public int compare(MoreChooseInfo lhs, MoreChooseInfo rhs) {
                String max_money1 = lhs.getMax_money();
                String max_money2 = rhs.getMax_money();
                max_money1 = max_money1 == null ? "0" : max_money1;
                max_money2 = max_money2 == null ? "0" : max_money2;
                double double_1 = Double.parseDouble(max_money1);
                double double_2 = Double.parseDouble(max_money2);
                if (double_1 > double_2) {
                    return -1;
                } else if (double_1 < double_2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // A new adapter is bound rather than notifying the old one, because the old adapter holds
        // a different list.
        chooseCarAdapter = new ChooseCarAdapter(this, list_high,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    // 低价升序
    private void belowToHigh() {
        // Sorts a copy ascending by min_money, with null treated as 0; for example, 8, null and 15
        // are ordered as the null one, 8, then 15.
        list_below = new ArrayList<MoreChooseInfo>();
        list_below.addAll(list_choose_car);
        Collections.sort(list_below, new Comparator<MoreChooseInfo>() {

            @Override
            public int compare(MoreChooseInfo lhs, MoreChooseInfo rhs) {
                String min_money1 = lhs.getMin_money();
                String min_money2 = rhs.getMin_money();
                min_money1 = min_money1 == null ? "0" : min_money1;
                min_money2 = min_money2 == null ? "0" : min_money2;
                double double_1 = Double.parseDouble(min_money1);
                double double_2 = Double.parseDouble(min_money2);
                if (double_1 > double_2) {
                    return 1;
                } else if (double_1 < double_2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        chooseCarAdapter = new ChooseCarAdapter(this, list_below,
                R.layout.item_choose_car);
        gv.setAdapter(chooseCarAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
