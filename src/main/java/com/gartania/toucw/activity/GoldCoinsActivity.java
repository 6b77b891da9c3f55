/*
 * Voucher coin screen with a balance text on top and a pager of three GoldCoinsFragment pages,
 * created with "", "1" and "2", each with its own tab text. Tab clicks move the pager and page
 * changes recolour the tabs, so list_tv and list_fragment must stay in the same order and have the
 * same size. loadData fetches the balance for the saved user id and shows it with two decimals.
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.GoldCoinsFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金币：可用余额，以及全部 / 支出 / 收入三页记录（GoldCoinsFragment 的 act 为 ""、"1"、"2"）
 */
public class GoldCoinsActivity extends BaseActivity {
	private static final String TAG = "GoldCoinsActivity";
	private TextView tv_count;
	/**
	 * Index i here is the tab for page i in list_fragment; onClick and setTextColor both rely on
	 * this pairing.
	 */
	private List<TextView> list_tv;
	private List<GoldCoinsFragment> list_fragment;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "代金币", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_gold_coins;
	}

	@Override
	public void initMyView() {
		tv_count = (TextView) findViewById(R.id.tv_gold_coins_count);
		list_tv = new ArrayList<>();
		list_tv.add((TextView) findViewById(R.id.tv_gold_all));
		list_tv.add((TextView) findViewById(R.id.tv_gold_expend));
		list_tv.add((TextView) findViewById(R.id.tv_gold_earn));
		list_fragment = new ArrayList<>();
		list_fragment.add(GoldCoinsFragment.newInstance(""));
		list_fragment.add(GoldCoinsFragment.newInstance("1"));
		list_fragment.add(GoldCoinsFragment.newInstance("2"));
		for (TextView tv : list_tv) {
			tv.setOnClickListener(this);
		}
		viewPager = (ViewPager) findViewById(R.id.vp_gold_coins);
		// The adapter hands out the fragment objects held in list_fragment, for positions below
		// getCount, here 0 to 2.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return list_fragment.get(position);
			}

			@Override
			public int getCount() {
				return list_fragment.size();
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTextColor(position);
			}
		});
		// onPageSelected does not fire for the initial page, so the first tab is coloured here.
		setTextColor(0);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		HashMap<String, String> params = new HashMap<>();
		params.put("dhkj", "dhkj");
		params.put("a_i", "a");
		params.put("user_id", getParameter("userid", ""));
		MyOkHttpUtils.downjson(API.USER_COUPON_NUM, TAG, params, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// Only status "1003" updates the count; other replies, and JSON that fails to
					// parse, leave the text as it was.
					if ("1003".equals(json.optString("status"))) {
						String cash_number = json.getJSONObject("data").optString("cash_number");
						tv_count.setText(StringUtils.saveTwoPoints(cash_number, 1));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setTextColor(int selected) {
		for (int i = 0; i < list_tv.size(); i++) {
			// The selected tab gets the orange colour and the others grey.
			list_tv.get(i).setTextColor(Color.parseColor(i == selected ? "#ee8100" : "#999999"));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// TextView does not override equals, so indexOf matches by identity; -1 means the click
		// came from the title bar, which super already handled.
		int index = list_tv.indexOf(v);
		if (index >= 0) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}
}
