/*
 * Shows the comments for one master_id and rating_level from the goods_comment endpoint in a
 * pull-to-refresh list, and swaps in a text view when nothing is listed. onCreateView sets up the
 * views and loads page 1. Pulling down resets page and replaces the rows, and pulling up
 * increments page and appends. Each gesture also calls stopFresh, which closes the refresh
 * indicator through mhandler after one second. The getData callback parses the comment array with
 * fastjson into the list that the adapter displays.
 */
package com.gartania.toucw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsCommentAdapter;
import com.gartania.toucw.bean.GoodsCommentInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评论界面
 */
public class GoodsCommentFragment extends BaseFragment {
    private TextView tv_comment_null;
    private PullToRefreshListView lv_goods_comment;
    private int page = 1;
    private List<GoodsCommentInfo> list = new ArrayList<>();
    private String master_id;
    private GoodsCommentAdapter adapter;
    private String user_id;
    private String rating_level = "0";

    public GoodsCommentFragment() {
        super();
    }

    /**
     * These values are kept only in fields, not in arguments, so an instance created through the
     * no-argument constructor keeps master_id null and rating_level "0".
     */
    @SuppressLint("ValidFragment")
    public GoodsCommentFragment(String master_id, String rating_level) {
        this.master_id = master_id;
        this.rating_level = rating_level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        initView(view);
        getData(true);
        return view;
    }

    private void initView(View view) {
        // Read once here and reused by every getData request.
        user_id = getParameter("userid", "");
        tv_comment_null = (TextView) view.findViewById(R.id.tv_model_indicate);
        lv_goods_comment = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        lv_goods_comment.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsCommentAdapter(getActivity(), list);
        lv_goods_comment.setAdapter(adapter);
        lv_goods_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                getData(true);
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // page goes up even when the previous page was empty, e.g. two pull-ups on a
                // one-page result ask for pages 2 and 3.
                page++;
                getData(false);
                stopFresh();
            }
        });
    }

    /**
     * A one-shot background thread sleeps 1000 ms and then sends what=0, so onRefreshComplete runs
     * on mhandler's thread no matter how the request went.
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

    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    lv_goods_comment.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * flag true replaces the list with the response and false appends to it; the caller must set
     * the page field first.
     */
    private void getData(final boolean flag) {
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        map.put("master_id", master_id);
        map.put("rating_level", rating_level);
        map.put("page", page + "");
        MyHttpUtils.post("http://api.shop.example/interface/Goods_order/goods_comment", map, new StringCallBack() {

            @Override
            public void stringCallback(String result) {
                System.out.println("评论------------" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "1003" is parsed; any other status skips to the empty-view check
                    // with the list unchanged.
                    if (jsonObject.optString("status").equals("1003")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObject1.optJSONArray("comment");
                        List<GoodsCommentInfo> parseArray = JSON.parseArray(jsonArray.toString(), GoodsCommentInfo.class);
                        // The list is cleared only when the response holds at least one comment,
                        // so a refresh that returns none keeps the previous rows.
                        if (parseArray.size() != 0) {
                            if (flag) {
                                list.clear();
                            }
                            list.addAll(parseArray);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs after every parsed response, showing tv_comment_null and hiding the
                    // list whenever the list is empty, and doing the reverse otherwise.
                    if (list == null || list.size() == 0) {
                        tv_comment_null.setVisibility(View.VISIBLE);
                        lv_goods_comment.setVisibility(View.GONE);
                    } else {
                        tv_comment_null.setVisibility(View.GONE);
                        lv_goods_comment.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A JSON error leaves the list and both views as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued what=0 messages so onRefreshComplete is not delivered to a destroyed
        // fragment.
        if (mhandler != null)
            mhandler.removeCallbacksAndMessages(null);
    }

}
