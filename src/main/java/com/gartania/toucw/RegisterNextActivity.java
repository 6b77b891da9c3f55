/*
 * Second registration step: it reads the phone number from the "one" extra, checks the password
 * pair in zhuce, and posts the number and password to registerpro. When the reply's numeric
 * callback is 1003, DengLu logs in through loginpro and save writes the returned user data with
 * saveParameter. At the same time, dialog offers to continue to CustomerInfoActivity or go to
 * HomeActivity. DengLu's reply is handled later in its own callback, so the dialog is set up
 * before save runs.
 */
package com.gartania.toucw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNextActivity extends BaseActivity {
	private EditText mima;
	private EditText querenmima;
	private static final String TAG = "RegisterNextActivity";
	private String haoma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "设置密码", "", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_register_next;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		haoma = intent.getStringExtra("one");
		mima = (EditText) findViewById(R.id.editText_pass_register_next);
		querenmima = (EditText) findViewById(R.id.queren_reqister_next);
		findViewById(R.id.roundButton_register_next).setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// pass comes from mima. zhuce only calls this after mima equals querenmima, so DengLu's
		// use of querenmima sends the same value.
		String pass = mima.getText().toString().trim();
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("mobile", haoma);
		map.put("password", pass);
		MyOkHttpUtils.downjson(
				"http://api.appservice.example/interface/login/registerpro",
				"RegisterNextActivity", map, new MyStringCallBack() {							
							@Override
							public void stringReturn(String result) {
								processzhuc(result);							
							}
						});
	}

	// 重置
	private void reset() {
		mima.setText("");
		querenmima.setText("");
		mima.setFocusable(true);
		mima.setFocusableInTouchMode(true);
		mima.requestFocus();
	}

	public boolean checkPassword(String password) {
		// Same rule as in NextChangeMimaActivity: 6 to 20 letters or digits that mix both kinds,
		// so "pass12" passes and "password" fails.
		String regexp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	private void processzhuc(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Here callback is read as a JSON number and compared with 1003, and any other value
			// does nothing.
			int callback = (Integer) jsonObject.get("callback");
			if (callback == 1003) {
				DengLu();
				dialog();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void dialog() {
		final DialogShowUtils ad =new DialogShowUtils(this, true);
		ad.setTitle("注册成功");
		ad.setMessage("是否继续完成认证信息？");
		ad.setPositiveButton("继续", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes the LoginActivity instance held in its static loginActivity field
				// before CustomerInfoActivity is opened.
				LoginActivity.loginActivity.finish();
				Intent intent = new Intent(RegisterNextActivity.this,
						CustomerInfoActivity.class);
				intent.putExtra("login", "1");
				Message msg = Message.obtain();
				msg.arg1 = 3;
				MyApplication.getMyApplication().getHandler().sendMessage(msg);
				startActivity(intent);
			finish();
			ad.dismiss();
			}
		});
		ad.setNegativeButton("取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itentIntent = new Intent(RegisterNextActivity.this,
						HomeActivity.class);
				String isPersonalFragment = SharedPreferencesUtil
						.getStringData(MyApplication.getMyApplication(),
								"isPersonalFragment", "");
				if (isPersonalFragment.equals("1")) {
					Message msg = Message.obtain();
					msg.arg1 = 1;
					MyApplication.getMyApplication().getHandler()
							.sendMessage(msg);
				}
				startActivity(itentIntent);
				finish();
			ad.dismiss();
			}
		});
 
	}

	private void DengLu() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("mobile", haoma);
		map.put("password", querenmima.getText().toString().trim());
		MyOkHttpUtils.downjson(
				"http://api.appservice.example/interface/login/loginpro",
				"RegisterNextActivity", map, new MyStringCallBack() {
							
							@Override
							public void stringReturn(String result) {
								try {
									String user_id;
									String name;
									String mobile;
									JSONObject jsonObject = new JSONObject(
											result);
									int callback = (Integer) jsonObject
											.get("callback");
									if (callback == 1003) {
										// The login reply holds "user_id" as an array whose first
										// object carries user_id, name and mobile. A missing key
										// or an empty array throws JSONException, and then nothing
										// is saved.
										JSONArray jsonArray_id = jsonObject
												.getJSONArray("user_id");
										JSONObject jsonObject_id = jsonArray_id
												.getJSONObject(0);
										user_id = (String) jsonObject_id
												.get("user_id");
										name = (String) jsonObject_id
												.get("name");
										mobile = (String) jsonObject_id
												.get("mobile");
										save(user_id, name, mobile);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}							
							}
						});
	}

	// 将登录信息传到此app共享数据中
	protected void save(String user_id, String name, String mobile) {
		// Marks the user as logged in and clears the image and status keys to empty strings. The
		// mobile number is stored under the key "photo".
		saveParameter("isLogin", "1");
		saveParameter("img", "");
		saveParameter("userid", user_id);
		saveParameter("shopOrPerson", "");
		saveParameter("bzjStatus", "");
		saveParameter("rzStatus", "");
		saveParameter("photo", mobile);
		saveParameter("name", name);
	}

	private void zhuce() {
		String str_mima = mima.getText().toString().trim();
		String str_querenmima = querenmima.getText().toString().trim();
		// Order: both fields non-empty, then the format rule on mima, then equality. Only when the
		// last check passes does loadData run.
		if (!str_mima.equals("") && !str_querenmima.equals("")) {
			if (checkPassword(str_mima)) {
				if (str_mima.equals(str_querenmima)) {
					loadData(null);
				} else {
					reset();
					showToast("密码不一致");
				}
			} else {
				// Unlike reset, this branch clears both fields without requesting focus.
				mima.setText("");
				querenmima.setText("");
				showToast("密码必须是6至20位数字和字母组合");
			}
		} else {
			reset();
			showToast("密码不能为空");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.roundButton_register_next:
			zhuce();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// TAG matches the tag string that both requests here are sent with.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
