/*
 * Shows the user's service bookings in a list with pull-to-refresh turned off, loading them once
 * when the page first becomes visible. requestFuwu posts the stored user id to the service booking
 * endpoint; the callback marks loading as done, parses the data array with parserFW, then either
 * shows the empty-state label or passes the list to setLV. setLV binds a MyYuyueFuwuAdapter and
 * opens BDDingweiActivity with the tapped booking's id, with no date check.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.BDDingweiActivity;
import com.gartania.toucw.bean.FuWuYuYueInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyYvYueServiceFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private TextView tv_null;
    /**
     * Becomes true once any response arrives, which stops setUserVisibleHint from requesting
     * again.
     */
    private boolean isLoadDataCompleted;
    /**
     * Lets setUserVisibleHint skip the request until onCreateView has set up listView and tv_null.
     */
    private boolean isViewCreated;

    public static MyYvYueServiceFragment newInstance() {

        return new MyYvYueServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        isViewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load for a page that is already visible at creation; this path does not
        // consult isLoadDataCompleted.
        if (getUserVisibleHint()) {
            requestFuwu();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions are needed: visible, view built, and no response received yet.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            requestFuwu();
        }
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_null = (TextView) view.findViewById(R.id.tv_model_indicate);
        tv_null.setText("您还没有预约信息");
    }

    //服务预约
    private void requestFuwu() {

        // An absent user id is sent as an empty string rather than stopping the request.
        String user_id = getParameter("userid", "");
        Map<String, String> map = new HashMap<>();
        map.put("a_i", "a");
        map.put("dhkj", "dhkj");
        map.put("user_id", user_id);
        MyHttpUtils.post("http://api.carbooking.example/interface/Bespeck/servicesub", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                isLoadDataCompleted = true;
                // list1 is parsed before the status is inspected and is null unless the status
                // string is 1003.
                List<FuWuYuYueInfo> list1 = parserFW(result);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                Object object = jsonObject.get("status");
                // get returns an Integer for a numeric status, so only a numeric 1030 shows the
                // empty label; every other status binds list1.
                if (object.equals(1030)){
                    tv_null.setVisibility(View.VISIBLE);
                }else {
                    tv_null.setVisibility(View.GONE);
                    setLV(list1);
                }
            }
        });

    }

    private List<FuWuYuYueInfo> parserFW(String string) {

        try {
            JSONObject object = new JSONObject(string);
            String status = object.getString("status");

            // The status is read as a string, so a numeric 1003 and a string "1003" both pass
            // here.
            if ("1003".equals(status)) {
                JSONArray jsonArray = object.getJSONArray("data");
                return JSON.parseArray(jsonArray.toString(), FuWuYuYueInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setLV(final List<FuWuYuYueInfo> list) {

        // A new adapter is built for each response instead of updating an existing one.
        MyYuyueFuwuAdapter myYuyueFuwuAdapter = new MyYuyueFuwuAdapter(getActivity(), list);
        listView.setAdapter(myYuyueFuwuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getActivity(), BDDingweiActivity.class);
                // Clicked positions run one ahead of the list indices, so i - 1 selects the
                // booking whose id is passed on.
                intent.putExtra("id", list.get(i - 1).getId());
                startActivity(intent);
            }
        });

    }
}
