/*
 * Shows the records returned by the cash_list endpoint in a paged pull-to-refresh list, and
 * requests data only once the view exists and the fragment is visible. newInstance stores an act
 * string in the arguments, initView reads it into mact, and lazyLoad sends it with the current
 * page; the response callback rebuilds or extends mlists and refreshes the adapter. Each pull
 * gesture changes page, calls lazyLoad and then stopFresh, whose background thread messages
 * mhandler one second later to close the refresh indicator. The page field is shared between the
 * gesture handlers and the response callback.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GloadCoinsAdapter;
import com.gartania.toucw.bean.GloadCoinInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldCoinsFragment extends LazyFragment {

    private PullToRefreshListView mlistView;
    private GloadCoinsAdapter madapter;
    private ArrayList<GloadCoinInfo> mlists;
    private String mact;
    private int page = 1;
    private ImageView img_null;
    private boolean isLoaded = false;
    private boolean isPrepared;

    /**
     * Keeps act in the arguments bundle, so initView can read it back each time the view is
     * created, including after the system recreates the fragment from its arguments.
     */
    public static GoldCoinsFragment newInstance(String act) {
        GoldCoinsFragment f = new GoldCoinsFragment();
        Bundle args = new Bundle();
        args.putString("act", act);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        // Set only after initView, because lazyLoad uses mlists, madapter and img_null and returns
        // early until this flag is true; the call below covers a fragment that is already visible
        // when its view is created.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public void initView(View view) {
        mact = getArguments().getString("act");
        mlistView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        mlistView.setBackgroundColor(getActivity().getResources().getColor(R.color.backgroud_color));
        mlistView.getRefreshableView().setDividerHeight(5);
        // Mode.BOTH enables both gestures: pulling down reloads page 1 and pulling up requests the
        // next page.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlists = new ArrayList<GloadCoinInfo>();
        img_null = (ImageView) view.findViewById(R.id.img_null_indicate4);
        // The adapter is given mlists, which the response callback fills before calling
        // notifyDataSetChanged.
        madapter = new GloadCoinsAdapter(getActivity(), mlists);
        mlistView.setAdapter(madapter);
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // With page back at 1, the callback clears mlists before adding rows, so a refresh
                // replaces the list instead of appending to it.
                page = 1;
                lazyLoad();
                // The indicator closes after a fixed one-second delay, whether or not the response
                // has arrived by then.
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Incremented before the request and never decremented, e.g. from 1 to 2, even if
                // lazyLoad returns early or the page holds no rows, so the next pull-up asks for
                // page 3.
                page++;
                lazyLoad();
                stopFresh();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared is set in onCreateView and isVisible is kept by the
        // superclass.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            String user_id = getParameter("userid", "");
            map.put("dhkj", "dhkj");
            map.put("a_i", "a");
            map.put("act", mact);
            map.put("user_id", user_id);
            // Sent as a decimal string, e.g. "2".
            map.put("page", page + "");
            MyHttpUtils.post("http://api.shop.example/interface/coupon/cash_list", map, new StringCallBack() {
                @Override
                public void stringCallback(String result) {
                    if (result != null) {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json != null) {
                                String status = json.optString("status");
                                if (status != null) {
                                    if ("1003".equals(status)) {
                                        JSONArray data = json.optJSONArray("data");
                                        // page is read when the response arrives, not when it was
                                        // sent, so the list is cleared whenever page is 1 at that
                                        // moment.
                                        if (page == 1) {
                                            mlists.clear();
                                        }
                                        // An empty or missing data array adds nothing, leaving
                                        // img_null as it was.
                                        if (data != null && data.length() > 0) {
                                            for (int i = 0; i < data.length(); i++) {
                                                JSONObject json1 = data.optJSONObject(i);
                                                String id = json1.optString("id");
                                                String user_id = json1.optString("user_id");
                                                String cash_name = json1.optString("cash_name");
                                                String cash_number = json1.optString("cash_number");
                                                String status1 = json1.optString("status");
                                                String add_time = json1.optString("add_time");
                                                GloadCoinInfo info = new GloadCoinInfo(id, user_id, cash_name, cash_number, status1, add_time);
                                                mlists.add(info);
                                            }
                                            img_null.setVisibility(View.GONE);
                                        }
                                        madapter.notifyDataSetChanged();
                                    } else if ("1030".equals(status)) {
                                        // For status "1030" the empty-state image appears only
                                        // when nothing is listed yet, so a later page with this
                                        // status keeps the existing rows visible.
                                        if (mlists == null || mlists.size() == 0) {
                                            img_null.setVisibility(View.VISIBLE);
                                            img_null.setImageResource(R.mipmap.image_integral_null);
                                        }
                                    } else if ("1001".equals(status)) {
                                        showToast("参数异常");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list and the empty-state image
                            // stay unchanged, and so does any status other than the three handled.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call makes its own single-thread executor; shutdown still lets the queued task run and
     * then lets the thread end. The sleeping thread never touches views itself and instead sends
     * what=0 so that onRefreshComplete runs on mhandler's thread.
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
        executorService.shutdown();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; only what=0 is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    mlistView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removes messages already queued so onRefreshComplete is not run for a destroyed
        // fragment; a stopFresh thread still sleeping can post afterwards.
        super.onDestroy();
        if (mhandler != null)
            mhandler.removeCallbacksAndMessages(null);
    }
}
