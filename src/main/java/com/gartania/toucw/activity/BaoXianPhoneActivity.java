/*
 * Collects and verifies a phone number before the insurance detail screen. The phone field shows a
 * hint while its text fails StringUtils.checkPhone, and the code button requests an SMS code and
 * keeps the code returned by the server in yzm. The next button compares the typed code with yzm.
 * On a match it starts a registration-login request, opens BaoXianDetailActivity with the purchase
 * extras this screen received and finishes; otherwise it shows the error hint.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CountTimeUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoXianPhoneActivity extends BaseActivity {

    private static final String TAG = "BaoXianPhoneActivity";

    private TextView tv_phone_tishi;

    //手机号码
    private EditText ed_phone;
    //验证码
    private EditText ed_yzm;
    //获取验证码
    private TextView tv_yzm;
    //提示
    private TextView tv_tishi;
    //下一步
    private TextView tv_next;
    //服务器返回的验证码
    private String yzm;

    @Override
    public int getLayout() {
        return R.layout.activity_baoxian_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "预留手机号", "1", "", 0, false);
    }

    @Override
    public void initMyView() {
        tv_phone_tishi = (TextView) findViewById(R.id.tv_phone_tishi);
        ed_phone = (EditText) findViewById(R.id.ed_baoxian_phone);
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = ed_phone.getText().toString();
                // Re-checked after every edit, so the hint appears while typing and hides once the
                // number passes checkPhone.
                if (!StringUtils.checkPhone(phone)) {
                    tv_phone_tishi.setVisibility(View.VISIBLE);
                } else {
                    tv_phone_tishi.setVisibility(View.INVISIBLE);
                }
            }
        });
        ed_yzm = (EditText) findViewById(R.id.ed_baoxian_yzm);
        tv_yzm = (TextView) findViewById(R.id.btn_yzm);
        tv_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ed_phone.getText().toString();
                // With an invalid number the tap does nothing; the hint from the watcher is the
                // only feedback.
                if (StringUtils.checkPhone(phone)) {
                    getYzm(phone);
                }
            }
        });
        tv_tishi = (TextView) findViewById(R.id.tv_baoxian_yzm_tishi);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_yzm = ed_yzm.getText().toString();
                // yzm stays null until a reply with callback 1003 arrives. Before that, any input,
                // even an empty one, fails the match and shows the hint.
                if (str_yzm.equals(yzm)) {
                    // The login request is asynchronous; the next screen opens and this activity
                    // finishes without waiting for its reply.
                    getDengLu(ed_phone.getText().toString());
                    Intent intent = new Intent(BaoXianPhoneActivity.this, BaoXianDetailActivity.class);
                    Intent intent2 = getIntent();
                    // Forwards five extras unchanged from the Intent that opened this screen.
                    intent.putExtra("purchase_way", intent2.getStringExtra("purchase_way"));
                    intent.putExtra("insurance_offer_id", intent2.getStringExtra("insurance_offer_id"));
                    intent.putExtra("insurance_id", intent2.getStringExtra("insurance_id"));
                    intent.putExtra("car_price", intent2.getStringExtra("car_price"));
                    intent.putExtra("insurance_name", intent2.getStringExtra("insurance_name"));
                    startActivity(intent);
                    finish();
                } else {
                    tv_tishi.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Nothing to load; this screen sends requests only on button taps.
     */
    @Override
    public void loadData(HashMap<String, String> params) {

    }

    //获取验证码
    private void getYzm(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("mobile", phone);
        MyOkHttpUtils.downjson("http://api.autoportal.example/interface/Insurance/register", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the three callback codes below are handled; any other value is ignored
                    // without a toast.
                    String callback = jsonObject.getString("callback");
                    if (callback.equals("1003")) {
                        yzm = jsonObject.getString("yzm");
                        // Passes 60 000 ms in total with 1 000 ms steps to CountTimeUtils for the
                        // code button, after the code has been stored.
                        new CountTimeUtils(60 * 1000L, 1000L, tv_yzm).start();
                        showToast("验证码已发送");
                    } else if (callback.equals("1006")) {
                        showToast("每个用户每天只能获取5条验证码");
                    } else if (callback.equals("1007")) {
                        showToast("获取验证码失败，请重新尝试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取验证码失败，请重新尝试");
                }
            }
        });
    }

    //登录
    private void getDengLu(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dhkj", "dhkj");
        map.put("a_i", "a");
        map.put("mobile", phone);
        MyOkHttpUtils.downjson("http://api.autoportal.example/interface/Insurance/get_register_pwd", TAG, map, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Reads the id from the first element of the user_id array. A missing key or
                    // an empty array throws, so the login flag is not saved and only a stack trace
                    // is printed.
                    JSONArray jsonArray = object.getJSONArray("user_id");
                    String user_id = jsonArray.getJSONObject(0).getString("user_id");
                    // The login flag is saved before getPerson is called with the id.
                    SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "isLogin", "1");
                    LoginActivity.getPerson(user_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
