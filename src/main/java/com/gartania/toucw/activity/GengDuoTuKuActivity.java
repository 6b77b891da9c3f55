/*
 * Shows a pull-to-refresh grid of picture categories, loaded by category id or, when the intent
 * has no "id" extra, by keyword search using the "content" extra. initMyView reads the extras,
 * binds the adapter to the shared lists field and requests the first page through loadData. A
 * pull-down calls loadData again, which resets page to 1 and replaces the list contents; a pull-up
 * increments page and getLoadData appends the next page. Both pull handlers post message 0 to
 * MyHandler after a one-second sleep, and that message closes the refresh indicator. Tapping a
 * cell opens TuPianXiangQingaActivity with that item's image_cat_id.
 */
package com.gartania.toucw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.PictureInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.utils.ImageTools;
import com.gartania.toucw.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多图库
 */
public class GengDuoTuKuActivity extends BaseActivity {

	private static final String TAG = "GengDuoTuKuActivity";
	private PullToRefreshGridView gv;
	/**
	 * Page number sent with each request; loadData sets it back to 1 and each pull-up increments
	 * it before calling getLoadData.
	 */
	private int page = 1;
	private CommonAdapter<PictureInfo> mAdapter;
	private String id;
	/**
	 * Passed once to CommonAdapter in setMyAdapter; after that it is only cleared or appended to,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<PictureInfo> lists;
	/**
	 * Receives message 0, which ends the pull-to-refresh animation, and reaches the activity only
	 * through a weak reference.
	 */
	private MyHandler handler = new MyHandler(this);
	/**
	 * Search keyword, sent only when id is empty.
	 */
	private String content;

	/**
	 * 图库空提示
	 */
	private ImageView img_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "更多图库", "1", "", 0, false);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_moretuku;
	}

	@Override
	public void initMyView() {
		Intent intent = getIntent();
		this.content = intent.getStringExtra("content");
		this.id = intent.getStringExtra("id");

		// Must exist before setMyAdapter runs, because the adapter is built around this instance.
		lists = new ArrayList<>();

		img_empty = (ImageView) findViewById(R.id.img_tukusousuo_empty);
		img_empty.setImageResource(R.mipmap.tuku_empey);

		gv = (PullToRefreshGridView) findViewById(R.id.gridView_tuku_more);
		// Must follow the lookup of gv, since setMyAdapter calls gv.setAdapter, and must precede
		// loadData, whose callback calls mAdapter.
		setMyAdapter();
		loadData(null);
		gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gv.setMode(PullToRefreshBase.Mode.BOTH);// 上下都可拉动刷新
		gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadData(null);
				// The indicator is closed after a fixed one-second delay, independent of when the
				// request returns; shutdown lets the queued task run and then ends the executor's
				// thread.
				ExecutorService executorService = Executors.newSingleThreadExecutor(); // 创建一连接池只有一个线程的线程工厂
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				executorService.shutdown();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Incremented before the request so getLoadData asks for the next page; after the
				// first load, the first pull-up moves page from 1 to 2.
				page++;
				getLoadData();
				ExecutorService executorService = Executors.newSingleThreadExecutor(); // 创建一连接池只有一个线程的线程工厂
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				executorService.shutdown();
			}
		});

		gv.setScrollingWhileRefreshingEnabled(true);// 设置在刷新的时候,列表是否还能滚动
	}

	private void setMyAdapter() {
		mAdapter = new CommonAdapter<PictureInfo>(this, lists, R.layout.item_tuku_more) {

			@Override
			public void convert(ViewHolder holder, PictureInfo item) {
				ImageView imageView = holder.getView(R.id.img_item_tuku_more);
				// Shows the placeholder first, so the cell still has an image if the method
				// returns early below.
				imageView.setImageResource(R.mipmap.failure_one);
				TextView textView = holder.getView(R.id.tv_item_tuku_more);
				LinearLayout layout = holder.getView(R.id.linear_gengduo_item);
				if (lists == null) {
					return;
				}
				if (item == null) {
					return;
				}
				// Declared final so the click listener below can capture it.
				final String image_cat_id = item.getImage_cat_id();
				String cat_name = item.getCat_name();
				String img_link = item.getImg_link();
				textView.setText(cat_name);
				// Requests the small-image form of the link, with failure_one as the fallback
				// picture.
				ImageTools.loadPic(API.getSmallImageUrl(img_link), imageView, R.mipmap.failure_one);
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(GengDuoTuKuActivity.this, TuPianXiangQingaActivity.class);
						intent.putExtra("image_cat_id", image_cat_id);
						startActivity(intent);
					}
				});
			}

		};
		gv.setAdapter(mAdapter);
	}

	@Override
	public void loadData(HashMap<String, String> additional) {
		// Uses the category list endpoint by default and switches to the search endpoint when id
		// is empty.
		String url = "http://api.sample-app.example/interface/image/more_list";
		// A pull-down or the first load always starts again from page 1.
		page = 1;
		HashMap<String, String> parameter = new HashMap<>();
		parameter.put("dhkj", "dhkj");
		if (StringUtils.isEmpty(id)) {
			parameter.put("keywords", content);
			url = "http://api.sample-app.example/interface/image/search_image";
		} else {
			parameter.put("image_cat_id", id);
		}
		parameter.put("page", "" + page);
		MyOkHttpUtils.downjson(url, TAG, parameter, new MyStringCallBack() {
			@Override
			public void stringReturn(String json) {
				ArrayList<PictureInfo> lists = new ArrayList<>();
				// The list is cleared before the new results are added, so an empty or failed
				// response leaves the grid empty.
				GengDuoTuKuActivity.this.lists.clear();
				lists.addAll(parse(json));
				GengDuoTuKuActivity.this.lists.addAll(lists);
				mAdapter.notifyDataSetChanged();
				// For example, a response with zero items shows img_empty, and any non-empty page
				// hides it.
				if (lists.size() <= 0) {
					img_empty.setVisibility(View.VISIBLE);
				} else {
					img_empty.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops any pending delayed message so that no refresh-complete message is handled
			// after destruction.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Builds the same parameters as loadData but keeps the current page and appends results
	 * instead of replacing them; it only shows img_empty when the whole accumulated list is still
	 * empty.
	 */
	public void getLoadData() {
		String url = "http://api.sample-app.example/interface/image/more_list";
		HashMap<String, String> additional = new HashMap<>();
		additional.put("dhkj", "dhkj");
		if (StringUtils.isEmpty(id)) {
			additional.put("keywords", content);
			url = "http://api.sample-app.example/interface/image/search_image";
		} else {
			additional.put("image_cat_id", id);
		}
		additional.put("page", "" + page);
		MyOkHttpUtils.downjson(url, TAG, additional, new MyStringCallBack() {
			@Override
			public void stringReturn(String json) {
				ArrayList<PictureInfo> lists = new ArrayList<PictureInfo>();
				lists.addAll(parse(json));
				GengDuoTuKuActivity.this.lists.addAll(lists);
				mAdapter.notifyDataSetChanged();
				if (GengDuoTuKuActivity.this.lists.size() <= 0) {
					img_empty.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Returns an empty list, never null, when json is empty, status is not "1003", "data" is
	 * missing, or parsing throws; missing item fields become empty strings through optString.
	 */
	public ArrayList<PictureInfo> parse(String json) {
		ArrayList<PictureInfo> lists = new ArrayList<>();
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject object = new JSONObject(json);
				String status = object.optString("status");
				if (!StringUtils.isEmpty(status) && status.equals("1003")) {
					JSONArray data = object.optJSONArray("data");
					if (data != null) {
						int length = data.length();
						for (int i = 0; i < length; i++) {
							JSONObject json_data = data.optJSONObject(i);
							String id = json_data.optString("id");
							String image_cat_id = json_data.optString("image_cat_id");
							String cat_name = json_data.optString("cat_name");
							String keywords = json_data.optString("keywords");
							String img_link = json_data.optString("img_link");
							PictureInfo pictureInfo = new PictureInfo(id, image_cat_id, cat_name, keywords, img_link);
							lists.add(pictureInfo);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return lists;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels the in-flight requests tagged with TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}

	private static class MyHandler extends Handler {
		private WeakReference<Context> reference;

		public MyHandler(Context contecxt) {
			reference = new WeakReference<>(contecxt);
		}

		@Override
		public void handleMessage(Message msg) {
			// The constructor accepts any Context, but this cast assumes the reference is a
			// GengDuoTuKuActivity.
			GengDuoTuKuActivity activity = (GengDuoTuKuActivity) reference.get();
			if (activity != null) {
				int what = msg.what;
				switch (what) {
				case 0:
					activity.gv.onRefreshComplete();
					break;
				default:
					break;
				}
			}
		}
	}
}
