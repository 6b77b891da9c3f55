/*
 * Lets the user pick a shipping company for the caller. It fetches the list once and shows each
 * name; on a tap it returns the chosen entry's name and code with result code 1 and closes. The
 * adapter is built over the kuaidis list itself, so the reply handler refills that same list in
 * place and notifies the adapter instead of building a new one.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.KuaiDiInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择物流公司
 *
 */
public class WuLiuCompanyActivity extends BaseActivity {
    private static final String TAG = "WuLiuCompanyActivity";
    private ListView listView;
    private CommonAdapter<KuaiDiInfo> adapter;
    private ArrayList<KuaiDiInfo> kuaidis;
    /**
     * The caller receives 1 as resultCode, not RESULT_OK, and has to check for this value.
     */
    private static final int WULIURESULT_NUMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "物流公司", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        listView = (ListView) findViewById(R.id.mlistview_1);
        kuaidis = new ArrayList<>();
        //设置listView条目的基本属性
        adapter = new CommonAdapter<KuaiDiInfo>(this, kuaidis, R.layout.activity_kuaidilist) {
            @Override
            public void convert(ViewHolder holder, KuaiDiInfo item) {
                holder.setText(R.id.tv_kuaidi, item.getShipping_name());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes kuaidis directly; this holds because the adapter was built over
                // this same list.
                KuaiDiInfo info = kuaidis.get(position);
                String kuaidi_name = info.getShipping_name();
                String kuaidi_code = info.getShipping_code();
                Intent intent = new Intent();
                intent.putExtra("kuaidi_name", kuaidi_name);
                intent.putExtra("kuaidi_code", kuaidi_code);
                setResult(WULIURESULT_NUMBER, intent);
                finish();
            }
        });
        loadData(null);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        //联网获取物流公司列表
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/Goods_user/get_all_shipping", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                //解析数据并更新数据和界面
                kuaidis.clear();
                kuaidis.addAll(parseKuaiDi(result));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 解析快递公司json字符串,返回快递公司列表
     *
     * @param json 网络返回的json数据
     */
    public ArrayList<KuaiDiInfo> parseKuaiDi(String json) {
        // Returns a new local list, which is empty when "data" is missing or the text is not valid
        // JSON; the field of the same name is not touched.
        ArrayList<KuaiDiInfo> kuaidis = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                // optString gives an empty string for a missing name or code, so such an entry is
                // still listed.
                String shipping_name = item.optString("shipping_name");
                String shipping_code = item.optString("shipping_code");
                KuaiDiInfo info = new KuaiDiInfo(shipping_name, shipping_code);
                kuaidis.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kuaidis;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }

}
