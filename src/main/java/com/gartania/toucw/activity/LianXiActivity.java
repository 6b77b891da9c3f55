/*
 * Edits a user's mobile, QQ and w contact fields, filled from the launching intent's extras where
 * they are present. Saving checks the mobile number, where an empty value is accepted, and posts
 * all three fields with the stored user id and integral_flag. If the server returns status "1003",
 * the screen replaces the CustomerInfoActivity instance with a new one and closes itself.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LianXiActivity extends BaseActivity {

    private static final String TAG = "LianXiActivity";
    private EditText shou;
    private EditText QQ;
    private EditText WW;
    private Button Lbaocun;
    private String yonghuid;
    private TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "联系方式", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.lianxifangshi;
    }

    @Override
    public void initMyView() {
        yonghuid = getParameter("userid", "");
        shou = (EditText) findViewById(R.id.shouji);
        QQ = (EditText) findViewById(R.id.qq);
        WW = (EditText) findViewById(R.id.w);
        Lbaocun = (Button) findViewById(R.id.lbaocun);
        tv_phone = (TextView) findViewById(R.id.textView3);
        // This label shows the stored login mobile and is separate from the editable mobile field.
        tv_phone.setText(getParameter("login_mobile", ""));
        Lbaocun.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String shouji = shou.getText().toString().trim();
                // An empty mobile passes so the user can clear it; a non-empty one must pass
                // StringUtils.checkPhone, and a failing value is cleared from the field.
                if (shouji.isEmpty() || checkPhone(shouji)) {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("phone", shouji);
                    // Only the mobile number travels in the map; loadData reads QQ and w straight
                    // from their fields when it runs.
                    loadData(map);
                } else {
                    shou.setText("");
                    showToast("请输入正确的手机号");
                }

            }
        });
        Intent intent = getIntent();
        String str_qq = intent.getStringExtra("qq");
        String str_weixin = intent.getStringExtra("weixin");
        String str_shouji = intent.getStringExtra("shouji");
        // A null extra leaves that field with its layout default.
        if (str_qq != null) {
            QQ.setText(str_qq);
        }
        if (str_weixin != null) {

            WW.setText(str_weixin);
        }
        if (str_shouji != null) {
            shou.setText(str_shouji);
        }
    }


    @Override
    public void loadData(HashMap<String, String> map) {
        String qq = QQ.getText().toString().trim();
        String w = WW.getText().toString().trim();
        String shouji = map.get("phone");
        String integral_flag = getParameter("integral_flag", "");
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("dhkj", "dhkj");
        maps.put("a_i", "a");
        maps.put("user_id", yonghuid);
        maps.put("qq", qq);
        maps.put("m", shouji);
        maps.put("w", w);
        maps.put("integral_flag", integral_flag);
        MyOkHttpUtils.downjson("http://api.carportal.example/interface/user/addQWM", TAG, maps, new MyStringCallBack() {
            @Override
            public void stringReturn(String result) {
                processu(result);
            }
        });
    }

    /**
     * Any status other than "1003", or an unparseable response, leaves the screen open without any
     * message.
     */
    private void processu(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String status = jo.getString("status");
            if (status.equals("1003")) {
                showToast("保存成功");
                // Finishes the instance held in the static CustomerInfoActivity.activity, starts a
                // new one, and then closes this screen.
                CustomerInfoActivity.activity.finish();
                Intent intent = new Intent(LianXiActivity.this, CustomerInfoActivity.class);
                startActivity(intent);
                finish();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 正则表达式 验证手机号
     */
    public boolean checkPhone(String phone) {
        return StringUtils.checkPhone(phone);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
