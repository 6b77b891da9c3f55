/*
 * Loads one dealer's quote list into a pull-to-refresh list. newInstance stores the dealer id
 * under the "title" argument, and initView copies it into user_address_id. initView also builds an
 * empty BaojiaInfo list that it shares with DianpuBaojiaAdapter. getData then posts the id. On
 * status 1003 it turns each manufacturer's series into one BaojiaInfo per series, and fills
 * per-series parameter fields by finding rows through returnbaojia. initView must run before
 * getData, because getData reads the id, the list and the adapter.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartania.toucw.R;
import com.gartania.toucw.activity.DianPuActivity;
import com.gartania.toucw.adapter.DianpuBaojiaAdapter;
import com.gartania.toucw.bean.BaojiaInfo;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartania.toucw.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商报价列表
 */
public class DianpuBaojiaFragment extends BaseFragment {
	private DianPuActivity mcontext;
	private PullToRefreshListView listView;
	private ArrayList<BaojiaInfo> baojias;
	private DianpuBaojiaAdapter baojiaadapter;
	private TextView tv_tishi;
	/**
	 * Static, so one value is shared by every instance of this fragment; each initView call
	 * overwrites it with that instance's argument.
	 */
	public static String user_address_id;

	/**
	 * The argument key is "title", but initView reads the value back as the dealer id sent as
	 * user_address_id.
	 */
	public static DianpuBaojiaFragment newInstance(String title) {
		DianpuBaojiaFragment f = new DianpuBaojiaFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		f.setArguments(args);
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listview, null);
		initView(view);
		// Runs after initView, which sets user_address_id, the list and the adapter that getData
		// fills.
		getData();
		return view;
	}
	private void initView(View view) {
		mcontext = (DianPuActivity) getActivity();
		user_address_id = getArguments().getString("title");
		listView = (PullToRefreshListView) view.findViewById(R.id.ptr_listview_only);
		tv_tishi = (TextView) view.findViewById(R.id.tv_model_indicate);
		// The adapter holds this same list object, so getData only adds to baojias and calls
		// notifyDataSetChanged rather than building a new adapter.
		baojias = new ArrayList<BaojiaInfo>();
		baojiaadapter = new DianpuBaojiaAdapter(mcontext, baojias, R.layout.item_dianpu_baojia);
		listView.setAdapter(baojiaadapter);
	}
	/**
	 * 获取经销商报价列表
	 * 参数为：
	 * dhkj 默认参数
	 * user_address_id 经销商id
	 */
	public void getData(){
		HashMap<String,String>map = new HashMap<>();
		map.put("dhkj","dhkj");
		map.put("user_address_id",user_address_id);
		MyHttpUtils.post("http://api.carportal.example/interface/shop/offer_view",map,new StringCallBack() {
			
			@Override
			public void stringCallback(String result) {
				// A response that StringUtils.isEmpty rejects is skipped with no message;
				// malformed JSON ends in the catch below, with only a stack trace.
				if(!StringUtils.isEmpty(result)){
					try {
						JSONObject json = new JSONObject(result);
						if(json!=null){
							//解析数据
							String status = json.optString("status");
							if("1003".equals(status)){
								//查询成功
								JSONArray data = json.optJSONArray("data");
								// Each manufacturer adds one row per entry in its series array. A
								// manufacturer with three series adds three BaojiaInfo objects
								// that repeat its manufacturer_id, manufacturer and big_img.
								if(data!=null&&data.length()>0){
									for (int i=0;i<data.length();i++){
										JSONObject json1 = data.optJSONObject(i);
										if(json1!=null){
											String manufacturer_id =json1.optString("manufacturer_id");
											String manufacturer = json1.optString("manufacturer");
											String big_img = json1.optString("big_img");
											JSONArray series = json1.optJSONArray("series");
											if(series!=null&&series.length()>0){
												for (int j=0;j<series.length();j++){
													JSONObject json2 = series.optJSONObject(j);
													if(json2!=null){
														String series_id = json2.optString("series_id");
														String series_name = json2.optString("series_name");
														String min_price = json2.optString("min_price");
														String max_price = json2.optString("max_price");
														String man_min_price = json2.optString("man_min_price");
														String man_max_price = json2.optString("man_max_price");
														// The series image is kept apart from the
														// manufacturer's big_img read above; both go into
														// the BaojiaInfo.
														String big_img2 = json2.optString("big_img");
														BaojiaInfo info = new BaojiaInfo(manufacturer_id,manufacturer,big_img,series_id,series_name,min_price,max_price,man_min_price,man_max_price,big_img2);
														baojias.add(info);
													}
												}
											}
											// Parameters are matched to rows by series_id after
											// this manufacturer's series rows have been added. A
											// parameter whose series_id matches no row sets
											// nothing.
											JSONArray parameter = json1.optJSONArray("parameter");
											if(parameter!=null&&parameter.length()>0){
												for (int j=0;j<parameter.length();j++){
													JSONArray array1 = parameter.optJSONArray(j);
													// Only inner arrays with more than two entries are
													// read. Position 0 goes to setPailiang, 1 to
													// setChezuo and 2 to setDangwei, and later positions
													// set nothing. Example: entries for series_id "7"
													// with par_name "A", "B", "C" give that row pailiang
													// A, chezuo B and dangwei C.
													if(array1.length()>2){
														
														for (int t=0;t<array1.length();t++) {
															JSONObject json3 = array1.optJSONObject(t);
															String series_id = json3.optString("series_id");
															String par_name = json3.optString("par_name");
															// series_id and par_name must both be non-empty and
															// a row must already exist. returnbaojia is then
															// called again for the setter, which scans the list
															// a second time.
															if(!StringUtils.isEmpty(series_id)&&!StringUtils.isEmpty(par_name)&&returnbaojia(series_id)!=null){
																if(t==0){
																	returnbaojia(series_id).setPailiang(par_name);
																}else if(t==1){
																	returnbaojia(series_id).setChezuo(par_name);
																}else if(t==2){
																	returnbaojia(series_id).setDangwei(par_name);
																}
															}
														}
													}
												}
											}
										}
									}
								}
								// Refreshes the adapter once, after all rows and their parameters
								// are in place, rather than once per row.
								baojiaadapter.notifyDataSetChanged();
							}else if ("1001".equals(status)){
								showToast("参数异常");
							}else if("1030".equals(status)){
								//代表没有数据
								listView.setVisibility(View.GONE);
								tv_tishi.setVisibility(View.VISIBLE);
							}else{
								showToast("其他异常");
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Linear search that returns the first row whose series_id equals the argument, or null when
	 * none matches. getData calls it up to twice for each parameter entry, so its cost grows with
	 * the list size.
	 */
	public BaojiaInfo returnbaojia(String series_id){
		BaojiaInfo info = null;
		for (int i=0;i<baojias.size();i++){
			info = baojias.get(i);
			String info_series_id = info.getSeries_id();
			if(info_series_id.equals(series_id)){
				return info;
			}
		}
		return null;
	}
}
