/*
 * Shows a goods item's reviews in four tabs, all, satisfied, average and unsatisfied, each backed
 * by a GoodsCommentFragment for master_id with rating level "0" to "3". On start it drops any
 * fragments the system restored, requests the per-rating counts once to label the tabs, and shows
 * the all tab. Fragments are created on first tap and then kept, so switching tabs hides the
 * others and shows the chosen one instead of rebuilding it. Tab indices differ by one between
 * showFragment (1 to 4) and setTextColor (0 to 3).
 */
package com.gartania.toucw.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.fragment.GoodsCommentFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPingLunActivity extends BaseActivity {
	private static final String TAG = "GoodsPingLunActivity";
	private TextView tv_comment_cha, tv_comment_hao, tv_comment_zhong,
			tv_comment_all;
	private FragmentTransaction transaction;
	private GoodsCommentFragment commentFragment_cha, commentFragment_hao,
			commentFragment_zhong, commentFragment_all;
	/**
	 * master_id comes from the launching intent; user_id is read through getParameter with an
	 * empty default.
	 */
	private String master_id, user_id;
	/**
	 * Tab labels in the order all, satisfied, average, unsatisfied; setTextColor's index refers to
	 * this order.
	 */
	private List<TextView> list_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "用户评价", "", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_pinglun;
	}

	@Override
	public void initMyView() {
		master_id = getIntent().getStringExtra("master_id");
		list_txt = new ArrayList<>();
		user_id = getParameter("userid", "");
		tv_comment_cha = (TextView) findViewById(R.id.tv_comment_cha);
		tv_comment_hao = (TextView) findViewById(R.id.tv_comment_hao);
		tv_comment_zhong = (TextView) findViewById(R.id.tv_comment_zhong);
		tv_comment_all = (TextView) findViewById(R.id.tv_comment_all);
		list_txt.add(tv_comment_all);
		list_txt.add(tv_comment_hao);
		list_txt.add(tv_comment_zhong);
		list_txt.add(tv_comment_cha);
		tv_comment_all.setOnClickListener(this);
		tv_comment_hao.setOnClickListener(this);
		tv_comment_zhong.setOnClickListener(this);
		tv_comment_cha.setOnClickListener(this);
		// Restored fragments come back without master_id and rating_level, so they are removed and
		// showFragment adds fresh ones.
		FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
		for (String tag : new String[] { "comment_all", "comment_hao", "comment_zhong", "comment_cha" }) {
			android.support.v4.app.Fragment old = getSupportFragmentManager().findFragmentByTag(tag);
			if (old != null) {
				restored.remove(old);
			}
		}
		// commitNow applies the removals at once, before showFragment queues an add under the same
		// tag.
		restored.commitNow();
		// loadData ignores its argument, so null is passed here.
		loadData(null);
		setTextColor(0);
		showFragment(1);
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("master_id", master_id);
		map.put("rating_level", "0");
		map.put("page", "1");
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_order/goods_comment", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.optString("status");
							if (status.equals("1003")) {
								JSONObject data = jsonObject
										.optJSONObject("data");
								String comment_total = data
										.optString("comment_total");
								tv_comment_all.setText("全部(" + comment_total
										+ ")");
								JSONObject start = data.optJSONObject("start");
								String goods_rating = start
										.optString("goods_rating");
								tv_comment_hao.setText("满意(" + goods_rating
										+ ")");
								String general_rating = start
										.optString("general_rating");
								tv_comment_zhong.setText("一般(" + general_rating
										+ ")");
								String bad_rating = start
										.optString("bad_rating");
								tv_comment_cha.setText("不满意(" + bad_rating + ")");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Highlights the tab at index select and sets all others black; for example select 2
	 * highlights the average tab.
	 */
	private void setTextColor(int select) {
		for(int j =0;j<list_txt.size();j++){
			if(select == j){
				list_txt.get(j).setTextColor(Color.parseColor("#EE8100"));
			}else
			{
				list_txt.get(j).setTextColor(Color.BLACK);
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each label opens its fragment and highlights itself; the showFragment id is always the
		// color index plus one.
		switch (v.getId()) {
			case R.id.tv_comment_all:
				showFragment(1);
				setTextColor(0);
				break;
			case R.id.tv_comment_hao:
				showFragment(2);
				setTextColor(1);
				break;
			case R.id.tv_comment_zhong:
				showFragment(3);
				setTextColor(2);
				break;
			case R.id.tv_comment_cha:
				showFragment(4);
				setTextColor(3);
				break;
		}
	}

	private void showFragment(int id) {
		// A new transaction per call; hindFragment hides every created fragment first so only the
		// chosen one is visible after commit.
		transaction = getSupportFragmentManager().beginTransaction();
		hindFragment(transaction);
		switch (id) {
			case 1: {
				if (commentFragment_all != null) {
					transaction.show(commentFragment_all);
				} else {
					// The first visit creates the fragment and adds it under the tag that
					// initMyView looks for when removing restored fragments.
					commentFragment_all = new GoodsCommentFragment(master_id, "0");
					transaction.add(R.id.layout_comment_fragment,
							commentFragment_all, "comment_all");

				}
				break;
			}
			case 2: {
				if (commentFragment_hao != null) {
					transaction.show(commentFragment_hao);
				} else {
					commentFragment_hao = new GoodsCommentFragment(master_id, "1");
					transaction.add(R.id.layout_comment_fragment,
							commentFragment_hao, "comment_hao");
				}
				break;
			}
			case 3: {
				if (commentFragment_zhong != null) {
					transaction.show(commentFragment_zhong);
				} else {
					commentFragment_zhong = new GoodsCommentFragment(master_id, "2");
					transaction.add(R.id.layout_comment_fragment,
							commentFragment_zhong, "comment_zhong");
				}
				break;
			}
			case 4: {
				if (commentFragment_cha != null) {
					transaction.show(commentFragment_cha);
				} else {
					commentFragment_cha = new GoodsCommentFragment(master_id, "3");
					transaction.add(R.id.layout_comment_fragment,
							commentFragment_cha, "comment_cha");
				}
				break;
			}
		}
		transaction.commit();
	}

	private void hindFragment(FragmentTransaction transaction) {
		if (commentFragment_all != null) {
			transaction.hide(commentFragment_all);
		}
		if (commentFragment_hao != null) {
			transaction.hide(commentFragment_hao);
		}
		if (commentFragment_zhong != null) {
			transaction.hide(commentFragment_zhong);
		}
		if (commentFragment_cha != null) {
			transaction.hide(commentFragment_cha);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests sent under this activity's TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
