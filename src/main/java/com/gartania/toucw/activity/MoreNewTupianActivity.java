/*
 * Shows a paged grid of image URLs fetched from a fixed image endpoint, filtered by color, series
 * and car ids that come from the launching Intent. onCreate requests page 1 through loadData. Each
 * pull-up from the grid's end increments page and requests the next one. Every successful response
 * appends its URLs to listUrl, which backs the ImageAdapter and is passed whole to
 * LookMoreTupianActivity on a tap. A GetDataTask ends the pull indicator about three seconds after
 * each pull, independent of the request, and requests started with TAG are cancelled in onDestroy.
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
import com.gartania.toucw.bean.AllAttrInfo;
import com.gartania.toucw.bean.AllCarStyleInfo;
import com.gartania.toucw.bean.AllInnerColorInfo;
import com.gartania.toucw.bean.AllOutsideColorInfo;
import com.gartania.toucw.bean.ImageCarSeriesInfo;
import com.gartania.toucw.bean.ImgInfo;
import com.gartania.toucw.bean.ImgseriesInfo;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.gartania.toucw.utils.ProgressDialogUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreNewTupianActivity extends BaseActivity {

	private static final String TAG = "MoreNewTupianActivity";

	private PullToRefreshGridView gv;
	/**
	 * Next page to request; starts at 1 and is only ever incremented, once per pull-up.
	 */
	private int page = 1;
	private ImageAdapter adapter;
	/**
	 * Image URLs from all loaded pages in arrival order; shared by the adapter, the click handler
	 * and loadData's callback, which appends to it.
	 */
	private ArrayList<String> listUrl = new ArrayList<String>();
	private String attr_color_id;
	private String series_id;
	private String str_title;
	private TextView tv_title;
	private ProgressDialogUtlis utlis;
	private String inner_color_id;
	private String outside_color_id;
	private String car_series_id;
	private String car_id;
	/**
	 * parseJson fills list_number with the values of the "number" object and list_number_key with
	 * the keys of the "img" object, in iteration order.
	 */
	private List<String> list_number;
	private List<String> list_number_key;
	/**
	 * Size of listUrl after the latest successful response, sent as "sum" to the viewer.
	 */
	private int sum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, str_title, "1", "", 0, false);

		// loadData reads only "page" from this map; every filter comes from fields set in
		// initMyView.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", "" + page);
		loadData(map);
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
		// Only pulling from the end of the grid is enabled, so pull-up is the paging path.
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		tv_title = (TextView) findViewById(R.id.tv_action_name1);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				// position indexes listUrl, because the adapter was built over that same list.
				Intent intent = new Intent(MoreNewTupianActivity.this, LookMoreTupianActivity.class);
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
				// After the first load page is 1, so the first pull-up requests page "2". The
				// callback in loadData notifies the adapter again once the new URLs are appended.
				page++;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("page", "" + page);
				loadData(map);
				adapter.notifyDataSetChanged();
				new GetDataTask().execute();
			}
		});
		gv.setScrollingWhileRefreshingEnabled(true);
		Intent intent = getIntent();
		attr_color_id = intent.getStringExtra("attr_color_id");
		series_id = intent.getStringExtra("series_id");
		str_title = intent.getStringExtra("tv_title");
		car_id = intent.getStringExtra("car_id");
		inner_color_id = getParameter("inner_color_id", "");
		outside_color_id = getParameter("outside_color_id", "");

		tv_title.setText(str_title);
		// The adapter is given listUrl; later pages are appended to this same list and followed by
		// notifyDataSetChanged.
		adapter = new ImageAdapter(this, listUrl);
		gv.setAdapter(adapter);
	}

	/** Waits a moment, then ends the refresh indicator. */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Fixed 3000 ms wait on the background thread; an interrupt only ends the wait
				// early, and onPostExecute does not use the null result.
				Thread.sleep(3000);
			} catch (final InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String[] result) {
			// Runs on the UI thread and ends the pull indicator whether or not the page request
			// has finished.
			gv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	@Override
	public void loadData(HashMap<String, String> params) {
		// A map without a "page" key puts null into the request map.
		String string = params.get("page");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("inner_color_id", inner_color_id);
		map.put("outside_color_id", outside_color_id);
		map.put("attr_color_id", attr_color_id);
		// With a car_id from the Intent, it is sent as car_series_id with type "1"; otherwise
		// series_id fills car_series_id with type "2". series_id is sent in both cases.
		if(car_id != null){
			map.put("car_series_id", car_id);
			map.put("type", "1");
		}else{
			map.put("car_series_id", series_id);
			map.put("type", "2");
		}
		map.put("series_id", series_id);
		map.put("page", string);
		MyOkHttpUtils.downjson("http://api.example/interface/New_image/get_image", TAG, map, new MyStringCallBack() {
			
			@Override
			public void stringReturn(String backinfo) {
				// A null result means the body was not valid JSON or lacked a key parseJson reads;
				// the dialog is dismissed either way and listUrl stays unchanged.
				ImageCarSeriesInfo parseJson = parseJson(backinfo);
				if(parseJson != null){
					ArrayList<String> list = getUrl(parseJson);						
					listUrl.addAll(list);	
					// Example: 12 URLs on page 1 and 12 on page 2 give sum 24; URLs repeated
					// across pages are kept.
					sum = listUrl.size();
					adapter.notifyDataSetChanged();	
					utlis.diss();
				}else{
					utlis.diss();
				}
				
			}
		});
		
	}
	protected ArrayList<String> getUrl(ImageCarSeriesInfo parseJson) {
		// Only the first image group built by parseJson is shown, and group order follows the key
		// order of the "img" object. An empty "img" object yields no group, and then no URLs.
		List<List<ImgInfo>> list_groups = parseJson.getImgseriesInfo().getList_imgSeries();
		if (list_groups.isEmpty()) {
			return new ArrayList<String>();
		}
		List<ImgInfo> list_img = list_groups.get(0);
		ArrayList<String> listString = new ArrayList<String>();
		for (int i = 0; i < list_img.size(); i++) {
			String img = list_img.get(i).getImg();
			listString.add(img);
		}
		return listString;
	}
	/**
	 * Every key read here (data, style, attr, outside_color, inner_color, number, img) is
	 * required. A missing or mistyped key throws JSONException, which is caught and turns the
	 * whole result into null. Besides the returned object, this method overwrites the list_number
	 * and list_number_key fields.
	 */
	protected ImageCarSeriesInfo parseJson(String json) {
		ImageCarSeriesInfo info = null;
		try {
			info = new ImageCarSeriesInfo();
			JSONObject jsonRoot = new JSONObject(json);
			JSONObject jsonData = jsonRoot.getJSONObject("data");
			List<AllCarStyleInfo> list_style = new ArrayList<AllCarStyleInfo>();
			JSONArray jsonStyle = jsonData.getJSONArray("style");
			// The org.json array is turned back into text so fastjson can map each element onto
			// the bean by property names.
			List<AllCarStyleInfo> parseArray = JSON.parseArray(jsonStyle.toString(), AllCarStyleInfo.class);
			list_style.addAll(parseArray);
			List<AllAttrInfo> list_attr = new ArrayList<AllAttrInfo>();
			JSONArray jsonAttr  = jsonData.getJSONArray("attr");
			List<AllAttrInfo> parseArray2 = JSON.parseArray(jsonAttr.toString(), AllAttrInfo.class);
			list_attr.addAll(parseArray2);
			List<AllOutsideColorInfo> list_outside = new ArrayList<AllOutsideColorInfo>();
			JSONArray jsonOutside  = jsonData.getJSONArray("outside_color");
			List<AllOutsideColorInfo> parseArray3 = JSON.parseArray(jsonOutside.toString(), AllOutsideColorInfo.class);
			list_outside.addAll(parseArray3);
			List<AllInnerColorInfo> list_inner = new ArrayList<AllInnerColorInfo>();
			JSONArray jsonInner = jsonData.getJSONArray("inner_color");
			List<AllInnerColorInfo> parseArray4 = JSON.parseArray(jsonInner.toString(), AllInnerColorInfo.class);
			list_inner.addAll(parseArray4);
			list_number = new ArrayList<String>();
			JSONObject jsonNumber = jsonData.getJSONObject("number");
			Iterator<String> keys = jsonNumber.keys();
			while (keys.hasNext()) {
				String next = keys.next();
				String str = jsonNumber.getString(next);
				list_number.add(str);
			}
			list_number_key = new ArrayList<String>();
			JSONObject jsonImg = jsonData.getJSONObject("img");
			List<List<ImgInfo>> list_imgSeries = new ArrayList<List<ImgInfo>>(); 
			ImgseriesInfo imgseriesInfo = new ImgseriesInfo();
			// Each key of "img" becomes one group in list_imgSeries and its name goes into
			// list_number_key at the same index, so group i matches key i.
			Iterator keys2 = jsonImg.keys();
			while (keys2.hasNext()) {
				String next = (String) keys2.next();
				list_number_key.add(next);
				List<ImgInfo> list_img = new ArrayList<ImgInfo>();
				JSONArray jsonArray = jsonImg.getJSONArray(next);
				List<ImgInfo> parseArray5 = JSON.parseArray(jsonArray.toString(), ImgInfo.class);
				list_img.addAll(parseArray5);
				list_imgSeries.add(list_img);
			}
			imgseriesInfo.setList_imgSeries(list_imgSeries);
			
			info.setList_style(list_style);
			info.setList_attr(list_attr);
			info.setList_inner_color(list_inner);
			info.setList_outside(list_outside);
			info.setImgseriesInfo(imgseriesInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests that were started with TAG.
		MyOkHttpUtils.cancleTag(TAG);
	}
}
