/*
 * Shows the user's saved addresses in a list and hands the tapped address back to the caller. On
 * create it posts an encoded request for the address list, and it separately downloads the full
 * region data into address.txt if that file is not already present; both requests are
 * asynchronous. Tapping a row copies that entry's fields into a result Intent with code 7 and
 * finishes. The add button opens DiZhixiangqingActivity, and a RESULT_OK coming back runs the list
 * request again. `list` backs the adapter, and `parseArray` holds the latest parsed response,
 * which row clicks read from.
 */
package com.gartania.toucw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.utils.CityListUtils;
import com.gartania.toucw.R;
import com.gartania.toucw.adapter.ChooseAddressAdapter;
import com.gartania.toucw.bean.ChooseAddress;
import com.gartania.toucw.net.MyHttpUtils;
import com.gartania.toucw.net.StringCallBack;
import com.gartania.toucw.utils.DES3;
import com.gartania.toucw.utils.FileUtils;
import com.gartania.toucw.utils.ScreenUtils;
import com.gartania.toucw.utils.SharedPreferencesUtil;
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

/**
 * 选择地址
 */
public class XuanZeDiZhiActivity extends Activity implements View.OnClickListener {

	private ImageView image_back;
	private ImageButton iv_add;
	private TextView tv_tishi_dizhi;
	private ListView lv_address;

	/**
	 * Adapter data source: it is cleared and refilled in place, never reassigned, so the adapter
	 * keeps seeing the same list object.
	 */
	private List<ChooseAddress> list;
	private ChooseAddressAdapter adapter;

	private HttpUtils httpUtils;
	/**
	 * Latest parsed server response. Because `list` is filled from it with addAll in the same
	 * order, a row position indexes the same entry in both.
	 */
	private List<ChooseAddress> parseArray;
	private FileUtils fileUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanze_dizhi);
		ScreenUtils.setScreen(this);
		initView();
		// getData and saveFile each start their own network request, so neither waits for the
		// other.
		getData();
		saveFile();
	}

	private void initView() {
		image_back = (ImageView) findViewById(R.id.imageView_XuanZeDiZhi_back);
		image_back.setOnClickListener(this);
		iv_add = (ImageButton) findViewById(R.id.iv_add_dizhi);
		iv_add.setOnClickListener(this);
		tv_tishi_dizhi = (TextView) findViewById(R.id.tv_tishi_dizhi);
		list = new ArrayList<ChooseAddress>();
		lv_address = (ListView) findViewById(R.id.listview_dizhi);
		adapter = new ChooseAddressAdapter(this, list);
		lv_address.setAdapter(adapter);
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 点击返回选择地址
				Intent intent = new Intent();
				// Reads from parseArray by row position, which lines up with the displayed `list`
				// as long as both come from the same response.
				String store = parseArray.get(position).getStore();
				// 页面传值
				String ID = parseArray.get(position).getId();
				String city = parseArray.get(position).getCity();
				String province = parseArray.get(position).getProvince();
				String area = parseArray.get(position).getArea();
				String username = parseArray.get(position).getUsername();
				String province_name = parseArray.get(position).getProvince_name();
		        String city_name = parseArray.get(position).getCity_name();
		        String area_name = parseArray.get(position).getArea_name();
		        String place = parseArray.get(position).getPlace();
				// 传值
				intent.putExtra("store", store);
				intent.putExtra("ID", ID);
				intent.putExtra("city", city);
				intent.putExtra("province", province);
				intent.putExtra("area", area);
				intent.putExtra("username", username);
				intent.putExtra("province_name", province_name);
				intent.putExtra("city_name", city_name);
				intent.putExtra("area_name", area_name);
				intent.putExtra("place", place);
				// The caller receives result code 7, not RESULT_OK, and reads the address under
				// these extra keys.
				setResult(7, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_XuanZeDiZhi_back:// 返回键
			finish();
			break;
		case R.id.iv_add_dizhi:// 添加收货地址
			Intent intent_add = new Intent(getApplicationContext(),
					DiZhixiangqingActivity.class);
			// Request code 1 is not checked on return: onActivityResult switches only on the
			// result code.
			startActivityForResult(intent_add, 1);
			break;
		default:
			break;
		}
	}

	// 地址请求
	private void getData() {
		// The three values are DES3-encoded before posting. user_id comes from shared preferences,
		// falling back to "" when unset.
		String one = "dhkj";
		String two = "a";
		String user_id = SharedPreferencesUtil.getStringData(getApplicationContext(),
				"userid", "");
		// If DES3.encode throws, any value not yet encoded stays null and is still added as a
		// parameter below.
		String desTest1 = null;
		String desTest2 = null;
		String desTest3 = null;
		try {
			// 加密
			desTest1 = DES3.encode(one);
			desTest2 = DES3.encode(two);
			desTest3 = DES3.encode(user_id);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		List<NameValuePair> arraylist = new ArrayList<NameValuePair>();
		NameValuePair pair1 = new BasicNameValuePair("dhkj", desTest1);
		NameValuePair pair2 = new BasicNameValuePair("a_i", desTest2);
		NameValuePair pair3 = new BasicNameValuePair("user_id", desTest3);
		arraylist.add(pair1);
		arraylist.add(pair2);
		arraylist.add(pair3);
		params.addBodyParameter(arraylist);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.carshop.example/interface/user/addresslist", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(XuanZeDiZhiActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						System.out.println("数据-----》》》》" + result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							// Expects a top-level object with a "data" array. A missing key or bad
							// JSON throws JSONException, which lands in the catch and shows the
							// parse-failure toast.
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							// 解析出数组遍历
							parseArray = JSON.parseArray(jsonArray.toString(),
									ChooseAddress.class);
							// Clearing before addAll keeps a reload from appending duplicates of
							// rows already shown.
							list.clear();// 清空集合
							list.addAll(parseArray);// 重新填装
							// The hint text is shown only when the server returned an empty array,
							// and hidden otherwise.
							if (list.size() == 0) {
								tv_tishi_dizhi.setVisibility(View.VISIBLE);
							} else {
								tv_tishi_dizhi.setVisibility(View.GONE);
							}
							// Required because `list` was changed in place. Without it the
							// ListView keeps drawing the old rows.
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(XuanZeDiZhiActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child returning RESULT_OK triggers a reload, whatever the request code; other result
		// codes do nothing.
		switch (resultCode) {
		case RESULT_OK:
			// 重新走一遍请求
			getData();
			break;

		default:
			break;
		}
	}

	/**
	 * The region download runs only when FileUtils.isHave reports that address.txt is absent, so
	 * after one successful save it is skipped on later opens.
	 */
	private void saveFile() {
		fileUtils = new FileUtils();
		boolean have = fileUtils.isHave("address.txt");
		if (!have) {
			request();
		}
	}

	// 网络请求全体的地址数据--保存在本地
	private void request() {
		// Unlike getData, these two values are sent as plain strings, not DES3-encoded.
		Map<String, String> map = new HashMap<String, String>();
		map.put("a_i", "a");
		map.put("dhkj", "dhkj");
		MyHttpUtils.post("http://api.carshop.example/interface/user/Alladdresslist", map, new StringCallBack() {

			@Override
			public void stringCallback(String result) {
				// The response is written only if CityListUtils extracts a non-empty city list
				// from it. An unusable response leaves no file, so the next open tries the
				// download again.
				if (!CityListUtils.getCList(CityListUtils.parserJson(result)).isEmpty()) {
					fileUtils.saveFile(result, "address.txt");
				}
			}
		});
	}
}
