/*
 * Shows a user's paged list of integral records in a pull-to-refresh list. getData posts the
 * stored user id, the "select" argument and the current page. parseJson turns the reply's "data"
 * array into IntegralInfo items and adds them to the list behind the adapter. Pulling down reloads
 * page 1 and pulling up requests the next page. Each pull also schedules the refresh indicator to
 * close about one second later, whether or not a reply has arrived.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.IntegralInfo;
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

public class IntegralFragment extends BaseFragment {

    private List<IntegralInfo> list;
    private CommonAdapter<IntegralInfo> adapter;
    private PullToRefreshListView lv_integral;
    private ImageView image_null;

    /**
     * Shared between the refresh listener and parseJson. The listener must set it before calling
     * getData, because parseJson checks it to decide whether to clear.
     */
    private int page = 1;
    /**
     * Runs on the main thread, so the worker thread started in stopFresh can end the refresh
     * animation through message 0.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    lv_integral.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private String select;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        // Sent with every request, so the fragment must be created with a "select" argument.
        select = getArguments().getString("select");
        // initView has to come before getData, since parseJson uses list, adapter and image_null.
        initView(view);
        getData();
        return view;
    }

    private void getData() {
        String user_id = getParameter("userid", "");
        Map<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("page", page + "");
        map.put("select", select);
        map.put("user_id", user_id);
        MyHttpUtils.post("http://api.carplatform.example/interface/User2_2_0/integral", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                parseJson(result);
            }
        });
    }

    protected void parseJson(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        //刷新之前清空集合
        if (page == 1) {
            list.clear();
        }
        List<IntegralInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), IntegralInfo.class);
        list.addAll(parseArray);
        if (list.size() != 0 && list != null) {
            image_null.setVisibility(View.GONE);
            // A page that returns no rows leaves the adapter alone, but page keeps its incremented
            // value.
            if (parseArray.size() != 0) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result shows the placeholder image, and the notify call removes rows that
            // were cleared for page 1.
            image_null.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        image_null = (ImageView) view.findViewById(R.id.img_null_indicate4);
        image_null.setImageResource(R.mipmap.image_integral_null);

        list = new ArrayList<IntegralInfo>();
        lv_integral = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        // BOTH enables pull-down and pull-up, which map to the two listener methods below.
        lv_integral.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new CommonAdapter<IntegralInfo>(getActivity(), list, R.layout.item_integral) {

            @Override
            public void convert(ViewHolder holder, IntegralInfo item) {
                TextView tv_integral = holder.getView(R.id.tv_sum_integral);
                holder.setText(R.id.tv_time_integral, item.getChange_time());
                holder.setText(R.id.tv_note_integral, item.getNote());
                // Type "1" shows as a blue gain. Any other type shows as a yellow deduction: type
                // "2" with integral 50 displays "-50".
                if (item.getIntegral_type().equals("1")) {
                    tv_integral.setText("+" + item.getIntegral());
                    tv_integral.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    tv_integral.setText("-" + item.getIntegral());
                    tv_integral.setTextColor(getResources().getColor(R.color.yellow));
                }


            }
        };
        lv_integral.setAdapter(adapter);
        lv_integral.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //下拉刷新
                page = 1;
                getData();
                // Closes the indicator on a timer rather than on reply, so it can close before the
                // data arrives.
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Incremented before the request, so getData sends the next page number.
                page++;
                getData();
                stopFresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            // Drops a pending message 0 so that a delayed close cannot reach the list after
            // destroy.
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    private void stopFresh() {
        // A new single-thread executor is made on each pull. Calling shutdown right after execute
        // lets the queued task finish, and then the thread exits.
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
}
