/*
 * Checks the user's current password before letting them set a new one. initMyView reads the
 * stored login mobile and wires the button. onClick requires a non-blank old password, then next
 * posts the mobile and the trimmed password and reacts to the numeric "callback" field of the JSON
 * reply. onDestroy passes the same TAG that was given to downjson to MyOkHttpUtils.cancleTag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class PwdSettingActivity extends BaseActivity {
    /**
     * Tag attached to the request sent by next and handed to cancleTag in onDestroy.
     */
    private static final String TAG = "PwdSettingActivity";
    private EditText et_old_pwd;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(true, true, "修改密码", "1", "", 0, false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    public void initMyView() {
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        // Read once at setup; it falls back to an empty string when nothing is stored under
        // login_mobile.
        mobile = getParameter("login_mobile","");
        findViewById(R.id.btn_next_pwd).setOnClickListener(this);
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_next_pwd:
                // Whitespace-only input counts as empty, which matches the trimmed value that next
                // sends.
                if(!et_old_pwd.getText().toString().trim().isEmpty()){
                    next(mobile);
                }else {
                    showToast("原密码不能为空");
                }
                break;
        }
    }

    private void next(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("a_i","a");
        map.put("dhkj", "dhkj");
        map.put("mobile",mobile);
        map.put("password",et_old_pwd.getText().toString().trim());
        MyOkHttpUtils.downjson("http://api.carapp.example/interface/login/didUppwd", TAG, map,new MyStringCallBack(){
            @Override
            public void stringReturn(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // get returns the parsed value as an Object, so it equals the Integer 1003 or
                    // 1005 only when the server sends a JSON number, not a quoted string.
                    Object code = jsonObject.get("callback");
                    // 1003 opens PwdNewActivity and 1005 clears the field for another try. Any
                    // other value, or a reply without "callback" (JSONException), leaves the
                    // screen unchanged.
                    if (code.equals(1003)){
                        Intent intent = new Intent(getApplication(), PwdNewActivity.class);
                        startActivity(intent);
                    }else if(code.equals(1005)){
                        showToast("密码不正确");
                        et_old_pwd.setText("");
                        et_old_pwd.setFocusable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyOkHttpUtils.cancleTag(TAG);
    }
}
