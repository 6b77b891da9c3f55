/*
 * Lists first-level service categories fetched from the server, and opens ChoiceServiceTwoActivity
 * with the tapped category's id and name. initMyView creates the list and binds an adapter that
 * shares the same List, so parseJson only has to append the parsed items and notify the adapter.
 * The static reference to the activity is assigned first because the adapter's constructor uses it
 * to get its LayoutInflater.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.ServiceOptionsInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceServiceActivity extends BaseActivity {
    /**
     * Set in initMyView before the adapter is built; ChoiceServiceAdapter reads it to get its
     * inflater.
     */
    public static ChoiceServiceActivity choiceServiceActivity;
    private List<ServiceOptionsInfo> list;
    private ListView lv_choice_service;
    private ChoiceServiceAdapter adapter;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "请选择服务项目", "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        choiceServiceActivity = this;
        list = new ArrayList<ServiceOptionsInfo>();
        lv_choice_service = (ListView) findViewById(R.id.mlistview_1);
        // The adapter keeps this same list instance, so items added to list appear after
        // notifyDataSetChanged.
        adapter = new ChoiceServiceAdapter(list);
        lv_choice_service.setAdapter(adapter);
        lv_choice_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiceServiceActivity.this, ChoiceServiceTwoActivity.class);
                intent.putExtra("id", list.get(position).getService_category_id());
                intent.putExtra("name", list.get(position).getService_name());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> map) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dhkj", "dhkj");
        params.put("a_i", "a");
        MyHttpUtils.post("http://api.carhub.example/interface/user/service_type1", params, new StringCallBack() {
            @Override
            public void stringCallback(String json) {
                parseJson(json);
            }
        });
    }

    /**
     * 解析json
     */
    protected void parseJson(String json) {
        // Expects a "data" array of service objects. Items are appended, so each call adds to
        // whatever is already shown.
        JSONObject obj = JSON.parseObject(json);
        JSONArray object = obj.getJSONArray("data");
        List<ServiceOptionsInfo> items = JSON.parseArray(object.toJSONString(), ServiceOptionsInfo.class);
        list.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * View-holder adapter that shows each category's service name in a single TextView.
     */
    public class ChoiceServiceAdapter extends BaseAdapter {
        private List<ServiceOptionsInfo> list;
        private LayoutInflater mInflater;

        public ChoiceServiceAdapter(List<ServiceOptionsInfo> list) {
            this.list = list;
            this.mInflater = LayoutInflater.from(choiceServiceActivity);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused through the tag holder; only the text changes per
            // position.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_choice_service, null);
                holder = new ViewHolder();
                holder.tv_service_options = (TextView) convertView.findViewById(R.id.tv_service_options);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_service_options.setText(list.get(position).getService_name());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_service_options;
        }
    }
}
