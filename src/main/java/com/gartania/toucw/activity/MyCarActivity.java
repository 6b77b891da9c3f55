/*
 * Shows the signed-in user's cars in a swipe-to-delete list and keeps that list in step with the
 * server. loadData posts the stored user id. parseJson then refills the shared list in place, and
 * MyCarAdapter renders that same list object, so each refresh ends with notifyDataSetChanged.
 * Deletes and default-car changes call loadData again when the server reports success, and so does
 * a RESULT_OK from the add or detail screens. Every request is tagged with TAG so onDestroy can
 * cancel whatever is still pending.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.MyCarInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Title: MyCarActivity  
 * @Description:  我的爱车 
 */
public class MyCarActivity extends BaseActivity {
	/**
	 * Request tag shared by every network call in this class; onDestroy cancels by it.
	 */
	private static final String TAG = MyCarActivity.class.getSimpleName();
	private SwipeMenuListView lv_mycar;
	/**
	 * Backing list shared by reference with MyCarAdapter; it is changed in place and not
	 * reassigned after initMyView, so the adapter shows each change once notified.
	 */
	private List<MyCarInfo> list;
	private MyCarAdapter adapter;
	/**
	 * tv_null_mycar is the empty-state label; tv_qingkong_mycar (clear all) is visible only while
	 * edit mode is on.
	 */
	private TextView tv_null_mycar, tv_qingkong_mycar, tv_bianji_mycar;
	private String user_id;
	/**
	 * Edit-mode toggle: true means not editing, so the next tap on tv_bianji_mycar switches edit
	 * mode on.
	 */
	private Boolean flog = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData reads user_id, which initMyView sets, so this call relies on the view setup
		// having run first.
		initView(true, true, "我的爱车", "2", "添加", 0, true);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_mycar;
	}

	@Override
	public void initMyView() {
		// Empty string when no user id is stored; it is sent unchanged in the list request.
		user_id = SharedPreferencesUtil.getStringData(this, "userid", "");
		list = new ArrayList<MyCarInfo>();
		tv_null_mycar = (TextView) findViewById(R.id.tv_null_mycar);
		findViewById(R.id.image_back).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		tv_qingkong_mycar = (TextView) findViewById(R.id.tv_qingkong_mycar);
		tv_qingkong_mycar.setOnClickListener(this);
		tv_bianji_mycar = (TextView) findViewById(R.id.tv_bianji_mycar);
		tv_bianji_mycar.setOnClickListener(this);
		lv_mycar = (SwipeMenuListView) findViewById(R.id.lv_mycar);
		// The adapter keeps this exact list object, so later clear and addAll calls on list are
		// what it displays.
		adapter = new MyCarAdapter(this, list);
		lv_mycar.setAdapter(adapter);
		// Each row gets a single swipe item, which is why the click listener handles only index 0.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						MyCarActivity.this);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// Width in pixels from dp2px, e.g. 90 dp becomes 180 px on a screen with density
				// 2.0.
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		lv_mycar.setMenuCreator(creator);
		// 添加右侧的具体项目删除
		lv_mycar.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Read the item before removing it; after list.remove the same position refers to
				// another car or lies past the end.
				MyCarInfo item = list.get(position);
				switch (index) {
				case 0:
					// The server delete runs asynchronously while the row is removed locally at
					// once; a successful response reloads the whole list anyway.
					delect(item);
					list.remove(position);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		});
		// 爱车信息点击监听
		lv_mycar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MyCarInfo myCarInfo = list.get(position);
				Intent intent = new Intent(MyCarActivity.this,
						MyCarXinXiActivity.class);
				intent.putExtra("id", myCarInfo.getId());
				intent.putExtra("brand_id", myCarInfo.getBrand_id());
				intent.putExtra("series_id", myCarInfo.getSeries_id());
				intent.putExtra("car_id", myCarInfo.getCar_id());
				intent.putExtra("km_number", myCarInfo.getKm_number());
				intent.putExtra("register_date", myCarInfo.getRegister_date());
				intent.putExtra("plate_number", myCarInfo.getPlate_number());
				intent.putExtra("vin_code", myCarInfo.getVin_code());
				intent.putExtra("engine_number", myCarInfo.getEngine_number());
				intent.putExtra("add_time", myCarInfo.getAdd_time());
				intent.putExtra("delete_tag", myCarInfo.getDelete_tag());
				intent.putExtra("style_name", myCarInfo.getStyle_name());
				intent.putExtra("brand_name", myCarInfo.getBrand_name());
				// Request code 1 is not checked on return; onActivityResult reloads on any
				// RESULT_OK, which the detail screen sets after a successful save.
				startActivityForResult(intent, 1);
			}
		});
		
	}

	@Override
	public void loadData(HashMap<String, String> parm) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Fixed fields sent with the list request, plus the current user id.
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		map.put("user_id", user_id);
		MyOkHttpUtils.downjson(
				"http://api.carservice.example/interface/user/mycarlist", TAG,
				map, new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_share:
			Intent intent_add = new Intent(this, AddCarActivity.class);
			// Request code 0; only the result code matters when the add screen returns.
			startActivityForResult(intent_add, 0);
			break;
		case R.id.image_back:
			finish();
			// Stores 1 under the key mycar through saveParameter, the same as onKeyDown does for
			// key presses.
			saveParameter("mycar","1");
			break;
		case R.id.tv_qingkong_mycar:
			// The clear dialog is offered only when there is something to delete.
			if (list.size() != 0) {
				dialogClear();
			}
			break;
		case R.id.tv_bianji_mycar:
			if (flog) {
				tv_bianji_mycar.setText("完成");
				tv_qingkong_mycar.setVisibility(View.VISIBLE);
				flog = false;
			} else {
				tv_bianji_mycar.setText("编辑");
				tv_qingkong_mycar.setVisibility(View.GONE);
				flog = true;
			}		
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, not only back, before the base class handles it.
		saveParameter("mycar","1");
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 解析爱车
	 * @param result
	 */
	private void parseJson(String result) {
		// Expects a top-level object with a data array; fastjson maps each element onto MyCarInfo
		// by field name.
		JSONArray jsonArray = JSON.parseObject(result).getJSONArray("data");
		List<MyCarInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(),
				MyCarInfo.class);
		// Clear and refill rather than assign a new list, so the adapter's reference stays the one
		// being updated.
		list.clear();
		list.addAll(parseArray);
		if (list.size() == 0) {
			tv_null_mycar.setVisibility(View.VISIBLE);
		} else {
			tv_null_mycar.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}


	/**
	 * Renders each MyCarInfo as logo, brand name, style name and a default-car marker; tapping the
	 * marker asks the server to make that car the default.
	 */
	public class MyCarAdapter extends BaseAdapter {
		private Context context;
		private List<MyCarInfo> list;
		private BitmapUtils bitmapUtil;

		private MyCarAdapter(Context context, List<MyCarInfo> list) {
			super();
			this.context = context;
			this.list = list;
			bitmapUtil = new BitmapUtils(context);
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
			// The position doubles as the id, since no stable numeric id is used for rows.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// View holder pattern: the view lookups run once per inflated row, and recycled rows
			// get the cached views back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_mycar, parent, false);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_mycar);
				holder.tv_brand_name = (TextView) convertView
						.findViewById(R.id.tv_brand_name_mycar);
				holder.tv_style_name = (TextView) convertView
						.findViewById(R.id.tv_style_name_mycar);
				holder.image_myCar_item=(ImageView) convertView.findViewById(R.id.image_myCar_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MyCarInfo info = list.get(position);
			holder.tv_brand_name.setText(info.getBrand_name());
			holder.tv_style_name.setText(info.getStyle_name());
			ImageTools.loadPic(API.getSmallImageUrl(info.getBrand_logo()), holder.image, R.mipmap.failure_one);
			// Is_default "0" shows the unselected marker and any other value the selected one;
			// both branches set the image so a recycled row never keeps the previous row's marker.
			if (info.getIs_default().equals("0")) {
				holder.image_myCar_item.setImageResource(R.mipmap.shouhuobuxuanzhong);
			}else {
				holder.image_myCar_item.setImageResource(R.mipmap.shouhuo_xuanzhong);	
			}
			// A new listener is set on each bind and captures this bind's position, so a recycled
			// row acts on the car it now shows.
			holder.image_myCar_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					request(position);
					
				}
			});
			return convertView;
		}
		/**
		 * Sends the user id and the id of the car at position; a status string of 1003 reloads the
		 * list so the markers show the new default.
		 */
		protected void request(int position) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("dhkj", "dhkj");
			map.put("user_id", user_id);
			map.put("user_car_id", list.get(position).getId());
			MyOkHttpUtils.downjson("http://api.carservice.example/interface/user/selectmycar", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				JSONObject parseObject = JSON.parseObject(result);
				String status = parseObject.getString("status");
				if (status.equals("1003")) {
					loadData(null);
				}
			}
		});
		}
		class ViewHolder {
			ImageView image,image_myCar_item;
			TextView tv_brand_name, tv_style_name;
		}
	}
	/**
	 * 弹出是否清空对话框
	 */
	private void dialogClear() {

		final DialogShowUtils ad = new DialogShowUtils(this, true);
		ad.setTitle("温馨提示");
		ad.setMessage("确定要清空爱车吗？");
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes right after the deletes are sent; each delete reports and
				// reloads on its own.
				clear();
				ad.dismiss();
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}
	/**
	 *清空爱车
	 */
	private void clear() {
		// The loop does not change list itself; each successful response shows a toast and
		// reloads, so clearing N cars can reload up to N times.
		for (int i = 0; i < list.size(); i++) {
			delect(list.get(i));
		}
	}

	/**
	 *删除爱车一条记录
	 */
	private void delect(MyCarInfo info) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		// Only the car id identifies the record; user_id is not sent with a delete.
		map.put("id", info.getId());
		MyOkHttpUtils.downjson(
				"http://api.carservice.example/interface/user/delmycar", TAG,
				map, new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						JSONObject parseObject = JSON.parseObject(result);
						Object status = parseObject.get("status");
						// Compared with the Integer 1003, so this matches only when status was
						// parsed as a JSON number.
						if (status.equals(1003)) {
							showToast("删除成功");
							loadData(null);
						}
					}
				});
	}
	/**
	 * 此方法在活动返回时调用
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode: the add screen and the detail screen both
		// refresh the list on RESULT_OK, and other results are ignored.
		switch (resultCode) {
		case RESULT_OK:
			loadData(null);
			break;
		}
	}

	/**
	 * 将dp转换为px
	 * @param dp
	 * @return
	 */
	public int dp2px(int dp) {
		// applyDimension multiplies by the display density and the cast truncates, e.g. 90 dp at
		// density 1.5 gives 135 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				this.getResources().getDisplayMetrics());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request still tagged with TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
	
	
}
