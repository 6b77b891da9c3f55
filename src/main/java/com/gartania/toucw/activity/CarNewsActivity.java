/*
 * Shows a set of news categories as a horizontal tab strip, a swipeable pager with one
 * NewsFragment per category, and a full-screen grid popup for picking a category. onCreate starts
 * a request for the category list. Its callback fills list_tab and list_fragment with
 * index-aligned entries, then calls initView(), which wires the views, sets up the pager and
 * builds the tab strip. Tab clicks, page swipes and grid picks each update tab_tag and cat_id. The
 * popup reads tab_tag to highlight the current category, and the search screen receives cat_id.
 */
package com.gartania.toucw.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.bean.NewsTabInfo;
import com.gartania.toucw.fragment.NewsFragment;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车资讯页面
 *
 */
public class CarNewsActivity extends BaseActivity {
	/**
	 * Serves as the tag on the category request and as the key for cancelling it in onDestroy.
	 */
	private static final String TAG = "CarNewsActivity";
	private List<NewsTabInfo> list_tab;
	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout layout_tab;
	private ViewPager vp;
	private List<Fragment> list_fragment;
	private PopupWindow popupWindow;
	private ImageView image_add_car_News;
	private RelativeLayout layout_title;
	/**
	 * Width available to the tab strip, which is the screen width minus the add button; each tab
	 * takes a quarter of it.
	 */
	private int mItemTabWidth;
	/**
	 * Index of the selected category, kept in step with the pager page and the tab colours.
	 */
	private int tab_tag = 0;
	/**
	 * Category id of the selected tab, passed as an extra when the search screen opens.
	 */
	private String cat_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "汽车资讯", "3", "", R.mipmap.sousuo2, false);
		// loadData ignores its argument and builds its own request map, so null is accepted here.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_car_news;
	}


	@Override
	public void initMyView() {
		findViewById(R.id.img_head_right).setOnClickListener(this);

	}

	/**
	 * Needs list_tab and list_fragment to be filled first, so it is only called from the request
	 * callback once both lists exist.
	 */
	public void initView() {
		vp = (ViewPager) findViewById(R.id.vp_address_manage);
		image_add_car_News = (ImageView) findViewById(R.id.image_add_car_News);
		layout_title = (RelativeLayout) findViewById(R.id.relativeLayout1);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.HorizontalScrollView_news);
		layout_tab = (LinearLayout) findViewById(R.id.layout_tab);
		image_add_car_News.setOnClickListener(this);
		setVp();
		// For example, a 1080 px screen with a 120 px button gives 960, so each tab is 240 px wide
		// plus a 2 px right margin.
		mItemTabWidth = ScreenUtils.getScreenWidth(this)
				- image_add_car_News.getWidth();
		for (int i = 0; i < list_tab.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(list_tab.get(i).getClass_name());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					mItemTabWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.rightMargin = 2;
			textView.setLayoutParams(layoutParams);
			textView.setBackgroundColor(Color.parseColor("#ffffff"));
			textView.setGravity(Gravity.CENTER);
			// The first tab starts highlighted and sets the initial selection state; other tabs
			// keep the TextView's default text colour.
			if (i == 0) {
				cat_id = list_tab.get(0).getCat_id();
				tab_tag = 0;
				textView.setTextColor(Color.parseColor("#126FA6"));
			}
			layout_tab.addView(textView);
			// The final copy lets the click listener capture this tab's index.
			final int j = i;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					vp.setCurrentItem(j);
					// Recolours every tab so that only the clicked one is highlighted, and records
					// its index and category id.
					for (int i = 0; i < layout_tab.getChildCount(); i++) {
						if (i == j) {
							tab_tag = i;
							cat_id = list_tab.get(i).getCat_id();
							((TextView) layout_tab.getChildAt(i))
									.setTextColor(Color.parseColor("#126FA6"));
						} else {
							((TextView) layout_tab.getChildAt(i))
									.setTextColor(Color.parseColor("#000000"));
						}
					}
				}
			});
		}

	}

	@Override
	public void loadData(HashMap<String, String> params) {

		// The request always sends this single fixed pair; the params argument is not used.
		HashMap<String, String> map = new HashMap<>();
		map.put("dhkj", "dhkj");
		MyOkHttpUtils.downjson("http://api.autonews.example/interface/news/news_cat", TAG, map, new MyStringCallBack() {
			@Override
			public void stringReturn(String result) {
				list_tab = new ArrayList<>();
				// A leading "all" entry with cat_id "0" is always added, so the list has at least
				// one tab even when the response has no categories.
				list_tab.add(new NewsTabInfo("0","0","全部"));
				try {
					JSONObject json = new JSONObject(result);
					JSONArray json_array = json.optJSONArray("new_class");
					// A missing "new_class" array ends the loop at once, leaving only the "all"
					// tab.
					for (int i = 0; json_array != null && i < json_array.length(); i++) {
						JSONObject json_tab = json_array.optJSONObject(i);
						String id = json_tab.optString("id");
						String cat_id = json_tab.optString("cat_id");
						String class_name = json_tab.optString("class_name");

						NewsTabInfo newsTabInfo = new NewsTabInfo(id, cat_id, class_name);
						list_tab.add(newsTabInfo);
					}
					// Built in the same order as list_tab, because MyAdapter maps pager position i
					// to list_fragment.get(i) and tab i.
					list_fragment = new ArrayList<Fragment>();
					if (list_tab != null && list_tab.size() != 0) {
						for (int i = 0; i < list_tab.size(); i++) {
							list_fragment.add(NewsFragment.newInstance(list_tab.get(i).getCat_id()));
						}
					}
					initView();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setVp() {
		vp.setAdapter(new MyAdapter(getSupportFragmentManager(), list_tab));
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// Keeps the selected tab in view when the user swipes between pages.
				selectTab(position);
				for (int i = 0; i < layout_tab.getChildCount(); i++) {
					if (i == position) {
						((TextView) layout_tab.getChildAt(i))
								.setTextColor(Color.parseColor("#126FA6"));
						cat_id = list_tab.get(i).getCat_id();
						tab_tag = i;
					} else {
						((TextView) layout_tab.getChildAt(i))
								.setTextColor(Color.parseColor("#000000"));
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int states) {
			}
		});

		// Raises the offscreen limit to the number of categories so every page's fragment is kept
		// rather than recreated when swiping.
		vp.setOffscreenPageLimit(list_tab.size());
	}

	// Scrolls the tab strip so the selected tab sits in the middle
	private void selectTab(int tab_postion) {
		for (int i = 0; i < layout_tab.getChildCount(); i++) {
			View checkView = layout_tab.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// Subtracts half the strip width from the tab's centre so the tab sits mid-strip; for
			// example, tab 3 at left 726 with width 240 and a strip of 960 scrolls to
			// 726+120-480=366.
			int x = l + (k / 2) - mItemTabWidth / 2;
			mHorizontalScrollView.smoothScrollTo(x, 0);
		}

	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {

			case R.id.image_add_car_News:
				showPopWindow();
				break;
			// Opens the search screen with the currently selected category id.
			case R.id.img_head_right:
				Intent intent = new Intent(CarNewsActivity.this,
						SouSuoCarNewsActivity.class);
				intent.putExtra("cat_id", cat_id);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void showPopWindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindow_view = mLayoutInflater.inflate(
				R.layout.popwindow_car_news, null, false);

		// Fills the whole window and drops below the title bar; a tap on the background or the
		// back image dismisses it.
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.showAsDropDown(layout_title);
		popupWindow_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		ImageView image_back = (ImageView) popupWindow_view
				.findViewById(R.id.image_back_PopWindow);
		image_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		GridView gv = (GridView) popupWindow_view.findViewById(R.id.gv_carNews);
		// Passes tab_tag so that the grid highlights the category currently shown in the pager.
		gv.setAdapter(new TabGridViewAdapter(this, list_tab, tab_tag));
	}

	/**
	 * Grid adapter for the popup; tag is the index highlighted when the adapter was built.
	 */
	class TabGridViewAdapter extends BaseAdapter {
		private Context context;
		private List<NewsTabInfo> list;
		private int tag;

		public TabGridViewAdapter(CarNewsActivity context, List<NewsTabInfo> list, int tag) {
			this.context = context;
			this.list = list;
			this.tag = tag;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.tab_text, null);
				viewHolder.tv_tab = (TextView) convertView
						.findViewById(R.id.tv_tab);
				// Captures the layout's own text colours when the view is first inflated, so a
				// recycled cell that was highlighted can be restored to them.
				viewHolder.defaultColors = viewHolder.tv_tab.getTextColors();
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_tab.setText(list.get(position).getClass_name());
			if (tag == position) {
				viewHolder.tv_tab.setTextColor(Color.parseColor("#126FA6"));
			} else {
				viewHolder.tv_tab.setTextColor(viewHolder.defaultColors);
			}
			// Picking a cell highlights the matching strip tab, updates the shared selection,
			// scrolls the strip, moves the pager and closes the popup.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((TextView) layout_tab.getChildAt(position))
							.setTextColor(Color.parseColor("#126FA6"));
					tab_tag = position;
					cat_id = list_tab.get(position).getCat_id();
					selectTab(position);
					vp.setCurrentItem(position);
					popupWindow.dismiss();
				}
			});
			return convertView;
		}

		class ViewHolder {
			public TextView tv_tab;
			public ColorStateList defaultColors;
		}

	}

	class MyAdapter extends FragmentStatePagerAdapter {

		private List<NewsTabInfo> list;

		public MyAdapter(FragmentManager supportFragmentManager,
						 List<NewsTabInfo> list) {
			super(supportFragmentManager);
			this.list = list;
		}

		@Override
		public Fragment getItem(int postion) {
			// Pages come from the activity's list_fragment, while the list passed in only sets the
			// page count.
			return list_fragment.get(postion);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending request tagged with TAG when the activity is destroyed.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
