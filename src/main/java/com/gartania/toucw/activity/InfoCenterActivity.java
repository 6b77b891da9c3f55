/*
 * Fetches the current user's messages from the myNews endpoint and shows them in a list, or shows
 * a "no messages" text when nothing usable comes back. loadData builds the request, and its
 * callback passes the response body to parser. A non-null result goes to setList, which wraps it
 * in a new InfoCenterAdapter. The adapter binds each InformationBean's time and content and
 * derives a short status label from keywords in the content. loadData reads user_id, which
 * initMyView fills from the launch parameters.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoCenterActivity extends BaseActivity {
	private final static String TAG = "InfoCenterActivity";

	/** 数据设配器 **/
	private InfoCenterAdapter adapter;
	/** 当前账户id **/
	private String user_id;
	/** 数为空 **/
	private TextView tv_null_message;
	/** 消息列表 **/
	private ListView mlistView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "最新消息", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_model_list;
	}

	@Override
	public void initMyView() {
		user_id = getParameter("userid", "");
		tv_null_message = (TextView) findViewById(R.id.tv_model_indicate);
		// The empty-state text starts out visible, so the screen shows it until a response arrives
		// and the callback replaces it with the list.
		tv_null_message.setVisibility(View.VISIBLE);
		tv_null_message.setText("您没有最新消息");
		mlistView = (ListView) findViewById(R.id.mlistview_1);
		mlistView.setDividerHeight(10);
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		String isLogin = getParameter("isLogin", "0");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		// When the isLogin parameter is missing it defaults to "0", so the request is then sent
		// with an empty user_id instead of the stored one.
		if (isLogin.equals("0")) {
			params.put("user_id", "");
		} else {
			params.put("user_id", user_id);
		}
		// The tag string passed here equals TAG, which is the value handed to
		// MyOkHttpUtils.cancleTag in onDestroy.
		MyOkHttpUtils.downjson("http://api.carshop.example/interface/User/myNews", "InfoCenterActivity", params,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String string) {
						List<InformationBean> list = parser(string);
						// A valid but empty data array still gives a non-null list, so the list is
						// shown with no rows and the empty message is hidden.
						if (list != null) {
							mlistView.setVisibility(View.VISIBLE);
							tv_null_message.setVisibility(View.GONE);
							setList(list);
						} else {
							mlistView.setVisibility(View.GONE);
							tv_null_message.setVisibility(View.VISIBLE);
						}
					}

				});
	}

	/** 设置显示列表 **/
	private void setList(List<InformationBean> list) {
		// A new adapter is built on every successful load instead of updating the previous one.
		adapter = new InfoCenterAdapter(list, InfoCenterActivity.this);
		mlistView.setAdapter(adapter);
	}

	/** json数据解析 **/
	private List<InformationBean> parser(String string) {
		try {
			JSONObject object = new JSONObject(string);
			int status = object.getInt("status");
			// The int status is turned into text before the comparison. Only 1003 leads to
			// parsing; any other status falls through and returns null, as does malformed JSON.
			if ("1003".equals(status + "")) {
				JSONArray list = object.getJSONArray("data");
				// The array is serialized back to text and given to fastjson, which maps each
				// element's keys onto InformationBean fields.
				return JSON.parseArray(list.toString(), InformationBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyOkHttpUtils.cancleTag(TAG);
	}

	/** 数据设配器 **/
	class InfoCenterAdapter extends BaseAdapter {
		private List<InformationBean> list;
		private Context context;

		public InfoCenterAdapter(List<InformationBean> list, Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just list positions, not message ids.
			return position;
		}

		class ViewHolder {
			private TextView tv_time;
			private TextView tv_content;
			private TextView tv_sorf;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a view is inflated only when none is offered for reuse, and its
			// holder is stored as the tag so later calls skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_info_center, parent, false);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time_item_info);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content_item_info);
				holder.tv_sorf = (TextView) convertView
						.findViewById(R.id.txt_fors_item_info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_time.setText(list.get(position).getAdd_time());
			String content = list.get(position).getPush_content();
			holder.tv_content.setText(content);
			// The third text gets a label derived from the content, and that label may be null.
			holder.tv_sorf.setText(getString(content));
			return convertView;
		}

		/** 返回状态 **/
		private String getString(String str) {
			// Success is checked before failure, so text holding both 成功 and 失败 is labelled as a
			// success. Within each branch 预约 wins over 认证, then 注册. For example, "您的预约已成功" gives
			// "预约成功". The result stays null when nothing matches, such as 成功 with none of the
			// three action words.
			String string = null;
			boolean success = str.contains("成功");
			boolean appoint = str.contains("预约");
			boolean auth = str.contains("认证");
			boolean register = str.contains("注册");
			boolean fail = str.contains("失败");
			boolean wish = str.contains("欢迎");

			if (success) {
				if (appoint) {
					string = "预约成功";
				} else if (auth) {
					string = "认证成功";
				} else if (register) {
					string = "注册成功";
				}
			} else if (fail) {
				if (appoint) {
					string = "预约失败";
				} else if (auth) {
					string = "认证失败";
				} else if (register) {
					string = "注册失败";
				}
			} else if (wish) {
				string = "祝您购车愉快";
			}
			return string;
		}

	}

}
