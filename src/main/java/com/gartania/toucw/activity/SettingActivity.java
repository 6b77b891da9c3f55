/*
 * Runs a settings screen that switches a dim night brightness, picks one of three font sizes,
 * shows and clears the cache size, calls a support number fetched from a server, opens other
 * screens and logs the user out. Choices are written with saveParameter and read back with
 * getParameter. onCreate starts the phone request and the cache read, and both write into text
 * views that initMyView looks up. onResume reloads the login flag and registers a brightness
 * receiver, which onDestroy unregisters before it cancels the requests tagged with TAG.
 */
package com.gartania.toucw.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gartania.toucw.HomeActivity;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ClearUtils1;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    /**
     * Also the tag the phone request is sent under, so MyOkHttpUtils.cancleTag(TAG) in onDestroy
     * can cancel it.
     */
    private static final String TAG="SettingActivity";
    private TextView tv_cache;
    private TextView tv_center,tv_small,tv_big;
    private ToggleButton tog_night;
    /**
     * Kept in a field so onResume can unregister the previous receiver before registering a new
     * one, and so onDestroy can release it.
     */
    HomeActivity.ScreenBroadCastReceiver receiver;
    /**
     * The code treats "1" as logged in and "0" as logged out. It defaults to "0" when nothing is
     * stored and is re-read on each onResume.
     */
    private String isLogin;
    private TextView tv_phone;
    private static final int RESULT_SETTING=0x000F;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "设置", "1", "", View.VISIBLE, false);
        // The reply comes back through a callback, so until parserPhone sets it, tv_phone holds
        // the layout's text.
        requestPhone();
        getFile();
    }

    //实现布局页面的抽象方法
    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }
    //实现处理数据的抽象方法
    @Override
    public void loadData(HashMap<String, String> map) {

    }
    //初始化布局页面的数据
    @Override
    public void initMyView() {
        isLogin = getParameter("isLogin", "0");
        tv_phone = (TextView) findViewById(R.id.tv_phone1);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        tog_night = (ToggleButton) findViewById(R.id.tog_btn_setting);
        tog_night.setOnClickListener(this);
        findViewById(R.id.rl_cleaner).setOnClickListener(this);
        findViewById(R.id.rl_contact).setOnClickListener(this);
        findViewById(R.id.rl_FAQ).setOnClickListener(this);
        findViewById(R.id.rl_about_us).setOnClickListener(this);
        findViewById(R.id.rl_password_setting).setOnClickListener(this);
        findViewById(R.id.btn_back_login).setOnClickListener(this);
        tv_small = (TextView) findViewById(R.id.textView_small_setting);
        tv_center = (TextView) findViewById(R.id.textView_center_setting);
        tv_big = (TextView) findViewById(R.id.textView_big_setting);
        tv_small.setOnClickListener(this);
        tv_center.setOnClickListener(this);
        tv_big.setOnClickListener(this);
        findViewById(R.id.rl_ewm_setting_activity).setOnClickListener(this);
        findViewById(R.id.rl_yijianfankui).setOnClickListener(this);

        // Only the exact value "40", which the night toggle saves, counts as night mode. The
        // default "102" and any other saved brightness leave the toggle unchecked.
        String data = getParameter("screen", "102");
        if ("40".equals(data)) {
            tog_night.setChecked(true);
        } else {
            tog_night.setChecked(false);
        }
        // Highlights only the saved font choice, and the other two labels keep their layout
        // colour.
        getFontSize();
    }
    //为页面中的组件设置点击事件监听器
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The system brightness is read on every click, but only the night-off branch uses it.
        int screen = getScreen(SettingActivity.this);
        // Shared broadcast with action "receiver". Only the toggle case adds "size" and sends it.
        Intent intent = new Intent("receiver");
        switch (v.getId()) {
            case R.id.rl_yijianfankui:
                Intent intent_yijian = new Intent(SettingActivity.this, YiJianFanKuiActivity.class);
                startActivity(intent_yijian);
                break;
            case R.id.rl_ewm_setting_activity:
                Intent intent_ewm = new Intent(SettingActivity.this, EWMShowActivity.class);
                startActivity(intent_ewm);
                break;
            // The three font cases save "0", "1" or "2" under fontStatus, which are the values
            // getFontSize checks. Each colours its own label blue and the other two gray.
            case R.id.textView_big_setting:
                saveParameter("fontStatus", "2");
                tv_small.setTextColor(Color.GRAY);
                tv_center.setTextColor(Color.GRAY);
                tv_big.setTextColor(Color.parseColor("#126FA6"));
                break;
            case R.id.textView_center_setting:
                saveParameter("fontStatus", "1");
                tv_small.setTextColor(Color.GRAY);
                tv_center.setTextColor(Color.parseColor("#126FA6"));
                tv_big.setTextColor(Color.GRAY);
                break;
            case R.id.textView_small_setting:
                saveParameter("fontStatus", "0");
                tv_small.setTextColor(Color.parseColor("#126FA6"));
                tv_center.setTextColor(Color.GRAY);
                tv_big.setTextColor(Color.GRAY);
                break;
            case R.id.tog_btn_setting:
                // A ToggleButton flips its checked state before the click listener runs, so this
                // is the new state. When on, 40 becomes a window brightness of 40/255 ≈ 0.157.
                if (tog_night.isChecked()) {//夜间模式开
                    setScreen(SettingActivity.this, 40);
                    saveParameter("screen", "40");
                    intent.putExtra("size", 40);
                    sendBroadcast(intent);
                } else {    //夜间模式关
                    // Restores the window to the system brightness and saves it, for example 128 →
                    // about 0.502 and "128". A failed read gives 0. Any value other than 40 shows
                    // the toggle as off on the next visit.
                    setScreen(SettingActivity.this, screen);
                    saveParameter("screen", screen + "");
                    intent.putExtra("size", screen);
                    sendBroadcast(intent);
                }
                break;
            case R.id.rl_cleaner:
                // The cache is cleared only on confirm. The dialog then re-reads the size so the
                // label shows what is left.
                final DialogShowUtils ad = new DialogShowUtils(SettingActivity.this, true);
                ad.setTitle("示例平台提示");
                ad.setMessage("确定要清理缓存吗？");

                ad.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SettingActivity.this.clear();
                        try {
                            // If reading the size throws, the label keeps its old text and the
                            // dialog is still dismissed.
                            String sumCacher = ClearUtils1.getTotalCacheSize(SettingActivity.this);
                            tv_cache.setText(sumCacher);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ad.dismiss();
                    }
                });
                ad.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
                break;

            case R.id.rl_contact:
                final DialogShowUtils ad1 = new DialogShowUtils(SettingActivity.this, true);
                ad1.setTitle("示例平台提示");
                // The message uses tv_phone as it reads at click time, so it shows the layout's
                // text if the server has not answered yet.
                ad1.setMessage("拨打电话" + tv_phone.getText().toString());

                ad1.setPositiveButton("呼叫", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The number is trimmed into a tel: URI. ACTION_CALL dials without a
                        // dialer screen and needs CALL_PHONE.
                        Uri telUri = Uri.parse("tel:" + tv_phone.getText().toString().trim());
                        Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                        //没有拨打电话权限时不拨打
                        if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Asks for the permission with request code 1 and returns with the
                            // dialog still open. This click places no call, and pressing Call
                            // again once the permission is granted does.
                            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        startActivity(intent);
                        ad1.dismiss();
                    }
                });
                ad1.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad1.dismiss();
                    }
                });
                break;
            case R.id.rl_FAQ:
                Intent intent_FAQ = new Intent(SettingActivity.this, FAQActivity.class);
                startActivity(intent_FAQ);
                break;
            case R.id.rl_about_us:
                Intent intent_About_us = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent_About_us);
                break;
            case R.id.rl_password_setting:
                // Any stored value other than "1" or "0" opens neither screen.
                if (isLogin.equals("1")) {
                    Intent intent_pwd_setting = new Intent(SettingActivity.this, PwdSettingActivity.class);
                    startActivity(intent_pwd_setting);
                } else if (isLogin.equals("0")) {
                    Intent intent_login = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
            case R.id.btn_back_login:
                // A logged-out user gets a toast and no confirmation dialog.
                if ("0".equals(isLogin)) {
                    showToast("您尚未登录");
                    return;
                }
                final DialogShowUtils ad2 = new DialogShowUtils(SettingActivity.this, true);
                ad2.setTitle("示例平台提示");
                ad2.setMessage("确定要退出登录吗？");

                ad2.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goOutLogin();
                        ad2.dismiss();
                    }
                });
                ad2.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad2.dismiss();
                    }
                });
                break;

        }
    }

    //放在主线程中获取缓存
    private void getFile() {
        // Runs on the main thread. If reading the size fails, the stack trace is printed and the
        // label keeps its layout text.
        try {
            String sumCacher = ClearUtils1.getTotalCacheSize(this);
            tv_cache.setText(sumCacher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void clear() {
        // The confirm button of the clear-cache dialog calls this and then re-reads the size.
        ClearUtils1.clearAllCache(this);
    }

    //设置APP界面的屏幕亮度值
    private void setScreen(Activity activity, int i) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Scales a 0–255 value to the window's 0–1 range: 255 → 1.0 and 40 → about 0.157.
        lp.screenBrightness = Float.valueOf(i) * (1f / 255f);
        activity.getWindow().setAttributes(lp);

    }

    //获取屏幕的亮度
    private int getScreen(Activity activity) {
        // Returns 0 if the system setting cannot be read.
        int value = 0;
        try {
            value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
//按保存的字体大小标出选中项

    private void getFontSize() {
        // Defaults to "1", so with nothing saved the middle label is highlighted. An unrecognised
        // value highlights none of them.
        String data = getParameter("fontStatus", "1");
        if ("0".equals(data)) {
            tv_small.setTextColor(Color.parseColor("#126FA6"));
        } else if ("1".equals(data)) {
            tv_center.setTextColor(Color.parseColor("#126FA6"));
        } else if ("2".equals(data)) {
            tv_big.setTextColor(Color.parseColor("#126FA6"));
        }
    }

    private void goOutLogin() {
        // Blanks the stored user fields and sets the status flags to fixed values. isLogin "0"
        // makes this screen treat the user as logged out on its next read.
        saveParameter("userid", "");
        saveParameter("zhuangtai", "");
        saveParameter("name", "");
        saveParameter("login_mobile", "");
        saveParameter("isLogin", "0");
        saveParameter("img", "");
        saveParameter("shopOrPerson", "");
        saveParameter("bzjStatus", "0");
        saveParameter("rzStatus", "1");
        saveParameter("user_address_id", "");
        saveParameter("company_type", "");
        // Hands result code 15 back to whatever started this screen for a result, then closes it.
        setResult(15);

        finish();
    }

    //从服务器拿到联系的电话号码
    private void requestPhone() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("a_i", "a");
        param.put("dhkj", "dhkj");
        // The request is tagged with TAG so onDestroy can cancel it, and the response string goes
        // to parserPhone.
        MyOkHttpUtils.downjson("http://api.carsite.example/interface/common/get_phone", TAG, param, new MyStringCallBack() {
            @Override
            public void stringReturn(String json) {
                parserPhone(json);
            }
        });
    }

    private void parserPhone(String json) {
        try {
            // Expects a JSON object with a "phone" field. Malformed JSON or a missing key is
            // caught, printed, and leaves tv_phone unchanged.
            JSONObject object = new JSONObject(json);
            String phone = object.getString("phone");
            tv_phone.setText(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here so that after a trip to the login screen the password and logout clicks see
        // the new state.
        isLogin = getParameter("isLogin", "0");
        // Unregistering before re-registering stops repeated resumes from stacking several
        // receivers for the same action.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new HomeActivity.ScreenBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver");
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, then cancels any request still tagged with TAG.
        unregisterReceiver(receiver);
        MyOkHttpUtils.cancleTag(TAG);
    }
}
