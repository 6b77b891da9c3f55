/*
 * Lets the user enter a name and saves it through the addname endpoint. initMyView reads the
 * stored user id and binds the save button to addname, which posts the trimmed name, user id and
 * stored integral_flag; processu handles the reply. On status 1003 the name is stored locally, the
 * instance held in CustomerInfoActivity.activity is finished and a fresh CustomerInfoActivity is
 * started, and then this screen closes.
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
 * 修改姓名
 * 
 */
public class XingMingActivity extends BaseActivity {
	private static final String TAG = "XingMingActivity";
	private String user_id;//用户id
	private EditText adduname;

	/**
	 * 保存姓名
	 */
	public void addname() {
		// The name is trimmed, and an empty result is still sent, because no check is made before
		// the request.
		String name = adduname.getText().toString().trim();
		// Forwarded unchanged from stored parameters, with "" when nothing is stored.
		String integral_flag = getParameter("integral_flag", "");
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", user_id);
		params.put("name", name);
		params.put("integral_flag", integral_flag);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/user/addname",TAG,params ,new MyStringCallBack() {
			
			@Override
			public void stringReturn(String result) {
				processu(result);
			}
		});
	}

	/**
	 * 保存姓名完成后的处理方法
	 * @param result
	 */
	private void processu(String result) {
		try {
			JSONObject job = new JSONObject(result);
			// getString throws JSONException when status is absent, so that case reaches the same
			// "保存失败" toast as a non-1003 status.
			String status = job.getString("status");
			if ("1003".equals(status)) {
				// 保存用户姓名
				saveParameter("name",adduname.getText().toString().trim());
				showToast("保存成功");
				// Relies on CustomerInfoActivity's static activity field holding its current
				// instance; that page is closed and reopened so it is rebuilt with the new name.
				CustomerInfoActivity.activity.finish();
				Intent intent = new Intent(this, CustomerInfoActivity.class);//跳转到个人信息更新页
				startActivity(intent);
				finish();
			} else {
				showToast("保存失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showToast("保存失败");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "填写名称", "1", "", 0, false);// 调用初始化界面方法
	}

	@Override
	public int getLayout() {
		return R.layout.inputname;
	}

	@Override
	public void initMyView() {
		user_id = getParameter("userid", "");
		adduname = (EditText) findViewById(R.id.name);
		findViewById(R.id.baocun).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addname();
			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> param) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
