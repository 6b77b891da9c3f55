/*
 * Lets the user enter a company name and saves it to the server when the save button is tapped.
 * loadData sends the trimmed text together with the user id and integral_flag, both read through
 * getParameter. processu handles the reply: on status "1003" it shows a toast, finishes the open
 * CustomerInfoActivity, starts a new one, and closes itself. onDestroy cancels the requests tagged
 * with TAG.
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
 * 所在的公司
 */
public class GongSiActivity extends BaseActivity {

	private EditText suozaigongsi;
	private String yonghuid;

	private static final String TAG = "GongSiActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "所属公司", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.company;
	}

	// 初始化控件
	@Override
	public void initMyView() {
		// Read once here and reused for every save request.
		this.yonghuid = getParameter("userid", "");
		suozaigongsi = (EditText) findViewById(R.id.addgongsi);
		findViewById(R.id.gbaocun).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData(null);
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> additional) {
		// Trimmed before sending; an empty field is still sent as an empty company.
		String company = suozaigongsi.getText().toString().trim();
		String integral_flag = this.getParameter("integral_flag", "");
		HashMap<String, String> parameter = new HashMap<>();
		parameter.put("dhkj", "dhkj");
		parameter.put("a_i", "a");
		parameter.put("user_id", yonghuid);
		parameter.put("company", company);
		parameter.put("integral_flag", integral_flag);
		MyOkHttpUtils.downjson("http://api.sample-app.example/interface/user/addcompany", TAG, parameter, new MyStringCallBack() {
			@Override
			public void stringReturn(String json) {
				processu(json);
			}
		});
	}

	private void processu(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String status = json.getString("status");
			// Any other status, a missing status (getString throws), or malformed JSON ends
			// without feedback and keeps the screen open.
			if (status.equals("1003")) {

				showToast("保存成功");

				// Depends on the static CustomerInfoActivity.activity field being set; the open
				// customer-info screen is replaced by a new instance before this one closes.
				CustomerInfoActivity.activity.finish();
				Intent intent = new Intent(this, CustomerInfoActivity.class);
				startActivity(intent);
				finish();

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}

}
