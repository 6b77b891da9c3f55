/*
 * Loads the merchant's deposit amount and paid flag when the screen is created, and again after a
 * payment order is created, and keeps both in fields that drive the buttons. The online button
 * only shows a toast when the flag is "1"; otherwise it requests a payment order using the last
 * loaded amount. The offline button opens a separate screen. Both requests share one tag, so they
 * are cancelled together on destroy.
 */
package com.gartania.toucw.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.BaseActivity;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家保证金：显示服务器记录的金额与缴纳状态，在线支付或线下缴纳（XianXiaJiaNaAcitivity）。
 * 返回时结果码为 REQUEST_BAOZHENGJIN，CustomerInfoActivity 据此重新读取资料。
 * 应用中没有支付 SDK：在线支付一步总是“未支付”，保证金状态只以服务器为准。
 */
public class BZJActivity extends BaseActivity {
	private static final String TAG = "BZJActivity";
	private static final int REQUEST_BAOZHENGJIN = 3;
	private TextView tv_money, tv_status;
	/**
	 * These start as an empty amount and an unpaid flag, so a payment tap before the first load
	 * finishes sends an empty money value.
	 */
	private String money = "";
	private String is_bond = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "缴纳保证金", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_bzj;
	}

	@Override
	public void initMyView() {
		tv_money = (TextView) findViewById(R.id.tv_bzj_money);
		tv_status = (TextView) findViewById(R.id.tv_bzj_status);
		findViewById(R.id.btn_bzj_alipay).setOnClickListener(this);
		findViewById(R.id.btn_bzj_xianxia).setOnClickListener(this);
		// The result code is set up front, so the caller receives it however the screen is closed.
		setResult(REQUEST_BAOZHENGJIN);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", getParameter("userid", ""));
		MyOkHttpUtils.downjson(API.BZJ_PAY, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// Fields and views change only when status is 1003; any other status, or a
					// JSON error, keeps the previous values.
					if ("1003".equals(json.optString("status"))) {
						JSONObject data = json.getJSONObject("data");
						money = data.optString("money");
						// A missing is_bond becomes an empty string, which displays as 未缴纳 and
						// leaves online payment allowed.
						is_bond = data.optString("is_bond");
						tv_money.setText("保证金：¥" + money);
						tv_status.setText("1".equals(is_bond) ? "已缴纳" : "未缴纳");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void alipay() {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", getParameter("userid", ""));
		params.put("money", money);
		params.put("subject", "保证金");
		MyOkHttpUtils.downjson(API.ZHIFUBAO, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					if ("1003".equals(json.optString("status"))) {
						// 没有支付 SDK 可以拉起支付，这一步的结果总是“未支付”
						showToast("支付未完成，保证金未缴纳");
						// Reloading fetches the server's status, so this screen marks the deposit
						// paid only when the server reports it.
						loadData(null);
					} else {
						showToast("支付订单创建失败，请稍后再试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_bzj_alipay:
			if ("1".equals(is_bond)) {
				showToast("已缴纳保证金");
			} else {
				alipay();
			}
			break;
		case R.id.btn_bzj_xianxia:
			startActivity(new Intent(this, XianXiaJiaNaAcitivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single call covers both loadData and alipay because they use the same TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
