/*
 * Shows the user's total points and switches among three IntegralFragment tabs for all, spent and
 * earned records. initMyView wires the tab clicks, requests the total through loadData, then
 * builds the three fragments with a "select" argument of "", "1" or "2" and shows the first.
 * onClick recolours the tabs and swaps the matching fragment into linear_integral, or opens
 * IntegralRuleActivity for the rule link.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.IntegralFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {
	private final static String TAG = "IntegralActivity";

	/** 内容分类 **/
	private List<IntegralFragment> list_fragment;
	/** 所有积分 **/
	private TextView tv_all;
	/** 消费头车分 **/
	private TextView tv_expend;
	/** 获得头车分**/
	private TextView tv_earn;
	/** 头车分总分 **/
	private TextView tv_integral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "积分明细", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_integral;
	}

	@Override
	public void initMyView() {
		tv_integral = (TextView) findViewById(R.id.tv_integral);
		findViewById(R.id.tv_integral_rule).setOnClickListener(this);
		tv_all = (TextView) findViewById(R.id.tv_all_integral);
		tv_all.setOnClickListener(this);
		tv_expend = (TextView) findViewById(R.id.tv_expend_integral);
		tv_expend.setOnClickListener(this);
		tv_earn = (TextView) findViewById(R.id.tv_earning_integral);
		tv_earn.setOnClickListener(this);
		list_fragment = new ArrayList<IntegralFragment>();
		// The total is requested before the fragments are built. Its callback writes only to
		// tv_integral, which is already assigned above.
		loadData(null);
		for (int i = 0; i < 3; i++) {
			IntegralFragment fragment = new IntegralFragment();
			Bundle bundle = new Bundle();
			// Index 0 gets an empty select value for the unfiltered tab. Indices 1 and 2 get "1"
			// and "2", matching the expend and earning tabs in onClick.
			if (i == 0) {
				bundle.putString("select", "");
			} else {
				bundle.putString("select", i + "");
			}
			fragment.setArguments(bundle);
			list_fragment.add(fragment);
		}
		/*默认显示所有积分*/
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.linear_integral, list_fragment.get(0))
					.commit();
		}
	}
	
	@Override
	public void loadData(HashMap<String, String> map) {
		/*获取用户id*/
		String user_id = SharedPreferencesUtil.getStringData(
				IntegralActivity.this, "userid", "");
		/*头车分总分*/
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dhkj", "dhkj");
		// Only page 1 with an empty select is requested, because this call reads just the integral
		// total from the response.
		params.put("page", "1");
		params.put("select", "");
		params.put("user_id", user_id);
		MyOkHttpUtils.downjson("http://api.carshop.example/interface/User2_2_0/integral", TAG, params,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String string) {
						try {
							JSONObject object = new JSONObject(string);
							// optString returns an empty string when the key is missing, so the
							// total view is blanked instead of throwing.
							String integral = object.optString("integral");
							tv_integral.setText(integral);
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
		case R.id.tv_integral_rule:
			/*头车分规则*/
			Intent intent_rule = new Intent(this,
					IntegralRuleActivity.class);
			startActivity(intent_rule);
			break;
		case R.id.tv_all_integral:
			/*全部积分*/
			tv_all.setTextColor(Color.parseColor("#ee8100"));
			tv_earn.setTextColor(Color.parseColor("#999999"));
			tv_expend.setTextColor(Color.parseColor("#999999"));
			if (!isFinishing()) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.linear_integral, list_fragment.get(0))
						.commit();
			}
			break;
		case R.id.tv_expend_integral:
			/*消费积分*/
			tv_all.setTextColor(Color.parseColor("#999999"));
			tv_earn.setTextColor(Color.parseColor("#999999"));
			tv_expend.setTextColor(Color.parseColor("#ee8100"));
			if (!isFinishing()) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.linear_integral, list_fragment.get(1))
						.commit();
			}			
			break;
		case R.id.tv_earning_integral:
			/*获得积分*/
			tv_all.setTextColor(Color.parseColor("#999999"));
			tv_earn.setTextColor(Color.parseColor("#ee8100"));
			tv_expend.setTextColor(Color.parseColor("#999999"));
			if (!isFinishing()) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.linear_integral, list_fragment.get(2))
						.commit();
			}				
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same TAG that was passed with the total request.
		MyOkHttpUtils.cancleTag(TAG);
	}
	
}
