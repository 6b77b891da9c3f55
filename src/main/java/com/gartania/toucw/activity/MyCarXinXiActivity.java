/*
 * Edits one saved car. receive fills the form from the extras MyCarActivity put on the intent, and
 * each row opens a date picker, the car-type drawer or a sub-screen. loadData then gathers the
 * form text and posts the update, and on a success status it sets RESULT_OK and finishes, which
 * makes the list screen reload. The car-type choice arrives through the static setMyCarXinxi,
 * which reads MyApplication's map and writes into static fields and views. Those statics are
 * shared across instances and are cleared in onDestroy only while they still belong to this
 * instance.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.fragment.CarBrandFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyCarXinXiActivity extends BaseActivity {
	private static final String TAG = MyCarXinXiActivity.class.getSimpleName();
	/**
	 * Seeded from intent extras in receive, then overwritten with the form text in loadData before
	 * being sent.
	 */
	private String id,register_date,km_number,plate_number,vin_code,engine_number;
	/**
	 * Static so that setMyCarXinxi can replace them after a car-type pick; they are sent as
	 * brand_id, series_id and car_id.
	 */
	private static String bid,sid,car_id;
	private TextView tv_plate_date_xinxi,tv_save_mycar_xinxi,tv_vin_mycar_xinxi;
	private TextView tv_plate_mycar_xinxi,tv_engine_mycar_xinxi;
	/**
	 * Static view references let the static setMyCarXinxi reach the live screen; they keep
	 * pointing at this activity until onDestroy clears them.
	 */
	private static TextView tv_car_style_name_xinxi;
	private static DrawerLayout drawerLayout;
	private TimePickerView pvTime;
	private TextView tv_km_number_xinxi;
	private String user_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "爱车信息", "2", "保存", 0,false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_mycar_xinxi;
	}

	@Override
	public void initMyView() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_mycar_xinxi);
		// Defaults to "0" when no user id is stored.
		user_id = SharedPreferencesUtil.getStringData(this, "userid", "0");
		tv_car_style_name_xinxi = (TextView) findViewById(R.id.tv_car_style_name_xinxi);
		tv_km_number_xinxi = (TextView) findViewById(R.id.tv_km_number_xinxi);
		tv_plate_date_xinxi =(TextView) findViewById(R.id.tv_plate_date_xinxi);
		tv_vin_mycar_xinxi = (TextView) findViewById(R.id.tv_vin_mycar_xinxi);
		tv_plate_mycar_xinxi = (TextView) findViewById(R.id.tv_plate_mycar_xinxi);
		tv_engine_mycar_xinxi = (TextView) findViewById(R.id.tv_engine_mycar_xinxi);
		// The title-bar action view is tv_share; a click on it saves through loadData.
		tv_save_mycar_xinxi = (TextView) findViewById(R.id.tv_share);
		tv_save_mycar_xinxi.setOnClickListener(this);
		findViewById(R.id.car_type_layout_mycar_xinxi).setOnClickListener(this);
		findViewById(R.id.logbook_layout_mycar_xinxi).setOnClickListener(this);
		findViewById(R.id.plate_date_layout_mycar_xinxi).setOnClickListener(this);
		findViewById(R.id.plate_layout_mycar_xinxi).setOnClickListener(this);
		findViewById(R.id.vin_layout_mycar_xinxi).setOnClickListener(this);
		findViewById(R.id.engine_layout_mycar_xinxi).setOnClickListener(this);
		
		// Date picker for year, month and day, starting at today, with non-cyclic wheels.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Only past dates are accepted; choosing a later time leaves the field as it was
				// and shows a toast.
				boolean before = date.before(new Date());
				if (before) {
					tv_plate_date_xinxi.setText(StringUtils.getTime(date));
				}else {
					MyCarXinXiActivity.this.showToast("请选择有效日期");
				}
			}
		});
		// Must run after the findViewById calls above, since it writes straight into those views.
		receive();
	}

	@Override
	public void loadData(HashMap<String, String> parm) {
		// This override is the save action: it reads the current text rather than the values
		// receive stored, so picker and sub-screen edits are included.
		register_date = tv_plate_date_xinxi.getText().toString().trim();
		String car_style_name=tv_car_style_name_xinxi.getText().toString().trim();
		km_number = tv_km_number_xinxi.getText().toString().trim();
		plate_number = tv_plate_mycar_xinxi.getText().toString().trim();
		engine_number = tv_engine_mycar_xinxi.getText().toString().trim();
		vin_code = tv_vin_mycar_xinxi.getText().toString().trim();
		// Registration date, kilometres and car type are required; plate, VIN and engine number
		// may be empty.
		if (register_date.isEmpty() || km_number.isEmpty() || car_style_name.isEmpty()) {
			showToast("必填信息不能为空");
		}else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			// id identifies the record; bid, sid and car_id are whatever receive or the latest
			// setMyCarXinxi call left in the static fields.
			map.put("id", id);
			map.put("brand_id", bid);
			map.put("series_id", sid);
			map.put("user_id", user_id);
			map.put("car_id", car_id);
			map.put("km_number", km_number);
			map.put("register_date", register_date);
			map.put("plate_number", plate_number);
			map.put("engine_number", engine_number);
			map.put("vin_code", vin_code);
			MyOkHttpUtils.downjson(
					"http://api.carservice.example/interface/user/updatemycar", TAG, map,
					new MyStringCallBack() {
						@Override
						public void stringReturn(String result) {
							JSONObject parseObject = JSON.parseObject(result);
							Object status = parseObject.get("status");
							// Integer comparison, so this matches only when status is the JSON
							// number 1003; RESULT_OK then makes MyCarActivity reload its list.
							if (status.equals(1003)) {
								showToast("保存成功");
								setResult(RESULT_OK);
								finish();
							}
						}
					});
		}
	}
	/**
	 * 从爱车列表接受数据
	 */
	private void receive() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		bid = intent.getStringExtra("brand_id");
		sid = intent.getStringExtra("series_id");
		car_id = intent.getStringExtra("car_id");
		km_number = intent.getStringExtra("km_number");
		register_date = intent.getStringExtra("register_date");
		plate_number = intent.getStringExtra("plate_number");
		vin_code = intent.getStringExtra("vin_code");
		engine_number = intent.getStringExtra("engine_number");
		String style_name = intent.getStringExtra("style_name");
		String brand_name = intent.getStringExtra("brand_name");
		tv_car_style_name_xinxi.setText(style_name);
		tv_km_number_xinxi.setText(km_number);
		tv_plate_date_xinxi.setText(register_date);
		tv_plate_mycar_xinxi.setText(plate_number);
		tv_vin_mycar_xinxi.setText(vin_code);
		tv_engine_mycar_xinxi.setText(engine_number);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share://保存修改
			loadData(null);
			break;
		case R.id.car_type_layout_mycar_xinxi://车型
			// Opens the right-hand drawer and puts a fresh CarBrandFragment in it; setMyCarXinxi
			// closes this drawer again.
			drawerLayout.openDrawer(Gravity.RIGHT);
			CarBrandFragment brandFragment = new CarBrandFragment();
			// No fragment is attached once the activity is finishing.
			if (!isFinishing()) {
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.linear_drawer_XinXi, brandFragment).commit();
			}
			break;
		case R.id.logbook_layout_mycar_xinxi://行驶证
			Intent intent_logbook = new Intent(this, LogBookActivity.class);
			// Request codes are not checked here; onActivityResult switches on the result code
			// each sub-screen returns.
			startActivityForResult(intent_logbook, 0);
			break;
		case R.id.plate_date_layout_mycar_xinxi://车牌日期
			pvTime.show();
			break;
		case R.id.plate_layout_mycar_xinxi://车牌号
			Intent intent_plate_number=new Intent(this,PlateNumberActivity.class);
			startActivityForResult(intent_plate_number, 1);
			break;
		case R.id.vin_layout_mycar_xinxi://VIN码
			Intent intent_vin =new Intent(this,VINActivity.class);
			startActivityForResult(intent_vin, 2);
			break;
		case R.id.engine_layout_mycar_xinxi://发动机号
			Intent intent_engine=new Intent(this,EngineActivity.class);
			startActivityForResult(intent_engine, 3);
			break;
		}
	}
	/**
	 * 设置爱车车型
	 * 
	 */
	public static void setMyCarXinxi() {
		// Returns quietly when no detail screen holds the statics, for instance after onDestroy
		// has nulled them.
		if (drawerLayout == null || tv_car_style_name_xinxi == null) {
			return;
		}
		drawerLayout.closeDrawer(Gravity.RIGHT);
		// Reads the shared selection from MyApplication; an empty map leaves the current choice
		// and only closes the drawer.
		Map<String, String> map = MyApplication.getMap();
		if (!map.isEmpty()) {
			String string = map.get("style_name");
			sid = map.get("sid");
			car_id = map.get("car_id");
			bid = map.get("bid");
			tv_car_style_name_xinxi.setText(string);
		}
	}
	//处理各编辑页面返回的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code picks the field: 1 kilometres, 2 plate, 3 VIN, 4 engine, each read from
		// its own extra key.
		switch (resultCode) {
		case 1:
			if (data != null) {
				String km_number = data.getStringExtra("km_number");
				// An empty kilometre value is rejected with a toast and the old text stays.
				if (km_number.isEmpty()) {
					showToast("当前公里数不能为空");
				}else {
					tv_km_number_xinxi.setText(StringUtils.saveTwoPoints(km_number, 1));
				}
			}
			break;
		case 2:
			if (data != null) {
				String plate_number = data.getStringExtra("plate_number");
				tv_plate_mycar_xinxi.setText(plate_number);
			}
			break;
		case 3:
			if (data != null) {
				String vin_code = data.getStringExtra("vin_code");
				tv_vin_mycar_xinxi.setText(vin_code);
			}
			break;
		case 4:
			if (data != null) {
				String engine = data.getStringExtra("engine");
				tv_engine_mycar_xinxi.setText(engine);
			}
			break;

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
		// Clears the statics only while they still point at this instance's view; a newer
		// MyCarXinXiActivity may have replaced them and must keep its own.
		if (tv_car_style_name_xinxi == findViewById(R.id.tv_car_style_name_xinxi)) {
			tv_car_style_name_xinxi = null;
			drawerLayout = null;
		}
	}

	
}
