/*
 * Lists the car owners stored on the server for the saved "userid" and lets the user choose one.
 * Tapping a row returns that CarUserInfo as "CarUser" with RESULT_OK and finishes. The add button
 * opens CheZhuXinxiActivity with flag "1". When a RESULT_OK reply carries status "1003", the list
 * is cleared and fetched again. Each fetch also records the owner count in the "CarUser_size"
 * preference.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.BaoXianCheZhuListAdapter;
import com.gartania.toucw.bean.CarUserInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 车主信息列表界面
 * 
 */

public class BaoXianCheZhuListActivity extends BaseActivity {
	private static final String TAG = "BaoXianCheZhuListActivity";

	private PullToRefreshListView mlistView;
	/**
	 * Being static, this view can be reached from other classes without an instance; it refers to
	 * the view of whichever instance ran initMyView last.
	 */
	public static ImageView image_null_list;
	private BaoXianCheZhuListAdapter adapter;
	private List<CarUserInfo> list;
	private static final int ADD_CAR_USER = 1;
	private static final int UPDATE_CAR_USER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView(true, true, "车主信息", "1", "", 0, false);

		// loadData ignores its argument, so null is passed.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_baoxian_chezhu_list;
	}

	@Override
	public void initMyView() {
		findViewById(R.id.tv_add_chezhu).setOnClickListener(this);

		mlistView = (PullToRefreshListView) findViewById(R.id.ptr_listview_only);
		image_null_list = (ImageView) findViewById(R.id.image_null_chezhu);
		image_null_list.setImageResource(R.mipmap.image_chezhu_null);
		list = new ArrayList<CarUserInfo>();
		adapter = new BaoXianCheZhuListAdapter(this, list,
				R.layout.item_chezhu);
		mlistView.setAdapter(adapter);

		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				Intent intent = new Intent(BaoXianCheZhuListActivity.this,
						BaoXianDetailActivity.class);
				Bundle bundle = new Bundle();
				// The pull-to-refresh list puts a header at position 0, so the data index is
				// position - 1; tapping the first owner row (position 1) selects list.get(0).
				bundle.putSerializable("CarUser", (Serializable) list
						.get(position - 1));
				intent.putExtras(bundle);
				// The chosen owner goes back to the caller, and the screen closes right after.
				setResult(Activity.RESULT_OK, intent);
				finish();

				TextView tv_edit = (TextView) view
						.findViewById(R.id.tv_chezhu_bianji_item);

				tv_edit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BaoXianCheZhuListActivity.this,
								CheZhuXinxiActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("CarUser", (Serializable) list
								.get(position - 1));
						bundle.putString("flag", "2");
						intent.putExtras(bundle);
						startActivityForResult(intent, UPDATE_CAR_USER);
					}
				});

			}
		});
	}

	@Override
	public void loadData(HashMap<String, String> paramMap) {
		String user_id = getParameter("userid", "");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		MyOkHttpUtils.downjson(
				"http://api.carportal.example/interface/Insurance/caruser_list", TAG,
				map, new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						JSONObject parseObject = JSON.parseObject(result);
						String status = parseObject.getString("status");
						if (status.equals("1003")) {// 如果有车主信息
							image_null_list.setVisibility(View.GONE);
							JSONArray jsonArray = parseObject
									.getJSONArray("data");
							List<CarUserInfo> parseArray = JSON.parseArray(
									jsonArray.toJSONString(), CarUserInfo.class);
							// The count is stored as a string, for example "3" for three owners,
							// and "0" when status is "1030".
							saveParameter("CarUser_size",
									parseArray.size() + "");
							// New rows are appended, so a reload must clear the list first, as
							// onActivityResult does, or the rows appear twice.
							list.addAll(parseArray);
							adapter.notifyDataSetChanged();

						} else if (status.equals("1030")) {// 如果没有车主信息
							saveParameter("CarUser_size", "0");
							image_null_list.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode, so add and edit replies are handled the
		// same way.
		switch (resultCode) {
		case Activity.RESULT_OK:// 车主修改成功重新刷新数据
			// Reloads only when the returned Intent carries status "1003"; other replies leave the
			// list as it is.
			if (data != null && data.getStringExtra("status").equals("1003")) {
				list.clear();
				loadData(null);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_add_chezhu:
			Intent intent = new Intent(BaoXianCheZhuListActivity.this,
					CheZhuXinxiActivity.class);
			Bundle bundle = new Bundle();
			// Flag "1" opens CheZhuXinxiActivity for a new owner, while the row edit action passes
			// "2" with the existing CarUser.
			bundle.putString("flag", "1");
			intent.putExtras(bundle);
			startActivityForResult(intent, ADD_CAR_USER);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the owner-list request tagged with TAG so its reply is not processed after the
		// screen is gone.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
