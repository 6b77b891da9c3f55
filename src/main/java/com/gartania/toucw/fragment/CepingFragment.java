/*
 * Shows a paged list of reviews under a looping image banner, both filled from one POST endpoint.
 * onCreateView binds the views, sends the first page request, starts the banner timer thread and
 * attaches the list adapter. Each response is split by parser into news items, which are appended
 * to the shared list, and logo items, which rebuild the banner through setVp. The banner pads its
 * pages with a copy of the last item in front and a copy of the first item behind, and both the
 * timer handler and the page listener jump off those copies so the banner wraps around.
 */
package com.gartania.toucw.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.activity.CepingInfoActivity;
import com.gartania.toucw.adapter.CepingListAdapter;
import com.gartania.toucw.bean.CePingInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.PullToRefreshUtils;
import com.gartania.toucw.widget.ListViewForScrollView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CepingFragment extends Fragment {
	private PullToRefreshScrollView sc;
	private ViewPager vp;
	private ListViewForScrollView lv;
	private CepingListAdapter adapter;
	private ImageCepingFragment fragment;
	private List<Fragment> listFragment;
	private ImageView iv_dot_one, iv_dot_two, iv_dot_three, iv_dot_four,
			iv_dot_five;
	private ImageView[] iv_dot;
	private ImageView[] iv_dot2;
	/**
	 * Banner page count including the two wraparound copies; setVp writes it, and setDot and the
	 * handler read it.
	 */
	private int size;
	/**
	 * The same instance is handed to CepingListAdapter, so appending here and calling
	 * notifyDataSetChanged is how new rows appear; rows from every loaded page accumulate.
	 */
	private List<CePingInfo> list = new ArrayList<CePingInfo>();
	/**
	 * One-based page number sent as a string; only a pull-up increments it.
	 */
	private int page = 1;
	public Handler mMyHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The timer sends empty messages, which leave arg1 at 0, so every tick takes case 0.
			int m = msg.arg1;
			switch (m) {
			case 0:
				int j = vp.getCurrentItem();
				// With three logos, size is 5 (pages 0 to 4): from page 1 or 2 the banner steps
				// forward and lights dot j, the dot of the new page; from page 3, the last real
				// page, it jumps straight back to page 1 without animation. With size 0 the else
				// branch runs, and setDotShow does nothing because iv_dot is null.
				if (j < size - 2) {
					vp.setCurrentItem(j + 1);
					setDotShow(j);
				} else {// 最后一页时跳到第二页
					vp.setCurrentItem(1, false);
					setDotShow(0);
				}
				break;
			}
		};
	};

	/**
	 * Builds the dot array for the real pages only, so size 5 gives three dots, hides dots four
	 * and five, and highlights the first. When size is 2 or less, iv_dot stays as it was.
	 */
	private void setDot() {
		iv_dot2 = new ImageView[] { iv_dot_one, iv_dot_two, iv_dot_three,
				iv_dot_four, iv_dot_five, };

		if (size > 2) {// 首尾各有一个用于循环的页面，点数为页数减2
			iv_dot = new ImageView[size - 2];// 显示点数的数组
			for (int i = 0; i < size - 2; i++) {
				iv_dot[i] = iv_dot2[i];
			}
			// 隐藏多余的点
			for (int i = iv_dot.length; i < iv_dot2.length; i++) {
				iv_dot2[i].setVisibility(View.GONE);
			}
			for (int i = 0; i < iv_dot.length; i++) {
				if (i == 0) {
					iv_dot[i].setImageResource(R.drawable.dot_y);
				} else {
					iv_dot[i].setImageResource(R.drawable.dot_n);
				}
			}
		}

	}

	/**
	 * Lights the dot at index num and dims the rest; an index outside the array leaves every dot
	 * dimmed.
	 */
	private void setDotShow(int num) {
		if (iv_dot != null) {
			for (int i = 0; i < iv_dot.length; i++) {
				if (i == num) {
					iv_dot[i].setImageResource(R.drawable.dot_y);
				} else {
					iv_dot[i].setImageResource(R.drawable.dot_n);
				}
			}
		}
	}

	/**
	 * Posts a tick every 4000 ms from a background thread until the fragment is detached from its
	 * activity or its view is created again. The handler then moves the page on the thread that
	 * created it.
	 */
	private void vpChanger() {
		new Thread(new Runnable() {

			// Holding the pager this thread started with lets the loop compare it by reference
			// with the field, so a thread ends once onCreateView assigns a new pager.
			final ViewPager pager = vp;

			@Override
			public void run() {
				while (getActivity() != null && pager == vp) {
					SystemClock.sleep(4000);
					mMyHandler.sendEmptyMessage(0);
				}

			}
		}).start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_news, null);
		initView(v);
		lv.setFocusable(false);
		// Page 1 is requested before setLv creates the adapter, so the response callback relies on
		// arriving after onCreateView has returned.
		request(page + "");
		vpChanger();
		setLv();
		return v;
	}

	private void initView(View v) {
		sc = (PullToRefreshScrollView) v.findViewById(R.id.sc_news_fragment);
		vp = (ViewPager) v.findViewById(R.id.vp_news_fragment);
		lv = (ListViewForScrollView) v.findViewById(R.id.lv_news_fragment);
		iv_dot_one = (ImageView) v.findViewById(R.id.image_dot_one);
		iv_dot_two = (ImageView) v.findViewById(R.id.image_dot_two);
		iv_dot_three = (ImageView) v.findViewById(R.id.image_dot_three);
		iv_dot_four = (ImageView) v.findViewById(R.id.image_dot_four);
		iv_dot_five = (ImageView) v.findViewById(R.id.image_dot_five);
		// 下拉刷新上提加载
		ILoadingLayout startLoading = sc.getLoadingLayoutProxy(true, false);
		ILoadingLayout endLoading = sc.getLoadingLayoutProxy(false, true);
		PullToRefreshUtils.setPullToRefreshLable(startLoading, endLoading);

		sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			// Pull-down does not fetch anything; GetDataTask only waits three seconds and then
			// closes the refresh indicator.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 下拉刷新数据
				new GetDataTask().execute();
			}

			// The next page's news is appended when its response arrives, while the indicator
			// closes after a fixed three seconds whether or not that response has come back.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 上拉加载更多
				page++;
				request(page + "");
				adapter.notifyDataSetChanged();
				System.out.println("=====page===" + page);
				new GetDataTask().execute();
			}
		});
		// Lets the user keep scrolling the content while the refresh header or footer is still
		// showing.
		sc.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * For logos A, B, C the pages become C, A, B, C, A, so the banner opens on page 1 (A) with a
	 * neighbour on each side. An empty list yields no pages and size 0. Every response calls this,
	 * so the banner is rebuilt from the latest page's logos.
	 */
	private void setVp(List<CePingInfo> list) {
		listFragment = new ArrayList<Fragment>();
		if (list.size() > 0) {
			fragment = new ImageCepingFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putString("id",
					list.get(list.size() - 1).getAppraisal_id());
			bundle1.putString("img",
					list.get(list.size() - 1).getAppraisal_img());
			bundle1.putString("title",
					list.get(list.size() - 1).getAppraisal_title());
			bundle1.putString("num",
					list.get(list.size() - 1).getNum());
			fragment.setArguments(bundle1);
			listFragment.add(fragment);
			for (int i = 0; i < list.size(); i++) {
				fragment = new ImageCepingFragment();
				Bundle bundle = new Bundle();
				bundle.putString("id", list.get(i).getAppraisal_id());
				bundle.putString("img", list.get(i).getAppraisal_img());
				bundle.putString("title", list.get(i).getAppraisal_title());
				bundle.putString("num", list.get(i).getNum());
				fragment.setArguments(bundle);
				listFragment.add(fragment);
			}
			fragment = new ImageCepingFragment();
			Bundle bundle2 = new Bundle();
			bundle2.putString("id", list.get(0).getAppraisal_id());
			bundle2.putString("img", list.get(0).getAppraisal_img());
			bundle2.putString("title", list.get(0).getAppraisal_title());
			bundle2.putString("num", list.get(0).getNum());
			fragment.setArguments(bundle2);
			listFragment.add(fragment);
		}
		// size must be updated before setDot, which sizes the dot array from it.
		size = listFragment.size();
		setDot();
		vp.setAdapter(new MyAdapter(getChildFragmentManager(), listFragment));
		// Page 1 is the first real item, because page 0 is the copy of the last one.
		vp.setCurrentItem(1);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				if (listFragment.size() > 1) {
					// With size 5, landing on page 4 (the copy of A) jumps to page 1 and dot 0.
					if (arg0 > listFragment.size() - 2) {
						vp.setCurrentItem(1, false);
						setDotShow(0);
					} else {
						// Landing on page 0 (the copy of C) jumps to page 3, the last real page,
						// and lights dot 2.
						if (arg0 < 1) {
							int i = listFragment.size() - 2;
							vp.setCurrentItem(i, false);
							setDotShow(i - 1);
						} else {
							setDotShow(arg0 - 1);
						}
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
	}

	/**
	 * Posts the page number as a string along with two fixed parameters; the callback appends that
	 * page's news and rebuilds the banner.
	 */
	private void request(String string) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("page", string);
		System.out.println("page" + "-----" + string);
		MyHttpUtils.post("http://api.carshop.example/interface/Appraisal/appraisal", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				System.out.println("测评"+ "-----" + result);
				CePingInfoFragment parser = parser(result);
				// A null parse result or a fragment already detached from its activity drops the
				// response.
				if (parser != null && getActivity() != null) {
					List<CePingInfo> list_news = parser.getList_news();
					List<CePingInfo> list_logo = parser.getList_logo();
						// Appends rather than replaces, so each page adds to the rows already
						// shown.
						list.addAll(list_news);
						adapter.notifyDataSetChanged();
						setVp(list_logo);
				}
			}
		});
	}

	/**
	 * A plain holder for the two parsed arrays, not an Android fragment.
	 */
	class CePingInfoFragment {
		List<CePingInfo> list_logo;
		List<CePingInfo> list_news;

		public List<CePingInfo> getList_logo() {
			return list_logo;
		}

		public List<CePingInfo> getList_news() {
			return list_news;
		}

		public void setList_logo(List<CePingInfo> list_logo) {
			this.list_logo = list_logo;
		}

		public void setList_news(List<CePingInfo> list_news) {
			this.list_news = list_news;
		}

		@Override
		public String toString() {
			return "CePingInfoFragment [list_logo=" + list_logo
					+ ", list_news=" + list_news + "]";
		}

	}

	private void setLv() {
		// Opening a row passes its review id under the "a" extra, along with its title and num.
		adapter = new CepingListAdapter(getActivity(), list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						CepingInfoActivity.class);
				intent.putExtra("a", list.get(position).getAppraisal_id());
				intent.putExtra("title", list.get(position).getAppraisal_title());
				intent.putExtra("num", list.get(position).getNum());
				startActivity(intent);
			}
		});
	}

	/**
	 * Both the appraisal_logo and appraisal_news keys must be present as arrays; if either is
	 * missing, org.json throws and this returns null. Only org.json's JSONException is caught
	 * here, not errors raised by fastjson.
	 */
	private CePingInfoFragment parser(String result) {
		CePingInfoFragment info;
		try {
			info = new CePingInfoFragment();
			JSONObject jo = new JSONObject(result);

			JSONArray jsArray = jo.getJSONArray("appraisal_logo");
			List<CePingInfo> infos = JSON.parseArray(jsArray.toString(),
					CePingInfo.class);
			info.setList_logo(infos);
			JSONArray jsArray2 = jo.getJSONArray("appraisal_news");
			List<CePingInfo> infos2 = JSON.parseArray(jsArray2.toString(),
					CePingInfo.class);
			info.setList_news(infos2);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return info;
	}

	/**
	 * Returns the fragment instances built in setVp; it is created on the child fragment manager
	 * so the pages belong to this fragment.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		private List<Fragment> list;

		public MyAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Sleeps three seconds on a background thread, then closes the pull-to-refresh indicator on
	 * the main thread; its result is always null.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// 在这里做完成刷新后的操作
			sc.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

}
