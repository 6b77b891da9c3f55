/*
 * Shows a shop's profile for the user_address_id passed in the intent. On open, loadData posts
 * that id through MyOkHttpUtils under TAG. On status "1003" the callback fills the name, level,
 * phone and address, loads ID-card or license images depending on the shop type, and toggles the
 * deposit section. The location row forwards the received latitude and longitude to
 * DingWeiActivity. onDestroy cancels requests under TAG.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GongsiJIeShaoActivity extends BaseActivity {
    /**
     * Doubles as the request tag, so onDestroy can cancel exactly the requests this screen
     * started.
     */
    private static final String TAG = "GongsiJIeShaoActivity";
    private LinearLayout layout_sfz, layout_zhizhao, layout_bzj;
    private ImageView img_sfz_zheng, img_sfz_fan, img_zhizhao;
    private TextView tv_title, tv_jibie, tv_phone, tv_address;
    /**
     * Filled only from a successful response. Until then, tapping the location row sends null
     * extras.
     */
    private String lat, lon;
    private String user_address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "公司介绍", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gongsijieshao;
    }

    @Override
    public void initMyView() {
        user_address_id = getIntent().getStringExtra("user_address_id");
        layout_sfz = (LinearLayout) findViewById(R.id.layout_shengfenzheng);
        layout_zhizhao = (LinearLayout) findViewById(R.id.layout_yingyezhizhao);
        layout_bzj = (LinearLayout) findViewById(R.id.layout_bzj);
        img_sfz_zheng = (ImageView) findViewById(R.id.img_shenfenzheng_zheng);
        // The failure2 placeholder stays visible until a matching image URL arrives, or for good
        // if none does.
        img_sfz_zheng.setImageResource(R.mipmap.failure2);
        img_sfz_fan = (ImageView) findViewById(R.id.img_shenfenzheng_fan);
        img_sfz_fan.setImageResource(R.mipmap.failure2);
        img_zhizhao = (ImageView) findViewById(R.id.img_yingyezhizhao);
        img_zhizhao.setImageResource(R.mipmap.failure2);
        tv_title = (TextView) findViewById(R.id.tv_gsjs_name);
        tv_title.getPaint().setFakeBoldText(true);
        tv_jibie = (TextView) findViewById(R.id.tv_gsjs_jibie);
        tv_phone = (TextView) findViewById(R.id.tv_gsjs_dianhua);
        tv_address = (TextView) findViewById(R.id.tv_gsjs_dingwei);
        findViewById(R.id.layout_dingwei).setOnClickListener(this);
        findViewById(R.id.img_baozhengjin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GongsiJIeShaoActivity.this, BZJShowActivity.class);
                startActivity(intent);

            }
        });
        // Called directly with null; loadData builds its own parameter map and ignores its
        // argument.
        loadData(null);
    }

    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("user_address_id", user_address_id);
        MyOkHttpUtils.downjson("http://api.carportal.example/interface/shop/index", TAG, map, new MyStringCallBack() {

            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status");
                    // Any status other than "1003" leaves every view at its initial state.
                    if (status.equals("1003")) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            JSONObject info = data.optJSONObject("info");
                            if (info != null) {
                                String tel = info.optString("tel");
                                String mobile_phone = info.optString("mobile_phone");
                                String type = info.optString("type");//1个人，2商家
                                String company_type = info.optString("company_type");//级别
                                String store = info.optString("store");
                                tv_title.setText(store);
                                String place = info.optString("place");
                                String is_bond = info.optString("is_bond");//0无保证金 1有保证金
                                String img = info.optString("img");
                                String province_name = info.optString("province_name");
                                String city_name = info.optString("city_name");
                                String area_name = info.optString("area_name");
                                lat = info.optString("latitude");
                                lon = info.optString("longitude");
                                // Type "1" hides the license section and shows ID-card images,
                                // while type "2" hides the ID-card section and shows the license.
                                // Other values change neither section.
                                if (!StringUtils.isEmpty(type)) {
                                    if (type.equals("1")) {//经纪人
                                        tv_jibie.setText("所属级别：经纪人");
                                        layout_zhizhao.setVisibility(View.GONE);
                                        if (!StringUtils.isEmpty(img) && !img.equals("null")) {
                                            // img holds comma-separated names, front first: "a,b"
                                            // loads a as the front and b as the back, while a
                                            // single name leaves the back on its placeholder. The
                                            // literal string "null" is treated as no image.
                                            String[] split = img.split(",");
                                            String zheng = API.getSmallImageUrl(
                                                    split[0]);
                                            String fan = split.length > 1 ? API.getSmallImageUrl(split[1]) : null;
                                            ImageLoader.getInstance().displayImage(zheng, img_sfz_zheng, MyApplication.getDisplayImageOptions(R.mipmap.failure_two,new FadeInBitmapDisplayer(1000)));
                                            if (fan != null) ImageLoader.getInstance().displayImage(fan, img_sfz_fan, MyApplication.getDisplayImageOptions(R.mipmap.failure_two,new FadeInBitmapDisplayer(1000)));
                                        }
                                    } else if (type.equals("2")) {//商家
                                        layout_sfz.setVisibility(View.GONE);
                                        // For shops the whole img string is used as one image
                                        // name, with no splitting.
                                        if (!StringUtils.isEmpty(img)) {
                                            String imgUrl = API.getSmallImageUrl(img);
                                            ImageLoader.getInstance().displayImage(imgUrl, img_zhizhao, MyApplication.getDisplayImageOptions(R.mipmap.failure_two,new FadeInBitmapDisplayer(1000)));
                                        }

                                        // Level codes 1, 2 and 3 map to three labels; any other
                                        // value leaves tv_jibie unchanged.
                                        if (!StringUtils.isEmpty(company_type)) {
                                            if (company_type.equals("1")) {
                                                tv_jibie.setText("所属级别：4s店");
                                            } else if (company_type.equals("2")) {
                                                tv_jibie.setText("所属级别：综合店");
                                            } else if (company_type.equals("3")) {
                                                tv_jibie.setText("所属级别：快保店");
                                            }
                                        }

                                    }
                                }
                                //保证金
                                if (!StringUtils.isEmpty(is_bond)) {
                                    // An is_bond value other than "0" or "1" leaves the deposit
                                    // section as the layout defines it.
                                    if (is_bond.equals("0")) {
                                        layout_bzj.setVisibility(View.GONE);
                                    } else if (is_bond.equals("1")) {
                                        layout_bzj.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A landline in tel takes priority; mobile_phone is shown only
                                // when tel is empty.
                                if (!StringUtils.isEmpty(tel)) {
                                    tv_phone.setText("咨询电话：" + tel);
                                } else if (!StringUtils.isEmpty(mobile_phone)) {
                                    tv_phone.setText("咨询电话：" + mobile_phone);
                                }

                                // The address is built only when place is non-empty. Province,
                                // city and area are joined with 省 and 市 suffixes: A, B, C and D
                                // give 店面地址：A省B市CD. Because optString yields "" for missing keys,
                                // an absent city still leaves a bare 市.
                                if (!StringUtils.isEmpty(place)) {
                                    tv_address.setText(
                                            "店面地址：" + province_name + "省" + city_name + "市" + area_name
                                                    + place);
                                }

                                if (!StringUtils.isEmpty(store)) {
                                    tv_title.setText(store);
                                }

                            }
                        }
                    }

                } catch (JSONException e) {
                    // Only a malformed response body reaches here; the opt getters return defaults
                    // for missing keys instead of throwing.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.layout_dingwei:
                Intent intent = new Intent(this, DingWeiActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests registered under TAG when the screen closes.
        MyOkHttpUtils.cancleTag(TAG);
    }
}
