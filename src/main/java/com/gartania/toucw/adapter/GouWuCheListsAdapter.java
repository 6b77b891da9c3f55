/*
 * Binds a shopping-cart list to ListView rows and keeps each row's selection, purchase-limit
 * state, item count and the price totals in step with a server and a local SQLite table. getView
 * fills each row, attaches a nested adapter for the row's gift items, and wires the plus, minus,
 * checkbox and row-tap handlers. Plus and minus both go through getDataJia, which posts the new
 * count to the cart endpoint and, on a status "1003" reply, updates the row views, the bean, the
 * gift counts and the local table. Selection and count changes recompute prices from the chosen
 * beans and report them to the owning screen as Handler messages, while request_yunfei fetches the
 * shipping fee and the free-shipping threshold. The two static maps are keyed by row position and
 * are shared by every instance of the class.
 */
package com.gartania.toucw.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.bean.GouWuCheDataInfo;
import com.gartania.toucw.bean.GouWuCheDataInfo.ZP;
import com.gartania.toucw.bean.GouWuCheKunCunInfo;
import com.gartania.toucw.db.GouWuCheDbHelper;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.DialogShowUtils;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import com.gartania.toucw.utils.Sys;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GouWuCheListsAdapter extends BaseAdapter {
	private static final String TAG = GouWuCheListsAdapter.class
			.getSimpleName();
	// 是否选中的状态集合
	private static HashMap<Integer, Boolean> isSelected;
	private Context context;
	private List<GouWuCheDataInfo> lists;
	private BitmapUtils bitmapUtils;
	private Handler mHandler;
	private LayoutInflater inflater;
	private GouWuCheDbHelper helper;
	/**
	 * Flat shipping fee from the last request_yunfei reply; it stays 0 until a reply arrives.
	 */
	private float ft_shipping_pay;
	/**
	 * Free-shipping threshold from the last request_yunfei reply: a goods total strictly above it
	 * ships free; it stays 0 until a reply arrives.
	 */
	private float ft_define_shipping_pay;
	/**
	 * Overwritten by every getTotalPrice call, so it only holds the most recent result.
	 */
	private float totalPrice;
	/**
	 * Reassigned on every getView call, so it holds the gift list of whichever row was bound last.
	 */
	private ArrayList<ZP> zps;

	/**
	 * Marks, per row position, whether the cart count has reached the purchase limit; static and
	 * position-keyed like isSelected.
	 */
	private static HashMap<Integer, Boolean> isOverLimit;

	public GouWuCheListsAdapter(Context context,
			List<GouWuCheDataInfo> lists2, BitmapUtils bitmapUtils,
			Handler mHandler) {
		this.context = context;
		this.lists = lists2;
		this.bitmapUtils = bitmapUtils;
		this.mHandler = mHandler;
		this.inflater = LayoutInflater.from(this.context);
		// The map is created before initDate because initDate writes into it; request_yunfei comes
		// last so the handler and both maps are already set when its reply is handled.
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
		helper = new GouWuCheDbHelper(context);
		isOverLimit = new HashMap<Integer, Boolean>();
		initLimint();
		request_yunfei();
	}

	/**
	 * Starts every row as not over its limit; getView and getDataJia later overwrite the entries.
	 */
	private void initLimint() {
		for (int i = 0; i < lists.size(); i++) {
			getIsOverLimit().put(i, false);
		}
	}

	// 初始化isSelected的数据
	private void initDate() {
		// Copies each bean's chosen flag, so a row restored as chosen shows a ticked box on first
		// bind.
		for (int i = 0; i < lists.size(); i++) {
			getIsSelected().put(i, lists.get(i).isChoosed());
		}
	}

	public static HashMap<Integer, Boolean> getIsOverLimit() {
		return isOverLimit;
	}

	public static void setIsOverLimit(HashMap<Integer, Boolean> isOverLimit) {
		GouWuCheListsAdapter.isOverLimit = isOverLimit;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		GouWuCheListsAdapter.isSelected = isSelected;
	}

	/**
	 * Sets only the context, the list and the image loader; it builds neither selection map, no
	 * inflater, handler or database helper, and starts no shipping request, so getView and the
	 * click handlers need those set another way.
	 */
	public GouWuCheListsAdapter(Context context,
			List<GouWuCheDataInfo> lists2, BitmapUtils bitmapUtils) {
		this.context = context;
		this.lists = lists2;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, and hasStableIds keeps BaseAdapter's false, so ids change if
		// rows move.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row view is inflated only when the ListView has none to recycle; otherwise the
		// cached ViewHolder from the view's tag is reused, skipping the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_gouwuche, parent,false);
			holder.check_select = (CheckBox) convertView.findViewById(R.id.check_gouwu_select);
			holder.img_show1 = (ImageView) convertView.findViewById(R.id.img_show1);
			holder.img = (ImageView) convertView.findViewById(R.id.img_show);
			holder.tv_jia = (TextView) convertView.findViewById(R.id.tv_gouwujia);
			holder.tv_jian = (TextView) convertView.findViewById(R.id.tv_gouwujian);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_gouwuitem_name);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_gouwu_number);
			holder.tv_total = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_xiaoji = (TextView) convertView.findViewById(R.id.tv_xiaoji);
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_ptr_relative);
			holder.listView = (ListViewForScrollView) convertView.findViewById(R.id.item_gouwuche_listView);
			holder.img.setImageResource(R.mipmap.failure_one);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder holder1 = holder;
		final GouWuCheDataInfo info = lists.get(position);
		zps = info.getZps();
		String limit_number = info.getLimit_number();
		String str_number = info.getCart_number();
		final String str_kucun = info.getGoods_number();
		final String goods_cart_id = info.getGoods_cart_id();
		final String goods_id = info.getGoods_id();
		String str_price = info.getGoods_price();
		String img = info.getGoods_img();
		String str_name;
		// When the bean has a date, it is appended directly after the goods name with no
		// separator.
		if (info.getDate() != null) {
			str_name = info.getGoods_name() + info.getDate();
		} else {
			str_name = info.getGoods_name();
		}

		// Both the limit and the cart count must be decimal integer strings, or Integer.valueOf
		// throws NumberFormatException; a limit of 0 means the item has no purchase limit.
		final int int_limit_number = Integer.valueOf(limit_number);
		int int_str_number = Integer.valueOf(str_number);
		ArrayList<ZP> zps1 = new ArrayList<ZP>();
		// Null gift entries are dropped so the nested adapter and the loop below only see real
		// items.
		if (zps != null && zps.size() > 0) {
			for (int i = 0; i < zps.size(); i++) {
				ZP zp = zps.get(i);
				if (zp != null) {
					zps1.add(zp);
				}
			}
		}
		final ArrayList<ZP> zps2 = zps1;
		final GouWuCheZengPinItemAdapter adapter = new GouWuCheZengPinItemAdapter(
				zps2, context, int_str_number);
		holder.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ArrayList<Map<String, String>> nums = new ArrayList<Map<String, String>>();
		// Each gift's shown count is the smaller of the cart count and the gift's own number, e.g.
		// cart 5 with gift number 3 gives 3, cart 2 gives 2; gifts with a null or empty number are
		// skipped.
		for (int i = 0; i < zps2.size(); i++) {
			ZP zp = zps2.get(i);
			String zp_goods_id = zp.getZp_goods_id();
			String zp_number = zp.getZp_goods_number();
			if (zp_number == null || zp_number.length() <= 0) {
				continue;
			}
			int zp_num = Integer.valueOf(zp_number);
			Map<String, String> map = new HashMap<String, String>();
			map.put("zp_goods_id", zp_goods_id);
			if (int_str_number > zp_num) {
				zp.setZp_num(zp_number);
			} else {
				zp.setZp_num(int_str_number+"");
			}
		}
		// The condition means the count is at or above a nonzero limit, e.g. limit 3 with count 3
		// marks the row over the limit and makes the plus button unclickable.
		if (int_limit_number != 0
				&& (int_str_number == int_limit_number || int_str_number > int_limit_number)) {
			isOverLimit.put(position, true);
			holder.tv_jia.setClickable(false);
		} else {
			isOverLimit.put(position, false);
			holder.tv_jia.setClickable(true);
		}
		// With a limit, the label shows the limit; only limit-free rows show the stock count and
		// change the price colour and the img_show1 overlay.
		if (!limit_number.equals("0")) {
			holder.tv_total.setVisibility(View.VISIBLE);

			holder.tv_total
					.setText("此商品限购" + (int_limit_number) + "件");
		} else {
			if (str_kucun != null) {
				int int_str_kucun = Integer.valueOf(str_kucun);
				// True only for a stock strictly above zero; zero or negative stock takes the
				// other branch, which grey-tones the price and shows the overlay image.
				if (int_str_kucun >= 0 && int_str_kucun != 0) {
					holder.tv_xiaoji.setTextColor(Color.parseColor("#F7B568"));
					holder.img_show1.setVisibility(View.GONE);
					holder.tv_total.setVisibility(View.VISIBLE);
					holder.tv_total.setText("此商品库存为" + Integer.valueOf(str_kucun) + "件");
				} else {
					holder.tv_total.setVisibility(View.VISIBLE);
					holder.tv_total
							.setText("本商品库存为"
									+ int_str_kucun + "件");
					holder.tv_xiaoji.setTextColor(Color.parseColor("#cccccc"));
					holder.img_show1.setVisibility(View.VISIBLE);
				}
			}
		}

		// Loads the small-image URL into the row, with failure_one as the fallback picture.
		ImageTools.loadPic(API.getSmallImageUrl(img), holder.img,R.mipmap.failure_one);
		holder.tv_name.setText(str_name);
		Sys.sys("gouwuchelistsadapter中的str_name1" + lists);
		Sys.sys("gouwuchelistsadapter中的str_name2" + str_name);
		holder.tv_number.setText(str_number);
		holder.tv_xiaoji.setText("¥" + str_price);

		holder.tv_jia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count is read back from the TextView at tap time, not from the value
				// captured at bind time, so repeated taps start from the latest shown count.
				int number = Integer.valueOf(holder1.tv_number.getText()
						.toString());
				// Ticking the box first makes the row chosen; if it was unticked, the
				// checked-change listener records the selection and posts new totals before the
				// count request runs.
				holder1.check_select.setChecked(true);
				getDataJia(position, holder1.check_select, holder1.tv_number,
						holder1.tv_xiaoji, holder1.tv_total, number,
						goods_cart_id, goods_id, "1", adapter, zps2,
						holder1.tv_jian, holder1.tv_jia, int_limit_number);
			}
		});
		holder.tv_jian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int number = Integer.valueOf(holder1.tv_number.getText()
						.toString());
				holder1.check_select.setChecked(true);
				getDataJia(position, holder1.check_select, holder1.tv_number,
						holder1.tv_xiaoji, holder1.tv_total, number,
						goods_cart_id, goods_id, "0", adapter, zps2,
						holder1.tv_jian, holder1.tv_jia, int_limit_number);
			}
		});
		// Click path: mirrors the box state into the bean and tells the handler whether every row
		// is now selected (message 2 with true) or not (message 3 with false).
		holder.check_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder1.check_select.isChecked()) {
					info.setChoosed(true);
				} else {
					info.setChoosed(false);
				}
				if (isAllSelected()) {
					Message msg = mHandler.obtainMessage(2,
							Boolean.valueOf(true));
					mHandler.sendMessage(msg);
				} else {
					Message msg = mHandler.obtainMessage(3,
							Boolean.valueOf(false));
					mHandler.sendMessage(msg);
				}

			}
		});
		// Tapping the row body opens the goods detail screen for this row's goods_id.
		holder.relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goods_id", goods_id);
				context.startActivity(intent);
			}
		});
		// The tag is set before setChecked so that any listener still attached to a recycled box
		// reads this row's position rather than the old one.
		holder.check_select.setTag(position);
		holder.check_select.setChecked(getIsSelected().get(position));
		// 每个CheckBox被点击了，要去成真所在isSelected中应该为真的状态
		holder.check_select
				.setOnCheckedChangeListener(new CheckBoxChangedListener());
		return convertView;
	}

	// 如果所有条目都被选中，则返回true
	public boolean isAllSelected() {
		// Needs an isSelected entry for every index up to lists.size() - 1, as initDate provides;
		// an empty list counts as all selected.
		boolean flag = true;
		for (int i = 0; i < lists.size(); i++) {
			if (!getIsSelected().get(i)) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	public boolean isAllnoSelected() {
		// True when no row is selected, and also for an empty list; used to waive the shipping fee
		// when nothing is chosen.
		boolean flag = true;
		for (int i = 0; i < lists.size(); i++) {
			if (getIsSelected().get(i)) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Caches a row's child views in the row's tag so rebinding skips repeated findViewById
	 * lookups.
	 */
	static class ViewHolder {
		CheckBox check_top;
		CheckBox check_select;
		ImageView img, img_show1;
		TextView tv_name, tv_number, tv_total, tv_xiaoji;
		TextView tv_jia, tv_jian;
		RelativeLayout relativeLayout;
		ListViewForScrollView listView;
	}

	private final class CheckBoxChangedListener implements
			OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean flag) {
			// The position comes from the box's tag, which getView sets on each bind, so a
			// recycled box reports the row it currently shows.
			int position = (Integer) cb.getTag();
			getIsSelected().put(position, flag);

			GouWuCheDataInfo bean = lists.get(position);
			bean.setChoosed(flag);
			// After storing the new state, refetches shipping, then posts the total price (10),
			// the list of chosen beans (14) and the all-selected flag (11).
			request_yunfei();
			mHandler.sendMessage(mHandler.obtainMessage(10,
					getTotalPrice()));
			mHandler.sendMessage(mHandler.obtainMessage(14,
					getGouWuCheList()));
			
			mHandler.sendMessage(mHandler.obtainMessage(11,
					isAllSelected()));
		}

	}

	// 计算
	private float getTotalPrice() {
		// Sums count times unit price over chosen beans, e.g. 2 at 30.0 and 1 at 15.0 give 75.0;
		// the double products are narrowed into the float field by the compound assignment.
		totalPrice = 0;
		for (int i = 0; i < lists.size(); i++) {
			GouWuCheDataInfo bean = lists.get(i);
			if (bean.isChoosed()) {
				totalPrice += Double.valueOf(bean.getCart_number())
						* Double.valueOf(bean.getGoods_price());
			}
		}

		// Adds the flat fee only when the goods total is at or below the threshold and at least
		// one row is selected, e.g. threshold 99 and fee 10: goods 75 gives 85, goods 120 stays
		// 120.
		if (totalPrice > ft_define_shipping_pay) {
			totalPrice += 0;
		} else {
			if (isAllnoSelected()) {
				totalPrice += 0;
			} else {
				totalPrice += ft_shipping_pay;
			}

		}
		return totalPrice;
	}

	/**
	 * Same goods sum as getTotalPrice but with no shipping, and kept in a local so the totalPrice
	 * field is left untouched.
	 */
	private float getGoodsTotalPrice() {
		float totalPrice = 0;
		for (int i = 0; i < lists.size(); i++) {
			GouWuCheDataInfo bean = lists.get(i);
			if (bean.isChoosed()) {
				totalPrice += Double.valueOf(bean.getCart_number())
						* Double.valueOf(bean.getGoods_price());
			}
		}
		return totalPrice;
	}

	public String getGoodsCartIds() {
		// Joins the cart ids of chosen rows with a trailing comma, e.g. "12,15,"; the result is ""
		// when nothing is chosen.
		String ids = "";
		for (int i = 0; i < lists.size(); i++) {
			GouWuCheDataInfo bean = lists.get(i);
			if (bean.isChoosed()) {
				ids += bean.getGoods_cart_id() + ",";
			}
		}
		return ids;
	}

	// 返回已选中的购物车条目
	public ArrayList<GouWuCheDataInfo> getGouWuCheList() {
		// Returns a new list holding the chosen beans themselves, in list order, so changes to
		// them reach the adapter's rows.
		ArrayList<GouWuCheDataInfo> list0 = new ArrayList<GouWuCheDataInfo>();
		for (int i = 0; i < lists.size(); i++) {
			GouWuCheDataInfo info = lists.get(i);
			if (info.isChoosed()) {
				list0.add(info);
			}
		}
		return list0;
	}

	public void getDataJia(final int position, final CheckBox check_select,
			final TextView tv_number, final TextView tv_xiaoji,
			final TextView tv_toatal, final int number,
			final String goods_cart_id, final String goods_id,
			final String flag, final GouWuCheZengPinItemAdapter adapter,
			final ArrayList<ZP> zps2, final TextView tv_jian,
			final TextView tv_jia, final int int_limit_number) {
		// flag "1" asks for number + 1 and flag "0" for number - 1; the request body carries user
		// id, cart id, goods id, flag and that target count.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		String user_id = SharedPreferencesUtil.getStringData(context, "userid",
				"");
		map.put("user_id", user_id);
		if (flag.equals("1")) {
			map.put("number", "" + (number + 1));
		} else if (flag.equals("0")) {
			map.put("number", "" + (number - 1));
		}
		map.put("goods_cart_id", goods_cart_id);
		map.put("goods_id", goods_id);
		map.put("flag", flag);
		// Decreasing from a count of 1 does nothing: no request, no view change.
		if (flag.equals("0") && number == 1) {

		} else if (flag.equals("1")
				&& (number == int_limit_number || number > int_limit_number)
				&& int_limit_number != 0) {
			// Increasing at or past a nonzero limit sends no request and only builds a prompt
			// dialog whose button dismisses it.
			final DialogShowUtils ad = new DialogShowUtils(context, false);

			ad.setTitle("示例商城提示");
			ad.setMessage("数量已达到限购数量");

			ad.setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(View v) {
					ad.dismiss();
				}
			});
		} else {

			String url = "https://api.shop.example/interface/Goods_cart/operation_cart";
			MyOkHttpUtils.downjson(url, TAG, map, new MyStringCallBack() {
				@Override
				public void stringReturn(String result) {
					try {

						JSONObject json = new JSONObject(result);
						String status = json.optString("status");
						// Only a "1003" status is acted on; any other status leaves the views,
						// bean and table as they were.
						if (status.equals("1003")) {
							// parse reads the server's current stock, unit price and limit for
							// this goods item.
							GouWuCheKunCunInfo info = parse(result);

							int kuncun_numbers = Integer.valueOf(info
									.getGoods_number());
							String price = info.getGoods_price();
							Float price1 = Float.valueOf(price);
							Float limit = Float.valueOf(info.getLimit_number());
							// With no limit, min is the stock. Example: stock 5, limit 3, number 2
							// gives min 3, so the count becomes 3. At number 3 the limit dialog
							// shows instead.
							float min = limit == 0 ? kuncun_numbers : Math.min(kuncun_numbers, limit);
							// Plus path: below min, the count rises by one in the view, the local
							// table, the bean and the gift adapter, with each gift count capped by
							// its own number as in getView.
							if (flag.equals("1")) {
								if (number < min) {
									tv_number.setText((number + 1) + "");
									addGouWucheDb(goods_id, number + 1);
									GouWuCheDataInfo info1 = lists
											.get(position);
									info1.setCart_number(number + 1 + "");
									if (adapter != null) {
										adapter.setNumber(number + 1);
										adapter.notifyDataSetChanged();

										Map<String, String> map = new HashMap<String, String>();
										ArrayList<Map<String, String>> nums = new ArrayList<Map<String, String>>();
										for (int i = 0; i < zps2.size(); i++) {
											ZP zp = zps2.get(i);
											String zp_goods_id = zp
													.getZp_goods_id();
											String zp_number = zp
													.getZp_goods_number();
											if (zp_number != null) {
												int zp_num = Integer
														.valueOf(zp_number);
												map = new HashMap<String, String>();
												map.put("zp_goods_id",
														zp_goods_id);
												if (number + 1 > zp_num) {
													zp.setZp_num(zp_number);
												} else {
													zp.setZp_num((number + 1)
															+ "");
												}
											} else {
												continue;
											}

										}

									}
									// Over-limit here means strictly above the limit after the
									// step, e.g. limit 3 with new count 3 stores false.
									if (limit != 0 && number + 1 > limit) {
										isOverLimit.put(position, true);
									} else {
										isOverLimit.put(position, false);
									}
								} else {
									// When stock is the binding cap, the plus button is disabled
									// and the price text is replaced by the low-stock notice; if
									// stock and limit are equal this branch wins over the limit
									// branch.
									if (kuncun_numbers == min) {
										tv_jia.setClickable(false);

										tv_xiaoji.setText("库存不足");
										tv_xiaoji.setTextColor(Color
												.parseColor("#F7B568"));
										final DialogShowUtils ad = new DialogShowUtils(
												context, false);

										ad.setTitle("示例商城提示");
										ad.setMessage("库存不足");

										ad.setPositiveButton("确定",
												new OnClickListener() {

													@Override
													public void onClick(View v) {
														ad.dismiss();
													}
												});

									} else if (limit == min) {
										tv_jia.setClickable(false);

										final DialogShowUtils ad = new DialogShowUtils(
												context, false);

										ad.setTitle("示例商城提示");
										ad.setMessage("数量已达到限购数量");

										ad.setPositiveButton("确定",
												new OnClickListener() {

													@Override
													public void onClick(View v) {
														ad.dismiss();
													}
												});
									}
									// At the cap, the bean keeps the unchanged count.
									GouWuCheDataInfo info1 = lists.get(position);
									info1.setCart_number(number + "");
								}
								// The price is only reposted when the row is ticked; the
								// all-selected state is reported in either case.
								if (check_select.isChecked()) {
									mHandler.sendMessage(mHandler
											.obtainMessage(10,
													getTotalPrice()));
								}
								if (isAllSelected()) {
									Message msg = mHandler.obtainMessage(2,
											Boolean.valueOf(true));
									mHandler.sendMessage(msg);
								} else {
									Message msg = mHandler.obtainMessage(3,
											Boolean.valueOf(false));
									mHandler.sendMessage(msg);
								}
							} else if (flag.equals("0")) {
								// Minus path: a count of one or less disables the minus button and
								// changes nothing else.
								if (number <= 1) {
									tv_jian.setClickable(false);
								} else {
									tv_number.setText((number - 1) + "");
									// Stepping down re-enables the plus button, since the count is
									// now under any cap that disabled it.
									tv_jia.setClickable(true);
									addGouWucheDb(goods_id, number - 1);
									GouWuCheDataInfo info1 = lists
											.get(position);
									info1.setCart_number(number - 1 + "");
									if (adapter != null) {
										adapter.setNumber(number - 1);
										adapter.notifyDataSetChanged();
										ArrayList<Map<String, String>> nums = new ArrayList<Map<String, String>>();
										Map<String, String> map = new HashMap<String, String>();
										// Rebuilds the per-gift number list with each gift's count
										// capped by its own number, e.g. new count 4 and gift
										// number 2 gives 2, and stores the list on the bean via
										// setNums.
										for (int i = 0; i < zps2.size(); i++) {
											ZP zp = zps2.get(i);
											String zp_goods_id = zp
													.getZp_goods_id();
											String zp_number = zp
													.getZp_goods_number();
											if (zp_number != null) {

												int zp_num = Integer
														.valueOf(zp_number);
												map = new HashMap<String, String>();
												map.put("zp_goods_id",
														zp_goods_id);
												if (number - 1 > zp_num) {
													map.put("zp_number",
															zp_number);
													nums.add(map);
													zp.setZp_num(zp_number);
												} else {
													map.put(
															"zp_number",
															(number - 1) + "");
													nums.add(map);
													zp.setZp_num((number - 1)
															+ "");
												}
											} else {
												continue;
											}

										}
										info1.setNums(nums);
									}
									if (limit != 0 && number - 1 > limit) {
										isOverLimit.put(position, true);
									} else {
										isOverLimit.put(position, false);
									}
									if (check_select.isChecked()) {
										mHandler.sendMessage(mHandler
												.obtainMessage(10,
														getTotalPrice()));
									}
									if (isAllSelected()) {
										Message msg = mHandler.obtainMessage(2,
												Boolean.valueOf(true));
										mHandler.sendMessage(msg);
									} else {
										Message msg = mHandler.obtainMessage(3,
												Boolean.valueOf(false));
										mHandler.sendMessage(msg);
									}
								}
							}
							// 运费
							request_yunfei();

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public void request_yunfei() {

		HashMap<String, String> map_yunfei = new HashMap<String, String>();
		map_yunfei.put("dhkj", "dhkj");
		// Fetches the flat fee and the free-shipping threshold, stores both in the fields
		// getTotalPrice reads, then posts message 22 with the fee that applies to the current
		// selection.
		String url = "https://api.shop.example/interface/Goods_order/shipping_pay";
		MyOkHttpUtils.downjson(url, TAG,
				map_yunfei, new MyStringCallBack() {
					@Override
					public void stringReturn(String result) {
						JSONObject json;
						try {
							json = new JSONObject(result);

							JSONObject data = json.optJSONObject("data");
							String shipping_pay = data
									.optString("shipping_pay");
							String define_shipping_pay = data
									.optString("define_shipping_pay");
							// Both values must parse as floats, or Float.valueOf throws
							// NumberFormatException, which this catch does not handle.
							ft_shipping_pay = Float.valueOf(shipping_pay);
							ft_define_shipping_pay = Float
									.valueOf(define_shipping_pay);
							float total = getGoodsTotalPrice();

							// The fee posted is 0 when the goods total is above the threshold or
							// nothing is selected, and the flat fee otherwise, e.g. threshold 99,
							// fee 10, goods 75 posts 10.
							if (total > ft_define_shipping_pay) {
								mHandler.sendMessage(mHandler.obtainMessage(22,
										0.0f));
							} else {
								
								if (isAllnoSelected()) {
									mHandler.sendMessage(mHandler.obtainMessage(
											22, 0.0f));
									
								}else{
									mHandler.sendMessage(mHandler.obtainMessage(
											22, ft_shipping_pay));
								}
								
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public GouWuCheKunCunInfo parse(String result) {
		// Returns null if the reply is not valid JSON; missing fields become empty strings through
		// optString.
		GouWuCheKunCunInfo info = null;
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = json.optJSONObject("data");
			String goods_number = data.optString("goods_number");
			String goods_price = data.optString("goods_price");
			String limit_number = data.optString("limit_number");
			info = new GouWuCheKunCunInfo(goods_number, goods_price,
					limit_number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public void addGouWucheDb(String goods_id, int int_cart_number) {
		// Opens the helper's writable database on each call; update changes every t_gwc row with
		// that goods_id and adds no row when none matches.
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put("cart_number", int_cart_number);
		// 按 goods_id 更新本地购物车中的数量
		db.update("t_gwc", value,
				"goods_id=?", new String[] { String.valueOf(goods_id) });
	}
}
