/*
 * Confirms a phone number before a password change. The get-code button calls loadData, which
 * checks the number and posts it to the forget-password endpoint. parserYZM stores the returned
 * callback value and code in fields. The next button compares the typed code with that stored code
 * and, on a match, passes the number to NextChangeMimaActivity.
 */
package com.gartania.toucw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CountTimeUtils;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMimaActivity extends BaseActivity {
	private static final String TAG = "ChangeMimaActivity";
	private EditText et_phone;
	private EditText et_yzm;
	private Button bt_get;
	private Button bt_next;
	/**
	 * Code returned by the server; it stays null until a response parses, so the next button
	 * rejects every entry before then.
	 */
	private String yzm;
	private String callback;
	private String mobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "确认手机号", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_change_mima;
	}

	@Override
	public void initMyView() {
		et_phone = (EditText) findViewById(R.id.txt_phone_change_mima);
		et_yzm = (EditText) findViewById(R.id.txt_yzm_change_mima);
		bt_get = (Button) findViewById(R.id.btn_yzm_change_mima);
		bt_next = (Button) findViewById(R.id.btn_next_change_mima);
		bt_get.setOnClickListener(this);
		bt_next.setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// Stored in the field before validation, so the number handed to the next screen is the
		// one in the box when the get-code button was last pressed, not what is typed later.
		mobile = et_phone.getText().toString().trim();
		if (StringUtils.isEmpty(mobile)) {
			showToast("请输入手机号");
		} else if (!StringUtils.checkPhone(mobile)) {
			showToast("手机号格式错误");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("a_i", "a");
			map.put("dhkj", "dhkj");
			map.put("mobile", mobile);
			MyOkHttpUtils.downjson("http://api.app.example/interface/login/forgetpwd", TAG, map, new MyStringCallBack() {
				@Override
				public void stringReturn(String result) {
					parserYZM(result);
				}
			});
		}
	}

	private void parserYZM(String jsonString) {
		try {
			if (!StringUtils.isEmpty(jsonString)) {
				JSONObject object = new JSONObject(jsonString);
				callback = object.getString("callback");
				yzm = object.getString("yzm");
				if ("1003".equals(callback)) {
					// Starts a 60-second countdown on the get-code button: 60000 ms in total, with
					// one tick every 1000 ms.
					new CountTimeUtils(60000, 1000, bt_get).start();
					showToast("验证码已发送");
				} else if ("1006".equals(callback)) {
					showToast("每天获得验证码的数量不能超过五条");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_yzm_change_mima:
			loadData(null);
			break;
		case R.id.btn_next_change_mima:
			String edit_yzm = et_yzm.getText().toString().trim();
			// Both checks must pass; for example, "12345" fails on length even if it matched the
			// stored code.
			if (edit_yzm.length() == 6 && edit_yzm.equals(yzm)) {
				Intent intent = new Intent(this, NextChangeMimaActivity.class);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
				finish();
			} else {
				showToast("验证码错误");
			}
			break;
		}
	}
}
