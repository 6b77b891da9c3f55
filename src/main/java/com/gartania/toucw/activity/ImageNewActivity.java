/*
 * Shows a car series' photo gallery and lets the user narrow it by model, exterior or interior
 * color, and photo type, each chosen from one right-side drawer. getData reads the series id, car
 * id and three endpoint URLs from the intent, and loadData issues the first request. Drawer
 * selections re-query through requestList2 or loadData, which send the filters held in fields.
 * Each response goes through parseJson, which also refills the shared list and map fields as a
 * side effect. setView then rebuilds the photo list adapter from those fields, and getString
 * rebuilds the drawer label lists.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.adapter.ImageCarStyleAdapter;
import com.gartania.toucw.adapter.ImageSeriesAdapter;
import com.gartania.toucw.adapter.TextAdapterTwo;
import com.gartania.toucw.bean.AllAttrInfo;
import com.gartania.toucw.bean.AllCarStyleInfo;
import com.gartania.toucw.bean.AllInnerColorInfo;
import com.gartania.toucw.bean.AllOutsideColorInfo;
import com.gartania.toucw.bean.ImageCarSeriesInfo;
import com.gartania.toucw.bean.ImgInfo;
import com.gartania.toucw.bean.ImgseriesInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ProgressDialogUtlis;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.Sys;
import com.gartania.toucw.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageNewActivity extends BaseActivity {
    /**
     * Also used as the request tag for every downjson call here, so onDestroy can cancel all of
     * this screen's requests at once.
     */
    private static final String TAG = "ImageNewActivity";
    // 车系id
    private String series_id;
    // 网络url
    private String url_series;
    /**
     * Requested when only color filters may apply; url_more_car is requested whenever a type
     * filter (attr_color_id) is set.
     */
    private String url_car_color;
    private String url_more_car;
    private TextView tv_chexing;
    private TextView tv_yanse;
    private TextView tv_leixing;
    private String name;

    /**
     * Drawer positions last picked for model and type, handed to the adapters so the chosen row is
     * marked; 0 is the leading "all" row that getString prepends.
     */
    private int f_chexing = 0;
    private int f_leixing = 0;
    /**
     * Label text of the chosen model row, passed to ImageCarStyleAdapter for marking.
     */
    private String car_style;
    private ListView lv;
    private ImageSeriesAdapter adapter;

    // 设置数据
    private List<List<String>> listString;
    private int car_num;

    // 一级列表
    private ImageCarSeriesInfo parserJson;
    private ImageCarSeriesInfo parserJson2;
    // 二级列表
    private List<String> list_number;
    /**
     * Keys of the response's attr_3 object, i.e. the type labels shown in the type drawer after
     * the "all types" header.
     */
    private List<String> list_number_key;
    private Map<String, String> map_number;
    /**
     * Type label to id, filled from attr_3; setLeixing looks up the tapped row's label here to get
     * attr_color_id.
     */
    private Map<String, String> map_attr;
    // 三级列表
    private List<String> list_number_num;
    private DrawerLayout drawer;
    private String id = "0";
    private ListViewForScrollView lv_drawer;
    private ListViewForScrollView lv_inner_color;
    /**
     * Null means the whole series; requestList2 sends car_id with type "1" when it is set,
     * otherwise series_id with type "2".
     */
    private String car_id;
    private List<AllInnerColorInfo> list_inner_color;
    private List<AllOutsideColorInfo> list_outside_color;
    private List<AllCarStyleInfo> list_style;
    private int out_color_size;
    private int in_color_size;
    private TextView tv_title;
    private TextView tv_inner, tv_outside;
    private RelativeLayout layout_all_color;
    private TextView tv_all_color;
    private ImageView img_tog;
    private ProgressDialogUtlis utlis;
    /**
     * An empty string means no filter; setYanse clears the inner id and setInnerColor clears the
     * outside id, so a pick leaves at most one of the two non-empty.
     */
    private String inner_color_id = "";
    private String outside_color_id = "";
    /**
     * Id of whichever color was picked last; both color adapters compare each row's id to it to
     * mark the selected row.
     */
    private String color_id;
    private String color_valuse;
    /**
     * An empty string means no type filter; any non-empty value routes requests to url_more_car.
     */
    private String attr_color_id = "";
    private String attr_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "", "1", "", 0, false);
        // Must run before loadData, which reads name, car_id, series_id and url_series from fields
        // set here; it also touches tv_chexing and tv_title, so the views must already be bound.
        getData();
        loadData(null);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_tupian;
    }

    @Override
    public void initMyView() {
        utlis = new ProgressDialogUtlis(this);
        // Dismissed by utlis.diss() in the loadData callback once the first response arrives.
        utlis.showDialogCircle();
        // Stores the initial empty color ids under the same keys that the color pickers write
        // later.
        saveParameter("inner_color_id", inner_color_id);
        saveParameter("outside_color_id", outside_color_id);
        tv_chexing = (TextView) findViewById(R.id.textView_chexing_tupian);
        tv_yanse = (TextView) findViewById(R.id.textView_yanse_tupian);
        tv_leixing = (TextView) findViewById(R.id.textView_leixing_tupian);
        lv = (ListView) findViewById(R.id.mlistview_1);
        drawer = (DrawerLayout) findViewById(R.id.drawer_tupian);
        // Locked closed so swiping cannot open it; only the three filter buttons open it through
        // openDrawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tv_title = (TextView) findViewById(R.id.tv_action_name1);
        lv_drawer = (ListViewForScrollView) findViewById(R.id.listView_drawer_tupian);
        lv_inner_color = (ListViewForScrollView) findViewById(R.id.listView_inner_color);
        tv_inner = (TextView) findViewById(R.id.tv_inner);
        tv_outside = (TextView) findViewById(R.id.tv_outside);
        layout_all_color = (RelativeLayout) findViewById(R.id.layout_all_color);
        img_tog = (ImageView) findViewById(R.id.iv_all_color);
        tv_all_color = (TextView) findViewById(R.id.tv_all_color);
        tv_all_color.setText("全部颜色");

        tv_chexing.setOnClickListener(this);
        tv_yanse.setOnClickListener(this);
        tv_leixing.setOnClickListener(this);
        layout_all_color.setOnClickListener(this);

    }

    @Override
    public void loadData(HashMap<String, String> map) {
        // The passed map is ignored and replaced, so callers pass null.
        map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        // Launched for a single car, the request is scoped to car_id with type "1"; otherwise it
        // is scoped to the series with type "2".
        if ("car_id".equals(name)) {
            map.put("car_series_id", car_id);
            map.put("type", "1");
        } else {
            map.put("car_series_id", series_id);
            map.put("type", "2");
        }
        map.put("series_id", series_id);
        MyOkHttpUtils.downjson(url_series, TAG,
                map, new MyStringCallBack() {

                    @Override
                    public void stringReturn(String result) {
                        parserJson = parseJson(result);
                        System.out
                                .println(parserJson);
                        // On a parse failure the previous list stays on screen, but the dialog is
                        // still dismissed below.
                        if (parserJson != null) {
                            setView(parserJson);
                            getString(parserJson);
                        }
                        utlis.diss();
                    }

                });
    }

    /**
     * Returns null on any JSONException, for example when style, attr, number, attr_3 or img is
     * missing. outside_color and inner_color are optional: their setters are skipped when absent
     * or null, and getString guards against null lists. The shared list and map fields are
     * replaced as parsing goes, so they can be left partly filled even when null is returned.
     */
    protected ImageCarSeriesInfo parseJson(String result) {
        ImageCarSeriesInfo imageCarSeriesInfo = null;
        try {
            imageCarSeriesInfo = new ImageCarSeriesInfo();
            JSONObject faultJObject = new JSONObject(result);
            JSONObject data = faultJObject.getJSONObject("data");

            // -----------下拉列表中的车型----------------
            List<AllCarStyleInfo> list_style = new ArrayList<AllCarStyleInfo>();
            // org.json arrays are serialized back to text so fastjson can bind them to the bean
            // classes.
            List<AllCarStyleInfo> style = JSON.parseArray(data.getJSONArray("style").toString(),
                    AllCarStyleInfo.class);
            list_style.addAll(style);

            // --------------下拉列表中的类型--------------
            List<AllAttrInfo> list_attr = new ArrayList<AllAttrInfo>();
            List<AllAttrInfo> attr = JSON.parseArray(data.getJSONArray("attr").toString(),
                    AllAttrInfo.class);
            list_attr.addAll(attr);

            // ----------------外观颜色-------------------------------
            List<AllOutsideColorInfo> list_outside = new ArrayList<AllOutsideColorInfo>();
            if (!data.isNull("outside_color")) {
                List<AllOutsideColorInfo> outside_color = JSON.parseArray(data.getJSONArray("outside_color").toString(),
                        AllOutsideColorInfo.class);
                list_outside.addAll(outside_color);
                imageCarSeriesInfo.setList_outside(list_outside);

            }

            // ----------------内饰颜色-------------------------------
            List<AllInnerColorInfo> list_inner = new ArrayList<AllInnerColorInfo>();
            if (!data.isNull("inner_color")) {
                List<AllInnerColorInfo> inner_color = JSON.parseArray(data.getJSONArray("inner_color").toString(),
                        AllInnerColorInfo.class);
                list_inner.addAll(inner_color);
                imageCarSeriesInfo.setList_inner_color(list_inner);
            }

            // -----------------第一个二级列表------------------
            list_number = new ArrayList<String>();
            list_number_key = new ArrayList<String>();
            list_number_num = new ArrayList<String>();
            String value = "";
            String key = "";
            map_number = new HashMap<String, String>();
            JSONObject number = data.getJSONObject("number");
            for (Iterator iterator = number.keys(); iterator.hasNext(); ) {
                key = (String) iterator.next();
                value = number.getString(key);
                map_number.put(key, value);

                // Only the values are kept in list_number; map_number keeps the key-to-value pairs
                // for the adapter.
                list_number.add(value);
            }

            // -----------------第二个二级列表------------------
            JSONObject attr_3 = data.getJSONObject("attr_3");
            map_attr = new HashMap<>();
            for (Iterator iterator = attr_3.keys(); iterator.hasNext(); ) {
                key = (String) iterator.next();
                value = attr_3.getString(key);
                list_number_key.add(key);
                map_attr.put(key, value);

            }

            // --------------第三个二级列表-----------------------
            List<List<ImgInfo>> list_imgSeries = new ArrayList<List<ImgInfo>>();
            JSONObject img = data.getJSONObject("img");
            ImgseriesInfo imgseriesInfo = new ImgseriesInfo();
            // Each key of img holds an array of images; one list per key goes into list_imgSeries,
            // in the same order as list_number_num.
            for (Iterator iterator = img.keys(); iterator.hasNext(); ) {
                List<ImgInfo> list_img = new ArrayList<ImgInfo>();
                key = (String) iterator.next();
                List<ImgInfo> img_s = JSON.parseArray(img.getJSONArray(key).toString(),
                        ImgInfo.class);
                list_img.addAll(img_s);

                list_number_num.add(key);
                list_imgSeries.add(list_img);
            }
            // --------------数据放置list------------------------
            imgseriesInfo.setList_imgSeries(list_imgSeries);
            imageCarSeriesInfo.setList_style(list_style);
            imageCarSeriesInfo.setList_attr(list_attr);
            imageCarSeriesInfo.setImgseriesInfo(imgseriesInfo);


        } catch (JSONException e) {
            e.printStackTrace();
            imageCarSeriesInfo = null;
        }
        return imageCarSeriesInfo;
    }

    /**
     * A new adapter is built per response from the just-parsed shared fields and the current
     * series_id and car_id, replacing the old list contents.
     */
    private void setView(ImageCarSeriesInfo imageCarSeriesInfo) {
        adapter = new ImageSeriesAdapter(this, imageCarSeriesInfo, list_number,
                list_number_num, series_id, car_id, map_number, map_attr);
        lv.setAdapter(adapter);

    }

    /**
     * Fills listString with three label lists. Index 0 is the exterior-color header plus color
     * names, index 1 is "all types" plus the attr_3 keys, and index 2 is "all models" plus model
     * names. For example, models [A, B] give ["全部车型", A, B], and tapping B at position 2 maps to
     * list_style.get(1) in setChexing.
     */
    private void getString(ImageCarSeriesInfo parserJson) {
        list_outside_color = parserJson.getList_outside();
        list_inner_color = parserJson.getList_inner_color();
        list_style = parserJson.getList_style();

        listString = new ArrayList<>();
        List<String> list_string = new ArrayList<>();
        list_string.add("外观颜色");
        // A missing outside_color array leaves the list null, which counts as zero colors here.
        if (list_outside_color == null) {
            out_color_size = 0;
        } else {
            out_color_size = list_outside_color.size();
        }
        if (list_inner_color == null) {
            in_color_size = 0;
        } else {
            in_color_size = list_inner_color.size();

        }
        if (out_color_size != 0) {
            for (int i = 0; i < list_outside_color.size(); i++) {
                list_string.add(list_outside_color.get(i).getColor_outside_value());
            }
        }
        listString.add(list_string);
        List<String> list_string1 = new ArrayList<>();
        list_string1.add("全部类型");
        for (int i = 0; i < list_number_key.size(); i++) {
            list_string1.add(list_number_key.get(i));
        }
        listString.add(list_string1);
        List<String> list_string2 = new ArrayList<>();
        list_string2.add("全部车型");
        for (int i = 0; i < list_style.size(); i++) {
            list_string2.add(list_style.get(i).getCar_style_name());
        }
        listString.add(list_string2);

    }

    /**
     * Intent extras decide the scope and endpoints for every request this screen makes; car_num
     * defaults to 0 when absent.
     */
    private void getData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        series_id = intent.getStringExtra("id");
        url_series = intent.getStringExtra("url_series");
        url_car_color = intent.getStringExtra("url_car_color");
        url_more_car = intent.getStringExtra("url_more_car");
        car_num = intent.getIntExtra("car_num", 0);
        car_id = intent.getStringExtra("car_id");
        Sys.sys("imagenewactivity中的series_id   " + series_id);
        // The model filter is hidden when the screen is opened for one car, since the request is
        // already scoped to that car.
        if ("car_id".equals(name)) {
            tv_chexing.setVisibility(View.GONE);

        }
        if (intent
                .getStringExtra("title") != null) {
            tv_title.setText(intent
                    .getStringExtra("title") + "图片");
        }

    }

    /**
     * A null list leaves the drawer's previous adapter in place.
     */
    private void setDrawerList(List<String> listString, int f) {
        if (listString != null) {
            lv_drawer.setAdapter(new TextAdapterTwo(this, listString,
                    R.layout.item_string_textview_two, f, attr_text));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The three filter buttons share one drawer and one lv_drawer; each case shows or hides
        // the interior-color section and the all-colors row to match its filter.
        switch (v.getId()) {
            case R.id.textView_chexing_tupian:
                drawer.openDrawer(Gravity.RIGHT);
                tv_inner.setVisibility(View.GONE);
                tv_outside.setVisibility(View.GONE);
                layout_all_color.setVisibility(View.GONE);
                lv_inner_color.setVisibility(View.GONE);

                lv_drawer.setAdapter(new ImageCarStyleAdapter(listString.get(2), this, f_chexing, car_style));

                // lv_drawer's click listener is replaced whenever a section opens, because the
                // same list view serves models, exterior colors and types, and a stale listener
                // would read the wrong list.
                setChexing();
                break;
            case R.id.textView_yanse_tupian:
                drawer.openDrawer(Gravity.RIGHT);

                tv_inner.setVisibility(View.VISIBLE);
                tv_outside.setVisibility(View.VISIBLE);
                layout_all_color.setVisibility(View.VISIBLE);
                lv_inner_color.setVisibility(View.VISIBLE);
                tv_all_color.setText("全部颜色");
                // The all-colors row is marked only while no color has been picked.
                if (tv_yanse.getText().toString().equals("全部颜色")) {
                    tv_all_color.setTextColor(Color.parseColor("#126FA6"));
                    img_tog.setVisibility(View.VISIBLE);
                }
                // Adapters are set before setYanse and setInnerColor attach listeners, so taps
                // read the same lists the rows were built from.
                setColorDrawerList(list_outside_color,list_inner_color);
                setYanse();
                setInnerColor();

                break;
            case R.id.textView_leixing_tupian:
                drawer.openDrawer(Gravity.RIGHT);
                tv_inner.setVisibility(View.GONE);
                tv_outside.setVisibility(View.GONE);
                layout_all_color.setVisibility(View.GONE);
                lv_inner_color.setVisibility(View.GONE);
                setLeixing();
                // The type drawer is filled only when listString holds a non-empty type list;
                // otherwise the drawer keeps its previous adapter.
                if (listString.get(1) != null && !listString.get(1).isEmpty()) {
                    setDrawerList(listString.get(1), f_leixing);
                }

                break;
            // Clears every color filter in the fields and in SharedPreferences, then re-queries
            // with only the type and model filters.
            case R.id.layout_all_color:
                inner_color_id = "";
                outside_color_id = "";
                color_id = "";
                SharedPreferencesUtil.saveStringData(getApplicationContext(), "inner_color_id", inner_color_id);
                SharedPreferencesUtil.saveStringData(getApplicationContext(), "outside_color_id", outside_color_id);
                if (!attr_color_id.isEmpty()) {
                    requestList2(url_more_car);
                } else {
                    if (outside_color_id == null && inner_color_id == null) {
                        loadData(null);
                    } else {
                        requestList2(url_car_color);
                    }
                }
                tv_yanse.setText("全部颜色");
                tv_all_color.setText("全部颜色");
                tv_all_color.setTextColor(Color.parseColor("#126FA6"));
                img_tog.setVisibility(View.VISIBLE);
                drawer.closeDrawer(Gravity.RIGHT);

                break;

            default:
                break;
        }
    }

    /**
     * An interior pick clears outside_color_id, so the request carries only the interior id. For
     * example, picking interior id 7 sends inner_color_id=7 with an empty outside_color_id.
     */
    private void setInnerColor() {
        lv_inner_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_all_color.setTextColor(Color.BLACK);
                img_tog.setVisibility(View.GONE);
                outside_color_id = "";
                // color_id takes the same id so the matching row is marked the next time the
                // drawer opens.
                inner_color_id = list_inner_color.get(position).getColor_inner_id();
                color_id = list_inner_color.get(position).getColor_inner_id();
                color_valuse = list_inner_color.get(position).getColor_inner_value();
                tv_yanse.setText(list_inner_color.get(position).getColor_inner_value());
                utlis.showDialogCircle();
                drawer.closeDrawer(Gravity.RIGHT);
                SharedPreferencesUtil.saveStringData(getApplicationContext(), "inner_color_id", inner_color_id);
                SharedPreferencesUtil.saveStringData(getApplicationContext(), "outside_color_id", outside_color_id);
                // A type filter takes precedence: when attr_color_id is set, the request goes to
                // url_more_car with the color ids included.
                if (!attr_color_id.isEmpty()) {
                    requestList2(url_more_car);
                } else {
                    if (outside_color_id.isEmpty() && inner_color_id.isEmpty()) {
                        loadData(null);
                    } else {
                        requestList2(url_car_color);
                    }

                }
            }
        });
    }

    /**
     * Exterior colors fill lv_drawer and interior colors fill lv_inner_color, both without a
     * header row, so list positions equal indexes into these lists.
     */
    private void setColorDrawerList(List<AllOutsideColorInfo> list_outside_color, List<AllInnerColorInfo> list_inner_color) {
        if (list_outside_color != null) {
            lv_drawer.setAdapter(new CommonAdapter<AllOutsideColorInfo>(this, list_outside_color, R.layout.item_string_textview_two) {

                @Override
                public void convert(ViewHolder holder, AllOutsideColorInfo allOutsideColorInfo) {
                    TextView tv = (TextView) holder.getView(R.id.txt_item_string_textview);
                    ImageView iv = (ImageView) holder.getView(R.id.iv_item_string_textview);
                    tv.setText(allOutsideColorInfo.getColor_outside_value());
                    // color_id is null until a color is picked, and equals(null) is false, so no
                    // row is marked then.
                    if (allOutsideColorInfo.getColor_outside_id().equals(color_id)) {
                        iv.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        iv.setVisibility(View.GONE);
                        tv.setTextColor(Color.BLACK);
                    }
                }
            });
        } else {
            // With no exterior colors, the drawer is emptied rather than left showing the previous
            // section's rows.
            lv_drawer.setAdapter(null);
        }
        if (list_inner_color != null) {
            lv_inner_color.setAdapter(new CommonAdapter<AllInnerColorInfo>(this, list_inner_color, R.layout.item_string_textview_two) {
                @Override
                public void convert(ViewHolder holder, AllInnerColorInfo allInnerColorInfo) {
                    TextView tv = (TextView) holder.getView(R.id.txt_item_string_textview);
                    ImageView iv = (ImageView) holder.getView(R.id.iv_item_string_textview);
                    tv.setText(allInnerColorInfo.getColor_inner_value());
                    if (allInnerColorInfo.getColor_inner_id().equals(color_id)) {
                        iv.setVisibility(View.VISIBLE);
                        tv.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        iv.setVisibility(View.GONE);
                        tv.setTextColor(Color.BLACK);
                    }

                }
            });
        }
    }

    /**
     * Position 0 is the "all models" row and clears car_id, so requestList2 falls back to series
     * scope with type "2". Other positions subtract one to skip that header row in list_style.
     */
    private void setChexing() {
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                f_chexing = position;
                tv_all_color.setTextColor(Color.BLACK);
                img_tog.setVisibility(View.GONE);

                TextView txt = (TextView) view.findViewById(R.id.txt_item_string_textview);
                // The label is read from the tapped row view, so it reflects whatever
                // ImageCarStyleAdapter displayed.
                car_style = txt.getText().toString();
                tv_chexing.setText(car_style);
                if (position == 0) {
                    car_id = null;
                    utlis.showDialogCircle();
                } else if (position > 0) {
                    car_id = list_style.get(position - 1).getCar_style_id();
                    utlis.showDialogCircle();

                }
                drawer.closeDrawer(Gravity.RIGHT);
                if (!attr_color_id.isEmpty()) {
                    requestList2(url_more_car);
                } else {
                    if (outside_color_id == null && inner_color_id == null) {
                        loadData(null);
                    } else {
                        requestList2(url_car_color);
                    }
                }


            }
        });
    }

    /**
     * The position indexes list_outside_color directly because setColorDrawerList adds no header
     * row, unlike listString index 0.
     */
    private void setYanse() {
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                tv_all_color.setTextColor(Color.BLACK);
                img_tog.setVisibility(View.GONE);
                outside_color_id = list_outside_color.get(position).getColor_outside_id();
                inner_color_id = "";
                color_id = list_outside_color.get(position).getColor_outside_id();
                color_valuse = list_outside_color.get(position).getColor_outside_value();
                tv_yanse.setText(list_outside_color.get(position).getColor_outside_value());
                utlis.showDialogCircle();
                drawer.closeDrawer(Gravity.RIGHT);
                saveParameter("inner_color_id", inner_color_id);
                saveParameter("outside_color_id", outside_color_id);
                if (!attr_color_id.isEmpty()) {
                    requestList2(url_more_car);
                } else {
                    if (outside_color_id.isEmpty() && inner_color_id.isEmpty()) {
                        loadData(null);
                    } else {
                        requestList2(url_car_color);
                    }

                }

            }
        });

    }

    /**
     * Position 0 is the "all types" row and clears attr_color_id. Other positions look up the
     * row's label in map_attr, so the labels must match the attr_3 keys that getString put in the
     * type list.
     */
    private void setLeixing() {
        lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                f_leixing = position;
                TextView txt = (TextView) view
                        .findViewById(R.id.txt_item_string_textview);
                attr_text = txt.getText().toString();
                tv_leixing.setText(attr_text);
                if (position == 0) {
                    attr_color_id = "";
                    utlis.showDialogCircle();
                } else if (position > 0) {
                    attr_color_id = map_attr.get(attr_text);
                    utlis.showDialogCircle();
                }
                drawer.closeDrawer(Gravity.RIGHT);
                if (!attr_color_id.isEmpty()) {
                    requestList2(url_more_car);
                } else {
                    if (outside_color_id == null && inner_color_id == null) {
                        loadData(null);
                    } else {
                        requestList2(url_car_color);
                    }
                }


            }
        });

    }

    /**
     * Sends all three filter ids, even empty ones, and always asks for page "1". The scope depends
     * on car_id being null, not on the launch name.
     */
    public void requestList2(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("inner_color_id", inner_color_id);
        map.put("outside_color_id", outside_color_id);
        map.put("attr_color_id", attr_color_id);
        if (car_id != null) {
            map.put("car_series_id", car_id);
            map.put("type", "1");
        } else {
            map.put("car_series_id", series_id);
            map.put("type", "2");
        }
        map.put("series_id", series_id);
        map.put("page", "1");
        MyOkHttpUtils.downjson(url, TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                parserJson2 = parseJson(result);
                if (parserJson2 != null) {
                    setView(parserJson2);
                    getString(parserJson2);
                    utlis.diss();
                } else {
                    // Unlike loadData, a failed parse clears the photo list instead of keeping the
                    // old one.
                    lv.setAdapter(null);
                    utlis.diss();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both loadData and requestList2 tag their requests with TAG, so this single call covers
        // every request this screen started.
        MyOkHttpUtils.cancleTag(TAG);
    }

}
