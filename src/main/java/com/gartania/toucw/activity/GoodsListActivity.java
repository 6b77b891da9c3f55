/*
 * Shows a paged, pull-to-refresh list of goods fetched from one of three endpoints, chosen by the
 * isSou mode: "1" searches by keyword, "3" uses filter parameters returned from
 * GoodsScreenActivity, and any other value lists by type and brand. Every response goes through
 * parseJson, which appends the parsed goods_list to the list shared with the adapter and then
 * re-sorts the whole list by the sort tab last picked. Pull-down resets page to 1 and clears rows,
 * pull-up increments page, and both re-run the current mode's request. Sort taps only reorder
 * loaded rows locally; the chosen price travels with later getData requests and order_value with
 * the filter screen.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.GoodsListComparable;
import com.gartania.toucw.bean.GoodsListInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity {
	private static final String TAG = "GoodsListActivity";
	private PullToRefreshListView lv_goods;
	private RelativeLayout goods_price, goods_screen;
	/**
	 * Filled from the launching intent (search and list modes) or by the sort tabs (sale, price);
	 * a null value goes into the request map as it is.
	 */
	private String cat_id, type, cat_brand_id, element_tag, keyword, price, sale;
	/**
	 * Request mode read from the "isSouS" extra and switched to "3" after a filter result; every
	 * fetch path branches on it, so receice must set it before the first fetch.
	 */
	private String isSou;
	private TextView tv_all_goods, tv_sales_goods, tv_price_goods, tv_goodsList_name;
	/**
	 * Price-sort toggle: false means the next price tap sorts ascending, true means it sorts
	 * descending; the other tabs reset it to false.
	 */
	private boolean price_type = false;
	private List<GoodsListInfo> list;
	private GoodsListAdapter adapter;
	private ImageView image_goods_price, image_null;
	/**
	 * 1-based page number sent with each request; pull-down resets it to 1 and pull-up increments
	 * it before fetching.
	 */
	private int page = 1;
	/**
	 * Filter parameters from GoodsScreenActivity, set in onActivityResult just before
	 * getScreenData is first called there.
	 */
	private HashMap<String, String> map_screen;
	/**
	 * Order code passed on to GoodsScreenActivity; each sort tab sets its own value (10, 30, 50 or
	 * 40).
	 */
	private String order_value = "10";
	/**
	 * Active local sort key for sortGoods: null for none, "xiaoliang" for sales, "sheng" for
	 * ascending price, "jiang" for descending price.
	 */
	private String isPaixu = null;
	private GoodsListComparable comparable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "商品分类", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_goods_list;
	}

	@Override
	public void initMyView() {
		comparable = new GoodsListComparable();
		list = new ArrayList<GoodsListInfo>();
		lv_goods = (PullToRefreshListView) findViewById(R.id.lv_goods);
		tv_goodsList_name = (TextView) findViewById(R.id.tv_action_name1);
		tv_price_goods = (TextView) findViewById(R.id.tv_price_goods);
		tv_all_goods = (TextView) findViewById(R.id.tv_all_goods);
		tv_all_goods.setOnClickListener(this);
		tv_sales_goods = (TextView) findViewById(R.id.tv_sales_goods);
		tv_sales_goods.setOnClickListener(this);
		goods_price = (RelativeLayout) findViewById(R.id.goods_price);
		goods_price.setOnClickListener(this);
		goods_screen = (RelativeLayout) findViewById(R.id.goods_screen);
		goods_screen.setOnClickListener(this);
		image_goods_price = (ImageView) findViewById(R.id.image_goods_price);
		image_null = (ImageView) findViewById(R.id.image_null);
		image_null.setImageResource(R.mipmap.image_goods_list_null);

		// The adapter holds the same list instance as the activity, so adding to or clearing list
		// and calling notifyDataSetChanged is enough to update the rows.
		adapter = new GoodsListAdapter(list, this);
		lv_goods.setAdapter(adapter);
		lv_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Rows are cleared before the new first page arrives, since parseJson only
				// appends.
				list.clear();
				adapter.notifyDataSetChanged();
				if (isSou.equals("1")) {
					getSouData();
				} else if (isSou.equals("3")) {
					getScreenData();
				} else {
					getData();
				}
				// GetDataTask ends the refresh indicator after a fixed two-second delay rather
				// than when the response arrives.
				new GetDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is incremented before the request, so with page 2 loaded a pull-up asks for
				// page 3.
				page++;
				if (isSou.equals("1")) {
					getSouData();
				} else if (isSou.equals("3")) {
					getScreenData();
				} else {
					getData();
				}
				new GetDataTask().execute();
			}
		});
		lv_goods.setScrollingWhileRefreshingEnabled(true);
		lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(GoodsListActivity.this,
						GoodsDetailActivity.class);
				// The list view's position is offset by one from the list index (position 1 is
				// list index 0), so it is shifted back before reading goods_id.
				intent.putExtra("goods_id", list.get(position - 1).getGoods_id());
				startActivity(intent);
			}

		});
		// receice must run before the branch below, since it sets isSou and the request fields the
		// fetch methods read.
		receice();
		if (isSou.equals("1")) {
			getSouData();
		} else if (isSou.equals("3")) {
			getScreenData();
		} else {
			getData();
		}

	}

	@Override
	public void loadData(HashMap<String, String> map) {

	}

	/**
	 * Builds the keyword search request (mode "1") for the current page; parseJson handles the
	 * response.
	 */
	private void getSouData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("element_tag", element_tag);
		map.put("keyword", keyword);
		map.put("page", "" + page);
		map.put("cat_brand_id", cat_brand_id);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Hot_sale/goods_search_list", TAG, map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});

	}

	/**
	 * Reads the launch mode and request fields from the intent: search mode takes brand, tag and
	 * keyword, every other mode takes type and brand and shows the passed title in the header.
	 */
	private void receice() {
		Intent intent = getIntent();
		isSou = intent.getStringExtra("isSouS");
		if (isSou.equals("1")) {
			cat_brand_id = intent.getStringExtra("cat_brand_id");
			element_tag = intent.getStringExtra("element_tag");
			keyword = intent.getStringExtra("keyword");

		} else {
			type = intent.getStringExtra("type");
			cat_brand_id = intent.getStringExtra("cat_brand_id");
			String title = intent.getStringExtra("title");
			tv_goodsList_name.setText(title);
		}
	}

	/**
	 * Builds the category list request for the current page, including the sale and price values
	 * set by the sort tabs.
	 */
	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		map.put("page", "" + page);
		map.put("type", type);
		map.put("cat_brand_id", cat_brand_id);
		map.put("sale", sale);
		map.put("price", price);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_list", TAG, map,
				new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});

	}

	/**
	 * Only status "1003" appends rows; status "1030" shows the empty image only when nothing is
	 * loaded yet, so reaching it while paging keeps existing rows visible, and any other status
	 * leaves the list as it is. Sorting runs afterwards in every case, so each new page is merged
	 * into the active order: loaded prices 5 and 8 sorted ascending plus a new page with 3 gives
	 * 3, 5, 8.
	 */
	protected void parseJson(String result) {
		JSONObject parseObject = JSON.parseObject(result);
		String status = parseObject.getString("status");
		if (status.equals("1003")) {
			image_null.setVisibility(View.GONE);
			JSONObject jsonObject = parseObject.getJSONObject("data");
			JSONArray jsonArray = jsonObject.getJSONArray("goods_list");
			List<GoodsListInfo> parseArray = JSON.parseArray(
					jsonArray.toJSONString(), GoodsListInfo.class);
			list.addAll(parseArray);
			// list holds all pages so far, so the empty image only appears when the first page
			// itself comes back empty.
			if (list.size() != 0) {
				adapter.notifyDataSetChanged();
			} else {
				image_null.setVisibility(View.VISIBLE);
			}
		} else if (status.equals("1030") && list.size() == 0) {
			image_null.setVisibility(View.VISIBLE);
		}
		sortGoods();
	}

	/**
	 * 特殊点的排序写法
	 */
	private void sortGoods() {
		// Does nothing until at least one row is loaded and a sort tab other than the all-goods
		// tab has been chosen.
		if (list.size() != 0 && list != null && isPaixu != null) {
			switch (isPaixu) {
				case "xiaoliang": {// 根据销量多少
					Collections.sort(list, new Comparator<GoodsListInfo>() {

						@Override
						public int compare(GoodsListInfo lhs, GoodsListInfo rhs) {
							// Sorts ascending by slave_number, so the smallest value comes first;
							// for example 12, 3, 7 becomes 3, 7, 12.
							Integer slave_number = lhs.getSlave_number();
							Integer slave_number2 = rhs.getSlave_number();
							return slave_number > slave_number2 ? 1
									: (slave_number < slave_number2 ? -1 : 0);
						}
					});
					adapter.notifyDataSetChanged();
					break;
				}
				case "sheng": {// 根据商品价格升
					Collections.sort(list, new Comparator<GoodsListInfo>() {

						@Override
						public int compare(GoodsListInfo lhs, GoodsListInfo rhs) {
							// goods_price is a string parsed as a decimal, so "9.9" sorts before
							// "12" here although it would come after it as text.
							Double price_1 = Double
									.valueOf(lhs.getGoods_price());
							Double price_2 = Double
									.valueOf(rhs.getGoods_price());
							return price_1 > price_2 ? 1
									: (price_1 < price_2 ? -1 : 0);
						}
					});
					adapter.notifyDataSetChanged();
					break;
				}
				case "jiang": {// 根据商品价格降
					Collections.sort(list, new Comparator<GoodsListInfo>() {

						@Override
						public int compare(GoodsListInfo lhs, GoodsListInfo rhs) {
							Double price_1 = Double
									.valueOf(lhs.getGoods_price());
							Double price_2 = Double
									.valueOf(rhs.getGoods_price());
							// Same parse as the ascending case with the results swapped, so "12"
							// comes before "9.9".
							return price_1 > price_2 ? -1
									: (price_1 < price_2 ? 1 : 0);
						}
					});
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_all_goods: {
				order_value = "10";
				// With isPaixu null, sortGoods does nothing and loaded rows keep their present
				// order until reloaded.
				isPaixu = null;
				price_type = false;
				tv_all_goods.setTextColor(Color.parseColor("#EE8100"));
				tv_sales_goods.setTextColor(Color.parseColor("#A1A1A1"));
				tv_price_goods.setTextColor(Color.parseColor("#A1A1A1"));
				image_goods_price
						.setImageResource(R.mipmap.image_goods_unprice);
				sortGoods();
				break;
			}
			case R.id.tv_sales_goods: {
				price_type = false;
				tv_all_goods.setTextColor(Color.parseColor("#A1A1A1"));
				tv_sales_goods.setTextColor(Color.parseColor("#EE8100"));
				tv_price_goods.setTextColor(Color.parseColor("#A1A1A1"));
				image_goods_price
						.setImageResource(R.mipmap.image_goods_unprice);
				// sale and price are cleared so the next getData request carries no price value.
				sale = null;
				price = null;
				order_value = "30";
				isPaixu = "xiaoliang";
				sortGoods();
				break;
			}
			case R.id.goods_price: {
				tv_all_goods.setTextColor(Color.parseColor("#A1A1A1"));
				tv_sales_goods.setTextColor(Color.parseColor("#A1A1A1"));
				tv_price_goods.setTextColor(Color.parseColor("#EE8100"));
				GoodsListComparable.sortPrice = false;
				// Alternates on each tap: the first tap after any other tab sorts ascending and
				// sets price "1", the next sorts descending with price "2", then back again.
				if (!price_type) {
					image_goods_price
							.setImageResource(R.mipmap.image_goods_price_low);
					price_type = true;
					price = "1";
					order_value = "50";
					isPaixu = "sheng";
					sortGoods();
				} else {
					image_goods_price
							.setImageResource(R.mipmap.image_goods_price_high);
					price_type = false;
					price = "2";
					order_value = "40";
					isPaixu = "jiang";
					sortGoods();
				}
				break;
			}
			case R.id.goods_screen: {
				// The filter screen is given a cat_id taken from the first loaded row, so the tap
				// does nothing while the list is empty.
				if (list.size() != 0) {
					cat_id = list.get(0).getCat_id();
					Intent intent_screen = new Intent(GoodsListActivity.this,
							GoodsScreenActivity.class);
					intent_screen.putExtra("cat_id", cat_id);
					intent_screen.putExtra("cat_brand_id", cat_brand_id);
					intent_screen.putExtra("type", type);
					intent_screen.putExtra("order_value", order_value);
					// The result comes back in onActivityResult, which checks only the result
					// code, not the request code 1.
					startActivityForResult(intent_screen, 1);
				}
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the activity switches to filter mode: rows are cleared, page is reset and
		// later refreshes and page loads go through getScreenData.
		switch (resultCode) {
			case Activity.RESULT_OK: {
				list.clear();
				adapter.notifyDataSetChanged();
				map_screen = (HashMap<String, String>) data
						.getSerializableExtra("map_screen");
				page = 1;
				isSou = "3";
				tv_goodsList_name.setText("筛选列表");
				getScreenData();
			}
		}
	}

	private void getScreenData() {
		// map_screen itself is updated with the page, so the same map carries every later page
		// request.
		map_screen.put("page", "" + page);
		MyOkHttpUtils.downjson("http://api.shop.example/interface/hot_sale/search_list", TAG, map_screen,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						parseJson(result);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests sent under this activity's TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}

	public class GoodsListAdapter extends BaseAdapter {
		private List<GoodsListInfo> list;
		private Context context;
		private BitmapUtils bitmapUtils;

		public GoodsListAdapter(List<GoodsListInfo> list, Context context) {
			this.context = context;
			this.list = list;
			bitmapUtils = new BitmapUtils(context);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are list positions, not goods ids.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled; the ViewHolder kept in the view's tag
			// saves repeating the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_goods_list, null);
				holder.tv_goods_name = (TextView) convertView
						.findViewById(R.id.tv_goods_name);
				holder.tv_goods_price = (TextView) convertView
						.findViewById(R.id.tv_goods_price);
				holder.tv_goods_pingjia_number = (TextView) convertView
						.findViewById(R.id.tv_goods_pingjia_number);
				holder.tv_goods_pingjia_percent = (TextView) convertView
						.findViewById(R.id.tv_goods_pingjia_percent);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_goodsList);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			GoodsListInfo info = list.get(position);
			holder.tv_goods_name.setText(info.getGoods_name());
			holder.tv_goods_price.setText("¥" + info.getGoods_price());
			holder.tv_goods_pingjia_number.setText(info.getComment_number()
					+ "条评价");
			holder.tv_goods_pingjia_percent.setText(info.getPercentage()
					+ "%好评");
			ImageTools.loadPic(API.getSmallImageUrl(info.getGoods_img())
					, holder.image, R.mipmap.failure2);
			return convertView;
		}

		class ViewHolder {
			TextView tv_goods_name, tv_goods_price, tv_goods_pingjia_percent,
					tv_goods_pingjia_number;
			ImageView image;
		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// A fixed two-second wait; an interruption only ends it early and the null result
				// is ignored.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String[] result) {
			lv_goods.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
