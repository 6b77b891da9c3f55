/*
 * Shows a paged coupon list for the saved user, filtered by the "act" argument, and lets the
 * hosting CouponListActivity switch items into a delete mode and delete the marked ones. loadData
 * posts the user id, act and page, then either replaces or extends the shared list and refreshes
 * the adapter. Pulling down resets page to 1 and pulling up advances it; in both cases stopFresh
 * ends the refresh animation after a fixed delay through mhandler. passvalue is the activity's
 * entry point: "3" deletes every coupon whose flag_del is "2", and any other value is written into
 * every coupon's flag_del.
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
import com.gartania.toucw.utils.ImageTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CouponFragment extends BaseFragment implements CouponListActivity.MyYouhuiInterface {

    private CouponAdapter adapter;

    private List<CouponInfo> list;

    /**
     * One-based page number sent to the server; loadData clears the list only for page 1.
     */
    private int page = 1;

    private String act;

    private String user_id;

    private ImageView image_null;

    /**
     * Message 0 finishes the pull-to-refresh animation; stopFresh posts it from a worker thread.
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

    private PullToRefreshListView listView;

    public static CouponFragment newInstance(String param) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString("act", param);
        fragment.setArguments(args);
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

    //初始化View
    public void initView(View view) {
        // user_id comes from the stored "userid" parameter, is empty when absent, and is sent with
        // every list and delete request.
        user_id = getParameter("userid", "");
        act = getArguments().getString("act");
        image_null = (ImageView) view.findViewById(R.id.img_null_indicate4);
        image_null.setImageResource(R.mipmap.coupon_null);

        list = new ArrayList<CouponInfo>();
        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        listView.getRefreshableView().setDividerHeight(0);
        // BOTH enables pulling down to reload from page 1 and pulling up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CouponAdapter(getActivity(), list, act);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                loadData();
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page++;
                loadData();
                stopFresh();
            }
        });

        loadData();
    }

    //加载数据
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("dhkj", "dhkj");
        params.put("a_i", "a");
        params.put("user_id", user_id);
        params.put("act", act);
        params.put("page", page + "");

        MyHttpUtils.post("http://api.carportal.example/interface/coupon/coupon_user_list", params, new StringCallBack() {
            @Override
            public void stringCallback(String s) {

                System.out.println("优惠券列表----" + s);
                JSONObject j = JSON.parseObject(s);
                String status = j.getString("status");
                if (status.equals("1003")) {//请求数据成功
                    image_null.setVisibility(View.GONE);
                    JSONArray dataArray = j.getJSONArray("data");

                    List<CouponInfo> infos = JSON.parseArray(dataArray.toJSONString(), CouponInfo.class);
                    // An empty page leaves the list as it was, so a page 1 reload that returns no
                    // items keeps the old coupons on screen; later pages are appended.
                    if (infos.size() != 0) {
                        if (page == 1) {
                            list.clear();
                        }
                    }

                    list.addAll(infos);
                    adapter.notifyDataSetChanged();

                } else if (status.equals("1030")) {//请求数据为空
                    // The empty image appears only if nothing has been loaded, so an empty later
                    // page keeps the existing items visible.
                    if (list == null || list.size() == 0) {
                        image_null.setVisibility(View.VISIBLE);
                    }

                } else if (status.equals("1001")) {
                    showToast("参数异常");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh-complete message so it is not handled after the fragment is
        // destroyed.
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
        if (image_null != null) {
            ImageTools.releaseImageView(image_null);
        }
    }

    /**
     * Runs a one-shot executor that sleeps one second and then messages mhandler; the delay is
     * fixed and does not wait for the request started just before.
     */
    private void stopFresh() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mhandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the queued task finish and then ends the thread.
        executorService.shutdown();
    }

    //删除数据
    public void delectCoupon() {

        String insurance_coupon_code_id = "";
        List<String> list_str = new ArrayList<String>();
        // Collects the ids of coupons marked with flag_del "2" and removes those coupons from the
        // list before the server call.
        for (int i = 0; i < list.size(); i++) {
            String flag_del = list.get(i).getFlag_del();
            String id = list.get(i).getInsurance_coupon_code_id();
            if (flag_del.equals("2")) {
                list_str.add(id);
                list.remove(i);
                // the next item has moved into index i
                i--;
                adapter.notifyDataSetChanged();
            }

        }
        if (list == null || list.size() == 0) {
            image_null.setVisibility(View.VISIBLE);
        }

        if (list_str != null) {
            // Joins the ids with commas, so ids 7 and 9 give "7,9"; with nothing marked, the
            // parameter stays empty.
            for (int i = 0; i < list_str.size(); i++) {
                if (i == 0) {
                    insurance_coupon_code_id = list_str.get(i);
                } else {
                    insurance_coupon_code_id = insurance_coupon_code_id + "," + list_str.get(i);
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("dhkj", "dhkj");
        params.put("A_i", "a");
        params.put("user_id", user_id);
        params.put("insurance_coupon_code_id", insurance_coupon_code_id);


        MyHttpUtils.post("http://api.carportal.example/interface/coupon/del_coupon", params, new StringCallBack() {
            @Override
            public void stringCallback(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // A null or non-"1003" reply reloads page 1, so the list again shows what the
                // server holds after the local removals.
                if (jsonObject == null || !"1003".equals(jsonObject.getString("status"))) {
                    page = 1;
                    loadData();
                }
            }
        });
    }

    @Override
    public void passvalue(String num) {
        // Any value other than "3", such as "2", marks every coupon, so a following "3" deletes
        // them all.
        if (num.equals("3")) {
            delectCoupon();
        } else {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CouponInfo couponInfo = list.get(i);
                    couponInfo.setFlag_del(num);

                }
                adapter.notifyDataSetChanged();
            }

        }

    }
}
