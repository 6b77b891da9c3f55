/*
 * Collects a car's details and saves them to the user's garage on the server. Brand, series and
 * model come from a CarBrandFragment in a right-side drawer; once that choice is in
 * MyApplication's map, the static setAddMyCar closes the drawer and copies the ids into static
 * fields. Mileage, plate, VIN and engine number come back from child activities through
 * onActivityResult, keyed by result code, and the registration date comes from a date picker. The
 * title-bar save action runs loadData, which checks the required fields, posts all values and
 * finishes with RESULT_OK on either of two accepted statuses.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.fragment.CarBrandFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddCarActivity extends BaseActivity {

    /**
     * These fields are static so that the static setAddMyCar can reach them. They hold the views
     * and IDs of the most recently created instance. The views are cleared when it is destroyed.
     */
    private static DrawerLayout drawerLayout;
    private static TextView tv_car_style_name_add;
    /**
     * Brand, series and model ids from the last drawer selection; null until setAddMyCar fills
     * them, and sent as they are by loadData.
     */
    private static String sid;
    private static String car_id;
    private static String bid;
    private TextView tv_km_number_add;
    private TextView tv_plate_date_add;
    private TextView tv_vin_mycar_add;
    private TextView tv_plate_mycar_add;
    private TextView tv_engine_mycar_add;

    /**
     * Trimmed copies of the displayed values, refreshed by loadData on each save attempt.
     */
    private String km_number;
    private String register_date;
    private String plate_number;
    private String engine_number;
    private String vin_code;
    private String user_id;

    private TimePickerView pvTime;

    private static final String TAG = "AddCarActivity";
    /**
     * Holds the activity only weakly, so a queued message cannot keep a destroyed activity in
     * memory.
     */
    private SecureHandler handler = new SecureHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "添加爱车", "2", "保存", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mycar_xinxi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static views only while they still belong to this instance's layout, so
        // destroying an older instance does not cut off a newer one that has already replaced
        // them.
        if (drawerLayout != null && drawerLayout == findViewById(R.id.drawerLayout_mycar_xinxi)) {
            drawerLayout = null;
            tv_car_style_name_add = null;
        }
    }

    @Override
    public void initMyView() {

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_mycar_xinxi);

        // Falls back to "0" when no user id is stored.
        user_id = SharedPreferencesUtil.getStringData(AddCarActivity.this, "userid", "0");

        tv_car_style_name_add = (TextView) findViewById(R.id.tv_car_style_name_xinxi);
        tv_km_number_add = (TextView) findViewById(R.id.tv_km_number_xinxi);
        tv_plate_date_add = (TextView) findViewById(R.id.tv_plate_date_xinxi);
        tv_vin_mycar_add = (TextView) findViewById(R.id.tv_vin_mycar_xinxi);
        tv_plate_mycar_add = (TextView) findViewById(R.id.tv_plate_mycar_xinxi);
        tv_engine_mycar_add = (TextView) findViewById(R.id.tv_engine_mycar_xinxi);

        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.car_type_layout_mycar_xinxi).setOnClickListener(this);
        findViewById(R.id.logbook_layout_mycar_xinxi).setOnClickListener(this);
        findViewById(R.id.plate_date_layout_mycar_xinxi).setOnClickListener(this);
        findViewById(R.id.plate_layout_mycar_xinxi).setOnClickListener(this);
        findViewById(R.id.vin_layout_mycar_xinxi).setOnClickListener(this);
        findViewById(R.id.engine_layout_mycar_xinxi).setOnClickListener(this);

        // Day-precision picker that starts on today, does not wrap around when scrolled, and can
        // be dismissed by tapping outside.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A date that is not before the current moment is rejected with a toast, and the
                // field keeps its old value.
                if (date.before(new Date())) {
                    tv_plate_date_add.setText(StringUtils.getTime(date));
                } else {
                    showToast("请选择有效日期");
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:             // 保存爱车
                loadData(null);
                break;
            case R.id.car_type_layout_mycar_xinxi:
                drawerLayout.openDrawer(Gravity.RIGHT);
                // Each open replaces the drawer content with a new brand fragment, so the
                // selection restarts from the brand list; the transaction is skipped once the
                // activity is finishing.
                if (! isFinishing()) {
                    CarBrandFragment brandFragment = new CarBrandFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.linear_drawer_XinXi, brandFragment).commit();
                }
                break;
            case R.id.logbook_layout_mycar_xinxi:
                // The request codes passed here are never read back; onActivityResult dispatches
                // on the result code each child returns.
                Intent intent_logbook = new Intent(AddCarActivity.this, LogBookActivity.class);
                startActivityForResult(intent_logbook, 0);
                break;
            case R.id.plate_date_layout_mycar_xinxi:
                pvTime.show();
                break;
            case R.id.plate_layout_mycar_xinxi:
                Intent intent_plate_number = new Intent(AddCarActivity.this, PlateNumberActivity.class);
                startActivityForResult(intent_plate_number, 1);
                break;
            case R.id.vin_layout_mycar_xinxi:
                Intent intent_vin = new Intent(AddCarActivity.this, VINActivity.class);
                startActivityForResult(intent_vin, 2);
                break;
            case R.id.engine_layout_mycar_xinxi:
                Intent intent_engine = new Intent(AddCarActivity.this, EngineActivity.class);
                startActivityForResult(intent_engine, 3);
                break;
        }
    }

    /**
     * Called from outside with no instance argument, so it works through the static fields and
     * returns silently when no instance is alive.
     */
    public static void setAddMyCar() {
        if (drawerLayout == null || tv_car_style_name_add == null) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.RIGHT);

        Map<String, String> map = MyApplication.getMap();
        // An empty map still closes the drawer but leaves the previous selection and its ids
        // unchanged.
        if (! map.isEmpty()) {
            String style_name = map.get("style_name");  //车款名称
            sid = map.get("sid");       // 系列id
            car_id = map.get("car_id"); // car_id车款id
            bid = map.get("bid");       // 品牌id

            tv_car_style_name_add.setText(style_name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode: 1 is mileage, 2 plate, 3 VIN and 4 engine number; any other
        // code, including a cancel (0), changes nothing.
        switch (resultCode) {
            case 1:
                if (data != null) {

                    String km_number = data.getStringExtra("km_number");
                    // An empty mileage shows a toast and keeps the value already displayed.
                    if (km_number.isEmpty()) {
                        showToast("当前公里数不能为空");
                    } else {
                        tv_km_number_add.setText(StringUtils.saveTwoPoints(km_number, 1));
                    }
                }
                break;
            case 2:
                if (data != null) {
                    String plate_number = data.getStringExtra("plate_number");
                    tv_plate_mycar_add.setText(plate_number);
                }
                break;
            case 3:
                if (data != null) {
                    String vin_code = data.getStringExtra("vin_code");
                    tv_vin_mycar_add.setText(vin_code);
                }
                break;
            case 4:
                if (data != null) {
                    String engine = data.getStringExtra("engine");
                    tv_engine_mycar_add.setText(engine);
                }
                break;
        }
    }

    @Override
    public void loadData(HashMap<String, String> map) {

        // Values are read back from the labels rather than kept from onActivityResult, so whatever
        // is on screen is what gets saved.
        register_date = tv_plate_date_add.getText().toString().trim();
        String car_style_name = tv_car_style_name_add.getText().toString().trim();
        km_number = tv_km_number_add.getText().toString().trim();
        plate_number = tv_plate_mycar_add.getText().toString().trim();
        engine_number = tv_engine_mycar_add.getText().toString().trim();
        vin_code = tv_vin_mycar_add.getText().toString().trim();

        // Only the registration date, mileage and model name are required; plate, engine and VIN
        // are sent as whatever their labels hold, possibly empty.
        if (! StringUtils.isEmpty(register_date) && ! StringUtils.isEmpty(km_number) && ! StringUtils.isEmpty(car_style_name)) {

            // Any map passed in is replaced, so callers such as the save click can pass null.
            map = new HashMap<>();
            map.put("dhkj", "dhkj");
            map.put("a_i", "a");
            map.put("brand_id", bid);
            map.put("series_id", sid);
            map.put("user_id", user_id);
            map.put("car_id", car_id);
            map.put("km_number", km_number);
            map.put("register_date", register_date);
            map.put("plate_number", plate_number);
            map.put("engine_number", engine_number);
            map.put("vin_code", vin_code);
            MyOkHttpUtils.downjson("http://api.carservice.example/interface/user/mycar", "AddCarActivity", map, new MyStringCallBack() {
                @Override
                public void stringReturn(String result) {
                    JSONObject obj_json = JSON.parseObject(result);
                    Object status = obj_json.get("status");

                    // fastjson returns a JSON integer as an Integer, so these equals checks match
                    // only numeric statuses. 1003 means saved and 2001 means the car was already
                    // added; both finish with RESULT_OK, and any other status leaves the screen
                    // open with no message.
                    if (status.equals(1003)) {
                        showToast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if (status.equals(2001)) {
                        showToast("已添加过此款爱车");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            showToast("必填信息不能为空");
        }
    }

    /**
     * A static nested class holds no hidden reference to the activity; it reaches it only through
     * the weak reference, and a null from get means the activity is gone.
     */
    private static class SecureHandler extends Handler {
        private final WeakReference<AddCarActivity> mActivity;

        public SecureHandler(AddCarActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            AddCarActivity fragment = mActivity.get();
            if (fragment != null) {
                switch (msg.what) {

                }
            }
        }
    }
}
