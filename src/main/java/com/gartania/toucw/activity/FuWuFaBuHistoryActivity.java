/*
 * Shows the services the current user has published and opens a detail screen or a publish screen
 * from them. loadData posts the user id read in initMyView, and parserJson turns each "data"
 * element into a ServiceInfo that holds a FuWuFaBuHistoryInfo with its images and the list of
 * service names. Two lists hold the result: list_service is used to look up a tapped row and list
 * backs the adapter, and the parser keeps the two matching. Both child screens are started for a
 * result, and a RESULT_OK reply reloads the data.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.FuWuHistoryAdapter;
import com.gartania.toucw.bean.FuWuFaBuHistoryInfo;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.bean.ServiceInfo;
import com.gartania.toucw.bean.ServiceNameInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//服务发布界面
public class FuWuFaBuHistoryActivity extends BaseActivity {

    private ListView lv_fuwu_history;
    private FuWuHistoryAdapter adapter;
    private List<ServiceInfo> list;
    /**
     * Rebuilt on every parse and read by the row-click handler; it stays null until the first
     * response has been parsed.
     */
    private List<ServiceInfo> list_service;
    private String user_id;
    private TextView tv_null_fuwu_history;
    private LinearLayout layout_fuwu_history;
    private static final String TAG = "FuWuFaBuHistoryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "商家服务发布", "2", "添加", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fuwu_fabu_history;
    }

    @Override
    public void initMyView() {
        // The user id is read here, before any load, because loadData sends this field.
        user_id = getParameter("userid", "");
        list = new ArrayList<>();
        findViewById(R.id.tv_share).setOnClickListener(this);
        tv_null_fuwu_history = (TextView) findViewById(R.id.tv_null_fuwu_history);
        layout_fuwu_history = (LinearLayout) findViewById(R.id.layout_fuwu_history);
        lv_fuwu_history = (ListView) findViewById(R.id.mlistview_1);
        lv_fuwu_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FuWuFaBuHistoryInfo info = list_service.get(position).getFuWuFaBuHistoryInfo();
                List<ServiceNameInfo> service_name_info = list_service.get(position).getService_name();
                String service_nameList = null;
                String service_category_id_list = null;
                // Joins the service names with two spaces and the category ids with commas; names
                // A and B with ids 3 and 7 give "A  B" and "3,7". With no service names, both
                // strings stay null and are passed on as null.
                for (int i = 0; i < service_name_info.size(); i++) {
                    if (i == 0) {
                        service_nameList = service_name_info.get(i).getService_name();
                        service_category_id_list = service_name_info.get(i).getService_category_id();
                    } else {
                        service_nameList = service_nameList + "  " + service_name_info.get(i).getService_name();
                        service_category_id_list = service_category_id_list + "," + service_name_info.get(i).getService_category_id();
                    }

                }
                Intent intent_fuwu_xiangqing = new Intent(FuWuFaBuHistoryActivity.this, FuWuXiangQingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FuWuFaBuHistory", info);
                bundle.putSerializable("service_nameList", service_nameList);
                bundle.putSerializable("service_category_id_list", service_category_id_list);
                intent_fuwu_xiangqing.putExtras(bundle);
                // Request code 1 is not checked on return, because onActivityResult reacts to the
                // result code alone.
                startActivityForResult(intent_fuwu_xiangqing, 1);

            }
        });


    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);

        Log.i("服务发布历史map", "服务发布历史map" + map.toString());
        MyOkHttpUtils.downjson("http://api.toucw.com/interface/user/servicelist", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                Log.i("服务发布历史", "服务发布历史" + result);
                parserJson(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                Intent intent_FuWuFaBu = new Intent(this, FuWuFaBuActivity.class);
                startActivityForResult(intent_FuWuFaBu, 1);
                break;
        }

    }

    private void parserJson(String result) {
        try {
            // A missing key or a wrong type throws JSONException, which skips the rest of parsing
            // and goes to the catch below.
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            list_service = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ServiceInfo info = new ServiceInfo();
                JSONObject item = jsonArray.getJSONObject(i);
                JSONObject historyObject = item.getJSONObject("0");
                FuWuFaBuHistoryInfo parseObject = JSON.parseObject(historyObject.toString(), FuWuFaBuHistoryInfo.class);
                // Images sit inside the "0" object as a "service_image" array; they are bound
                // separately and then attached to the parsed history object, so a two-element
                // array yields two ServiceImgInfo entries.
                JSONArray image_array = historyObject.getJSONArray("service_image");
                List<ServiceImgInfo> serviceImgInfos = JSON.parseArray(image_array.toString(), ServiceImgInfo.class);
                parseObject.setServiceImgInfos(serviceImgInfos);

                info.setFuWuFaBuHistoryInfo(parseObject);
                JSONArray serviceNames = item.getJSONArray("service_name");
                List<ServiceNameInfo> list_serviceName = new ArrayList<>();
                for (int j = 0; j < serviceNames.length(); j++) {
                    JSONObject serviceName = serviceNames.getJSONObject(j);
                    ServiceNameInfo parsedServiceName = JSON.parseObject(serviceName.toString(), ServiceNameInfo.class);
                    list_serviceName.add(parsedServiceName);
                }
                info.setService_name(list_serviceName);
                list_service.add(info);
            }
            // list is refilled in place so that the adapter created below sees the same entries as
            // list_service.
            list.clear();
            list.addAll(list_service);

            // When the result is empty, the list container is hidden and any previous adapter
            // stays attached.
            if (list.size()==0){
                tv_null_fuwu_history.setVisibility(View.VISIBLE);
                layout_fuwu_history.setVisibility(View.GONE);
            }else {
                layout_fuwu_history.setVisibility(View.VISIBLE);
                tv_null_fuwu_history.setVisibility(View.GONE);
                adapter = new FuWuHistoryAdapter(FuWuFaBuHistoryActivity.this, list);
                lv_fuwu_history.setAdapter(adapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse failure, list_service is reset to a copy of list, which holds the rows
            // still on screen. This keeps row positions matching what the user taps and discards
            // entries added before the failure.
            list_service = new ArrayList<>(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child screen returning RESULT_OK triggers a full reload.
        switch (resultCode) {
            case RESULT_OK:
                loadData(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
