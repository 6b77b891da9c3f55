/*
 * Shows one car series: a header built from the launching Intent's extras (image, name, price
 * range, country and rank, displacement) and a grouped list of models fetched from the server.
 * loadData sends two requests tagged with TAG, so onDestroy can cancel both. The choiceCar
 * response goes through parserJson into grouped ChoiceInfo objects; getList flattens these into
 * title and model rows, and setListView binds them. parserJson also stores the picture count in
 * num and setView sets flage, and onClick needs both before it opens the image gallery. The
 * compare entry opens DuiBiActivity for logged-in users and the login screen for everyone else.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ChoiceListAdapter;
import com.gartania.toucw.bean.ChoiceInfo;
import com.gartania.toucw.bean.ChoiceListInfo;
import com.gartania.toucw.bean.DataContentChildInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车辆
 */
public class ChoiceCarActivity extends BaseActivity {
    private static final String TAG = "ChoiceCarActivity";
    private ImageView iv;
    private ListViewForScrollView lv;
    private ChoiceListAdapter adapter;
    private TextView tv_paizi, tv_jiage, tv_guojia, tv_youhao,text_number;
    private String sid;
    private String vehicle_rank;
    private String country_name;
    private String max_money;
    private String min_money;
    private String car_style_name;
    private String big_img;
    private String smart_displacement;
    private String big_displacement;
    /**
     * True only when setView found a usable image path; together with num it decides whether
     * tapping the image opens the gallery.
     */
    private boolean flage = false;
    private String user_id;

    /**
     * Picture count from the choiceCar response. It stays 0 until that response is parsed, so an
     * early tap on the image shows the no-pictures dialog.
     */
    private int num;

    private ScrollView sc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "车辆选项", "2", "对比", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choice_car;
    }

    @Override
    public void initMyView() {
        // Every header value comes from the launching Intent. sid also keys both requests in
        // loadData and is passed on to the details and gallery screens.
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        vehicle_rank = intent.getStringExtra("vehicle_rank");
        country_name = intent.getStringExtra("country_name");
        max_money = intent.getStringExtra("max_money");
        min_money = intent.getStringExtra("min_money");
        car_style_name = intent.getStringExtra("car_style_name");
        big_img = intent.getStringExtra("big_img");
        smart_displacement = intent.getStringExtra("smart_displacement");
        big_displacement = intent.getStringExtra("big_displacement");

        user_id = getParameter("userid", "");

         sc = (ScrollView) findViewById(R.id.scrollView_choice_car);
        sc.smoothScrollTo(0,20);
        iv = (ImageView) findViewById(R.id.imageView_choice_car);
        iv.setImageResource(R.mipmap.failure_one);
        iv.setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        tv_paizi = (TextView) findViewById(R.id.textView_paizi_choice_car);
        tv_jiage = (TextView) findViewById(R.id.textView_jiage_choice_car);
        tv_guojia = (TextView) findViewById(R.id.textView_guojia_choice_car);
        tv_youhao = (TextView) findViewById(R.id.textView_youhao_choice_car);
        text_number = (TextView) findViewById(R.id.text_number);
        lv = (ListViewForScrollView) findViewById(R.id.listView_choice_car);
    }

    @Override
    public void loadData(HashMap<String, String> map1) {
        // Uses sid and user_id, so it depends on initMyView having filled those fields first.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("a_i", "a");
        map.put("user_id", user_id);
        map.put("dhkj", "dhkj");
        map.put("sid", sid);
        MyOkHttpUtils.downjson("http://api.carhub.example/interface/brand/choiceCar", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {
                // parserJson returns null on malformed JSON, in which case no adapter is set.
                List<ChoiceInfo> list = parserJson(json);
                if (list != null) {
                    List<DataContentChildInfo> data = getList(list);
                    setListView(data);
                }


            }
        });

        // The header is filled right away from the Intent extras and does not wait for either
        // response.
        setView();


        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("a_i", "a");
        map2.put("dhkj", "dhkj");
        map2.put("user_id", user_id);
        map2.put("type", "1");
        map2.put("car_id", sid);
        // Records the view in the user's browsing history; the response body is ignored.
        MyOkHttpUtils.downjson("http://api.carhub.example/interface/User/addhistoryBrowse", TAG, map2, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {

            }
        });
    }

    private void setView() {
        // Only the first "_"-separated segment is tested. "/add_x.jpg" yields "/add" and keeps the
        // placeholder, and so does an empty path; any other path is loaded from the image host.
        String[] split = big_img.split("_");
        if (split[0].equals("/add") || big_img.isEmpty()) {
            iv.setImageResource(R.mipmap.failure_one);
            flage = false;
        } else {
            String url = "http://img.carhub.example//" + big_img;
            ImageTools.loadPic(url,iv,R.mipmap.failure_one);
            flage = true;
        }
        tv_paizi.setText(car_style_name);
        // Both bounds are formatted by StringUtils with a 10000 argument, and the label appends 万
        // after them.
        String ma_money = StringUtils.saveTwoPoints(min_money, 10000);
        String mi_money = StringUtils.saveTwoPoints(max_money, 10000);
        tv_jiage.setText(ma_money + "-" + mi_money + "万");
        tv_guojia.setText(country_name + " " + vehicle_rank);
        // When only one displacement is known it is used for both ends: smart "1.5" with big null
        // gives "排量  1.5-1.5L".
        if (smart_displacement == null&&big_displacement == null){
            tv_youhao.setText("暂无数据");
        }else{
            String lo = smart_displacement != null ? smart_displacement : big_displacement;
            String hi = big_displacement != null ? big_displacement : smart_displacement;
            tv_youhao.setText("排量  "+lo + "-" + hi + "L");
        }
    }

    /**
     * Click positions index the flattened list from getList, which includes the group title rows,
     * so arg2 maps straight into that list.
     */
    private void setListView(final List<DataContentChildInfo> list) {
        adapter = new ChoiceListAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent(ChoiceCarActivity.this, CarDetailsActivity.class);
                intent.putExtra("sid", sid);
                intent.putExtra("style_name", list.get(arg2).getStyle_name());
                intent.putExtra("min_price", list.get(arg2).getMin_price());
                intent.putExtra("guide_price",list.get(arg2).getGuidePrice());
                intent.putExtra("car_id", list.get(arg2).getCar_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Expects an object with an integer "imgcount" and a "data" object whose keys are group
     * titles, each mapping to an array of models. Any JSONException returns null. Groups are added
     * in the order data.keys() yields them.
     */
    private List<ChoiceInfo> parserJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            num = object.getInt("imgcount");
            text_number.setText("共"+num+"张图片");
            JSONObject data = object.getJSONObject("data");
            Iterator<String> iterator = data.keys();
            List<ChoiceInfo> list = new ArrayList<>();
            while (iterator.hasNext()) {
                ChoiceInfo info = new ChoiceInfo();
                String title = iterator.next();
                info.setTitle(title);
                JSONArray array = data.getJSONArray(title);
                // fastjson maps each group's array onto ChoiceListInfo beans.
                List<ChoiceListInfo> infos = JSON.parseArray(array.toString(), ChoiceListInfo.class);
                info.setList(infos);
                list.add(info);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flattens the groups into one list for the adapter: each group becomes a title row of type
     * "1", followed by its models as rows of type "0". Two groups of 3 and 1 models give 6 rows:
     * title, 3 models, title, 1 model.
     */
    private List<DataContentChildInfo> getList(List<ChoiceInfo> list) {
        List<DataContentChildInfo> listContent = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataContentChildInfo content = new DataContentChildInfo();
            String title = list.get(i).getTitle();
            content.setTitle(title);
            content.setType("1");
            listContent.add(content);
            List<ChoiceListInfo> list2 = list.get(i).getList();
            for (int j = 0; j < list2.size(); j++) {
                DataContentChildInfo content1 = new DataContentChildInfo();
                ChoiceListInfo choiceListInfo = list2.get(j);
                content1.setId(choiceListInfo.getId());
                content1.setCar_id(choiceListInfo.getCar_id());
                content1.setStyle_name(choiceListInfo.getStyle_name());
                content1.setGuidePrice(choiceListInfo.getGuidePrice());
                content1.setMaxPower(choiceListInfo.getMaxPower());
                content1.setSweptVolume(choiceListInfo.getSweptVolume());
                content1.setAirIntakeForm(choiceListInfo.getAirIntakeForm());
                content1.setCarStyleId(choiceListInfo.getCarStyleId());
                content1.setMin_price(choiceListInfo.getMin_price());
                content1.setType("0");
                listContent.add(content1);
            }
        }
        return listContent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_choice_car:
                // With no pictures counted, the dialog is shown even when an image path exists.
                if (num == 0){
                    showDialog("头车网提示","该车暂无图片");
                    return;
                }
                if (flage) {
                    Intent intent_choice = new Intent(this, ImageNewActivity.class);
                    // The gallery is told to query by series id, with sid as the value and car_num
                    // 0.
                    intent_choice.putExtra("name", "series_id");
                    intent_choice.putExtra("id", sid);
                    intent_choice.putExtra("url_series", "http://api.carhub.example/interface/New_image/car_series_attr");
                    intent_choice.putExtra("url_car_color", "http://api.carhub.example/interface/New_image/get_attr_color_image");
                    intent_choice.putExtra("url_more_car", "http://api.carhub.example/interface/New_image/get_image");
                    intent_choice.putExtra("title", car_style_name);
                    intent_choice.putExtra("car_num", 0);
                    startActivity(intent_choice);
                } else {
                    showDialog("头车网提示","该车暂无图片");
                }
                break;
            case R.id.tv_share:
                // Login state is read as a stored string. Only "1" counts as logged in, and the
                // default "0" sends the user to LoginActivity.
                String isLogin = getParameter("isLogin", "0");
                if ("1".equals(isLogin)) {
                    Intent intent_duibi = new Intent(this, DuiBiActivity.class);
                    startActivity(intent_duibi);
                } else {
                    Intent intent_login = new Intent(this, LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests made under TAG, which covers both requests from loadData.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
