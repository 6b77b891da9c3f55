/*
 * Shows the user's car bookings in a list with pull-to-refresh turned off and loads them once when
 * the page first becomes visible. request posts the stored user id to the booking endpoint; the
 * callback marks loading as done, parses the data array, then either shows the empty-state label
 * or passes the list to setList. setList binds a MyYuyueAdapter and, on tap, compares the
 * booking's stop date with today to show a dialog or open BDDingweiActivity with the booking id.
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
import com.gartania.toucw.adapter.MyYuyueAdapter;
import com.gartania.toucw.bean.MyYuyueInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyYvYueCarFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private MyYuyueAdapter adapter;
    private TextView tv_null;
    /**
     * Set true only when a response arrives, so later visibility changes do not fetch again after
     * one result.
     */
    private boolean isLoadDataCompleted;
    /**
     * Guards setUserVisibleHint, which can be called before onCreateView has created listView and
     * tv_null.
     */
    private boolean isViewCreated;


    public static MyYvYueCarFragment newInstance() {

        return new MyYvYueCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        isViewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads lazily when the page becomes visible after its view exists and no response has yet
        // been received.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            request();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when first created, where no later visibility
        // change would trigger the load.
        if (getUserVisibleHint()) {
            request();
        }
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
        // Pulling is disabled, so this list never refreshes itself after the first load.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_null = (TextView) view.findViewById(R.id.tv_model_indicate);
        tv_null.setText("您还没有预约信息");
    }

    private void request() {
        //我的预约里的洗车保养情况
        String user_id = getParameter("userid", "");
        // The user id comes from getParameter with an empty default, so a missing id is still sent
        // as an empty value.
        Map<String,String> map = new HashMap<>();
        map.put("a_i","a");
        map.put("dhkj","dhkj");
        map.put("user_id",user_id);

        MyHttpUtils.post("http://api.carbooking.example/interface/Bespeck/Mysubscribe", map, new StringCallBack() {
            @Override
            public void stringCallback(String result) {
                isLoadDataCompleted = true;
                // Parsing happens before the status check, so list is null whenever the status
                // string is not 1003 or the JSON is malformed.
                final List<MyYuyueInfo> list = parser(result);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                Object object = jsonObject.get("status");
                // fastjson returns a JSON number as an Integer, so this matches only a numeric
                // status of 1030; any other status goes to setList.
                if (object.equals(1030)){
                    tv_null.setVisibility(View.VISIBLE);
                }else {
                    tv_null.setVisibility(View.GONE);
                    setList(list);
                }
            }
        });
    }

    private List<MyYuyueInfo> parser(String jsonString) {

        try {
            JSONObject object = new JSONObject(jsonString);
            String status = object.getString("status");

            // Only a status whose string form is 1003 yields a list; every other status and any
            // JSONException falls through to return null.
            if ("1003".equals(status)) {
                JSONArray jsonArray = object.getJSONArray("data");
                return JSON.parseArray(jsonArray.toString(), MyYuyueInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setList(final List<MyYuyueInfo> list) {

        adapter = new MyYuyueAdapter(getActivity(), list, R.layout.item_my_yuyue);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    String data1 = StringUtils.getDate();

                    // i - 1 is used because the positions this list reports run one ahead of the
                    // booking indices.
                    String data2 = list.get(i - 1).getStop_date();
                    // Both today's date and the stop date are parsed with the same yyyy-MM-dd
                    // pattern, so any time of day is dropped before the comparison.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date parse = null;
                    Date parse1 = null;
                    try {
                        parse = format.parse(data1);
                        parse1 = format.parse(data2);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //结束日期早于今天则预约已结束
                    if(parse1.before(parse)){
                        showDialog("该预约已结束");
                    }else {
                        Intent intent = new Intent(getActivity(), BDDingweiActivity.class);
                        // Only the booking id is passed; BDDingweiActivity receives it under the
                        // "id" key.
                        intent.putExtra("id",list.get(i - 1).getId());
                        startActivity(intent);
                    }

            }
        });
    }

}
