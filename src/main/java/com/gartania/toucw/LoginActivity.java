/*
 * Signs a user in by phone number and password. A tap on the login button checks connectivity and
 * the two fields, then loadData posts them, and processDengLu reads the reply's callback code and
 * user_id array. On code 1003 it stores the first user's fields, starts getPerson to fetch and
 * store the fuller profile in the background, and sets the stored id as the push alias. It then
 * returns that id to the caller with result code 13 and finishes. Requests carry TAG, so onDestroy
 * can cancel any still in flight.
 */
package com.gartania.toucw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.CustomerInfo;
import com.gartania.toucw.bean.DengLuInfo;
import com.gartania.toucw.bean.User_id;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.net.NetWorkUtils;
import com.gartania.toucw.utils.ParserHomePage;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;
import com.gartania.toucw.utils.Sys;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private static final String TAG = "LoginActivity";
	private EditText shoujihao;
	/**
	 * Assigned the current instance in initMyView, giving other classes a static handle on this
	 * screen.
	 */
	public static LoginActivity loginActivity;
	private EditText pass;
	/**
	 * Saved under "zhuangtai" on a successful login; nothing in this class changes it from "a".
	 */
	private String status = "a";
	private String user;
	private NetWorkUtils netUtils;
	/**
	 * Taken from the launching intent's "login" extra, and set to "0" when that extra is absent or
	 * empty.
	 */
	private String isLg;
	/**
	 * Result code passed to setResult on success, together with the "user_id" extra, so the
	 * launching screen can tell a completed login apart.
	 */
	private static final int RESULT_MAINADDCAR = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView(true, true, "登录", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_login;
	}

	@Override
	public void initMyView() {
		netUtils = new NetWorkUtils(this);
		loginActivity = this;

		// 从其它界面跳转到登录界面的值
		isLg = getIntent().getStringExtra("login");
		if (isLg == null || isLg.isEmpty()) {
			isLg = "0";
		}

		shoujihao = (EditText) findViewById(R.id.shoujihao);
		findViewById(R.id.zhu).setOnClickListener(this);
		pass = (EditText) findViewById(R.id.pass);
		findViewById(R.id.dengButton).setOnClickListener(this);
		findViewById(R.id.TextView01).setOnClickListener(this);

	}

	@Override
	public void loadData(HashMap<String, String> map) {
		// The map argument is ignored (onClick passes null), and the form is read again here,
		// trimmed the same way as in onClick.
		String phone = shoujihao.getText().toString().trim();
		String password = pass.getText().toString().trim();
		HashMap<String, String> map1 = new HashMap<String, String>();
		// The fixed "dhkj" and "a_i" pair goes with every request in this code, including
		// getPerson.
		map1.put("dhkj", "dhkj");
		map1.put("a_i", "a");
		map1.put("mobile", phone);
		map1.put("password", password);

		MyOkHttpUtils
				.downjson("https://api.carapp.example/interface/login/loginpro", TAG, map1, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						processDengLu(result);
					}
				});
	}

	/**
	 * Parses the login reply into a DengLuInfo, storing callback as a string so that, for example,
	 * an int 1003 becomes "1003" for the equals checks, then branches on that code.
	 */
	private void processDengLu(String result) {
		DengLuInfo dengluInfo = new DengLuInfo();

		try {
			JSONObject object = new JSONObject(result);
			dengluInfo.setCallback(object.getInt("callback") + "");
			JSONArray jsonArray = object.getJSONArray("user_id");

			List<User_id> parseArray = JSON.parseArray(jsonArray.toString(),
					User_id.class);
			dengluInfo.setList(parseArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (dengluInfo.getCallback().equals("1012")) {
			showToast("您尚未注册");
		} else if (dengluInfo.getCallback().equals("1003")) {
			// The success branch reads only element 0 of the user_id array.
			user = dengluInfo.getList().get(0).getUser_id();

			// Order matters here: push() reads "userid" back through getParameter, so the save
			// must come before it.
			saveParameter("userid", user);
			saveParameter("zhuangtai", status);
			saveParameter("name", dengluInfo.getList().get(0).getName());
			saveParameter("login_mobile", dengluInfo.getList().get(0).getMobile());
			// 在全局范围内保存登录状态为true
			saveParameter("isLogin", "1");

			saveParameter("experience", dengluInfo.getList().get(0).getExprience());
			saveParameter("integral", dengluInfo.getList().get(0).getIntegral());

			// getPerson is static and writes through the application context, so its reply can
			// still be stored after this activity has finished.
			getPerson(user);

			push();

			Intent intent = new Intent();
			intent.putExtra("user_id", user);
			Sys.sys("Loginactivity中的user_id ====" + user);

			// The result has to be set before finish() for the caller to receive it.
			setResult(RESULT_MAINADDCAR, intent);

			LoginActivity.this.finish();

		} else {
			// Any code other than 1012 or 1003 clears the password and keeps the phone number.
			pass.setText("");
			pass.requestFocus();
			showToast("密码输入有误");
		}
	}

	// 校验密码是否为6-20位字母和数字的组合
	public boolean checkPassword(String passwordStr) {
		// Six to twenty letters or digits, not all digits and not all letters. For example,
		// "abc123" matches, "123456" fails the first lookahead, "abcdef" fails the second, and
		// "abc_12" fails the character class.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(passwordStr);
		return m.matches();
	}

	/* 登录成功后给SharedPreferences赋值 */
	public static void getPerson(String user_id) {

		// Fetches the profile for user_id and overwrites several keys saved at login ("userid",
		// "name", "login_mobile", "experience", "integral") with the server's values.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/Updateversion/personalinfo", TAG,
				map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						final CustomerInfo customerInfo = ParserHomePage.parserCustomer(result);
						// A reply without data parses to null, and nothing is saved.
						if (customerInfo == null) {
							return;
						}
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "img", customerInfo.getImg());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "userid", customerInfo.getId());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "company_type", customerInfo.getCompany_type());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "shopOrPerson", customerInfo.getType());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "bzjStatus", customerInfo.getIs_bond());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "rzStatus", customerInfo.getIs_certificate());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "login_mobile", customerInfo.getLogin_mobile());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "name", customerInfo.getName());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "experience", customerInfo.getExperience());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "integral", customerInfo.getIntegral());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "integral_flag", customerInfo.getIntegral_flag());
						SharedPreferencesUtil.saveStringData(MyApplication.getMyApplication(), "level", customerInfo.getLevel());

						// When the stored "isPersonalFragment" flag is "1", it posts a message
						// with arg1 = 1 to the application's handler. Nothing is sent if no
						// handler is set.
						String isPersonalFragment = SharedPreferencesUtil.getStringData(MyApplication.getMyApplication(), "isPersonalFragment", "");
						if (isPersonalFragment.equals("1")) {
							Message msg = Message.obtain();
							msg.arg1 = 1;
							Handler handler = MyApplication.getMyApplication().getHandler();
							if (handler != null) {
								handler.sendMessage(msg);
							}
						}
					}
				});
	}

	/**
	 * Sets the stored user id as the JPush alias; the result callback is empty, so its status code
	 * is not acted on.
	 */
	private void push() {
		final String userid = getParameter("userid", "");
		JPushInterface.setAlias(getApplicationContext(), userid,
				new TagAliasCallback() {
					@Override
					public void gotResult(int arg0, String arg1,
							Set<String> arg2) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch handles this screen's own
		// views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.zhu:
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;

		case R.id.dengButton:// 点击登录按钮

			// Checks run in this order: connection, non-empty phone, phone format, then non-empty
			// password. Only when all pass does a request go out.
			if (netUtils.isConnected()) {
				String str_phone = shoujihao.getText().toString().trim();
				String str_pwd = pass.getText().toString().trim();
				if (!str_phone.isEmpty()) {
					if (StringUtils.checkPhone(str_phone)) {
						if (!str_pwd.isEmpty()) {
							loadData(null);
						} else {
							pass.requestFocus();
							showToast("密码不能为空");
						}
					} else {
						// A badly formatted number clears both fields, while an empty number
						// (below) only shows the same message.
						shoujihao.setText("");
						shoujihao.requestFocus();
						pass.setText("");
						showToast("请输入正确的手机号");
					}
				} else {
					showToast("请输入正确的手机号");
				}

			} else {
				showToast("网络连接已断开，请检查您的网络设置。");
			}

			break;

		case R.id.TextView01:
			Intent intent_xiugai = new Intent(LoginActivity.this,
					WangJiMimaActivity.class);
			startActivity(intent_xiugai);

			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any login or profile request tagged with TAG. getPerson's request carries the
		// same tag, so it can be cancelled here too.
		MyOkHttpUtils.cancleTag(TAG);
	}

}
