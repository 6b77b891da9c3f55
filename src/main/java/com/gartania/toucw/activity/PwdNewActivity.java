/*
 * Sets a new password for the mobile number stored under "login_mobile". On confirm, onClick
 * checks that both fields are filled, that the new password fits the pattern and that the two
 * entries match, then calls loadData to post it. A reply whose callback is the integer 1003 opens
 * a dialog whose button sends the user to LoginActivity. A bad pattern or a mismatch clears both
 * fields and puts focus back on the first.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdNewActivity extends BaseActivity {
	private static final String TAG = "PwdNewActivity";
	private String mobile;
	private EditText et_new_pwd;
	private EditText et_queding_pwd;
	private String str_new_pwd;
	private String str_queding_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "修改密码", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_pwd_new;
	}

	@Override
	public void initMyView() {
		mobile=getParameter("login_mobile", "");
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_queding_pwd = (EditText) findViewById(R.id.et_queding_pwd);
		findViewById(R.id.btn_queding).setOnClickListener(this);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("mobile", mobile);
		// The password is read from the field again at send time. onClick has just validated this
		// same trimmed text.
		map.put("password", et_new_pwd.getText().toString().trim());
		MyOkHttpUtils.downjson("http://api.carapp.example/interface/login/updatepwd", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String result) {
				try {
					JSONObject jObject=new JSONObject(result);
					Object callback=jObject.get("callback");
					// Object.equals against a boxed Integer matches only when the parsed value is
					// an Integer 1003; a string "1003" does not match. Any other value gives no
					// feedback, and a reply without "callback" is caught as a JSONException.
					if (callback.equals(1003)) {
						dialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public boolean checkPassword (String str) {	//正则验证密码格式
		// The two lookaheads reject strings made only of digits or only of letters. For example,
		// "abc123" passes, while "123456", "abcdef" and "ab12" (too short) fail.
		String regexp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$"; // 6至20位, 含有数字和字母
		Pattern pattern = Pattern.compile(regexp); // 密码格式
		Matcher matcher = pattern.matcher(str); // 输入的密码
		return matcher.matches();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;

		case R.id.btn_queding:
			str_new_pwd = et_new_pwd.getText().toString().trim();
			str_queding_pwd = et_queding_pwd.getText().toString().trim();
			// The empty check comes first, so blank fields get their own message and the typed
			// text is not cleared.
			if (!str_new_pwd.equals("") && !str_queding_pwd.equals("")) {
				if (checkPassword(str_new_pwd)) {
					if (str_new_pwd.equals(str_queding_pwd)) {
						// loadData builds its request from the fields and ignores its argument, so
						// null is enough here.
						loadData(null);
					}else{
						reset();
						showToast("密码不一致");
					}
				}else{
					reset();
					showToast("密码必须为6至20位数字和字母组合");
				}
			}else{
				showToast("密码不能为空");
			}
			break;
		}
	}
	
	private void reset(){
		et_new_pwd.setText("");
		et_queding_pwd.setText("");
		// The field is made focusable before requestFocus is called so that the call can take
		// effect.
		et_new_pwd.setFocusable(true);
		et_new_pwd.setFocusableInTouchMode(true);
		et_new_pwd.requestFocus();
	}

	private void dialog() {
		final DialogShowUtils ad = new DialogShowUtils(this,false);
		ad.setTitle("应用提示");
		ad.setMessage("密码修改成功，请重新登录");
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(), LoginActivity.class);
				// LoginActivity is started with the extra login set to "1", and this screen
				// finishes before the dialog is dismissed.
				intent.putExtra("login", "1");
				startActivity(intent);
				finish();
				ad.dismiss();
			}
		});
		// Touches outside the dialog do not close it, so the positive button is the way out of it.
		ad.setCanceledOnTouchOutside(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
