/*
 * Lists the current user's group-buy entries fetched from the server, and opens the detail screen
 * for an entry whose stop date has not passed. onCreate calls loadData once after initView.
 * loadData posts the user id; a status of 1030 shows a notice in tv, and any other status sends
 * the reply through parser into setList. Requests carry TAG so that onDestroy can cancel any still
 * running.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.TuanCheAdapter;
import com.gartania.toucw.bean.MyTuangouInfo;
import com.gartania.toucw.bean.TuanCheDao;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的团购
 */

public class MyTuangouActivity extends BaseActivity {


    private ListView mlistView;
    private TextView tv;
    private static final String TAG = "MyTuangouActivity";
    private List<MyTuangouInfo> list = new ArrayList<>();

    private TuanCheAdapter adapter;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "我的团购", "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        mlistView = (ListView) findViewById(R.id.mlistview_1);
        tv = (TextView) findViewById(R.id.tv_model_indicate);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // Read from the stored parameters with an empty default, so a missing id is sent as an
        // empty user_id.
        userid = getParameter("userid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("a_i", "a");
        map.put("dhkj", "dhkj");
        map.put("user_id", userid);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/Group/myGroup", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // equals(1030) compares against an Integer, so it matches only when the status was
                // parsed as the number 1030.
                Object status = JSON.parseObject(result).get("status");
                if (status.equals(1030)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("您还没有团购信息");
                } else {
                    // parser returns a list only when the status is the string 1003.
                    List<TuanCheDao> parser = parser(result);
                    tv.setVisibility(View.GONE);
                    setList(parser);

                }
            }
        });
    }

    /**
     * Each load builds a new adapter and click listener. The listener checks the tapped entry's
     * stop date against today.
     */
    private void setList(final List<TuanCheDao> list) {
        adapter = new TuanCheAdapter(MyTuangouActivity.this, list, R.layout.item_main_tuijian);
        mlistView.setAdapter(adapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否过期
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Today is built as text and parsed with the same pattern as the stop date, so
                // neither side carries a time of day. Month is zero-based and needs the +1, and a
                // single-digit month or day parses the same as its two-digit form.
                String format = year + "-" + (month + 1) + "-" + day;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = list.get(position).getStop_date();
                try {
                    Date startTime = simpleDateFormat.parse(format);
                    Date endTime = simpleDateFormat.parse(time);
                    // Only a stop date strictly before today is rejected, so an entry ending today
                    // still opens; tapping an expired entry does nothing.
                    if (!endTime.before(startTime)) {
                        //未过期
                        Intent intent = new Intent(MyTuangouActivity.this, TuanCheXiangQingActivity.class);
                        intent.putExtra("group_id", list.get(position).getGroup_id());
                        intent.putExtra("car_id", list.get(position).getCar_id());
                        startActivity(intent);
                    }


                } catch (ParseException e) {
                    // A stop date that does not match yyyy-MM-dd leaves the click with no effect.
                    e.printStackTrace();
                }


            }
        });

    }


    //解析数据
    private List<TuanCheDao> parser(String result) {
        // Stays null when the status is anything other than 1003 or when the reply cannot be read
        // as JSON.
        List<TuanCheDao> list2 = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");

            if ("1003".equals(status)) {
                //正常
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The data array is turned back into text so fastjson can map each element to a
                // TuanCheDao.
                list2 = JSON.parseArray(jsonArray.toString(), TuanCheDao.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list2;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
