/*
 * Lists the services of one category, read from the "service_category_id" extra, near the location
 * saved under "lat" and "lon", with pull-down refresh and pull-up paging. loadData posts the
 * current page number. Its callback hands the JSON to parser, which clears list_service on page 1
 * and appends the page's entries, and then setLv rebuilds the list adapter while keeping the
 * scroll position. A separate one-second timer, not the response, ends each refresh animation
 * through mhandler. setBao shows the merchant publish entry for one combination of saved login,
 * status and user type values.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ServiceFuwuAdapter;
import com.gartania.toucw.bean.ServiceFuwuInfo;
import com.gartania.toucw.bean.ServiceFuwuOutInfo;
import com.gartania.toucw.bean.ServiceImgInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务列表的show 美容等  服务类型
 */
public class AllServiceChildActivity extends BaseActivity {
    private static final String TAG = "AllServiceChildActivity";
    private PullToRefreshListView lv_all_service_child; //加载全部数据的ListView
    private String service_category_id, service_name; //服务分类id 与name
    private LinearLayout linear_all_service_child, linear_shangjia_service; //加载所有服务的布局 商家发布服务
    private TextView tv_null_all_service_child; //没有数据时 提示ui
    /**
     * Accumulates results across pages: parser clears it for page 1 and appends for later pages,
     * and setLv shows it whole.
     */
    private List<ServiceFuwuOutInfo> list_service; //服务总集合
    private ServiceFuwuAdapter adapter; //全部服务的适配器
    private double lon, lat; //筛选 经度 纬度
    /**
     * Page number sent with the next request; pull-down resets it to 1, pull-up raises it, and
     * loadData lowers it again when a later page adds nothing.
     */
    private int page = 1; //筛选 页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, service_name + "服务", "1", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_service_child;
    }

    @Override
    public void initMyView() {
        Intent intent = getIntent();
        service_name = intent.getStringExtra("service_name");
        service_category_id = intent.getStringExtra("service_category_id");
        list_service = new ArrayList<>();
        linear_shangjia_service = (LinearLayout) findViewById(R.id.linear_shangjia_service); //商家发布服务的布局
        View tv_shangjia_service = findViewById(R.id.tv_shangjia_service); //立即发布的button
        tv_shangjia_service.setOnClickListener(this);
        linear_all_service_child = (LinearLayout) findViewById(R.id.linear_all_service_child);
        tv_null_all_service_child = (TextView) findViewById(R.id.tv_null_all_service_child);

        lv_all_service_child = (PullToRefreshListView) findViewById(R.id.ptr_listview_only); //统一listView id
        // BOTH enables both pull-down refresh and pull-up load more, handled by the listener
        // below.
        lv_all_service_child.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_service_child.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1; //下拉刷新页数归1 重新加载
                loadData(null);
                // Ending the spinner does not wait for the request; stopFresh ends it about one
                // second later regardless of the network.
                stopFresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                ++page; //加载更多加载
                loadData(null);
                stopFresh();
            }

        });

        setBao();

    }

    /**
     * 按保存的经纬度加载当前分类的服务列表
     *
     * @param params
     */
    @Override
    public void loadData(HashMap<String, String> params) {
        String str_lat = getParameter("lat", "");
        String str_lon = getParameter("lon", "");
        // With no saved coordinate nothing is requested, so the list and the empty-state views
        // stay as they were. Double.valueOf throws if a saved value is not a number.
        if (!StringUtils.isEmpty(str_lat) && !StringUtils.isEmpty(str_lon)) {
            lat = Double.valueOf(str_lat);
            lon = Double.valueOf(str_lon);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("dhkj", "dhkj");
            map.put("a_i", "a");
            map.put("lon", "" + lon);
            map.put("lat", "" + lat);
            map.put("service_category_id", service_category_id); //服务分类id
            map.put("page", "" + page);
            MyOkHttpUtils.downjson("http://api.carservice.example/interface/Service/onther_service_list", TAG, map, new MyStringCallBack() {
                @Override
                public void stringReturn(String result) {
                    // The size before parsing lets the callback tell whether this page added any
                    // entries.
                    int size_before = list_service.size();
                    parser(result, page); //服务全部列表的详情(list_service)
                    // Example: pages 1 and 2 are loaded, a pull-up sets page to 3, the response
                    // has no entries, the size is unchanged and page returns to 2, so the next
                    // pull-up asks for page 3 again.
                    if (page > 1 && list_service.size() == size_before) {
                        page--; //加载更多失败或无数据 页数回退
                    }
                    // Visibility depends on the whole accumulated list, so an empty later page
                    // keeps the earlier results on screen.
                    if (list_service.size() == 0) { //数据的个数为零显示 没有服务
                        linear_all_service_child.setVisibility(View.GONE);
                        tv_null_all_service_child.setVisibility(View.VISIBLE);
                    } else {
                        setLv(list_service);
                        tv_null_all_service_child.setVisibility(View.GONE);
                        linear_all_service_child.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    lv_all_service_child.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Creates a new single-thread executor per call; calling shutdown right after execute still
     * lets the queued task run, and the thread ends once it finishes. The message 0 it sends
     * reaches mhandler, which stops the refresh animation.
     */
    private void stopFresh() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    mhandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        newSingleThreadExecutor.shutdown();
    }


    /**
     * 全部服务ListView的适配器
     *
     * @param list
     */
    private void setLv(final List<ServiceFuwuOutInfo> list) {
        // The scroll position is read before the adapter is replaced and restored after, so a
        // load-more does not jump back to the top.
        int first_position = lv_all_service_child.getRefreshableView().getFirstVisiblePosition();
        adapter = new ServiceFuwuAdapter(this, list, R.layout.item_service_adapter, String.valueOf(lat), String.valueOf(lon));
        lv_all_service_child.setAdapter(adapter);
        lv_all_service_child.getRefreshableView().setSelection(first_position);
        lv_all_service_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_details = new Intent(AllServiceChildActivity.this, FuwuDetailsActivity.class);
                // position - 1 maps the clicked row to a list index, so row 1 opens list.get(0);
                // lat and lon are passed along as strings.
                String service_offer_id = list.get(position - 1).getFuwuInfo().getService_offer_id();
                intent_details.putExtra("lat", "" + lat);
                intent_details.putExtra("lon", "" + lon);
                intent_details.putExtra("service_offer_id", service_offer_id);
                startActivity(intent_details);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param string
     */
    private List<ServiceFuwuOutInfo> parser(String string, int page) {
        // Expects "data" as an array of objects, each with key "0" holding the service fields and
        // a service_image array, a service_name string array and an int star. On JSONException it
        // returns null, and loadData ignores the return value and reads list_service directly.
        try {
            List<ServiceFuwuOutInfo> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(string);
            JSONArray data = jsonObject.getJSONArray("data");
            // The clear happens only after "data" has been read, so a response without it leaves
            // page 1 results in place.
            if (page == 1) {
                list_service.clear();
            }
            for (int i = 0; i < data.length(); i++) {
                ServiceFuwuOutInfo outInfo = new ServiceFuwuOutInfo();
                JSONObject json_array0 = data.getJSONObject(i);

                JSONObject json_0 = json_array0.getJSONObject("0"); //0的json串

                ServiceFuwuInfo info = JSON.parseObject(json_0.toString(), ServiceFuwuInfo.class); //字段名和值 生成javabean

                JSONArray image = json_0.getJSONArray("service_image"); //service_image转jsonArray
                List<ServiceImgInfo> list_img = JSON.parseArray(image.toString(), ServiceImgInfo.class); //服务图片集合
                // Only the first image becomes the service's image; with an empty array
                // setService_image is not called.
                if (list_img.size() != 0) {
                    info.setService_image(list_img.get(0).getService_img());
                }
                outInfo.setFuwuInfo(info); //javabean放入outInfo

                List<String> list_name = new ArrayList<>(); //list_name 集合
                JSONArray service_name = json_array0.getJSONArray("service_name"); //服务名称数组
                for (int j = 0; j < service_name.length(); j++) {
                    String name = service_name.getString(j);
                    list_name.add(name);
                }
                outInfo.setList(list_name); //list_name集合放入outInfo

                int star = json_array0.getInt("star");
                outInfo.setStar(star); //星级放入outInfo
                list.add(outInfo);
            }
            // Entries are added only after the whole page has parsed, so a failure inside the loop
            // appends none of them.
            list_service.addAll(list);
            return list_service;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 设置商家发布服务入口的显示
     */
    private void setBao() {
        // The publish entry appears only when isLogin is "1", rzStatus is "0" and shopOrPerson is
        // "2". A missing isLogin defaults to "0", and nothing here hides the entry again.
        String isLogin = getParameter("isLogin", "0"); // 用户是否登录
        String rzstatus = getParameter("rzStatus", ""); //认证状态
        String type = getParameter("shopOrPerson", ""); // 用户类型
        if (isLogin.equals("1") && rzstatus.equals("0") && type.equals("2")) {
            linear_shangjia_service.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 发布服务
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_shangjia_service:
                Intent intent = new Intent(this, FuWuFaBuActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes stop-refresh messages already queued so they are not handled after destroy.
        if (mhandler!=null){
            mhandler.removeCallbacksAndMessages(null);
        }

    }
}
