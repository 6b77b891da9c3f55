/*
 * Collects a new delivery address (consignee, phone, region, street detail, default flag) and
 * posts it to the add-address endpoint. initMyView binds the commit button and the region row to
 * this activity's onClick, and the default toggle to is_default. Tapping the region row opens
 * ChoiceCityActivity, whose result fills the region text and the province, city and district ids
 * that upload sends later. upload validates the fields, builds the parameter map and sends it
 * under TAG; on status 1003 the callback sets RESULT_OK and finishes. onDestroy hands the same TAG
 * to cancleTag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 * 
 */

public class XinZengShouHuoActivity extends BaseActivity {
	private static final String TAG = "XinZengShouHuoActivity";
	/**
	 * Set by upload and its response callback: false after a failed check or a non-1003 reply,
	 * true after status 1003.
	 */
	private boolean flag;
	private EditText edit_name, edit_phone, edit_detail;
	private Button edit_area, btn_commit;
	private RelativeLayout relative_address;
	/**
	 * Region text returned by ChoiceCityActivity; it stays null until a region is picked, so
	 * upload rejects the form until then.
	 */
	private String str_area_name;
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int REQUEST = 3;
	private ToggleButton tg_moRen;
	/**
	 * Sent as is_default, always "1" or "0": set to "1" at the end of initMyView and changed only
	 * when the toggle flips.
	 */
	private String is_default;
	/**
	 * These ids are filled in the same onActivityResult step as str_area_name; district holds the
	 * picker's county_id extra.
	 */
	private String province_id;
	private String city_id;
	private String district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "新增收货地址", "1", "", 0,false);
	}

	@Override
	public int getLayout() {
		return R.layout.xinzengshouhuo;
	}

	@Override
	public void initMyView() {
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_area = (Button) findViewById(R.id.edit_area);
		edit_detail = (EditText) findViewById(R.id.edit_detail);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		relative_address = (RelativeLayout) findViewById(R.id.relative_area);
		tg_moRen = (ToggleButton) findViewById(R.id.tog_btn_moren);

		btn_commit.setOnClickListener(this);
		relative_address.setOnClickListener(this);
		tg_moRen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					is_default = "1";
				}else{
					is_default="0";
				}
		
			}
		});
		// The change listener fires only when the toggle changes state, so this line supplies the
		// starting value.
		is_default="1";
		
	}

	@Override
	public void loadData(HashMap<String, String> params) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_commit:
			// 保存数据到服务器
			upload();
			if (flag) {
				XinZengShouHuoActivity.this.setResult(RESULT_OK);
			}
			break;
		case R.id.relative_area:
			Intent intent_choice = new Intent(
					XinZengShouHuoActivity.this,
					ChoiceCityActivity.class);
			startActivityForResult(intent_choice, REQUEST);
			break;

		default:
			break;
		}
	}

	/**
	 * 上传数据到服务器
	 */
	public void upload() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Stored user id, read through BaseActivity's getParameter with "" as the fallback.
		String user_id = getParameter("userid", "");
		String consignee = edit_name.getText().toString();
		String mobile_number = edit_phone.getText().toString();
		String address = edit_detail.getText().toString();
		// 参数判空
		if (consignee == null || consignee.length() <= 0 || mobile_number == null
				|| mobile_number.length()<=0 || str_area_name == null ||str_area_name.length()<=0
				|| address==null||address.length()<=0) {
			// An empty name, phone or street, or no region picked yet, stops here before any
			// request is built.
			flag = false;
			showToast("请检查您的信息是否填写完整");
			return;
		}
		// 验证电话号码格式
		if (!StringUtils.checkPhone(mobile_number)) {
			// StringUtils.checkPhone decides the format; a rejected number also stops before the
			// request.
			flag = false;
			showToast("请输入正确的手机号码");
			return;
		}

		// 填充参数
		params.put("dhkj", "dhkj");
		params.put("user_id", user_id);
		params.put("consignee", consignee);
		// The province, city and district values are the picker's ids, not the display text shown
		// on edit_area.
		params.put("province", province_id);
		params.put("city", city_id);
		params.put("address", address);
		params.put("district", district);
		params.put("mobile_number", mobile_number);
		params.put("is_default", is_default);
		// 上传数据
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_user/goods_add_address",
				TAG, params , new MyStringCallBack() {
			
			@Override
			public void stringReturn(String submit) {
				// Only status 1003 counts as success. Any other status sets flag to false without
				// a message, and text that is not a JSON object shows the retry toast.
				try {
					JSONObject object = new JSONObject(submit);
					String status = object.optString("status");
					if (status.equals("1003")) {// 添加成功
						flag = true;
						// 设置回调结果
						setResult(RESULT_OK);
						finish();
					} else {
						flag = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					flag = false;
					showToast("保存失败，请稍后重试");
				}
				
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择城市页面以结果码1返回
		if (requestCode == REQUEST && resultCode == 1) {
			// The display text goes onto the region button, while the ids stay in fields until
			// upload reads them.
			str_area_name = data.getStringExtra("data");
			province_id = data.getStringExtra("province_id");
			city_id = data.getStringExtra("city_id");
			district = data.getStringExtra("county_id");
			edit_area.setText(str_area_name);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same TAG that upload passes to downjson, so the cancel matches this screen's
		// requests.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
