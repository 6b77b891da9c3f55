/*
 * Books a purchase consultation for a chosen car style after checking the user's phone with a
 * verification code. initMyView fills the phone field from the stored login_mobile and takes the
 * car style, subscription type and price from the Intent. Tapping the code text validates the
 * phone and calls loadData; parserJson then stores the server's code in yzm and starts a 60-second
 * countdown. The submit button compares the typed code with yzm, and if they match,
 * requestListYuyue sends the booking and parser shows a confirmation dialog whose button closes
 * the screen.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.CountTimeUtils;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购车管家
 * 
 * @title GouCheGuanJia
 * 
 */
public class GouCheGuanJiaActivity extends BaseActivity {
	private EditText et_phone;
	private EditText et_yzm;
	private TextView tv_car;
	private TextView tv_yzm;
	private String phone;
	private String yzm;
	private String user_id = "";
	private String car_style_id = "";
	private String subscribe_type = "";
	private String car_price = "";

	/**
	 * Sent as fixed values of 0 in the booking request.
	 */
	private String seller_id = "0";
	private String car_offer_id = "0";
	private static final String TAG="GouCheGuanJiaActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView(true, true, "购车管家", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goucheguanjia;
	}

	@Override
	public void initMyView() {
		phone = getParameter("login_mobile","");
		tv_car = (TextView) findViewById(R.id.textView_car_goucheguanjia);
		tv_yzm = (TextView) findViewById(R.id.textView_yzm_goucheguanjia);
		et_phone = (EditText) findViewById(R.id.editText_phone_goucheguanjia);
		et_yzm = (EditText) findViewById(R.id.editText_yzm_goucheguanjia);
		findViewById(R.id.button_tijiao_goucheguanjia).setOnClickListener(this);
		et_phone.setText(phone);
		tv_yzm.setOnClickListener(this);
		Intent intent = getIntent();
		String string = intent.getStringExtra("style_name");
		tv_car.setText(string);
		user_id = getParameter("userid","");
		car_style_id = intent.getStringExtra("car_style_id");
		subscribe_type = intent.getStringExtra("subscribe_type");
		car_price = intent.getStringExtra("car_price");

		// Consumes the Enter key so it does nothing in the code field; other keys get normal
		// handling.
		et_yzm.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {

					return true;
				} else {
					return false;
				}
			}
		});

	}

	@Override
	public void loadData(HashMap<String, String> map2) {
		// map2 must carry phone; the shown caller is the code branch of onClick, which has already
		// validated it.
		String phone = map2.get("phone");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("mobile", phone);
		map.put("user_id", user_id);
		map.put("car_style_id", car_style_id);
		map.put("subscribe_type", subscribe_type);
		map.put("car_price", car_price);
		MyOkHttpUtils.downjson("https://api.carsite.example/interface/Bespeck/send_yzm", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String json) {
				parserJson(json);
			}
		});

	}

	private void parserJson(String json) {
		try {
			JSONObject j = new JSONObject(json);
			String callback = null;
			String status = null;
			// Walking the keys means callback and status are read only when present. If callback
			// exists, yzm must exist too, or getString throws and the failure toast shows.
			Iterator<String> keys = j.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (key.equals("callback")) {
					callback = j.getString("callback");
					yzm = j.getString("yzm");
				} else if (key.equals("status")) {
					status = j.getString("status");
				}
			}
			// Callback 1003 with a code starts a countdown of 60 000 ms in 1 000 ms steps on
			// tv_yzm; status 2001 shows the 您已预约 toast, and any other reply shows nothing.
			if ("1003".equals(callback) && yzm != null) {
				CountTimeUtils countTimeUtils = new CountTimeUtils(60 * 1000, 1000, tv_yzm);
				countTimeUtils.start();
				showToast("验证码已发送");
			} else if ("2001".equals(status)) {
				showToast("您已预约");
			}
		} catch (JSONException e) {

			e.printStackTrace();
			showToast("验证码发送失败");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// Requests a code only for a non-empty phone that passes StringUtils.checkPhone.
		case R.id.textView_yzm_goucheguanjia:
			String phone = et_phone.getText().toString().trim();
			if (StringUtils.isEmpty(phone)) {
				showToast("手机号不能为空");
				return;
			}
			if (!checkPhone(phone)) {
				showToast("请输入正确的手机号");
				return;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			this.loadData(map);
			break;
		case R.id.button_tijiao_goucheguanjia:
			String yzm_send = et_yzm.getText().toString().trim();
			String str_phone = et_phone.getText().toString().trim();
			if (!checkPhone(str_phone)) {
				showToast("请输入正确的手机号");
				return;
			}
			// yzm is set only by a reply to a code request, so submitting before one arrives stops
			// here.
			if (StringUtils.isEmpty(yzm)) {
				showToast("验证码为空");
				return;
			}

			// The trimmed typed code must equal the stored yzm exactly before the booking is sent.
			if (yzm_send.equals(yzm)) {
				// 调用添加预约的接口
				requestListYuyue();
			} else if (!yzm_send.equals(yzm)) {
				showToast("验证码错误");
				return;
			}

			break;
		}
	}

	/***
	 * 提交添加预约的请求
	 */
	public void requestListYuyue() {
		// The booking does not include the phone; it sends the user id and car fields read in
		// initMyView plus the two fixed zero ids.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		map.put("car_style_id", car_style_id);
		map.put("subscribe_type", subscribe_type);
		map.put("car_price", car_price);
		map.put("seller_id", seller_id);
		map.put("car_offer_id", car_offer_id);
		System.out.println("添加预约的参数======" + map.toString());
		MyOkHttpUtils.downjson("https://api.carsite.example/interface/Updateversion/addbespeck", TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String json) {
				parser(json);
			}
		});

	}

	/**
	 * Success is only a data value of the string 1; any other value, a missing data key or
	 * unparsable JSON shows 提交失败.
	 */
	private void parser(String json) {

		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = jsonObject.getString("data");
			if ("1".equals(data)) {
				dialog();
			} else {
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The message is the phone as formatted by StringUtils.setPhone followed by a success line;
	 * the OK button finishes the activity and dismisses the dialog.
	 */
	private void dialog() {

		String phone = et_phone.getText().toString().trim();
		String str = StringUtils.setPhone(phone) + "\n预约成功";
		final DialogShowUtils ad = new DialogShowUtils(this, false);
		ad.setTitle("头车网提示");
		ad.setMessage(str);
		ad.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GouCheGuanJiaActivity.this.finish();
				ad.dismiss();
			}

		});
	}

	/**
	 * 验证手机号是否合法
	 * 
	 * @return 是否合法
	 */
	public boolean checkPhone(String str) {
		return StringUtils.checkPhone(str);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests sent under TAG, covering both the code and booking calls.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
