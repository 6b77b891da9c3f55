/*
 * Builds and submits a dealer listing form for a car. On start it fetches the user's addresses,
 * shows the default one (or the first), and asks the server whether that address has shop ads.
 * Each form row opens a picker: another activity for a result, a drawer fragment for the car
 * series, or a date picker. onActivityResult and the static setShangjia write the chosen values
 * into views and fields. Saving validates every field, requires a shop logo and an ad, then posts
 * the form with the cropped photo file; the handler reads the reply, and is_commit blocks repeat
 * submissions until a failure resets it.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.fragment.CarBrandFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.PermissionUtils;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.widget.ActivityStylePopupWindow;
import com.gartania.toucw.widget.RegionNamePopupWindow;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Several fields are static so that the static setShangjia can reach the drawer, the car-series
 * label and the chosen ids without holding an instance.
 */
@SuppressLint("SimpleDateFormat")
public class ShangJiaFaBuActivity extends BaseActivity {

    private static final String TAG = ShangJiaFaBuActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they must stay
     * distinct. intentAddress passes the literal 6, which equals ADDRESS, so it takes the same
     * reload path.
     */
    private static final int PHOTO_PICK_1 = 0;// 相册
    private static final int PHOTO_CARMERA_1 = 1;// 拍照
    private static final int PHOTO_CUT_1 = 2;// 结果
    private static final int PRICE_INTENT = 3;
    private static final int ACTIVITY_TYPE = 4;
    private static final int REGION_NAME_INTENT = 5;
    private static final int ADDRESS = 6;
    private TextView text_price_shangjiafabu;
    private TextView text_activity_type_shangjiafabu;
    private TextView text_end_time_shangjiafabu;
    private TextView text_Region_name_shangjiafabu;
    /**
     * Static so setShangjia can write the chosen series name; onDestroy nulls it only while it
     * still belongs to this instance.
     */
    private static TextView text_car_style_name_shangjiafabu;
    private String str_price;
    private String user_id;
    private ImageView image_add;
    private File file;
    private TimePickerView pvTime;
    private String activity_type;
    private TextView text_xiangxi_Address_id;
    private TextView text_shop_name_shangjiafabu;
    private static DrawerLayout drawerLayout;
    /**
     * car_id, sid and bid are filled by setShangjia; setFaBu refuses to publish while car_id is
     * null.
     */
    private static String car_id;
    private static String sid;
    private static String bid;
    /**
     * Created on the first showPopMenu call and reused afterwards; only its content view is
     * replaced each time.
     */
    private PopupWindow mpopupWindow;
    /**
     * Set to true only after a crop result yields a non-null compressed bitmap; setFaBu shows a
     * toast while it is false.
     */
    private boolean isImage;
    /**
     * Taken from the address shown; if it is empty, publishing stops with a prompt to upload a
     * logo.
     */
    private String shop_img;
    /**
     * Set just before the upload starts and checked in onClick, so further taps are ignored until
     * an error or a failed-publish reply clears it.
     */
    private boolean is_commit;
    private RelativeLayout layout_null_address;
    private RelativeLayout layout_address;
    private TextView tv_default;
    private TextView tv_tel;
    private TextView tv_mobile;
    /**
     * user_address_id of the address shown; it is sent as address_id and used to query shop ads.
     */
    private String ID;
    private List<ChooseAddress> list;
    private String city_name;
    /**
     * Written by the getShopAD callback: true only when the reply's status is "1003". A submit
     * made before that reply arrives sees the earlier value.
     */
    private boolean is_shopImageAd=false;
    /**
     * str_price times 10000, truncated to int; for example "12.5" becomes 125000. A value of 0
     * fails validation.
     */
    private int price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "商家车源发布", "1", "", 0, false);
        // loadData ignores its argument and reads user_id and list, so it only works once
        // initMyView has set both.
        loadData(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shangjiafabu;
    }

    @Override
    public void initMyView() {

		// One cache file holds the camera output, then the cropped image written by saveCropPic,
		// and it is the file that gets uploaded.
		File path = StorageUtils.getOwnCacheDirectory(this, getPackageName() + "/down_picture");
		file = new File(path, "img_shangjiafabu.jpg");// 文件名，地址
        list = new ArrayList<>();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_layout);

        user_id = getParameter("userid", "");

        findViewById(R.id.linear_Address_id_shangjiafabu).setOnClickListener(
                this);
        findViewById(R.id.linear_car_style_name_shangjiafabu).setOnClickListener(
                this);
        findViewById(R.id.relative_activity_type_shangjiafabu)
                .setOnClickListener(this);
        findViewById(R.id.relative_price_shangjiafabu).setOnClickListener(this);

        findViewById(R.id.relative_end_time_shangjiafabu).setOnClickListener(
                this);
        findViewById(R.id.relative_Region_name_shangjiafabu)
                .setOnClickListener(this);

        findViewById(R.id.btn_baocun_shangjiafabu).setOnClickListener(this);

        layout_null_address =(RelativeLayout) findViewById(R.id.layout_null_address);
        layout_address = (RelativeLayout) findViewById(R.id.layout_address);

        text_price_shangjiafabu = (TextView) findViewById(R.id.text_price_shangjiafabu);
        text_activity_type_shangjiafabu = (TextView) findViewById(R.id.text_activity_type_shangjiafabu);
        text_end_time_shangjiafabu = (TextView) findViewById(R.id.text_end_time_shangjiafabu);
        text_Region_name_shangjiafabu = (TextView) findViewById(R.id.text_Region_name_shangjiafabu);
        text_car_style_name_shangjiafabu = (TextView) findViewById(R.id.text_car_style_name_shangjiafabu);
        text_xiangxi_Address_id = (TextView) findViewById(R.id.tv_xiangxi_address);
        text_shop_name_shangjiafabu = (TextView) findViewById(R.id.tv_store);
        tv_default = (TextView) findViewById(R.id.tv_is_tacit);

        tv_tel = (TextView)findViewById(R.id.tv_address_telephone);
        tv_mobile = (TextView)findViewById(R.id.tv_address_cellPhone);

        image_add = (ImageView) findViewById(R.id.image_shangjia_fabu);
        image_add.setOnClickListener(this);

        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());// 设置默认时间
        pvTime.setCyclic(false);// 设置是否可以循环滚动
        pvTime.setCancelable(true);// 设置点击BACK和点击边界区外，是否可以取消

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Both the chosen date and now are formatted with StringUtils.getTime and parsed
                // back, so they are compared only at that format's precision. A date before now
                // shows a toast and leaves the previous end time in place.
                String str_date = StringUtils.getTime(date);

                String str_now_date = StringUtils.getTime(new Date());
                Date TimeDate = StringUtils.getTimeDate(str_date);
                Date TimeDate2 = StringUtils.getTimeDate(str_now_date);
                if (TimeDate.before(TimeDate2)) {
                    showToast("请选择有效日期");
                } else {
                    text_end_time_shangjiafabu.setText(str_date);
                }

            }
        });
    }

    /**
     * request interface
     */
    @Override
    public void loadData(HashMap<String, String> params) {
        HashMap<String, String> map =new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("user_id", user_id);

        MyOkHttpUtils.downjson("http://api.carsite.example/interface/updateversion/addresslist", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String response) {
                // Cleared first so that reloading after address management does not duplicate
                // entries.
                list.clear();
                JSONObject jsonObject = JSON.parseObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<ChooseAddress> addressList = JSON.parseArray(jsonArray.toString(), ChooseAddress.class);
                list.addAll(addressList);
                // Shows the first address whose is_tacit is "1", or else the first one. An empty
                // list leaves the "no address" layout as it was.
                if (list.size() != 0) {
                    boolean isDefaule =false;
                    for(int i =0;i<list.size();i++) {
                        if(list.get(i).getIs_tacit().equals("1")) {
                            setAddress(list.get(i));
                            isDefaule =true;
                            break;
                        }
                    }
                    if(!isDefaule) {
                        setAddress(list.get(0));
                    }
                }
            }
        });
    }

    /**
     * Switches from the empty layout to the filled one and fills it. It stores city_name for the
     * region picker, and ID and shop_img for setFaBu, then starts a shop-ad query for this
     * address.
     */
    protected void setAddress(ChooseAddress info) {
        layout_null_address.setVisibility(View.GONE);
        layout_address.setVisibility(View.VISIBLE);
        text_shop_name_shangjiafabu.setText(info.getStore());

        // Joins the parts into one line, e.g. province "A", city "B", area "C", place "D" give
        // "A省B市CD".
        text_xiangxi_Address_id.setText(info.getProvince_name() + "省" + info.getCity_name() + "市" + info.getArea_name() + info.getPlace());
        city_name = info.getCity_name();
        ID = info.getUser_address_id();
        // Shows the default badge for any is_tacit value other than "0".
        if(info.getIs_tacit().equals("0")) {
            tv_default.setVisibility(View.GONE);
        }else {
            tv_default.setVisibility(View.VISIBLE);
        }

        String mobile_phone = info.getMobile_phone();
        if(StringUtils.isEmpty(mobile_phone)) {
            tv_mobile.setVisibility(View.GONE);
        }else {
            tv_mobile.setText(mobile_phone);
        }

        String tel = info.getTel();
        if(StringUtils.isEmpty(tel)) {
            tv_tel.setVisibility(View.GONE);
        }else {
            tv_tel.setText(tel);
        }
        shop_img =info.getShop_img();
        getShopAD(ID);
    }
    /**
     * Asynchronous: it returns at once, and is_shopImageAd changes only when the callback runs.
     */
    public void getShopAD(String id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("dhkj","dhkj");
        map.put("a_i","a");
        map.put("user_address_id",id);
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/updateversion/shopad_list", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                String status = jsonObject.getString("status");
                // Only status "1003" counts as having ads; any other status resets the flag to
                // false.
                if(status.equals("1003")) {
                    is_shopImageAd = true;
                }else {
                    is_shopImageAd =false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Returns through ADDRESS, which reloads the address list.
            case R.id.linear_Address_id_shangjiafabu:// 地址管理
                Intent intent_Address_id = new Intent(ShangJiaFaBuActivity.this,
                        AddressManageActivity.class);
                startActivityForResult(intent_Address_id, ADDRESS);
                break;
            case R.id.linear_car_style_name_shangjiafabu:// 车系选择
                // Opens the right drawer and puts a fresh brand fragment into it. The isFinishing
                // check avoids committing a transaction on a closing activity.
                drawerLayout.openDrawer(Gravity.RIGHT);
                CarBrandFragment brandFragment = new CarBrandFragment();
                if (!isFinishing()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.linear_drawer_XinXi, brandFragment)
                            .commit();
                }

                break;

            case R.id.relative_price_shangjiafabu:// 价格
                Intent intent_price = new Intent(getApplication(),
                        PriceActivity.class);
                startActivityForResult(intent_price, PRICE_INTENT);

                break;
            case R.id.relative_activity_type_shangjiafabu:// 活动类型
                Intent intent_style = new Intent(getApplication(),
                        ActivityStylePopupWindow.class);
                startActivityForResult(intent_style, ACTIVITY_TYPE);

                break;
            case R.id.relative_end_time_shangjiafabu:// 截至时间
                pvTime.show();
                break;
            case R.id.relative_Region_name_shangjiafabu:// 地区名称
                Intent intent_Region_name = new Intent(getApplication(),
                        RegionNamePopupWindow.class);
                // city_name stays null until an address has loaded.
                intent_Region_name.putExtra("city_name", city_name);
                startActivityForResult(intent_Region_name, REGION_NAME_INTENT);
                break;
            case R.id.image_shangjia_fabu:// 图片
                showPopMenu(1);
                break;
            case R.id.btn_baocun_shangjiafabu:// 车源发布
                // Ignores taps while an upload is in flight.
                if(!is_commit) {
                    setFaBu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects the form values, maps the activity label to its code, checks that every required
     * value is present, then checks the photo, logo and ad in that order before uploading.
     */
    private void setFaBu() {
        if(!StringUtils.isEmpty(str_price)) {
            // str_price holds ten-thousands of the currency, so it is scaled to whole units; a
            // non-numeric string makes parseFloat throw.
            price = (int)(Float.parseFloat(str_price) * 10000);
        }else {
            price = 0;
        }
        String end_time = text_end_time_shangjiafabu.getText().toString().trim();
        String address_id = ID;
        String manufacturer_id = bid;
        String car_style_name = text_car_style_name_shangjiafabu.getText().toString().trim();
        String car_style_id = car_id;
        String series_id = sid;
        String phone = getParameter("login_mobile", "");
        String region_name = text_Region_name_shangjiafabu.getText().toString().trim();
        String activity_type_str = text_activity_type_shangjiafabu.getText().toString();
        // These two labels are the only texts onActivityResult writes for the activity type; they
        // map to the codes "1" and "2", and anything else leaves the code empty, which fails
        // validation.
        if (activity_type_str.equals("团购")) {
            activity_type = "1";
        } else if (activity_type_str.equals("促销")) {
            activity_type = "2";
        }else {
            activity_type ="";
        }
        // manufacturer_id and series_id are not part of this check.
        if (price != 0 && !end_time.isEmpty()
                && address_id != null&& !car_style_name.isEmpty() && car_style_id != null
                && !phone.equals("") && !region_name.equals("")
                 && !activity_type.equals("")) {

            // paramMap is a field, so each attempt overwrites the same keys rather than building a
            // new map.
            paramMap.put("dhkj", "dhkj");
            paramMap.put("a_i", "a");
            paramMap.put("price", price+"");
            paramMap.put("end_time", end_time);
            paramMap.put("address_id", address_id);
            paramMap.put("user_id", user_id);
            paramMap.put("manufacturer_id", manufacturer_id);
            paramMap.put("car_style_name", car_style_name);
            paramMap.put("car_style_id", car_style_id);
            paramMap.put("series_id", series_id);
            paramMap.put("activity_name", "");
            paramMap.put("phone", phone);
            paramMap.put("region_name", region_name);
            paramMap.put("activity_type", activity_type);

            fileMap.put("file", file);

            // Each missing shop item opens address management with position 0 (logo) or 1 (ad) so
            // the user can add it there.
            if (isImage) {
                if(StringUtils.isEmpty(shop_img)) {
                    intentAddress("请上传门店LOGO！",0);
                }else if(!is_shopImageAd) {
                    intentAddress("请上传至少一张门店广告！",1);
                }else {
                    // Set before the request so the button stays locked while the upload runs.
                    is_commit =true;
                    OkHttpUtils.post().url("http://api.carsite.example/interface/brand/car_source").addFile("file",file.getName(),file).
                            params(MyOkHttpUtils.getParams(paramMap)).tag(TAG).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Clears the lock so the user can retry.
                            is_commit = false;
                            showDialog("示例网提示", "上传失败，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // Passes the reply to the handler with what = 1, where it is parsed
                            // and handled.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = response;
                            handler.sendMessage(msg);
                        }
                    });

                }
            } else {
                showToast("请上传图片");
            }
        } else {
            showToast("发布信息不能为空！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so a late reply cannot touch a destroyed activity.
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cancels the requests tagged with TAG, including the address list, shop-ad and upload
        // requests.
        MyOkHttpUtils.cancleTag(TAG);
        // Clears the statics only if they still point at this instance's views, so a newer
        // instance's views are not wiped.
        if (drawerLayout == findViewById(R.id.drawerLayout_layout)) {
            drawerLayout = null;
            text_car_style_name_shangjiafabu = null;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                // Reply statuses: 1001 unlocks with a parameter error. 1003 depends on data: 0
                // unlocks as failed, 1 returns RESULT_OK and finishes, 3 unlocks as already
                // published. 1015 shows a dialog that unlocks only when it is confirmed. Other
                // statuses or data values keep is_commit set.
                case 1:
                    String string = (String) msg.obj;
                    JSONObject parseObject = JSON.parseObject(string);
                    Object data = parseObject.get("data");
                    // The cast requires status to be a JSON number, and data is compared against
                    // boxed Integers.
                    int status = (Integer) parseObject.get("status");
                    switch (status) {
                        case 1001:
                            showToast("参数异常");
                            is_commit = false;
                            break;
                        case 1003:

                            if (data.equals(0)) {
                                is_commit = false;
                                showToast("发布失败");
                            } else if (data.equals(1)) {
                                showToast("发布成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if (data.equals(3)) {
                                is_commit = false;
                                showToast("此产品已发布");
                            }
                            break;
                        case 1015:
                            dialog();
                            break;
                    }
                case 2:
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Request parameters for the upload, refilled by each setFaBu call.
     */
    Map<String, String> paramMap = new HashMap<String, String>();
    Map<String, File> fileMap = new HashMap<String, File>();

    /**
     * The dialog's confirm button opens address management with the given position, using request
     * code 6 so that returning reloads the addresses.
     */
    private void intentAddress(String message, final int position) {
        final DialogShowUtils ad =new DialogShowUtils(ShangJiaFaBuActivity.this, false);
        ad.setTitle("示例网提示");
        ad.setMessage(message);
        ad.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShangJiaFaBuActivity.this, AddressManageActivity.class);
                intent.putExtra("position",position);
                startActivityForResult(intent,6);
                ad.dismiss();
            }
        });
    }

    /**
     * Shown for status 1015; the lock is released only when the user confirms.
     */
    private void dialog() {
        final DialogShowUtils ad =new DialogShowUtils(ShangJiaFaBuActivity.this, false);
        ad.setTitle("示例网提示");
        ad.setMessage("已发布过此款车");
        ad.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                is_commit =false;
                ad.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Final step of the photo flow: the cropped bitmap comes back in the result extras.
            case PHOTO_CUT_1:// 剪切
                if (data != null) {
                    setPicToView(data, 1);
                }
                break;
            case PHOTO_PICK_1:// 相册
                // A picked image goes to the crop screen, at 400 by 300 output.
                if (data != null)
                    startPhotoZoom(data.getData(), 400, 300, 1);
                break;
            case PHOTO_CARMERA_1:// 拍照
                // The camera wrote into file through EXTRA_OUTPUT, so that file is cropped; the
                // result intent is not used.
                if (resultCode == Activity.RESULT_OK)
                    startPhotoZoom(Uri.fromFile(file), 400, 300, 1);
                break;
            case PRICE_INTENT:// 设置价格
                if (data != null) {
                    // The raw string is kept for setFaBu; the label shows it through saveTwoPoints
                    // with the ten-thousand unit. An empty string later becomes price 0 and fails
                    // validation.
                    str_price = data.getStringExtra("price");
                    if (!str_price.isEmpty()) {
                        text_price_shangjiafabu.setText(StringUtils
                                .saveTwoPoints(str_price, 1) + "万");
                    } else {
                        showToast("价格不能为空");
                    }
                }
                break;
            case ACTIVITY_TYPE:// 活动类型
                // Result codes 2 and 3 set the two labels that setFaBu turns into "1" and "2"; any
                // other code keeps the current label.
                if (resultCode == 2) {
                    text_activity_type_shangjiafabu.setText("团购");
                } else if (resultCode == 3) {
                    text_activity_type_shangjiafabu.setText("促销");
                }
                break;
            case REGION_NAME_INTENT:// 地区名称
                // Code 5 selects the nationwide label with no extras read; code 6 reads
                // region_name from the result.
                if (resultCode == 5) {
                    text_Region_name_shangjiafabu.setText("全国");
                } else if (resultCode == 6) {
                    String str_region_name = data.getStringExtra("region_name");
                    text_Region_name_shangjiafabu.setText(str_region_name);
                }
                break;
            case ADDRESS :
                // Reloads the addresses, because they may have changed. getShopAD(ID) runs at once
                // with the previous ID; the reload callback queries again for whichever address it
                // shows.
                loadData(null);
                getShopAD(ID);
                break;
        }
    }

    /**
     * Reads style_name, sid, car_id and bid from the shared MyApplication map, closes the drawer
     * and shows the series name. It needs a live instance, since onDestroy can null the drawer and
     * the label.
     */
    public static void setShangjia() {

        drawerLayout.closeDrawer(Gravity.RIGHT);
        Map<String, String> map = MyApplication.getMap();
        String style_name = map.get("style_name");
        sid = map.get("sid");
        car_id = map.get("car_id");
        bid = map.get("bid");
        text_car_style_name_shangjiafabu.setText(style_name);
    }

    /**
     * Inflates the camera / album / cancel sheet and shows it at the bottom. The position argument
     * only reaches startPick and startCamera, which act on 1 alone.
     */
    private void showPopMenu(final int position) {
        View view = View.inflate(this, R.layout.share_popup_menu, null);
        TextView tv_paizhao = (TextView) view.findViewById(R.id.tv_pop_paizhao);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_pop_xiangce);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
        tv_paizhao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
                // When checkCameraPermission returns true, it requests the permission and does not
                // open the camera, so the user must tap again; otherwise the camera opens.
                if (PermissionUtils.checkCameraPermission(ShangJiaFaBuActivity.this)) {
                    PermissionUtils.requestCameraPermission(ShangJiaFaBuActivity.this);
                }else {
                    startCamera(mpopupWindow, position);
                }
            }
        });
        tv_xiangce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
                startPick(mpopupWindow, position);
            }
        });
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        // Tapping the dimmed area outside the sheet also dismisses it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });
        // 进入动画
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

        // 弹出动画
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_in));
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set so that focus and outside touches can dismiss the
            // popup.
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        mpopupWindow.setContentView(view);// 为popupWindow设置布局
        // Anchored to the image view only to get a window token; it fills the screen because of
        // MATCH_PARENT.
        mpopupWindow.showAtLocation(image_add, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();

    }

    // 选择图片
    protected void startPick(PopupWindow popwindow, int position) {
        // Dismissing again is harmless here, since callers have already dismissed it.
        popwindow.dismiss();
        // Opens the media picker for images; its result arrives as PHOTO_PICK_1.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        switch (position) {
            case 1:
                startActivityForResult(intent, PHOTO_PICK_1);
                break;
        }
    }

    // 拍照
    protected void startCamera(PopupWindow popwindow, int position) {
        // Writes the full-size photo into file through EXTRA_OUTPUT, so onActivityResult can crop
        // it from that file.
        popwindow.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2); // 调用前置摄像头
        intent.putExtra("autofocus", true); // 自动对焦

        intent.putExtra("fullScreen", false); // 全屏

        intent.putExtra("showActionIcons", false);
        switch (position) {
            case 1:
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                startActivityForResult(intent, PHOTO_CARMERA_1);
                break;
        }

    }

    // 裁剪处理
    private void startPhotoZoom(Uri uri, int x, int y, int position) {
        // Asks the system crop activity for a 1:1 crop box scaled to x by y. return-data makes the
        // bitmap come back in the result's "data" extra, which setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", x);
        intent.putExtra("outputY", y);
        intent.putExtra("return-data", true);
        switch (position) {
            case 1:
                startActivityForResult(intent, PHOTO_CUT_1);
                break;
        }

    }

    /**
     * Only position 1 is handled; the bitmap is compressed with ImageTools.comp, shown, and saved.
     */
    private void setPicToView(Intent data, int position) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bmp = extras.getParcelable("data");
            Bitmap bitmap = ImageTools.comp(bmp);
            switch (position) {
                case 1:
                    // A null bitmap leaves isImage unchanged, so the earlier photo state remains.
                    if (bitmap != null) {
                        image_add.setImageBitmap(bitmap);
                        saveCropPic(bitmap, 1);
                        // isImage is set even if saveCropPic fails to write, because that failure
                        // is only printed.
                        isImage = true;
                    }
                    break;
            }
        }
    }

    // 将裁剪后的图片保存到文件
    private void saveCropPic(Bitmap bitmap, int position) {
        // Encodes to PNG, where the quality value has no effect, and then overwrites file, which
        // setFaBu uploads.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        FileOutputStream fos = null;
        byte[] photodata;
        photodata = baos.toByteArray();
        switch (position) {
            case 1:
                try {
                    fos = new FileOutputStream(file);
                    fos.write(photodata);
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally, so file handles are released even after
                    // a write error.
                    try {
                        if (baos != null)
                            baos.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

}
