/*
 * Lists one user's coupons for a given "act" value with pull-to-refresh paging, posts each page
 * request to coupon_user_list, and renders the rows through CouponAdapter. The list field is
 * shared by the adapter, loadData, delectCoupon and passvalue, so every change to it is followed
 * by notifyDataSetChanged. CouponListActivity drives editing through passvalue: "5" deletes every
 * coupon whose flag_del is "2", and any other string is written as the flag of every row. Each
 * pull gesture also starts stopFresh, which closes the indicator after a fixed one-second delay
 * through mhandler.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.CouponListActivity;
import com.gartania.toucw.adapter.CouponAdapter;
import com.gartania.toucw.bean.CouponInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CouponFragment2 extends BaseFragment implements CouponListActivity.MyYouhuiInterface {

    private PullToRefreshListView listView;
    private List<CouponInfo> list;
    private CouponAdapter adapter;
    /**
     * Starts at 1. Pull-down sets it back to 1, pull-up adds one, and the response handler clears
     * the list only when it is 1.
     */
    private int page = 1;

    private ImageView image_null;

    private String user_id;
    /**
     * Comes from the fragment arguments; CouponAdapter receives the same value, and every list
     * request sends it as "act".
     */
    private String act;
    /**
     * Uses the Looper of the thread that constructs the fragment. Its only job is to turn message
     * 0, posted from a worker thread, into onRefreshComplete on the list view.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    listView.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Putting act into setArguments is what lets initView read it back with
     * getArguments().getString("act").
     */
    public static CouponFragment2 newInstance(String act) {
        CouponFragment2 fragment = new CouponFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("act", act);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        initView(view);
        loadData();
        return view;
    }

    /**
     * Sets up the fields that loadData and its callback read, so it has to run before any request
     * is made. getParameter returns "" when no "userid" is stored.
     */
    public void initView(View view) {
        user_id = getParameter("userid", "");
        act = getArguments().getString("act");

        image_null = (ImageView) view.findViewById(R.id.img_null_indicate4);
        image_null.setImageResource(R.mipmap.coupon_null);
        list = new ArrayList<>();
        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        listView.getRefreshableView().setDividerHeight(0);
        // Enabling both directions is what makes the two listener callbacks below reachable.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // list is shared with the adapter rather than copied into it, so local edits show up once
        // the adapter is notified.
        adapter = new CouponAdapter(getActivity(), list, act);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                loadData();
                // Closing the indicator is timed rather than tied to the reply, so a slow response
                // can arrive after the spinner has closed.
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // For example, going from page 2 to 3 requests "3", and the new rows are appended
                // after the existing ones.
                page++;
                loadData();
                stopFresh();
            }
        });
        loadData();
    }

    /**
     * Posts user_id, act and page, then dispatches on the returned "status". "1003" merges the
     * parsed "data" rows, "1030" shows the empty image only if the list has no rows, and "1001"
     * raises a toast. Other status values change nothing.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("act", act);
        map.put("page", page + "");
        MyHttpUtils.post("http://api.coupon-service.example/interface/coupon/coupon_user_list", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String status = jsonObject.getString("status");
                if (status.equals("1003")) {
                    image_null.setVisibility(View.GONE);
                    JSONArray array = jsonObject.getJSONArray("data");

                    List<CouponInfo> list2 = JSON.parseArray(array.toJSONString(), CouponInfo.class);
                    // The clear is skipped when the page is empty, so a page-1 reload that returns
                    // no rows keeps the earlier coupons on screen.
                    if (list2.size() != 0) {
                        if (page == 1) {
                            list.clear();
                        }
                    }
                    list.addAll(list2);
                    adapter.notifyDataSetChanged();
                } else if (status.equals("1030")) {
                    // Guarding on an empty list keeps rows loaded earlier visible when a later
                    // page answers "1030".
                    if (list == null || list.size() == 0) {
                        image_null.setVisibility(View.VISIBLE);
                    }
                } else if (status.equals("1001")) {
                    showToast("参数异常");
                }
            }
        });
    }

    // 1秒后停止刷新
    private void stopFresh() {
        // 单线程的线程池，调用execute方法可以执行一个线程请求
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        // A new single-thread executor runs one task that waits one second away from the main
        // thread and then posts message 0 to mhandler.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mhandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // An interrupt skips sendEmptyMessage, leaving the refresh indicator open.
                    e.printStackTrace();
                }

            }
        });
        // The already queued task still completes; shutdown just stops further submissions and
        // lets the thread exit afterwards.
        fixedThreadPool.shutdown();
    }

    //删除优惠劵

    public void delectCoupon() {
        // Ends up as the comma-joined ids of all rows flagged "2"; for ids "7", "9" and "12" it
        // becomes "7,9,12". If no row is flagged, it stays "" and is still posted.
        String json = "";

        List<String> list_str = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String flag = list.get(i).getFlag_del();
            String id = list.get(i).getInsurance_coupon_code_id();
            if (flag.equals("2")) {
                list_str.add(id);
                //将该优惠劵从数据中删除
                list.remove(i);
                // remove shifts the later rows left by one, so i is decremented so that the same
                // index is tested again. Otherwise, two flagged rows in a row would leave the
                // second one in place.
                i--;
                adapter.notifyDataSetChanged();
            }
        }
        if (list_str != null) {
            for (int i = 0; i < list_str.size(); i++) {
                if (i == 0) {
                    json = list_str.get(i);
                } else {
                    json = json + "," + list_str.get(i);
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("A_i", "a");
        map.put("user_id", user_id);
        map.put("insurance_coupon_code_id", json);
        MyHttpUtils.post("http://api.coupon-service.example/interface/coupon/del_coupon", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Local removal has already happened. On a null reply or a status other than
                // "1003", page returns to 1 and the list is fetched again from the server.
                if (jsonObject == null || !"1003".equals(jsonObject.getString("status"))) {
                    page = 1;
                    loadData();
                }
            }
        });
    }

    @Override
    public void passvalue(String flag) {
        // "5" starts deletion. Every other value is stored in each coupon's flag_del, which is
        // what delectCoupon later tests against "2".
        if (flag.equals("5")) {
            delectCoupon();
        } else {
            // With no rows loaded, the flag is written nowhere and the adapter is not notified.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CouponInfo info = list.get(i);
                    info.setFlag_del(flag);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending message 0 so onRefreshComplete does not run after the fragment is
        // destroyed.
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
    }
}
