/*
 * Builds the shop home screen from one form request whose reply fills a banner pager, a category
 * grid and a list of product floors, and sets the cart badge. onCreateView wires the views and
 * adapters before calling getData, so parseJson can refresh adapters that already exist. The three
 * lists are fields shared with those adapters and are cleared and refilled in place. The badge
 * count comes from the reply when the stored isLogin parameter is "1", and otherwise from summing
 * the local cart table. Requests carry TAG so that onDestroy can cancel them.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.GoodsCategoryActivity;
import com.gartania.toucw.activity.GoodsDetailActivity;
import com.gartania.toucw.activity.GouWuCheActivity;
import com.gartania.toucw.activity.SouSuoActivity;
import com.gartania.toucw.adapter.OtherGoodsGvAdapter;
import com.gartania.toucw.adapter.ShangChengAdpter;
import com.gartania.toucw.bean.GoodsCategoryChildInfo;
import com.gartania.toucw.bean.ShangChengGoodsInfo;
import com.gartania.toucw.db.GouWuCheDbHelper;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.gartania.toucw.widget.MyGridView;
import com.gartania.toucw.widget.TipNumberViewYellow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城首页：轮播、分类、楼层商品、购物车数量
 */
public class ShangChengFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Also used as the request tag passed to downjson and cancelled in onDestroy.
	 */
	private static final String TAG = "ShangChengFragment";
	private ViewPager vp_lunbo;
	private TipNumberViewYellow tagView_number;
	/**
	 * The adapters hold these list objects, so they are cleared and refilled, never reassigned.
	 */
	private List<ShangChengGoodsInfo> list_ad = new ArrayList<>();
	private List<GoodsCategoryChildInfo.GoodsInfo> list_category = new ArrayList<>();
	/**
	 * Each inner list holds one floor's goods; the list view shows one floor per row.
	 */
	private List<ArrayList<ShangChengGoodsInfo>> list_floor = new ArrayList<>();
	private OtherGoodsGvAdapter categoryAdapter;
	private ShangChengAdpter floorAdapter;
	/**
	 * Opens the local cart database that getBendiNumber reads.
	 */
	private GouWuCheDbHelper helper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shangcheng, container, false);
		// initView must run first, because parseJson uses vp_lunbo and both adapters.
		initView(view);
		getData();
		return view;
	}

	/**
	 * Creates the cart helper, makes this fragment the click handler for the category, search and
	 * cart controls, and binds the grid and list to the shared lists.
	 */
	private void initView(View view) {
		helper = new GouWuCheDbHelper(getActivity());
		view.findViewById(R.id.img_shangcheng_category).setOnClickListener(this);
		view.findViewById(R.id.tv_shangcheng_sousuo).setOnClickListener(this);
		view.findViewById(R.id.layout_shangcheng_gouwuche).setOnClickListener(this);
		tagView_number = (TipNumberViewYellow) view.findViewById(R.id.tagView_shangcheng_number);
		vp_lunbo = (ViewPager) view.findViewById(R.id.vp_shangcheng_lunbo);
		MyGridView gv_category = (MyGridView) view.findViewById(R.id.gv_shangcheng_category);
		categoryAdapter = new OtherGoodsGvAdapter(getActivity(), list_category, R.layout.item_grid_view_remen, "1");
		gv_category.setAdapter(categoryAdapter);
		ListViewForScrollView lv_floor = (ListViewForScrollView) view.findViewById(R.id.lv_shangcheng);
		floorAdapter = new ShangChengAdpter(getActivity(), list_floor, R.layout.item_shangcheng);
		lv_floor.setAdapter(floorAdapter);
	}

	/**
	 * Values are encrypted by MyOkHttpUtils; a missing user id is sent as an empty string. The
	 * callback runs on the main thread only on success and when not cancelled, so parseJson may
	 * touch views.
	 */
	private void getData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("user_id", getParameter("userid", ""));
		MyOkHttpUtils.downjson("http://api.shop.example/interface/Goods_index/goods_index", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				parseJson(result);
			}
		});
	}

	private void parseJson(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Any status but "1003" leaves the lists and the badge as they were.
			if (!json.optString("status").equals("1003")) {
				return;
			}
			JSONObject data = json.optJSONObject("data");
			list_ad.clear();
			// The pager gets a new LunboAdapter on each successful reply instead of a notify call.
			list_ad.addAll(JSON.parseArray(data.optJSONArray("ad").toString(), ShangChengGoodsInfo.class));
			vp_lunbo.setAdapter(new LunboAdapter());

			list_category.clear();
			// Only the id, image and name of each category are copied into the grid's beans.
			JSONArray category = data.optJSONArray("category");
			for (int i = 0; i < category.length(); i++) {
				JSONObject obj = category.optJSONObject(i);
				GoodsCategoryChildInfo.GoodsInfo info = new GoodsCategoryChildInfo.GoodsInfo();
				info.setCat_id(obj.optString("cat_id"));
				info.setCat_img(obj.optString("cat_img"));
				info.setCat_name(obj.optString("cat_name"));
				list_category.add(info);
			}
			categoryAdapter.notifyDataSetChanged();

			list_floor.clear();
			JSONArray floor = data.optJSONArray("floor");
			for (int i = 0; i < floor.length(); i++) {
				// Each element of floor is itself a JSON array of goods; it is wrapped in an
				// ArrayList because list_floor holds ArrayLists.
				list_floor.add(new ArrayList<>(JSON.parseArray(floor.optJSONArray(i).toString(), ShangChengGoodsInfo.class)));
			}
			floorAdapter.notifyDataSetChanged();

			// For example, a logged-in user with cart_number "3" sees 3; a logged-out user whose
			// local rows hold 2 and 1 also sees 3.
			if ("1".equals(getParameter("isLogin", "0"))) {
				showNumber(Integer.valueOf(data.optString("cart_number", "0")));
			} else {
				showNumber(getBendiNumber());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a logged-in user this repeats the whole page request, which also reloads the banner,
	 * categories and floors; otherwise it reads the local table at once on the calling thread.
	 */
	public void setNumber() {
		if ("1".equals(getParameter("isLogin", "0"))) {
			getData();
		} else {
			showNumber(getBendiNumber());
		}
	}

	/**
	 * Zero hides the badge; any other number is shown as its text.
	 */
	private void showNumber(int number) {
		if (number != 0) {
			tagView_number.setVisibility(View.VISIBLE);
			tagView_number.setNotifiText(number);
		} else {
			tagView_number.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds up the cart_number column, stored as text, over every row of t_gwc; an empty table
	 * gives 0. The cursor and database are closed on each call.
	 */
	private int getBendiNumber() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select cart_number from t_gwc", null);
		int number = 0;
		while (cursor.moveToNext()) {
			number = number + Integer.valueOf(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return number;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_shangcheng_category:
			startActivity(new Intent(getActivity(), GoodsCategoryActivity.class));
			break;
		case R.id.tv_shangcheng_sousuo:
			startActivity(new Intent(getActivity(), SouSuoActivity.class));
			break;
		case R.id.layout_shangcheng_gouwuche:
			startActivity(new Intent(getActivity(), GouWuCheActivity.class));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Callbacks check isCanceled on the main thread, so a reply already on its way is also
		// dropped.
		MyOkHttpUtils.cancleTag(TAG);
	}

	/**
	 * One page per entry of list_ad; each page is a fresh ImageView that opens the goods detail
	 * screen when tapped.
	 */
	class LunboAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list_ad.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches by identity because instantiateItem returns the page view itself as its key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Declared final so the click listener keeps the entry for this page.
			final ShangChengGoodsInfo info = list_ad.get(position);
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageTools.loadPic(API.getSmallImageUrlLunbo(info.getGoods_img()), image, R.mipmap.failure_one);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
					intent.putExtra("goods_id", info.getGoods_id());
					startActivity(intent);
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the ImageView that instantiateItem added for this page.
			container.removeView((View) object);
		}
	}
}
