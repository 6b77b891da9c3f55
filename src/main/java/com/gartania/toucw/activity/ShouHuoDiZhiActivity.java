/*
 * Lists the user's saved delivery addresses and lets the user pick, add or edit one. loadData
 * posts the user id to the address_list endpoint and, on status "1003", refills the shared mLists
 * with parseJson's result, so the adapter bound in initMyView redraws from that same list; an
 * empty result shows the hint text instead. The list reloads in onRestart and after the add screen
 * returns RESULT_OK. When started with isQueRen true, tapping a row returns that address to the
 * caller as a Serializable "info" extra and finishes.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ShouHuoListAdapter;
import com.gartania.toucw.bean.ShouHuoDiZhiInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouHuoDiZhiActivity extends BaseActivity {
    private static final String TAG = "ShouHuoDiZhiActivity";
    private ListView listView;
    private List<ShouHuoDiZhiInfo> mLists;
    private ShouHuoListAdapter mAdapter;
    private TextView tv_shouhuotishi;
    /**
     * Set from the "isQueRen" extra; true turns a row tap into select-and-return.
     */
    private boolean isQueRen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "收货地址", "1", "", 0, true);
        // Needs listView already assigned in initMyView, because setListener dereferences it.
        setListener();
    }

    @Override
    public int getLayout() {
        return R.layout.shouhuodizhi;
    }

    @Override
    public void initMyView() {
        isQueRen = getIntent().getBooleanExtra("isQueRen", false);
        tv_shouhuotishi = (TextView) findViewById(R.id.shouhuotishi);
        listView = (ListView) findViewById(R.id.listView_shouhuo);
        findViewById(R.id.tv_addDiZhi).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);

        mLists = new ArrayList<>();
        mAdapter = new ShouHuoListAdapter(ShouHuoDiZhiActivity.this, mLists, R.layout.shouhuodizhiitem);
        listView.setAdapter(mAdapter);
        // First load of the addresses, after the adapter is bound to the empty list.
        loadData(null);

    }

    @Override
    public void loadData(HashMap<String, String> map) {

        HashMap<String, String> map1 = new HashMap<>();
        String user_id = getParameter("userid", "");
        map1.put("user_id", user_id);// 用id
        map1.put("dhkj", "dhkj");

        // 获取收货地址数据保存
        MyOkHttpUtils.downjson("http://api.mall.example/interface/Goods_user/address_list", TAG, map1, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // json and status stay null when the reply is not JSON, and status also stays null
                // when the "status" key is missing; the early return below covers both cases.
                JSONObject json = null;

                String status = null;
                try {
                    json = new JSONObject(result);
                    status = json.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 返回数据无法解析时不处理
                if (status == null) {
                    return;
                }

                // "1003" refreshes the list, "1034" shows a network error toast, and "1030" or any
                // other status leaves the list unchanged.
                if (status.equals("1003")) {
                    // Cleared and refilled in place rather than replaced, because the adapter
                    // holds this same list object.
                    mLists.clear();
                    mLists.addAll(parseJson(json));
                    // notifyDataSetChanged runs in both branches; the hint TextView shows only
                    // when zero addresses came back.
                    if (mLists.size() > 0) {
                        tv_shouhuotishi.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        tv_shouhuotishi.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }

                } else if (status.equals("1030")) {

                } else if (status.equals("1034")) {
                    showToast("网络数据请求错误");
                }
            }
        });
    }

    // items的点击事件
    public void setListener() {
        // The edit icon's listener is attached during a row tap and captures that row's info, so
        // the icon opens XiuGaiShouHuoActivity only after its row has been tapped once.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView img = (ImageView) view.findViewById(R.id.img_edit_item);
                TextView view1 = (TextView) view.findViewById(R.id.shouhuo_address_item);
                // 当前点击的地址
                final ShouHuoDiZhiInfo info = mLists.get(position);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_xiugai = new Intent(ShouHuoDiZhiActivity.this, XiuGaiShouHuoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", info);
                        intent_xiugai.putExtras(bundle);
                        startActivity(intent_xiugai);
                    }
                });
                // 从确认订单页进入时，返回所选地址
                if (isQueRen) {
                    Intent intent_order = new Intent(ShouHuoDiZhiActivity.this, QueRengOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    intent_order.putExtras(bundle);
                    setResult(RESULT_OK, intent_order);
                    finish();
                }

            }
        });
    }


    @Override
    protected void onRestart() {
        // Reloads on every return to this screen, so changes made in XiuGaiShouHuoActivity, which
        // is started without a result, appear.
        loadData(null);
        super.onRestart();
    }

    // 解析json数据
    protected ArrayList<ShouHuoDiZhiInfo> parseJson(JSONObject json) {
        ArrayList<ShouHuoDiZhiInfo> list = new ArrayList<ShouHuoDiZhiInfo>();
        try {
            // getString throws on any missing field, and the catch sits outside the loop, so
            // parsing stops at the first bad entry and keeps those before it: with three entries
            // where the second lacks "city", one address is returned. A missing "data" array gives
            // an empty list.
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // The parameter is reused to hold each array element in turn.
                json = data.getJSONObject(i);
                String goods_address_id = json.getString("goods_address_id");
                String consignee = json.getString("consignee");
                String address = json.getString("address");
                String mobile_number = json.getString("mobile_number");
                String is_default = json.getString("is_default");
                String province = json.getString("province");
                String city = json.getString("city");
                String district = json.getString("district");
                String province_id = json.getString("province_id");
                String city_id = json.getString("city_id");
                String district_id = json.getString("district_id");

                // The three ids are passed in district, city, province order, the reverse of the
                // order they are read in.
                ShouHuoDiZhiInfo info = new ShouHuoDiZhiInfo(goods_address_id,
                        consignee, address, mobile_number, is_default,
                        province, city, district, district_id, city_id,
                        province_id);

                list.add(info);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_back:
                // Back reports RESULT_OK with no data Intent.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_addDiZhi:
                Intent intent = new Intent(this, XinZengShouHuoActivity.class);
                // Request code 0 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 0) {
            loadData(null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued address requests tagged with TAG.
        setResult(RESULT_OK);
        MyOkHttpUtils.cancleTag(TAG);
    }
}
