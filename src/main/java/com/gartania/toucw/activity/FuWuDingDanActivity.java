/*
 * Shows the current user's service orders and lets the user dial the phone number shown in an
 * order row. loadData posts the user id read in initMyView. parseJson turns each element of the
 * response's "data" array into a FuWuDingDanInfo that holds one order object and its list of
 * service names. It then swaps the list contents, toggles between the list and an empty-state
 * label, and attaches a new adapter. Dialing goes through a confirmation dialog that checks the
 * CALL_PHONE permission before starting the call.
 */
package com.gartania.toucw.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ServiceDingdanAdapter;
import com.gartania.toucw.bean.FuWuDingDanInfo;
import com.gartania.toucw.bean.ServiceDingDanInfo;
import com.gartania.toucw.bean.ServiceNameInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//服务订单界面
public class FuWuDingDanActivity extends BaseActivity {

    private ListView lv_dingdan;
    private List<FuWuDingDanInfo>list;
    private ServiceDingdanAdapter adapter;
    /**
     * Read once in initMyView; loadData sends whatever is here, so initMyView has to run before
     * loadData.
     */
    private String user_id;
    private TextView tv_null_service_dingdan;
    private static final String TAG = "FuWuDingDanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"服务订单","1","",0,false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        list = new ArrayList<>();
        user_id = getParameter("userid","");
        //没有服务展示的信息
        tv_null_service_dingdan = (TextView) findViewById(R.id.tv_model_indicate);
        tv_null_service_dingdan.setText("您还没有服务订单");
        //展示的listview
        lv_dingdan = (ListView)findViewById(R.id.mlistview_1);
        // A row click does not dial; it attaches a listener to that row's phone text, so the call
        // dialog opens on a later tap of the phone number in a row that has already been clicked.
        lv_dingdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_phone_service_dingdan);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed visible text is used as the number, so whatever the adapter
                        // puts in that view ends up in the tel: URI.
                        String string = tv.getText().toString().trim();
                        dialogCall(string);
                    }
                });
            }
        });
    }


    @Override
    public void loadData(HashMap<String, String> params) {

        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.toucw.com/interface/Bespeck/serviceOrder", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parseJson(result);
            }
        });

    }


    //自定义dialog 用于拨号
    private void dialogCall(final String phone) {
        final DialogShowUtils ad = new DialogShowUtils(this, true);
        ad.setTitle("头车网提示");
        ad.setMessage(phone);
        ad.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用系统拨打电话
                Uri telUri = Uri.parse("tel:" + phone); // 拼凑电话号码
                Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                // ACTION_CALL needs the CALL_PHONE runtime permission; without it the permission
                // is requested with code 1 and the dialog is left open, so Call can be tapped
                // again.
                if (ActivityCompat.checkSelfPermission(FuWuDingDanActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    ad.dismiss();
                } else {
                    ActivityCompat.requestPermissions(FuWuDingDanActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }


    protected void parseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Orders are collected in a local list first, so a JSONException partway through
            // leaves the shown list and views untouched.
            List<FuWuDingDanInfo> list_service_dingdan = new ArrayList<>();
            for (int i = 0; i <jsonArray.length(); i++) {
                FuWuDingDanInfo info = new FuWuDingDanInfo();
                JSONObject item = jsonArray.getJSONObject(i);
                // Each element keeps its order fields under the key "0", next to a "service_name"
                // array; for example {"0":{...},"service_name":[{...},{...}]} becomes one
                // FuWuDingDanInfo with two ServiceNameInfo entries.
                JSONObject dingdan = item.getJSONObject("0");
                ServiceDingDanInfo parseObject = JSON.parseObject(dingdan.toString(), ServiceDingDanInfo.class);
                info.setServiceDingDanInfo(parseObject);
                JSONArray serviceNames = item.getJSONArray("service_name");
                List<ServiceNameInfo> list_serviceName = new ArrayList<>();
                for (int j = 0; j < serviceNames.length(); j++) {
                    JSONObject serviceName = serviceNames.getJSONObject(j);
                    ServiceNameInfo parsedServiceName = JSON.parseObject(serviceName.toString(), ServiceNameInfo.class);
                    list_serviceName.add(parsedServiceName);
                }
                info.setService_name(list_serviceName);
                list_service_dingdan.add(info);
            }
            list.clear();
            list.addAll(list_service_dingdan);
            if (list.size() ==0){
                lv_dingdan.setVisibility(View.GONE);
                tv_null_service_dingdan.setVisibility(View.VISIBLE);
            }else {
                lv_dingdan.setVisibility(View.VISIBLE);
                tv_null_service_dingdan.setVisibility(View.GONE);
            }
            // The adapter is rebuilt even for an empty result and is given the local list, which
            // holds the same entries as list.
            adapter = new ServiceDingdanAdapter(FuWuDingDanActivity.this,list_service_dingdan,R.layout.item_service_dingdan);
            lv_dingdan.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
