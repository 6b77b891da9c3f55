/*
 * Second step of the password change: it takes the phone number passed in the "mobile" extra,
 * checks the two typed passwords against each other and against a format rule, and posts the
 * number and password to the updatepwd endpoint. The reply's "callback" string is read by parser,
 * and only the value "1003" opens a dialog. That dialog's button sends the user to LoginActivity
 * with the "login" extra set to "1" and finishes this screen. Requests go out under the same tag
 * string that onDestroy passes to cancleTag.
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
import com.gartania.toucw.utils.DialogShowUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NextChangeMimaActivity extends BaseActivity {
	private EditText et_mima,et_mima_next;
	private Button bt;
	private String mobile;
	private String callback_next;
	private static final String TAG = "NextChangeMimaActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "修改密码", "1", "",0,false);
	}
	@Override
	public int getLayout() {
		return R.layout.activity_change_mima_next;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is missing, and that null is then put into the
		// request map as "mobile".
		mobile = intent.getStringExtra("mobile");
		et_mima = (EditText) findViewById(R.id.editText_pass_change_mima_next);
		et_mima_next = (EditText) findViewById(R.id.queren_change_mima_next);
		bt = (Button) findViewById(R.id.roundButton_change_mima_next);
		bt.setOnClickListener(this);
	}
	@Override
	public void loadData(HashMap<String, String> params) {
		
	}
	//重置
	private void reset(){
		et_mima.setText("");
		et_mima_next.setText("");
		et_mima.setFocusable(true);
		et_mima.setFocusableInTouchMode(true);
		et_mima.requestFocus();
	}
	public boolean checkPassword(String password) {
		  // Accepts 6 to 20 ASCII letters or digits, but not all digits and not all letters:
		  // "abc123" passes, "123456" and "abcdef" fail, and "ab12" is too short.
		  String regexp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
		  Pattern pattern = Pattern.compile(regexp);
		  Matcher matcher = pattern.matcher(password);
		  return matcher.matches();
		  }
	private String request(String mima){
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("mobile", mobile);
		map.put("password", mima);
		MyOkHttpUtils.downjson("http://api.appservice.example/interface/login/updatepwd",
				"NextChangeMimaActivity", map, new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
					  callback_next = parser(result);
					  if ("1003".equals(callback_next)) {
						  dialogShow();
					  }
					}
				});
		return callback_next;
	}
	//json解析
	private String parser(String json){
		// Stays null when the reply isn't valid JSON or lacks "callback", so the "1003" check in
		// request sees null and no dialog opens.
		String string = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			string = jsonObject.getString("callback");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return string;
	}
	//弹窗
	private void dialogShow(){
		final DialogShowUtils ad =new DialogShowUtils(this, false);
		ad.setTitle("蓝鲸网提示");
		ad.setMessage("密码修改成功,请重新登录");
		ad.setPositiveButton("确定", new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NextChangeMimaActivity.this,LoginActivity.class);
				intent.putExtra("login", "1");
				startActivity(intent);
				finish();
				ad.dismiss();
			}
		});
		// Touches outside the dialog don't cancel it, so the user leaves through the confirm
		// button, which also finishes this screen.
		ad.setCanceledOnTouchOutside(false);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.roundButton_change_mima_next:
			changeMima();
			break;
		}
	}
	private void changeMima() {
		String old_mima = et_mima.getText().toString().trim();
		String new_mima = et_mima_next.getText().toString().trim();
		// Checks run in order: both trimmed fields non-empty, then the format rule on the second
		// field, then equality. Any failure clears both fields and shows a toast, so a request is
		// sent only when all three pass.
		if(!old_mima.equals("") && !new_mima.equals("")){
			if(checkPassword(new_mima)){
				if(old_mima.equals(new_mima)){
					request(new_mima);
				}else{
					reset();
					showToast("密码不一致");
				}
			}else{
				reset();
				showToast("密码必须为6至20位数字或字母组合");
			}
		}else{	
			et_mima.setText("");
			et_mima_next.setText("");
			et_mima.requestFocus();
			showToast("密码不能为空");
		}
	}
	 @Override
	    protected void onDestroy() {
			super.onDestroy();
		 MyOkHttpUtils.cancleTag(TAG);
	 }
}
