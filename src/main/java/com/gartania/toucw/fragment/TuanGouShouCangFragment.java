/*
 * Shows the user's saved group-buy entries in a swipe-to-delete list backed by a server.
 * `onCreateView` reads the stored user id, then `initView` wires the list and fires
 * `requestCollect`, whose callback hands the reply to `parserJson` to fill `lists`. Deleting, by
 * swipe or through the bottom delete-all button, removes rows from `lists` at once and sends one
 * `delete` request per row. Each `delete` callback shows the empty hint if `lists` is empty by
 * then. `lists` is the single list the adapter holds, so every change is made in place and
 * followed by `notifyDataSetChanged`.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.TuanCheXiangQingActivity;
import com.gartania.toucw.adapter.TuanGouShouCangAdapter;
import com.gartania.toucw.bean.TuanGouSCBean;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.gartania.toucw.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	团购收藏页面的Fragment
 */
public class TuanGouShouCangFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Sent as the "type" value in both the list request and the delete request, turned into a
	 * string by concatenation, e.g. "3".
	 */
	private static final int TYPE_TUANGOU = 3;	// 团购类型
	
	private TuanGouShouCangAdapter adapter;
	private List<TuanGouSCBean> lists;
	private TextView tv_bottom2;
	private TextView tv_bottom3;
	private TextView tv_indicate;
	private SwipeMenuListView listview;
	
	/**
	 * Read from SharedPreferences with an empty-string default, and put into every request map
	 * built by this class.
	 */
	String user_id;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shoucang, container, false);
		// Must run before `initView`, because `initView` starts `requestCollect`, which puts
		// `user_id` into the request.
		user_id = SharedPreferencesUtil.getStringData(getActivity(), "userid", "");
		initView(view);
		return view;
	}
	
	/**
	 * 初始化UI方法
	 * @param view
	 */
	private void initView(View view) {
		tv_bottom2 = (TextView) view.findViewById(R.id.tv_bottom2);
		tv_bottom3 = (TextView) view.findViewById(R.id.tv_bottom3);
		tv_indicate = (TextView) view.findViewById(R.id.textView_null_my_shoucang);
		listview = (SwipeMenuListView) view.findViewById(R.id.listView_my_tuangou);
		
		tv_indicate.setText("您的团购收藏还空着呐,快去添加收藏吧");
		
		tv_bottom2.setOnClickListener(this);
		tv_bottom3.setOnClickListener(this);
		
		// The adapter keeps this same list object, so later code clears, fills or removes from it
		// rather than assigning a new list.
		lists = new ArrayList<TuanGouSCBean>();
		adapter = new TuanGouShouCangAdapter(getActivity(), lists, R.layout.item_tuangou_shoucang);
		listview.setAdapter(adapter);
		
		// The reply arrives later through a callback, so the swipe menu and click listeners below
		// are in place before any rows appear.
		requestCollect(TYPE_TUANGOU+"");
		SwipeMenuCreator creator = new SwipeMenuCreator() {			
			@Override
			public void create(SwipeMenu menu) {
				// 创建SwipeMenyItem
				SwipeMenuItem openItem = new SwipeMenuItem(getActivity().getApplicationContext());
				// The red delete button is 90 dp wide, converted to pixels by `dp2px` for the
				// current screen density.
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				openItem.setWidth(dp2px(90));
				openItem.setTitle("删除");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				
				menu.addMenuItem(openItem);
			}
		};
		
		//给listview设置menuCreator
		listview.setMenuCreator(creator);
		
		//为listview条目上按钮设置监听
		listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The creator adds exactly one menu item, so index 0 is the delete button and
				// `position` indexes `lists` directly.
				TuanGouSCBean item = lists.get(position);
				switch (index) {
				case 0:															// 条目删除监听
					// The server call is asynchronous and the row is removed locally without
					// waiting; the empty hint is shown later in `delete`'s callback once `lists`
					// is empty.
					delete(item);												// 删除服务器上数据
					lists.remove(position);										// 删除集合中数据
					adapter.notifyDataSetChanged();								
					break;
				}
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TuanGouSCBean info = lists.get(position);
				// 点击item跳转到团车详情
				Intent intent_tuan = new Intent(getActivity(), TuanCheXiangQingActivity.class);
				intent_tuan.putExtra("car_id", info.getCar_id());
				intent_tuan.putExtra("group_id", info.getGroup_id());
				startActivity(intent_tuan);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.tv_bottom2: 									 	// 删除按钮监听
				// Sends one request per row before clearing. Callbacks that arrive after `clear()`
				// find `lists` empty and show the empty hint.
				for (int i = 0; i < lists.size(); i++) {
					TuanGouSCBean item = lists.get(i);
					delete(item);
				}
				lists.clear();   										// 删除集合数据
				adapter.notifyDataSetChanged();
				break;
			case R.id.tv_bottom3: 										// 编辑 , 完成 按钮监听
				
				// The button's own text holds the edit state: "编辑" switches to "完成" and shows the
				// delete-all button, "完成" switches back and hides it, and any other text changes
				// nothing.
				if(tv_bottom3.getText().toString().equals("编辑")){
					tv_bottom3.setText("完成");
					tv_bottom2.setVisibility(View.VISIBLE);
					
				}else if(tv_bottom3.getText().toString().equals("完成")) {
					tv_bottom3.setText("编辑");
					tv_bottom2.setVisibility(View.INVISIBLE);
				}
				break;
		}
	}
	
	/**
	 * 取消收藏请求服务器删除方法
	 * 
	 */
	public void delete(TuanGouSCBean item) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("type", TYPE_TUANGOU+"");
		// The row's group id is what the server uses to find the saved entry to remove.
		map.put("contact_id", item.getGroup_id());
		MyHttpUtils.post("http://api.toucw.com/interface/Collect/delcollect", map, new StringCallBack() {
			
			@Override
			public void stringCallback(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Only status "1003" shows the success toast. Any other status, or a reply
					// that fails to parse, shows nothing, but the empty check below still runs.
					if (object.optString("status").equals("1003")) {
						showToast("团购删除成功");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (lists.size() == 0) {
					tv_indicate.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 收藏请求服务器方法
	 */
	public void requestCollect(final String type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", user_id);
		map.put("type",type);
		MyHttpUtils.post("http://api.toucw.com/interface/Collect/collect_list", map, new StringCallBack() {
			
			@Override
			public void stringCallback(String result) {
				parserJson(result, type);
			}
		});
	}
	
	/**
	 * 解析json方法
	 */
	private void parserJson(String jsonString, String type) {
		try {
			JSONObject object = new JSONObject(jsonString);
			
			// Throws if "data" is missing or is not an array. The catch then clears the list and
			// shows the empty hint.
			JSONArray array = object.getJSONArray("data");
			
			// fastjson maps each array element onto a `TuanGouSCBean` by field name.
			List<TuanGouSCBean> list = JSON.parseArray(array.toString(), TuanGouSCBean.class);
			System.out.println("--list.size()---" + list.size());
			// Replaces the whole list rather than appending, so a repeated request never
			// duplicates rows.
			lists.clear();
			lists.addAll(list);
			adapter.notifyDataSetChanged();
			if (lists.size() > 0) {
				tv_indicate.setVisibility(View.GONE);
			}else {
				tv_indicate.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lists.clear();
			adapter.notifyDataSetChanged();
			tv_indicate.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * dp 转成 px 单位
	 * 
	 * @param dp
	 * @return
	 */
	public int dp2px(int dp) {
		// Scales by the display density and truncates, e.g. 90 dp at density 2.0 gives 180 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
