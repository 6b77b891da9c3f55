/*
 * Lets the user pick a province, city and county from three chained spinners and returns the
 * choice as an activity result. Region data comes from address.txt when that file exists;
 * otherwise it comes from a POST request whose response is cached to that file. In both cases the
 * JSON is parsed into JAvabean, flattened by position into three nested name lists, and handed to
 * set. The selected indexes p and p1 are shared between the listeners, so later spinners can index
 * both the nested lists and the bean.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.R;
import com.gartania.toucw.bean.JAvabean;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.FileUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CityChooseActivity extends Activity {
	private ArrayAdapter<String> adapter_province = null;
	private ArrayAdapter<String> adapter_city = null;
	private ArrayAdapter<String> adapter_content = null;
	private Spinner spin_province = null;
	private Spinner spin_city = null;
	private Spinner spin_county = null;
	/**
	 * Index of the selected province, written by the province listener. The city and county
	 * listeners read it.
	 */
	private int p = 0;
	/**
	 * Index of the selected city, read by the county listener to find the matching ids in the
	 * bean.
	 */
	private int p1 = 0;
	private FileUtils fileUtils = new FileUtils();
	private HttpUtils httpUtils;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choose);
		
		ScreenUtils.setScreen(CityChooseActivity.this);
		spin_province = (Spinner) findViewById(R.id.spinner1);
		spin_city = (Spinner) findViewById(R.id.spinner2);

		spin_county = (Spinner) findViewById(R.id.spinner3);

		// A cached file skips the network call entirely. Its contents are parsed the same way as a
		// fresh response.
		if(fileUtils.isHave("address.txt")){
			//数据在本地存在
			String readFile = fileUtils.bufferReadFile("address.txt");
			JAvabean parserJson = parserJson(readFile);
			List<String> list = getCityList(parserJson);
			List<List<String>> list2 = getCityCn(parserJson);
			List<List<List<String>>> list3 = get(parserJson);
			set(list,list2,list3,parserJson);
		}else{
			//去服务器请求数据
			cityWeather();
		}
	}

	private void set(
			final List<String> cityList,
			final List<List<String>> cityCn,
			final List<List<List<String>>> list3,
			final JAvabean parserJson) {
		// 获取地址数组，并使用StringArray适配器来加载省份内容
		adapter_province = new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1, cityList);

		adapter_province
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_province.setAdapter(adapter_province);
		
		// 省份内容选择监听器
		spin_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Stored before the city adapter is replaced. Setting a new adapter makes
						// the city spinner select an item, which fires its listener and rebuilds
						// the counties. One province choice therefore cascades down both lower
						// spinners.
						p = arg2;
						// 实例化省份所对应的城市,并使用StringArray适配器加载到城市内容。
						
						adapter_city = new ArrayAdapter<String>(
								CityChooseActivity.this,
								android.R.layout.simple_expandable_list_item_1,
								cityCn.get(arg2));
						adapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spin_city.setAdapter(adapter_city);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		// 设置所选的城市内容
		spin_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						p1 = arg2;
						// Relies on p already holding the current province. For example, p=2 and
						// arg2=0 shows the counties of the first city of the third province.
						adapter_content = new ArrayAdapter<String>(CityChooseActivity.this,
										android.R.layout.simple_expandable_list_item_1,
										list3.get(p).get(arg2));
						adapter_content
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						spin_county.setAdapter(adapter_content);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

		spin_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int positipn, long id) {
						// The ids are read from the bean using the same indexes as the displayed
						// names, because all three name lists were built in the bean's own order.
						String province_id= parserJson.getData().get(p).getId();//省id
						String city_id=parserJson.getData().get(p).getChild().get(p1).getId();//市ID
						String county_id=parserJson.getData().get(p).getChild().get(p1).getChild().get(positipn).getId();//县id
						
						String province = spin_province.getSelectedItem().toString();
						String city = spin_city.getSelectedItem().toString();
						String county = spin_county.getSelectedItem().toString();
						Intent intent = new Intent();
						// For example, the picks A, B and C give "A省B市C".
						String data = province + "省" + city+ "市" + county ;
						intent.putExtra("data", data);
						intent.putExtra("province_id", province_id);
						intent.putExtra("city_id", city_id);
						intent.putExtra("county_id", county_id);

						// Result code 1 is overwritten on every county selection, so the caller
						// receives whichever choice was last stored when the activity finishes.
						setResult(1, intent);

					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
	}

	
	//解析省  
	public List<String> getCityList(JAvabean jAvabean) {
		List<String> list_pn = new ArrayList<String>();
		// If the bean is null, getData throws here. The exception is caught and an empty list is
		// returned, which gives an empty province spinner.
		try {
			List<JAvabean.DataEntity> data=jAvabean.getData();
			
			for (int i = 0; i < data.size(); i++) {
				list_pn.add(data.get(i).getRegion_name());
			}
			return list_pn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_pn;
	}
	
	//解析市
	private List<List<String>> getCityCn(JAvabean jAvabean) {
		List<List<String>> listCn = new ArrayList<List<String>>();
		// An exception part-way through returns the provinces that were completed up to that
		// point.
		try {

			List<JAvabean.DataEntity> data=jAvabean.getData();
			for (int i = 0; i < data.size(); i++) {
				

				 List<JAvabean.DataEntity.ChildEntity> cityCn = data.get(i).getChild();

				 List<String> list_cn = new ArrayList<String>();
				 for (int j = 0; j < cityCn.size(); j++) {
					 list_cn.add(cityCn.get(j).getRegion_name());
				 }
				 listCn.add(list_cn);
			 }
			
			 return listCn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listCn;
	}
	
	//解析县
	private List<List<List<String>>> get(JAvabean object) {
		// A failed parse yields an empty list instead of throwing.
		if (object == null || object.getData() == null) {
			return new ArrayList<List<List<String>>>();
		}
		 List<JAvabean.DataEntity> data=object.getData();//省
		 List<List<List<String>>> string2 = new ArrayList<List<List<String>>>();
		 
		 //获取省
		 for (int i = 0; i < data.size(); i++) {
				
			 //获取市
			 List<JAvabean.DataEntity.ChildEntity> list = data.get(i).getChild();
			 List<List<String>>	string1 = new ArrayList<List<String>>();
			 
			 //获取县
			 for (int j = 0; j < list.size(); j++) {
				 List<JAvabean.DataEntity.ChildEntity.ChildEntity1> list2 = list.get(j).getChild();
				 List<String> string = new ArrayList<String>();
	
				 // A city with a null county list adds an empty entry, so list3.get(i) holds one
				 // list per city.
				 if (list2!=null) {
					 for (int k = 0; k < list2.size(); k++) {
						 String name = list2.get(k).getRegion_name();
						 string.add(name);
					 }
				 }
				 string1.add(string);
			 }
			 string2.add(string1);
		 }
		return string2;
	}


	/**
	 * 请求所有省市县的地址列表
	 */
	public JAvabean cityWeather() {
		// Both parameter values are encoded with DES3 before sending. If encoding fails they stay
		// null and are sent that way.
		String one="dhkj";
		String two="a";
		String desTest1 = null;
		String desTest2 = null;
		try {
			desTest1 = DES3.encode(one);
			desTest2 = DES3.encode(two);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> params1 = new ArrayList<NameValuePair>();	
		BasicNameValuePair data1 = new BasicNameValuePair("dhkj", desTest1);
		BasicNameValuePair data2 = new BasicNameValuePair("a_i", desTest2);
		
		params1.add(data1);
		params1.add(data2);
		// The request is sent as a form-style body made of the two name/value pairs.
		params.addBodyParameter(params1);
		
		// The raw response is saved to address.txt once it parses, and later launches read that
		// file instead.
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.carportal.example/interface/user/Alladdresslist", params,	new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.println("地址-----"+responseInfo.result);
						
						JAvabean parserJson = parserJson(responseInfo.result);
						if (parserJson != null && parserJson.getData() != null) {
							fileUtils.saveFile(responseInfo.result, "address.txt");//存到文件
						}
						// These run even when parsing failed. The helpers then return empty lists,
						// and the spinners show nothing.
						List<String> list = getCityList(parserJson);
						List<List<String>> list2 = getCityCn(parserJson);
						List<List<List<String>>> list3 = get(parserJson);
						
						set(list,list2,list3,parserJson);
					}	
					// On failure the spinners stay without adapters and no result is set.
					@Override
					public void onFailure(HttpException error, String msg) {
						
					}
				});
		// send is asynchronous, so this returns null at once. The spinners are filled later from
		// onSuccess.
		return null;

	}

	// 通过返回的json数据来封装成javabean
	private JAvabean parserJson(String jsonString) {
		JAvabean object = null;
		try {

			// org.json rejects malformed text first, and only valid JSON reaches fastjson for
			// mapping. A JSONException is caught and null is returned.
			JSONObject jobject = new JSONObject(jsonString);

			object = JSON.parseObject(jobject.toString(), JAvabean.class);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view consumes closes the picker, delivering whatever setResult last
		// stored.
		finish();
		return true;
	}
}
