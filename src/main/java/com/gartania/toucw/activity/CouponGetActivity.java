/*
 * Shows a coupon center. It fetches coupon categories from the server and adds them after a fixed
 * "全部" entry. It turns the result into a row of tab labels and a ViewPager with one
 * CouponGetFragment per category, and keeps the two in step. Tapping a tab, swiping a page and
 * picking from a full-screen popup grid all move the pager and recolor the labels, and all three
 * share tab_tag as the selected index. The network callback fills list_tab and list_fragment
 * before it calls initView, because the pager adapter and the tab-building loop both read those
 * lists.
 */
package com.gartania.toucw.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.CouponTypeInfo;
import com.gartania.toucw.fragment.CouponGetFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 领取优惠券
 */
public class CouponGetActivity extends BaseActivity {
	/**
	 * Same string as the request tag passed to downjson in loadData, so onDestroy's cancleTag call
	 * targets that request.
	 */
	private static final String TAG = "CouponGetActivity";
	private LinearLayout layout_tab;
	private RelativeLayout layout_title;
	/** 分类标签 */
	private List<CouponTypeInfo> list_tab;
	/**
	 * Width of the whole tab strip: the screen width minus the "more" icon. Each tab takes a
	 * quarter of it, and selectTab uses half of it to centre a tab.
	 */
	private int mItemTabWidth;
	private HorizontalScrollView mHorizontalScrollView;

	private PopupWindow popupWindow;
	/**
	 * Index of the selected tab. The popup grid reads it to highlight its cell, and every
	 * selection path writes it.
	 */
	private int tab_tag = 0;
	private ImageView image_more;
	/** 分页数据 */
	private List<Fragment> list_fragment;
	/** 分页ViewPager */
	private ViewPager vp_get_coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData ignores its argument, so passing null is fine.
		initView(true, true, "领券中心", "1", "", 0, false);
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_get_coupon;
	}

	@Override
	public void initMyView() {

	}

	@Override
	public void loadData(HashMap<String, String> params) {

		// Rebuilt on every call. Index 0 is always the local "全部" entry with category id "0", so
		// at least one tab and one page exist even if the request returns nothing usable.
		list_tab = new ArrayList<CouponTypeInfo>();
		list_tab.add(new CouponTypeInfo("0", "0", "全部"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		MyOkHttpUtils.downjson("http://api.shop-service.example/interface/coupon/coupon_category", "CouponGetActivity", map,
				new MyStringCallBack() {

					@Override
					public void stringReturn(String result) {
						JSONObject object = JSON.parseObject(result);

						String status = object.getString("status");
						// Only status "1003" appends server categories. Any other status leaves
						// just the "全部" tab, and the code below still runs.
						if (status.equals("1003")) {
							JSONArray jsonArray = object.getJSONArray("data");
							List<CouponTypeInfo> couponTypeInfo = JSON.parseArray(jsonArray.toJSONString(),
									CouponTypeInfo.class);
							list_tab.addAll(couponTypeInfo);
						} else if (status.equals("1030")) {

						}
						// 添加分页
						list_fragment = new ArrayList<Fragment>();
						// One fragment per tab in the same order, so tab index i, page index i and
						// list_tab index i all refer to one category.
						if (list_tab != null && list_tab.size() != 0) {
							for (int i = 0; i < list_tab.size(); i++) {
								list_fragment.add(CouponGetFragment.newInstance(list_tab.get(i).getCoupon_category_id()));
							}
						}
						// Called only here, after both lists are filled. Running it earlier would
						// give the adapter a null list_fragment.
						initView();
					}
				});

	}

	private void initView() {

		layout_tab = (LinearLayout) this.findViewById(R.id.layout_tab_coupon);
		layout_title = (RelativeLayout) this.findViewById(R.id.relativeLayout1);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.HorizontalScrollView_coupon);
		image_more = (ImageView) this.findViewById(R.id.image_add_coupon);
		image_more.setOnClickListener(this);

		vp_get_coupon = (ViewPager) this.findViewById(R.id.vp_address_manage);
		setVp();

		// Read while the icon may not have been laid out yet. In that case getWidth returns 0 and
		// the strip takes the full screen width.
		mItemTabWidth = ScreenUtils.getScreenWidth(this) - image_more.getWidth();

		for (int i = 0; i < list_tab.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(list_tab.get(i).getCategory_name());
			// Example: on a 1080 px screen with a 120 px icon, the strip is 960 and each tab is
			// 240 wide plus a 2 px right margin, so four tabs fill the visible width.
			LayoutParams layoutParams = new LayoutParams(mItemTabWidth / 4, LayoutParams.MATCH_PARENT);
			layoutParams.rightMargin = 2;
			textView.setLayoutParams(layoutParams);
			textView.setBackgroundColor(Color.parseColor("#ffffff"));
			textView.setGravity(Gravity.CENTER);
			if (i == 0) {
				tab_tag = 0;// 默认第一项
				textView.setTextColor(Color.parseColor("#EE8100"));
			}
			layout_tab.addView(textView);
			final int j = i;
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Moving the pager also fires onPageSelected, which scrolls the strip. The
					// loop below recolors the labels directly, so the tapped one turns orange
					// right away.
					vp_get_coupon.setCurrentItem(j);
					for (int i = 0; i < layout_tab.getChildCount(); i++) {
						if (i == j) {
							tab_tag = i;
							((TextView) layout_tab.getChildAt(i)).setTextColor(Color.parseColor("#EE8100"));
						} else {
							((TextView) layout_tab.getChildAt(i)).setTextColor(Color.parseColor("#999999"));
						}
					}
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.image_add_coupon:
			showPopWindow();
			break;
		default:
			break;
		}
	}

	// 添加分页逻辑
	private void setVp() {
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		vp_get_coupon.setAdapter(adapter);
		vp_get_coupon.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// 依据分页改变标签
				selectTab(arg0);
				for (int i = 0; i < layout_tab.getChildCount(); i++) {
					if (i == arg0) {
						((TextView) layout_tab.getChildAt(i)).setTextColor(Color.parseColor("#EE8100"));
						tab_tag = i;
					} else {
						((TextView) layout_tab.getChildAt(i)).setTextColor(Color.parseColor("#999999"));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Keeps every category page alive beside the current one, so switching tabs does not
		// rebuild fragments or reload their data.
		vp_get_coupon.setOffscreenPageLimit(list_tab.size());
	}

	// 标签栏选择
	private void selectTab(int tab_postion) {
		for (int i = 0; i < layout_tab.getChildCount(); i++) {
			View checkView = layout_tab.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Scroll target that centres the tab. Example with 240-wide tabs, 2 px gaps and a 960
			// strip: tab 5 has left 1210, so 1210 + 120 − 480 = 850.
			int i2 = l + k / 2 - mItemTabWidth / 2;
			mHorizontalScrollView.smoothScrollTo(i2, 0);
		}
	}

	/*
	 * 更多标签
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void showPopWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow_view = inflater.inflate(R.layout.popwindow_car_news, null);
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.showAsDropDown(layout_title);
		popupWindow_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		ImageView image_back = (ImageView) popupWindow_view.findViewById(R.id.image_back_PopWindow);
		image_back.setImageResource(R.mipmap.image_back_pop_yellow);
		image_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		GridView gv = (GridView) popupWindow_view.findViewById(R.id.gv_carNews);
		// A new adapter is built each time the popup opens, so it copies the current tab_tag value
		// as its highlighted cell.
		gv.setAdapter(new TabGridViewAdapter(this, list_tab, tab_tag));

	}

	/**
	 * 分页
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the fragments built in loadData instead of creating new ones, so the pager
			// reuses the same instances.
			return list_fragment.get(arg0);
		}

		@Override
		public int getCount() {
			return list_fragment.size();
		}

	}

	/**
	 * 标签 GridView 适配器
	 */
	class TabGridViewAdapter extends BaseAdapter {
		private Context context;
		private List<CouponTypeInfo> list;
		private int tag;

		public TabGridViewAdapter(CouponGetActivity couponGetActivity, List<CouponTypeInfo> list_tab, int tab_tag) {
			context = couponGetActivity;
			list = list_tab;
			tag = tab_tag;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView tv_tab;
			ColorStateList tv_color;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.tab_text, null);
				holder.tv_tab = (TextView) convertView.findViewById(R.id.tv_tab);
				// Saves the layout's default text colors when the cell is first inflated, so a
				// recycled cell that is no longer selected can be reset to them.
				holder.tv_color = holder.tv_tab.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_tab.setText(list.get(position).getCategory_name());
			if (tag == position) {
				holder.tv_tab.setTextColor(Color.parseColor("#EE8100"));
			} else {
				holder.tv_tab.setTextColor(holder.tv_color);
			}
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					((TextView) layout_tab.getChildAt(position)).setTextColor(Color.parseColor("#EE8100"));
					// Updates the shared index before moving the pager, so a later popup opens
					// with this cell highlighted. onPageSelected then recolors the other labels
					// when the page actually changes.
					tab_tag = position;
					selectTab(position);
					vp_get_coupon.setCurrentItem(position);
					popupWindow.dismiss();
				}
			});

			return convertView;
		}

	}

	
	@Override
    protected void onDestroy() {
        super.onDestroy();
       // Passes the same tag string used in loadData, so a category request still in flight when
       // the screen closes is cancelled.
       MyOkHttpUtils.cancleTag(TAG);;
    }

}
