/*
 * Shows the second level of the service picker and collects one third-level choice per row. The
 * rows come from the service_type2 endpoint for the parent id in the intent. Tapping a row stores
 * its position in tog and opens the third-level screen for that row's category. Its result code 1
 * reply is filed under tog in picked_names and picked_ids and shown in the row's extra text views.
 * Pressing tv_share runs ensure, which joins the picks in row order, writes them to MyApplication
 * and closes both this screen and the first-level screen.
 */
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
    /**
     * Tag attached to the request in loadData so onDestroy can cancel it.
     */
    private static final String TAG = "ChoiceServiceTwoActivity";
    private ListView lv_service_two;
    private List<ServiceOptionsInfo> list;
    private ChoiceServiceTwoAdapter adapter;
    /**
     * Filled by ensure with the trimmed, non-blank picked names in row order; list_id does the
     * same for ids.
     */
    private List<String> list_name;
    private String id;
    private String name;
    /**
     * Joined result strings built in ensure; they keep their initial empty values when no row has
     * a pick.
     */
    private String names = "";
    private List<String> list_id;
    private String string_id = "";
    /**
     * Position of the last tapped row. onActivityResult files the returned choice under this key,
     * so it must be set before the third-level screen is opened.
     */
    private int tog;
    /**
     * Picks are keyed by row position rather than stored on the row objects; a row with no entry
     * shows empty text and is skipped by ensure.
     */
    private HashMap<Integer, String> picked_names = new HashMap<Integer, String>();
    private HashMap<Integer, String> picked_ids = new HashMap<Integer, String>();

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
        // Clicks on tv_share go to this activity's onClick, which runs ensure.
        findViewById(R.id.tv_share).setOnClickListener(this);
        lv_service_two = (ListView) findViewById(R.id.mlistview_1);
        adapter = new ChoiceServiceTwoAdapter(this, list);
        lv_service_two.setAdapter(adapter);
        lv_service_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                tog = position;
                Intent intent = new Intent(ChoiceServiceTwoActivity.this, ChoiceServiceThreeActivity.class);
                intent.putExtra("id", list.get(position).getService_category_id());
                intent.putExtra("name", list.get(position).getService_name());

                // Request code 1 is not checked on return; onActivityResult dispatches on the
                // result code instead.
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
                        // Same parsing as the third-level screen: the data array of the reply is
                        // mapped to ServiceOptionsInfo and appended to the list the adapter holds.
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
                holder.tv_service_three = (TextView) convertView.findViewById(R.id.tv_service_three);
                holder.tv_service_three_id = (TextView) convertView.findViewById(R.id.tv_service_three_id);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_service_options.setText(list.get(position).getService_name());
            // Views are recycled, so both extra views are set every time, either to the pick for
            // this position or to empty text; a reused row therefore never shows another row's
            // choice.
            String pickedName = picked_names.get(position);
            String pickedId = picked_ids.get(position);
            holder.tv_service_three.setText(pickedName == null ? "" : pickedName);
            holder.tv_service_three_id.setText(pickedId == null ? "" : pickedId);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_service_options;
            private TextView tv_service_three;
            private TextView tv_service_three_id;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1, which the third-level screen sends when a cell is picked, updates
        // the picks. Any other code, such as the cancelled result from a back press, leaves them
        // unchanged.
        switch (resultCode) {
            case 1:
                String str_name = data.getStringExtra("name_three");
                String str_id = data.getStringExtra("id_three");

                // The chosen name and id are kept per row position. ensure() reads them
                // back from there rather than from list.
                picked_names.put(tog, str_name);
                picked_ids.put(tog, str_id);
                adapter.notifyDataSetChanged();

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

        // Closes the first-level picker through its static instance before this screen finishes,
        // so neither picker level stays open after confirming.
        ChoiceServiceActivity.choiceServiceActivity.finish();
        String string;
        int count = lv_service_two.getCount();
        // Walks every row position in order and keeps only non-blank picks, trimmed. Names and ids
        // are filtered independently, so a row whose name is present but whose id is blank adds to
        // list_name only.
        for (int i = 0; i < count; i++) {
            string = picked_names.get(i);
            if (string != null && !string.trim().isEmpty()) {
                list_name.add(string.trim());
            }
            String service_id = picked_ids.get(i);
            if (service_id != null && !service_id.trim().isEmpty()) {
                list_id.add(service_id.trim());
            }

        }
        // Example: picks at rows 0 and 2 named A and C with ids 5 and 9, with row 1 unpicked, give
        // names "A  C" (two spaces) and string_id "5,9".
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
        // The joined strings are handed over through the application object rather than through a
        // result intent.
        MyApplication myApplication = MyApplication.getMyApplication();
        myApplication.setService_names(names);
        myApplication.setService_id(string_id);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
