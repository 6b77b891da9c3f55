/*
 * Shows the signed-in user's store addresses in a list, with a hint line when there are none.
 * loadData posts the user id to the address-list endpoint, parses the "data" array into
 * ChooseAddress beans and refreshes the adapter. Tapping a row, or the header add button, opens
 * DiZhixiangqingActivity; a RESULT_OK reply reloads the list. On create, saveFile also downloads
 * the full region list into address.txt, but only when that file is not already present. All
 * requests share the TAG string, so onDestroy cancels them together.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiZhiActivity extends BaseActivity {

    /**
     * Renders each ChooseAddress into item_mendian_dizhi; it is bound to list, which is the only
     * collection it reads.
     */
    private CommonAdapter<ChooseAddress> adapter;
    private ListView lv_address;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<ChooseAddress> list;
    private ImageView ib_add;
    private static final String TAG="DiZhiActivity";
    private TextView tv_tishi;
    /**
     * Last successfully parsed server array; row clicks read from it, so positions line up with
     * list only after a successful load.
     */
    private List<ChooseAddress> parseArray;
    private FileUtils fileUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData runs after the view setup because its callback uses list, adapter and tv_tishi.
        initView(true, true, "门店地址管理", "3", "", R.mipmap.add, false);
        loadData(null);
        // Runs beside loadData; the two requests are independent and may finish in either order.
        saveFile();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initMyView() {
        tv_tishi = (TextView) findViewById(R.id.tv_model_indicate);
        tv_tishi.setVisibility(View.VISIBLE);
        tv_tishi.setText("您还没有地址");
        ib_add = (ImageView) findViewById(R.id.img_head_right);
        ib_add.setOnClickListener(this);
        list=new ArrayList<>();
        lv_address = (ListView) findViewById(R.id.mlistview_1);
      adapter= new CommonAdapter<ChooseAddress>(this,list,R.layout.item_mendian_dizhi) {
            @Override
            public void convert(ViewHolder holder, ChooseAddress item) {
                // "0" means not default and leaves the label blank; any other value shows the
                // default tag.
                if (item.getIs_tacit().equals("0"))
                    holder.setText(R.id.tv_is_tacit, "");
                else
                    holder.setText(R.id.tv_is_tacit, "已默认");
                holder.setText(R.id.tv_store, item.getStore());
                // Province and city get the "省" and "市" suffixes added here, e.g. 广东, 广州, 天河, X路1号
                // gives "广东省广州市天河X路1号".
                String str=item.getProvince_name()+"省"+item.getCity_name()+"市"+item.getArea_name()+item.getPlace();

                holder.setText(R.id.tv_xiangxi_address,str);

            }
        };
        lv_address.setAdapter(adapter);

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DiZhiActivity.this, DiZhixiangqingActivity.class);
                // Reads from parseArray rather than list, so the tapped position indexes the last
                // parsed server data.
                String store = parseArray.get(position).getStore();
                String ID = parseArray.get(position).getId();
                String city = parseArray.get(position).getCity();
                String province = parseArray.get(position).getProvince();
                String area = parseArray.get(position).getArea();
                String username = parseArray.get(position).getUsername();
                String province_name = parseArray.get(position).getProvince_name();
                String city_name = parseArray.get(position).getCity_name();
                String area_name = parseArray.get(position).getArea_name();
                String place = parseArray.get(position).getPlace();
                String is_tacit = parseArray.get(position).getIs_tacit();
                intent.putExtra("store", store);
                intent.putExtra("ID", ID);
                intent.putExtra("city", city);
                intent.putExtra("province", province);
                intent.putExtra("area", area);
                intent.putExtra("username", username);
                intent.putExtra("province_name", province_name);
                intent.putExtra("city_name", city_name);
                intent.putExtra("area_name", area_name);
                intent.putExtra("place", place);
                intent.putExtra("is_tacit", is_tacit);
                // Request code 2 marks an edit; onActivityResult does not look at it and reloads
                // on any RESULT_OK.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        //加载数据
        HashMap<String, String> hashMap = new HashMap<>();
        String user_id = getParameter("userid", "");
        hashMap.put("dhkj", "dhkj");
        hashMap.put("a_i", "a");
        hashMap.put("user_id", user_id);
        // Posts the user id and expects a JSON object whose "data" field is an array of addresses.
        MyOkHttpUtils.downjson("http://api.app.example/interface/updateversion/addresslist", TAG, hashMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // fastjson maps each array element onto ChooseAddress by field name.
                    parseArray = JSON.parseArray(jsonArray.toString(), ChooseAddress.class);
                    list.clear();
                    list.addAll(parseArray);
                    // The hint text is shown only when the parsed array is empty.
                    if(list.size()>0){
                        tv_tishi.setVisibility(View.GONE);
                    }else{
                        tv_tishi.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or lacks the "data" array, empties the list
                    // and shows the hint again.
                    list.clear();
                    tv_tishi.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_head_right:
                Intent intent_add = new Intent(getApplicationContext(), DiZhixiangqingActivity.class);
                // Request code 1 opens the detail screen with no extras, which it treats as adding
                // a new address.
                startActivityForResult(intent_add, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode alone, so a RESULT_OK from either the add or the edit screen
        // reloads the list.
        switch (resultCode) {

            case RESULT_OK:
                loadData(null);
                break;
        }
    }

    private void saveFile() {
        fileUtils = new FileUtils(this);
        // address.txt acts as a cache: once it exists, the region download is skipped on every
        // later visit.
        boolean have = fileUtils.isHave("address.txt");
        if (!have) {
            request();
        }
    }

    private void request() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("a_i", "a");
        hashMap.put("dhkj", "dhkj");
        MyOkHttpUtils.downjson("http://api.app.example/interface/user/Alladdresslist", "DiZhiActivity", hashMap, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                // The reply is written to address.txt only if CityListUtils parses at least one
                // city, so an empty or failed reply leaves no file and the download is tried again
                // next time.
                if (!CityListUtils.getCList(CityListUtils.parserJson(result)).isEmpty()) {
                    fileUtils.saveFile(result, "address.txt");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The region request uses the literal "DiZhiActivity", which equals TAG, so it is
        // cancelled here too.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
