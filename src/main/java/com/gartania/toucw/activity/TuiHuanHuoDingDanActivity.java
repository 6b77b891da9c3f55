/*
 * Shows the signed-in user's return and exchange orders as a list of groups, fetched from the
 * return_goods_list endpoint, with pull-to-refresh and load-more through the custom
 * SwipeRefreshLayout. loadData fetches the first screen when the activity is created. onRefresh
 * resets the page counter and replaces the list, and onLoad advances the counter and appends to
 * it. All three pass the response through parse, which turns the "data" array of arrays into one
 * bean list per group, and then write into the single shared lists instance that the adapter
 * reads. Refresh and load requests are posted with a one-second delay through runnables kept in
 * fields, so onDestroy can drop any that are still pending and cancel requests tagged with TAG.
 */
package com.gartania.toucw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.TuiHuanHuoDingDanAdapter;
import com.gartania.toucw.bean.TuiHuanHuoDingDanBean;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiHuanHuoDingDanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnLoadListener {

    /**
     * Used as the network request tag, so onDestroy can cancel every request this screen started
     * with one call.
     */
    private static final String TAG = "TuiHuanHuoDingDanActivity";

    private TextView tv_indicate;

    private SwipeRefreshLayout refreshLayout;

    private ListView listView;
    /**
     * One inner list per order group, as built by parse. The adapter holds this same instance, so
     * callbacks must clear and add to it in place rather than assign a new list.
     */
    private ArrayList<ArrayList<TuiHuanHuoDingDanBean>> lists;
    private TuiHuanHuoDingDanAdapter adapter;

    /**
     * Page counter for refresh and load-more. onRefresh sets it to 1 and onLoad increments it
     * before building the request, so a refresh followed by two loads asks for pages 2 and then 3.
     */
    private int number = 1;  //刷新中的页数

    /**
     * Kept in fields only so onDestroy can remove them from the view's queue if they have not run
     * yet.
     */
    private Runnable loadRunnable, refreshRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "退换货订单", "1", "", 0, false);
        // The initial fetch sends page "0" and does not touch the number counter.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.tuihuanhuodingdan;
    }

    @Override
    public void initMyView() {
        tv_indicate = (TextView) findViewById(R.id.tv_dingdan_thh);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tuihuanhuo_refreshLayout);
        listView = (ListView) findViewById(R.id.tuihuanhuo_listView);
        // This activity is both the refresh and the load listener, so a pull calls onRefresh and
        // reaching the bottom calls onLoad.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setColorSchemeResourcesBottom(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        lists = new ArrayList<ArrayList<TuiHuanHuoDingDanBean>>();
        // The adapter is given the same list object that later callbacks fill.
        adapter = new TuiHuanHuoDingDanAdapter(this, lists, R.layout.item_tuihuanhuodingdan);
        listView.setAdapter(adapter);

    }

    @Override
    public void loadData(HashMap<String, String> requestParams) {
        HashMap<String, String> map = new HashMap<String, String>();
        String user_id = getParameter("userid", "");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("act", "0");
        map.put("status", "0");
        map.put("time", "0");
        map.put("page", "0");
        MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/return_goods_list", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                ArrayList<TuiHuanHuoDingDanBean> lists = new ArrayList<TuiHuanHuoDingDanBean>();
                // Clears before adding so a repeated initial load replaces the rows instead of
                // duplicating them.
                TuiHuanHuoDingDanActivity.this.lists.clear();
                ArrayList<ArrayList<TuiHuanHuoDingDanBean>> groups = parse(result);
                // The indicator text is visible only when the response produced no groups.
                if (groups.size() > 0) {
                    tv_indicate.setVisibility(View.GONE);
                } else {
                    tv_indicate.setVisibility(View.VISIBLE);
                }
                TuiHuanHuoDingDanActivity.this.lists.addAll(groups);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoad() {
        // Incremented before the request, so the first load after a refresh asks for page 2.
        number++;
        HashMap<String, String> map = new HashMap<String, String>();
        String user_id = getParameter("userid", "");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("act", "0");
        map.put("status", "0");
        map.put("time", "0");
        map.put("page", number + "");

        final HashMap<String, String> requestParams = map;
        // The request runs after 1000 ms on the view's message queue, and the runnable is stored
        // for removal in onDestroy.
        refreshLayout.postDelayed(loadRunnable = new Runnable() {
            @Override
            public void run() {
                MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/return_goods_list", TAG, requestParams, new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        ArrayList<TuiHuanHuoDingDanBean> lists = new ArrayList<TuiHuanHuoDingDanBean>();
                        ArrayList<ArrayList<TuiHuanHuoDingDanBean>> groups = parse(result);
                        // Appends the new page's groups to the ones already shown and does not
                        // clear.
                        TuiHuanHuoDingDanActivity.this.lists.addAll(groups);
                        adapter.notifyDataSetChanged();
                        // Ends the load-more indicator only after the new rows are in the adapter.
                        refreshLayout.setLoading(false);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Restarts paging so later loads continue from page 2.
        number = 1;
        HashMap<String, String> map = new HashMap<String, String>();
        String user_id = getParameter("userid", "");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("act", "0");
        map.put("status", "0");
        map.put("time", "0");
        map.put("page", number + "");

        final HashMap<String, String> requestParams = map;
        refreshLayout.postDelayed(refreshRunnable = new Runnable() {
            @Override
            public void run() {
                MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/return_goods_list", TAG, requestParams, new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        ArrayList<TuiHuanHuoDingDanBean> lists = new ArrayList<TuiHuanHuoDingDanBean>();
                        // A refresh replaces the whole list with page 1.
                        TuiHuanHuoDingDanActivity.this.lists.clear();
                        ArrayList<ArrayList<TuiHuanHuoDingDanBean>> groups = parse(result);
                        TuiHuanHuoDingDanActivity.this.lists.addAll(groups);
                        adapter.notifyDataSetChanged();
                        // Stops the refresh spinner once the list has been replaced.
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * 解析服务器返回的数据
     */
    public ArrayList<ArrayList<TuiHuanHuoDingDanBean>> parse(String result) {
        // Expects a body shaped like {"data":[[{...},...],...]}. Each entry of data that is an
        // array becomes one group, and entries that are not arrays are skipped.
        ArrayList<ArrayList<TuiHuanHuoDingDanBean>> groups = new ArrayList<ArrayList<TuiHuanHuoDingDanBean>>();

        try {
            JSONObject json = new JSONObject(result);
            // optJSONArray gives null when "data" is missing or is not an array, and that case
            // returns an empty list.
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONArray array = data.optJSONArray(i);
                    if (array != null) {
                        ArrayList<TuiHuanHuoDingDanBean> group = new ArrayList<TuiHuanHuoDingDanBean>();
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject item = array.optJSONObject(j);
                            String goods_back_order_id = item.optString("goods_back_order_id");
                            String order_sn = item.optString("order_sn");
                            String status = item.optString("status");
                            String back_sn = item.optString("back_sn");
                            String return_way = item.optString("return_way");
                            String change_time = item.optString("change_time");
                            // This local string is the item's quantity field and hides the page
                            // counter field inside the loop.
                            String number = item.optString("number");
                            String sum_price = item.optString("sum_price");

                            String id = item.optString("id");
                            String slave_goods_name = item.optString("slave_goods_name");
                            String goods_price = item.optString("goods_price");
                            String goods_thumb_img = item.optString("goods_thumb_img");

                            // Arguments follow the bean constructor's order, which puts back_sn
                            // before status, unlike the order they are read in.
                            TuiHuanHuoDingDanBean info = new TuiHuanHuoDingDanBean(goods_back_order_id, order_sn, back_sn, status,
                                    return_way, change_time, number, sum_price, id, slave_goods_name, goods_price, goods_thumb_img);

                            group.add(info);
                        }
                        groups.add(group);
                    }
                }
            }

        } catch (JSONException e) {
            // On a parse error, the groups completed so far are still returned, so the caller may
            // get a partial or empty list.
            e.printStackTrace();
        }
        return groups;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed refresh and load runnables are removed so they cannot start requests
        // after the activity is gone. cancleTag then handles requests already sent.
        refreshLayout.removeCallbacks(loadRunnable);
        refreshLayout.removeCallbacks(refreshRunnable);
        MyOkHttpUtils.cancleTag(TAG);
    }
}
