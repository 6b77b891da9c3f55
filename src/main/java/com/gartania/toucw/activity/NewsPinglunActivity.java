/*
 * Shows the reviews of one item, filtered by a four-tab rating selector, and lets a logged-in user
 * post a new review. getData reads the item and review kind from the intent. request posts them
 * with the chosen filter, parserJson turns the reply into a PinglunInfo, and setView and
 * setListView fill the tab labels and the list. pinglunInfo keeps the last parsed reply, so
 * requestList can map a list position to a review ID. Tab clicks and a successful return from the
 * posting screen both run request again and move the blue highlight.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.LoginActivity;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.PinglunAdapter;
import com.gartania.toucw.bean.PinglunInfo;
import com.gartania.toucw.bean.PinglunListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPinglunActivity extends BaseActivity {
	private static final String TAG = "NewsPinglunActivity";
	private TextView tv_quanbu;
	private TextView tv_manyi;
	private TextView tv_yiban;
	private TextView tv_bumanyi;
	private TextView tv_title;
	private TextView tv_null_pinglun_news;

	private ListView lv;
	private PinglunAdapter adapter;
	private String user_id;
	/**
	 * Last successfully parsed reply. requestList indexes into its comment list, so it must be
	 * non-null and must match what the list currently shows.
	 */
	private PinglunInfo pinglunInfo;
	private String fields_id;
	private String fields_value;
	/**
	 * Review kind from the intent. The values "3", "4" and "5" pick the screen title, and the
	 * value is sent unchanged in every list request and passed on to the posting screen.
	 */
	private String comment_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "新闻口碑", "2", "评论", 0, false);
		// getData must run after the views are found, because it writes tv_title. It must run
		// before request, because request reads fields_id and comment_type.
		getData();
		request("1");

	}

	@Override
	public int getLayout() {
		return R.layout.activity_news_pinglun;
	}

	@Override
	public void loadData(HashMap<String, String> hashMap_values) {

	}

	@Override
	public void initMyView() {
		// user_id is read from stored parameters with an empty default, so a guest's requests
		// carry an empty user_id.
		user_id = getParameter("userid", "");
		lv = (ListView) findViewById(R.id.mlistview_1);
		tv_quanbu = (TextView) findViewById(R.id.txt_quanbu_news_pinglun);
		tv_manyi = (TextView) findViewById(R.id.txt_manyi_news_pinglun);
		tv_yiban = (TextView) findViewById(R.id.txt_yiban_news_pinglun);
		tv_bumanyi = (TextView) findViewById(R.id.txt_bumanyi_news_pinglun);
		tv_title = (TextView) findViewById(R.id.tv_action_name1);
		tv_null_pinglun_news = (TextView) findViewById(R.id.tv_model_indicate);

		TextView tv_pinglun = (TextView) findViewById(R.id.tv_share);
		tv_pinglun.setTextColor(Color.parseColor("#126FA6"));
		tv_pinglun.setOnClickListener(this);

		tv_quanbu.setOnClickListener(this);
		tv_manyi.setOnClickListener(this);
		tv_yiban.setOnClickListener(this);
		tv_bumanyi.setOnClickListener(this);
		// The "all" tab starts highlighted to match the initial request("1") in onCreate.
		tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
		tv_manyi.setTextColor(Color.parseColor("#000000"));
		tv_yiban.setTextColor(Color.parseColor("#000000"));
		tv_bumanyi.setTextColor(Color.parseColor("#000000"));

	}

	private void getData() {
		Intent intent = getIntent();
		fields_id = intent.getStringExtra("fields_id");
		fields_value = intent.getStringExtra("fields_value");
		comment_type = intent.getStringExtra("comment_type");
		// Any other comment_type, including null, leaves the title as initView set it.
		if ("3".equals(comment_type)) {
			tv_title.setText("新闻口碑");
		} else if ("4".equals(comment_type)) {
			tv_title.setText("测评口碑");
		} else if ("5".equals(comment_type)) {
			tv_title.setText("口碑");
		}
	}

	// clickable: 1 全部, 2 满意, 3 一般, 4 不满意
	private void request(String clickable) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("a_i", "a");
		hashMap.put("dhkj", "dhkj");
		hashMap.put("comment_type", comment_type);
		hashMap.put("fields_id", fields_id);
		hashMap.put("clickable", clickable);
		hashMap.put("user_id", user_id);
		MyOkHttpUtils.downjson("https://api.shop.example/interface/Updateversion/comment_list",
				"NewsPinglunActivity", hashMap, new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						// Any parse failure yields null, which is shown the same way as no data:
						// the adapter is cleared, the list is hidden and the empty notice appears.
						pinglunInfo = parserJson(result);
						if (pinglunInfo == null) {
							lv.setAdapter(null);
							lv.setVisibility(View.GONE);
							tv_null_pinglun_news.setVisibility(View.VISIBLE);
							tv_null_pinglun_news.setText("暂无评论");
						} else {
							lv.setVisibility(View.VISIBLE);
							tv_null_pinglun_news.setVisibility(View.GONE);
							setView(pinglunInfo);
							setListView(pinglunInfo);
						}
					}
				});
	}

	private PinglunInfo parserJson(String result) {
		PinglunInfo pl_info = null;
		try {
			pl_info = new PinglunInfo();
			// getString throws JSONException when a key is missing. A reply lacking any of these
			// five fields or comment_list therefore makes the whole parse return null rather than
			// a partial object.
			JSONObject jsonObject = new JSONObject(result);
			String y_ratio = jsonObject.getString("y_ratio");
			String n_ratio = jsonObject.getString("n_ratio");
			String ratio = jsonObject.getString("ratio");
			String status = jsonObject.getString("status");
			String message = jsonObject.getString("message");
			pl_info.setY_ratio(y_ratio);
			pl_info.setN_ratio(n_ratio);
			pl_info.setRatio(ratio);
			pl_info.setStatus(status);
			pl_info.setMessage(message);

			JSONArray jsonArray = jsonObject.getJSONArray("comment_list");
			// The array is serialised again and handed to fastjson, so each element is bound to
			// PinglunListInfo by field name.
			List<PinglunListInfo> array = JSON.parseArray(jsonArray.toString(),
					PinglunListInfo.class);
			pl_info.setComment_list(array);

		} catch (JSONException e) {
			e.printStackTrace();
			pl_info = null;
		}

		return pl_info;
	}

	private void setView(PinglunInfo pl_info) {
		if (pl_info != null) {
			tv_manyi.setText("满意" + pl_info.getY_ratio());
			// The middle tab shows the plain ratio field, while the outer two tabs use y_ratio and
			// n_ratio.
			tv_yiban.setText("一般" + pl_info.getRatio());
			tv_bumanyi.setText("不满意" + pl_info.getN_ratio());
		}
	}

	private void setListView(PinglunInfo pl_info) {
		// An empty list clears the adapter but, unlike a failed parse, keeps the list visible and
		// the empty notice hidden.
		if (pl_info.getComment_list().isEmpty()) {
			lv.setAdapter(null);
		} else {
			adapter = new PinglunAdapter(NewsPinglunActivity.this,
					pl_info.getComment_list(), R.layout.item_listview_pinglun);
			lv.setAdapter(adapter);
		}
	}

	public void requestList(int pos) {
		// user_id is read again here, so a login made after the screen opened is used.
		user_id = getParameter("userid", "");
		// pos indexes the last parsed list, and a position outside it throws.
		String comment_id = pinglunInfo.getComment_list().get(pos).getId();// 口碑的ID值

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("a_i", "a");
		hashMap.put("dhkj", "dhkj");
		hashMap.put("comment_id", comment_id);
		hashMap.put("user_id", user_id);

		MyOkHttpUtils.downjson("https://api.shop.example/interface/comment/agree",
				"NewsPinglunActivity", hashMap, new MyStringCallBack() {
					// The reply to the agree call is not read, and the list is not refreshed
					// afterwards.
					@Override
					public void stringReturn(String result) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each tab click reloads with its filter code and colours only that tab blue. The reply
		// arrives later, so the highlight changes before the list does.
		switch (v.getId()) {
		case R.id.txt_quanbu_news_pinglun:
			request("1");
			tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
			tv_manyi.setTextColor(Color.parseColor("#000000"));
			tv_yiban.setTextColor(Color.parseColor("#000000"));
			tv_bumanyi.setTextColor(Color.parseColor("#000000"));
			break;
		case R.id.txt_manyi_news_pinglun:
			request("2");
			tv_quanbu.setTextColor(Color.parseColor("#000000"));
			tv_manyi.setTextColor(Color.parseColor("#126FA6"));
			tv_yiban.setTextColor(Color.parseColor("#000000"));
			tv_bumanyi.setTextColor(Color.parseColor("#000000"));
			break;
		case R.id.txt_yiban_news_pinglun:
			request("3");
			tv_quanbu.setTextColor(Color.parseColor("#000000"));
			tv_manyi.setTextColor(Color.parseColor("#000000"));
			tv_yiban.setTextColor(Color.parseColor("#126FA6"));
			tv_bumanyi.setTextColor(Color.parseColor("#000000"));
			break;
		case R.id.txt_bumanyi_news_pinglun:
			request("4");
			tv_quanbu.setTextColor(Color.parseColor("#000000"));
			tv_manyi.setTextColor(Color.parseColor("#000000"));
			tv_yiban.setTextColor(Color.parseColor("#000000"));
			tv_bumanyi.setTextColor(Color.parseColor("#126FA6"));
			break;
		case R.id.tv_share:// 发表评论;
			// isLogin defaults to "0", so a missing flag counts as logged out and sends the user
			// to the login screen instead.
			String isLogin = getParameter("isLogin", "0");
			if ("1".equals(isLogin)) {
				Intent intent_pinglun = new Intent(this,
						NewPinglunActivity.class);
				intent_pinglun.putExtra("comment_type", comment_type);
				intent_pinglun.putExtra("fields_id", fields_id);
				intent_pinglun.putExtra("fields_value", fields_value);
				// onActivityResult does not check request code 1; it reacts to the result code
				// only.
				startActivityForResult(intent_pinglun, 1);
			} else {
				Intent intent_login = new Intent(this, LoginActivity.class);
				startActivity(intent_login);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload. It resets to the unfiltered "all" view, so the new
		// review is visible whichever tab was active before.
		switch (resultCode) {
		case Activity.RESULT_OK:
			request("1");
			tv_quanbu.setTextColor(Color.parseColor("#126FA6"));
			tv_manyi.setTextColor(Color.parseColor("#000000"));
			tv_yiban.setTextColor(Color.parseColor("#000000"));
			tv_bumanyi.setTextColor(Color.parseColor("#000000"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged with this activity's name, the same tag given to downjson,
		// so no reply updates views after destroy.
		MyOkHttpUtils.cancleTag("NewsPinglunActivity");
	}
}
