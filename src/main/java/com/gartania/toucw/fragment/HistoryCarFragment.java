/*
 * Shows the user's browsed car-series history in a swipeable list, with swipe-to-delete,
 * tap-to-open and a clear-all call. The user id comes from the fragment parameters. request posts
 * it, parserJson turns the response's "data" object (groups keyed by title) into CarBrandInfo
 * groups, and getList flattens those groups into the list field that the adapter renders. Deleting
 * removes the row locally at once, and the server's reply triggers a reload through request. list,
 * mAdapter, tv_null and listView are created in initView and used by the network callbacks.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.activity.ChoiceCarActivity;
import com.gartania.toucw.bean.CarBrandInfo;
import com.gartania.toucw.bean.CarBrandListInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryCarFragment extends BaseFragment {

	/**
	 * Read from the "userid" parameter with an empty-string default, and sent as user_id with
	 * every request.
	 */
	private String userid;
	private SwipeMenuListView listView;
	private CommonAdapter<CarBrandListInfo> mAdapter;
	/**
	 * Flat row list shared by the adapter and both listeners; click positions index straight into
	 * it, so it must stay in step with what the adapter shows.
	 */
	private List<CarBrandListInfo> list;
	private TextView tv_null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delete, container, false);
		userid = getParameter("userid", "");
		request();
		initView(view);
		return view;
	}

	private void initView(View view) {
		list = new ArrayList<CarBrandListInfo>();
		tv_null =(TextView) view.findViewById(R.id.textView_null_history);
		listView = (SwipeMenuListView) view.findViewById(R.id.listView_delete);
		setAdapter();
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// dp2px converts 90 dp to pixels for the current screen density; for example, 90
				// dp at density 2.0 gives 180 px.
				openItem.setWidth(dp2px(90));
				openItem.setTitle("删除");
				openItem.setTitleSize(18);
				openItem.setTitleColor(0xffffffff);
				menu.addMenuItem(openItem);
			}
		};
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The creator adds a single item, so only index 0 can arrive here. The row is
				// removed locally before the server answers, and delete's callback reloads the
				// list afterwards.
				CarBrandListInfo info = list.get(position);
				switch (index) {
				case 0:
					delete(info);
					list.remove(position);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Passes the tapped row's fields to ChoiceCarActivity as extras; the id travels
				// under "sid" and the series name under "car_style_name".
				Intent intent = new Intent(getActivity()
						.getApplication(), ChoiceCarActivity.class);
				intent.putExtra("sid",list.get(position).getId());  
				intent.putExtra("vehicle_rank", list.get(position).getVehicle_rank()); 
				intent.putExtra("country_name", list.get(position).getCountry_name()); 
				intent.putExtra("max_money", list.get(position).getMax_money()); 
				intent.putExtra("min_money", list.get(position).getMin_money()); 
				intent.putExtra("car_style_name", list.get(position).getSeries_name()); 
				intent.putExtra("big_img", list.get(position).getBig_img());
				intent.putExtra("smart_displacement", list.get(position).getSmart_displacement()); 
				intent.putExtra("big_displacement", list.get(position).getBig_displacement());  
				startActivity(intent);
			}
		});
	}
	
	private void setAdapter(){
		mAdapter = new CommonAdapter<CarBrandListInfo>(getActivity(), list, R.layout.item_history) {
			
			@Override
			public void convert(ViewHolder holder, CarBrandListInfo t) {
				// Both money values go through StringUtils.saveTwoPoints with 10000 and are shown
				// as "min-max" followed by 万 (ten thousand).
				String min_price = StringUtils.saveTwoPoints(t.getMin_money(), 10000);
				String max_price = StringUtils.saveTwoPoints(t.getMax_money(), 10000);
				TextView tv_price =(TextView) holder.getView(R.id.tv_price);
				tv_price.setText(min_price+"-"+max_price+"万");
				
				TextView tv_series_name =(TextView) holder.getView(R.id.tv_series_name);
				tv_series_name.setText(t.getSeries_name());
				
				TextView tv_vehicle_rank =(TextView) holder.getView(R.id.tv_vehicle_rank);
				tv_vehicle_rank.setText(t.getVehicle_rank());
				
				// The thumbnail URL is derived from the row's smart_img through
				// API.getSmallImageUrl.
				String img_url = API.getSmallImageUrl(t.getSmart_img());
				ImageTools.loadPic(img_url,(ImageView) holder.getView(R.id.iv_logo),R.mipmap.failure_one);
			}
		};
		listView.setAdapter(mAdapter);
	}

	/**
	 * Posts the series id with type "1". The response body is ignored, and any reply triggers a
	 * full reload through request, so the list ends up matching the server's copy.
	 */
	protected void delete(CarBrandListInfo info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("user_id", userid);
		params.put("type", "1");
		params.put("series_id", info.getId());
		MyHttpUtils.post("http://api.carapp.example/interface/user/delhistoryBrowse", params,
				new StringCallBack() {
					
					@Override
					public void stringCallback(String data) {
						request();
					}
				});
		
	}

	/**
	 * A status equal to 1030 shows the empty text and hides the list; any other status shows the
	 * list and rebuilds it from parserJson. Because the status is compared with a boxed Integer, a
	 * string "1030" would not match.
	 */
	public void request(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("user_id", userid);
		params.put("type", "1");
		MyHttpUtils.post("http://api.carapp.example/interface/User/historyBrowse", params,
				new StringCallBack() {
					
					@Override
					public void stringCallback(String data) {
						try {
							JSONObject jo = new JSONObject(data);
							// If "status" is missing, get throws JSONException; it is caught and
							// only printed, so the views keep their previous state.
							Object status =jo.get("status");
							if(status.equals(1030)){
								tv_null.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}else{
								tv_null.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								List<CarBrandInfo> list = parserJson(data);
								getList(list);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}
	//清空浏览历史数据
	public void clear(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("user_id", userid);
		params.put("type", "1");
		MyHttpUtils.post("http://api.carapp.example/interface/User/clearBrowse", params, new StringCallBack() {
			
			@Override
			public void stringCallback(String data) {
				// The local list is emptied and the empty text replaces the list view, whatever
				// the server answered.
				list.clear();
				listView.setVisibility(View.GONE);
				tv_null.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Each key of the "data" object becomes one CarBrandInfo titled with that key, holding that
	 * key's array mapped to CarBrandListInfo. For example, {"data":{"A":[x,y],"B":[z]}} gives two
	 * groups holding two rows and one row. On JSONException the result is an empty list, never
	 * null. The suppression covers the cast of keys() to Iterator<String>.
	 */
	@SuppressWarnings("unchecked")
	private List<CarBrandInfo> parserJson(String jsonString) {
		List<CarBrandInfo> listCarBrand = null;
		try {
			JSONObject data = new JSONObject(jsonString);
			JSONObject jb = data.getJSONObject("data");

			Iterator<String> title = jb.keys();
			listCarBrand = new ArrayList<CarBrandInfo>();
			while (title.hasNext()) {
				CarBrandInfo carbrand = new CarBrandInfo();
				String key = title.next();
				carbrand.setTitle(key);
				JSONArray jsonArray = jb.getJSONArray(key);
				List<CarBrandListInfo> list = JSON.parseArray(
						jsonArray.toString(), CarBrandListInfo.class);
				carbrand.setList(list);
				listCarBrand.add(carbrand);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listCarBrand = new ArrayList<CarBrandInfo>();
		}
		return listCarBrand;
	}
	/**
	 * Clears the list, then appends every row of every group in order, so the example above
	 * flattens to x, y, z. The adapter is notified once at the end.
	 */
	private void getList(List<CarBrandInfo> listCarBrand) {
		list.clear();
		for (int i = 0; i < listCarBrand.size(); i++) {
			List<CarBrandListInfo> ListBrand = listCarBrand.get(i).getList();
			for(CarBrandListInfo item:ListBrand){
				list.add(item);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	
	public int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	/**
	 * Counts the rows currently held, which may already reflect a local delete the server has not
	 * yet confirmed.
	 */
	public int getListSize(){
		return list.size();
	}
}
