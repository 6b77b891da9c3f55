/*
 * Shows the image groups for one car item in a list and lets the user narrow them by color, type
 * and model from a right-side drawer. At start it reads a parameter key, an id and two endpoints
 * from the launching Intent, posts to the first endpoint and parses the reply into color, type,
 * optional model and image lists. That first result fills the list, the drawer labels and the
 * lookups from drawer rows back to ids. Each drawer pick updates shared filter fields and reposts
 * to the second endpoint, either through requestList2 or, once a specific type is chosen, through
 * requestLeixing and the nested Leixing adapters. A progress dialog is shown before each request
 * and dismissed in the request callbacks.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.TextAdapterTwo;
import com.gartania.toucw.adapter.TupianAdapter;
import com.gartania.toucw.app.MyApplication;
import com.gartania.toucw.bean.AllChexingInfo;
import com.gartania.toucw.bean.AllLeixingInfo;
import com.gartania.toucw.bean.AllYanseInfo;
import com.gartania.toucw.bean.TupianDataInfo;
import com.gartania.toucw.bean.TupianInfo;
import com.gartania.toucw.bean.TupianNumInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.ProgressDialogUtlis;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.widget.MyGridView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageActivity extends Activity implements View.OnClickListener{
	private ImageView iv_back;
	private TextView tv_chexing;
	private TextView tv_yanse;
	private TextView tv_leixing;
	private ListView lv;
	private ListView lv_drawer;
	private DrawerLayout drawer;
	private TupianAdapter tupianAdapter;
	/**
	 * Intent extra used two ways: as the key of the id parameter in requestList, and, when it
	 * equals "car_id", as the switch that hides the model filter, presets car_id and makes
	 * requestLeixing use parserLX.
	 */
	private String name;
	/**
	 * Starts as "0", but getData replaces it with the Intent extra, which is null when that extra
	 * is absent.
	 */
	private String id = "0";
	private String url;
	/**
	 * Endpoint for every filtered request; also handed to TupianAdapter and to MoreTupianActivity.
	 */
	private String url2;
	/**
	 * Result of the first request; drawer positions are mapped back to ids through its lists, and
	 * LeixingAdapter reads its first model or type entry.
	 */
	private TupianDataInfo parserJson;
	/**
	 * Latest parsed result of requestList2.
	 */
	private TupianDataInfo parserJson2;
	private TextView tv_title;
	/**
	 * Last clicked drawer row per filter, 0 being the header row; each is handed to TextAdapterTwo
	 * when that filter's drawer list is rebuilt, and f_chexing also picks the parser in
	 * requestLeixing.
	 */
	private int f_chexing = 0;
	private int f_leixing = 0;
	private int f_yanse = 0;
	/**
	 * True while a specific type is selected; model and color picks then reload through
	 * requestLeixing instead of requestList2.
	 */
	private boolean flage = false;
	/**
	 * Filter values sent with every filtered request: they start as a single space, a drawer pick
	 * replaces them with an id, and a header-row pick sets them to the empty string.
	 */
	private String series_id = " ";
	private String car_id = " ";
	private String type_id = " ";
	private String color_id = " ";
	/**
	 * Neither m_flag nor page is reassigned anywhere here, so every filtered request sends "0" and
	 * "1".
	 */
	private String m_flag = "0";
	private String page = "1";
	private int car_num;
	/**
	 * Drawer labels built by getString: index 0 colors, 1 types, 2 models when the reply has them.
	 * Null until the first reply parses, which onClick checks.
	 */
	private List<List<String>> listString;
	private ProgressDialogUtlis utlis;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setScreen(this);
		setContentView(R.layout.activity_tupian);
		utlis = new ProgressDialogUtlis(this);
		// The dialog stays up until requestList's callback dismisses it.
		utlis.showDialogCircle();
		// initView must run first: it ends in getData, which sets the id, name and url that
		// requestList sends.
		initView();
		requestList();
		
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.imageView_activity_tupian_back);
		tv_chexing = (TextView) findViewById(R.id.textView_chexing_tupian);
		tv_yanse = (TextView) findViewById(R.id.textView_yanse_tupian);
		tv_leixing = (TextView) findViewById(R.id.textView_leixing_tupian);
		lv = (ListView) findViewById(R.id.listView_tupian);
		drawer = (DrawerLayout) findViewById(R.id.drawer_tupian);
		// Locked closed so a swipe cannot open the drawer; onClick still opens it with openDrawer,
		// which the lock does not block.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		tv_title = (TextView) findViewById(R.id.textView_tupian);
		lv_drawer = (ListView) findViewById(R.id.listView_drawer_tupian);
		iv_back.setOnClickListener(this);
		tv_chexing.setOnClickListener(this);
		tv_yanse.setOnClickListener(this);
		tv_leixing.setOnClickListener(this);
		// Runs after the views are found, since getData hides tv_chexing and writes tv_title.
		getData();
	}
	/**
	 * Posts the current filters to url2 with every value DES3-encoded, then shows the parsed reply
	 * through a new TupianAdapter, or clears the list when parsing yields null.
	 */
	public void requestList2() {
		System.out.println("=========="+series_id+"::"+car_id+"::"+type_id+"::"+color_id+"::"+m_flag+"::"+page);
		System.out.println("===url2========="+url2);
		String s1 = "a";
		String s2 = "dhkj";

		String a_i = null;
		String dhkj = null;
		String a_series_id = null;
		String a_car_id = null;
		String a_type_id = null;
		String a_color_id = null;
		String a_m_flag = null;
		String a_page = null;
		
		// One try covers all eight encodes, so if one throws, that value and every later one stay
		// null.
		try {
			a_i = DES3.encode(s1);
			dhkj = DES3.encode(s2);
			a_series_id = DES3.encode(series_id);
			a_car_id = DES3.encode(car_id);
			a_type_id = DES3.encode(type_id);
			a_color_id = DES3.encode(color_id);
			a_m_flag = DES3.encode(m_flag);
			a_page = DES3.encode(page);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams parmas = new RequestParams();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		BasicNameValuePair par1 = new BasicNameValuePair("a_i",a_i);
		BasicNameValuePair par2 = new BasicNameValuePair("dhkj",dhkj);
		BasicNameValuePair par3 = new BasicNameValuePair("series_id",a_series_id);
		BasicNameValuePair par4 = new BasicNameValuePair("car_id",a_car_id);
		BasicNameValuePair par5 = new BasicNameValuePair("type_id",a_type_id);
		BasicNameValuePair par6 = new BasicNameValuePair("color_id",a_color_id);
		BasicNameValuePair par7 = new BasicNameValuePair("m_flag",a_m_flag);
		BasicNameValuePair par8 = new BasicNameValuePair("page",a_page);
		
		nvps.add(par1);
		nvps.add(par2);
		nvps.add(par3);
		nvps.add(par4);
		nvps.add(par5);
		nvps.add(par6);
		nvps.add(par7);
		nvps.add(par8);
		parmas.addBodyParameter(nvps);
		
		// Both callbacks dismiss the dialog, so it never stays up after a reply or failure.
		httpUtils.send(HttpRequest.HttpMethod.POST, url2, parmas, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("===responseInfo======="+responseInfo.result);
				parserJson2 = parserJson(responseInfo.result);
				if(parserJson2!=null){
					setView(parserJson2);
					utlis.diss();
				}else{
					lv.setAdapter(null);
					utlis.diss();
				}
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utlis.diss();
				
			}
			
		});
	}
	/**
	 * Reads the launch extras; car_num defaults to 0. When name is "car_id" the id is already a
	 * model id, so the model filter is hidden and car_id is preset. The title gets a fixed suffix
	 * only when a title extra is given.
	 */
	private void getData() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		id = intent.getStringExtra("id");
		url = intent.getStringExtra("url");
		url2 = intent.getStringExtra("url2");
		car_num = intent.getIntExtra("car_num", 0);
		if("car_id".equals(name)){
			tv_chexing.setVisibility(View.GONE);
			car_id = id;
		}
		if(intent.getStringExtra("title")!=null){
			tv_title.setText(intent.getStringExtra("title")  + "图片");
		}
	}
	/**
	 * Builds a fresh adapter on each call; color_id is passed as it stands at this moment.
	 */
	private void setView(TupianDataInfo parserJson2) {
		tupianAdapter = new TupianAdapter(this, parserJson2, url2, color_id, car_num);
		lv.setAdapter(tupianAdapter);
	}
	
	/**
	 * A null list leaves the drawer's previous adapter in place.
	 */
	private void setDrawerList(List<String> list,int f) {
		if (list != null) {
			lv_drawer.setAdapter(new TextAdapterTwo(list,this,f));
		} 
	}
	/**
	 * Rebuilds listString from a parsed reply. Each list starts with a header label, so drawer row
	 * p maps to entry p-1 of its source list; the type list also drops entries whose value equals
	 * one fixed label, which is why types need leixingIndex. The model list is added only when the
	 * reply had models, so listString then holds two lists instead of three.
	 */
	private void getString(TupianDataInfo parserJson) {
		List<AllYanseInfo> list_yanse = parserJson.getList_yanse();
		listString = new ArrayList<List<String>>();
		List<String> listData = new ArrayList<String>();
		listData.add("全部颜色");
		for (int i = 0; i < list_yanse.size(); i++) {
			listData.add(list_yanse.get(i).getColor_value());
		}
		listString.add(listData);
		
		listData = new ArrayList<String>();
		listData.add("全部类型");
		for (int i = 0; i < parserJson.getList_leixing().size(); i++) {
			if(!"评测".equals(parserJson.getList_leixing().get(i).getAttr_value())){
				listData.add(parserJson.getList_leixing().get(i).getAttr_value());
			}
		}
		listString.add(listData);
		
		if(parserJson.getList_chexing()!=null){
			listData = new ArrayList<String>();
			listData.add("全部车型");
			for (int i = 0; i < parserJson.getList_chexing().size(); i++) {
				listData.add(parserJson.getList_chexing().get(i).getStyle_name());
			}
			listString.add(listData);
		}
		
	}
	/**
	 * Maps a drawer row in the type list back to an index in the unfiltered type list by counting
	 * only entries getString kept. Example: types [A, dropped, B] give rows [header, A, B];
	 * position 2 passes i=1 without counting, since && stops before ++n, and returns 2. Position
	 * 0, or one past the last row, returns -1.
	 */
	private int leixingIndex(int position) {
		List<AllLeixingInfo> list = parserJson.getList_leixing();
		for (int i = 0, n = 0; i < list.size(); i++) {
			if (!"评测".equals(list.get(i).getAttr_value()) && ++n == position) return i;
		}
		return -1;
	}
	/**
	 * Posts a, dhkj and the id, under the parameter named by name, DES3-encoded to url. A parsed
	 * reply fills the list, builds the drawer labels and stays in parserJson for later id lookups;
	 * on null or failure only the dialog is dismissed, so listString stays null and the filter
	 * buttons do nothing.
	 */
	public void requestList() {
		String s1 = "a";
		String s2 = "dhkj";

		String a_i = null;
		String dhkj = null;
		String s = null;
		
		// Separate try blocks: a failure encoding a does not stop dhkj and id from being encoded,
		// but a failure on dhkj leaves s null as well.
		try {
			a_i = DES3.encode(s1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			dhkj = DES3.encode(s2);
			s = DES3.encode(id);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams parmas = new RequestParams();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		BasicNameValuePair par1 = new BasicNameValuePair("a_i",a_i);
		BasicNameValuePair par2 = new BasicNameValuePair("dhkj",dhkj);
		BasicNameValuePair par3 = new BasicNameValuePair(name,s);
		
		nvps.add(par1);
		nvps.add(par2);
		nvps.add(par3);
		parmas.addBodyParameter(nvps);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, url, parmas, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("=====responseInfo======"+responseInfo.result);
				parserJson = parserJson(responseInfo.result);
				if(parserJson!=null){
					setView(parserJson);
					getString(parserJson);
					utlis.diss();
				}else{
					utlis.diss();
				}
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				utlis.diss();
				
			}
			
		});
	}
	/**
	 * Parses the data array by its length. With four elements they are colors, types, models and
	 * images; with three, colors, types and images, and no model list is set. The image element is
	 * an array of pairs [records, count], each becoming one TupianNumInfo. Any other length
	 * returns an empty TupianDataInfo, not null; a JSONException returns null.
	 */
	private TupianDataInfo parserJson(String result) {
		TupianDataInfo tupianDataInfo = null;
		try {
			tupianDataInfo = new TupianDataInfo();
			List<AllChexingInfo> list_chexing = null;
			List<AllYanseInfo> list_yanse  = null;
			List<AllLeixingInfo> list_leixing  = null;
			JSONObject object = new JSONObject(result);
			JSONArray ja = object.getJSONArray("data");
			if(ja.length()==4){
				for (int i = 0; i < ja.length(); i++) {
					
					JSONArray jsonArray = ja.getJSONArray(i);
					
					// list_sum is recreated on every pass and all setters run each pass, so the
					// last pass wins: since the image element is last, list_tupian ends as one
					// list holding every TupianNumInfo.
					List<List<TupianNumInfo>> list_sum =new ArrayList<List<TupianNumInfo>>();
					
					if(i==0){
						list_yanse = new ArrayList<AllYanseInfo>();
						List<AllYanseInfo> parseArray = JSON.parseArray(jsonArray.toString(), AllYanseInfo.class);
						list_yanse.addAll(parseArray);
					}else if(1==i){
						list_leixing = new ArrayList<AllLeixingInfo>();
						List<AllLeixingInfo> parseArray = JSON.parseArray(jsonArray.toString(), AllLeixingInfo.class);
						list_leixing.addAll(parseArray);
					}else if(2==i){
						list_chexing = new ArrayList<AllChexingInfo>();
						List<AllChexingInfo> parseArray = JSON.parseArray(jsonArray.toString(), AllChexingInfo.class);
						list_chexing.addAll(parseArray);
					}else if(3==i){
						List<TupianNumInfo> list_num = new ArrayList<TupianNumInfo>();
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONArray jsonArray2 = jsonArray.getJSONArray(j);
							TupianNumInfo tupianNumInfo = new TupianNumInfo();
							// Index 0 of a pair holds the image records and index 1 the count;
							// further elements are ignored.
							for (int j2 = 0; j2 < jsonArray2.length(); j2++) {
								List<TupianInfo> list_tupian = new ArrayList<TupianInfo>();
								if(j2==0){
									List<TupianInfo> parseArray = JSON.parseArray(jsonArray2.getJSONArray(j2).toString(), TupianInfo.class);
									list_tupian.addAll(parseArray);
									tupianNumInfo.setList(list_tupian);
								}else if(1==j2){
									tupianNumInfo.setNum(jsonArray2.getInt(j2));
								}
							}
							list_num.add(tupianNumInfo);
						}
						list_sum.add(list_num);
					}
					tupianDataInfo.setList_yanse(list_yanse);
					tupianDataInfo.setList_leixing(list_leixing);
					tupianDataInfo.setList_chexing(list_chexing);
					tupianDataInfo.setList_tupian(list_sum);
				}
			}else if(ja.length()==3){
				for (int i = 0; i < ja.length(); i++) {
					
					JSONArray jsonArray = ja.getJSONArray(i);
					
					List<List<TupianNumInfo>> list_sum =new ArrayList<List<TupianNumInfo>>();
					
					if(i==0){
						list_yanse = new ArrayList<AllYanseInfo>();
						List<AllYanseInfo> parseArray = JSON.parseArray(jsonArray.toString(), AllYanseInfo.class);
						list_yanse.addAll(parseArray);
					}else if(1==i){
						list_leixing = new ArrayList<AllLeixingInfo>();
						List<AllLeixingInfo> parseArray = JSON.parseArray(jsonArray.toString(), AllLeixingInfo.class);
						list_leixing.addAll(parseArray);
					}else if(2==i){
						List<TupianNumInfo> list_num = new ArrayList<TupianNumInfo>();
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONArray jsonArray2 = jsonArray.getJSONArray(j);
							TupianNumInfo tupianNumInfo = new TupianNumInfo();
							for (int j2 = 0; j2 < jsonArray2.length(); j2++) {
								List<TupianInfo> list_tupian = new ArrayList<TupianInfo>();
								if(j2==0){
									List<TupianInfo> parseArray = JSON.parseArray(jsonArray2.getJSONArray(j2).toString(), TupianInfo.class);
									list_tupian.addAll(parseArray);
									tupianNumInfo.setList(list_tupian);
								}else if(1==j2){
									tupianNumInfo.setNum(jsonArray2.getInt(j2));
								}
							}
							list_num.add(tupianNumInfo);
						}
						list_sum.add(list_num);
					}
					tupianDataInfo.setList_yanse(list_yanse);
					tupianDataInfo.setList_leixing(list_leixing);
					tupianDataInfo.setList_tupian(list_sum);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			tupianDataInfo=null;
		}
		
		return tupianDataInfo;
	}
	@Override
	public void onClick(View v) {
		// Before the first reply parses, only the back button responds.
		if (listString == null && v.getId() != R.id.imageView_activity_tupian_back) return;
		switch (v.getId()) {
		case R.id.imageView_activity_tupian_back:
			finish();
			break;
		case R.id.textView_chexing_tupian:
			// Each filter button loads its own labels and then installs its own item listener,
			// because all three share lv_drawer and the listener must match the list just shown.
			drawer.openDrawer(Gravity.RIGHT);
			if(listString.get(2)!=null){
				setDrawerList(listString.get(2),f_chexing);
			}
			
			setChexing();
			break;
		case R.id.textView_yanse_tupian:
			drawer.openDrawer(Gravity.RIGHT);
			if(listString.get(0)!=null){
				setDrawerList(listString.get(0),f_yanse);
			}
			
			setYanse();
			break;
		case R.id.textView_leixing_tupian:
			drawer.openDrawer(Gravity.RIGHT);
			if(listString.get(1)!=null){
				setDrawerList(listString.get(1),f_leixing);
			}
			
			setLeixing();
			break;
		default:
			break;
		}
	}
	/**
	 * Row 0 clears car_id. Any other row is accepted only when its text equals the model name at
	 * position-1; car_id and series_id then come from that model. flage picks which request
	 * reloads the list. f_chexing is stored even when the text check fails and nothing is
	 * requested.
	 */
	private void setChexing() {
		lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				 f_chexing = position;
				TextView txt = (TextView) view.findViewById(R.id.txt_item_string_textview);
				String tv_chexing2 = txt.getText().toString();
				if(position==0){
					utlis.showDialogCircle();
					car_id = "";
					if(flage){
						requestLeixing();
					}else{
						requestList2();
					}
					drawer.closeDrawer(Gravity.RIGHT);
					tv_chexing.setText(tv_chexing2);
				}else if(tv_chexing2.equals(parserJson.getList_chexing().get(position-1).getStyle_name())){
					car_id= parserJson.getList_chexing().get(position-1).getCar_style_id();
					series_id = parserJson.getList_chexing().get(position-1).getSeries_id();
					tv_chexing.setText(tv_chexing2);
					utlis.showDialogCircle();
					if(flage){
						requestLeixing();
					}else{
						requestList2();
					}
					
					drawer.closeDrawer(Gravity.RIGHT);
				}
			}
		});
	}
	/**
	 * Same scheme for colors: row 0 clears color_id, other rows take color_id and series_id from
	 * color entry position-1 after the label check.
	 */
	private void setYanse() {
		lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				f_yanse = position;
				TextView txt = (TextView) view.findViewById(R.id.txt_item_string_textview);
				String tv_chexing2 = txt.getText().toString();
				if(position==0){
					utlis.showDialogCircle();
					color_id = "";
					if(flage){
						requestLeixing();
					}else{
						requestList2();
					}
					drawer.closeDrawer(Gravity.RIGHT);
					tv_yanse.setText(tv_chexing2);
				}else if(tv_chexing2.equals(parserJson.getList_yanse().get(position-1).getColor_value())){
					color_id= parserJson.getList_yanse().get(position-1).getColor_data_id();
					series_id = parserJson.getList_yanse().get(position-1).getSeries_id();
					tv_yanse.setText(tv_chexing2);
					utlis.showDialogCircle();
					if(flage){
						requestLeixing();
					}else{
						requestList2();
					}
					drawer.closeDrawer(Gravity.RIGHT);
				}
			}
		});
	}
	/**
	 * Row 0 clears type_id and flage and always reloads through requestList2. Other rows go
	 * through leixingIndex because the type labels skip one value; they set flage, series_id and
	 * type_id and reload through requestLeixing. car_id and color_id are kept, so the type pick
	 * combines with the other filters.
	 */
	private void setLeixing() {
		lv_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				f_leixing = position;
				TextView txt = (TextView) view.findViewById(R.id.txt_item_string_textview);
				String tv_chexing2 = txt.getText().toString();
				if(position==0){
					flage = false;
					utlis.showDialogCircle();
					type_id = "";
					requestList2();
					drawer.closeDrawer(Gravity.RIGHT);
					tv_leixing.setText(tv_chexing2);
				}else if(tv_chexing2.equals(parserJson.getList_leixing().get(leixingIndex(position)).getAttr_value())){
					flage = true;
					
					
					series_id = parserJson.getList_leixing().get(leixingIndex(position)).getSeries_id();
					type_id = parserJson.getList_leixing().get(leixingIndex(position)).getAttr_color_data_id();
					
					tv_leixing.setText(tv_chexing2);
					utlis.showDialogCircle();
					requestLeixing();
					drawer.closeDrawer(Gravity.RIGHT);
				}
			}
		});
	}
	
	/*
	 * Loads the images of the selected type with the current filters.
	 */
	private void requestLeixing(){
		// Unlike requestList2, the values go out unencoded, through MyHttpUtils to the same url2.
		Map<String,String> params = new HashMap<String,String>();
		params.put("a_i", "a");
		params.put("dhkj", "dhkj");
		params.put("series_id", series_id);
		params.put("car_id", car_id);
		params.put("type_id", type_id);
		params.put("color_id", color_id);
		params.put("m_flag", m_flag);
		params.put("page", page);
		MyHttpUtils.post(url2, params, new StringCallBack() {
			
			@Override
			public void stringCallback(String result) {
				List<ImageActivity.Leixing> leixing = null;
				// Model-scoped pages (name is car_id) and pages with a model picked are read by
				// parserLX; only a page with no model picked uses parserLeixing. The two fill
				// different Leixing fields.
				if("car_id".equals(name)){
					leixing = parserLX(result);
				}else{
					if(f_chexing==0){
						leixing = parserLeixing(result);
					}else{
						leixing = parserLX(result);
					}
				}
				
				// A failed parse clears the list rather than leaving the previous groups shown.
				if(leixing!=null){
					lv.setAdapter(new LeixingAdapter(leixing,ImageActivity.this,car_num));
				}else{
					lv.setAdapter(null);
				}
				utlis.diss();
			}
		});
	}
	
	/**
	 * Takes the last element of data as an array of objects and copies each into a Leixing,
	 * including car_style_id, style_name and color_table_id. A missing key throws JSONException
	 * and the whole result becomes null.
	 */
	private List<ImageActivity.Leixing> parserLeixing(String result) {
		List<ImageActivity.Leixing> leixingList = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray jsonArray = object.getJSONArray("data");
			jsonArray = jsonArray.getJSONArray(jsonArray.length()-1);
			leixingList = new ArrayList<ImageActivity.Leixing>();
			for (int j = 0; j < jsonArray.length(); j++) {
				ImageActivity.Leixing leixing = new Leixing();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				leixing.setAttr_color_data_id(jsonObject.getString("attr_color_data_id"));
				leixing.setAttr_value(jsonObject.getString("attr_value"));
				leixing.setCar_style_id(jsonObject.getString("car_style_id"));
				leixing.setColor_table_id(jsonObject.getString("color_table_id"));
				leixing.setImg(jsonObject.getString("img"));
				leixing.setImg_id(jsonObject.getString("img_id"));
				leixing.setStyle_name(jsonObject.getString("style_name"));
				leixing.setThumbnail(jsonObject.getString("thumbnail"));
				leixingList.add(leixing);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			leixingList = null;
		}
		return leixingList;
	}
	/**
	 * Same walk as parserLeixing, but copies color_data_id and color_value instead of the model
	 * fields, so its records leave car_style_id, style_name and color_table_id null.
	 */
	private List<ImageActivity.Leixing> parserLX(String result) {
		List<ImageActivity.Leixing> leixingList = null;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray jsonArray = object.getJSONArray("data");
			jsonArray = jsonArray.getJSONArray(jsonArray.length()-1);
			leixingList = new ArrayList<ImageActivity.Leixing>();
			for (int j = 0; j < jsonArray.length(); j++) {
				ImageActivity.Leixing leixing = new Leixing();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				leixing.setColor_data_id(jsonObject.getString("color_data_id"));
				leixing.setColor_value(jsonObject.getString("color_value"));
				leixing.setAttr_color_data_id(jsonObject.getString("attr_color_data_id"));
				leixing.setAttr_value(jsonObject.getString("attr_value"));
				leixing.setImg_id(jsonObject.getString("img_id"));
				leixing.setImg(jsonObject.getString("img"));
				leixing.setThumbnail(jsonObject.getString("thumbnail"));
				leixingList.add(leixing);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			leixingList = null;
		}
		return leixingList;
	}
	/**
	 * One image record from a filtered reply; which fields are set depends on the parser that
	 * built it.
	 */
	class Leixing{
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
		public void setColor_data_id(String color_data_id) {
			this.color_data_id = color_data_id;
		}
		public void setColor_value(String color_value) {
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
		public void setCar_style_id(String car_style_id) {
			this.car_style_id = car_style_id;
		}
		public void setStyle_name(String style_name) {
			this.style_name = style_name;
		}
		public void setColor_table_id(String color_table_id) {
			this.color_table_id = color_table_id;
		}
		public void setAttr_color_data_id(String attr_color_data_id) {
			this.attr_color_data_id = attr_color_data_id;
		}
		public void setAttr_value(String attr_value) {
			this.attr_value = attr_value;
		}
		public void setImg_id(String img_id) {
			this.img_id = img_id;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}
		@Override
		public String toString() {
			return "Leixing [car_style_id=" + car_style_id + ", style_name="
					+ style_name + ", color_table_id=" + color_table_id
					+ ", attr_color_data_id=" + attr_color_data_id
					+ ", attr_value=" + attr_value + ", img_id=" + img_id
					+ ", img=" + img + ", thumbnail=" + thumbnail
					+ ", color_data_id=" + color_data_id + ", color_value="
					+ color_value + "]";
		}
		
		
	}
	
	/**
	 * Renders the filtered records as a single row: a label, a grid with every record's image and
	 * a link to more images.
	 */
	class LeixingAdapter extends BaseAdapter{
		private List<ImageActivity.Leixing> list ;
		private Context context;
		private int p;
		private int car_num;
		public LeixingAdapter(List<ImageActivity.Leixing> list, Context context,int car_num) {
			super();
			this.list = list;
			this.context = context;
			this.car_num = car_num;
		}

		/**
		 * One row, or none when there are no records. The grid inside it shows every record, and
		 * the row label is taken from the first record.
		 */
		@Override
		public int getCount() {
			return list.isEmpty() ? 0 : 1;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			p = position;
			ViewHolder vh = null;
			if(convertView==null){
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_tupian, null);
				vh.tv_num = (TextView) convertView.findViewById(R.id.textView_waiguan_num_tupian);
				vh.tv_more = (TextView) convertView.findViewById(R.id.textView_waiguan_more_tupian);
				vh.tv_tupian = (TextView) convertView.findViewById(R.id.textView_waiguan_tupian);
				vh.gv = (MyGridView) convertView.findViewById(R.id.gv_item_listview_tupian);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv_tupian.setText(list.get(position).getAttr_value());
			// A new grid adapter is built on every getView call, recycled views included.
			vh.gv.setAdapter(new MyGridViewAdapter(context,list));
			vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Opens the viewer with every record's image URL, the tapped index and the
					// total count.
					Intent intent = new Intent(context,LookTupianActivity.class);
					intent.putStringArrayListExtra("url",getUrl(list));
					intent.putExtra("num", position);
					intent.putExtra("sum", list.size());
					context.startActivity(intent);
				}
				
			});
			// position is always 0 here, since getCount returns at most 1.
			setOnclick(vh.tv_more,position);
			return convertView;
		}
		class ViewHolder{
			TextView tv_num;
			TextView tv_more;
			TextView tv_tupian;
			MyGridView gv;
		}
		private ArrayList<String> getUrl(List<ImageActivity.Leixing> list) {
			ArrayList<String> list_url = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				list_url.add(list.get(i).getImg());
			}
			return list_url;
		}
		
		/**
		 * Opens MoreTupianActivity for record p's type. The ids come from parserJson, the first
		 * reply, not from the filtered records: its first model when models exist, otherwise
		 * car_style_id of its first type entry.
		 */
		private void setOnclick(TextView txt,final int p) {
			txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,MoreTupianActivity.class);
					String tv_title = list.get(p).getAttr_value();
					intent.putExtra("tv_title", tv_title);
					String type_id = list.get(p).getAttr_color_data_id();
					intent.putExtra("type_id", type_id);
					// These locals shadow the activity's car_id and series_id; the fields are not
					// changed.
					String car_id ;
					if(parserJson.getList_chexing()!=null){
						String series_id = parserJson.getList_chexing().get(0).getSeries_id();
						intent.putExtra("series_id", series_id);
						car_id = parserJson.getList_chexing().get(0).getCar_style_id();
						intent.putExtra("car_id", car_id);
					}else{
						car_id = parserJson.getList_leixing().get(0).getCar_style_id();
						intent.putExtra("car_id", car_id);
					}
					
					// The activity's current color filter, as set by the last color pick.
					intent.putExtra("color_id", color_id);
					intent.putExtra("url", url2);
					intent.putExtra("sum", list.size());
					intent.putExtra("car_num", car_num);
					context.startActivity(intent);
				}
			});
		}
	}
	

	/**
	 * One image cell per record, loaded from img with the application's shared display config;
	 * each adapter instance builds its own BitmapUtils.
	 */
	class MyGridViewAdapter extends BaseAdapter{
		BitmapUtils bitmapUtils;
		private Context context;
		private List<ImageActivity.Leixing> list;
		public MyGridViewAdapter(Context context, List<ImageActivity.Leixing> list) {
			super();
			this.context = context;
			this.list = list;
			bitmapUtils = new BitmapUtils(context);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if(convertView==null){
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_my_grid_view, null);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv_item_my_grid_view);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			bitmapUtils.display(vh.iv, list.get(position).getImg(), MyApplication.getMyApplication().getBitmapDisplayConfig());
			return convertView;
		}
		class ViewHolder{
			ImageView iv;
		}
	}
}
