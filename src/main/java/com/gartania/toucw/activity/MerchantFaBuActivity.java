/*
 * Merchant publishing hub with two sections of rows, one for vehicles and one for services. Each
 * section has a publish screen, an orders screen and a history screen, plus there is a
 * store-address row. initMyView wires all seven rows to onClick, which routes by view id, and
 * hides a section according to the stored shopOrPerson and company_type values. onCreate then
 * requests the car order list and the service order list. Each callback only counts the returned
 * "data" array and shows that count in its label.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.CarDingdanInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家发布页面
 */
public class MerchantFaBuActivity extends BaseActivity {

    private LinearLayout layout_car;
    private LinearLayout layout_service;
    private List<CarDingdanInfo> list_car;
    private String user_id;
    private static final String TAG = "MerchantFaBuActivity";
    private TextView tv_car_dingdan_num;
    private TextView tv_fuwu_dingdan_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "商家发布", "1", "", 0, false);
        // Both order counts are fetched in onCreate only, so the labels do not refresh when the
        // user comes back from an orders screen.
        loadData(null);
        getServiceDingDan();       //计算服务已发布订单数
    }

    @Override
    public int getLayout() {
        return R.layout.activity_merchant;
    }

    @Override
    public void initMyView() {
        user_id = getParameter("userid", "");

        list_car = new ArrayList<>();

        layout_car = (LinearLayout) findViewById(R.id.layout_merchant_car);
        layout_service = (LinearLayout) findViewById(R.id.layout_merchant_service);

        findViewById(R.id.car_fabu_layout_merchant).setOnClickListener(this);
        findViewById(R.id.car_dingdan_layout_merchant).setOnClickListener(this);
        findViewById(R.id.car_fabu_history_layout_merchant).setOnClickListener(this);

        findViewById(R.id.fuwu_fabu_layout_merchant).setOnClickListener(this);
        findViewById(R.id.fuwu_dingdan_layout_merchant).setOnClickListener(this);
        findViewById(R.id.fuwu_fabu_history_layout_merchant).setOnClickListener(this);
        findViewById(R.id.store_address_merchant).setOnClickListener(this);   //店铺地址

        tv_car_dingdan_num = (TextView)findViewById(R.id.tv_car_dingdan_num);
        tv_fuwu_dingdan_num = (TextView)findViewById(R.id.tv_fuwu_dingdan_num);

        // type "1" hides the service section. type "2" with company_type "3" hides the car
        // section. Any other combination shows both sections.
        String type = SharedPreferencesUtil.getStringData(MerchantFaBuActivity.this, "shopOrPerson", "");
        String company_type = SharedPreferencesUtil.getStringData(MerchantFaBuActivity.this, "company_type", "");
        if (type.equals("1")) {
            layout_service.setVisibility(View.GONE);
        }else if (type.equals("2")) {
            if (company_type.equals("3")) {
                layout_car.setVisibility(View.GONE);

            }
        }


    }

    @Override
    public void loadData(HashMap<String, String> data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        // user_id is the value assigned in initMyView; getServiceDingDan sends the same one.
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Bespeck/carOrder", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parseCar(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click goes to BaseActivity first, then the ids below are matched. An id not listed
        // falls to default and does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.car_fabu_layout_merchant:
                //车辆发布
                Intent intent_car_fabu = new Intent(this, ShangJiaFaBuActivity.class);
                startActivity(intent_car_fabu);
                break;
            case R.id.car_dingdan_layout_merchant:
                //车辆发布订单
                Intent intent_car_dingdan = new Intent(this, CarDingdanActivity.class);
                startActivity(intent_car_dingdan);
                break;
            case R.id.car_fabu_history_layout_merchant:
                //车辆发布历史
                Intent intent_car_fabu_history = new Intent(this, FaBuActivity.class);
                startActivity(intent_car_fabu_history);
                break;
            case R.id.fuwu_fabu_layout_merchant:
                //服务发布
                Intent intent_fuwu_fabu = new Intent(this, FuWuFaBuActivity.class);
                startActivity(intent_fuwu_fabu);
                break;
            case R.id.fuwu_dingdan_layout_merchant:
                //服务发布订单
                Intent intent_fuwu_dingdan = new Intent(this, FuWuDingDanActivity.class);
                startActivity(intent_fuwu_dingdan);
                break;
            case R.id.fuwu_fabu_history_layout_merchant:
                //服务发布历史
                Intent intent_fuwu_fabu_history = new Intent(this, FuWuFaBuHistoryActivity.class);
                startActivity(intent_fuwu_fabu_history);
                break;
            case R.id.store_address_merchant:
                //店铺地址
                Intent intent_dizi = new Intent(this, AddressManageActivity.class);
                startActivity(intent_dizi);
                break;
            default:
                break;
        }

    }


    /*获取服务订单数*/
    private void getServiceDingDan() {
        // Uses the same fields as loadData but sends them to the service-order endpoint, and
        // parseJson handles the reply.
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Bespeck/serviceOrder", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parseJson(result);
            }
        });
    }

    /**
     * *解析json数据
     *
     * @param result
     */
    protected void parseCar(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.getJSONArray("data");
            // Shows the number of entries, not a field from them: a "data" array of 4 orders shows
            // "4". A reply without a "data" array throws JSONException, which is printed, and the
            // label keeps its layout text.
            tv_car_dingdan_num.setText(""+jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Service-order counterpart of parseCar; it writes the count to tv_fuwu_dingdan_num instead.
     */
    protected void parseJson(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.getJSONArray("data");
            tv_fuwu_dingdan_num.setText(""+jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to JPushInterface, paired with the onPause call below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child that returns RESULT_OK, whatever the request
        // code, shows the "发布成功，等待审核" toast. Other results are ignored.
        switch (resultCode) {
            case RESULT_OK:
                Toast toast = Toast.makeText(getApplicationContext(), "发布成功，等待审核", Toast.LENGTH_SHORT);
                toast.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag shared by both order requests to cancleTag.
        MyOkHttpUtils.cancleTag(TAG);
    }


}
