/*
 * Looks up insurance orders by phone number. Typing re-validates the number with
 * StringUtils.checkPhone and shows or hides the hint tv_tishi. The query button calls loadData
 * only with a valid number, and the reply decides the next screen. Status "1030" shows a dialog,
 * and status "1003" opens the detail screen for exactly one order or the list screen otherwise.
 * For example, 3 orders open BaoXianListActivity, while 1 order opens BaoXianDingDanDetailActivity
 * with that order's id, insurance name and mobile.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.BaoXianOrderInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 保险查询界面
 * 
 */
public class BaoXianChaXunActivity extends BaseActivity {
	private static final String TAG = "BaoXianChaXunActivity";
	private TextView tv_tishi;
	private EditText ed_phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView(true, true, "进度查询", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_baoxian_chaxun;
	}

	@Override
	public void initMyView() {

		tv_tishi = (TextView) findViewById(R.id.tv_chaxun_tishi);
		findViewById(R.id.tv_down_chaxun).setOnClickListener(this);
		ed_phone = (EditText) findViewById(R.id.ed_chaxun_phone);

		// Only afterTextChanged does work, so the hint follows the whole current text after every
		// edit.
		ed_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String phone = ed_phone.getText().toString();
				if (!StringUtils.checkPhone(phone)) {
					tv_tishi.setVisibility(View.VISIBLE);
				} else {
					tv_tishi.setVisibility(View.INVISIBLE);
				}
			}
		});

	}

	@Override
	public void loadData(HashMap<String, String> paramMap) {
		// paramMap must hold "phone"; onClick puts it there only after checkPhone passes.
		String phone = paramMap.get("phone");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("mobile", phone);
		MyOkHttpUtils.downjson(
				"http://api.carportal.example/interface/Insurance/order_list", TAG,
				map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						JSONObject parseObject = JSON.parseObject(result);
						String status = parseObject.getString("status");
						// Statuses other than "1030" and "1003" give the user no feedback.
						if (status.equals("1030")) {// 没有订单
							showDialog("示例平台提示", "您暂未申请保险");

						} else if (status.equals("1003")) {// 有订单
							JSONArray jsonArray = parseObject
									.getJSONArray("data");
							List<BaoXianOrderInfo> parseArray = JSON
									.parseArray(jsonArray.toJSONString(),
											BaoXianOrderInfo.class);
							// Any count other than one, including an empty "data" array under
							// "1003", takes the list branch.
							if (parseArray.size() != 1) {// 如果是多个订单
								Intent intent = new Intent(
										BaoXianChaXunActivity.this,
										BaoXianListActivity.class);
								Bundle bundle = new Bundle();
								// The whole parsed list is passed to BaoXianListActivity as a
								// Serializable extra under "order_list".
								bundle.putSerializable("order_list",
										(Serializable) parseArray);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {// 如果只有一个订单
								Intent intent = new Intent(
										BaoXianChaXunActivity.this,
										BaoXianDingDanDetailActivity.class);
								intent.putExtra("order_id",
										parseArray.get(0).getOrder_id());
								intent.putExtra("insurance_name",
										parseArray.get(0).getInsurance_name());
								intent.putExtra("mobile", parseArray.get(0)
										.getUser_mobile());
								startActivity(intent);
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_down_chaxun:// 查询
			String phone = ed_phone.getText().toString();
			// The same check as the TextWatcher runs here, so an untouched or invalid field shows
			// the hint instead of sending a request.
			if (!StringUtils.checkPhone(phone)) {
				tv_tishi.setVisibility(View.VISIBLE);
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", phone);
				loadData(params);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending order-list request tagged with TAG when the screen is destroyed.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
