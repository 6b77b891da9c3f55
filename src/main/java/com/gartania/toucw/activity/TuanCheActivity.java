/*
 * Shows a list of group-buy car offers under a header grid of brands, with both filled from one
 * request. onCreate sets up the views, then setAdapter binds the list and the grid to two shared
 * lists. Then loadData posts the request, and parseJson splits the response into offers and
 * brands, appends them and refreshes both adapters. Tapping an offer compares its stop date with
 * today and either warns that it has expired or opens the detail screen. Tapping a brand, or the
 * header's more link, opens the brand screens.
 */
package com.gartania.toucw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartania.toucw.CommonAdapter;
import com.gartania.toucw.R;
import com.gartania.toucw.ViewHolder;
import com.gartania.toucw.adapter.TuanCheAdapter;
import com.gartania.toucw.bean.TuanCheBrandInfo;
import com.gartania.toucw.bean.TuanCheDao;
import com.gartania.toucw.net.MyOkHttpUtils;
import com.gartania.toucw.net.MyStringCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TuanCheActivity extends BaseActivity{
	private static final String TAG = "TuanCheActivity";
	private ListView lv_tuanche;
	private Context context;
	/**
	 * Offers shown by the list adapter; parseJson appends to it, and item clicks index into it.
	 */
	private List<TuanCheDao> list;
	private TuanCheAdapter adapter;
	private CommonAdapter<TuanCheBrandInfo> gvAdapter;
	private ImageView image_null;
	//品牌
	private List<TuanCheBrandInfo> list_brand;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(true, true, "团车", "1", "", 0, false);
		// setAdapter reads the views and lists assigned in initMyView, so it must run after that
		// and before loadData, whose callback notifies the adapters it creates.
		setAdapter();
		loadData(null);
	}

	public int getLayout() {
		return R.layout.activity_model_list;
	}
	/**
	 * 初始化控件
	 */
	@SuppressLint("InflateParams")
	@Override
	public void initMyView() {
		image_null = (ImageView) findViewById(R.id.img_null_indicate4);
		lv_tuanche = (ListView) findViewById(R.id.mlistview_1);
		list=new ArrayList<>();
		list_brand=new ArrayList<>();
		context=this;
		View view_header=LayoutInflater.from(this).inflate(R.layout.header_tuanche, null);
		view_header.findViewById(R.id.tv_tuanche_brand_more).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {		
				Intent intent=new Intent(TuanCheActivity.this, TuanCheBrandActivity.class);
				startActivity(intent);
			}

		});
		gridView = (GridView) view_header.findViewById(R.id.gv_tuanche_brand);
		// The header takes list position 0, which is why item clicks subtract one to index list.
		lv_tuanche.addHeaderView(view_header);
	}
	
		

	public void loadData(HashMap<String, String> params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dhkj", "dhkj");
		map.put("a_i", "a");
		MyOkHttpUtils.downjson("http://api.autogroup.example/interface/Group/groupList", TAG, map, new MyStringCallBack() {
			public void stringReturn(String result) {
				parseJson(result);
			}
		});
	}

	private void setAdapter() {
		adapter=new TuanCheAdapter(context, list, R.layout.item_main_tuijian);
		lv_tuanche.setAdapter(adapter);
		
		gvAdapter = new CommonAdapter<TuanCheBrandInfo>(this, list_brand,
				R.layout.item_tuanche_grid) {
			@Override
			public void convert(ViewHolder holder, TuanCheBrandInfo item) {
				if (item != null) {
					String url = "http://img.autogroup.example/" + item.getBrand_logo();
					holder.setImageByUrl(R.id.imageView_tuanche_item_gridview,
							url, R.mipmap.failure2);
					holder.setText(R.id.textView_tuanche_item_gridview,
							item.getBrand_name());
				} else {
					// Null entries are padding cells added by parseJson; they show a blank image.
					ImageView view = (ImageView) holder
							.getView(R.id.imageView_tuanche_item_gridview);
					view.setImageResource(R.mipmap.image_white);
				}
			}
		};
		gridView.setAdapter(gvAdapter);
		
		lv_tuanche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				//点击头部时不处理
				if (arg2 < 1) {
					return;
				}
				//当前日期
				 Calendar cal = Calendar.getInstance();;
				 int year = cal.get(Calendar.YEAR);
				 int month = cal.get(Calendar.MONTH);
				 int day = cal.get(Calendar.DATE);
				 // Calendar.MONTH is zero-based, hence the +1; month and day are not zero-padded,
				 // which the yyyy-MM-dd parse still accepts. This string has no time of day, so an
				 // offer whose stop date is today is not before it and still opens.
				 String today=year+"-"+(month+1)+"-"+day;
				 

				 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); 
				 String stop_date=list.get(arg2-1).getStop_date();//过期时间
				 
				 java.util.Date data1;
				try {
					data1 = format.parse(today);
		             java.util.Date date2 = format.parse(stop_date);
		             
			         if(date2.before(data1)){
					 // The literal 0 is Toast.LENGTH_SHORT.
					 Toast.makeText(getApplicationContext(), "团购已过期", 0).show();
			         }else {
						Intent intent=new Intent(TuanCheActivity.this, TuanCheXiangQingActivity.class);
						intent.putExtra("car_id", list.get(arg2-1).getCar_id());
						intent.putExtra("group_id", list.get(arg2-1).getGroup_id());
						startActivity(intent);
				}
				}catch (ParseException e) {
					// A stop date that fails to parse only prints the trace, and the tap does
					// nothing.
					e.printStackTrace();
				}
				   
			}
		});
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Null padding cells ignore taps.
				if (list_brand.get(arg2) != null) {
					Intent intent = new Intent(TuanCheActivity.this,
							TuanCheBrandCarActivity.class);
					intent.putExtra("brand_id", list_brand.get(arg2).getBrand_id());
					intent.putExtra("brand_name", list_brand.get(arg2).getBrand_name());
					startActivity(intent);
				}
			}
		});
	}

	protected void parseJson(String result) {
		JSONObject obj = JSON.parseObject(result);
		// 1030：暂无团购活动
		if (obj.getString("status").equals("1030")) {
			image_null.setVisibility(View.VISIBLE);
			image_null.setImageResource(R.mipmap.image_tuangou_null);
		} else {
			image_null.setVisibility(View.GONE);
			JSONObject data = obj.getJSONObject("data");
			
			JSONArray groupList=data.getJSONArray("groupList");
			List<TuanCheDao> list2 = JSON.parseArray(groupList.toJSONString(), TuanCheDao.class);
			// Appends rather than replaces, so each response adds to whatever the list already
			// holds.
			list.addAll(list2);
			adapter.notifyDataSetChanged();

			JSONArray jsonArray = data.getJSONArray("groupBrand");
			// groupBrand may be absent; the brand grid then keeps its current contents.
			if (jsonArray != null) {
				List<TuanCheBrandInfo> lu = JSON.parseArray(
						jsonArray.toJSONString(), TuanCheBrandInfo.class);
				list_brand.addAll(lu);

				// Pads the brand list with nulls up to a multiple of five: 12 brands give 12 % 5 =
				// 2, so yuShu = 3 and three nulls make 15 cells. When the count is already a
				// multiple, yuShu is 5 and the check skips padding.
				int yuShu = 5 - (list_brand.size() % 5);
				if (yuShu > 0 && yuShu != 5) {
					for (int i = 0; i < yuShu; i++) {
						list_brand.add(null);
					}
				}
				gvAdapter.notifyDataSetChanged();

			}
		}

	}
	@Override
	protected void onDestroy() {
	 super.onDestroy();
	 // Cancels the requests issued under TAG once the screen is gone.
	 MyOkHttpUtils.cancleTag(TAG);

	}
	
}
