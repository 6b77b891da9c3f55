/*
 * Shows one group-buy offer and its comments: car, price and time come from the launching intent,
 * and the comment list is fetched from the server. Each of the four filter labels fetches the list
 * again with its own value from "1" to "4" and moves the blue highlight to itself. The
 * satisfaction ratio labels are filled from the first response that parses, and later loads only
 * replace the list. The comment and booking actions need the stored isLogin value "1"; with "0"
 * they open LoginActivity instead. Every request is tagged with TAG and cancelled in onDestroy.
 */
package com.gartania.toucw.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购口碑
 */

public class KouBeiActivity extends BaseActivity {

    private static final String TAG = "KouBeiActivity";
    private TextView tv_quanbu;
    private TextView tv_bumanyi;
    private TextView tv_manyi;
    private TextView tv_yiban;
    private TextView tv_yuyue;
    private TextView tv_dianhua;
    private ListView lv;
    private TextView tv_null_koubei;
    private String car_id;
    private String group_id;
    private String group_name;
    private TextView tv_car;
    private TextView tv_price;
    private TextView tv_time;
    private String car;
    private String price;
    private String time;
    /**
     * Set once the ratio labels have been filled, so reloads with another filter never overwrite
     * them.
     */
    private boolean flage = false;
    /**
     * Holds the result of the most recent parse; it is null when the last response could not be
     * parsed.
     */
    private PinglunInfo pinglunInfo;
    private String isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load uses filter "1", which matches the label highlighted by default in
        // initMyView.
        initView(true, true, "团购口碑", "2", "评论", 0, false);
        loaddata("1");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_koubei;
    }

    @Override
    public void initMyView() {
        // The phone text shown here is also the number that the dial action reads back when the
        // label is clicked.
        String service_tel = getParameter("service_tel", "");
        tv_dianhua = (TextView) findViewById(R.id.textView_dianhua_koubei);
        tv_dianhua.setText(service_tel);
        findViewById(R.id.tv_share).setOnClickListener(this);
        lv = (ListView) findViewById(R.id.listView_pinlun_koubei);
        tv_null_koubei = (TextView) findViewById(R.id.tv_null_koubei);
        tv_car = (TextView) findViewById(R.id.textView_paizi_koubei);
        tv_price = (TextView) findViewById(R.id.textView_jiage_koubei);
        tv_time = (TextView) findViewById(R.id.textView_shijian_koubei);
        tv_yuyue = (TextView) findViewById(R.id.textView_yuyue_koubei);
        tv_quanbu = (TextView) findViewById(R.id.textView_quanbu_koubei);
        tv_manyi = (TextView) findViewById(R.id.textView_manyi_koubei);
        tv_yiban = (TextView) findViewById(R.id.textView_yiban_koubei);
        tv_bumanyi = (TextView) findViewById(R.id.textView_bumanyi_koubei);
        tv_dianhua.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_quanbu.setOnClickListener(this);
        tv_manyi.setOnClickListener(this);
        tv_yiban.setOnClickListener(this);
        tv_bumanyi.setOnClickListener(this);

        //默认选第一个颜色
        tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
        tv_manyi.setTextColor(Color.parseColor("#000000"));
        tv_yiban.setTextColor(Color.parseColor("#000000"));
        tv_bumanyi.setTextColor(Color.parseColor("#000000"));

        // car_id, group_id and group_name are kept in fields because the comment request, the
        // comment screen and the booking request all read them later.
        Intent intent = getIntent();
        car = intent.getStringExtra("car");
        price = intent.getStringExtra("price");
        time = intent.getStringExtra("time");
        car_id = intent.getStringExtra("car_id");
        group_id = intent.getStringExtra("group_id");
        group_name = intent.getStringExtra("group_name");
        tv_car.setText(car);
        String money = StringUtils.saveTwoPoints(price, 10000);
        tv_price.setText(money + "万");
        tv_time.setText(time);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // num is the filter value passed in by loaddata ("1" to "4") and is sent as the clickable
        // parameter.
        String num = params.get("num");
        String userid = getParameter("userid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("comment_type", "1");
        // car_id comes from the intent in initMyView, so the request depends on that having run
        // first.
        map.put("fields_id", car_id);
        map.put("clickable", num);
        map.put("user_id", userid);
        MyOkHttpUtils.downjson("http://api.carportal.example/interface/comment/comment_list", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // A null result changes nothing, and the previous list or empty view stays on
                // screen.
                if (result != null) {
                    pinglunInfo = parserJson(result);
                    // Only the first successful parse sets the ratios; for example, loading "2"
                    // after "1" leaves them as set by the "1" response.
                    if (!flage && pinglunInfo != null) {
                        setView(pinglunInfo);
                        flage = true;
                    }
                    if (pinglunInfo != null) {
                        tv_null_koubei.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        setListView(pinglunInfo);
                    } else {
                        // On a parse failure the adapter is cleared before the list is hidden, so
                        // no earlier comments remain behind the empty-state text.
                        lv.setAdapter(null);
                        tv_null_koubei.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The three ratio strings from the server are shown after each label's fixed prefix.
     */
    private void setView(PinglunInfo pinglunInfo) {
        if (pinglunInfo != null) {
            tv_manyi.setText("满意" + pinglunInfo.getY_ratio());
            tv_yiban.setText("一般" + pinglunInfo.getRatio());
            tv_bumanyi.setText("不满意" + pinglunInfo.getN_ratio());
        }
    }

    private void setListView(PinglunInfo pinglunInfo) {
        // A new adapter is built for every load and replaces the one from the previous filter.
        PinglunAdapter adapter = new PinglunAdapter(KouBeiActivity.this, pinglunInfo.getComment_list(), R.layout.item_listview_pinglun);
        lv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                //评论
                isLogin = getParameter("isLogin" , "0");
                if (isLogin.equals("1")){
                    Intent intent = new Intent(KouBeiActivity.this, PingLunActivity.class);
                    intent.putExtra("comment_type", "1");
                    intent.putExtra("fields_id", car_id);
                    intent.putExtra("fields_value", car);
                    // onActivityResult checks only the result code, so this request code 1 is not
                    // examined.
                    startActivityForResult(intent, 1);
                }else if(isLogin.equals("0")){
                    Intent intent_login = new Intent(KouBeiActivity.this, LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
            case R.id.textView_dianhua_koubei:
                //打电话进入拨号界面
                String dianhua = tv_dianhua.getText().toString().trim();
                Uri telUri = Uri.parse("tel:" + dianhua);
                Intent returnIt = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(returnIt);
                break;
            case R.id.textView_yuyue_koubei:
                //参与团购
                isLogin = getParameter("isLogin" , "0");
                if (isLogin.equals("1")){
                    requestTuangou();
                }else if(isLogin.equals("0")){
                    Intent intent_login = new Intent(KouBeiActivity.this, LoginActivity.class);
                    startActivity(intent_login);
                }

                break;
            case R.id.textView_quanbu_koubei:
                //全部
                loaddata("1");
                tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_manyi_koubei:
                loaddata("2");

                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#126FA6"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_yiban_koubei:
                loaddata("3");
                //一般
                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#126FA6"));
                tv_bumanyi.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.textView_bumanyi_koubei:
                loaddata("4");

                tv_quanbu.setTextColor(Color.parseColor("#000000"));
                tv_manyi.setTextColor(Color.parseColor("#000000"));
                tv_yiban.setTextColor(Color.parseColor("#000000"));
                tv_bumanyi.setTextColor(Color.parseColor("#126FA6"));
                break;
        }

    }

    /**
     * org.json reads the scalar fields and fastjson maps comment_list to PinglunListInfo objects.
     * If any of the six keys is missing, a JSONException is thrown and the method returns null;
     * for example, a response without "ratio" makes loadData show the empty view.
     */
    private PinglunInfo parserJson(String jsonString) {
        PinglunInfo info = null;
        try {
            info = new PinglunInfo();
            JSONObject object = new JSONObject(jsonString);
            info.setY_ratio(object.getString("y_ratio"));
            info.setN_ratio(object.getString("n_ratio"));
            info.setRatio(object.getString("ratio"));
            info.setStatus(object.getString("status"));
            info.setMessage(object.getString("message"));
            JSONArray jsonArray = object.getJSONArray("comment_list");
            info.setComment_list(JSON.parseArray(jsonArray.toString(), PinglunListInfo.class));
        } catch (JSONException e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * 团购请求
     */
    private void requestTuangou() {
        // Unlike loadData, the user id defaults to null here.
        String user_id = getParameter("userid", null);
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("group_id", group_id);
        map.put("group_name", group_name);
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.carportal.example/interface/Group/subGroup", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                parserInfo(result);
            }
        });
    }

    //json请求数据解析
    protected void parserInfo(String json) {

        try {
            JSONObject jobj = new JSONObject(json);
            // A response that is not JSON, or has no integer status, is only logged and shows no
            // dialog.
            int num = jobj.getInt("status");
            // Status 1014 and status 1003 each show their own message; every other status shows
            // the retry message.
            if (num == 1014) {
                showDialog("用户已预约！");
            } else if (1003 == num) {
                showDialog("预约团购成功！");
            } else {
                showDialog("预约团购失败，请重新预约！");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog has a single button, which only dismisses it.
     */
    private void showDialog(String content) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                KouBeiActivity.this);
        alertDialog.setTitle("示例平台提示")
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters here: the list reloads with filter "1". Note that the filter
        // label highlight is not reset.
        switch (resultCode) {
            case RESULT_OK:
                loaddata("1");
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the filter value in a map because the loadData override takes a map of parameters.
     */
    private void loaddata(String num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("num", num);
        loadData(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under TAG when the screen is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
