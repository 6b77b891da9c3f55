/*
 * Shows the reviews of one car model, with a header taken from the intent extras and four filter
 * tabs. initMyView reads the extras and requests filter "1". loadData(String) wraps the filter
 * number in a map for loadData(HashMap), which posts it with cid and the stored user id to the
 * comment_list endpoint. Each response is parsed by parserJson. The ratio labels are filled from
 * the first response only, while the list is rebuilt on every response. The 评论 button opens
 * PingLunActivity for a result when isLogin is "1", and a RESULT_OK return reloads the "all"
 * filter.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.PinglunAdapter;
import com.gartania.toucw.bean.PinglunInfo;
import com.gartania.toucw.bean.PinglunListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarKoubeiActivity extends BaseActivity {

    private static final String TAG="CarKoubeiActivity";
    private String style_name;
    private String min_price;
    private String tuangou;
    private String cid;
    private PinglunInfo pinglunInfo;
    private TextView tv_car;
    private TextView tv_price;
    private TextView tv_tuangou;
    private TextView tv_null_car_koubei;
    private ListView lv;
    private PinglunAdapter adapter;
    private TextView tv_quanbu;
    private TextView tv_manyi;
    private TextView tv_yiban;
    private TextView tv_bumanyi;
    /**
     * Turns true after the first response, so later filtered responses do not overwrite the ratio
     * labels. It is set even when that first parse gives null, in which case the labels keep their
     * layout text.
     */
    private boolean flage=false;
    private String isLogin;
    /**
     * Reassigned by every parserJson call; pinglunInfo keeps the same object when parsing
     * succeeds.
     */
    private PinglunInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true,true,"车辆口碑","2","评论",0,false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_car_koubei;
    }

    @Override
    public void initMyView() {
        tv_car = (TextView) findViewById(R.id.textView_car_car_koubei);
        tv_price = (TextView) findViewById(R.id.textView_price_car_koubei);
        tv_tuangou = (TextView) findViewById(R.id.textView_tuango_car_koubei);
        tv_null_car_koubei = (TextView) findViewById(R.id.tv_model_indicate);
        lv = (ListView) findViewById(R.id.mlistview_1);
        //全部
        tv_quanbu = (TextView) findViewById(R.id.textView_quanbu_car_koubei);
        //满意
        tv_manyi = (TextView) findViewById(R.id.textView_manyi_car_koubei);
        //一般
        tv_yiban = (TextView) findViewById(R.id.textView_yiban_car_koubei);
        //不满意
        tv_bumanyi = (TextView) findViewById(R.id.textView_bumanyi_car_koubei);
        //评论的控件
        findViewById(R.id.tv_share).setOnClickListener(this);

        tv_quanbu.setOnClickListener(this);
        tv_manyi.setOnClickListener(this);
        tv_yiban.setOnClickListener(this);
        tv_bumanyi.setOnClickListener(this);

        // 全部 starts highlighted because the first request below uses filter "1".
        tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
        tv_manyi.setTextColor(Color.parseColor("#000000"));
        tv_yiban.setTextColor(Color.parseColor("#000000"));
        tv_bumanyi.setTextColor(Color.parseColor("#000000"));

        Intent intent = getIntent();
        style_name = intent.getStringExtra("style_name");
        min_price = intent.getStringExtra("min_price");
        tuangou = intent.getStringExtra("tuangou");
        // cid must be read before loadData("1") runs, because loadData puts it into the request as
        // fields_id.
        cid = intent.getStringExtra("cid");
        // The request is sent before the header text is set; its callback runs later, so the order
        // does not change the outcome.
        loadData("1");

        tv_car.setText(style_name);
        // A missing min_price extra shows 暂无报价 and is not formatted.
        if(min_price==null){
            tv_price.setText("暂无报价");
        }else{
            tv_price.setText(StringUtils.saveTwoPoints(min_price,10000) + "万");
        }
        tv_tuangou.setText(tuangou);


    }



    @Override
    public void loadData(HashMap<String, String> params) {
        // Expects a non-null map that holds "num", which loadData(String) builds; a map without
        // "num" sends a null clickable value.
        String num = params.get("num");
        // The user id comes from shared preferences under "userid", with an empty default.
        String user_id = SharedPreferencesUtil.getStringData(this, "userid", "");
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("dhkj","dhkj");
        map.put("a_i","a");
        map.put("comment_type","1");
        map.put("fields_id",cid);
        // Filter number from the tabs: "1" 全部, "2" 满意, "3" 一般, "4" 不满意.
        map.put("clickable",num);
        map.put("user_id",user_id);
        MyOkHttpUtils.downjson("https://api.toucw.com/interface/comment/comment_list", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                pinglunInfo = parserJson(result);
                if(!flage){
                    setView(pinglunInfo);
                    flage=true;
                }
                setListView(pinglunInfo);
            }
        });
    }

    private void setView(PinglunInfo pinglunInfo) {
        if(pinglunInfo!=null){
            // Prefixes each label with the raw ratio string from the response, unchanged.
            tv_manyi.setText("满意"+pinglunInfo.getY_ratio());
            tv_yiban.setText("一般"+pinglunInfo.getRatio());
            tv_bumanyi.setText("不满意"+pinglunInfo.getN_ratio());
        }
    }

    private void setListView(PinglunInfo pinglunInfo) {
        // Only a null parse shows the hint. A parsed response with an empty comment_list shows an
        // empty list instead.
        if(pinglunInfo==null){
            lv.setAdapter(null);
            tv_null_car_koubei.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }else{
            tv_null_car_koubei.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            // A new adapter is built for each response, replacing the old list contents.
            adapter = new PinglunAdapter(this,pinglunInfo.getComment_list(),R.layout.item_listview_pinglun);
            lv.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab sends its filter request and then colours itself #126FA6 and the other three
        // tabs black, so exactly one tab is highlighted.
        switch(v.getId()){
            case R.id.textView_quanbu_car_koubei:
                //全部
                loadData("1");
                tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_manyi_car_koubei:
                //满意
                loadData("2");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#126FA6"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_yiban_car_koubei:
                //一般
                loadData("3");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#126FA6"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_bumanyi_car_koubei:
                //不满意
                loadData("4");
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#126FA6"));
                break;
            case R.id.tv_share:
                // Only "1" opens the comment screen and only "0" opens login; any other value does
                // nothing.
                isLogin = getParameter("isLogin","0");
                if(isLogin.equals("1")){
                    Intent intent_pinglun=new Intent(this,PingLunActivity.class);
                    // Passes the same comment_type, fields_id (cid) and car name that the list
                    // request uses, so a new comment belongs to this car.
                    intent_pinglun.putExtra("comment_type","1");
                    intent_pinglun.putExtra("fields_id",cid);
                    intent_pinglun.putExtra("fields_value",style_name);
                    // Request code 1; onActivityResult checks only the result code.
                    startActivityForResult(intent_pinglun,1);
                }else if(isLogin.equals("0")){
                    Intent intent_login = new Intent(this, LoginActivity.class);
                    startActivity(intent_login);
                }

                break;
        }
    }

    //解析口碑评论的Json数据
    private PinglunInfo parserJson(String json) {
        try {
            // Any missing key among y_ratio, n_ratio, ratio, status, message or comment_list
            // throws JSONException, which returns null. The status value is stored but never
            // checked.
            info = new PinglunInfo();
            JSONObject object = new JSONObject(json);
            info.setY_ratio(object.getString("y_ratio"));
            info.setN_ratio(object.getString("n_ratio"));
            info.setRatio(object.getString("ratio"));
            info.setStatus(object.getString("status"));
            info.setMessage(object.getString("message"));
            JSONArray jsonArray = object.getJSONArray("comment_list");
            // The comment_list array is converted back to a string and handed to fastjson to bind
            // PinglunListInfo items.
            List<PinglunListInfo> list = JSON.parseArray(jsonArray.toString(), PinglunListInfo.class);
            info.setComment_list(list);
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with filter "1" (all) after a successful return and marks the 全部 tab.
        switch (resultCode){
            // Any RESULT_OK return triggers the reload; a cancelled comment screen leaves the
            // current filter and list as they are.
            case RESULT_OK:
                loadData("1");
                tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * Entry point for the tabs and initMyView: puts the filter number under "num" for
     * loadData(HashMap).
     */
    public void loadData(String num){
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("num",num);
        loadData(map);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent under TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
