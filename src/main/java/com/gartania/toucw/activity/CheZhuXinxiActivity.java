/*
 * Shows a form for one car owner's insurance details, used either to add a new owner or, when the
 * launching intent carries a CarUserInfo under "CarUser", to edit or delete an existing one.
 * initMyView binds the views and, in edit mode, fills every field and the three uploaded-photo
 * paths from that record. Tapping a photo row opens an upload screen, and onActivityResult stores
 * the path it returns; the region row opens a popup grid and the date row opens a date picker. The
 * confirm button checks the fields in a fixed order and then posts them. A status of 1003 from
 * add, update or delete sets RESULT_OK with that status and closes the screen.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CarUserInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.pickview.TimePickerView;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheZhuXinxiActivity extends BaseActivity {
	// 上传身份证
	private static final int REQUEST_SHENFENZHENG = 0;
	// 上传行驶证
	private static final int REQUEST_XINGSHIZHENG = 1;
	// 上传商业险
	private static final int REQUEST_SHANGYEXIAN = 2;

	/**
	 * Also used as the tag of every request made here, so onDestroy can cancel all of them at
	 * once.
	 */
	private static final String TAG = "CheZhuXinxiActivity";
	// 车牌号
	private EditText edit_chepai;
	// 车架号
	private EditText edit_chejia;
	// 发动机
	private EditText edit_fdj;
	// 车辆座位
	private EditText edit_zuowei;
	// 姓名
	private EditText edit_name;
	// 姓名字符串
	private String cz_name;
	// 车牌号字符串
	private String cz_chepai;
	// 车架号字符串
	private String cz_chejia;
	// 车辆座位
	private String cz_zuowei;
	// 初次日期
	private String cz_ccrq;
	// 发动机号
	private String cz_fdj;
	// 车主基本信息标题
	private TextView tv_title;
	// 地域
	private RelativeLayout rel_czxinxi_quyu;
	// 上一个界面传递过来的车主信息
	private CarUserInfo info;
	// 删除
	private ImageView image_delect;
	// 标题
	private String name;
	// 地域字符串
	private String quyu;
	// 地域展示的textview
	private TextView tv_quyu;
	// 确认按钮
	private Button btn_commit;
	// 身份证上传成功
	private TextView tv_cz_shehfenzheng;
	// 行证上传成功
	private TextView tv_cz_xingshi;
	// 初次日期
	private TextView tv_cz_chuci;
	// 商业险
	private TextView tv_cz_shangye;
	/**
	 * A new picker is built on each tap of the date row; this field only keeps the latest one.
	 */
	private TimePickerView pvTime;
	// 是否默认
	private String is_default;
	// 需要上传的身份证信息
	private String path_return_sfz;
	// 需要上传的商业险信息
	private String path_return_syx;
	// 需要上传的行驶证的信息
	private String path_return_xsz;

	/**
	 * Sent as user_id with every add, update and delete request.
	 */
	private String user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, name, "3", "", R.mipmap.delete, false);
	}

	/**
	 * 布局文件
	 */
	@Override
	public int getLayout() {
		return R.layout.activity_chezhuxinxi;
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initMyView() {
		user_id = getParameter("userid", "");

		name = "车主信息";
		image_delect = (ImageView) findViewById(R.id.img_head_right);
		edit_chepai = (EditText) findViewById(R.id.tv_cz_chepai);
		edit_chejia = (EditText) findViewById(R.id.tv_cz_chejiahao);
		edit_fdj = (EditText) findViewById(R.id.tv_cz_fadongji);
		edit_zuowei = (EditText) findViewById(R.id.tv_cz_zuowei);
		edit_name = (EditText) findViewById(R.id.tv_czname);
		tv_title = (TextView) findViewById(R.id.tv_action_name1);
		rel_czxinxi_quyu = (RelativeLayout) findViewById(R.id.rel_czxinxi_quyu);
		rel_czxinxi_quyu.setOnClickListener(this);
		tv_quyu = (TextView) findViewById(R.id.tv_quyu);
		btn_commit = (Button) findViewById(R.id.btn_cz_queding);
		btn_commit.setOnClickListener(this);
		// 身份证
		tv_cz_shehfenzheng = (TextView) findViewById(R.id.tv_cz_shehfenzheng);
		tv_cz_shehfenzheng.setOnClickListener(this);
		// 初次日期
		tv_cz_chuci = (TextView) findViewById(R.id.tv_cz_chuci);
		tv_cz_chuci.setOnClickListener(this);
		// 行驶证
		tv_cz_xingshi = (TextView) findViewById(R.id.tv_cz_xingshizheng);
		tv_cz_xingshi.setOnClickListener(this);
		// 商业险
		tv_cz_shangye = (TextView) findViewById(R.id.tv_cz_shangyexian);
		tv_cz_shangye.setOnClickListener(this);

		Intent intent = getIntent();
		String flag = intent.getStringExtra("flag");
		// A flag of "1" means add mode: the fields stay empty and is_default is "0". Any other
		// flag means edit mode, and the "CarUser" extra is read and used without a null check.
		if (flag.equals("1")) {
			is_default = "0";
		} else {
			info = (CarUserInfo) intent.getSerializableExtra("CarUser");
			edit_chejia.setText(info.getFrame());
			edit_name.setText(info.getUser_name());
			edit_chepai.setText(info.getCar_number());
			tv_quyu.setText(info.getCar_province());
			edit_fdj.setText(info.getEngine());
			edit_zuowei.setText(info.getSeat());
			tv_cz_chuci.setText(info.getFirst_time());
			// In edit mode the three photo paths come from the record, so the photo checks on
			// confirm pass without a new upload.
			tv_cz_shehfenzheng.setText("已经上传");
			tv_cz_shangye.setText("已经上传");
			tv_cz_xingshi.setText("已经上传");
			// Changing the title switches the screen to edit mode, because confirm later picks add
			// or update from the header text.
			name = "编辑车主信息";

			path_return_sfz = info.getUser_img();
			path_return_syx = info.getBus_ins();
			path_return_xsz = info.getCar_img();
			is_default = info.getIs_default();
			// The delete icon only gets a listener in edit mode, since deleting needs the record
			// id from info.
			image_delect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogShowUtils ad = new DialogShowUtils(
							CheZhuXinxiActivity.this, true);
					ad.setTitle("头车网提示");
					ad.setMessage("是否删除?");
					ad.setPositiveButton("确定",
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Sends the delete request with the record id, then closes the
									// dialog without waiting for the reply.
									delect(info.getInsurance_caruser_info_id());
									ad.dismiss();
								}
							});
					ad.setNegativeButton("取消",
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									ad.dismiss();
								}
							});

				}
			});
		}

	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	/**
	 * 删除当前被选中的车辆
	 */
	private void delect(String id) {

		HashMap<String, String> map = new HashMap<String, String>();
		// Every request here sends this fixed pair next to its real fields.
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("insurance_caruser_info_id", id);

		MyOkHttpUtils.downjson(
				"http://api.insure-demo.example/interface/Insurance/caruser_del", TAG,
				map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						try {
							JSONObject ob = new JSONObject(result);
							String status = ob.getString("status");
							// Only status "1003" counts as success; any other status, or a reply
							// that is not valid JSON, shows 删除失败 and keeps the screen open.
							if (status.equals("1003")) {
								// 返回结果通知列表刷新
								Intent intent = new Intent(
										CheZhuXinxiActivity.this,
										BaoXianCheZhuListActivity.class);
								intent.putExtra("status", "1003");
								// The caller receives this intent in its onActivityResult and can
								// read the "status" extra to refresh its list.
								setResult(Activity.RESULT_OK, intent);
								finish();
							} else {
								showToast("删除失败");
							}

						} catch (JSONException e) {
							e.printStackTrace();
							showToast("删除失败");
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cz_shehfenzheng:
			Intent intent_shenfenzheng = new Intent(this, BXSFZActivity.class);
			// Passes the current path under "sfz" (null in add mode until a photo is uploaded);
			// the new path returns through onActivityResult under REQUEST_SHENFENZHENG.
			intent_shenfenzheng.putExtra("sfz", path_return_sfz);
			startActivityForResult(intent_shenfenzheng, REQUEST_SHENFENZHENG);
			break;

		case R.id.rel_czxinxi_quyu:
			setPop();
			break;
		// 初次日期
		case R.id.tv_cz_chuci:

			// 时间选择器
			pvTime = new TimePickerView(CheZhuXinxiActivity.this,
					TimePickerView.Type.YEAR_MONTH_DAY);
			pvTime.setTime(new Date());
			pvTime.setCyclic(false);
			pvTime.setCancelable(true);
			// 时间选择后回调
			pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

				@Override
				public void onTimeSelect(Date date) {
					// A date that is not before the current moment is rejected with a toast, and
					// the earlier date text stays in place.
					if (date.before(new Date())) {
						// The formatted date becomes the text of tv_cz_chuci, which confirm reads
						// back as first_time.
						tv_cz_chuci.setText(StringUtils.getTime(date));
					} else {
						showToast("请选择有效日期");
					}
				}
			});
			pvTime.show();
			break;
		// 行驶证
		case R.id.tv_cz_xingshizheng:
			Intent intent_xingshi = new Intent(this, BXXSZActivity.class);
			intent_xingshi.putExtra("xsz", path_return_xsz);
			startActivityForResult(intent_xingshi, REQUEST_XINGSHIZHENG);

			break;
		// 上传商业险
		case R.id.tv_cz_shangyexian:
			Intent intent_shangye = new Intent(this, BXSYXActivity.class);
			intent_shangye.putExtra("syx", path_return_syx);
			startActivityForResult(intent_shangye, REQUEST_SHANGYEXIAN);
			break;
		// 确定
		case R.id.btn_cz_queding:

			// 1.校验输入与照片
			cz_name = edit_name.getText().toString().trim();
			cz_chepai = edit_chepai.getText().toString().trim();
			cz_chejia = edit_chejia.getText().toString().trim();
			cz_zuowei = edit_zuowei.getText().toString().trim();
			quyu = tv_quyu.getText().toString().trim();
			cz_ccrq = tv_cz_chuci.getText().toString().trim();
			cz_fdj = edit_fdj.getText().toString().trim();
			// 姓名
			if (StringUtils.isEmpty(cz_name)) {
				showToast("请填写车主姓名");
				return;
			}
			if (StringUtils.isEmpty(path_return_sfz)) {
				showToast("请上传身份证照片");
				return;
			}
			// 车牌号
			if (!cz_chepai
					.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6}$")) {
				showToast("请填写正确的车牌号");
				return;
			}
			// 车架号
			if (!cz_chejia
					.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{17}$")) {
				showToast("请填写正确的车架号");
				return;
			}
			// 发动机号
			if (!cz_fdj.matches("^[0-9A-Za-z]{4,8}$")) {
				showToast("请填写正确的发动机号");
				return;
			}
			// 车辆座位
			if (StringUtils.isEmpty(cz_zuowei)) {
				showToast("请填写车辆座位数");
				return;
			}
			// 初次日期
			if (StringUtils.isEmpty(cz_ccrq)) {
				showToast("请选择初次时间");
				return;
			}
			if (StringUtils.isEmpty(path_return_xsz)) {
				showToast("请上传行驶证照片");
				return;
			}
			if (StringUtils.isEmpty(path_return_syx)) {
				showToast("请上传车辆照片");
				return;
			}
			// 2.网络连接 提交信息
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("dhkj", "dhkj");
			map.put("a_i", "a");
			map.put("user_id", user_id);
			map.put("user_name", cz_name);
			map.put("user_img", path_return_sfz);
			map.put("car_number", cz_chepai);
			map.put("car_province", quyu);
			map.put("frame", cz_chejia);
			map.put("engine", cz_fdj);
			map.put("seat", cz_zuowei);
			map.put("first_time", cz_ccrq);
			map.put("car_img", path_return_xsz);
			map.put("bus_ins", path_return_syx);
			// "0" in add mode, the record's own value in edit mode.
			map.put("default", is_default);
			String mobile = getParameter("login_mobile", "");
			map.put("user_mobile", mobile);

			// The header text decides the endpoint: exactly 车主信息 posts a new record to
			// caruser_info, and any other title posts to caruser_update.
			if (tv_title.getText().toString().trim().equals("车主信息")) {
				MyOkHttpUtils.downjson(
						"http://api.insure-demo.example/interface/Insurance/caruser_info",TAG, map,
						new MyStringCallBack() {

							@Override
							public void stringReturn(String result) {
								try {
									JSONObject ob = new JSONObject(result);
									String status = ob.getString("status");
									// As with delete, only "1003" closes the screen with
									// RESULT_OK; any other reply shows 添加失败 and keeps the entered
									// data.
									if (status.equals("1003")) {
										showToast("添加成功");
										// 返回结果通知列表刷新
										Intent intent = new Intent(
												CheZhuXinxiActivity.this,
												BaoXianCheZhuListActivity.class);

										intent.putExtra("status", "1003");
										setResult(Activity.RESULT_OK, intent);
										finish();
									} else {
										showToast("添加失败");
									}
								} catch (JSONException e) {
									e.printStackTrace();
									showToast("添加失败");
								}
							}
						});
			} else {
				// An update also needs the id of the record being edited.
				map.put("insurance_caruser_info_id",
						info.getInsurance_caruser_info_id());
				MyOkHttpUtils.downjson(
						"http://api.insure-demo.example/interface/Insurance/caruser_update",TAG, map,
						new MyStringCallBack() {

							@Override
							public void stringReturn(String result) {
								try {
									JSONObject ob = new JSONObject(result);
									String status = ob.getString("status");
									// Success and failure are handled as in the add branch, with
									// 修改 messages.
									if (status.equals("1003")) {
										showToast("修改成功");
										// 返回结果通知列表刷新
										Intent intent = new Intent(
												CheZhuXinxiActivity.this,
												BaoXianCheZhuListActivity.class);

										intent.putExtra("status", "1003");
										setResult(Activity.RESULT_OK, intent);
										finish();
									} else {
										showToast("修改失败");
									}

								} catch (JSONException e) {
									e.printStackTrace();
									showToast("修改失败");
								}
							}
						});
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 地域选择
	 */
	private void setPop() {
		// Uses the resource array as the source of truth, so a grid position maps straight back to
		// al[position].
		final String[] al = getResources().getStringArray(
				R.array.city_jiancheng);
		ArrayList<String> data = new ArrayList<String>();
		for (int i = 0; i < al.length; i++) {
			data.add(al[i]);
		}
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_city_jiancheng, null);
		final PopupWindow pop = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// A background is set so that, together with outside-touchable and focusable, a tap
		// outside the popup or the back key closes it.
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		GridView gv = (GridView) view.findViewById(R.id.gv_item_city_jiancheng);

		// The adapter gets its own list built from al in the same order, so position i shows
		// al[i].
		ArrayList<String> data2 = new ArrayList<String>(Arrays.asList(al));
		CommonAdapter<String> adapter = new CommonAdapter<String>(this, data2,
				R.layout.item_gv_city_jiancheng) {

			@Override
			public void convert(ViewHolder holder, String item) {
				holder.setText(R.id.txt_item_gv_city_jiancheng, item);
			}
		};
		gv.setAdapter(adapter);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAsDropDown(rel_czxinxi_quyu);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// quyu is updated here, but confirm reads the value again from tv_quyu, so the
				// text view is what gets sent.
				quyu = al[position];
				tv_quyu.setText(al[position]);
				pop.dismiss();
			}
		});

	}

	// 接收图片的地址
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked. A path is replaced only when the returned extra is non-empty,
		// so leaving an upload screen without a result keeps the previous path and label.
		switch (requestCode) {
		case REQUEST_SHENFENZHENG:
			if (data != null) {
				String sfz = data.getStringExtra("sfz");
				if (!StringUtils.isEmpty(sfz)) {
					path_return_sfz = sfz;
					tv_cz_shehfenzheng.setText("已经上传");
				}
			}
			break;
		case REQUEST_XINGSHIZHENG:
			if (data != null) {
				String xsz = data.getStringExtra("xsz");
				if (!StringUtils.isEmpty(xsz)) {
					path_return_xsz = xsz;
					tv_cz_xingshi.setText("已经上传");
				}
			}
			break;

		case REQUEST_SHANGYEXIAN:
			if (data != null) {
				String syx = data.getStringExtra("syx");
				if (!StringUtils.isEmpty(syx)) {
					path_return_syx = syx;
					tv_cz_shangye.setText("已经上传");
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the three saved photo paths, and cancels any request still pending under TAG.
		saveParameter("path_return_xsz", "");
		saveParameter("path_return_sfz", "");
		saveParameter("path_return_syx", "");
		MyOkHttpUtils.cancleTag(TAG);
	}
}
