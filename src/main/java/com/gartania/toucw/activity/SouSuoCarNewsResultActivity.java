/*
 * Shows car-news search results. The search filters come from the launching intent and are posted
 * with a page number to a news search endpoint. The reply's "news" array is appended to the list
 * behind the adapter, and the empty image or the list is shown depending on the list size.
 * Pull-down refresh and pull-up load each wait one second on a worker thread and then post a
 * message to MyHandler, which stops the matching spinner on the main thread. onDestroy drops
 * pending messages and cancels requests tagged with TAG.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.bean.CarNewsInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.gartania.toucw.utils.API;
import com.gartania.toucw.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("InflateParams")
public class SouSuoCarNewsResultActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener,MySwipeRefreshLayout.OnLoadListener{

	/**
	 * Also used as the network request tag, so onDestroy can cancel an in-flight search with
	 * MyOkHttpUtils.cancleTag.
	 */
	private static final String TAG="SouSuoCarNewsResultActivity";
	private ImageView image_null;
	private ListView mlistView;
	private MySwipeRefreshLayout mySwipeRefreshLayout;
	/**
	 * Shared by the adapter and the item click listener; new results are appended here and the
	 * adapter is told to redraw.
	 */
	private List<CarNewsInfo> list;
	private CommonAdapter<CarNewsInfo> adapter;
	/**
	 * Sent as the "page" request parameter, as a decimal string.
	 */
	private int page=1;
	/**
	 * Created when the field is initialised, so it exists before onCreate runs any view or load
	 * code.
	 */
	private MyHandler handler=new MyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "搜索结果","1","",0,false);
		// The map argument is ignored; every filter is read from the intent instead.
		loadData(null);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_sousuo_carnews_result;
	}

	@Override
	public void initMyView() {
		list=new ArrayList<>();
		image_null=(ImageView) findViewById(R.id.image_zixun_null);
		image_null.setImageResource(R.mipmap.image_zixun_null);
		mlistView=(ListView) findViewById(R.id.listView_CarNews_Result);
		View view_heard= LayoutInflater.from(this).inflate(R.layout.view, null);
		// This header sits at list position 0, so every data row's position is one more than its
		// index in list.
		mlistView.addHeaderView(view_heard);
		
		adapter=new CommonAdapter<CarNewsInfo>(this, list, R.layout.item_list_main) {
			
			@Override
			public void convert(ViewHolder holder, CarNewsInfo item) {
				String imgUrl=API.getSmallImageUrl(item.getNews_img());
				holder.setImageByUrl(R.id.imageView_item, imgUrl, R.mipmap.failure_one);
				holder.setText(R.id.textView_title_item, item.getNews_title());
				holder.setText(R.id.textView_author_item, " 来源："+item.getNews_souce());
				// add_time must have the form "YYYY-MM-DD hh:mm...", with a date part of three
				// dash-separated fields and a year of at least two characters; otherwise the
				// indexing below throws.
				String[] split = item.getAdd_time().split(" ");
				String str_time=split[0];
				String str_time_year=str_time.split("-")[0];
				String month=str_time.split("-")[1];
				String day=str_time.split("-")[2];
				// 年份后两位
				String year=str_time_year.substring(str_time_year.length()-2, str_time_year.length());
				holder.setText(R.id.textView_time_item,year+"-"+month+"-"+day);
			}
		};
		mySwipeRefreshLayout=(MySwipeRefreshLayout) findViewById(R.id.mySwipeRefreshLayout);
		// 下拉动画变化的颜色值
		mySwipeRefreshLayout.setColorScheme(getResources().getColor(android.R.color.holo_red_light),
				getResources().getColor(android.R.color.holo_green_light),
				getResources().getColor(android.R.color.holo_blue_bright),
				getResources().getColor(android.R.color.holo_orange_light));
		mySwipeRefreshLayout.setOnRefreshListener(this);
		mySwipeRefreshLayout.setOnLoadListener(this);
		mlistView.setAdapter(adapter);
		
		mlistView
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
						// Position 0 is the header and opens nothing; subtracting one maps a row
						// back to its index in list.
						if (position != 0) {
							Intent intent=new Intent(SouSuoCarNewsResultActivity.this, NewsActivity.class);
							intent.putExtra("a", list.get(position-1).getId());
							intent.putExtra("title", list.get(position-1).getNews_title());
							intent.putExtra("num", list.get(position-1).getNum());
							startActivity(intent);
						}
					}
				});
	}

	@Override
	public void loadData(HashMap<String, String> map) {
		Intent intent=getIntent();
		String keywords=intent.getStringExtra("keywords");
		String brand_id=intent.getStringExtra("brand_id");
		String series_id=intent.getStringExtra("series_id");
		String cat_id=intent.getStringExtra("cat_id");
		String car_id=intent.getStringExtra("car_id");
		// An extra missing from the intent puts a null value under its key.
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("dhkj","dhkj" );
		params.put("page",page+"");
		params.put("keywords",keywords);
		params.put("brand_id", brand_id);
		params.put("series_id", series_id);
		params.put("cat_id", cat_id);
		params.put("car_id", car_id);
		MyOkHttpUtils.downjson("http://api.carnews.example/interface/news/news_search", TAG, params, new MyStringCallBack() {
			
			@Override
			public void stringReturn(String result) {
				// Expects a JSON object holding a "news" array; the parsed items are added to the
				// existing list rather than replacing it.
				JSONArray jsonArray=JSON.parseObject(result).getJSONArray("news");
				List<CarNewsInfo> parseArray = JSON.parseArray(jsonArray.toJSONString(), CarNewsInfo.class);
				list.addAll(parseArray);
				adapter.notifyDataSetChanged();
				
				// Checked after the append, so the empty image appears only when no results have
				// been received at all.
				if(list==null || list.size()==0){
					// 隐藏SwipeRefreshLayout ， 显示图标
					image_null.setVisibility(View.VISIBLE);
					mySwipeRefreshLayout.setVisibility(View.GONE);
				}else{
					// 隐藏图标 ， 显示SwipeRefreshLayout
					image_null.setVisibility(View.GONE);
					mySwipeRefreshLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onLoad() {
		// 上拉加载
		// Executors:要使用 线程池
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The one-second delay keeps the loading spinner visible before message 1
					// turns it off.
					Thread.sleep(1000);
					handler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		executorService.shutdown();

	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Message 0 stops the refresh spinner.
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
	protected void onDestroy() {
		super.onDestroy();
		if(handler!=null){
			// Drops stop messages still queued so they are not delivered after the activity is
			// gone.
			handler.removeCallbacksAndMessages(null);
		}
		MyOkHttpUtils.cancleTag(TAG);
	}


	//*****************静态内部类，停止刷新/加载的Handler ************************************
	private static class MyHandler extends Handler{
		/**
		 * A weak reference keeps a delayed message from holding a destroyed activity in memory.
		 */
		private WeakReference<Context> reference;
		public MyHandler(Context context){
			reference=new WeakReference<Context>(context);
		}
		@Override
		public void handleMessage(Message msg) {
			// The Context passed in must be this activity, or the cast fails.
			SouSuoCarNewsResultActivity activity=(SouSuoCarNewsResultActivity) reference.get();
			if(activity!=null){
				switch (msg.what) {
				case 0:
					activity.mySwipeRefreshLayout.setRefreshing(false);
					break;
				case 1:
					activity.mySwipeRefreshLayout.setLoading(false);
				default:
					break;
				}
			}
		}
	}



}
