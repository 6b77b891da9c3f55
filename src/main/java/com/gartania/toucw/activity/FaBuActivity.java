/*
 * Lists the current user's published vehicle entries fetched from a server and lets the user open
 * one or add one. loadData posts the stored user id, parses the response's "data" array into the
 * shared fabus list, and then either shows the list container with a fresh adapter or shows the
 * empty-state label. Tapping a row opens its detail screen and the add button opens the publish
 * screen, both for a result; a RESULT_OK reply triggers loadData again.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.FaBuAdapter;
import com.gartania.toucw.bean.Fabu;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaBuActivity extends BaseActivity {

    private ListView lv_fabu;
    private FaBuAdapter adapter;
    /**
     * Backs both the adapter and the row-click lookup, so a row position maps straight to an index
     * here; initMyView must create it before any load result arrives.
     */
    private List<Fabu> fabus;
    private TextView text_view_null;
    private LinearLayout layout_fabu_car_history;
    /**
     * Tags every request this screen starts so that onDestroy can cancel them together.
     */
    private static final String TAG = "FaBuActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "商家车源发布", "2", "添加", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fabu;
    }

    @Override
    public void initMyView() {
        fabus = new ArrayList<>();
        text_view_null = (TextView) findViewById(R.id.text_view_null);
        lv_fabu = (ListView) findViewById(R.id.mlistview_1);
        layout_fabu_car_history = (LinearLayout) findViewById(R.id.layout_fabu_car_history);
        TextView text_tianjia = (TextView) findViewById(R.id.tv_share);
        text_tianjia.setTextColor(Color.parseColor("#126FA6"));
        text_tianjia.setOnClickListener(this);
        lv_fabu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(FaBuActivity.this, XinXiXiangQingActivity.class);
                Bundle bundle = new Bundle();
                // Passes the tapped entry as a Serializable extra under "FaBuDetail"; the position
                // is valid because the adapter is built from this same list.
                bundle.putSerializable("FaBuDetail", fabus.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);

            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        // Falls back to an empty string when no user id is stored, and the request is still sent.
        String user_id = getParameter("userid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);
        MyOkHttpUtils.downjson("http://api.toucw.com/interface/brand/business_content", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {

                JSONObject jsonObject = JSON.parseObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The array is turned back into text so that fastjson can bind each element to a
                // Fabu object.
                List<Fabu> parseArray = JSON.parseArray(jsonArray.toJSONString(), Fabu.class);

                // Clears and refills the list in place rather than reassigning it, so the click
                // listener keeps reading the same list instance.
                fabus.clear();
                fabus.addAll(parseArray);

                // On an empty result the old adapter stays attached, but its container is hidden.
                if (fabus.size() == 0) {
                    layout_fabu_car_history.setVisibility(View.GONE);
                    text_view_null.setVisibility(View.VISIBLE);
                } else {
                    text_view_null.setVisibility(View.GONE);
                    layout_fabu_car_history.setVisibility(View.VISIBLE);
                    adapter = new FaBuAdapter(FaBuActivity.this, fabus);
                    lv_fabu.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                Intent intent = new Intent(this, ShangJiaFaBuActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK from either the detail screen or the
        // publish screen refreshes the list.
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
