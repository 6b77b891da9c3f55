/*
 * Shows one car model's detail screen. It reads the model ids and price from the starting Intent
 * and the user id and city from preferences, posts them to the car-details endpoint, parses the
 * JSON reply into a CarDetailsInfo and fills the header image, group-buy and count labels and a
 * recommendation list. A right-hand drawer changes the city, either from a two-level list (each
 * top entry opens a popup of sub-entries) or through a search box; a new city is saved to
 * preferences and loadData runs again. The region list comes from a cached address.txt when
 * present, otherwise from a request that then writes that cache. The favourite, compare and
 * booking taps need the stored isLogin flag to be "1" and otherwise open LoginActivity, while most
 * other controls start follow-up screens with the car ids in extras.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.adapter.CarDetailsAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CarDetailsInfo;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.bean.MainImageInfo;
import com.gartania.toucw.bean.ShaixuanInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.utils.FileUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every clickable view wired in initMyView; onClick dispatches on
 * the view id.
 */
public class CarDetailsActivity extends BaseActivity {


    /**
     * Serves as the tag on every MyOkHttpUtils request in this class and as the key cancelled in
     * onDestroy.
     */
    private static final String TAG = "CarDetailsActivity";
    private ImageView image_shoucang, image_fenxiang, iv;
    private TextView tv_gouche, tv_canshu;
    private TextView tv_duibi;
    private DrawerLayout drawer;
    private TextView tv_city;
    private TextView tv_car, tv_price;
    private TextView tv_tuangou;
    private TextView tv_yulan, tv_koubei_num, tv_gbaojia_num,
            tv_sbaojia_num, tv_zbaojia_num;
    private LinearLayout layout_4s_baojia, layout_look_koubei,
            layout_zonghe_baojia, layout_jingjiren_baojia;
    /**
     * Raw price string from the Intent; getData shows it divided by 10000 with a 万 suffix, and the
     * booking, parameter and review screens receive it unchanged.
     */
    private String min_price;
    private PopupWindow pop;
    private EditText et_search;
    private ListView lv_city;
    private ListViewForScrollView lv;
    private FileUtils fileUtils;
    private TextView tv_content;
    private CarDetailsAdapter adapter;
    private CarDetailsInfo parserJson;
    /**
     * Group-buy label chosen in setView, either "可团购" or a single space; it is passed as the
     * tuangou extra when opening reviews and is null until a detail reply has been shown.
     */
    private String flag;
    private BitmapUtils bitmapUtils;
    private int screenwidth;
    private String sid;
    private String car_id;
    private String style_name;
    private String userid;
    private String city;
    /**
     * Favourite state as text, first taken from the reply's collect field, then set to "1" or "0"
     * by the add and delete callbacks; it is null before the first reply is shown.
     */
    private String isCollect;
    /**
     * True only when the last detail reply carried at least one main image; a header image tap
     * opens the gallery only then and otherwise shows a no-image dialog.
     */
    private boolean flage = false;

    private String isLogin;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData builds its request from userid, car_id and city, which getData fills at the end
        // of initMyView, so those fields must be set before this call.
        initView(false, false, "", "", "", 0, false);
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_car_details;
    }

    @Override
    public void loadData(HashMap<String, String> extraParams) {
        // Every request in this class sends the same fixed dhkj and a_i pair; this one sends the
        // model's car_id under the key sid, not the Intent's sid.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", userid);
        map.put("sid", car_id);
        map.put("city", city);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/brand/car_details", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                // A null result, caused by malformed JSON or any missing key, skips setView and
                // leaves the screen as it was, with the placeholder image and the previous
                // favourite icon.
                parserJson = parserJson(result);
                if (parserJson != null) {

                    setView(parserJson);
                }
            }
        });

    }

    @Override
    public void initMyView() {
        // fileUtils backs the address.txt region cache, which onClick reads and cityWeather
        // writes.
        fileUtils = new FileUtils(CarDetailsActivity.this);
        lv = (ListViewForScrollView) findViewById(R.id.listView_tuijian_car_details);
        findViewById(R.id.imageView_activity_choice_details_back)
                .setOnClickListener(CarDetailsActivity.this);
        iv = (ImageView) findViewById(R.id.imageView_choice_details);
        iv.setImageResource(R.mipmap.failure_one);

        // The header image spans the full screen width at 5:3, with the integer division done
        // first: width 1080 gives 216 * 3 = 648 px, and width 1081 also gives 648.
        screenwidth = ScreenUtils.getScreenWidth(CarDetailsActivity.this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv
                .getLayoutParams();
        params.width = screenwidth;
        params.height = (screenwidth / 5) * 3;
        iv.setLayoutParams(params);

        image_shoucang = (ImageView) findViewById(R.id.image_shoucang_car_details);
        image_fenxiang = (ImageView) findViewById(R.id.image_fenxiang_car_details);
        tv_gouche = (TextView) findViewById(R.id.textView_yuyue_car_details);
        tv_canshu = (TextView) findViewById(R.id.textView_canshu_car_detaisls);
        tv_duibi = (TextView) findViewById(R.id.textView_duibi_car_detaisls);
        tv_koubei_num = (TextView) findViewById(R.id.textView_koubeinum_car_detaisls);
        tv_sbaojia_num = (TextView) findViewById(R.id.textView_sbaojianum_car_detaisls);
        tv_zbaojia_num = (TextView) findViewById(R.id.textView_zongbaojianum_car_detaisls);
        tv_gbaojia_num = (TextView) findViewById(R.id.textView_jingbaojianum_car_detaisls);
        tv_car = (TextView) findViewById(R.id.textView_paizi_car_details);
        tv_price = (TextView) findViewById(R.id.textView_jiage_car_details);
        tv_tuangou = (TextView) findViewById(R.id.textView_tuangou_car_details);
        tv_city = (TextView) findViewById(R.id.textView_choice_details_dizhi);
        tv_yulan = (TextView) findViewById(R.id.textView_yulan_car_details);
        layout_4s_baojia = (LinearLayout) findViewById(R.id.layout_4s_baojia);
        layout_4s_baojia.setOnClickListener(CarDetailsActivity.this);
        layout_look_koubei = (LinearLayout) findViewById(R.id.layout_look_koubei);
        layout_look_koubei.setOnClickListener(CarDetailsActivity.this);
        layout_zonghe_baojia = (LinearLayout) findViewById(R.id.layout_zonghe_baojia);
        layout_zonghe_baojia.setOnClickListener(CarDetailsActivity.this);
        layout_jingjiren_baojia = (LinearLayout) findViewById(R.id.layout_jingjiren_baojia);
        layout_jingjiren_baojia.setOnClickListener(CarDetailsActivity.this);
        drawer = (DrawerLayout) findViewById(R.id.drawerlayout_car_details);
        et_search = (EditText) findViewById(R.id.edt_search_car_details);
        lv_city = (ListView) findViewById(R.id.mlistview_1);
        tv_content = (TextView) findViewById(R.id.txt_content_search_car_details);
        iv.setOnClickListener(CarDetailsActivity.this);
        image_shoucang.setOnClickListener(CarDetailsActivity.this);
        image_fenxiang.setOnClickListener(this);
        tv_gouche.setOnClickListener(CarDetailsActivity.this);
        tv_city.setOnClickListener(CarDetailsActivity.this);
        tv_canshu.setOnClickListener(CarDetailsActivity.this);
        tv_duibi.setOnClickListener(CarDetailsActivity.this);
        // Runs last because it writes into tv_city, tv_car and tv_price, which must already be
        // looked up.
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        style_name = intent.getStringExtra("style_name");
        min_price = intent.getStringExtra("min_price");
        car_id = intent.getStringExtra("car_id");
        // userid and city come from shared preferences with "" passed as the default; the city
        // appears on the drawer's trigger label at once.
        userid = SharedPreferencesUtil.getStringData(CarDetailsActivity.this,
                "userid", "");
        city = SharedPreferencesUtil.getStringData(CarDetailsActivity.this,
                "city", "");
        tv_city.setText(city);
        tv_car.setText(style_name);
        // A price below 10000 counts as no quote. For example, "9500" gives 0.95 < 1 and shows
        // 暂无报价, while "125000" gives 12.5 and goes through saveTwoPoints with 万 appended. A
        // non-numeric string makes Double.valueOf throw NumberFormatException.
        if (min_price != null) {
            if (Double.valueOf(min_price) / 10000 < 1) {
                tv_price.setText("暂无报价");
            } else {
                tv_price.setText(StringUtils.saveTwoPoints(min_price, 10000) + "万");
            }
        } else {
            tv_price.setText("暂无报价");
        }


    }

    /**
     * 设置赋值
     *
     * @param info
     */
    private void setView(CarDetailsInfo info) {
        // Only the exact string "1" shows the filled favourite icon; any other collect value shows
        // the outline icon.
        isCollect = info.getCollect();
        if (isCollect.equals("1")) {
            image_shoucang.setImageResource(R.mipmap.image_sc_blue_true);
        } else {
            image_shoucang.setImageResource(R.mipmap.image_sc_blue);
        }

        // Only the group value "是" counts as available; flag mirrors the label so the review
        // screen gets the same state.
        if ("是".equals(info.getGroup())) {
            tv_tuangou.setText("可团购");
            flag = "可团购";
        } else {
            tv_tuangou.setText("暂无团购");
            flag = " ";
        }
        tv_yulan.setText(info.getImgcount() + "张预览图片");
        String str_1 = info.getEvalue();
        // Each count label colours only the leading number. For evalue "12" the text is "12 评论",
        // and the span covers indices 0 to 2, which leaves the suffix in the default colour.
        SpannableStringBuilder style_1 = new SpannableStringBuilder(str_1
                + " 评论");
        style_1.setSpan(new ForegroundColorSpan(Color.parseColor("#EE8100")), 0,
                str_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_koubei_num.setText(style_1);
        String str_2 = info.getCount4s();
        SpannableStringBuilder style_2 = new SpannableStringBuilder(str_2
                + " 家报价");
        style_2.setSpan(new ForegroundColorSpan(Color.parseColor("#EE8100")), 0,
                str_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_sbaojia_num.setText(style_2);
        tv_sbaojia_num.setText(style_2);
        String str_3 = info.getZh();
        SpannableStringBuilder style_3 = new SpannableStringBuilder(str_3
                + " 家报价");
        style_3.setSpan(new ForegroundColorSpan(Color.parseColor("#EE8100")), 0,
                str_3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_zbaojia_num.setText(style_3);
        tv_zbaojia_num.setText(style_3);
        String str_4 = info.getPerson();
        SpannableStringBuilder style_4 = new SpannableStringBuilder(str_4
                + " 家报价");
        style_4.setSpan(new ForegroundColorSpan(Color.parseColor("#EE8100")), 0,
                str_4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_gbaojia_num.setText(style_4);
        tv_gbaojia_num.setText(style_4);
        // A new BitmapUtils is created for each reply; the first main image's path is appended to
        // the image host, and the display config comes from the application object.
        bitmapUtils = new BitmapUtils(this);
        // flage follows the image list, so a city change whose reply has no images resets the
        // header to the placeholder and turns off the gallery tap.
        if (info.getListMainImage() != null
                && !info.getListMainImage().isEmpty()) {
            bitmapUtils.display(iv, "http://img.carsite.example/" + info.getListMainImage().get(0).getMain_img(), MyApplication.getMyApplication().getBitmapDisplayConfig());
            flage = true;
        } else {
            iv.setImageResource(R.mipmap.failure_one);
            flage = false;
        }
        // The recommendation list gets a fresh adapter on every reply, built with this model's
        // name and car_id.
        adapter = new CarDetailsAdapter(CarDetailsActivity.this, info.getTuijian(), style_name, car_id);
        lv.setAdapter(adapter);
    }


    /**
     * Builds a CarDetailsInfo from the reply's data object. Every key is read with getJSONObject,
     * getJSONArray or getString and so is required: one missing key throws JSONException, and the
     * method returns null instead of a partly filled object.
     */
    private CarDetailsInfo parserJson(String jsonString) {
        CarDetailsInfo info = null;
        try {
            info = new CarDetailsInfo();
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject object = jsonObject.getJSONObject("data");
            JSONArray jsonArray = object.getJSONArray("img");
            // The img and tuijian arrays are turned back into strings and bound to bean lists by
            // fastjson.
            info.setListMainImage(JSON.parseArray(jsonArray.toString(), MainImageInfo.class));
            info.setGroup(object.getString("group"));
            info.setEvalue(object.getString("evalue"));
            info.setCount4s(object.getString("count4s"));
            info.setZh(object.getString("zh"));
            info.setPerson(object.getString("person"));
            JSONArray array = object.getJSONArray("tuijian");
            info.setTuijian(JSON.parseArray(array.toString(), ShaixuanInfo.class));
            info.setCollect(object.getString("collect"));
            info.setImgcount(object.getString("imgcount"));
        } catch (JSONException e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    private void setDrawerList(final JAvabean jAvabean) {
        // Top-level names fill the drawer list. A tap passes its position on as the index into the
        // sub-lists from getCityCn, so both lists must keep the same order.
        final List<String> cityList = CityListUtils.getCityList(jAvabean);
        lv_city.setAdapter(new CommonAdapter<String>(this, cityList,
                R.layout.item_string_textview) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.txt_item_string_textview, item);
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                setPop(jAvabean, position);
            }

        });
        // The search box takes its watcher from the same region data.
        setEtLinster(jAvabean);
    }

    @SuppressLint("InflateParams")
    private void setPop(final JAvabean jAvabean, final int index) {
        // cityCn holds one sub-list per top-level entry, and index picks the one to show.
        final List<List<String>> cityCn = CityListUtils.getCityCn(jAvabean);
        View view = LayoutInflater.from(CarDetailsActivity.this).inflate(
                R.layout.fragment_listview, null);
        // The popup is 200 px wide and as tall as its content. It is focusable, so it takes
        // touches and the back key, and the background drawable lets an outside touch dismiss it.
        pop = new PopupWindow(view, 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        PullToRefreshListView lv = (PullToRefreshListView) view
                .findViewById(R.id.ptr_listview_only);
        // Pull-to-refresh is turned off, so the widget serves only as a list.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        lv.setAdapter(new CommonAdapter<String>(this, cityCn.get(index),
                R.layout.item_string_textview) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.txt_item_string_textview, item);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // the pull-to-refresh list counts its header as position 0
                String string = cityCn.get(index).get(position - 1);
                // The chosen name is shown and stored as the new city, and after the popup and
                // drawer close, the detail is requested again for it. For example, tapping the
                // first sub-entry reports position 1 and reads item 0.
                tv_city.setText(string);
                city = string;
                SharedPreferencesUtil.saveStringData(CarDetailsActivity.this,
                        "city", city);
                pop.dismiss();
                drawer.closeDrawer(Gravity.RIGHT);
                loadData(null);
            }
        });
        // Anchored below the search result label and shifted 120 px to the right.
        pop.showAsDropDown(tv_content, 120, 0);
    }

    private void setEtLinster(final JAvabean jAvabean) {
        // cList is the flat searchable list; setCList returns one match for the typed text or the
        // literal "no".
        final List<String> cList = CityListUtils.getCList(jAvabean);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                final String b = CityListUtils.setCList(cList, "" + s);
                // A match replaces the drawer list with a one-row list, and tapping that row
                // applies the match as the city just as a popup choice does, then reloads. With no
                // match the list is cleared, and the top-level list returns only when
                // setDrawerList runs again.
                if (!b.equals("no")) {
                    List<String> list = new ArrayList<String>();
                    list.add(b);
                    lv_city.setAdapter(new CommonAdapter<String>(
                            CarDetailsActivity.this, list,
                            R.layout.item_string_textview) {
                        @Override
                        public void convert(ViewHolder holder, String item) {
                            holder.setText(R.id.txt_item_string_textview, item);
                        }
                    });
                    lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {

                            tv_city.setText(b);
                            city = b;
                            SharedPreferencesUtil.saveStringData(
                                    CarDetailsActivity.this, "city", b);
                            drawer.closeDrawer(Gravity.RIGHT);
                            loadData(null);
                        }

                    });
                } else {
                    lv_city.setAdapter(null);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        et_search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // swallow the Enter key
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fetches the full region list; it sends only the fixed pair, with no user or car values.
     */
    public void cityWeather() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/user/Alladdresslist", TAG, map,
                new MyStringCallBack() {

                    @Override
                    public void stringReturn(String result) {

                        // The raw response is written only once it parses into a region list.
                        // Once address.txt exists, opening the drawer reads the file and no longer
                        // calls this request.
                        JAvabean jAvabean = CityListUtils.parserJson(result);
                        if (!CityListUtils.getCList(jAvabean).isEmpty()) {
                            fileUtils.saveFile(result, "address.txt");
                        }
                        // The drawer is filled from the fresh reply whether or not the reply was
                        // cached.
                        if (jAvabean != null) {
                            setDrawerList(jAvabean);
                        }
                    }
                });
    }

    /**
     * Adds this model to the user's favourites with type "1", sending car_id under car_id, while
     * delect sends the same id under contact_id.
     */
    private void add() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", userid);
        map.put("car_id", car_id);
        map.put("type", "1");
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/Collect/addcollect", TAG, map,
                new MyStringCallBack() {

                    @Override
                    public void stringReturn(String result) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            // status is compared as text. 1003 with data 1 marks the car collected
                            // and swaps the icon; 1003 with any other data, or any status other
                            // than 1003 and 2001, changes nothing and shows no message.
                            if ("1003".equals("" + status)) {
                                if (jsonObject.getInt("data") == 1) {
                                    showToast("收藏成功");
                                    isCollect = "1";
                                    image_shoucang.setImageResource(R.mipmap.image_sc_blue_true);
                                }
                            } else if (status == 2001) {
                                // 2001 shows an already-collected toast and leaves isCollect as it
                                // is.
                                showToast("您已收藏过了");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The base class handles each click first; ids with no case here reach default and do
        // nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_activity_choice_details_back:
                finish();
                break;
            case R.id.textView_choice_details_dizhi:
                drawer.openDrawer(Gravity.RIGHT);
                // A cached address.txt is parsed locally and no request is made; cityWeather
                // fetches and caches the list only when the file is absent. The drawer opens at
                // once either way, so it can stay empty until a reply arrives.
                if (fileUtils.isHave("address.txt")) {
                    String readFile = fileUtils.bufferReadFile("address.txt");
                    JAvabean jAvabean = CityListUtils.parserJson(readFile);
                    if (jAvabean != null) {
                        setDrawerList(jAvabean);
                    }
                } else {
                    cityWeather();
                }
                break;
            case R.id.image_shoucang_car_details:
                isLogin = SharedPreferencesUtil.getStringData(
                        getApplicationContext(), "isLogin", "0");
                // The flag is read through getApplicationContext here, and only "1" or "0" lead
                // anywhere; any other stored value makes the tap do nothing.
                if (isLogin.equals("1")) {
                    // Only exactly "0" adds a favourite. Any other value, including "1", sends the
                    // delete request. isCollect is set by setView and by the add/delete callbacks;
                    // until the detail has loaded it is null and the tap does nothing.
                    if ("0".equals(isCollect)) {
                        add();
                    } else if (isCollect != null) {
                        delect();// 删除
                    }
                } else if (isLogin.equals("0")) {
                    Intent intent_login = new Intent(CarDetailsActivity.this,
                            LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
            case R.id.image_fenxiang_car_details:
                // Shares a fixed text and site link, with the outcome reported through
                // umShareListener.
                myShare("示例平台：分享", "http://www.carsite.example/");


                break;
            case R.id.textView_yuyue_car_details:
                // Booking passes the model name, car_id as car_style_id, subscribe_type "1" and
                // the raw min_price. As with favourites, a stored flag other than "1" or "0" does
                // nothing.
                isLogin = getParameter("isLogin", "0");
                if (isLogin.equals("1")) {
                    Intent intent_gouche = new Intent(CarDetailsActivity.this,
                            GouCheGuanJiaActivity.class);
                    intent_gouche.putExtra("style_name", style_name);
                    intent_gouche.putExtra("car_style_id", car_id);
                    intent_gouche.putExtra("subscribe_type", "1");
                    intent_gouche.putExtra("car_price", min_price);
                    startActivity(intent_gouche);

                } else if (isLogin.equals("0")) {

                    Intent intent_login = new Intent(CarDetailsActivity.this,
                            LoginActivity.class);
                    startActivity(intent_login);

                }

                break;
            case R.id.imageView_choice_details:
                // The gallery screen gets the Intent's sid as id and car_id on its own, plus three
                // endpoint URLs, the model name as title and car_num 1.
                if (flage) {
                    Intent intent_choice = new Intent(CarDetailsActivity.this,
                            ImageNewActivity.class);
                    intent_choice.putExtra("name", "car_id");
                    intent_choice.putExtra("id", sid);
                    intent_choice.putExtra("car_id", car_id);
                    intent_choice
                            .putExtra("url_series",
                                    "http://api.carsite.example/interface/New_image/car_series_attr");
                    intent_choice
                            .putExtra("url_car_color",
                                    "http://api.carsite.example/interface/New_image/get_attr_color_image");
                    intent_choice
                            .putExtra("url_more_car",
                                    "http://api.carsite.example/interface/New_image/get_image");
                    intent_choice.putExtra("title", style_name);
                    intent_choice.putExtra("car_num", 1);
                    startActivity(intent_choice);
                } else {
                    showDialog("示例平台提示", "该车暂无图片");
                }

                break;
            case R.id.textView_canshu_car_detaisls:
                // The parameter screen needs no login; it gets car_id as cid and min_price as m.
                Intent intent_canshu = new Intent(CarDetailsActivity.this,
                        CanShuActiviy.class);
                intent_canshu.putExtra("cid", car_id);
                intent_canshu.putExtra("m", min_price);
                startActivity(intent_canshu);
                break;
            case R.id.textView_duibi_car_detaisls:
                isLogin = getParameter("isLogin", "0");
                // Unlike the favourite and booking cases, any value other than "1" counts as
                // logged out here and opens login.
                if ("1".equals(isLogin)) {
                    addDuibi();
                } else {
                    Intent intent_login = new Intent(CarDetailsActivity.this,
                            LoginActivity.class);
                    startActivity(intent_login);
                }

                break;
            case R.id.layout_look_koubei:
                Intent intent_koubei = new Intent(CarDetailsActivity.this,
                        CarKoubeiActivity.class);
                intent_koubei.putExtra("cid", car_id);
                intent_koubei.putExtra("style_name", style_name);
                intent_koubei.putExtra("min_price", min_price);
                intent_koubei.putExtra("tuangou", flag);
                startActivity(intent_koubei);

                break;
            // The three quote layouts open the same BaojiaActivity and differ only in num: "1"
            // here, "2" in the next case and "3" in the last.
            case R.id.layout_4s_baojia:
                Intent intent_sbaojia = new Intent(CarDetailsActivity.this,
                        BaojiaActivity.class);
                intent_sbaojia.putExtra("cid", car_id);
                intent_sbaojia.putExtra("num", "1");
                intent_sbaojia.putExtra("style_name", style_name);
                intent_sbaojia.putExtra("sid", sid);
                startActivity(intent_sbaojia);
                break;
            case R.id.layout_zonghe_baojia:
                Intent intent_zongbaojia = new Intent(CarDetailsActivity.this,
                        BaojiaActivity.class);
                intent_zongbaojia.putExtra("cid", car_id);
                intent_zongbaojia.putExtra("num", "2");
                intent_zongbaojia.putExtra("style_name", style_name);
                intent_zongbaojia.putExtra("sid", sid);
                startActivity(intent_zongbaojia);
                break;
            case R.id.layout_jingjiren_baojia:
                Intent intent_jingbaojia = new Intent(CarDetailsActivity.this,
                        BaojiaActivity.class);
                intent_jingbaojia.putExtra("cid", car_id);
                intent_jingbaojia.putExtra("num", "3");
                intent_jingbaojia.putExtra("style_name", style_name);
                intent_jingbaojia.putExtra("sid", sid);
                startActivity(intent_jingbaojia);
                break;
            default:
                break;
        }
    }

    /**
     * Removes this model from favourites. status is read with optString, so a reply without it
     * yields an empty string and shows nothing; only "1003" resets isCollect to "0" and restores
     * the outline icon.
     */
    private void delect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("a_i", "a");
        map.put("dhkj", "dhkj");
        map.put("user_id", userid);
        map.put("type", "1");
        map.put("contact_id", car_id);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/Collect/delcollect", TAG, map,
                new MyStringCallBack() {
                    @Override
                    public void stringReturn(String result) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            String status = jsonObject.optString("status");
                            if (status.equals("1003")) {
                                showToast("取消收藏成功");
                                isCollect = "0";
                                image_shoucang
                                        .setImageResource(R.mipmap.image_sc_blue);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Adds the model to the user's comparison list; each known status string maps to one dialog,
     * for example 1033 to the nine-model limit, and any other status shows nothing.
     */
    public void addDuibi() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", userid);
        map.put("car_id", car_id);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/user/addContrast", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                String status = JSON.parseObject(result).getString("status");

                if (status.equals("1033")) {
                    showDialog("示例平台提示", "抱歉，最多支持添加9款车型");
                } else if (status.equals("1032")) {
                    showDialog("示例平台提示", "已添加过此辆车");
                } else if (status.equals("1003")) {
                    showDialog("示例平台提示", "添加成功");

                } else if (status.equals("1035")) {
                    showDialog("示例平台提示", "此款车辆无参数信息，不得添加");

                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // userid is re-read each time the activity restarts, for example on return from the login
        // screen, so later detail, favourite and compare requests carry the current stored id;
        // city and isCollect are not refreshed here.
        userid = getParameter("userid", "");
    }

    public void myShare(String content, String url) {
        // The share panel offers the four SHARE_MEDIA targets listed here, with a fixed title and
        // the given text and link.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,};

        ShareAction shareAction = new ShareAction(CarDetailsActivity.this)
                .setDisplayList(displaylist).setCallback(umShareListener)
                .withTitle("示例平台：商品详情").withText(content).withTargetUrl(url);

        shareAction.share();
    }

    /**
     * Each share outcome shows a short toast that begins with the platform value's text form.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CarDetailsActivity.this, platform + " 分享成功啦",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CarDetailsActivity.this, platform + " 分享失败啦",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CarDetailsActivity.this, platform + " 分享取消了",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK, which receives the results of shares
        // made through other apps by this call.
        UMShareAPI.get(CarDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with TAG so that pending replies from this screen are dropped
        // once it is destroyed.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
