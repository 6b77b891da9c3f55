/*
 * Shows the third level of the service picker: it posts the id received from the caller to the
 * service_type3 endpoint, appends the returned categories to a list it shares with a grid adapter,
 * and renders one name per cell. Tapping a cell ends the screen with result code 1 and hands back
 * that entry's category id and name as id_three and name_three, which the launching second-level
 * screen reads in its onActivityResult. initMyView has to run before loadData, because the request
 * uses id and the reply fills list and refreshes adapter.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.ServiceOptionsInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：服务选择-三级界面
 */
public class ChoiceServiceThreeActivity extends
        BaseActivity {
    private MyGridView gv_service;
    /**
     * Backing list handed to the adapter by reference; parseJson appends to this same instance, so
     * the grid sees new rows after notifyDataSetChanged.
     */
    private List<ServiceOptionsInfo> list;
    private ChoiceServiceThreeAdapter adapter;
    /**
     * Parent category id from the launching intent; sent as the id parameter of the request.
     */
    private String id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, name, "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_gridview;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        list = new ArrayList<ServiceOptionsInfo>();
        adapter = new ChoiceServiceThreeAdapter(list);
        gv_service = (MyGridView) findViewById(R.id.mgridview_4);
        gv_service.setAdapter(adapter);
        gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Result code 1 is the value the second-level screen switches on, and only the two
                // extras, keyed id_three and name_three, are read there.
                Intent intent = new Intent(ChoiceServiceThreeActivity.this, ChoiceServiceTwoActivity.class);
                intent.putExtra("id_three", list.get(position).getService_category_id());
                intent.putExtra("name_three", list.get(position).getService_name());
                setResult(1, intent);
                finish();

            }
        });

    }

    @Override
    public void loadData(HashMap<String, String> params) {
        Map<String, String> map = new HashMap<String, String>();
        // Besides the parent id, the request carries two fixed fields, dhkj and a_i, with the same
        // values the second-level screen sends.
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("id", id);
        MyHttpUtils
                .post("http://api.carservice.example/interface/user/service_type3", map,
                        new StringCallBack() {

                            @Override
                            public void stringCallback(String result) {
                                parseJson(result);
                            }

                        });

    }

    protected void parseJson(String result) {
        // Expects a JSON object whose data member is an array; fastjson maps each element onto
        // ServiceOptionsInfo by property name. The results are appended, so a repeated load would
        // add the same entries again rather than replace them.
        JSONObject jsonObject = JSON.parseObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        List<ServiceOptionsInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), ServiceOptionsInfo.class);
        list.addAll(parseArray);
        adapter.notifyDataSetChanged();
    }

    public class ChoiceServiceThreeAdapter extends BaseAdapter {
        /**
         * Same list object as the activity's list field, so getCount follows its appends.
         */
        private List<ServiceOptionsInfo> list;
        private LayoutInflater mInflater;

        public ChoiceServiceThreeAdapter(List<ServiceOptionsInfo> list) {
            this.list = list;
            mInflater = LayoutInflater.from(ChoiceServiceThreeActivity.this);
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

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Cells are sized from the screen width: on a 1080-pixel-wide screen each cell is 268
            // wide (1080/4 - 2) and 270 tall.
            int screenWidth = ScreenUtils
                    .getScreenWidth(ChoiceServiceThreeActivity.this);
            // Only a freshly inflated view gets layout params and a holder; a recycled view reuses
            // the holder stored in its tag, and the text is reset in both cases.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_service_three,
                        null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        screenWidth / 4 - 2, screenWidth / 4));
                holder = new ViewHolder();
                holder.tv_service_options = (TextView) convertView
                        .findViewById(R.id.tv_service_name_three);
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
