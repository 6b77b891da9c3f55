/*
 * Shows a user's car orders as a list and lets the user call the phone number on an order.
 * loadData sends one request to the carOrder endpoint under TAG. Its callback runs parser, then
 * either fills the list through setList or shows the hint text when the result is null or empty.
 * Tapping a row arms a click listener on that row's phone text, and a tap on the phone text opens
 * dialogCall. onDestroy cancels the requests sent under TAG.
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
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CarDingdanInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆订单列表
 */
public class CarDingdanActivity extends BaseActivity {

    /**
     * Tag sent with every request from this screen, so that onDestroy can cancel those requests as
     * a group.
     */
    private static final String TAG="CarDingdanActivity";
    private CommonAdapter<CarDingdanInfo> adapter;
    private ListView lv;
    private TextView tv_tishi;
    /**
     * Filled by loadData from the "userid" parameter, with an empty default, and sent as user_id.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"车辆订单","1","",0,false);
        // The params argument is ignored, so null is passed here; the request fields are built
        // inside loadData.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        tv_tishi = (TextView) findViewById(R.id.tv_model_indicate);
        tv_tishi.setText("您还没有车辆订单");
        lv = (ListView) findViewById(R.id.mlistview_1);
        // Sets a 5-pixel gap between order rows.
        lv.setDividerHeight(5);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // Read again on every call, so each reload uses the current "userid" parameter.
        userid = getParameter("userid","");

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("a_i","a");
        map.put("dhkj","dhkj");
        map.put("user_id",userid);

        MyOkHttpUtils.downjson("https://api.toucw.com/interface/Bespeck/carOrder", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                List<CarDingdanInfo> list = parser(result);
                // A null result (bad JSON or a status other than "1003") is handled the same way
                // as an empty list: the hint shows and the list hides.
                if(list!=null&&list.size()!=0){
                    setList(list);
                    tv_tishi.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }else{
                    tv_tishi.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }
        });




    }

    private void setList(List<CarDingdanInfo> list) {
        // Each successful response builds a new adapter over the new list rather than updating the
        // old one.
        adapter = new CommonAdapter<CarDingdanInfo>(this,list,R.layout.item_car_dingdan) {
            @Override
            public void convert(ViewHolder holder, CarDingdanInfo item) {
                // Only activity_type "1" shows 团购; every other value shows 促销.
                if(item.getActivity_type().equals("1")){
                    holder.setText(R.id.textView_tuangou_item_car_dingdan,"团购");
                }else{
                    holder.setText(R.id.textView_tuangou_item_car_dingdan,"促销");
                }
                holder.setText(R.id.textView_time_item_car_dingdan,item.getAdd_time());
                holder.setText(R.id.textView_car_item_car_dingdan,item.getStyle_name());
                // The price goes through StringUtils.saveTwoPoints with 10000 and is shown with
                // the 万 unit, for example "¥" + money + "万".
                String money = StringUtils.saveTwoPoints(item.getCar_price(),10000);
                holder.setText(R.id.textView_price_item_car_dingdan,"¥"+ money+"万");
                // A null or empty name shows "***" in its place.
                if(item.getName()!=null&&!item.getName().isEmpty()&&item.getName()!=""){
                    holder.setText(R.id.textView_name_item_car_dingdan,item.getName());
                }else{
                    holder.setText(R.id.textView_name_item_car_dingdan,"***");
                }
                holder.setText(R.id.textView_phone_item_car_dingdan,item.getLogin_mobile());
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The phone listener is attached only when the row is tapped, so the first row tap
                // does not dial; a later tap on the phone text opens the dialog.
                final TextView tv = (TextView) view.findViewById(R.id.textView_phone_item_car_dingdan);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the number from the shown text, trimmed, and not from the list
                        // item.
                        String phone = tv.getText().toString().trim();
                        dialogCall(phone);
                    }
                });
            }
        });
    }

    //拨打电话的Dialog
    private void dialogCall(final String phone) {
        // The dialog has an empty title and shows the number as its message; 取消 only closes it.
        final DialogShowUtils ad = new DialogShowUtils(this,true);
        ad.setTitle("");
        ad.setMessage(phone);
        ad.setPositiveButton("呼叫",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri telUri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                // The call starts and the dialog closes only if CALL_PHONE is already granted.
                // Otherwise the permission is asked for.
                if (ActivityCompat.checkSelfPermission(CarDingdanActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    ad.dismiss();
                } else {
                    // Request code 1; the dialog stays open because dismiss is not reached on this
                    // branch.
                    ActivityCompat.requestPermissions(CarDingdanActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        ad.setNegativeButton("取消",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Returns the parsed "data" array only when "status" is exactly "1003". Any other status
     * returns null. A missing "status" or "data" key, or invalid JSON, throws JSONException, which
     * is caught, so null is returned as well.
     */
    private List<CarDingdanInfo> parser(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String status = object.getString("status");
            if("1003".equals(status)){
                JSONArray jsonArray = object.getJSONArray("data");
                return JSON.parseArray(jsonArray.toString(),CarDingdanInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
