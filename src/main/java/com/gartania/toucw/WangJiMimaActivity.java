/*
 * First step of the forgotten-password flow: loadData validates the phone and posts it to
 * forgetpwd, and parserYZM keeps the returned "callback" and "yzm" in fields. The next button then
 * compares the typed code with that stored yzm. When the phone is valid and the code matches, it
 * opens NextChangeMimaActivity with the number in the "mobile" extra and finishes this screen.
 */
package com.gartania.toucw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CountTimeUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WangJiMimaActivity extends BaseActivity {

	private EditText et_phone,et_yzm;
	private Button bt_get;
	private String callback;
	private String mobile;
	private String yzm;
	private static final String TAG = "WangJiMimaActivity";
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
		findViewById(R.id.btn_next_change_mima).setOnClickListener(this);
		bt_get.setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		mobile = et_phone.getText().toString().trim();
		// The check runs after trim, so a number made only of spaces counts as empty.
		if(mobile.isEmpty()){
			showToast("请输入手机号");
		}else if(checkPhone(mobile) == false){
			showToast("请输入正确的手机号");
		} else {
			HashMap<String, String> map = new HashMap<>();
			map.put("a_i", "a");
			map.put("dhkj", "dhkj");
			map.put("mobile", mobile);
			MyOkHttpUtils.downjson("http://api.appservice.example/interface/login/forgetpwd",
					"WangJiMimaActivity", map, new MyStringCallBack() {
						@Override
						public void stringReturn(String result) {
							parserYZM(result);
						}
					});

		}
	}
	// json解析
	private void parserYZM(String jsonString) {
		try {
			JSONObject object = new JSONObject(jsonString);
			callback = object.getString("callback");
			// Both keys are read before any check, so a reply without "yzm" throws after callback
			// is set and shows no toast.
			yzm = object.getString("yzm");
			// Only "1003" starts the countdown, and callback values other than the three below
			// give no feedback at all.
			if ("1003".equals(callback)) {
            		new CountTimeUtils(60000, 1000, bt_get).start();
            		showToast("验证码已发送");
			} else if ("1006".equals(callback)) {
				showToast("每天获得验证码的数量不能超过五条");
			}  else if ("1012".equals(callback)) {
				showToast("您尚未注册");
			} else if ("1004".equals(callback)) {
				showToast("用户名不存在");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_yzm_change_mima:
			loadData(null);
			break;
		case R.id.btn_next_change_mima:
			Intent intent;
			 // The number is read again here, so a number edited after the code was requested is
			 // the one passed on.
			 mobile = et_phone.getText().toString().trim();
			String edit_yzm = et_yzm.getText().toString().trim();
			if (checkPhone(mobile) && !mobile.isEmpty()) {
				// yzm is null until a reply arrives, so the code check fails before then; a code
				// must also be exactly 6 characters.
				if (edit_yzm.length() == 6 && edit_yzm.equals(yzm)) {
					intent = new Intent(WangJiMimaActivity.this,
							NextChangeMimaActivity.class);
					intent.putExtra("mobile", mobile);
					startActivity(intent);
					finish();
				} else {
					showToast("验证码错误");
				}
			} else {
				showToast("请输入正确的手机号");
			}
			break;
		}
	}

	public boolean checkPhone(String phone) {
		return StringUtils.checkPhone(phone);
	}
	 @Override
	    protected void onDestroy() {
			super.onDestroy();
		 MyOkHttpUtils.cancleTag(TAG);
	 }
}
