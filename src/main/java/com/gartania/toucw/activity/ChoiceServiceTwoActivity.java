package com.gartania.toucw.activity;

import android.content.Context;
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
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.ServiceOptionsInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：服务选择-二级界面
 */
public class ChoiceServiceTwoActivity extends
        BaseActivity {
    private static final String TAG = "ChoiceServiceTwoActivity";
    private ListView lv_service_two;
    private List<ServiceOptionsInfo> list;
    private ChoiceServiceTwoAdapter adapter;
    private List<String> list_name;
    private String id;
    private String name;
    private String names = "";
    private List<String> list_id;
    private String string_id = "";
    /**
     * Position of the row that launched ChoiceServiceThreeActivity. onActivityResult writes the
     * returned choice into that row.
     */
    private int tog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, name, "2", "确定", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        list = new ArrayList<ServiceOptionsInfo>();
        list_id = new ArrayList<String>();
        list_name = new ArrayList<String>();
        findViewById(R.id.tv_share).setOnClickListener(this);
        lv_service_two = (ListView) findViewById(R.id.mlistview_1);
        adapter = new ChoiceServiceTwoAdapter(this, list);
        lv_service_two.setAdapter(adapter);
        lv_service_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The position is saved before launching, because the result comes back in a
                // separate callback that carries only the returned extras.
                tog = position;
                Intent intent = new Intent(ChoiceServiceTwoActivity.this, ChoiceServiceThreeActivity.class);
                intent.putExtra("id", list.get(position).getService_category_id());
                intent.putExtra("name", list.get(position).getService_name());

                // onActivityResult switches on the result code, not this request code.
                // ChoiceServiceThreeActivity answers with result code 1.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("id", id);
        MyOkHttpUtils.downjson("http://api.carservice.example/interface/user/service_type2", TAG, map,
                new MyStringCallBack() {

                    @Override
                    public void stringReturn(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<ServiceOptionsInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), ServiceOptionsInfo.class);
                        list.addAll(parseArray);
                        adapter.notifyDataSetChanged();

                    }
                });

    }

    public class ChoiceServiceTwoAdapter extends BaseAdapter {
        private Context context;
        private List<ServiceOptionsInfo> list;

        public ChoiceServiceTwoAdapter(Context context, List<ServiceOptionsInfo> list) {
            this.list = list;
            this.context = context;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_service_two, null);
                holder = new ViewHolder();
                holder.tv_service_options = (TextView) convertView.findViewById(R.id.tv_service_options_two);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries extras. Any other code, including a cancelled pick, leaves
        // the row unchanged.
        switch (resultCode) {
            case 1:
                String str_name = data.getStringExtra("name_three");
                String str_id = data.getStringExtra("id_three");

                View view = lv_service_two.getChildAt(tog);
                // The chosen name and id live only in the row's own TextViews. ensure() reads them
                // back from there rather than from list.
                TextView tv = (TextView) view.findViewById(R.id.tv_service_three);
                tv.setText(str_name);

                TextView tv_id = (TextView) view.findViewById(R.id.tv_service_three_id);
                tv_id.setText(str_id);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                ensure();

                break;
            default:
                break;
        }
    }

    public void ensure() {

        // Finishes ChoiceServiceActivity through its static field, so closing this screen does not
        // return to it.
        ChoiceServiceActivity.choiceServiceActivity.finish();
        String string;
        int count = lv_service_two.getCount();
        // Rows with no pick are skipped. Names and ids are written together in onActivityResult,
        // so the two lists keep the same row order.
        for (int i = 0; i < count; i++) {
            View view = lv_service_two.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.tv_service_three);
            string = tv.getText().toString().trim();
            if (!string.isEmpty() && string != null) {
                list_name.add(string);
            }
            TextView tv_id = (TextView) view.findViewById(R.id.tv_service_three_id);
            String service_id = tv_id.getText().toString().trim();
            if (!service_id.isEmpty() && service_id != null) {
                list_id.add(service_id);
            }

        }
        // Names are joined with two spaces and ids with commas. For example, picks "A" and "B"
        // with ids 3 and 7 give "A  B" and "3,7". With no picks, both values stay empty strings.
        for (int i = 0; i < list_name.size(); i++) {

            if (i == 0) {

                names = list_name.get(i);
            } else {
                names += "  " + list_name.get(i);
            }

        }
        for (int j = 0; j < list_id.size(); j++) {
            if (j == 0) {
                string_id = list_id.get(j);
            } else {

                string_id += "," + list_id.get(j);
            }
        }
        // The joined values are handed over through MyApplication rather than a result intent, and
        // this screen just finishes.
        MyApplication myApplication = MyApplication.getMyApplication();
        myApplication.setService_names(names);
        myApplication.setService_id(string_id);
        finish();

    }

    @Override
    protected void onDestroy() {
        // This uses the same TAG that loadData passes to downjson.
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
