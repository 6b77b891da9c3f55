/*
 * Lists coupons for one coupon_category_id that the user can browse, paging through the
 * coupon_list endpoint and showing rows through CouponGetAdapter with the item_coupon layout.
 * initView reads the user id and category, builds the shared list and adapter, and makes the first
 * getData(true) call. Pull-down resets page to 1 and calls getData(true), which replaces the list.
 * Pull-up increments page and calls getData(false), which appends to it. Each gesture also runs
 * stopFresh, whose worker thread posts message 0 to mhandler after one second to close the refresh
 * indicator.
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
import com.gartania.toucw.adapter.CouponGetAdapter;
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

public class CouponGetFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private List<CouponInfo> list;
    private CouponGetAdapter adapter;

    /**
     * Page index sent with each request. It is reset to 1 by pull-down and incremented by pull-up;
     * unlike the list fragments, clearing is decided by getData's flag rather than by this value.
     */
    private int page = 1;

    private String user_id;
    private String coupon_category_id;

    private ImageView image_null;

    /**
     * The category id travels in the arguments Bundle, and initView reads it back under the same
     * key.
     */
    public static CouponGetFragment newInstance(String coupon_category_id) {
        CouponGetFragment one = new CouponGetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coupon_category_id", coupon_category_id);
        one.setArguments(bundle);
        return one;
    }

    /**
     * Bound to the thread that constructs the fragment. Message 0 from stopFresh calls
     * onRefreshComplete there instead of on the worker thread.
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
     * clear chooses between replacing and appending. On status "1003" the "data" array is parsed
     * into CouponInfo rows, and the list is cleared first only when clear is true and the page is
     * non-empty. On "1030" the empty image appears only if no rows are loaded. On "1001" a toast
     * is shown. notifyDataSetChanged runs for every status.
     */
    private void getData(final boolean clear) {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("coupon_category_id", coupon_category_id);
        map.put("page", page + "");
        MyHttpUtils.post("http://api.coupon-service.example/interface/coupon/coupon_list", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String status = jsonObject.getString("status");
                if (status.equals("1003")) {
                    image_null.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    List<CouponInfo> list2 = JSON.parseArray(jsonArray.toJSONString(), CouponInfo.class);
                    // An empty result never clears the list, so a refresh that returns no rows
                    // keeps the previous ones.
                    if (list2.size() != 0) {
                        if (clear) {
                            list.clear();
                        }
                    }
                    list.addAll(list2);
                } else if (status.equals("1030")) {
                    if (list == null || list.size() == 0) {
                        image_null.setVisibility(View.VISIBLE);
                    }
                } else if (status.equals("1001")) {
                    showToast("参数异常");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attachToRoot false lets the layout's root parameters apply
        // without adding the view to the parent twice.
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        return view;
    }

    // 1秒后停止刷新
    private void stopFresh() {
        // 单线程的线程池，调用execute方法可以执行一个线程请求
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        // Each call uses its own single-thread executor for one task: sleep one second off the
        // main thread, then post message 0.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mhandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // When interrupted, no message is posted and the indicator does not close.
                    e.printStackTrace();
                }

            }
        });
        // shutdown lets the queued task finish and then releases the thread; it does not cancel
        // the task.
        fixedThreadPool.shutdown();
    }

    public void initView(View view) {
        image_null = (ImageView) view.findViewById(R.id.img_null_indicate4);
        image_null.setImageResource(R.mipmap.image_coupon_get);
        list = new ArrayList<>();
        user_id = getParameter("userid", "");
        // Must be set before the getData call at the end of this method, since every request sends
        // user_id and coupon_category_id.
        coupon_category_id = getArguments().getString("coupon_category_id");

        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().setDividerHeight(0);
        // The adapter keeps this list instance, so getData's clear and addAll become visible
        // through notifyDataSetChanged.
        adapter = new CouponGetAdapter(getActivity(), list, R.layout.item_coupon);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                getData(true);
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page++;
                getData(false);
                stopFresh();
            }
        });
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            // Removes any queued message 0 so the handler does not touch the list view after the
            // fragment is destroyed.
            mhandler.removeCallbacksAndMessages(null);
        }
    }
}
