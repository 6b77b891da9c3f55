/*
 * First registration step: the user enters a phone number and asks for a code, and loadData posts
 * the number to the register endpoint. processYzm keeps the code from the reply in qu and starts a
 * countdown on the code button. goNext then requires a valid number, a non-empty code, the
 * agreement flag and a code equal to qu. Only then does it finish this screen and open
 * RegisterNextActivity with the number in the "one" extra.
 */
package com.gartania.toucw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.activity.XieYiActivity;
import com.gartania.toucw.bean.YZMInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CountTimeUtils;
import com.gartania.toucw.utils.StringUtils;
import com.ta.utdid2.android.utils.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//注册第一步
public class RegisterActivity extends BaseActivity {
	private EditText number;// 电话号码输入框
	private Button btn_yzm;// 获取验证码
	private EditText yanzheng;//用户输入验证码
	private String qu;
	private YZMInfo yzm;
	private CheckBox iv_tog;// 是否阅读协议
	/**
	 * Starts true and changes only in the checkbox listener, so it follows the checkbox only from
	 * its first toggle on.
	 */
	private boolean flag = true;// 是否阅读协议的标记
	private static final String TAG ="RegisterActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "注册", "1", "", 0, false);
	}
	@Override
	public int getLayout() {
		return R.layout.activity_register;
	}
	@Override
	public void initMyView() {
		number = (EditText) findViewById(R.id.txt_phone);
		yanzheng = (EditText) findViewById(R.id.txt_yzm);
		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_yzm.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this); 
		findViewById(R.id.checkBox_register).setOnClickListener(this);// 点击时跳转到协议页面
		iv_tog = (CheckBox) findViewById(R.id.iv_tog_xieyi);
		iv_tog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				flag = isChecked;
			}
		});
	}
	@Override
	public void loadData(HashMap<String, String> params) {
		NetworkUtils nUtils = new NetworkUtils();
		// The network check comes first: without a connection, no phone validation or request
		// happens.
		if (nUtils.isConnected(RegisterActivity.this)) {
			String phone = number.getText().toString().trim();
			if (number.getText().toString().trim().length() == 0) {
				showToast("手机号不能为空");
				return;
			}else if (StringUtils.checkPhone(number.getText().toString().trim()) == false) {
				showToast("手机号不正确");
				return;
			}
			HashMap<String, String> map = new HashMap<>();
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			map.put("mobile", phone);
			MyOkHttpUtils.downjson("http://api.appservice.example/interface/login/register",
					"RegisterActivity", map, new MyStringCallBack() {					
						@Override
						public void stringReturn(String result) {
							processYzm(result);					
						}
					});
		}else{
			showToast("请检查网络设置");
		}
	}
	private void processYzm(String result) {
		yzm = new YZMInfo();
		// If parsing throws partway, only the fields set before the failure are filled, and the
		// callback checks below still run on whatever yzm holds.
		try {
			JSONObject object = new JSONObject(result);
			yzm.setCallback(object.getString("callback"));
			yzm.setYzm(object.getString("yzm"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String callback = yzm.getCallback();
		if("1006".equals(callback)){
			showToast("每个用户每天只能获得5条验证码");
		}else if("1011".equals(callback)){
			showToast("该用户已存在");
		}else{
			// Any callback other than "1006" or "1011" takes this branch, but the countdown and
			// the toast also need a non-null code from the reply.
			qu = yzm.getYzm();
			if(qu != null){
				new CountTimeUtils(60000, 1000, btn_yzm).start();
				showToast("验证码已发送");
			}
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_yzm://获取验证码
			loadData(null);
			break;
		case R.id.btn_next:
			goNext();
			break;
		case R.id.checkBox_register: // 跳转到协议页面
			Intent intent = new Intent(this, XieYiActivity.class);
			startActivity(intent);
			break;
		}
	}
	private void goNext() {
		
	String str_yanzheng = yanzheng.getText().toString().trim();
	if(number.getText().toString().trim().length() == 0){
		showToast("手机号不能为空");
		return;
	}else if(StringUtils.checkPhone(number.getText().toString().trim())==false){
		showToast("请输入正确的手机号");
		return;
	}
	if(str_yanzheng.length() == 0){
		showToast("验证码不能为空");
	}else if(!flag){
		showToast("请选择同意协议");
	}else if(!(str_yanzheng.equals(qu))){
		showToast("请输入正确的验证码");
	}
	else if(str_yanzheng.equals(qu)){
		// This screen is finished before RegisterNextActivity starts, so it isn't left underneath
		// the next screen.
		finish();
		String haomao = number.getText().toString().trim();
		Intent it = new Intent(this, RegisterNextActivity.class);
		// "one" is the key that RegisterNextActivity.initMyView reads the number from.
		it.putExtra("one", haomao);
		startActivity(it);
	}else{
		showToast("注册失败");
	}
	
}
//取消请求用的
@Override
protected void onDestroy() {
	super.onDestroy();
	// Uses the same string that loadData passes as the request tag.
	MyOkHttpUtils.cancleTag(TAG);
}
}
