/*
 * Edits an existing delivery address that arrives in the intent as a ShouHuoDiZhiInfo under
 * "info", reusing the add-address layout. initMyView copies the info fields into strings, fills
 * the form and toggle from them, and routes clicks on the views to onClick. Tapping the region row
 * opens ChoiceCityActivity, whose result replaces the province, city and district ids. On commit,
 * getCanShu reads the text fields, then save validates them and posts everything with
 * goods_address_id to the update endpoint. Status 1003 closes the screen, and onDestroy passes TAG
 * to cancleTag.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.ShouHuoDiZhiInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收货地址
 * 
 */
public class XiuGaiShouHuoActivity extends BaseActivity {

	private static final String TAG = "XiuGaiShouHuoActivity";
	/**
	 * Request code for ChoiceCityActivity, checked in onActivityResult.
	 */
	private static final int REQUEST_SHOUHUO_XIUGAI = 4;
	private ShouHuoDiZhiInfo info;
	private RelativeLayout relative;
	private EditText edit_name, edit_phone, edit_detail;
	private Button edit_area,btn_save;
	private ToggleButton tog_btn;
	private ImageView img_area;
	private String str_goods_address_id; // 收货地址的id
	private String str_consignee; // 收货人
	private String str_address; // 街道地址
	private String str_mobile_number; // 手机号码
	private String str_is_default; // 是否是默认地址
	/**
	 * Region names from info, joined into str_area_name for display; str_country holds the
	 * district name.
	 */
	private String Str_province;
	private String str_city;
	private String str_country;
	/**
	 * These ids are sent to the update endpoint; they start from info and are replaced whenever a
	 * region is picked.
	 */
	private String city_id;
	private String province_id;
	private String district_id;
	/**
	 * Region display text built in initMyView; save checks it is non-empty.
	 */
	private String str_area_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "编辑收货地址", "1", "", 0,false);
		
	}
	@Override
	public int getLayout() {
		return R.layout.xinzengshouhuo;
	}

	@Override
	public void initMyView() {
		// 先获取intent
		info = (ShouHuoDiZhiInfo) getIntent().getSerializableExtra("info");
		// info must be present in the intent, since every value below is read from it;
		// str_is_default must also be non-null, because it is compared with equals further down.
		str_goods_address_id = info.getGoods_address_id();
		str_consignee = info.getConsignee();
		str_address = info.getAddress();
		str_mobile_number = info.getMobile_number();
		str_is_default = info.getIs_default();
		Str_province = info.getProvince();
		str_city = info.getCity();
		str_country = info.getDistrict();
		city_id=info.getCity_id();
		province_id=info.getProvince_id();
		district_id=info.getDistrict_id();
		
		//查找控件
		relative = (RelativeLayout) findViewById(R.id.relative_area);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_area = (Button) findViewById(R.id.edit_area);
		edit_detail = (EditText) findViewById(R.id.edit_detail);
		tog_btn = (ToggleButton) findViewById(R.id.tog_btn_moren);
		img_area = (ImageView) findViewById(R.id.img_area);
		btn_save = (Button) findViewById(R.id.btn_commit);
		
		//设置监听
		edit_name.setOnClickListener(this);
		// The text fields, region button and arrow image all route to onClick, which acts only on
		// the btn_commit and relative_area ids; for these views it does nothing beyond
		// super.onClick.
		edit_phone.setOnClickListener(this);
		edit_area.setOnClickListener(this);
		edit_detail.setOnClickListener(this);
		relative.setOnClickListener(this);
		tog_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					str_is_default="1";
				}else{
					str_is_default="0";
				}
			}
		});
		img_area.setOnClickListener(this); 
		btn_save.setOnClickListener(this);
		
		//设置内容
		edit_name.setText(str_consignee);
		edit_phone.setText(str_mobile_number);
		edit_detail.setText(str_address);  //详细地址
		// The parts are joined with no separator: province "A", city "B" and district "C" display
		// as "ABC".
		str_area_name=Str_province+str_city+str_country;
		edit_area.setText(str_area_name); //地区
		// Only the exact string "1" checks the toggle. setChecked fires the listener only when the
		// state changes, so for any other value str_is_default keeps what info held.
		if (str_is_default.equals("1")) {
			tog_btn.setChecked(true);
		}else{
			tog_btn.setChecked(false);
		}
	}

	@Override
	public void loadData(HashMap<String, String> params) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The field text is read first so save validates and sends what is on screen, because save
		// itself never reads the views.
		case R.id.btn_commit:
			// 获取所有参数
			getCanShu();
			// 上传保存
			save();
			break;
		case R.id.relative_area: // 跳转到选择城市界面
			Intent intent_area = new Intent(XiuGaiShouHuoActivity.this,
					ChoiceCityActivity.class);
			startActivityForResult(intent_area, REQUEST_SHOUHUO_XIUGAI);
			break;
		}
	}

	/**
	 * 获取所有参数
	 */
	private void getCanShu() {
		str_consignee = edit_name.getText().toString();
		str_mobile_number = edit_phone.getText().toString();
		str_address = edit_detail.getText().toString();
	}

	/**
	 * 上传保存
	 */
	private void save() {
		HashMap<String, String> params = new HashMap<String, String>();
		String user_id = getParameter("userid", "");
		//参数判断验证
		if (str_consignee == null || str_consignee.length() <= 0
				|| str_area_name == null || str_area_name.length() <= 0
				|| str_address == null || str_address.length() <= 0
				|| str_mobile_number == null || str_mobile_number.length() <= 0
				|| str_is_default == null || str_is_default.length() <= 0) {
			// Any empty name, region text, street, phone or default flag stops here without a
			// request.
			showToast("请检查您的地址信息是否填写完整");
			return;
		}
		// 验证电话号码格式
		if (!StringUtils.checkPhone(str_mobile_number)) {
			// StringUtils.checkPhone decides validity, and a rejected number also stops before the
			// request.
			showToast("请输入正确的电话号码格式");
			return;
		}
		//所有验证ok通过，拼接参数
		params.put("user_id", user_id);
		params.put("dhkj", "dhkj");
		params.put("consignee", str_consignee);
		params.put("province", province_id);
		params.put("city", city_id);
		params.put("district", district_id);
		params.put("address", str_address);
		params.put("mobile_number", str_mobile_number);
		params.put("is_default", str_is_default);
		params.put("goods_address_id", str_goods_address_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_user/goods_update_address",TAG,params ,new MyStringCallBack() {
		
			@Override
			public void stringReturn(String json) {
				// 解析
				try {
					// getString throws when status is absent, which is handled like unparseable
					// text; any other non-1003 status is shown in the toast.
					JSONObject object = new JSONObject(json);
					String status = object.getString("status");
					if (status.equals("1003")) {// 修改地址成功
						showToast("地址修改成功");
						finish();
					}else{
						showToast("地址修改失败返回码："+status);
					}
				} catch (JSONException e) {
					showToast("地址修改失败");
					e.printStackTrace();
				}
			
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择城市页面以结果码1返回
		if (requestCode == REQUEST_SHOUHUO_XIUGAI && resultCode == 1) {
			// 处理返回码  data1 编辑框显示的数据，city_id,province_id,district_id传给接口使用
			data1 = data.getStringExtra("data");
			// The picked ids replace those from info, while the display text goes only to the
			// region button.
			province_id = data.getStringExtra("province_id");
			city_id = data.getStringExtra("city_id");
			district_id = data.getStringExtra("county_id");
			edit_area.setText(data1);
		}
		
	}
	/**
	 * Region text from the last picker result; it is used only to set edit_area.
	 */
	private String data1;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
	
}
