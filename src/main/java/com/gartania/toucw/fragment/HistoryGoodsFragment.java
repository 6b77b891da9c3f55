/*
 * Shows the user's browsed goods in a swipeable, paged list, with add-to-cart and delete on swipe,
 * tap to open details, and clear-all. getData posts the user id and the current page. A 1003
 * status appends that page's rows to the list field, while 1030 shows the empty text only if
 * nothing is loaded yet. Scrolling to the last row while idle increments page and fetches again,
 * so pages accumulate in one list. Deleting removes the row locally; on the server's reply the
 * list is cleared, page is reset to 1 and the data is reloaded.
 */
package com.gartania.toucw.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.GoodsHistoryInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.swipemenulistview.SwipeMenu;
import com.gartania.toucw.swipemenulistview.SwipeMenuCreator;
import com.gartania.toucw.swipemenulistview.SwipeMenuItem;
import com.gartania.toucw.swipemenulistview.SwipeMenuListView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryGoodsFragment extends BaseFragment {

	private SwipeMenuListView listView;
	private HistoryGoodsAdapter adapter;
	/**
	 * The same instance is handed to HistoryGoodsAdapter, so changes made here followed by
	 * notifyDataSetChanged show up in the view.
	 */
	private List<GoodsHistoryInfo> list;
	private TextView tv_null;
	private String userid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delete, container, false);
		userid = getParameter("userid", "");
		getData();
		initView(view);
		return view;
	}

	private void initView(View view) {
		list = new ArrayList<GoodsHistoryInfo>();
		tv_null = (TextView) view.findViewById(R.id.textView_null_history);
		listView = (SwipeMenuListView) view.findViewById(R.id.listView_delete);
		adapter = new HistoryGoodsAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// Two items are added in this order, so in the click handler below menu index 0 means
		// add-to-cart and index 1 means delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 加入购物车
				SwipeMenuItem openItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				openItem.setWidth(dp2px(90));
				openItem.setTitle("加入购物车");
				openItem.setTitleSize(18);
				openItem.setTitleColor(0xffffffff);
				menu.addMenuItem(openItem);

				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
								0x25)));
				deleteItem.setTitleSize(18);
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(0xffffffff);
				menu.addMenuItem(deleteItem);
			}
		};
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index 0 adds the row to the cart and keeps it in the list. Index 1 removes the
				// row locally before the server replies.
				GoodsHistoryInfo info = list.get(position);
				switch (index) {
				case 0:
					addGouWuChe(info);
					break;
				case 1:
					delete(info);
					list.remove(position);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				GoodsHistoryInfo info =list.get(position);
				// Passes the row's browse id, goods id, name, price and thumbnail to
				// GoodsDetailActivity as extras.
				Intent intent = new Intent(getActivity(),
						GoodsDetailActivity.class);
				intent.putExtra("goods_browse_id", info.getGoods_browse_id());
				intent.putExtra("goods_id", info.getGoods_id());
				intent.putExtra("goods_name", info.getGoods_name());
				intent.putExtra("goods_price", info.getGoods_price());
				intent.putExtra("goods_thumb_img", info.getGoods_thumb_img());
				startActivity(intent);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
	                case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
	                    break;
	                }
	                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
	                    break;
	                }
	                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
	                    // The next page is fetched only when scrolling stops with the last row
	                    // visible. For example, with 10 rows loaded, a last visible position of 9
	                    // equals count-1, so page goes from 1 to 2 and page 2 is requested.
	                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
	                    	page++;
	                        getData();
	                    }
	                    break;
	                }
	                default:
	                    break;
	            }
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}

	/**
	 * Page number sent by getData. It starts at 1; the scroll listener increments it and delete's
	 * callback resets it.
	 */
	private int page = 1;
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dhkj", "dhkj");
		params.put("user_id", userid);
		params.put("page", page+"");
		MyHttpUtils.post("http://api.carapp.example/interface/Goods_index/browsing_history", params,
				new StringCallBack() {

					@Override
					public void stringCallback(String data) {
						// Statuses are compared with boxed Integers, so only integer 1030 or 1003
						// is acted on; any other value leaves the list and views unchanged.
						JSONObject jo = JSON.parseObject(data);
						Object status = jo.get("status");
						if(status.equals(1030)){
							// A 1030 on a later page keeps the rows already shown; the empty text
							// appears only while nothing has been loaded.
							if(list==null||list.size()==0){
								tv_null.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
						}else if(status.equals(1003)){
							tv_null.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							JSONArray ja = jo.getJSONArray("data");
							List<GoodsHistoryInfo> history = JSON.parseArray(ja.toJSONString(),
									GoodsHistoryInfo.class);
							// Rows are appended rather than replaced, which is how successive
							// pages build one continuous list.
							list.addAll(history);
							adapter.notifyDataSetChanged();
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
		MyHttpUtils.post("http://api.carapp.example/interface/Goods_index/del_all_browse", params, new StringCallBack() {
			
			@Override
			public void stringCallback(String data) {
				// The response is ignored: the local list is emptied and the empty text replaces
				// the list view.
				list.clear();
				listView.setVisibility(View.GONE);
				tv_null.setVisibility(View.VISIBLE);
			}
		});
	}
	// 刪除一條瀏覽歷史記錄
	protected void delete(GoodsHistoryInfo info) {
		// The record is identified only by goods_browse_id. On any reply the whole list is cleared
		// and reloaded from page 1, so rows from later pages disappear until the user scrolls to
		// them again.
		Map<String, String> params = new HashMap<String, String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("goods_browse_id", info.getGoods_browse_id());
		MyHttpUtils.post("http://api.carapp.example/interface/Goods_index/delbrowse", params, new StringCallBack() {

					@Override
					public void stringCallback(String data) {
						list.clear();
						adapter.notifyDataSetChanged();
						page = 1;
						getData();
					}
				});
	}
	// 加入购物车
	protected void addGouWuChe(GoodsHistoryInfo info) {
		// Adds quantity 1 of the goods to the cart. A 1003 status shows a success toast and
		// anything else shows a failure toast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("dhkj", "dhkj");
		params.put("user_id", userid);
		params.put("number", "1");
		params.put("goods_id", info.getGoods_id());
		params.put("goods_name", info.getGoods_name());
		MyHttpUtils.post("http://api.carapp.example/interface/Goods_cart/add_cart", params, new StringCallBack() {

			@Override
			public void stringCallback(String data) {
				JSONObject jo = JSON.parseObject(data);
				Object status = jo.get("status");
				if (status.equals(1003)) {
					showToast("添加成功");
				}else{
					showToast("添加失败");
				}
			}
		});
	}
	public int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	class HistoryGoodsAdapter extends BaseAdapter {
		private LayoutInflater minflater;
		private List<GoodsHistoryInfo> list;

		/**
		 * Keeps the list reference it is given, which is the fragment's own list, so both see the
		 * same rows.
		 */
		public HistoryGoodsAdapter(Context context, List<GoodsHistoryInfo> list) {
			this.list = list;
			this.minflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled: the holder is built once per inflated row and stored as its tag, and
		 * later calls reuse it. The price gets a ¥ prefix, and the image URL comes from
		 * API.getSmallImageUrl.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = minflater.inflate(R.layout.item_goods_history,
						parent, false);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.text_goods_name_history);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.text_goods_price_history);
				holder.img = (ImageView) convertView
						.findViewById(R.id.image_goods_history);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GoodsHistoryInfo info = list.get(position);
			holder.tv_name.setText(info.getGoods_name());
			holder.tv_price.setText("¥" + info.getGoods_price());
			String url = API.getSmallImageUrl(info.getGoods_thumb_img());
			ImageTools.loadPic(url, holder.img, R.mipmap.failure_one);
			return convertView;
		}

		class ViewHolder {
			TextView tv_name;
			TextView tv_price;
			ImageView img;
		}
	}
	/**
	 * Counts the rows loaded so far across every fetched page.
	 */
	public int getListSize(){
		return list.size();
	}

}
