/*
 * Shows a paged grid of image URLs loaded from the url in the launching Intent, using series, car,
 * type and color ids from the same Intent. The Intent's car_num selects how replies are read. With
 * 0, requestList is sent and its reply is parsed by parserJson into a MoreTupianInfo. With 1, re
 * is sent and parserLX reads the reply into Leixing items, although both send identical
 * parameters. Each successful reply appends its image URLs to listUrl, which backs the
 * ImageAdapter and is passed to LookMoreTupianActivity on a tap; pull-ups advance page, and
 * requests tagged TAG are cancelled in onDestroy.
 */
package com.gartania.toucw.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ImageAdapter;
import com.gartania.toucw.bean.AllChexingInfo;
import com.gartania.toucw.bean.AllLeixingInfo;
import com.gartania.toucw.bean.AllYanseInfo;
import com.gartania.toucw.bean.MoreTupianInfo;
import com.gartania.toucw.bean.TupianInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.gartania.toucw.utils.ProgressDialogUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreTupianActivity extends BaseActivity {
	private static final String TAG = "MoreTupianActivity";
	private String tv_title;
	private ImageAdapter adapter;
	private PullToRefreshGridView gv;
	private TextView tv;
	private String url;
	private ProgressDialogUtlis utlis;
	/** 车系id */
	private String series_id = "";
	/** 车型id */
	private String car_id= "";
	/** 类型 */
	private String type_id = "0";
	/** 颜色 */
	private String color_id = "0";
	/**
	 * Never reassigned, so every request sends m_flag "1".
	 */
	private String m_flag = "1";
	/**
	 * Read from the Intent: 1 routes requests through re and parserLX, any other value pages
	 * through requestList on pull-up, and only 0 also sends the first request.
	 */
	private int car_num;
	/**
	 * Last MoreTupianInfo parsed by requestList's callback; null after a failed parse.
	 */
	private MoreTupianInfo parserJson;
	private int page = 1;
	/**
	 * Image URLs from all loaded pages in arrival order; shared by the adapter, the click handler
	 * and both response callbacks.
	 */
	private ArrayList<String> listUrl = new ArrayList<String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "外观", "1", "", 0, false);
		
	}

	@Override
	public int getLayout() {
		return R.layout.activity_more_tupian;
	}

	@Override
	public void initMyView() {
		utlis = new ProgressDialogUtlis(this);
		utlis.showDialogCircle();
		gv = (PullToRefreshGridView) findViewById(R.id.gridView_more_tupian);
		tv = (TextView) findViewById(R.id.tv_action_name1);
		tv.setText("外观");
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				// position indexes listUrl, since the adapter is built over that list; sum is its
				// size after the latest successful reply.
				Intent intent = new Intent(MoreTupianActivity.this,
						LookMoreTupianActivity.class);
				intent.putStringArrayListExtra("url", listUrl);
				intent.putExtra("num", position);
				intent.putExtra("sum", sum);
				startActivity(intent);
			}

		});

		gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					final PullToRefreshBase<GridView> refreshView) {
				new GetDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(
					final PullToRefreshBase<GridView> refreshView) {
				// Pull-up loads the next page with the same request and parser as the first page.
				page++;
				if (car_num == 1) {
					re();
				} else {
					requestList("" + page);
				}
				// The callbacks notify again after appending, so this call only redraws what
				// listUrl already holds.
				adapter.notifyDataSetChanged();
				new GetDataTask().execute();
			}
		});
		gv.setScrollingWhileRefreshingEnabled(true);
		Intent intent = getIntent();
		tv_title = intent.getStringExtra("tv_title");
		// These reads replace the field defaults, leaving null for any extra the Intent lacks;
		// such nulls then go into the request maps.
		series_id = intent.getStringExtra("series_id");
		car_id = intent.getStringExtra("car_id");

		type_id = intent.getStringExtra("type_id");
		color_id = intent.getStringExtra("color_id");
		url = intent.getStringExtra("url");
		// Defaults to 0, so an Intent without car_num goes through requestList.
		car_num = intent.getIntExtra("car_num", 0);
		tv.setText(tv_title);
		// Any other car_num sends no first request, so the grid stays empty and the progress
		// dialog stays up until a pull-up's reply arrives.
		if (car_num == 0) {
			requestList("" + page);
		} else if (car_num == 1) {
			re();
		}

		// The adapter is created after the first request is sent; both callbacks call
		// notifyDataSetChanged on it.
		setGridView();
	}

	@Override
	public void loadData(HashMap<String, String> params) {

	}

	private void setGridView() {
		adapter = new ImageAdapter(MoreTupianActivity.this, listUrl);
		gv.setAdapter(adapter);
	}

	/**
	 * A null list_tupian, which parserJson leaves when data has neither 3 nor 4 elements, yields
	 * no URLs.
	 */
	private ArrayList<String> getUrl(final MoreTupianInfo moreTupianInfo) {
		List<TupianInfo> list_tupian = moreTupianInfo.getList_tupian();
		ArrayList<String> listString = new ArrayList<String>();
		if (list_tupian == null) {
			return listString;
		}
		for (int i = 0; i < list_tupian.size(); i++) {
			String img = list_tupian.get(i).getImg();
			listString.add(img);
		}
		return listString;
	}

	/** Waits a moment, then ends the refresh indicator. */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(final Void... params) {
			try {
				// Sleeps 3000 ms off the UI thread, ignoring interruption; onPostExecute then ends
				// the pull indicator whether or not the reply has come.
				Thread.sleep(3000);
			} catch (final InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String[] result) {
			gv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * page arrives as text here, while re reads the page field; pull-up passes the incremented
	 * field, so both send the same number.
	 */
	public void requestList(String page) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("series_id", series_id);
		map.put("car_id", car_id);
		map.put("type_id", type_id);
		map.put("color_id", color_id);
		map.put("m_flag", m_flag);
		map.put("page", page);
		MyOkHttpUtils.downjson(url, TAG, map, new MyStringCallBack() {

			@Override
			public void stringReturn(String backinfo) {
				// Stores the result in the parserJson field; on null the dialog is still dismissed
				// and listUrl is unchanged.
				parserJson = parserJson(backinfo);
				if (parserJson != null) {
					ArrayList<String> list = getUrl(parserJson);
					listUrl.addAll(list);
					sum = listUrl.size();
					adapter.notifyDataSetChanged();
					utlis.diss();
				}else{
					utlis.diss();
				}
			}
		});
		
	}

	/**
	 * Size of listUrl after the latest successful reply, sent as "sum" to the viewer.
	 */
	private int sum;
	/**
	 * Sends the same parameters as requestList but reads the reply with parserLX and the Leixing
	 * overload of getUrl.
	 */
	private void re() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		map.put("series_id", series_id);
		map.put("car_id", car_id);
		map.put("type_id", type_id);
		map.put("color_id", color_id);
		map.put("m_flag", m_flag);
		map.put("page", page + "");
		MyOkHttpUtils.downjson(url, TAG, map, new MyStringCallBack() {
			
			@Override
			public void stringReturn(String backinfo) {
				List<Leixing> parserLX = parserLX(backinfo);
				if (parserLX != null) {
					ArrayList<String> list = getUrl(parserLX);
					listUrl.addAll(list);
					sum = listUrl.size();
					adapter.notifyDataSetChanged();
					utlis.diss();
				} else {
					utlis.diss();
				}
			}
		});
		
		
		
	}

	/**
	 * Expects "data" to be an array of arrays. With 4 elements they are read as AllYanseInfo,
	 * AllLeixingInfo, AllChexingInfo and TupianInfo lists; with 3, the third is taken as
	 * TupianInfo and no AllChexingInfo list is set. Any other length returns an object with no
	 * lists set. A non-array element or bad JSON throws JSONException and yields null.
	 */
	private MoreTupianInfo parserJson(final String json) {
		MoreTupianInfo moreTupianInfo = null;
		try {
			moreTupianInfo= new MoreTupianInfo();
			JSONObject jsonRoot = new JSONObject(json);
			JSONArray jsonData = jsonRoot.getJSONArray("data");
			List<AllYanseInfo> list_yanse = null;
			List<AllLeixingInfo> list_leixing = null;
			List<AllChexingInfo> list_chexing = null;
			List<TupianInfo> list_tupian = null;
			
			if(jsonData.length() == 4){
				for (int i = 0; i < jsonData.length(); i++) {
					JSONArray jsonChild = jsonData.getJSONArray(i);
					if(i == 0){
						list_yanse = new ArrayList<AllYanseInfo>();
						List<AllYanseInfo> parseArray = JSON.parseArray(jsonChild.toString(), AllYanseInfo.class);
						list_yanse.addAll(parseArray);
					}else
						if(1 == i){
							list_leixing = new ArrayList<AllLeixingInfo>();
							List<AllLeixingInfo> parseArray = JSON.parseArray(jsonChild.toString(), AllLeixingInfo.class);
							list_leixing.addAll(parseArray);
						}else
							if(2 == i){
								list_chexing = new ArrayList<AllChexingInfo>();
								List<AllChexingInfo> parseArray = JSON.parseArray(jsonChild.toString(), AllChexingInfo.class);
								list_chexing.addAll(parseArray);
							}else
								if(3 == i){
									list_tupian = new ArrayList<TupianInfo>();
									List<TupianInfo> parseArray = JSON.parseArray(jsonChild.toString(), TupianInfo.class);
									list_tupian.addAll(parseArray);
								}
					// The setters run on every pass, so earlier passes store nulls for lists not
					// yet read and the last pass leaves all four set.
					moreTupianInfo.setList_yanse(list_yanse);
					moreTupianInfo.setList_leixing(list_leixing);
					moreTupianInfo.setList_chexing(list_chexing);
					moreTupianInfo.setList_tupian(list_tupian);
				}
			}else if(jsonData.length() == 3){
				for (int i = 0; i < jsonData.length(); i++) {
					JSONArray jsonChild = jsonData.getJSONArray(i);
					if(i == 0){
						list_yanse = new ArrayList<AllYanseInfo>();
						List<AllYanseInfo> parseArray = JSON.parseArray(jsonChild.toString(), AllYanseInfo.class);
						list_yanse.addAll(parseArray);
					}else
						if(1 == i){
							list_leixing = new ArrayList<AllLeixingInfo>();
							List<AllLeixingInfo> parseArray = JSON.parseArray(jsonChild.toString(), AllLeixingInfo.class);
							list_leixing.addAll(parseArray);
						}else
							if(2 == i){
								list_tupian = new ArrayList<TupianInfo>();
								List<TupianInfo> parseArray = JSON.parseArray(jsonChild.toString(), TupianInfo.class);
								list_tupian.addAll(parseArray);
							}
					moreTupianInfo.setList_yanse(list_yanse);
					moreTupianInfo.setList_leixing(list_leixing);
					moreTupianInfo.setList_tupian(list_tupian);
				}
			}
			
		
		} catch (final JSONException e) {
			e.printStackTrace();
			moreTupianInfo = null;
		}
		return moreTupianInfo;
	}

	private List<Leixing> parserLX(final String json) {
		List<Leixing> lxlist = null;
		try {
			JSONObject jsonRoot = new JSONObject(json);
			JSONArray jsonData = jsonRoot.getJSONArray("data");
			// Only the last element of data is read; example: with 4 elements, index 3. An empty
			// data array gives -1, getJSONArray(-1) throws JSONException, and the result is null.
			int length = jsonData.length() - 1;
			JSONArray jsonLeixing = jsonData.getJSONArray(length);
			lxlist = new ArrayList<Leixing>();
			for (int i = 0; i < jsonLeixing.length(); i++) {
				Leixing lx = new Leixing();
				JSONObject jsonChid = jsonLeixing.getJSONObject(i);
				// All seven keys read below are required; one missing from any element makes the
				// whole list null.
				lx.setColor_data_id(jsonChid.getString("color_data_id"));
				lx.setColor_value(jsonChid.getString("color_value"));
				
				lx.setAttr_color_data_id(jsonChid.getString("attr_color_data_id"));
				lx.setAttr_value(jsonChid.getString("attr_value"));
				lx.setImg_id(jsonChid.getString("img_id"));
				lx.setImg(jsonChid.getString("img"));
				lx.setThumbnail(jsonChid.getString("thumbnail"));
				lxlist.add(lx);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
			lxlist = null;
		}
		return lxlist;

	}

	/**
	 * parserLX never sets car_style_id, style_name or color_table_id, so they stay null. As a
	 * non-static inner class, each instance holds a reference to the activity.
	 */
	class Leixing {
		private String color_data_id;
		private String color_value;
		private String car_style_id;
		private String style_name;
		private String color_table_id;
		private String attr_color_data_id;
		private String attr_value;
		private String img_id;
		private String img;
		private String thumbnail;
		
		
		public String getColor_data_id() {
			return color_data_id;
		}

		public String getColor_value() {
			return color_value;
		}

		public void setColor_data_id(final String color_data_id) {
			this.color_data_id = color_data_id;
		}

		public void setColor_value(final String color_value) {
			this.color_value = color_value;
		}

		public String getCar_style_id() {
			return car_style_id;
		}

		public String getStyle_name() {
			return style_name;
		}

		public String getColor_table_id() {
			return color_table_id;
		}

		public String getAttr_color_data_id() {
			return attr_color_data_id;
		}

		public String getAttr_value() {
			return attr_value;
		}

		public String getImg_id() {
			return img_id;
		}

		public String getImg() {
			return img;
		}

		public String getThumbnail() {
			return thumbnail;
		}

		public void setCar_style_id(final String car_style_id) {
			this.car_style_id = car_style_id;
		}

		public void setStyle_name(final String style_name) {
			this.style_name = style_name;
		}

		public void setColor_table_id(final String color_table_id) {
			this.color_table_id = color_table_id;
		}

		public void setAttr_color_data_id(final String attr_color_data_id) {
			this.attr_color_data_id = attr_color_data_id;
		}

		public void setAttr_value(final String attr_value) {
			this.attr_value = attr_value;
		}

		public void setImg_id(final String img_id) {
			this.img_id = img_id;
		}

		public void setImg(final String img) {
			this.img = img;
		}

		public void setThumbnail(final String thumbnail) {
			this.thumbnail = thumbnail;
		}

		@Override
		public String toString() {
			return "Leixing [car_style_id=" + car_style_id + ", style_name=" + style_name + ", color_table_id=" + color_table_id + ", attr_color_data_id=" + attr_color_data_id + ", attr_value=" + attr_value + ", img_id=" + img_id + ", img=" + img + ", thumbnail=" + thumbnail + ", color_data_id=" + color_data_id + ", color_value=" + color_value + "]";
		}
		
	}
	
	/**
	 * There is no null check here; re's callback calls this only after parserLX returned a
	 * non-null list.
	 */
	private ArrayList<String> getUrl(final List<Leixing> lxlist) {
		ArrayList<String> list_url = new ArrayList<String>();
		
		for (int i = 0; i < lxlist.size(); i++) {
			list_url.add(lxlist.get(i).getImg());
		}
		return list_url;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests that were started with TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
